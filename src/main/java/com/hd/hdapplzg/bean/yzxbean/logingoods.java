/*
 * Holds one reply as an int status and a DataBean that groups the account (HdFoodStoreUserBean),
 * its registration record (RegisterBean), a separate registerId and a list of Power entries that
 * hold only ids. Each part is set independently through its setter, so any of them may be null.
 * Nothing keeps registerId equal to register.getId(), or the two regionId fields in step.
 * RegisterBean and Power implement Serializable while DataBean and HdFoodStoreUserBean do not, so
 * only the first two can be passed where Serializable is required.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.io.Serializable;
import java.util.List;

/**
 * Login reply of a food store account.
 */
public class logingoods {
    /**
     * Reply-level code, separate from HdFoodStoreUserBean.status; neither setter touches the
     * other.
     */
    private int status;
    /**
     * Null until set, so getData().getRegister() throws NullPointerException on a reply without
     * data.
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
     * power is non-null only for clerk accounts.
     */
    public static class DataBean {
        /**
         * The account part, null until set and independent of register.
         */
        private HdFoodStoreUserBean hdFoodStoreUser;
        private RegisterBean register;
        /**
         * A standalone id, not read from register; the two can differ, or one can be null while
         * the other is set.
         */
        private Long registerId;
        /**
         * Iterate only after a null check; each Power carries just a Long powerId, which may
         * itself be null.
         */
        private List<Power> power;

        public HdFoodStoreUserBean getHdFoodStoreUser() {
            return hdFoodStoreUser;
        }

        public void setHdFoodStoreUser(HdFoodStoreUserBean hdFoodStoreUser) {
            this.hdFoodStoreUser = hdFoodStoreUser;
        }

        public RegisterBean getRegister() {
            return register;
        }

        public void setRegister(RegisterBean register) {
            this.register = register;
        }

        public Long getRegisterId() {
            return registerId;
        }

        public void setRegisterId(Long registerId) {
            this.registerId = registerId;
        }

        public List<Power> getPower() {
            return power;
        }

        public void setPower(List<Power> power) {
            this.power = power;
        }

        /**
         * Plain account record; its ints read 0 when unset, and every Long and String reads null.
         */
        public static class HdFoodStoreUserBean {
            private Long id;
            private String username;
            private String realname;
            /**
             * phone and mobilePhone are independent strings; neither falls back to the other.
             */
            private String phone;
            private String mobilePhone;
            private String email;
            private String qq;
            private String wechat;
            /**
             * Returned exactly as set; this class never uses it in any computation.
             */
            private String salt;
            /**
             * status and type are unchecked int codes; an unset one reads 0, the same as an
             * explicit 0.
             */
            private int status;
            private int type;
            /**
             * roles is held as a single String, not a collection, and is returned as stored.
             */
            private String roles;
            private String organization;
            /**
             * A nullable Long; unboxing it into a long when unset throws NullPointerException.
             */
            private Long storeId;
            /**
             * This regionId is a separate field from RegisterBean.regionId, and nothing checks
             * that the two agree.
             */
            private Long regionId;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public String getSalt() {
                return salt;
            }

            public void setSalt(String salt) {
                this.salt = salt;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getRoles() {
                return roles;
            }

            public void setRoles(String roles) {
                this.roles = roles;
            }

            public String getOrganization() {
                return organization;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }

            public Long getStoreId() {
                return storeId;
            }

            public void setStoreId(Long storeId) {
                this.storeId = storeId;
            }

            public Long getRegionId() {
                return regionId;
            }

            public void setRegionId(Long regionId) {
                this.regionId = regionId;
            }
        }

