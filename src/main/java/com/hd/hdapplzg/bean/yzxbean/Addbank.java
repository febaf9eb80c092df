/*
 * Maps just two keys; a reply that lacks status leaves it at 0, which is not 1, so it reads as a
 * failure.
 */
package com.hd.hdapplzg.bean.yzxbean;

/**
 * Reply of company/addBank: status 1 when the card is bound, otherwise msg says why.
 */
public class Addbank {
    private int status;
    private String msg;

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
}
