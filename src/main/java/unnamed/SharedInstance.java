/*
 * Stateless final class offering one shared instance through a static field.
 */
package unnamed;

public final class SharedInstance implements Marker {

    public static final SharedInstance INSTANCE = new SharedInstance();
}
