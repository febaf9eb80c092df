/*
 * Carries a single name string through one get/set pair.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class Purchasebean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
