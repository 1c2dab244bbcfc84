package com.dream.life.library.http;

/**
 * Result of one request, delivered on the main thread: success gets the payload as JSON text
 * (object, array, plain string or ""), fail gets a readable message.
 */
public interface CallBack {
    void success(String respone);

    void fail(Object errorMessage);
}
