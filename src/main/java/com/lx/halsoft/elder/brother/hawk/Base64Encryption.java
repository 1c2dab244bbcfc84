package com.lx.halsoft.elder.brother.hawk;

import android.util.Base64;

/**
 * Encryption that only Base64-encodes; it holds no key or state, so init and reset always succeed.
 */
class Base64Encryption implements Encryption {

    @Override
    public boolean init() {
        return true;
    }

    @Override
    public String encrypt(byte[] bytes) {
        return encodeBase64(bytes);
    }

    @Override
    public byte[] decrypt(String string) {
        return decodeBase64(string);
    }

    @Override
    public boolean reset() {
        return true;
    }

    /**
     * encode to Base64String safely
     *
     * @param bytes to encode bytes
     * @return null if bytes is null or exception raised,
     * and the encoded value if successfully
     */
    String encodeBase64(byte[] bytes) {
        String result = null;
        try {
            // DEFAULT wraps long output with line breaks.
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
        return result;
    }

    /**
     * decode to the Base64String's origin bytes safely
     *
     * @param string to decode string
     * @return null if string is null or exception raised,
     * and the origin bytes if successfully
     */
    byte[] decodeBase64(String string) {
        byte[] result = null;
        try {
            // Malformed input throws IllegalArgumentException, which is caught so callers get null
            // instead.
            result = Base64.decode(string, Base64.DEFAULT);
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
        return result;
    }

}
