/*
 * Wraps a status and a DataBean whose only field is an id.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class findByVoiceIdStoreId {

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

        /**
         * This is a primitive long, unlike the Long ids elsewhere in this package, so it can never
         * be null and reads 0 when unset.
         */
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
