/*
 * Maps a status code and a list of records, each holding an amount, a bank, a number and a
 * creation time; there is no msg field, so any message key in the reply is not kept.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

/**
 * Reply of findRecords (the withdrawal records, data a list) and of cashAccounting (data the one
 * new record, which fastjson reads as a list of one).
 */
public class BankDetials {

    private int status;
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

        /**
         * A boxed Double, so an absent amount is null and unboxing it into a double throws
         * NullPointerException; binary doubles also drift when summed, 0.1 + 0.2 giving
         * 0.30000000000000004.
         */
        private Double payAmount;
        private String bank;
        private String number;
        /**
         * Also boxed, so it stays null when a record has no createTime.
         */
        private Long createTime;

        public Double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(Double payAmount) {
            this.payAmount = payAmount;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }
    }
}
