/*
 * Holds one reply as an int status plus a single DataBean record describing a business: its name,
 * contact and notice text, approval and open states, opening and closing times as text,
 * coordinates, region, address and image paths. Every member is a plain field whose getter returns
 * exactly what its setter last stored. Nothing is validated, derived or shared between instances.
 * An unset int field reads 0, while an unset Long, Double or String field reads null, so callers
 * must tell the two kinds apart before using a value.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class findUserById_services {

    /**
     * Reply-level code, kept apart from DataBean.status; setting one never changes the other, so a
     * reply can hold 1 here while data.status still reads 0.
     */
    private int status;
    /**
     * Null until setData is called, so a chain such as getData().getName() throws
     * NullPointerException on a reply with no data; check it first.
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
     * Static nested, so it can be created on its own without an outer instance. Its field names
     * overlap findUserById_shop.DataBean, but the two are separate types and one cannot be
     * assigned to the other.
     */
    public static class DataBean {

        /**
         * Wrapper type that reads null when never set, whereas an int field such as status reads
         * 0; null here therefore means absent, not id 0.
         */
        private Long id;
        private String name;
        private String wechat;
        private String notice;
        private String info;
        private int status;
        private String idCardNo;
        private Long companyMemberId;
        private int approveStatus;
        private Long categoryid;
        private int openStatus;
        /**
         * Opening and closing times stay raw strings with no parsing or ordering check, so a
         * closetime earlier than opentime is stored as given.
         */
        private String opentime;
        private String closetime;
        /**
         * Nullable Double coordinates; auto-unboxing an unset one, as in double x =
         * getLongitude(), throws NullPointerException.
         */
        private Double longitude;
        private Double latitude;
        private Long regionId;
        private String logoImg;
        /**
         * Four fixed image slots rather than a list; an unused slot stays null, and nothing shifts
         * later images forward to fill a gap.
         */
        private String backImg1;
        private String backImg2;
        private String backImg3;
        private String backImg4;
        private String address;
        /**
         * isgrab and grab are independent ints; each setter touches only its own field, so nothing
         * keeps the two in step.
         */
        private int isgrab;
        /**
         * Stored without a range check, so a negative count is kept as given.
         */
        private int typeCount;
        private String keyword;
        private int grab;
        private String qrcode;
        private Long wifiid;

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

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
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

        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        public Long getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(Long categoryid) {
            this.categoryid = categoryid;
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

        public int getIsgrab() {
            return isgrab;
        }

        public void setIsgrab(int isgrab) {
            this.isgrab = isgrab;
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
    }
}
