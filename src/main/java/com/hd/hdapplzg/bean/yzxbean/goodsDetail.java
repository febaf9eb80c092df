/*
 * Models a goods detail result with status and info text. It holds one summary bean of string
 * fields, a list of picture-URL beans, and a list of property beans, each with a name and a list
 * of option strings. The outer class and all three nested beans implement Serializable, so a whole
 * detail can be written by Java serialization as long as its lists are serializable. The property
 * bean alone also implements Parcelable: it writes its name and then its list, and reads them back
 * in that order.
 */
package com.hd.hdapplzg.bean.yzxbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class goodsDetail implements Serializable{

    private GoodsDetailDTOBean goodsDetailDTO;
    /**
     * Both lists are stored and returned as the same objects the caller set, with no copying, and
     * are null until set.
     */
    private List<GoodsDetailPicDTOBean> goodsDetailPicDTO;
    private List<GoodsDetailPropertyDTOBean> goodsDetailPropertyDTO;
    /**
     * Unlike QueryCouponDataBatch's int status, this status is a string and is only stored.
     */
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public GoodsDetailDTOBean getGoodsDetailDTO() {
        return goodsDetailDTO;
    }

    public void setGoodsDetailDTO(GoodsDetailDTOBean goodsDetailDTO) {
        this.goodsDetailDTO = goodsDetailDTO;
    }

    public List<GoodsDetailPicDTOBean> getGoodsDetailPicDTO() {
        return goodsDetailPicDTO;
    }

    public void setGoodsDetailPicDTO(List<GoodsDetailPicDTOBean> goodsDetailPicDTO) {
        this.goodsDetailPicDTO = goodsDetailPicDTO;
    }

    public List<GoodsDetailPropertyDTOBean> getGoodsDetailPropertyDTO() {
        return goodsDetailPropertyDTO;
    }

    public void setGoodsDetailPropertyDTO(List<GoodsDetailPropertyDTOBean> goodsDetailPropertyDTO) {
        this.goodsDetailPropertyDTO = goodsDetailPropertyDTO;
    }

    /**
     * Every price, stock and quantity value is kept as text. Any arithmetic needs parsing first,
     * and a null or non-numeric string would fail at that point, not here.
     */
    public static class GoodsDetailDTOBean implements Serializable {

        private String goodsName;
        private String goodsCode;
        private String goodsPrice;
        private String goodsRetailPrice;
        private String manufactorCode;
        private String goodsBrand;
        private String goodsStock;
        private String measurement;
        private String minPurchase;
        private String transportationCondition;
        private String goodsLogo;
        private String remarks;

        public String getGoodsRetailPrice() {
            return goodsRetailPrice;
        }

        public void setGoodsRetailPrice(String goodsRetailPrice) {
            this.goodsRetailPrice = goodsRetailPrice;
        }

        public String getManufactorCode() {
            return manufactorCode;
        }

        public void setManufactorCode(String manufactorCode) {
            this.manufactorCode = manufactorCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsBrand() {
            return goodsBrand;
        }

        public void setGoodsBrand(String goodsBrand) {
            this.goodsBrand = goodsBrand;
        }

        public String getGoodsStock() {
            return goodsStock;
        }

        public void setGoodsStock(String goodsStock) {
            this.goodsStock = goodsStock;
        }

        public String getMeasurement() {
            return measurement;
        }

        public void setMeasurement(String measurement) {
            this.measurement = measurement;
        }

        public String getMinPurchase() {
            return minPurchase;
        }

        public void setMinPurchase(String minPurchase) {
            this.minPurchase = minPurchase;
        }

        public String getTransportationCondition() {
            return transportationCondition;
        }

        public void setTransportationCondition(String transportationCondition) {
            this.transportationCondition = transportationCondition;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    /**
     * Wraps a single URL string, so the picture list holds one object per image.
     */
    public static class GoodsDetailPicDTOBean implements Serializable {

        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    public static class GoodsDetailPropertyDTOBean  implements Parcelable, Serializable{

        private String propertyName;
        /**
         * Null until set. The setter stores the given list reference, so later changes by the
         * caller show through getSpeName.
         */
        private List<String> speName;

        /**
         * Unparcels in the order writeToParcel wrote: the name string first, then the list.
         * Reading out of order would put list data into the name.
         */
        public static final Creator<goodsDetail> CREATOR = new Creator() {
            @Override
            public GoodsDetailPropertyDTOBean createFromParcel(Parcel parcel) {
                GoodsDetailPropertyDTOBean purchasebeanbuys = new GoodsDetailPropertyDTOBean();
                purchasebeanbuys.setPropertyName(parcel.readString());
                // readArrayList builds a new ArrayList from the parcel, so the rebuilt bean never
                // shares its list with the one that was written. A null list recorded by writeList
                // reads back as null.
                purchasebeanbuys.setSpeName(parcel.readArrayList(List.class.getClassLoader()));
              return purchasebeanbuys;
            }

            @Override
            public GoodsDetailPropertyDTOBean[] newArray(int i) {
                // Returns an array of length i with every slot null.
                return new GoodsDetailPropertyDTOBean[i];
            }

        };

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public List<String> getSpeName() {
            return speName;
        }

        public void setSpeName(List<String> speName) {
            this.speName = speName;
        }

        @Override
        public int describeContents() {
            // 0 marks the parcel as holding no file descriptors; only a string and a list are
            // written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order here is the read order the CREATOR relies on; changing one side
            // alone would misassign the values.
            parcel.writeString(propertyName);
            // writeList accepts null and records it, so an unset speName parcels without error.
            parcel.writeList(speName);
        }
    }
}
