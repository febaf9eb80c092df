/*
 * Holds one product's name, image path, price, sold and stock values, all as strings.
 */
package com.hd.hdapplzg.domain;

public class shangpinResult {

    private String name;
    /**
     * imgpath can be set but has no getter here.
     */
    private String imgpath;
    private String jiage;
    private String yishou2;
    private String kucun2;

    public String getName() {
        return name;
    }

    public String getJiage() {
        return jiage;
    }

    public String getYishou2() {
        return yishou2;
    }

    public String getKucun2() {
        return kucun2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public void setYishou2(String yishou2) {
        this.yishou2 = yishou2;
    }

    public void setKucun2(String kucun2) {
        this.kucun2 = kucun2;
    }

    /**
     * The setter is spelled setjiage with a lower-case j; code must call that exact name, while
     * the getter is getJiage.
     */
    public void setjiage(String jiage) {
        this.jiage = jiage;
    }
}
