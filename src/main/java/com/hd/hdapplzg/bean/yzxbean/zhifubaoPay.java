/*
 * Holds an int status, a message and one DataBean that carries four strings named PARTNER, SELLER,
 * RSA_PRIVATE and RSA_PUBLIC. The bean only stores and returns them; it never parses or checks
 * their contents. data is null until set, so callers must check it before reading the four
 * strings.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class zhifubaoPay {
    private int status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The field names are upper case and the accessors keep that casing, for example
     * getRSA_PRIVATE.
     */
    public static class DataBean {
        private String PARTNER;
        private String SELLER;
        private String RSA_PRIVATE;
        private String RSA_PUBLIC;

        public String getPARTNER() {
            return PARTNER;
        }

        public void setPARTNER(String PARTNER) {
            this.PARTNER = PARTNER;
        }

        public String getSELLER() {
            return SELLER;
        }

        public void setSELLER(String SELLER) {
            this.SELLER = SELLER;
        }

        public String getRSA_PRIVATE() {
            return RSA_PRIVATE;
        }

        public void setRSA_PRIVATE(String RSA_PRIVATE) {
            this.RSA_PRIVATE = RSA_PRIVATE;
        }

        public String getRSA_PUBLIC() {
            return RSA_PUBLIC;
        }

        public void setRSA_PUBLIC(String RSA_PUBLIC) {
            this.RSA_PUBLIC = RSA_PUBLIC;
        }
    }
}
