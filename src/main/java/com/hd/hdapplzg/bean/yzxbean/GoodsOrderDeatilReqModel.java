/*
 * Holds one goods line of an order request as plain string properties, each with its own getter
 * and setter. It extends OrderCreateReqModel, so every instance also carries the order-level
 * fields and the signature slot. Instances are also the element type of that parent's listGoods.
 * No value is parsed or checked here: prices, counts and the activity flag stay as text, exactly
 * as the caller set them.
 */
package com.hd.hdapplzg.bean.yzxbean;

/**
 * Because the parent declares a list of this type, a goods line inherits its own listGoods as
 * well; nothing in this class fills or reads it.
 */
public class GoodsOrderDeatilReqModel extends OrderCreateReqModel{
    private String goodsCode;
    private String manufactorCode;
    private String goodsOriginalPrice;
    private String goodsSkus;
    /**
     * Kept as text like the prices, so a count of 3 is stored as "3" and nothing here converts it
     * to a number.
     */
    private String goodsNum;
    private String isActivity;
    private String goodsDiscountPrice;
    private String goodsDiscountRate;
    private String goodsUnit;

    public String getManufactorCode() {
        return manufactorCode;
    }

    public void setManufactorCode(String manufactorCode) {
        this.manufactorCode = manufactorCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsOriginalPrice() {
        return goodsOriginalPrice;
    }

    public void setGoodsOriginalPrice(String goodsOriginalPrice) {
        this.goodsOriginalPrice = goodsOriginalPrice;
    }

    public String getGoodsSkus() {
        return goodsSkus;
    }

    public void setGoodsSkus(String goodsSkus) {
        this.goodsSkus = goodsSkus;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public String getGoodsDiscountPrice() {
        return goodsDiscountPrice;
    }

    public void setGoodsDiscountPrice(String goodsDiscountPrice) {
        this.goodsDiscountPrice = goodsDiscountPrice;
    }

    public String getGoodsDiscountRate() {
        return goodsDiscountRate;
    }

    public void setGoodsDiscountRate(String goodsDiscountRate) {
        this.goodsDiscountRate = goodsDiscountRate;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }
}
