package com.brivenix.worker.bean;

import java.io.Serializable;

/**
 * One card of /v1/center/mybanklist; handed to BankDetalisAty as a Serializable extra.
 * open_name : bank name
 * bank_card, real_name, tel
 */
public class BankBean implements Serializable {

    private String open_name;
    private String bank_card;
    private String real_name;
    private String tel;

    public String getOpen_name() {
        return open_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getTel() {
        return tel;
    }
}
