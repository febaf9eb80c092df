/*
 * Maps a status code and a list of bank cards, each with an id, person, bank, number and
 * bankBranchCode.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class FindBanks {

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
         * Null when a card arrives without an id, so unbox it only after a null check.
         */
        private Long id;
        private String person;
        private String bank;
        /**
         * Kept as text, so its digits, including any leading zeros, stay exactly as sent.
         */
        private String number;
        /**
         * A Long keeps no leading zeros, so a code written as 0123 comes back from toString as
         * 123; an absent code is null.
         */
        private Long bankBranchCode;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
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

        public Long getBankBranchCode() {
            return bankBranchCode;
        }

        public void setBankBranchCode(Long bankBranchCode) {
            this.bankBranchCode = bankBranchCode;
        }
    }
}
