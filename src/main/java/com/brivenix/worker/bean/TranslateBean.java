/*
 * Holds the record list that both the revenue reply and the money-record reply use.
 */
package com.brivenix.worker.bean;

import java.util.List;

/**
 * Reply of /v1/worker/revenueinfo and /v1/worker/moneyrec.
 * record : [{id, created_at, money, type}]
 */
public class TranslateBean {

    private List<RecordBean> record;

    public List<RecordBean> getRecord() {
        return record;
    }

    public static class RecordBean {

        private int id;
        private String created_at;
        /**
         * Kept as text exactly as sent, like type. Any arithmetic needs the value parsed first.
         */
        private String money;
        private String type;

        public int getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }
    }
}
