/*
 * Holds a store-settings reply with an int status, msg text and a DataBean of numeric settings.
 * The settings mix boxed Long and Double values, which can be null, with primitive ints, which
 * read 0 when never set. Nothing here checks ranges or relations between the values; they are
 * stored and returned as given.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class queryHdMallStoreOperate2 {
    /**
     * Primitive int, so an unset status reads 0 and cannot be told apart from an explicit 0.
     */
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
     * Boxed fields stay null until set, while sendtype, sendtime and sendcost default to 0, so a
     * missing value looks different depending on its field.
     */
    public static class DataBean {
        private Long id;
        private Long scope;
        /**
         * Unboxing a null Double, such as begingive > 0 with begingive unset, throws
         * NullPointerException; check for null first.
         */
        private Double begingive;
        private int sendtype;
        private int sendtime;
        private Double packing;
        /**
         * An int, unlike the Double fields beside it, so it cannot hold a fractional amount such
         * as 2.5.
         */
        private int sendcost;
        private Double reduction;
        private Double reductioncost;
        private Double sale;
        /**
         * Free text stored as given; null until set.
         */
        private String explains;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getScope() {
            return scope;
        }

        public void setScope(Long scope) {
            this.scope = scope;
        }

        public Double getBegingive() {
            return begingive;
        }

        public void setBegingive(Double begingive) {
            this.begingive = begingive;
        }

        public int getSendtype() {
            return sendtype;
        }

        public void setSendtype(int sendtype) {
            this.sendtype = sendtype;
        }

        public int getSendtime() {
            return sendtime;
        }

        public void setSendtime(int sendtime) {
            this.sendtime = sendtime;
        }

        public Double getPacking() {
            return packing;
        }

        public void setPacking(Double packing) {
            this.packing = packing;
        }

        public int getSendcost() {
            return sendcost;
        }

        public void setSendcost(int sendcost) {
            this.sendcost = sendcost;
        }

        public Double getReduction() {
            return reduction;
        }

        public void setReduction(Double reduction) {
            this.reduction = reduction;
        }

        public Double getReductioncost() {
            return reductioncost;
        }

        public void setReductioncost(Double reductioncost) {
            this.reductioncost = reductioncost;
        }

        public Double getSale() {
            return sale;
        }

        public void setSale(Double sale) {
            this.sale = sale;
        }

        public String getExplains() {
            return explains;
        }

        public void setExplains(String explains) {
            this.explains = explains;
        }
    }
}
