/*
 * Carries an integer status and one DataBean with an id, orderlevel, scope and sendcost. getData()
 * returns null until setData is called, so check it before reading any of the four values.
 */
package com.hd.hdapplzg.bean.zqbean;

public class GoodsShopSetBean {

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

        private long id;
        private int orderlevel;
        private int scope;
        /**
         * sendcost is a boxed Double while the other fields are primitives, so it alone can be
         * null. id, orderlevel and scope read 0 when never set.
         */
        private Double sendcost;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getOrderlevel() {
            return orderlevel;
        }

        public void setOrderlevel(int orderlevel) {
            this.orderlevel = orderlevel;
        }

        public int getScope() {
            return scope;
        }

        public void setScope(int scope) {
            this.scope = scope;
        }

        public Double getSendcost() {
            return sendcost;
        }

        public void setSendcost(Double sendcost) {
            this.sendcost = sendcost;
        }
    }
}
