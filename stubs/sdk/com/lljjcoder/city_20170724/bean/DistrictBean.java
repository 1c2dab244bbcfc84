// Stand-in for the city picker library's DistrictBean (com.lljjcoder.city_20170724, not served by any
// registry): one entry of the picker, id and name taken from the app's area asset.
package com.lljjcoder.city_20170724.bean;

public class DistrictBean {

    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
