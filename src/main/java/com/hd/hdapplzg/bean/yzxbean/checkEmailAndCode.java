/*
 * Holds only an integer status, which reads 0 until set.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class checkEmailAndCode {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
