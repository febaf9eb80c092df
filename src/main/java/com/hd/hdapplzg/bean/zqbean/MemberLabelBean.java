/*
 * Carries an integer status and a list of DataBean items, each an id with a name. ProviceBean has
 * the same shape but is a separate type, so a list of one cannot be assigned to the other.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

public class MemberLabelBean {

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

    public static class DataBean {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
