/*
 * Holds an int status and one DataBean with a company member id, a logo image string and a name.
 */
package com.hd.hdapplzg.bean.zqbean;

public class BUserInfo {

    private int status;
    /**
     * Null until set, so getData().getName() on an unset bean throws NullPointerException.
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

    public static class DataBean {

        /**
         * Boxed, so it may be null, unlike the int status of the outer bean.
         */
        private Long companyMemberId;
        private String logoImg;
        private String name;

        public Long getCompanyMemberId() {
            return companyMemberId;
        }

        public void setCompanyMemberId(Long companyMemberId) {
            this.companyMemberId = companyMemberId;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public void setLogoImg(String logoImg) {
            this.logoImg = logoImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
