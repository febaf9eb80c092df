/*
 * Mutable holder for a single String named list, null until set.
 */
package com.hd.hdapplzg.bean.zqbean;

public class UpdataListKu {
   String list;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
