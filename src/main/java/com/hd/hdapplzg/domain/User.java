/*
 * Holds the merchant's account, store and payment profile as one mutable bean. The fields fall
 * into groups: identity and login, store location and images, status flags, contact and
 * verification data, ratings and opening hours. Many fields have only setters, so within this
 * class they are stored but never read back. category, shopId and shopName have only getters, so
 * nothing in this class assigns them and they stay null.
 */
package com.hd.hdapplzg.domain;

/**
 * The logged-in merchant, kept by AppContext. Its fields are copied by hand from the login and
 * store-info replies.
 */
public class User {

    /**
     * id, store_id and region_id are boxed Longs: they are null until set, and unboxing one into a
     * long while it is null throws NullPointerException.
     */
    private Long id;
    private Long store_id;
    private Long region_id;
    /**
     * category_type and shop_type are primitive ints, so an unset value reads as 0, just like a
     * stored 0.
     */
    private int category_type;
    private int shop_type;
    /**
     * phone, phones and mobilePhone are three separate fields; nothing here keeps them in step, so
     * each must be set on its own.
     */
    private String phone;
    /**
     * password has both accessors and is returned exactly as it was stored.
     */
    private String password;
    private String phones;
    private String username;
    private String name;
    private String address;
    /**
     * latitude and longitude are boxed Doubles and stay null until set; callers that unbox them
     * must check first.
     */
    private Double latitude;
    private Double longitude;
    /**
     * logo_img, back_img1 to back_img4 and back_img are separate strings; back_img has only a
     * setter, while the numbered ones have both accessors.
     */
    private String logo_img;
    private String back_img1;
    private String back_img2;
    private String back_img3;
    private String back_img4;
    /**
     * open_status, isgrab, grab and isactivity are int flags with both accessors; their values are
     * not range-checked, so any int is kept.
     */
    private int open_status;
    private int isgrab;
    private int grab;
    private int isactivity;
    private int integral;
    private String email;
    private String realName;
    private String mobilePhone;
    private String qq;
    private String info;
    private String qrcode;
    /**
     * The field itself is named getImgurl, so its accessors come out as getGetImgurl and
     * setGetImgurl, and a bean mapper matches them under the property name getImgurl.
     */
    private String getImgurl;
    /**
     * category is a boxed Integer with a getter but no setter, so getCategory returns null unless
     * the field is assigned some other way, and unboxing that result throws.
     */
    private Integer category;
    /**
     * shopId and shopName, like category, have getters only; shopId is a separate field from
     * store_id, and the two are never synced here.
     */
    private Long shopId;
    private String shopName;
    /**
     * The fields from stype through wifiid are write-only in this class: their setters store the
     * value and nothing here reads it back. The exceptions are nickname and domain, which have
     * getters.
     */
    private int stype;
    private int isboss;
    private int status;
    /**
     * status and statusss are separate int fields, each with only a setter.
     */
    private int statusss;
    private int type;
    private String salt;
    private String credentialsSalt;
    private String roles;
    private String organization;
    /**
     * organization is a String and organization_id a Long; nothing here keeps the name and the id
     * consistent.
     */
    private Long organization_id;
    private Long registerId;
    /**
     * wechat and wechats are two separate strings, each with only a setter.
     */
    private String wechat;
    private String wechats;
    private String nickname;
    private String domain;
    private String notice;
    private String keyword;
    /**
     * id_card_no, bank_card_no, opening_bank and account_holder are plain strings with setters
     * only; no format check is applied to them.
     */
    private String id_card_no;
    private Long company_member_id;
    private String bank_card_no;
    private String opening_bank;
    private String account_holder;
    private String paypassword;
    /**
     * view_count, comment_count and type_count default to 0 and accept negative values, since
     * nothing checks the sign.
     */
    private int view_count;
    private int is_store_notice;
    private int approve_status;
    /**
     * categoryid is a separate Long from the Integer category; setCategoryid writes only
     * categoryid, so getCategory is unaffected by it.
     */
    private Long categoryid;
    private int credit_level;
    private int comment_count;
    private int type_count;
    /**
     * goods_describe, logistics_describe and service_attitude are boxed Doubles, so, unlike the
     * int counters above them, they can hold null.
     */
    private Double goods_describe;
    private Double logistics_describe;
    private Double service_attitude;
    /**
     * opentime, closetime, opentimew and closetimew are raw strings; no time parsing or ordering
     * check is done, so a close time earlier than the open time is stored as is.
     */
    private String opentime;
    private String closetime;
    private String opentimew;
    private String closetimew;
    /**
     * isallday is an int, not a boolean, so any value is accepted and stored.
     */
    private int isallday;
    private String back_img;
    /**
     * paytype and distributiontype are ints stored as given; this class defines no allowed values
     * for them.
     */
    private int paytype;
    private int distributiontype;
    /**
     * wifiid is a boxed Long that stays null until setWifiid is called.
     */
    private Long wifiid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStore_id() {
        return store_id;
    }

