/*
 * Holds a product line: id, name, picture, price, sold number, count in an order, a BigDecimal
 * subtotal and a choosed flag. It is Serializable, so the boxed and BigDecimal fields are written
 * along with it.
 */
package com.hd.hdapplzg.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class Product implements Serializable {

    private Long id;
    private String name;
    private String picPath;
    /**
     * price, soldNumber and countInOrder are boxed and may be null; unboxing a null one throws
     * NullPointerException.
     */
    private Double price;
    private Integer soldNumber;
    private Integer countInOrder;
    private BigDecimal subtotal;
    /**
     * choosed defaults to false; besides name, countInOrder and subtotal, it is the only field
     * this class lets callers change.
     */
    private boolean choosed;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicPath() {
        return picPath;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getSoldNumber() {
        return soldNumber;
    }

    public Integer getCountInOrder() {
        return countInOrder;
    }

    public void setCountInOrder(Integer countInOrder) {
        this.countInOrder = countInOrder;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
