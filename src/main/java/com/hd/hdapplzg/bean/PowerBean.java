/*
 * Holds one reply as a status code, a message and a list of entries that each carry only a
 * username; a reply without status reads as 0, and a reply without the list leaves it null.
 */
package com.hd.hdapplzg.bean;

import java.util.List;

/**
 * Reply of MallApi.getPower: the store's administrator accounts (ShopUsersglyActivity lists them
 * through PowerDetailAdapter).
 */
public class PowerBean {

    private int status;
    private String msg;
    /**
     * getData hands back this very list, not a copy, so changes made through it also change the
     * bean.
     */
    private List<PowerDetailBean> data;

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

    public List<PowerDetailBean> getData() {
        return data;
    }

    public void setData(List<PowerDetailBean> data) {
        this.data = data;
    }

    public static class PowerDetailBean {

        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