    public void setStore_id(Long store_id) {
        this.store_id = store_id;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    public int getCategory_type() {
        return category_type;
    }

    public void setCategory_type(int category_type) {
        this.category_type = category_type;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getLogo_img() {
        return logo_img;
    }

    public void setLogo_img(String logo_img) {
        this.logo_img = logo_img;
    }

    public String getBack_img1() {
        return back_img1;
    }

    public void setBack_img1(String back_img1) {
        this.back_img1 = back_img1;
    }

    public String getBack_img2() {
        return back_img2;
    }

    public void setBack_img2(String back_img2) {
        this.back_img2 = back_img2;
    }

    public String getBack_img3() {
        return back_img3;
    }

    public void setBack_img3(String back_img3) {
        this.back_img3 = back_img3;
    }

    public String getBack_img4() {
        return back_img4;
    }

    public void setBack_img4(String back_img4) {
        this.back_img4 = back_img4;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public int getIsgrab() {
        return isgrab;
    }

    public void setIsgrab(int isgrab) {
        this.isgrab = isgrab;
    }

    public int getGrab() {
        return grab;
    }

    public void setGrab(int grab) {
        this.grab = grab;
    }

    public int getIsactivity() {
        return isactivity;
    }

    public void setIsactivity(int isactivity) {
        this.isactivity = isactivity;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getGetImgurl() {
        return getImgurl;
    }

    public void setGetImgurl(String getImgurl) {
        this.getImgurl = getImgurl;
    }

    public Integer getCategory() {
        return category;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setIsboss(int isboss) {
        this.isboss = isboss;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusss(int statusss) {
        this.statusss = statusss;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setCredentialsSalt(String credentialsSalt) {
        this.credentialsSalt = credentialsSalt;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setOrganization_id(Long organization_id) {
        this.organization_id = organization_id;
    }

    public void setRegisterId(Long registerId) {
        this.registerId = registerId;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWechats(String wechats) {
        this.wechats = wechats;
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

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public void setCompany_member_id(Long company_member_id) {
        this.company_member_id = company_member_id;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public void setOpening_bank(String opening_bank) {
        this.opening_bank = opening_bank;
    }

    public void setAccount_holder(String account_holder) {
        this.account_holder = account_holder;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public void setIs_store_notice(int is_store_notice) {
        this.is_store_notice = is_store_notice;
    }

    public void setApprove_status(int approve_status) {
        this.approve_status = approve_status;
    }

    public void setCategoryid(Long categoryid) {
        this.categoryid = categoryid;
    }

    public void setCredit_level(int credit_level) {
        this.credit_level = credit_level;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setType_count(int type_count) {
        this.type_count = type_count;
    }

    public void setGoods_describe(Double goods_describe) {
        this.goods_describe = goods_describe;
    }

    public void setLogistics_describe(Double logistics_describe) {
        this.logistics_describe = logistics_describe;
    }

    public void setService_attitude(Double service_attitude) {
        this.service_attitude = service_attitude;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public void setClosetime(String closetime) {
        this.closetime = closetime;
    }

    public void setOpentimew(String opentimew) {
        this.opentimew = opentimew;
    }

    public void setClosetimew(String closetimew) {
        this.closetimew = closetimew;
    }

    public void setIsallday(int isallday) {
        this.isallday = isallday;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setDistributiontype(int distributiontype) {
        this.distributiontype = distributiontype;
    }

    public void setWifiid(Long wifiid) {
        this.wifiid = wifiid;
    }
}
