/*
 * Holds a named entry with an id, a sort number and an owning store id, each read and written
 * field by field with no checks.
 */
package com.hd.hdapplzg.bean.zqbean;

public class UpdataStandardNameBean {

    /**
     * id is a primitive and reads 0 until set, while storeId is a boxed Long that stays null until
     * set.
     */
    private long id;
    private String name;
    private int sortNo;
    private Long storeId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
