/*
 * Holds one server reply as a plain getter and setter object: an int status, a String msg, untyped
 * page and url values, and a nested DataBean record. Whatever fills it, whether a JSON mapper or a
 * caller, goes through the setters, and readers go through the getters. Nothing is checked or
 * derived, so each getter returns the last value set, or the Java default (0 for int, null for
 * references) if none was set. The nested record mixes boxed Long fields, one primitive int and
 * many Object fields, so an absent value looks different depending on the field's type.
 */
package com.hd.hdapplzg.bean.zqbean;

public class GetRegistUserIdBean {

    /**
     * Primitive int, so it reads 0 until set, and an unset status cannot be told apart from a real
     * 0.
     */
    private int status;
    private String msg;
    /**
     * Declared as Object, so any value can be stored here and in url, and a reader must cast or
     * convert it.
     */
    private Object page;
    /**
     * Null until set; the getter returns this same instance, so changes made through it are seen
     * by every holder of this bean.
     */
    private DataBean data;
    private Object url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    /**
     * Static nested class, so a DataBean can be created and filled without any outer
     * GetRegistUserIdBean instance.
     */
    public static class DataBean {

        /**
         * id, regionId, storeUserid and createTime are boxed Long, so each stays null until it is
         * set.
         */
        private Long id;
        private Long regionId;
        /**
         * This and the other Object fields carry no declared type; any value can be stored, and
         * readers must cast it themselves.
         */
        private Object storename;
        private Object store_username;
        private Object storepic;
        private Object categoryId;
        private Object phonenum;
        private Object adress;
        private Object cardno;
        private Object bankname;
        private Object accountname;
        private Long storeUserid;
        private Object staus;
        private Long createTime;
        private Object longitude;
        private Object latitude;
        private Object reason;
        /**
         * Primitive int, so it reads 0 until set, unlike the Long fields, which read null.
         */
        private int category_type;
        private Object license;
        private Object idcard_front;
        private Object idcard_back;
        private Object idcard_hand;
        private Object otherAptitude;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getRegionId() {
            return regionId;
        }

        public void setRegionId(Long regionId) {
            this.regionId = regionId;
        }

        public Object getStorename() {
            return storename;
        }

        public void setStorename(Object storename) {
            this.storename = storename;
        }

        public Object getStore_username() {
            return store_username;
        }

        public void setStore_username(Object store_username) {
            this.store_username = store_username;
        }

        public Object getStorepic() {
            return storepic;
        }

        public void setStorepic(Object storepic) {
            this.storepic = storepic;
        }

        public Object getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Object categoryId) {
            this.categoryId = categoryId;
        }

        public Object getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(Object phonenum) {
            this.phonenum = phonenum;
        }

        public Object getAdress() {
            return adress;
        }

        public void setAdress(Object adress) {
            this.adress = adress;
        }

        public Object getCardno() {
            return cardno;
        }

        public void setCardno(Object cardno) {
            this.cardno = cardno;
        }

        public Object getBankname() {
            return bankname;
        }

        public void setBankname(Object bankname) {
            this.bankname = bankname;
        }

        public Object getAccountname() {
            return accountname;
        }

        public void setAccountname(Object accountname) {
            this.accountname = accountname;
        }

        /**
         * Returns primitive long by unboxing the Long field, so storeUserid must be set before
         * this is called, because a null Long cannot be unboxed.
         */
        public long getStoreUserid() {
            return storeUserid;
        }

        /**
         * Takes primitive long and autoboxes it into the Long field, so this setter can never
         * store null.
         */
        public void setStoreUserid(long storeUserid) {
            this.storeUserid = storeUserid;
        }

        public Object getStaus() {
            return staus;
        }

        public void setStaus(Object staus) {
            this.staus = staus;
        }

        /**
         * Unboxes createTime the same way as getStoreUserid, so the field must hold a value before
         * this is read.
         */
        public long getCreateTime() {
            return createTime;
        }

        /**
         * Autoboxes the primitive argument, so createTime cannot be reset to null through this
         * setter.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getReason() {
            return reason;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }

        public int getCategory_type() {
            return category_type;
        }

        public void setCategory_type(int category_type) {
            this.category_type = category_type;
        }

        public Object getLicense() {
            return license;
        }

        public void setLicense(Object license) {
            this.license = license;
        }

        public Object getIdcard_front() {
            return idcard_front;
        }

        public void setIdcard_front(Object idcard_front) {
            this.idcard_front = idcard_front;
        }

        public Object getIdcard_back() {
            return idcard_back;
        }

        public void setIdcard_back(Object idcard_back) {
            this.idcard_back = idcard_back;
        }

        public Object getIdcard_hand() {
            return idcard_hand;
        }

        public void setIdcard_hand(Object idcard_hand) {
            this.idcard_hand = idcard_hand;
        }

        public Object getOtherAptitude() {
            return otherAptitude;
        }

        public void setOtherAptitude(Object otherAptitude) {
            this.otherAptitude = otherAptitude;
        }
    }
}
