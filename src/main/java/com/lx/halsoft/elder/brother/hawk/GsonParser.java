/*
 * Adapts one Gson instance to the Parser interface, writing objects as JSON and reading them back
 * as the requested type.
 */
package com.lx.halsoft.elder.brother.hawk;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Parser backed by Gson.
 */
final class GsonParser implements Parser {

    private final Gson gson = new Gson();

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <T> T fromJson(String content, Type type) throws Exception {
        return gson.fromJson(content, type);
    }
}
