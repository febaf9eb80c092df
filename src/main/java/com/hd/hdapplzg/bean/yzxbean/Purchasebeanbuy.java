/*
 * Keeps one goods item as mutable properties: text codes, prices, discount and unit values, plus
 * an int, a name and a Double. It implements Parcelable so it can travel between Android
 * components, with writeToParcel and CREATOR forming a matched pair. Any field outside that pair's
 * payload comes back at its default after unparceling: null for the object fields and 0 for the
 * int.
 */
package com.hd.hdapplzg.bean.yzxbean;

import android.os.Parcel;
import android.os.Parcelable;

public class Purchasebeanbuy implements Parcelable {
    private String goodsCode;
    private String goodsNumber;
    private String goodsSpe;
    private String isActivity;
    private String goodsNum;
    private String goodsDiscountPrice;
    private String goodsDiscountRate;
    private String goodsOriginalPrice;
    private String goodsSkus;
    private String manufactorCode;
    /**
     * Primitive int, so it reads 0 until set and is never null, unlike the boxed Double below.
     */
    private int shu;
    private String name;
    private String goodsUnit;
    /**
     * Boxed Double, so getZongjia returns null if it was never set; unboxing that null into a
     * double would throw NullPointerException.
     */
    private Double zongjia;
    public Double getZongjia() {
        return zongjia;
    }
    public void setZongjia(Double zongjia) {
        this.zongjia = zongjia;
    }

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

    // Only goodsSpe and goodsNumber travel through the parcel
    public static final Parcelable.Creator<Purchasebeanbuy> CREATOR = new Creator<Purchasebeanbuy>() {
        @Override
        public Purchasebeanbuy createFromParcel(Parcel parcel) {

            // Reads must follow writeToParcel's order: the first string becomes goodsSpe and the
            // second goodsNumber. Swapping either side alone would cross the two values.
            Purchasebeanbuy purchasebeanbuys = new Purchasebeanbuy();
            purchasebeanbuys.setGoodsSpe(parcel.readString());
            purchasebeanbuys.setGoodsNumber(parcel.readString());
            return purchasebeanbuys;
        }

        @Override
        public Purchasebeanbuy[] newArray(int i) {
            // Returns an array of length i whose slots are all null.
            return new Purchasebeanbuy[i];
        }
    };

    /**
     * Static accessor returning the same shared CREATOR instance held in the field.
     */
    public static Parcelable.Creator<Purchasebeanbuy> getCREATOR() {
        return CREATOR;
    }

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

    public int getShu() {
        return shu;
    }

    public void setShu(int shu) {
        this.shu = shu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors; only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes goodsSpe, then goodsNumber. A null field is written as a null string and reads
        // back as null.
        parcel.writeString(goodsSpe);
        parcel.writeString(goodsNumber);
    }
}
