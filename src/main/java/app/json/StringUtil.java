/*
 * Small string checks: whether text is all ASCII digits, and int parsing that falls back to a
 * default.
 */
package app.json;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handle string parsing util.
 */
public class StringUtil {

    /**
     * Null or empty gives false. "007" passes, but "-5", "1.5" and " 1" fail.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Null, empty or unparsable text gives defaultValue. So does a digit string beyond int range,
     * such as "99999999999", even though isNumeric accepts it.
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        int result = defaultValue;
        try {
            if (!TextUtils.isEmpty(str)) {
                result = Integer.parseInt(str);
            }

        } catch (NumberFormatException ignore) {

        }
        return result;
    }
}
