package com.brivenix.worker.bean;

import java.util.List;

/**
 * The bundled norms shown one by one in PersonalSpeciftyAty (CallPhone.getServiceEnity).
 * service : [{title, content}]
 */
public class ServiceDataBean {

    private List<ServiceBean> service;

    public List<ServiceBean> getService() {
        return service;
    }

    public static class ServiceBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
