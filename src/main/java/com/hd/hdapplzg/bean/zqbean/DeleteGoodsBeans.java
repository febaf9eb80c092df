/*
 * Wraps only a list of goods ids, which is stored and returned by reference and never copied.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

public class DeleteGoodsBeans {

    private List<Long> goodIds;

    public List<Long> getGoodIds() {
        return goodIds;
    }

    public void setGoodIds(List<Long> goodIds) {
        this.goodIds = goodIds;
    }
}
