/*
 * Holds a single img String, null until setImg stores a value.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class picturelogo {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
