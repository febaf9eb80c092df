/*
 * Holds a status and an info message, both kept as text, unlike the integer status fields of the
 * other reply classes in this package.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class changeOrderStatus {

    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
