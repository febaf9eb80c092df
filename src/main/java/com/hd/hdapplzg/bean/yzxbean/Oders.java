/*
 * Bundles one order header, its list of item lines and a page number behind plain get/set pairs
 * that check nothing.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order as the order screens show it: the order itself and its item lines.
 * Passed between screens as an Intent extra, so it and everything it holds are Serializable.
 */
public class Oders implements Serializable {
    private hdFoodOrder hdFoodOrder;
    private ArrayList<cookbookVoList> cookbookVoList;
    private int prePage;

    public hdFoodOrder getHdFoodOrder() {
        return hdFoodOrder;
    }

    public void setHdFoodOrder(hdFoodOrder hdFoodOrder) {
        this.hdFoodOrder = hdFoodOrder;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object;
     * it is null until setCookbookVoList is called.
     */
    public ArrayList<cookbookVoList> getCookbookVoList() {
        return cookbookVoList;
    }

    public void setCookbookVoList(ArrayList<cookbookVoList> cookbookVoList) {
        this.cookbookVoList = cookbookVoList;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }
}
