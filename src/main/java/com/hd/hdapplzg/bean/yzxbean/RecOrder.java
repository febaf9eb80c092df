/*
 * Carries one integer return code, which reads 0 until setRetCode is called.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class RecOrder {
    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
