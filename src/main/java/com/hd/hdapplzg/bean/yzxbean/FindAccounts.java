/*
 * Maps a status code and a list of accounts, each with its own status and a balance.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class FindAccounts {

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

        private int status;
        /**
         * Boxed, so an account without balance reads as null, while the int status beside it falls
         * back to 0.
         */
        private Double balance;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Double getBalance() {
            return balance;
        }

        public void setBalance(Double balance) {
            this.balance = balance;
        }
    }
}
