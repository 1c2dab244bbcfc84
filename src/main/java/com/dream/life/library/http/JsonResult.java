package com.dream.life.library.http;

import com.google.gson.JsonElement;

/**
 * Server envelope: { "code": 200, "msg": "...", "data": object | array | string | null }.
 */
public class JsonResult {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private JsonElement data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The payload as JSON text; "" when absent or null, and a JSON string as its plain value.
     */
    public String getDataJson() {
        if (data == null || data.isJsonNull()) {
            return "";
        }
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            return data.getAsString();
        }
        return data.toString();
    }
}
