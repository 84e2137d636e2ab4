/** Plain stand-in for the AMap SDK's Marker: a point added to the map, drawn with its icon at its anchor. */
package com.amap.api.maps.model;

import android.util.Log;

public final class Marker {
    private final MarkerOptions options;
    private Object object;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public float getAnchorU() {
        return options.getAnchorU();
    }

    public float getAnchorV() {
        return options.getAnchorV();
    }

    /** The icon frame period; this stand-in never animates icons, so it is always the default. */
    public int getPeriod() {
        return 20;
    }

    public void setObject(Object object) {
        Log.i("AMap", "setObject title=" + getTitle() + " object=" + object);
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setZIndex(float zIndex) {
        Log.i("AMap", "setZIndex title=" + getTitle() + " zIndex=" + zIndex);
    }

    public void hideInfoWindow() {
        Log.i("AMap", "hideInfoWindow title=" + getTitle());
    }
}
