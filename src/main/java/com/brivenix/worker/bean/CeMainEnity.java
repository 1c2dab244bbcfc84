/*
 * Holds one mutable name string, set with setName and read with getName.
 */
package com.brivenix.worker.bean;

/**
 * @Describe 邀请列表的一行 (本地数据)
 */
public class CeMainEnity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
