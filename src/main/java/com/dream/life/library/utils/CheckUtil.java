package com.dream.life.library.utils;

import java.util.regex.Pattern;

/**
 * Null and format checks.
 */
public final class CheckUtil {

    /** 11-digit mainland mobile number. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private CheckUtil() {
    }

    /**
     * True for null and for an empty text; any other object (lists included) counts as present.
     */
    public static boolean isNull(Object value) {
        if (value == null) {
            return true;
        }
        return value instanceof CharSequence && ((CharSequence) value).length() == 0;
    }

    public static boolean isMobileCorrect(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
