/*
 * Holds one reply as an int status, a msg string and a DataBean wrapping a single float num.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class foodOrderCountorderday {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A float keeps about seven significant digits; for example, 16777217 is stored as
         * 16777216.
         */
        private float num;

        public float getNum() {
            return num;
        }

        public void setNum(float num) {
            this.num = num;
        }
    }
}
