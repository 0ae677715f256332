/*
 * Returns a random UUID string, a new one on each call.
 */
package unnamed;

import java.util.UUID;

/** Fresh request ids. */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
