/*
 * Holds only an integer status, which reads 0 until setStatus is called.
 */
package com.hd.hdapplzg.bean.zqbean;

public class PhoneCode {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
