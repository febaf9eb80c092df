/*
 * Holds a shop menu-sign record: an id, a name, the owning shop's id, a sort value, a display
 * flag, creation and update times kept as strings, and a deleted flag. Only the name has a getter;
 * the other fields are set through setters alone.
 */
package com.hd.hdapplzg.domain;

public class ShopMenusign {

    private int id;
    private String name;
    private int shopId;
    private int reorder;
    private int display;
    private String createTime;
    private String updateTime;
    private int deleted;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setReorder(int reorder) {
        this.reorder = reorder;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }
}
