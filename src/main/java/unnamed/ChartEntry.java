package unnamed;

/** A chart value y; entries placed on the x axis extend it. */
public class ChartEntry {
    public float y;

    public ChartEntry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