        /**
         * The store registration record. staus is the review status (0 under review, 1 approved,
         * 2 rejected with a reason) and stays null when no registration was submitted.
         */
        public static class RegisterBean implements Serializable {
            /**
             * No serialVersionUID is declared for this Serializable class, so the default one
             * derived from the class layout applies; adding or removing a field makes earlier
             * serialized copies unreadable.
             */
            private Long id;
            private Long storeUserid;
            /**
             * Kept as Integer so that absence can be null. Compare with
             * Integer.valueOf(1).equals(getStaus()), because getStaus() == 1 unboxes and throws
             * NullPointerException when staus is null.
             */
            private Integer staus;
            private String storename;
            private String store_username;
            private Long categoryId;
            /**
             * category_type is an int that reads 0 when unset, while categoryId beside it reads
             * null, so the pair can disagree about whether a category is present.
             */
            private int category_type;
            private Long regionId;
            /**
             * adress and linkPhone are stored as given, with no format check.
             */
            private String adress;
            private String linkPhone;
            /**
             * cardno, bankname and accountname are three independent strings; nothing requires
             * them to be filled together.
             */
            private String cardno;
            private String bankname;
            private String accountname;
            /**
             * storepic, license, the three idcard fields and otherAptitude are each a single
             * string slot stored as given; an unset one reads null.
             */
            private String storepic;
            private String license;
            private String idcard_front;
            private String idcard_back;
            private String idcard_hand;
            private String otherAptitude;
            /**
             * reason is only a string slot; this class does not tie it to staus, so it can be set
             * or null whatever the status.
             */
            private String reason;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getStoreUserid() {
                return storeUserid;
            }

            public void setStoreUserid(Long storeUserid) {
                this.storeUserid = storeUserid;
            }

            public Integer getStaus() {
                return staus;
            }

            public void setStaus(Integer staus) {
                this.staus = staus;
            }

            public String getStorename() {
                return storename;
            }

            public void setStorename(String storename) {
                this.storename = storename;
            }

            public String getStore_username() {
                return store_username;
            }

            public void setStore_username(String store_username) {
                this.store_username = store_username;
            }

            public Long getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(Long categoryId) {
                this.categoryId = categoryId;
            }

            public int getCategory_type() {
                return category_type;
            }

            public void setCategory_type(int category_type) {
                this.category_type = category_type;
            }

            public Long getRegionId() {
                return regionId;
            }

            public void setRegionId(Long regionId) {
                this.regionId = regionId;
            }

            public String getAdress() {
                return adress;
            }

            public void setAdress(String adress) {
                this.adress = adress;
            }

            public String getLinkPhone() {
                return linkPhone;
            }

            public void setLinkPhone(String linkPhone) {
                this.linkPhone = linkPhone;
            }

            public String getCardno() {
                return cardno;
            }

            public void setCardno(String cardno) {
                this.cardno = cardno;
            }

            public String getBankname() {
                return bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public String getAccountname() {
                return accountname;
            }

            public void setAccountname(String accountname) {
                this.accountname = accountname;
            }

            public String getStorepic() {
                return storepic;
            }

            public void setStorepic(String storepic) {
                this.storepic = storepic;
            }

            public String getLicense() {
                return license;
            }

            public void setLicense(String license) {
                this.license = license;
            }

            public String getIdcard_front() {
                return idcard_front;
            }

            public void setIdcard_front(String idcard_front) {
                this.idcard_front = idcard_front;
            }

            public String getIdcard_back() {
                return idcard_back;
            }

            public void setIdcard_back(String idcard_back) {
                this.idcard_back = idcard_back;
            }

            public String getIdcard_hand() {
                return idcard_hand;
            }

            public void setIdcard_hand(String idcard_hand) {
                this.idcard_hand = idcard_hand;
            }

            public String getOtherAptitude() {
                return otherAptitude;
            }

            public void setOtherAptitude(String otherAptitude) {
                this.otherAptitude = otherAptitude;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }

        /**
         * Serializable with no serialVersionUID declared; its only field is a nullable Long, so
         * entries with a null powerId can appear inside the list.
         */
        public static class Power implements Serializable {
            private Long powerId;

            public Long getPowerId() {
                return powerId;
            }

            public void setPowerId(Long powerId) {
                this.powerId = powerId;
            }
        }
    }
}
