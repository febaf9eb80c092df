/*
 * Maps a food-order listing as nested plain holders: a top-level status, a PageBean with one
 * prePage number, and a list of DataBean entries. Each entry bundles one order header
 * (HdFoodOrderBean), a store cost pair (HdFoodStoreoperateBean), an int packageCost and a list of
 * item lines. Each item line pairs a CookbookBean describing the dish with a GoodsBean describing
 * that dish within the order. No class computes, validates or links anything, and every getter
 * returns the stored value or reference, so totals and cross-checks fall to whoever reads the
 * data.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class findFoodOrder {

    /**
     * This is a primitive, so it reads 0 until set, and a 0 cannot be told apart from a status
     * that was never supplied.
     */
    private int status;
    /**
     * This is null until setPage is called, so getPage().getPrePage() throws NullPointerException
     * when no page was set.
     */
    private PageBean page;
    /**
     * Returns the list itself, not a copy, and it is null until set; only a null list throws when
     * iterated, while an empty one yields no entries.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class PageBean {

        /**
         * This is the only paging value kept here; it is a plain int, and nothing checks that it
         * is positive.
         */
        private int prePage;

        public int getPrePage() {
            return prePage;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }
    }

    public static class DataBean {

        /**
         * Held as an int, while the store's opepackagecost is a Double, so a fractional value
         * cannot be stored here; for example, (int) 2.5 becomes 2 before setPackageCost can take
         * it.
         */
        private int packageCost;
        /**
         * The single order header for this entry; it is null until set, so chained getters on it
         * need a null check first.
         */
        private HdFoodOrderBean hdFoodOrder;
        /**
         * Holds the two store cost values for this entry, and it is null until
         * setHdFoodStoreoperate is called.
         */
        private HdFoodStoreoperateBean hdFoodStoreoperate;
        /**
         * The item lines of this entry, kept in the list's own order; each element pairs a dish
         * description with its per-order goods data.
         */
        private List<CookbookVoListBean> cookbookVoList;

        public int getPackageCost() {
            return packageCost;
        }

        public void setPackageCost(int packageCost) {
            this.packageCost = packageCost;
        }

        public HdFoodOrderBean getHdFoodOrder() {
            return hdFoodOrder;
        }

        public void setHdFoodOrder(HdFoodOrderBean hdFoodOrder) {
            this.hdFoodOrder = hdFoodOrder;
        }

        public HdFoodStoreoperateBean getHdFoodStoreoperate() {
            return hdFoodStoreoperate;
        }

        public void setHdFoodStoreoperate(HdFoodStoreoperateBean hdFoodStoreoperate) {
            this.hdFoodStoreoperate = hdFoodStoreoperate;
        }

        public List<CookbookVoListBean> getCookbookVoList() {
            return cookbookVoList;
        }

        public void setCookbookVoList(List<CookbookVoListBean> cookbookVoList) {
            this.cookbookVoList = cookbookVoList;
        }

        /**
         * Order header fields mix boxed and primitive types: the Long and Double fields may be
         * null, and the int fields read 0 when unset.
         */
        public static class HdFoodOrderBean {

            /**
             * Held as a boxed Long; compare ids with equals, because == on two separately created
             * Long values of 1000 is false.
             */
            private Long id;
            private String orderSn;
            /**
             * orderStatus, orderType and paytype are int codes; this class neither restricts nor
             * names their values.
             */
            private int orderStatus;
            private int orderType;
            private int paytype;
            /**
             * isByself, appointPerson and appointRoom are plain ints with no range check, so even
             * negative values pass through their setters unchanged.
             */
            private int isByself;
            private int appointPerson;
            private int appointRoom;
            /**
             * appointTime and createTime are Longs that may be null; they are stored as numbers
             * with no conversion or time-zone handling here.
             */
            private Long appointTime;
            private Long createTime;
            /**
             * paymentId and memberId are boxed Long ids, and nothing checks them against any other
             * field of this class.
             */
            private Long paymentId;
            private Long memberId;
            /**
             * The four amounts are Doubles, so each may be null and unboxing a null throws
             * NullPointerException. Sums of doubles also carry binary rounding: for example, 0.1 +
             * 0.2 gives 0.30000000000000004, so format the result before showing it.
             */
            private Double goodsAmount;
            /**
             * Stored exactly as given; this class never computes it from goodsAmount,
             * logisticsAmount or favorableAmount.
             */
            private Double orderAmount;
            private Double logisticsAmount;
            private Double favorableAmount;
            private String orderPost;
            /**
             * An int count kept alongside the item list; nothing here keeps it equal to the sum of
             * the goodsNum values in cookbookVoList.
             */
            private int numtotal;
            /**
             * province, city, district and address are separate strings with no joining or
             * trimming. A null among them turns into the text "null" in plain string
             * concatenation, so "null" + "Main St" gives "nullMain St".
             */
            private String province;
            private String city;
            private String district;
            private String address;
            /**
             * purchaser and purchaserPhone are free text; because the phone is a String, its
             * leading zeros and symbols stay exactly as set.
             */
            private String purchaser;
            private String purchaserPhone;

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

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public int getPaytype() {
                return paytype;
            }

            public void setPaytype(int paytype) {
                this.paytype = paytype;
            }

            public int getIsByself() {
                return isByself;
            }

            public void setIsByself(int isByself) {
                this.isByself = isByself;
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

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Long getPaymentId() {
                return paymentId;
            }

            public void setPaymentId(Long paymentId) {
                this.paymentId = paymentId;
            }

            public Long getMemberId() {
                return memberId;
            }

            public void setMemberId(Long memberId) {
                this.memberId = memberId;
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

            public Double getLogisticsAmount() {
                return logisticsAmount;
            }

            public void setLogisticsAmount(Double logisticsAmount) {
                this.logisticsAmount = logisticsAmount;
            }

            public Double getFavorableAmount() {
                return favorableAmount;
            }

            public void setFavorableAmount(Double favorableAmount) {
                this.favorableAmount = favorableAmount;
            }

            public String getOrderPost() {
                return orderPost;
            }

            public void setOrderPost(String orderPost) {
                this.orderPost = orderPost;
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

            public String getPurchaserPhone() {
                return purchaserPhone;
            }

            public void setPurchaserPhone(String purchaserPhone) {
                this.purchaserPhone = purchaserPhone;
            }
        }

        /**
         * Holds two Double cost values; either may be null, so a sum such as opesendcost +
         * opepackagecost throws NullPointerException unless both are set.
         */
        public static class HdFoodStoreoperateBean {

            private Double opesendcost;
            private Double opepackagecost;

            public Double getOpesendcost() {
                return opesendcost;
            }

            public void setOpesendcost(Double opesendcost) {
                this.opesendcost = opesendcost;
            }

            public Double getOpepackagecost() {
                return opepackagecost;
            }

            public void setOpepackagecost(Double opepackagecost) {
                this.opepackagecost = opepackagecost;
            }
        }

        /**
         * One item line: a CookbookBean and a GoodsBean side by side, either of which is null
         * until its setter runs.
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

            /**
             * Dish fields; the text fields are stored as given, and price is a Double that may be
             * null.
             */
            public static class CookbookBean {

                private String name;
                private String cuisine;
                private String maining;
                private String makemethod;
                private String accessories;
                /**
                 * A separate value from GoodsBean.price on the same line; nothing here keeps the
                 * two equal.
                 */
                private Double price;
                /**
                 * status and isoutshop are Strings, unlike the int flags around them, so compare
                 * them with equals, not ==.
                 */
                private String status;
                private String isoutshop;
                /**
                 * An int that reads 0 when unset, so items that were never given a sort value all
                 * tie at 0.
                 */
                private int sort;
                /**
                 * Held as a boxed Long, so it may be null.
                 */
                private Long belongtype;
                /**
                 * An int flag with no fixed set of values here; packageCost on the enclosing
                 * DataBean is stored separately and is not derived from it.
                 */
                private int ispackagecost;
                /**
                 * Stored exactly as set; no base path or prefix is added here.
                 */
                private String imgpath;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCuisine() {
                    return cuisine;
                }

                public void setCuisine(String cuisine) {
                    this.cuisine = cuisine;
                }

                public String getMaining() {
                    return maining;
                }

                public void setMaining(String maining) {
                    this.maining = maining;
                }

                public String getMakemethod() {
                    return makemethod;
                }

                public void setMakemethod(String makemethod) {
                    this.makemethod = makemethod;
                }

                public String getAccessories() {
                    return accessories;
                }

                public void setAccessories(String accessories) {
                    this.accessories = accessories;
                }

                public Double getPrice() {
                    return price;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getIsoutshop() {
                    return isoutshop;
                }

                public void setIsoutshop(String isoutshop) {
                    this.isoutshop = isoutshop;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public Long getBelongtype() {
                    return belongtype;
                }

                public void setBelongtype(Long belongtype) {
                    this.belongtype = belongtype;
                }

                public int getIspackagecost() {
                    return ispackagecost;
                }

                public void setIspackagecost(int ispackagecost) {
                    this.ispackagecost = ispackagecost;
                }

                public String getImgpath() {
                    return imgpath;
                }

                public void setImgpath(String imgpath) {
                    this.imgpath = imgpath;
                }
            }

            /**
             * Per-order data for one item line; the int fields default to 0, and orderId and price
             * default to null when unset.
             */
            public static class GoodsBean {

                /**
                 * Never checked against the HdFoodOrderBean id of the enclosing entry.
                 */
                private Long orderId;
                /**
                 * A quantity held as an int. A line total such as goodsNum * price, for example 3
                 * * 12.5 = 37.5, unboxes price and throws NullPointerException when price is null.
                 */
                private int goodsNum;
                private int isEvaluation;
                private String goodsSpec;
                /**
                 * refundStatus, commentStatus and isEvaluation are independent ints; nothing here
                 * keeps them consistent with one another.
                 */
                private int refundStatus;
                private int commentStatus;
                private Double price;

                public Long getOrderId() {
                    return orderId;
                }

                public void setOrderId(Long orderId) {
                    this.orderId = orderId;
                }

                public int getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public int getIsEvaluation() {
                    return isEvaluation;
                }

                public void setIsEvaluation(int isEvaluation) {
                    this.isEvaluation = isEvaluation;
                }

                public String getGoodsSpec() {
                    return goodsSpec;
                }

                public void setGoodsSpec(String goodsSpec) {
                    this.goodsSpec = goodsSpec;
                }

                public int getRefundStatus() {
                    return refundStatus;
                }

                public void setRefundStatus(int refundStatus) {
                    this.refundStatus = refundStatus;
                }

                public int getCommentStatus() {
                    return commentStatus;
                }

                public void setCommentStatus(int commentStatus) {
                    this.commentStatus = commentStatus;
                }

                public Double getPrice() {
                    return price;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }
            }
        }
    }
}
