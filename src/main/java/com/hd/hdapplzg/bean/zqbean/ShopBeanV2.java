/*
 * Wraps a reply body whose only field, data, is a list of MallGoodsVo items, stored and returned
 * as given.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

public class ShopBeanV2 {

    private List<MallGoodsVo> data;

    public List<MallGoodsVo> getData() {
        return data;
    }

    public void setData(List<MallGoodsVo> data) {
        this.data = data;
    }
}
