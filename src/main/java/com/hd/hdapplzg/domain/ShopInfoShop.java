/*
 * Pairs one ShopInfo with one OrderIndexNear; both are write-only here, as the class has only
 * setters.
 */
package com.hd.hdapplzg.domain;

public class ShopInfoShop {

    private ShopInfo shopinfo;
    private OrderIndexNear orderIndexNear;

    public void setShopinfo(ShopInfo shopinfo) {
        this.shopinfo = shopinfo;
    }

    public void setOrderIndexNear(OrderIndexNear orderIndexNear) {
        this.orderIndexNear = orderIndexNear;
    }
}
