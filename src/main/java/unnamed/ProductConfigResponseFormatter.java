/*
 * Renders a product config as JSON indented by two spaces. If that throws, it falls back to the
 * plain string form, which is "null" for null data.
 */
package unnamed;

/** Shows a product config for the log. */
public final class ProductConfigResponseFormatter {
    private ProductConfigResponseFormatter() {
    }

    public static String format(ProductConfigResponse response) {
        try {
            return response.data.toString(2);
        } catch (Exception e) {
            return String.valueOf(response.data);
        }
    }
}
