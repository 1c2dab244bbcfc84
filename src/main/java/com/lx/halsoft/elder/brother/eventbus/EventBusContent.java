/*
 * Pairs an integer event code with an optional typed payload; only the constructors set the
 * fields, and the single-argument form leaves data null.
 */
package com.lx.halsoft.elder.brother.eventbus;

public class EventBusContent<T> {

    private int eventCode = -1;
    private T data;

    public EventBusContent(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public EventBusContent(int eventCode) {
        this(eventCode, null);
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

}
