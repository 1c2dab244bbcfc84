// Stand-in for the AMap 3D map SDK's Marker: a marker placed on the map, with the options it had when added.
package com.amap.api.maps.model;

public class Marker {
    private final BitmapDescriptor icon;
    private final LatLng position;
    private final boolean draggable;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        icon = options.icon;
        position = options.position;
        draggable = options.draggable;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
