package com.lx.halsoft.elder.brother.hawk;

/**
 * A stored value: its class and its cipher text. Packed as "className@cipherText"; class names
 * hold no '@', and the cipher text may hold the line breaks Base64.DEFAULT adds.
 */
final class DataInfo {

    private static final char DELIMITER = '@';

    private final Class<?> type;
    private final String cipherText;

    DataInfo(Class<?> type, String cipherText) {
        this.type = type;
        this.cipherText = cipherText;
    }

    Class<?> getType() {
        return type;
    }

    String getCipherText() {
        return cipherText;
    }

    String pack() {
        return type.getName() + DELIMITER + cipherText;
    }

    static DataInfo unpack(String stored) throws ClassNotFoundException {
        int index = stored.indexOf(DELIMITER);
        if (index <= 0) {
            throw new IllegalArgumentException("not a packed value: " + stored);
        }
        Class<?> type = Class.forName(stored.substring(0, index), false, DataInfo.class.getClassLoader());
        return new DataInfo(type, stored.substring(index + 1));
    }
}
