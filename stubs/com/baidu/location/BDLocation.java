/*
 * Stand-in for Baidu's location SDK fix (com.baidu.location.BDLocation). LocationClient fills it;
 * the address fields are null when the option did not ask for an address.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String time;
    private final int locType;
    private final float radius;

    BDLocation(double latitude, double longitude, String province, String city, String district,
               String street, String time, int locType, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.time = time;
        this.locType = locType;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /** The whole address, province to street; null when the option did not ask for an address. */
    public String getAddrStr() {
        return province == null ? null : province + city + district + street;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }

    /** Network fixes carry no speed, satellites or direction: these are 0 as in the SDK. */
    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public float getDirection() {
        return 0f;
    }

    /** 0 is the SDK's "operator unknown". */
    public int getOperators() {
        return 0;
    }
}
