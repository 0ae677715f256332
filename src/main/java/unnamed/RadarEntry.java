package unnamed;

import com.github.mikephil.charting.data.Entry;

/** One value on a radar chart; its slice is its index in the data set. */
public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
