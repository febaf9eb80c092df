/*
 * Wraps one boxed Boolean flag, so it reads null until set.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class Isroyun {

    private Boolean isroyun;

    public Boolean getIsroyun() {
        return isroyun;
    }

    public void setIsroyun(Boolean isroyun) {
        this.isroyun = isroyun;
    }
}
