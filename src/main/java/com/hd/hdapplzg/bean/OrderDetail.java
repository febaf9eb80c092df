/*
 * Holds a parsed order-detail response: a status code and a data block. The data block carries two
 * order headers, one for a food order and one for a mall order, and two item lists. Cookbook lines
 * pair a dish name with a quantity and price, while plain goods lines carry their own product
 * name. The classes only store values and compute or check nothing. Integer, Long and Double
 * fields can be null, and unboxing such a getter into a primitive throws, while int, long and
 * double fields read 0 when never set.
 */
package com.hd.hdapplzg.bean;

import java.util.List;

public class OrderDetail {

    /**
     * Response status as an int; this class defines no meanings for it, and it reads 0 if never
     * set.
     */
    private int status;
    /**
     * Null until set; callers need to check it before reading the headers or lists.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the two order headers and both item lists; as object references, any of the four may
     * be null.
     */
    public static class DataBean {

        /**
         * Each entry pairs a cookbook, which supplies only a name, with goods that supply the
         * quantity and unit price.
         */
        private List<CookbookVoListBean> cookbookVoList;
        private HdFoodOrderBean hdFoodOrder;
        private MallOrderBean mallOrder;
        /**
         * Unlike cookbook entries, these lines carry the product name next to the quantity and
         * price.
         */
        private List<OrderGoodsListBean> orderGoodsList;

        public List<CookbookVoListBean> getCookbookVoList() {
            return cookbookVoList;
        }

        public void setCookbookVoList(List<CookbookVoListBean> cookbookVoList) {
            this.cookbookVoList = cookbookVoList;
        }

        public HdFoodOrderBean getHdFoodOrder() {
            return hdFoodOrder;
        }

        public void setHdFoodOrder(HdFoodOrderBean hdFoodOrder) {
            this.hdFoodOrder = hdFoodOrder;
        }

        public MallOrderBean getMallOrder() {
            return mallOrder;
        }

        public void setMallOrder(MallOrderBean mallOrder) {
            this.mallOrder = mallOrder;
        }

        public List<OrderGoodsListBean> getOrderGoodsList() {
            return orderGoodsList;
        }

        public void setOrderGoodsList(List<OrderGoodsListBean> orderGoodsList) {
            this.orderGoodsList = orderGoodsList;
        }

        /**
         * Both inner objects can be null, so reading the name or the quantity takes two null
         * checks.
         */
        public static class CookbookVoListBean {

            private CookbookBean cookbook;
            private GoodsBean goods;

            public CookbookBean getCookbook() {
                return cookbook;
            }

            public void setCookbook(CookbookBean cookbook) {
                this.cookbook = cookbook;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public static class CookbookBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class GoodsBean {

                /**
                 * Quantity and price are primitives, so a missing value reads 0 rather than null.
                 */
                private int goodsNum;
                private double price;

                public int getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }
        }

        /**
         * Header of a food order; unlike the mall header, it has room, person and time fields for
         * an appointment, a package cost and a purchaser phone.
         */
        public static class HdFoodOrderBean {

            private String address;
            /**
             * Primitive ints, so both read 0 when unset.
             */
            private int appointPerson;
            private int appointRoom;
            /**
             * Boxed, unlike createTime, so it can be null, and unboxing a null appointTime into a
             * long throws.
             */
            private Long appointTime;
            /**
             * Primitive, so it always has a value and reads 0 if never set; this class fixes no
             * unit for it.
             */
            private long createTime;
            /**
             * The favorable amount, order amount and package cost are Double and may be null, so
             * check each before doing arithmetic with it.
             */
            private Double favorableAmount;
            /**
             * isByself and paytype are Integer and may be null; comparing them with == against an
             * int unboxes them and throws on null.
             */
            private Integer isByself;
            private Double orderAmount;
            /**
             * Primitive, so an unset order type reads 0.
             */
            private int orderType;
            private Double packageCost;
            private Integer paytype;
            /**
             * Purchaser name and phone are plain strings and may be null.
             */
            private String purchaser;
            private String purchaserPhone;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getAppointPerson() {
                return appointPerson;
            }

            public void setAppointPerson(int appointPerson) {
                this.appointPerson = appointPerson;
            }

            public int getAppointRoom() {
                return appointRoom;
            }

            public void setAppointRoom(int appointRoom) {
                this.appointRoom = appointRoom;
            }

            public Long getAppointTime() {
                return appointTime;
            }

            public void setAppointTime(Long appointTime) {
                this.appointTime = appointTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Double getFavorableAmount() {
                return favorableAmount;
            }

            public void setFavorableAmount(Double favorableAmount) {
                this.favorableAmount = favorableAmount;
            }

            public Integer getIsByself() {
                return isByself;
            }

            public void setIsByself(Integer isByself) {
                this.isByself = isByself;
            }

            public Double getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(Double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public Double getPackageCost() {
                return packageCost;
            }

            public void setPackageCost(Double packageCost) {
                this.packageCost = packageCost;
            }

            public Integer getPaytype() {
                return paytype;
            }

            public void setPaytype(Integer paytype) {
                this.paytype = paytype;
            }

            public String getPurchaser() {
                return purchaser;
            }

            public void setPurchaser(String purchaser) {
                this.purchaser = purchaser;
            }

            public String getPurchaserPhone() {
                return purchaserPhone;
            }

            public void setPurchaserPhone(String purchaserPhone) {
                this.purchaserPhone = purchaserPhone;
            }
        }

        /**
         * Header of a mall order: the same address, amounts, pay type and purchaser, plus byway,
         * with the phone kept under phone instead of purchaserPhone.
         */
        public static class MallOrderBean {

            private String address;
            /**
             * Boxed and may be null, like paytype.
             */
            private Integer byway;
            /**
             * Same rule as the food header: primitive, so never null.
             */
            private long createTime;
            private Double favorableAmount;
            /**
             * Both amounts are Double and can be null.
             */
            private Double orderAmount;
            private Integer paytype;
            private String phone;
            private String purchaser;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Integer getByway() {
                return byway;
            }

            public void setByway(Integer byway) {
                this.byway = byway;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Double getFavorableAmount() {
                return favorableAmount;
            }

            public void setFavorableAmount(Double favorableAmount) {
                this.favorableAmount = favorableAmount;
            }

            public Double getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(Double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public Integer getPaytype() {
                return paytype;
            }

            public void setPaytype(Integer paytype) {
                this.paytype = paytype;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPurchaser() {
                return purchaser;
            }

            public void setPurchaser(String purchaser) {
                this.purchaser = purchaser;
            }
        }

        /**
         * One plain goods line; the name sits here, so no nested lookup is needed.
         */
        public static class OrderGoodsListBean {

            /**
             * Primitives read 0 when unset, while productName may be null.
             */
            private int goodsNum;
            private double price;
            private String productName;

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }
        }
    }
}
