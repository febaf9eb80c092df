/*
 * Wraps an integer status and a list of address entries. Each entry carries an id, a storeid, a
 * contact name, a phone, the address text and an isDefault flag. Only the entry type implements
 * Serializable, so a single entry can go through Java serialization while the wrapper cannot.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.io.Serializable;
import java.util.List;

public class findAddressList {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The ids are boxed Longs and may be null; compare them with equals, since two separately
         * created Long objects for 1000 are not == outside the small cached range.
         */
        private Long id;
        private Long storeid;
        private String name;
        private String phone;
        private String address;
        /**
         * This is a primitive int, so it defaults to 0, and nothing here limits it to particular
         * values.
         */
        private int isDefault;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getStoreid() {
            return storeid;
        }

        public void setStoreid(Long storeid) {
            this.storeid = storeid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
