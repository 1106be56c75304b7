/*
 * Pattern checks for email addresses and for 11-digit mainland China mobile numbers, with and
 * without a leading +86.
 */
package com.brirebex.smarthome.base.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexValidator {

    /**验证邮箱*/
    public static boolean isEmail(String emailToValidate){
        return matchesPattern("^[a-zA-Z0-9]+([\\_|\\-|\\.]?[a-zA-Z0-9])*\\@[a-zA-Z0-9]+([\\_|\\-|\\.]?[a-zA-Z0-9])*\\.[a-zA-Z]{2,3}$", emailToValidate);
    }

    public static boolean matchesPattern(final String pattern, final CharSequence email) {
        // The pattern is compiled on every call, and the whole input must match, not just part of
        // it.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(email);
        return m.matches();
    }


    /**验证手机号*/
    public static boolean isMobile(String mobile){
        // Requires exactly 11 digits, starting with 1 and a second digit of 3, 4, 5, 7 or 8. Empty
        // or null input returns false.
        return !TextUtils.isEmpty(mobile) && mobile.matches("[1][34578]\\d{9}");
    }

    public static boolean isMobileWithCountryCode(String mobile){
        return !TextUtils.isEmpty(mobile) && mobile.matches("[+][8][6][1][34578]\\d{9}");
    }

    public static String stripCountryCode(String mobileWithCountryCode){
        String result = null;
        // Keeps the last 11 characters, the bare number: +8613812345678 gives 13812345678. Input
        // not in that form returns null.
        if(!TextUtils.isEmpty(mobileWithCountryCode) && mobileWithCountryCode.matches("[+][8][6][1][34578]\\d{9}")){

            result = mobileWithCountryCode.substring(mobileWithCountryCode.length() - 11);
        }
        return result;

    }


}
