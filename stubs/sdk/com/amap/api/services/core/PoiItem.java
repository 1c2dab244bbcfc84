// Stand-in for the AMap search SDK's PoiItem (not served): one place of the stand-in POI list
// (src/main/assets/stub_poi.json) that PoiSearch hands back.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String cityName;
    private final String adName;
    private final String businessArea;
    private final String direction;
    private final String snippet;

    public PoiItem(String title, String cityName, String adName, String businessArea, String direction, String snippet) {
        this.title = title;
        this.cityName = cityName;
        this.adName = adName;
        this.businessArea = businessArea;
        this.direction = direction;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getDirection() {
        return direction;
    }

    public String getSnippet() {
        return snippet;
    }
}
