/*
 * Flat holder of a name, a primary image string and a minimum price, with no status or nested
 * type. Its field names and types match the same three fields in GoodsBean.DataBean.
 */
package com.hd.hdapplzg.bean.zqbean;

public class MallGoodsVo {

    private double minprice;
    private String name;
    private String primaryImage;

    public double getMinprice() {
        return minprice;
    }

    public void setMinprice(double minprice) {
        this.minprice = minprice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }
}
