/*
 * Models a response holding an int status, a text message and a list of DataBean entries. Each
 * entry carries a boxed batch id, several int counts and sums, a type and a long time value.
 * Values are only stored and returned: nothing here interprets status codes or checks that the
 * counts add up.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class QueryCouponDataBatch {

    /**
     * Primitive int, so a response that never sets it reads as 0.
     */
    private int status;
    private String msg;
    /**
     * getData returns null until setData runs, and after that the same list object that was set.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int pullData;
        /**
         * Boxed Long, unlike the primitives beside it, so it alone can be null when absent.
         * Unboxing a null from getBatchIdData into a long would throw.
         */
        private Long batchIdData;
        /**
         * Primitive long with default 0; this class does not fix its unit.
         */
        private long createTimeData;
        private int allData;
        private int usedData;
        private int typeData;
        private int couponSumData;
        private int couponMaxSumData;

        public long getCreateTimeData() {
            return createTimeData;
        }

        public void setCreateTimeData(long createTimeData) {
            this.createTimeData = createTimeData;
        }

        public int getAllData() {
            return allData;
        }

        public void setAllData(int allData) {
            this.allData = allData;
        }

        public int getCouponMaxSumData() {
            return couponMaxSumData;
        }

        public void setCouponMaxSumData(int couponMaxSumData) {
            this.couponMaxSumData = couponMaxSumData;
        }

        public int getPullData() {
            return pullData;
        }

        public void setPullData(int pullData) {
            this.pullData = pullData;
        }

        public int getUsedData() {
            return usedData;
        }

        public void setUsedData(int usedData) {
            this.usedData = usedData;
        }

        public int getCouponSumData() {
            return couponSumData;
        }

        public void setCouponSumData(int couponSumData) {
            this.couponSumData = couponSumData;
        }

        public int getTypeData() {
            return typeData;
        }

        public void setTypeData(int typeData) {
            this.typeData = typeData;
        }

        public Long getBatchIdData() {
            return batchIdData;
        }

        public void setBatchIdData(Long batchIdData) {
            this.batchIdData = batchIdData;
        }
    }
}
