package unnamed;

import com.github.mikephil.charting.data.Entry;

/** An entry of an AlphaDataSet. */
public class Entry2 extends Entry {

    public Entry2(float x, float y) {
        super(x, y);
    }
}
