/*
 * Chart entry data set carrying a float alpha, 0.85 by default, exposed through a public field,
 * getter and setter.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public class AlphaDataSet extends DataSetBase<Entry>{


    public AlphaDataSet(){
        super();
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public float alpha=0.85f;

    public AlphaDataSet(Entry...datas){
        super(datas);
    }
}
