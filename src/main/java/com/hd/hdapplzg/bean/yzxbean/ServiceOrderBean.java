/*
 * Wraps an integer status and a list of DataBean rows, one per order, each with an order number,
 * service name, count, purchaser, phone and amount. The class only stores these values and checks
 * none of them.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

/**
 * A page of the service shop's orders (ServerOrderActivity).
 */
public class ServiceOrderBean {
    /**
     * This is a primitive, so it reads 0 until set, and an unset status cannot be told apart from
     * a real 0.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list, or null if setData was never called; iterating a null list throws
     * NullPointerException, while an empty list simply yields no rows.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderSn;
        private String serveName;
        /**
         * Held as an int, so a count that was never set reads 0 rather than null.
         */
        private int num;
        private String purchaser;
        private String phone;
        /**
         * Held as a boxed Double, so it may be null; unboxing a null, as in double a =
         * row.getOrderAmount(), throws NullPointerException.
         */
        private Double orderAmount;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getServeName() {
            return serveName;
        }

        public void setServeName(String serveName) {
            this.serveName = serveName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPurchaser() {
            return purchaser;
        }

        public void setPurchaser(String purchaser) {
            this.purchaser = purchaser;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(Double orderAmount) {
            this.orderAmount = orderAmount;
        }
    }
}
