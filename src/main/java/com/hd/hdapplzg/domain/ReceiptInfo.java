/*
 * Plain holder of the values a receipt needs: shop name, order and appointment times, appointment
 * party size and room, order type, whether the customer came into the shop, costs and discounts,
 * payment price and type, receiver contact and the product lines. Each getter returns its field as
 * stored, with no defaults or computed totals, so payPrice is whatever was set and is not derived
 * from the other amounts.
 */
package com.hd.hdapplzg.domain;

import java.util.ArrayList;

/**
 * Data printed on a receipt. CommercialIndexActivity keeps one in a static field, filled from the
 * order detail reply before printing. The boxed amounts are printed with toString(), so all but
 * packageCost must be set before printing.
 */
public class ReceiptInfo {

    private String shopName;
    /**
     * createTime and appointTime are text and are returned as stored; nothing here formats them.
     */
    private String createTime;
    private String appointTime;
    /**
     * appoint_person, appoint_room, type_order and payType are boxed Integers; unboxing one that
     * was never set throws NullPointerException, so compare them with equals or check for null
     * first.
     */
    private Integer appoint_person;
    private Integer appoint_room;
    private Integer type_order;
    /**
     * byUserSelfIntoShop is a primitive boolean, so an unset value reads false.
     */
    private boolean byUserSelfIntoShop;
    /**
     * The money amounts are Double, not BigDecimal, so sums can show rounding noise, such as
     * 0.30000000000000004 for 0.1 plus 0.2; format them before printing.
     */
    private Double packageCost;
    private Double freight;
    private Double favorableAmount;
    private Double payPrice;
    private Integer payType;
    private String realName;
    private String receiverPhone;
    private String receiverAddress;
    /**
     * proList is stored by reference and not copied, so later changes the caller makes to the list
     * show up on the receipt.
     */
    private ArrayList<Product> proList;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public Integer getAppoint_person() {
        return appoint_person;
    }

    public void setAppoint_person(Integer appoint_person) {
        this.appoint_person = appoint_person;
    }

    public Integer getAppoint_room() {
        return appoint_room;
    }

    public void setAppoint_room(Integer appoint_room) {
        this.appoint_room = appoint_room;
    }

    public Integer getType_order() {
        return type_order;
    }

    public void setType_order(Integer type_order) {
        this.type_order = type_order;
    }

    public boolean getByUserSelfIntoShop() {
        return byUserSelfIntoShop;
    }

    public void setByUserSelfIntoShop(boolean byUserSelfIntoShop) {
        this.byUserSelfIntoShop = byUserSelfIntoShop;
    }

    public Double getPackageCost() {
        return packageCost;
    }

    public void setPackageCost(Double packageCost) {
        this.packageCost = packageCost;
    }

    public Double getFreight() {
        return freight;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public Double getFavorableAmount() {
        return favorableAmount;
    }

    public void setFavorableAmount(Double favorableAmount) {
        this.favorableAmount = favorableAmount;
    }

    public Double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(Double payPrice) {
        this.payPrice = payPrice;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public ArrayList<Product> getProList() {
        return proList;
    }

    public void setProList(ArrayList<Product> proList) {
        this.proList = proList;
    }
}
