/*
 * Pairs a cookbook record with a goods object on top of everything inherited from Oders, and is
 * Serializable as a whole.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.io.Serializable;

public class cookbookVoList extends Oders implements Serializable {

    private cookbook cookbook;
    private goods goods;

    public cookbook getCookbook() {
        return cookbook;
    }

    public void setCookbook(cookbook cookbook) {
        this.cookbook = cookbook;
    }

    public goods getGoods() {
        return goods;
    }

    public void setGoods(goods goods) {
        this.goods = goods;
    }
}
