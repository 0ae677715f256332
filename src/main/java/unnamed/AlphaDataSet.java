package unnamed;

public class AlphaDataSet extends DataSetBase<Entry2>{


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

    public AlphaDataSet(Entry2...datas){
        super(datas);
    }
}
