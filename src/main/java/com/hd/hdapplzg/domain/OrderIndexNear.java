/*
 * Holds a nearby shop entry with location, contact, category, type, cuisine, hours and consume
 * values. It has setters only, so nothing can read the values back through this class.
 */
package com.hd.hdapplzg.domain;

public class OrderIndexNear {

    /**
     * id is a long while userid is an int, so the two ids do not share a range.
     */
    private long id;
    private int userid;
    /**
     * Longitude and latitude are kept as text, so any numeric use needs parsing, which fails on
     * empty or malformed values.
     */
    private String longitude;
    private String latitude;
    private String shopname;
    private String address;
    /**
     * category, type and cuisine are int codes whose values this class does not define or check.
     */
    private int category;
    private String linkman;
    /**
     * linkphone, ordertel and orderphone are three separate text fields with no format check.
     */
    private String linkphone;
    private String ordertel;
    private String orderphone;
    private int type;
    private int cuisine;
    private String shophours;
    private String consume;

    public void setId(long id) {
        this.id = id;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public void setOrdertel(String ordertel) {
        this.ordertel = ordertel;
    }

    public void setOrderphone(String orderphone) {
        this.orderphone = orderphone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCuisine(int cuisine) {
        this.cuisine = cuisine;
    }

    public void setShophours(String shophours) {
        this.shophours = shophours;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }
}
