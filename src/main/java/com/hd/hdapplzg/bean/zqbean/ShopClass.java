/*
 * Holds a category list reply: a status code and a list of DataBean entries, each a named category
 * with a sort number and the store it belongs to. Fields are filled through the setters and read
 * back unchanged; nothing here checks, sorts or copies them.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

public class ShopClass {

    /**
     * status is a primitive, so it reads 0 when never set.
     */
    private int status;
    /**
     * Stays null until setData is called, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * id is a primitive: the "全部" entry that screens add themselves keeps 0, which they send as
     * "all categories".
     */
    public static class DataBean {

        private long id;
        private String name;
        /**
         * sortNo is stored as given; nothing in this class orders the list by it.
         */
        private int sortNo;
        /**
         * storeId is a primitive long, so a missing value reads 0, the same as the id of a
         * screen-added entry.
         */
        private long storeId;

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

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }
    }
}
