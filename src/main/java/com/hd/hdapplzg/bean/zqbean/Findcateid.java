/*
 * Has the same status-plus-single-object shape as FindClassNameByid, but the nested DataBean's one
 * string is called name rather than groupname, so the two types are not interchangeable.
 */
package com.hd.hdapplzg.bean.zqbean;

public class Findcateid {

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

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
