/*
 * Carries an integer status and a list of DataBean entries, each a group id, a groupname and a
 * bussId. The list getter returns the stored list itself, so an entry a caller inserts stays in
 * this object's data.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

public class OderClass {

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

    /**
     * id is a primitive: the "全部" entry that screens add themselves keeps 0, which they send as
     * "all classes".
     */
    public static class DataBean {

        /**
         * Primitive long like id, so an entry built by hand has bussId 0 unless it is set.
         */
        private long bussId;
        private String groupname;
        private long id;

        public long getBussId() {
            return bussId;
        }

        public void setBussId(long bussId) {
            this.bussId = bussId;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
