/*
 * Carries the values of a paged goods list query: isShow, page size, page number and the store and
 * store category to filter by. Each setter stores its value as given, with no check that page
 * numbers or sizes are positive.
 */
package com.hd.hdapplzg.bean.zqbean;

public class UpGoodsListBean {

    private int isShow;
    private int numPerPage;
    private int pageNum;
    /**
     * The two ids are boxed Long, so they can stay null to mean not set, unlike the int fields,
     * which default to 0.
     */
    private Long storeCategoryId;
    private Long storeId;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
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

    public Long getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(Long storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
