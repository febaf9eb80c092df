/*
 * Plain data holder for a list of shop orders: a top-level int status and a list of entries. Each
 * entry pairs one order header (HdMallOrderBean) with its goods lines (MgVoListBean, each pointing
 * at a MallGoodsBean) and a separate send cost. Nothing is computed or checked, so every getter
 * returns exactly what was last set, or the field default if nothing was. Primitive fields start
 * at 0 and boxed ones at null, so Long and Double values need a null check before unboxing. Lists
 * are stored and returned by reference, so changing a returned list changes the bean.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class shopOrder {
    /**
     * An int, so it reads 0 when never set and cannot be told apart from an explicit 0.
     */
    private int status;
    /**
     * Null until setData is called, so callers have to handle both a null list and an empty one.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order as a unit: header, goods lines and send cost are independent fields, and nothing
     * here ties their contents together.
     */
    public static class DataBean {
        private HdMallOrderBean hdMallOrder;
        private List<MgVoListBean> mgVoList;
        /**
         * Boxed, so null when absent; unboxing it into a double without a check throws
         * NullPointerException.
         */
        private Double sendcost;

        public HdMallOrderBean getHdMallOrder() {
            return hdMallOrder;
        }

        public void setHdMallOrder(HdMallOrderBean hdMallOrder) {
            this.hdMallOrder = hdMallOrder;
        }

        public List<MgVoListBean> getMgVoList() {
            return mgVoList;
        }

        public void setMgVoList(List<MgVoListBean> mgVoList) {
            this.mgVoList = mgVoList;
        }

        public Double getSendcost() {
            return sendcost;
        }

        public void setSendcost(Double sendcost) {
            this.sendcost = sendcost;
        }

        /**
         * createTime is in epoch milliseconds.
         */
        public static class HdMallOrderBean {
            /**
             * The Long ids and the Double amounts below may be null, while the int fields fall
             * back to 0.
             */
            private Long id;
            private String orderSn;
            private Long memberId;
            /**
             * The four int fields (orderStatus, paytype, byway, numtotal) default to 0, so a
             * missing value reads as 0; the code gives their values no meaning.
             */
            private int orderStatus;
            private int paytype;
            private int byway;
            private Long paymentId;
            /**
             * goodsAmount, orderAmount and favorableAmount are stored separately; no method
             * derives one from the others.
             */
            private Double goodsAmount;
            private Double orderAmount;
            private Double favorableAmount;
            /**
             * Boxed, so null when absent; convert it to a date only after a null check.
             */
            private Long createTime;
            private int numtotal;
            /**
             * The address is kept as four separate strings that are neither joined nor checked
             * here.
             */
            private String province;
            private String city;
            private String district;
            private String address;
            private String purchaser;
            private String phone;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public Long getMemberId() {
                return memberId;
            }

            public void setMemberId(Long memberId) {
                this.memberId = memberId;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public int getPaytype() {
                return paytype;
            }

            public void setPaytype(int paytype) {
                this.paytype = paytype;
            }

            public int getByway() {
                return byway;
            }

            public void setByway(int byway) {
                this.byway = byway;
            }

            public Long getPaymentId() {
                return paymentId;
            }

            public void setPaymentId(Long paymentId) {
                this.paymentId = paymentId;
            }

            public Double getGoodsAmount() {
                return goodsAmount;
            }

            public void setGoodsAmount(Double goodsAmount) {
                this.goodsAmount = goodsAmount;
            }

            public Double getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(Double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public Double getFavorableAmount() {
                return favorableAmount;
            }

            public void setFavorableAmount(Double favorableAmount) {
                this.favorableAmount = favorableAmount;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public int getNumtotal() {
                return numtotal;
            }

            public void setNumtotal(int numtotal) {
                this.numtotal = numtotal;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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
        }

        /**
         * One goods line of an order: quantity, spec text and price, plus the goods record it
         * refers to.
         */
        public static class MgVoListBean {
            private MallGoodsBean mallGoods;
            /**
             * An int quantity, 0 when never set.
             */
            private int num;
            private String goodsSpec;
            /**
             * Boxed price, null when absent, unlike the int num above.
             */
            private Double platformPrice;

            public MallGoodsBean getMallGoods() {
                return mallGoods;
            }

            public void setMallGoods(MallGoodsBean mallGoods) {
                this.mallGoods = mallGoods;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getGoodsSpec() {
                return goodsSpec;
            }

            public void setGoodsSpec(String goodsSpec) {
                this.goodsSpec = goodsSpec;
            }

            public Double getPlatformPrice() {
                return platformPrice;
            }

            public void setPlatformPrice(Double platformPrice) {
                this.platformPrice = platformPrice;
            }

            /**
             * Minimal goods reference carrying only an id, a name and the primary image string.
             */
            public static class MallGoodsBean {
                private Long id;
                private String name;
                private String primaryImage;

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPrimaryImage() {
                    return primaryImage;
                }

                public void setPrimaryImage(String primaryImage) {
                    this.primaryImage = primaryImage;
                }
            }
        }
    }
}
