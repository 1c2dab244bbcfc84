package com.lx.halsoft.elder.brother.hawk;

import java.nio.charset.Charset;

/**
 * Encodes a value as the UTF-8 bytes of its JSON and decodes them into the class DataInfo names.
 */
final class HawkEncoder implements Encoder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Parser parser;

    HawkEncoder(Parser parser) {
        this.parser = parser;
    }

    @Override
    public <T> byte[] encode(T value) {
        if (value == null) {
            return null;
        }
        String json = parser.toJson(value);
        return json == null ? null : json.getBytes(UTF_8);
    }

    @Override
    public <T> T decode(byte[] bytes, DataInfo dataInfo) throws Exception {
        if (bytes == null) {
            return null;
        }
        return parser.fromJson(new String(bytes, UTF_8), dataInfo.getType());
    }
}
