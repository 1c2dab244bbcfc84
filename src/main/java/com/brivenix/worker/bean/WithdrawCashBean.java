package com.brivenix.worker.bean;

/**
 * One element of "record" in /v1/worker/withdraw.
 * status : 1 提现中, 2 提现失败, 3 提现成功
 */
public class WithdrawCashBean {

    private String way;
    private String created_at;
    private String money;
    private int status;

    public String getWay() {
        return way;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }
}
