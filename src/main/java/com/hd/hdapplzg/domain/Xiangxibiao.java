/*
 * Carries one order line's picture path, name, count, price and pack flag as a mutable bean.
 */
package com.hd.hdapplzg.domain;

/**
 * One dish row of an order's detail list (CommercialBookingDetailsActivity). All values are kept as
 * display text except ispack, the takeaway-pack flag.
 */
public class Xiangxibiao {

    private String picpath1;
    private String name;
    /**
     * countInOrder1 and price1 are strings, so any arithmetic on them needs parsing first, and the
     * caller must handle a null or non-numeric value.
     */
    private String countInOrder1;
    private String price1;
    /**
     * ispack defaults to 0 when it is never set; any int is accepted.
     */
    private int ispack;

    public String getPicpath1() {
        return picpath1;
    }

    public void setPicpath1(String picpath1) {
        this.picpath1 = picpath1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountInOrder1() {
        return countInOrder1;
    }

    public void setCountInOrder1(String countInOrder1) {
        this.countInOrder1 = countInOrder1;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public int getIspack() {
        return ispack;
    }

    public void setIspack(int ispack) {
        this.ispack = ispack;
    }
}
