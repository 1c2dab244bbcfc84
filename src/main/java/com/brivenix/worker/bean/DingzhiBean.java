package com.brivenix.worker.bean;

import java.util.List;

/**
 * The bundled options of the custom-furniture form (CallPhone.getCustomerData).
 * dizhi : {data : [{pos, title, content : [{name}]}]}
 * pos "3" is the price input, pos "4" the single-choice group; isCheck is set on the client only.
 */
public class DingzhiBean {

    private DizhiBean dizhi;

    public DizhiBean getDizhi() {
        return dizhi;
    }

    public static class DizhiBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String pos;
            private String title;
            private List<ContentBean> content;

            public String getPos() {
                return pos;
            }

            public String getTitle() {
                return title;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public static class ContentBean {

                private String name;
                private boolean isCheck;

                public String getName() {
                    return name;
                }

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }
            }
        }
    }
}
