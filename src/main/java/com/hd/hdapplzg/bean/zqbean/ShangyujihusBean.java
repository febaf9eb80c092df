/*
 * Carries an integer status and one DataBean of seven int fields: bill, license, limitservice,
 * parking, sincerity, timeoutfree and unsubscribe. All are primitives, so any field never set
 * reads 0, and nothing here limits them to particular values.
 */
package com.hd.hdapplzg.bean.zqbean;

public class ShangyujihusBean {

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

    /**
     * Not Serializable and holds no derived values. Every getter returns exactly what its matching
     * setter stored, so an instance built by hand starts with all seven fields at 0.
     */
    public static class DataBean {

        private int bill;
        private int license;
        private int limitservice;
        private int parking;
        private int sincerity;
        private int timeoutfree;
        private int unsubscribe;

        public int getBill() {
            return bill;
        }

        public void setBill(int bill) {
            this.bill = bill;
        }

        public int getLicense() {
            return license;
        }

        public void setLicense(int license) {
            this.license = license;
        }

        public int getLimitservice() {
            return limitservice;
        }

        public void setLimitservice(int limitservice) {
            this.limitservice = limitservice;
        }

        public int getParking() {
            return parking;
        }

        public void setParking(int parking) {
            this.parking = parking;
        }

        public int getSincerity() {
            return sincerity;
        }

        public void setSincerity(int sincerity) {
            this.sincerity = sincerity;
        }

        public int getTimeoutfree() {
            return timeoutfree;
        }

        public void setTimeoutfree(int timeoutfree) {
            this.timeoutfree = timeoutfree;
        }

        public int getUnsubscribe() {
            return unsubscribe;
        }

        public void setUnsubscribe(int unsubscribe) {
            this.unsubscribe = unsubscribe;
        }
    }
}
