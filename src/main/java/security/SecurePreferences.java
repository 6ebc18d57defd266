package security;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Values kept encrypted in the default shared preferences. PhoneApplication sets preferences and
 * the AES key at start; encrypt and decrypt then work on Base64 text (flags NO_PADDING | NO_WRAP,
 * like the stored key). Encryption is deterministic, so an encrypted name can be used as a key.
 */
public class SecurePreferences {
    public static SharedPreferences preferences;
    /**
     * Must hold a 16-, 24- or 32-byte AES key before the first encrypt or decrypt. SecretKeySpec
     * rejects a null key with IllegalArgumentException.
     */
    public static byte[] key;

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // UTF-8 is used on both sides, so any Java string comes back unchanged from decrypt.
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A bad key surfaces here as an unchecked IllegalStateException, as do foreign or
            // altered bytes on decrypt.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            // Text that is not valid Base64 fails in decode with IllegalArgumentException, not the
            // IllegalStateException below.
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_PADDING | Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
