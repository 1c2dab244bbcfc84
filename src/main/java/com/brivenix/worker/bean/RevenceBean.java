/*
 * Keeps all three values as strings, read-only through getters, so callers must parse them before
 * doing arithmetic.
 */
package com.brivenix.worker.bean;

/**
 * Reply of /v1/worker/revenue: {blance, number, bonus}.
 */
public class RevenceBean {

    private String blance;
    private String number;
    private String bonus;

    public String getBlance() {
        return blance;
    }

    public String getNumber() {
        return number;
    }

    public String getBonus() {
        return bonus;
    }
}
