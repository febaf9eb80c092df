/*
 * Adds two string properties to the inherited order-request fields, each read and written directly
 * by its own getter and setter.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class Purchasebeanbuys extends OrderCreateReqModel{

    private String goodsSpe;
    private String goodsNumber;


    public String getGoodsSpe() {
        return goodsSpe;
    }

    public void setGoodsSpe(String goodsSpe) {
        this.goodsSpe = goodsSpe;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }
}
