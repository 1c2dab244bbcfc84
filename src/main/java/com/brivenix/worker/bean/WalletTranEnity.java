/*
 * Holds one locally built list row. Id and money can only be set, so wallName is the only field
 * this class hands back.
 */
package com.brivenix.worker.bean;

/**
 * @Describe 列表的一行 (本地数据)
 */
public class WalletTranEnity {

    private String id;
    private String money;
    private String wallName;

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWallName() {
        return wallName;
    }

    public void setWallName(String wallName) {
        this.wallName = wallName;
    }
}
