/*
 * Pairs one ShopMenu with a count, menuNum; both are set only and never read back here.
 */
package com.hd.hdapplzg.domain;

public class OrderOutShopCarMenu {

    private ShopMenu oneMenu;
    private int menuNum;

    public void setOneMenu(ShopMenu oneMenu) {
        this.oneMenu = oneMenu;
    }

    public void setMenuNum(int menuNum) {
        this.menuNum = menuNum;
    }
}
