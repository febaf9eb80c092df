/*
 * Query parameters for a goods search: a name, a page size, a page number, a store category id and
 * a store id, all stored without validation.
 */
package com.hd.hdapplzg.bean.zqbean;

public class AboutFindGoodsBean {

    private String goodName;
    /**
     * Both paging ints default to 0, and nothing here checks that they are positive.
     */
    private int numPerPage;
    private int pageNum;
    /**
     * Primitive, so 0 when unset, whereas storeId below is boxed and can be null.
     */
    private long storeCategoryId;
    private Long storeId;

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public int getNumPerPage() {
        return numPerPage;
    }

    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public long getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(long storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
