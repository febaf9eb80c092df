/*
 * Holds a reply's int status, msg text and card data, reusing FindBanks.DataBean for data so this
 * reply and that bean share one card shape.
 */
package com.hd.hdapplzg.bean.yzxbean;

/**
 * Reply of modifyWithdrawBankCard: status 1 with the withdrawal card as it now is, otherwise msg
 * says why (e.g. a wrong pay password).
 */
public class modifyWithdrawBankCard {
    private int status;
    private String msg;
    /**
     * Not a type of its own: any change to FindBanks.DataBean changes what this reply can carry,
     * and data stays null until set.
     */
    private FindBanks.DataBean data;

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

    public FindBanks.DataBean getData() {
        return data;
    }

    public void setData(FindBanks.DataBean data) {
        this.data = data;
    }
}
