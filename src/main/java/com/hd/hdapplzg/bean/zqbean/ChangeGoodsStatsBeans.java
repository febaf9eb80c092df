/*
 * Pairs a list of goods ids with one int isShow value, so a single instance applies the same
 * isShow to every listed id.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

public class ChangeGoodsStatsBeans {

    private List<Long> goodIds;
    private int isShow;

    public List<Long> getGoodIds() {
        return goodIds;
    }

    public void setGoodIds(List<Long> goodIds) {
        this.goodIds = goodIds;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
