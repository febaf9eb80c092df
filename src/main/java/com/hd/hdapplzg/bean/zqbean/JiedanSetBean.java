/*
 * Carries an integer status and one DataBean holding two long values, closetime and opentime.
 */
package com.hd.hdapplzg.bean.zqbean;

public class JiedanSetBean {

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
         * Primitive longs, so unset times read as 0. Nothing here checks that opentime comes
         * before closetime or fixes their unit.
         */
        private long closetime;
        private long opentime;

        public long getClosetime() {
            return closetime;
        }

        public void setClosetime(long closetime) {
            this.closetime = closetime;
        }

        public long getOpentime() {
            return opentime;
        }

        public void setOpentime(long opentime) {
            this.opentime = opentime;
        }
    }
}
