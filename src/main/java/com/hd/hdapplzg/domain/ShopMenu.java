/*
 * Holds one dish of a shop's menu as a plain mutable bean. Most fields have only setters, so in
 * this class only name, cuisine, imgpath and price can be read back. The rest are stored without
 * being read here. No setter checks its input: any value passed in is stored as given.
 */
package com.hd.hdapplzg.domain;

public class ShopMenu {

    /**
     * Primitive int fields such as id, cuisine, shopid and deleted default to 0, so an unset value
     * cannot be told apart from a stored 0.
     */
    private int id;
    private String name;
    private int cuisine;
    private String maining;
    private String accessories;
    private String imgpath;
    /**
     * price is held as a double, but insiderprice is a String kept exactly as passed in; no
     * conversion between them happens here.
     */
    private double price;
    private String insiderprice;
    private int istakeout;
    private int limitnum;
    private int reorder;
    /**
     * menuid is a String and menusignid an int; neither is checked against the other.
     */
    private String menuid;
    private int menusignid;
    private int shopid;
    private String regional;
    private String ambient;
    private String age;
    private String dinnertime;
    private String physique;
    private int salenum;
    private String cookway;
    /**
     * createtime and updatetime are plain Strings; no date parsing or format check happens in this
     * class.
     */
    private String createtime;
    private String updatetime;
    private int deleted;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCuisine() {
        return cuisine;
    }

    public void setCuisine(int cuisine) {
        this.cuisine = cuisine;
    }

    public void setMaining(String maining) {
        this.maining = maining;
    }

    public void setAccessories(String accessories) {
        this.accessories = accessories;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setInsiderprice(String insiderprice) {
        this.insiderprice = insiderprice;
    }

    public void setIstakeout(int istakeout) {
        this.istakeout = istakeout;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    public void setReorder(int reorder) {
        this.reorder = reorder;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public void setMenusignid(int menusignid) {
        this.menusignid = menusignid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setRegional(String regional) {
        this.regional = regional;
    }

    public void setAmbient(String ambient) {
        this.ambient = ambient;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDinnertime(String dinnertime) {
        this.dinnertime = dinnertime;
    }

    public void setPhysique(String physique) {
        this.physique = physique;
    }

    public void setSalenum(int salenum) {
        this.salenum = salenum;
    }

    public void setCookway(String cookway) {
        this.cookway = cookway;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }
}
