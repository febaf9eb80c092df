/*
 * Carries an integer status and one DataBean of shop settings: counts, costs, text options, a send
 * range and an order level. Most numbers are primitives that read 0 when never set. opepackagecost
 * and opesendcost are boxed Integers that stay null, so code reading them must null-check before
 * unboxing. Cost types are mixed: room, seat and average costs are doubles, while package cost,
 * send cost and send start money are whole numbers.
 */
package com.hd.hdapplzg.bean.zqbean;

public class OderShopSetBean {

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
        /**
         * opeallroomcount and operoompersoncount are separate counts. Nothing here multiplies them
         * or checks one against the other.
         */
        private int opeallroomcount;
        /**
         * opeallseat and opeseatcount are two independent ints, and no code here keeps them equal.
         */
        private int opeallseat;
        private String opeatmosphere;
        /**
         * A double keeps fractional amounts but with binary floating-point rounding; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double opeavgcost;
        private String opemethod;
        /**
         * Boxed Integer: null means never set, while 0 is a real value. Assigning a null value to
         * an int throws NullPointerException.
         */
        private Integer opepackagecost;
        private String opereserve;
        private double operoomcost;
        private int operoompersoncount;
        private double opeseatcost;
        private int opeseatcount;
        /**
         * Boxed like opepackagecost, whereas opesendstartmoney below is a primitive int that reads
         * 0 when unset.
         */
        private Integer opesendcost;
        /**
         * Kept as a String rather than a number, so this type does no range parsing.
         */
        private String opesendrange;
        private int opesendstartmoney;
        /**
         * Same field name and int type as GoodsShopSetBean.DataBean.orderlevel.
         */
        private int orderlevel;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getOpeallroomcount() {
            return opeallroomcount;
        }

        public void setOpeallroomcount(int opeallroomcount) {
            this.opeallroomcount = opeallroomcount;
        }

        public int getOpeallseat() {
            return opeallseat;
        }

        public void setOpeallseat(int opeallseat) {
            this.opeallseat = opeallseat;
        }

        public String getOpeatmosphere() {
            return opeatmosphere;
        }

        public void setOpeatmosphere(String opeatmosphere) {
            this.opeatmosphere = opeatmosphere;
        }

        public double getOpeavgcost() {
            return opeavgcost;
        }

        public void setOpeavgcost(double opeavgcost) {
            this.opeavgcost = opeavgcost;
        }

        public String getOpemethod() {
            return opemethod;
        }

        public void setOpemethod(String opemethod) {
            this.opemethod = opemethod;
        }

        public Integer getOpepackagecost() {
            return opepackagecost;
        }

        public void setOpepackagecost(Integer opepackagecost) {
            this.opepackagecost = opepackagecost;
        }

        public String getOpereserve() {
            return opereserve;
        }

        public void setOpereserve(String opereserve) {
            this.opereserve = opereserve;
        }

        public double getOperoomcost() {
            return operoomcost;
        }

        public void setOperoomcost(double operoomcost) {
            this.operoomcost = operoomcost;
        }

        public int getOperoompersoncount() {
            return operoompersoncount;
        }

        public void setOperoompersoncount(int operoompersoncount) {
            this.operoompersoncount = operoompersoncount;
        }

        public double getOpeseatcost() {
            return opeseatcost;
        }

        public void setOpeseatcost(double opeseatcost) {
            this.opeseatcost = opeseatcost;
        }

        public int getOpeseatcount() {
            return opeseatcount;
        }

        public void setOpeseatcount(int opeseatcount) {
            this.opeseatcount = opeseatcount;
        }

        public Integer getOpesendcost() {
            return opesendcost;
        }

        public void setOpesendcost(Integer opesendcost) {
            this.opesendcost = opesendcost;
        }

        public String getOpesendrange() {
            return opesendrange;
        }

        public void setOpesendrange(String opesendrange) {
            this.opesendrange = opesendrange;
        }

        public int getOpesendstartmoney() {
            return opesendstartmoney;
        }

        public void setOpesendstartmoney(int opesendstartmoney) {
            this.opesendstartmoney = opesendstartmoney;
        }

        public int getOrderlevel() {
            return orderlevel;
        }

        public void setOrderlevel(int orderlevel) {
            this.orderlevel = orderlevel;
        }
    }
}
