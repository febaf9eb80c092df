/*
 * Read-only view of an order: id, number, price, product list, receiver name, address, phone and
 * status. It has getters only, so nothing in this class fills the fields.
 */
package com.hd.hdapplzg.domain;

import java.util.List;

public class Order {

    /**
     * id and price are boxed and may be null; status is a primitive int that reads 0 when unset.
     */
    private Long id;
    private String orderNum;
    private Double price;
    private List<Product> proList;
    private String realName;
    private String receiverAddress;
    private String receiverPhone;
    private int status;

    public Long getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public Double getPrice() {
        return price;
    }

    public List<Product> getProList() {
        return proList;
    }

    public String getRealName() {
        return realName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public int getStatus() {
        return status;
    }
}
