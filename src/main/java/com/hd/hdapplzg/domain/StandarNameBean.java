/*
 * Holds a status code and a list of entries, each with an id, name, sort number, store id and a
 * choosed flag. DataBean is static, so a reflective parser can create it without an outer
 * instance.
 */
package com.hd.hdapplzg.domain;

import java.util.List;

/**
 * Reply of MallApi.getStandarNameById, parsed by fastjson.
 */
public class StandarNameBean {

    private int status;
    /**
     * data is null if it was never set, so callers must check it before iterating.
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

    public static class DataBean {

        private long id;
        private String name;
        private int sortNo;
        private long storeId;
        /**
         * choosed defaults to false and changes only through setChoosed or a reply field of that
         * name.
         */
        private boolean choosed;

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

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
