/*
 * Mutable holder for one place or position reading: address parts, names, an id, coordinates and
 * reading details, each read and written through a plain getter and setter with no checks. clone()
 * gives a field-by-field copy, so a caller can keep a snapshot and change the original afterwards.
 */
package com.hd.hdapplzg.utils;

/**
 * 位置信息：定位、地址编码/反编码和地点搜索的结果都放在这里（见 MapUtils）。
 */
public class LocationBean implements Cloneable {
    /**
     * Strings stay null and numbers stay 0 until set, so a bean nobody filled reads as null text
     * at 0, 0.
     */
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String locName; // 地名
    private String addStr; // 地址
    private String uid;
    /**
     * Coordinates are stored exactly as passed in; no range check or conversion happens here.
     */
    private double latitude;
    private double longitude;
    private String time;
    private int locType;
    private float radius;
    private float speed;
    private int satellite;
    private float direction;
    private int operationers;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public String getAddStr() {
        return addStr;
    }

    public void setAddStr(String addStr) {
        this.addStr = addStr;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getSatellite() {
        return satellite;
    }

    public void setSatellite(int satellite) {
        this.satellite = satellite;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public int getOperationers() {
        return operationers;
    }

    public void setOperationers(int operationers) {
        this.operationers = operationers;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable, so reaching it is treated as
            // an error rather than something callers handle.
            throw new AssertionError(e);
        }
    }
}
