/*
 * A map point: id, name and latitude/longitude as doubles. A coordinate that was never set reads
 * as 0.0.
 */
package com.syredor.whcjqyproject.bean;

/**
 * A point shown on the map.
 */
public class DotInfo {

    private String dotId;
    private double dotLat;
    private double dotLon;
    private String name;

    public String getDotId() {
        return dotId;
    }

    public void setDotId(String dotId) {
        this.dotId = dotId;
    }

    public double getDotLat() {
        return dotLat;
    }

    public void setDotLat(double dotLat) {
        this.dotLat = dotLat;
    }

    public double getDotLon() {
        return dotLon;
    }

    public void setDotLon(double dotLon) {
        this.dotLon = dotLon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
