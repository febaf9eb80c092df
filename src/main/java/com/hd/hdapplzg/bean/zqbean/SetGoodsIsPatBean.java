/*
 * Pairs a list of goods ids with one int isPat applied to all of them. GoodsBean.DataBean stores
 * isPat as a String instead.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

public class SetGoodsIsPatBean {

    private List<Long> goodIds;
    private int isPat;

    public List<Long> getGoodIds() {
        return goodIds;
    }

    public void setGoodIds(List<Long> goodIds) {
        this.goodIds = goodIds;
    }

    public int getIsPat() {
        return isPat;
    }

    public void setIsPat(int isPat) {
        this.isPat = isPat;
    }
}
