/*
 * Carries an integer status and a list of DataBean items, each describing one food entry with ids,
 * text fields, a price, int and String flags and a mutable choosed marker. Only DataBean
 * implements Serializable. Its fields are all primitives or strings, so a single item can be
 * serialized whole. The outer FoodsBean cannot be, and serializing it throws
 * NotSerializableException.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.io.Serializable;
import java.util.List;

public class FoodsBean {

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

    /**
     * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from
     * the class shape. Adding or removing a field changes that value, and items serialized before
     * the change then fail to deserialize.
     */
    public static class DataBean implements Serializable {

        private String accessories;
        private long belongtype;
        /**
         * Defaults to false when never set, and its accessor is named isChoosed rather than
         * getChoosed, following the JavaBeans naming for a boolean property.
         */
        private boolean choosed;
        private long id;
        private String imgpath;
        /**
         * isoutshop is a String while ispackagecost and ispat are ints, so flag-like fields here
         * are compared in two different ways.
         */
        private String isoutshop;
        private int ispackagecost;
        private int ispat;
        private String maining;
        private String name;
        /**
         * Primitive double, so a price that was never set reads as 0.0, and zero cannot be told
         * apart from unset.
         */
        private double price;
        private int status;

        public String getAccessories() {
            return accessories;
        }

        public void setAccessories(String accessories) {
            this.accessories = accessories;
        }

        public long getBelongtype() {
            return belongtype;
        }

        public void setBelongtype(long belongtype) {
            this.belongtype = belongtype;
        }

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

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public String getIsoutshop() {
            return isoutshop;
        }

        public void setIsoutshop(String isoutshop) {
            this.isoutshop = isoutshop;
        }

        public int getIspackagecost() {
            return ispackagecost;
        }

        public void setIspackagecost(int ispackagecost) {
            this.ispackagecost = ispackagecost;
        }

        public int getIspat() {
            return ispat;
        }

        public void setIspat(int ispat) {
            this.ispat = ispat;
        }

        public String getMaining() {
            return maining;
        }

        public void setMaining(String maining) {
            this.maining = maining;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
