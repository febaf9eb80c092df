/*
 * Holds a reply whose entries pair a username with a numeric powerId, alongside the usual status
 * code and message.
 */
package com.hd.hdapplzg.bean;

import java.util.List;

public class PowerUpdateBean {

    private int status;
    private String msg;
    private List<PowerUpdateDetailBean> data;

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

    public List<PowerUpdateDetailBean> getData() {
        return data;
    }

    public void setData(List<PowerUpdateDetailBean> data) {
        this.data = data;
    }

    public static class PowerUpdateDetailBean {

        private String username;
        /**
         * A primitive long, so an entry without powerId reads as 0 rather than null; comparing it
         * with == to the boxed Power.getPowerId() in Loginservice unboxes that Long and throws
         * NullPointerException if it is null.
         */
        private long powerId;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public long getPowerId() {
            return powerId;
        }

        public void setPowerId(long powerId) {
            this.powerId = powerId;
        }
    }
}
