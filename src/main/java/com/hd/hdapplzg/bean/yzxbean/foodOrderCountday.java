/*
 * Holds one reply as an int status and a DataBean with three nullable Double figures: amount, best
 * and average.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class foodOrderCountday {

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
         * The three values are stored independently, and average is never computed from amount
         * here. Each reads null when absent, so unboxing one into a double can throw
         * NullPointerException.
         */
        private Double amount;
        private Double best;
        private Double average;

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public Double getBest() {
            return best;
        }

        public void setBest(Double best) {
            this.best = best;
        }

        public Double getAverage() {
            return average;
        }

        public void setAverage(Double average) {
            this.average = average;
        }
    }
}
