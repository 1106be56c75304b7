package app.json;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of the phone numbers (mainland mobile numbers, 11 digits from 13x to 18x) and e-mail
 * addresses users type or pick from contacts.
 */
public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-8]\\d{9}$");
    private static final Pattern WITH_COUNTRY_CODE = Pattern.compile("^(\\+86|0086|86)1[3-8]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isValidPhone(phone);
    }

    /**
     * A mobile number with the country code in front (+86, 0086 or 86).
     */
    public static boolean isNormalizable(String phone) {
        return !TextUtils.isEmpty(phone) && WITH_COUNTRY_CODE.matcher(phone).matches();
    }

    /**
     * The number without its country code: the last 11 digits.
     */
    public static String normalize(String phone) {
        return phone.substring(phone.length() - 11);
    }

    /**
     * A number as some contacts store it, percent-encoded (e.g. "%2B86...").
     */
    public static boolean isEncodedNumber(String phone) {
        return phone != null && phone.contains("%");
    }

    public static String decodeNumber(String phone) {
        return Uri.decode(phone);
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }
}
