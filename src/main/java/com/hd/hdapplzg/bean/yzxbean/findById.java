/*
 * Wraps a status and one DataBean that holds an id, a parentId and a name, with no checks on any
 * of them.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class findById {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private Long id;
        /**
         * Held as a boxed Long, so it may be null and must be checked before it is unboxed to
         * long.
         */
        private Long parentId;
        private String name;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getParentId() {
            return parentId;
        }

        public void setParentId(Long parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
