/*
 * Holds a time string and a list of items, each an item name with an integer status; all values
 * are read-only through getters.
 */
package com.brivenix.worker.bean;

import java.util.List;

/**
 * One element of /v1/worker/promiselist.
 * time : shown as sent
 * items : [{name, status}]
 */
public class ModityRecodeBean {

    private String time;
    private List<ItemsBean> items;

    public String getTime() {
        return time;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String name;
        private int status;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
