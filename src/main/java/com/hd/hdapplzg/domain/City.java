/*
 * Stores a city's province, name, area and coordinates through setters only; no getter exists, so
 * nothing in this class reads them back.
 */
package com.hd.hdapplzg.domain;

public class City {

    private String province;
    private String name;
    private String area;
    /**
     * Coordinates are primitive doubles, so an unset one reads 0.0.
     */
    private double longitude;
    private double latitude;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
