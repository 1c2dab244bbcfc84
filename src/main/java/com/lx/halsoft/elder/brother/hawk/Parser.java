package com.lx.halsoft.elder.brother.hawk;

import java.lang.reflect.Type;

/**
 * Converter Interface,you can
 * implements this and transform what you want as a converter
 */
public interface Parser {

    /**
     * Pluggable JSON converter; fromJson may throw, so callers must handle failure.
     */
    String toJson(Object object);

    <T> T fromJson(String content, Type type) throws Exception;
}
