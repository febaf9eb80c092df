/*
 * Holds a goods style entry: id, owning shop id, name, times and a deleted flag. The no-argument
 * constructor leaves every field at its default, while GoodStyle(String) sets only the name, so id
 * and shopid read 0 and deleted reads false until set.
 */
package com.hd.hdapplzg.domain;

public class GoodStyle {

    private int id;
    private int shopid;
    private String name;
    private String createtime;
    private String updatetime;
    private boolean deleted;

    public GoodStyle() {
    }

    public GoodStyle(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
