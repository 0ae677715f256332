/*
 * Contract for values that feed their bytes into a MessageDigest and redeclare equals and
 * hashCode.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdatable {
    Charset UTF8_CHARSET = Charset.forName("UTF-8");

    void updateDigest(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object object);

    @Override
    int hashCode();
}
