/*
 * Groups a list of ShopMenu entries with one ShopMenusign; the getter returns the same list
 * reference that was set, so changes made through either are shared.
 */
package com.hd.hdapplzg.domain;

import java.util.List;

public class ShopMenuAll {

    private List<ShopMenu> shopMenuList;
    private ShopMenusign shopMenusign;

    public List<ShopMenu> getShopMenuList() {
        return shopMenuList;
    }

    public void setShopMenuList(List<ShopMenu> shopMenuList) {
        this.shopMenuList = shopMenuList;
    }

    public ShopMenusign getShopMenusign() {
        return shopMenusign;
    }

    public void setShopMenusign(ShopMenusign shopMenusign) {
        this.shopMenusign = shopMenusign;
    }
}
