/*
 * Holds one goods item of a shop: ids, name, price, up to four image sources, shop name, a total,
 * ispat, timestamps and a detail text. It is Serializable, and all its fields are primitives or
 * Strings. Several fields, namely id, rmid, shopname, total, ispat and the two times, have setters
 * but no getters, so they can be written but not read back through this class.
 */
package com.hd.hdapplzg.domain;

import java.io.Serializable;

public class GoodOfShopping implements Serializable {

    private int id;
    private String rmid;
    private int shopid;
    private String name;
    /**
     * price is a double, so amounts like 0.1 are not held exactly; format it before showing it.
     */
    private double price;
    private String imgsrc;
    /**
     * imgsrc through imgsrc3 are separate fields, not a list; each stays null when not set.
     */
    private String imgsrc1;
    private String imgsrc2;
    private String imgsrc3;
    private String shopname;
    private int total;
    private String ispat;
    private String createtime;
    private String updatetime;
    private String detail;

    public void setId(int id) {
        this.id = id;
    }

    public void setRmid(String rmid) {
        this.rmid = rmid;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getImgsrc1() {
        return imgsrc1;
    }

    public void setImgsrc1(String imgsrc1) {
        this.imgsrc1 = imgsrc1;
    }

    public String getImgsrc2() {
        return imgsrc2;
    }

    public void setImgsrc2(String imgsrc2) {
        this.imgsrc2 = imgsrc2;
    }

    public String getImgsrc3() {
        return imgsrc3;
    }

    public void setImgsrc3(String imgsrc3) {
        this.imgsrc3 = imgsrc3;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setIspat(String ispat) {
        this.ispat = ispat;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
