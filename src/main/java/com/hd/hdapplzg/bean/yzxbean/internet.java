/*
 * Holds one int named internet, 0 until setInternet is called.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class internet {
    private int internet;

    public int getInternet() {
        return internet;
    }

    public void setInternet(int internet) {
        this.internet = internet;
    }

}
