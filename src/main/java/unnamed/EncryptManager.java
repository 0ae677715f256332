package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs report contents: AES-CBC of the text under a key made from the salt and the two ids
 * (SHA-256 of them joined; the IV is the key's MD5), in Base64. The same content and ids give the
 * same signature, which lets a caller see a repeated report.
 */
public final class EncryptManager {
    private static final EncryptManager INSTANCE = new EncryptManager();

    private EncryptManager() {
    }

    public static EncryptManager getInstance() {
        return INSTANCE;
    }

    public String encrypt(String content, String salt, String appId, String key) throws Exception {
        byte[] secret = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                .digest((salt + ":" + appId + ":" + key).getBytes(StandardCharsets.UTF_8)), 16);
        byte[] iv = MessageDigest.getInstance("MD5").digest(secret);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
