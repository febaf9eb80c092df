/*
 * Status-only holder with the same shape as PhoneCode, and status reads 0 until it is set.
 */
package com.hd.hdapplzg.bean.zqbean;

public class RemoveMallclass {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
