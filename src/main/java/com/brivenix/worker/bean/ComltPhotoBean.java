package com.brivenix.worker.bean;

import java.util.List;

/**
 * One element of v1/order/wg-pics.
 * created_at : shown as sent
 * pic : [url]
 */
public class ComltPhotoBean {

    private String created_at;
    private List<String> pic;

    public String getCreated_at() {
        return created_at;
    }

    public List<String> getPic() {
        return pic;
    }
}
