/*
 * Holds the parsed promise-info reply as two lists: master items, each with a single status value,
 * and type items whose status selects among their nested type options. Both inner classes offer
 * setStatus, so status is the only field this code can change after parsing, and every other field
 * is read-only once filled.
 */
package com.brivenix.worker.bean;

import java.util.List;

/**
 * Reply of /v1/worker/promiseinfo.
 * master_data : [{id, name, status (0/1), notice, content}]
 * type_data : [{id, name, notice, content, status (0 or 1-based option), type : [{content}]}]
 */
public class ServiceCommitBean {

    /**
     * Has no initializer, so it stays null rather than empty when the parsed JSON has no
     * master_data key.
     */
    private List<MasterDataBean> master_data;
    private List<TypeDataBean> type_data;

    public List<MasterDataBean> getMaster_data() {
        return master_data;
    }

    public List<TypeDataBean> getType_data() {
        return type_data;
    }

    public static class MasterDataBean {

        private int id;
        private String name;
        /**
         * Has a setter, so a chosen value can be written back into the same parsed object.
         */
        private int status;
        private String notice;
        private String content;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNotice() {
            return notice;
        }

        public String getContent() {
            return content;
        }
    }

    public static class TypeDataBean {

        private int id;
        private String name;
        private String notice;
        private String content;
        private int status;
        /**
         * These are the options that status picks from. With a 1-based status, option k is
         * type.get(k - 1), so status 2 selects type.get(1).
         */
        private List<TypeBean> type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNotice() {
            return notice;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public static class TypeBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
