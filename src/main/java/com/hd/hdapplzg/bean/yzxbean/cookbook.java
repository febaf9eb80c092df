/*
 * Stores one record's properties behind plain getters and setters: boxed Long ids, a boxed Double
 * price, primitive int sort and pack values, and strings. Implementing Serializable lets the whole
 * record be written by Java serialization, and every field type here is itself serializable.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.io.Serializable;

public class cookbook implements Serializable {

    private String accessories;
    /**
     * Several fields start with an uppercase letter. Their setters assign without this because the
     * lowercase parameter name does not shadow the field.
     */
    private Long BelongType;
    private Long Buss_ID;
    private String cuisine;
    private Long id;
    private String IsOutShop;
    private String mainIng;
    private String MakeMethod;
    private String name;
    /**
     * Boxed Double, so an unset price reads as null rather than 0.0, and getPrice can return null.
     */
    private Double Price;
    /**
     * Primitive int: it reads 0 until set and cannot hold null, unlike the boxed Long and Double
     * fields.
     */
    private int Sort;
    private String Status;
    private String imgpath;
    private int ispack;

    public int getIspack() {
        return ispack;
    }

    public void setIspack(int ispack) {
        this.ispack = ispack;
    }

    public String getAccessories() {
        return accessories;
    }

    public void setAccessories(String accessories) {
        this.accessories = accessories;
    }

    public Long getBelongType() {
        return BelongType;
    }

    public void setBelongType(Long belongType) {
        BelongType = belongType;
    }

    public Long getBuss_ID() {
        return Buss_ID;
    }

    public void setBuss_ID(Long buss_ID) {
        Buss_ID = buss_ID;
    }

    public String getCuisine() {
        return cuisine;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIsOutShop() {
        return IsOutShop;
    }

    public void setIsOutShop(String isOutShop) {
        IsOutShop = isOutShop;
    }

    public String getMainIng() {
        return mainIng;
    }

    public void setMainIng(String mainIng) {
        this.mainIng = mainIng;
    }

    public String getMakeMethod() {
        return MakeMethod;
    }

    public void setMakeMethod(String makeMethod) {
        MakeMethod = makeMethod;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

}
