/*
 * Stateless Marker singleton, with INSTANCE created once when the class loads.
 */
package unnamed;

public final class Sentinel implements Marker {
    public static final Sentinel INSTANCE = new Sentinel();
}
