/*
 * Holds the four wallet amounts of the money reply as unparsed strings, so each is shown exactly
 * as the server formatted it.
 */
package com.brivenix.worker.bean;

/**
 * Reply of /v1/worker/money: {totalblance, incomeall, blance, bao}.
 */
public class WalletBean {

    private String totalblance;
    private String incomeall;
    private String blance;
    private String bao;

    public String getTotalblance() {
        return totalblance;
    }

    public String getIncomeall() {
        return incomeall;
    }

    public String getBlance() {
        return blance;
    }

    public String getBao() {
        return bao;
    }
}
