/*
 * Takes its three values only at construction and has no getters, so they cannot be read back
 * through this class. price is kept as text, so no arithmetic is done on it.
 */
package com.hd.hdapplzg.domain;

/**
 * Placeholder dish of BottomFragementOrder, built with fixed values; imageId is a drawable id.
 */
public class FragementFood {

    private int imageId;
    private String name;
    private String price;

    public FragementFood(int imageId, String name, String price) {
        this.imageId = imageId;
        this.name = name;
        this.price = price;
    }
}
