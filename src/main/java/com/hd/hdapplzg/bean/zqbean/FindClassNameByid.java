/*
 * Carries an integer status and one DataBean holding a single groupname string. getData() returns
 * null until setData is called, so check it for null before reading the name.
 */
package com.hd.hdapplzg.bean.zqbean;

public class FindClassNameByid {

    private int status;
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

        private String groupname;

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }
    }
}
