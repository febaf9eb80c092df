/*
 * Holds a purchase-order detail reply: a String status code with info text, a single
 * OrderDetailDTOBean header, and a separate list of OrderDetailGoodsDTOBean lines. Prices,
 * statuses and the address are all kept as Strings, so any arithmetic or status branching happens
 * in callers after parsing. Nothing links the header to its goods lines beyond being in the same
 * reply, and every getter returns the stored reference unchanged.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

/**
 * Purchase order detail. status is a code string; "200" means success.
 */
public class orderDetail {
    /**
     * Compare with "200".equals(status) rather than ==, which tests String identity; written that
     * way round, a null status also yields false instead of throwing.
     */
    private String status;
    private String info;
    /**
     * A single header object, null if absent; the goods lines are not nested inside it but live in
     * orderDetailGoodsDTO.
     */
    private OrderDetailDTOBean orderDetailDTO;
    /**
     * Returned by reference and never copied; null and an empty list are separate states that
     * callers must each handle before iterating.
     */
    private List<OrderDetailGoodsDTOBean> orderDetailGoodsDTO;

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

    public OrderDetailDTOBean getOrderDetailDTO() {
        return orderDetailDTO;
    }

    public void setOrderDetailDTO(OrderDetailDTOBean orderDetailDTO) {
        this.orderDetailDTO = orderDetailDTO;
    }

    public List<OrderDetailGoodsDTOBean> getOrderDetailGoodsDTO() {
        return orderDetailGoodsDTO;
    }

    public void setOrderDetailGoodsDTO(List<OrderDetailGoodsDTOBean> orderDetailGoodsDTO) {
        this.orderDetailGoodsDTO = orderDetailGoodsDTO;
    }

    public static class OrderDetailDTOBean {
        private String orderNo;
        /**
         * Price kept as text, so a sum or comparison needs parsing first, and a malformed value
         * fails at that parse rather than here.
         */
        private String orderPrice;
        /**
         * orderStatus, payStatus and deliveryStauts are free Strings with no allowed set enforced
         * here; deliveryStauts keeps its spelling in the accessors too.
         */
        private String orderStatus;
        private String payStatus;
        private String deliveryStauts;
        private String merchantContacts;
        private String merchantPhone;
        private String receiptAddress;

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

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getDeliveryStauts() {
            return deliveryStauts;
        }

        public void setDeliveryStauts(String deliveryStauts) {
            this.deliveryStauts = deliveryStauts;
        }

        public String getMerchantContacts() {
            return merchantContacts;
        }

        public void setMerchantContacts(String merchantContacts) {
            this.merchantContacts = merchantContacts;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }

        public void setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
        }

        public String getReceiptAddress() {
            return receiptAddress;
        }

        public void setReceiptAddress(String receiptAddress) {
            this.receiptAddress = receiptAddress;
        }
    }

    /**
     * One line of goods in the order, carrying name, image, sku, unit price text and quantity.
     */
    public static class OrderDetailGoodsDTOBean {
        private String goodsName;
        private String goodsImg;
        private String goodsSku;
        /**
         * A String like the header price, so a line total needs parsing: "12.50" with goodsNum 2
         * gives 25.00.
         */
        private String goodsOriginalPrice;
        /**
         * Primitive int, so a line that never sets it reads as 0 and would contribute 0 to any
         * total.
         */
        private int goodsNum;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsSku() {
            return goodsSku;
        }

        public void setGoodsSku(String goodsSku) {
            this.goodsSku = goodsSku;
        }

        public String getGoodsOriginalPrice() {
            return goodsOriginalPrice;
        }

        public void setGoodsOriginalPrice(String goodsOriginalPrice) {
            this.goodsOriginalPrice = goodsOriginalPrice;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }
    }
}
