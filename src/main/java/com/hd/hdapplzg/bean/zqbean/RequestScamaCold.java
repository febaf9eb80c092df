/*
 * Holds one bar code as a primitive long, so an unset code reads 0 and leading zeros cannot be
 * kept.
 */
package com.hd.hdapplzg.bean.zqbean;

public class RequestScamaCold {

    private long barCode;

    public long getBarCode() {
        return barCode;
    }

    public void setBarCode(long barCode) {
        this.barCode = barCode;
    }
}
