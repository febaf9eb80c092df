/*
 * Carries an integer status and a list of DataBean items, each summarizing one goods entry: id,
 * name, image, a min and max price, inventory, sales volume, display and recommend flags, and a
 * choosed marker. DataBean is Serializable and holds only primitives, strings and a boxed Double,
 * so one item serializes whole. The outer list wrapper does not implement Serializable.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Plain mutable boolean stored with the item. It defaults to false and is not derived from
         * any other field.
         */
        private boolean choosed;
        private long id;
        private int inventory;
        /**
         * isPat is a String while isRecommend and isShow are ints, so their checks differ.
         * ChangeGoodsStatsBeans and SetGoodsIsPatBean send isShow and isPat as ints.
         */
        private String isPat;
        private int isRecommend;
        private int isShow;
        /**
         * maxprice and minprice are independent fields, and nothing here keeps minprice at or
         * below maxprice.
         */
        private double maxprice;
        private double minprice;
        private String name;
        /**
         * Boxed Double, unlike the primitive prices, so it can be null, and unboxing a null value
         * into a double throws NullPointerException.
         */
        private Double nospecStockPrice;
        private String primaryImage;
        private int salesVolume;

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public String getIsPat() {
            return isPat;
        }

        public void setIsPat(String isPat) {
            this.isPat = isPat;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public double getMaxprice() {
            return maxprice;
        }

        public void setMaxprice(double maxprice) {
            this.maxprice = maxprice;
        }

        public double getMinprice() {
            return minprice;
        }

        public void setMinprice(double minprice) {
            this.minprice = minprice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getNospecStockPrice() {
            return nospecStockPrice;
        }

        public void setNospecStockPrice(Double nospecStockPrice) {
            this.nospecStockPrice = nospecStockPrice;
        }

        public String getPrimaryImage() {
            return primaryImage;
        }

        public void setPrimaryImage(String primaryImage) {
            this.primaryImage = primaryImage;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }
    }
}
