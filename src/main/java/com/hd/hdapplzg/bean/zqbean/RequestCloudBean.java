/*
 * Holds one name string, null until setName is called.
 */
package com.hd.hdapplzg.bean.zqbean;

public class RequestCloudBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
