package unnamed;

/** A point on a chart, in pixels. */
public class DrawMode {
    public float x;
    public float y;

    public DrawMode(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static DrawMode getInstance(float x, float y) {
        return new DrawMode(x, y);
    }
}
