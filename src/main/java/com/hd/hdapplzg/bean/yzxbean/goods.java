/*
 * Holds one order item line: ids, a creation time string, quantity, spec text, price and three int
 * status flags, all behind plain getters and setters. It implements Serializable with no declared
 * serialVersionUID, so the default one derived from the class layout applies. Adding or removing a
 * field therefore breaks reading copies serialized before the change.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.io.Serializable;

/**
 * One ordered item. For mall orders order_id holds the mall goods id, not an order id.
 * hdFoodOrder extends this class and overrides the id and create_time accessors.
 */
public class goods implements Serializable {
    private Long id;
    private String create_time;
    private Long order_id;
    /**
     * Quantity and price are stored separately and never combined here; a caller computing
     * getPrice() * getGoods_num() hits NullPointerException when price is null.
     */
    private int goods_num;
    private String goodsSpec;
    private Double price;
    /**
     * Three independent int flags; each reads 0 when unset, and nothing ties one to another.
     */
    private int is_evaluation;
    private int refund_status;
    private int comment_status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Long order_id) {
        this.order_id = order_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getIs_evaluation() {
        return is_evaluation;
    }

    public void setIs_evaluation(int is_evaluation) {
        this.is_evaluation = is_evaluation;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }
}
