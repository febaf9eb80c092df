/*
 * Keeps its three values from construction only; with no getters or setters they cannot be read or
 * changed afterwards, and price stays text.
 */
package com.hd.hdapplzg.domain;

/**
 * Placeholder goods item of ShoppingMallShopGoodsFragement; imageId is a drawable id.
 */
public class Goods {

    private int imageId;
    private String name;
    private String price;

    public Goods(int imageId, String name, String price) {
        this.imageId = imageId;
        this.name = name;
        this.price = price;
    }
}
