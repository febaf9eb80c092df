/*
 * Holds one image reference, img, as plain text with no check of its form.
 */
package com.hd.hdapplzg.domain;

public class FabuGoods {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
