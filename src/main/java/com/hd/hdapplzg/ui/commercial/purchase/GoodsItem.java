/*
 * Goods entry that adds category, brand, price, count and a position to BaseItem's name, code and
 * checked flag; every value is stored as given, with no range checks.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

/**
 * 商品条目
 */
public class GoodsItem extends BaseItem {

    /**
     * 品类
     */
    private String category;

    /**
     * 品牌
     */
    private String brand;

    /**
     * 报价
     */
    private double price;
    /**
     * 数量
     */
    private int count;

    /**
     * Neither constructor sets this, so it stays 0 until setPosition is called.
     */
    private int position;

    public GoodsItem() {
    }


    /**
     * Assigns the inherited protected fields directly instead of calling super(name, code);
     * checked stays false and position stays 0.
     */
    public GoodsItem(String name, String code, String category, String brand, double price, int count) {
        this.name = name;
        this.code = code;
        this.category = category;
        this.brand = brand;
        this.price = price;
        this.count = count;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
