/*
 * Turns a string's UTF-8 bytes into a lowercase MD5 hex digest, two characters per byte. On an
 * error it logs and returns the empty string.
 */
package unnamed;

import com.blankj.utilcode.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String str) {
        String ret = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(str.getBytes("UTF-8"));
            StringBuilder ret_builder = new StringBuilder();
            for (int i = 0; i < b.length; i++) {
                // Masking makes the byte unsigned, so a byte of -1 becomes ff rather than
                // ffffffff.
                int c = b[i] & 0xFF;
                String tempStr = Integer.toHexString(c);
                // A single hex digit gets a leading zero, so 0x0a gives 0a.
                if (tempStr.length() == 1) {
                    ret_builder.append("0");
                }
                ret_builder.append(tempStr);
            }
            ret = ret_builder.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            LogUtils.e("train_service: 获取MD5异常" + e);
        }
        return ret;
    }
}
