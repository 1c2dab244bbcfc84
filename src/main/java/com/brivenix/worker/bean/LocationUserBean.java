package com.brivenix.worker.bean;

/**
 * Reply of /v1/order/location.
 * location : "lng,lat"
 */
public class LocationUserBean {

    private String location;

    public String getLocation() {
        return location;
    }
}
