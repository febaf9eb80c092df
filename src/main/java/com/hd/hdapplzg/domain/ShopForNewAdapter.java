/*
 * Holds a shop entry: ids, name, address, category, contacts, type, hours, an image source and a
 * qrcode text. Most fields are write-only; only address, linkphone and qrcode have getters, so
 * those are the only values readable through this class.
 */
package com.hd.hdapplzg.domain;

public class ShopForNewAdapter {

    /**
     * id and userid are ints, so values above 2147483647 cannot be held, and unset ones read 0.
     */
    private int id;
    private int userid;
    private String shopname;
    private String address;
    private int category;
    private String linkman;
    /**
     * linkphone, ordertel and orderphone are distinct text fields; none is checked for format.
     */
    private String linkphone;
    private String ordertel;
    private String orderphone;
    private int type;
    private String shophours;
    /**
     * imagesrc and qrcode are stored as the given text; nothing here loads or decodes them.
     */
    private String imagesrc;
    private String qrcode;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getAddress() {
        return address;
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

    public String getLinkphone() {
        return linkphone;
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

    public void setShophours(String shophours) {
        this.shophours = shophours;
    }

    public void setImagesrc(String imagesrc) {
        this.imagesrc = imagesrc;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
