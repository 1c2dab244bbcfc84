// Stand-in for the AMap 3D map SDK's MyLocationStyle: the icon of the my-location dot.
package com.amap.api.maps.model;

public class MyLocationStyle {
    BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }
}
