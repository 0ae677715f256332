/*
 * Holds the applied config's name-to-value map in a volatile field that setValues replaces whole,
 * so a reader sees either the old map or the new one. A null map becomes empty, and getConfigValue
 * wraps a found value or returns null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** The named values of the applied ad config. */
public final class AdConfigValues {
    private static volatile Map<String, String> values = Collections.emptyMap();

    private AdConfigValues() {
    }

    static void setValues(Map<String, String> configValues) {
        values = configValues != null ? configValues : Collections.emptyMap();
    }

    public static ConfigValue getConfigValue(String name) {
        String value = values.get(name);
        return value == null ? null : new ConfigValue(value);
    }

    public static final class ConfigValue {
        private final String value;

        ConfigValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
