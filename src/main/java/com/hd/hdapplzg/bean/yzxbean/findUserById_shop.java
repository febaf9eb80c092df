/*
 * Holds one reply as an int status plus a DataBean record of a business. The record carries every
 * field name of findUserById_services.DataBean and adds nickname, domain, phone, bank account
 * strings, counters, ratings, paytype and distributiontype codes and an isactivity flag. All
 * members are plain getter and setter pairs over private fields: a getter returns exactly what its
 * setter last stored, and no value is checked, converted or derived from another. An unset int
 * field reads 0 and an unset Long, Double or String field reads null, so an int 0 cannot be told
 * apart from a missing value.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class findUserById_shop {

    /**
     * Reply-level code, independent of DataBean.status further down, so one can change while the
     * other keeps its old value.
     */
    private int status;
    /**
     * Null until set; check it before chaining into DataBean getters, or getData().getId() throws
     * NullPointerException.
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
     * Static nested record, created without an outer instance. Although it repeats the field names
     * of findUserById_services.DataBean, the two types are unrelated, so values must be copied
     * field by field between them.
     */
    public static class DataBean {

        private Long id;
        private String name;
        /**
         * A second name field alongside name; each has its own setter, and neither falls back to
         * the other when empty.
         */
        private String nickname;
        private String domain;
        private String wechat;
        private String phone;
        private String notice;
        private String info;
        private int status;
        private String idCardNo;
        private Long companyMemberId;
        /**
         * Three separate strings for the bank account; nothing checks that they are all present or
         * belong together, so a partly filled set is stored as given.
         */
        private String bankCardNo;
        private String openingBank;
        private String accountHolder;
        /**
         * viewCount, commentCount and integral are plain ints that are only ever set wholesale;
         * this class never increments them. In caller arithmetic, 2147483647 plus 1 wraps to
         * -2147483648.
         */
        private int viewCount;
        private int isStoreNotice;
        private int integral;
        private int approveStatus;
        /**
         * type and categoryType are int codes kept apart from the nullable Long categoryid, so
         * categoryid can be null while both codes read 0.
         */
        private int type;
        private Long categoryid;
        /**
         * Stored and returned unchanged; this class applies no transformation to it.
         */
        private String paypassword;
        private int openStatus;
        /**
         * Opening and closing times are raw strings; no format or ordering check is made.
         */
        private String opentime;
        private String closetime;
        /**
         * Coordinates are nullable Doubles; unboxing an unset one into a double throws
         * NullPointerException.
         */
        private Double longitude;
        private Double latitude;
        private Long regionId;
        private String logoImg;
        /**
         * backImg is a fifth image slot next to backImg1 to backImg4; each slot has its own
         * accessors, and an unused one stays null.
         */
        private String backImg;
        private String backImg1;
        private String backImg2;
        private String backImg3;
        private String backImg4;
        private String address;
        /**
         * creditLevel is a whole-number int, while the three ratings below are nullable Doubles.
         */
        private int creditLevel;
        /**
         * Each rating reads null when absent. Adding two of them, as in getGoodsDescribe() +
         * getLogisticsDescribe(), unboxes both and throws NullPointerException if either is null,
         * so average them only after null checks.
         */
        private Double goodsDescribe;
        private Double logisticsDescribe;
        private Double serviceAttitude;
        private int commentCount;
        /**
         * isgrab and grab are independent ints; setting one leaves the other as it was.
         */
        private int isgrab;
        private int categoryType;
        private int typeCount;
        private String keyword;
        private int grab;
        /**
         * paytype and distributiontype are unchecked int codes; an unset one reads 0, the same as
         * an explicit 0.
         */
        private int paytype;
        private int distributiontype;
        private String qrcode;
        private Long wifiid;
        /**
         * Unset reads 0, so a missing flag and an explicit 0 look the same.
         */
        private int isactivity;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public Long getCompanyMemberId() {
            return companyMemberId;
        }

        public void setCompanyMemberId(Long companyMemberId) {
            this.companyMemberId = companyMemberId;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public void setOpeningBank(String openingBank) {
            this.openingBank = openingBank;
        }

        public String getAccountHolder() {
            return accountHolder;
        }

        public void setAccountHolder(String accountHolder) {
            this.accountHolder = accountHolder;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getIsStoreNotice() {
            return isStoreNotice;
        }

        public void setIsStoreNotice(int isStoreNotice) {
            this.isStoreNotice = isStoreNotice;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Long getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(Long categoryid) {
            this.categoryid = categoryid;
        }

        public String getPaypassword() {
            return paypassword;
        }

        public void setPaypassword(String paypassword) {
            this.paypassword = paypassword;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public String getOpentime() {
            return opentime;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public String getClosetime() {
            return closetime;
        }

        public void setClosetime(String closetime) {
            this.closetime = closetime;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Long getRegionId() {
            return regionId;
        }

        public void setRegionId(Long regionId) {
            this.regionId = regionId;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public void setLogoImg(String logoImg) {
            this.logoImg = logoImg;
        }

        public String getBackImg() {
            return backImg;
        }

        public void setBackImg(String backImg) {
            this.backImg = backImg;
        }

        public String getBackImg1() {
            return backImg1;
        }

        public void setBackImg1(String backImg1) {
            this.backImg1 = backImg1;
        }

        public String getBackImg2() {
            return backImg2;
        }

        public void setBackImg2(String backImg2) {
            this.backImg2 = backImg2;
        }

        public String getBackImg3() {
            return backImg3;
        }

        public void setBackImg3(String backImg3) {
            this.backImg3 = backImg3;
        }

        public String getBackImg4() {
            return backImg4;
        }

        public void setBackImg4(String backImg4) {
            this.backImg4 = backImg4;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(int creditLevel) {
            this.creditLevel = creditLevel;
        }

        public Double getGoodsDescribe() {
            return goodsDescribe;
        }

        public void setGoodsDescribe(Double goodsDescribe) {
            this.goodsDescribe = goodsDescribe;
        }

        public Double getLogisticsDescribe() {
            return logisticsDescribe;
        }

        public void setLogisticsDescribe(Double logisticsDescribe) {
            this.logisticsDescribe = logisticsDescribe;
        }

        public Double getServiceAttitude() {
            return serviceAttitude;
        }

        public void setServiceAttitude(Double serviceAttitude) {
            this.serviceAttitude = serviceAttitude;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getIsgrab() {
            return isgrab;
        }

        public void setIsgrab(int isgrab) {
            this.isgrab = isgrab;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public int getTypeCount() {
            return typeCount;
        }

        public void setTypeCount(int typeCount) {
            this.typeCount = typeCount;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getGrab() {
            return grab;
        }

        public void setGrab(int grab) {
            this.grab = grab;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public int getDistributiontype() {
            return distributiontype;
        }

        public void setDistributiontype(int distributiontype) {
            this.distributiontype = distributiontype;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public Long getWifiid() {
            return wifiid;
        }

        public void setWifiid(Long wifiid) {
            this.wifiid = wifiid;
        }

        public int getIsactivity() {
            return isactivity;
        }

        public void setIsactivity(int isactivity) {
            this.isactivity = isactivity;
        }
    }
}
