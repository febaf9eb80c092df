/*
 * Wraps a status and a DataBean holding one Double split value, which is null until set, so
 * unboxing it without a check throws NullPointerException.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class findRatioByStoreId {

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

        private Double split;

        public Double getSplit() {
            return split;
        }

        public void setSplit(Double split) {
            this.split = split;
        }
    }
}
