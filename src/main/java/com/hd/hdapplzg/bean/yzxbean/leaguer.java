/*
 * Holds one reply as an int status and a list of DataBean entries, each with an id, name, phone
 * and headpath.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.io.Serializable;
import java.util.List;

public class leaguer {
    private int status;
    /**
     * Null when never set, which differs from an empty list; callers should iterate only after a
     * null check.
     */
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

    /**
     * Serializable, although the outer leaguer is not. No serialVersionUID is declared, so
     * changing the fields breaks reading entries serialized earlier.
     */
    public static class DataBean implements Serializable {
        private Long id;
        private String name;
        private String phone;
        private String headpath;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadpath() {
            return headpath;
        }

        public void setHeadpath(String headpath) {
            this.headpath = headpath;
        }
    }
}
