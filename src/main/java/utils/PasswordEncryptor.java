package utils;

import com.brirebex.smarthome.base.util.DesCipher;

/**
 * The one form in which the app sends and remembers a password: DesCipher's hex text. Login,
 * register, the second password and the password change all use it, so the server sees the same
 * text for the same password; decrypt gives back what the login screen shows.
 */
public class PasswordEncryptor {

    public static String encrypt(String password) {
        try {
            return DesCipher.encrypt(password);
        } catch (Exception e) {
            throw new IllegalStateException("password encrypt", e);
        }
    }

    public static String decrypt(String encrypted) {
        try {
            return DesCipher.decrypt(encrypted);
        } catch (Exception e) {
            throw new IllegalStateException("password decrypt", e);
        }
    }
}
