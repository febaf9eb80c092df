/*
 * Pairs one mallGoods reference with an int count; mallGoods starts null and num starts at 0 until
 * their setters run.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class mgVoList {
    private mallGoods mallGoods;
    private int num;

    public mallGoods getMallGoods() {
        return mallGoods;
    }

    public void setMallGoods(mallGoods mallGoods) {
        this.mallGoods = mallGoods;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
