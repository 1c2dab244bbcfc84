/*
 * Hashes text with the digest algorithm named at construction and returns the digest as hex.
 */
package com.brivenix.worker.utlis;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具: encode 返回 UTF-8 文本摘要的小写十六进制串 (MD5 为 32 位)
 */
public class AppMD5Util {

    private final String algorithm;

    public AppMD5Util(String algorithm) {
        this.algorithm = algorithm;
    }

    public String encode(String text) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // The constructor does not check the algorithm name, so an unknown name fails on each
            // encode call, as an IllegalArgumentException carrying the name.
            throw new IllegalArgumentException(algorithm, e);
        }
        // text must not be null.
        byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0-255, so -1 prints as ff rather than a negative
            // value. %02x keeps the leading zero, so 0x0a prints as 0a.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
