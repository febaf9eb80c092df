/*
 * Carries the data of an order-creation request as mutable string properties: order and merchant
 * identity, contact and region values, a delivery address, a device id, remarks and a signature
 * slot, plus a list of goods lines. Every accessor reads or writes its field directly with no
 * checks, so all values start as null and stay exactly as set. GoodsOrderDeatilReqModel and
 * Purchasebeanbuys both extend this class and inherit every field.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class OrderCreateReqModel {
    private String orderNum;
    private String callback;
    private String merchantId;
    private String merchantName;
    private String merchantContacts;
    private String merchantPhone;
    private String cityId;
    private String provinceId;
    private String areaId;
    private String industry;
    private String receiptAddress;
    private String deviceId;
    /**
     * Package-private rather than private, so subclasses and classes in this package can reach it
     * directly as well as through the accessors. The getter returns the stored list itself, not a
     * copy, so changes made through it show up here.
     */
    List<GoodsOrderDeatilReqModel> listGoods;
    private String orderRemarks;
    /**
     * The accessor pair getSIGN/setSIGN matches this field name exactly; the value is only stored
     * here, and nothing in this class computes or checks it.
     */
    private String SIGN;


    public String getOrderRemarks() {
        return orderRemarks;
    }

    public void setOrderRemarks(String orderRemarks) {
        this.orderRemarks = orderRemarks;
    }

    public List<GoodsOrderDeatilReqModel> getListGoods() {
        return listGoods;
    }

    /**
     * Stores the caller's list reference, so later edits the caller makes to that list are seen
     * through getListGoods.
     */
    public void setListGoods(List<GoodsOrderDeatilReqModel> listGoods) {
        this.listGoods = listGoods;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getMerchantContacts() {
        return merchantContacts;
    }

    public void setMerchantContacts(String merchantContacts) {
        this.merchantContacts = merchantContacts;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }
    public String getSIGN() {
        return SIGN;
    }

    public void setSIGN(String SIGN) {
        this.SIGN = SIGN;
    }
}
