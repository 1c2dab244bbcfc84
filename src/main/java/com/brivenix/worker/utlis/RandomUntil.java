/*
 * Builds random text for upload file names and strips text down to ASCII letters and digits; both
 * static helpers share one SecureRandom.
 */
package com.brivenix.worker.utlis;

import java.security.SecureRandom;

/**
 * 上传文件名用的随机串
 */
public class RandomUntil {

    private static final String NUM_SMALL_LETTER = "0123456789abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 长度为 len 的随机串, 由数字和小写字母组成
     */
    public static String getNumSmallLetter(int len) {
        StringBuilder builder = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            // Each character is drawn uniformly from the 36 digits and lowercase letters; a len of
            // 0 gives "".
            builder.append(NUM_SMALL_LETTER.charAt(RANDOM.nextInt(NUM_SMALL_LETTER.length())));
        }
        return builder.toString();
    }

    /**
     * 去掉字母和数字以外的字符
     */
    public static String StringFilter(String str) {
        // Null gives "", and "a-B_9!" becomes "aB9".
        return str == null ? "" : str.replaceAll("[^0-9a-zA-Z]", "");
    }
}
