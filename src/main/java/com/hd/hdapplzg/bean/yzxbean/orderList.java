/*
 * Holds a purchase-order list reply: a String status code with info text, plus a list of
 * OrderListDTOBean summaries. Each summary carries two order identifiers, a price, order and
 * delivery statuses and a goods name, all as Strings. Getters return the stored values unchanged,
 * so callers parse and null-check.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

/**
 * Purchase order list. status is a code string; "200" means success.
 */
public class orderList {
    /**
     * Compare with "200".equals(status), not ==, so a null status yields false instead of a
     * NullPointerException.
     */
    private String status;
    private String info;
    /**
     * Returned by reference without copying; null and empty are distinct and both need handling
     * before iteration.
     */
    private List<OrderListDTOBean> orderListDTO;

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

    public List<OrderListDTOBean> getOrderListDTO() {
        return orderListDTO;
    }

    public void setOrderListDTO(List<OrderListDTOBean> orderListDTO) {
        this.orderListDTO = orderListDTO;
    }

    public static class OrderListDTOBean {
        /**
         * orderCode and orderNo are separate fields; nothing here relates one to the other.
         */
        private String orderCode;
        private String orderNo;
        /**
         * Text rather than a number, so sorting by this String orders "100" before "20"; parse
         * before comparing amounts.
         */
        private String orderPrice;
        private String orderStatus;
        private String deliveryStatus;
        private String goodsName;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(String deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
