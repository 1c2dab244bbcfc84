package com.lx.halsoft.elder.brother.hawk;

import android.content.Context;

/**
 * Static key-value store. A value is turned into JSON by the Parser, encrypted by the Encryption
 * and saved in the Storage together with its class (DataInfo), so get(key) can rebuild it.
 * Call Hawk.init(context).build() once, e.g. in Application.onCreate, before any other call.
 */
public final class Hawk {

    private static Storage storage;
    private static Encoder encoder;
    private static Encryption encryption;
    private static LogLevel logLevel = LogLevel.NONE;

    private Hawk() {
        //no instance
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void onBuilt(Storage storage, Encoder encoder, Encryption encryption, LogLevel logLevel) {
        Hawk.storage = storage;
        Hawk.encoder = encoder;
        Hawk.encryption = encryption;
        Hawk.logLevel = logLevel;
    }

    /**
     * Saves the value under the key; a null value removes the key.
     *
     * @return true if the value was written
     */
    public static <T> boolean put(String key, T value) {
        checkBuilt();
        if (value == null) {
            return remove(key);
        }
        byte[] bytes = encoder.encode(value);
        String cipherText = bytes == null ? null : encryption.encrypt(bytes);
        if (cipherText == null) {
            Logger.e("put: cannot encode the value of " + key);
            return false;
        }
        return storage.put(key, new DataInfo(value.getClass(), cipherText).pack());
    }

    /**
     * @return the value saved under the key, or null if there is none or it cannot be rebuilt
     */
    public static <T> T get(String key) {
        checkBuilt();
        String stored = storage.get(key);
        if (stored == null) {
            return null;
        }
        try {
            DataInfo dataInfo = DataInfo.unpack(stored);
            return encoder.decode(encryption.decrypt(dataInfo.getCipherText()), dataInfo);
        } catch (Exception e) {
            Logger.e("get: cannot rebuild the value of " + key, e);
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    public static boolean remove(String key) {
        checkBuilt();
        return storage.remove(key);
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }

    private static void checkBuilt() {
        if (storage == null) {
            throw new IllegalStateException("Hawk is not built, call Hawk.init(context).build() first");
        }
    }
}
