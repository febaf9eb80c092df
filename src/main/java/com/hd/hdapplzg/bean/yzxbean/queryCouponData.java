/*
 * Holds a reply made of an int status, a msg text and a DataBean payload whose coupon figures come
 * in four numbered groups, 0 through 3. Each group has the same five String fields, type,
 * typeName, allSum, usedSum and pullSum, each with its own getter and setter and no shared logic,
 * so a group is read by calling the five accessors carrying that group's suffix. Nothing is parsed
 * or checked; every value is kept as the text it was set with.
 */
package com.hd.hdapplzg.bean.yzxbean;

public class queryCouponData {
    /**
     * status starts at 0 and msg and data at null until their setters run, so a caller must check
     * data for null before reading any group.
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
     * Static, so a DataBean can be built and filled without any enclosing queryCouponData, then
     * attached with setData.
     */
    public static class DataBean {
        /**
         * Group 0 of four; groups differ only by the digit ending each name, so adding a group
         * means five more fields and ten accessors, with no array or loop to extend.
         */
        private String type0;
        private String typeName0;
        /**
         * The sums are Strings, so counting needs parsing: with allSum0 "10" and usedSum0 "3",
         * Integer.parseInt on each gives 10 and 3, while a null or non-numeric value makes that
         * parse throw NumberFormatException.
         */
        private String allSum0;
        private String usedSum0;
        private String pullSum0;
        private String type1;
        private String typeName1;
        private String allSum1;
        private String usedSum1;
        private String pullSum1;
        private String type2;
        private String typeName2;
        private String allSum2;
        private String usedSum2;
        private String pullSum2;
        private String type3;
        private String typeName3;
        private String allSum3;
        private String usedSum3;
        private String pullSum3;

        /**
         * Each getter returns its field unchanged, or null if the setter was never called.
         */
        public String getType0() {
            return type0;
        }

        public void setType0(String type0) {
            this.type0 = type0;
        }

        public String getTypeName0() {
            return typeName0;
        }

        public void setTypeName0(String typeName0) {
            this.typeName0 = typeName0;
        }

        public String getAllSum0() {
            return allSum0;
        }

        public void setAllSum0(String allSum0) {
            this.allSum0 = allSum0;
        }

        public String getUsedSum0() {
            return usedSum0;
        }

        public void setUsedSum0(String usedSum0) {
            this.usedSum0 = usedSum0;
        }

        public String getPullSum0() {
            return pullSum0;
        }

        public void setPullSum0(String pullSum0) {
            this.pullSum0 = pullSum0;
        }

        public String getType1() {
            return type1;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getTypeName1() {
            return typeName1;
        }

        public void setTypeName1(String typeName1) {
            this.typeName1 = typeName1;
        }

        public String getAllSum1() {
            return allSum1;
        }

        public void setAllSum1(String allSum1) {
            this.allSum1 = allSum1;
        }

        public String getUsedSum1() {
            return usedSum1;
        }

        public void setUsedSum1(String usedSum1) {
            this.usedSum1 = usedSum1;
        }

        public String getPullSum1() {
            return pullSum1;
        }

        public void setPullSum1(String pullSum1) {
            this.pullSum1 = pullSum1;
        }

        public String getType2() {
            return type2;
        }

        public void setType2(String type2) {
            this.type2 = type2;
        }

        public String getTypeName2() {
            return typeName2;
        }

        public void setTypeName2(String typeName2) {
            this.typeName2 = typeName2;
        }

        public String getAllSum2() {
            return allSum2;
        }

        public void setAllSum2(String allSum2) {
            this.allSum2 = allSum2;
        }

        public String getUsedSum2() {
            return usedSum2;
        }

        public void setUsedSum2(String usedSum2) {
            this.usedSum2 = usedSum2;
        }

        public String getPullSum2() {
            return pullSum2;
        }

        public void setPullSum2(String pullSum2) {
            this.pullSum2 = pullSum2;
        }

        public String getType3() {
            return type3;
        }

        public void setType3(String type3) {
            this.type3 = type3;
        }

        public String getTypeName3() {
            return typeName3;
        }

        public void setTypeName3(String typeName3) {
            this.typeName3 = typeName3;
        }

        public String getAllSum3() {
            return allSum3;
        }

        public void setAllSum3(String allSum3) {
            this.allSum3 = allSum3;
        }

        public String getUsedSum3() {
            return usedSum3;
        }

        public void setUsedSum3(String usedSum3) {
            this.usedSum3 = usedSum3;
        }

        public String getPullSum3() {
            return pullSum3;
        }

        /**
         * Last accessor of group 3; values in separate groups never affect each other.
         */
        public void setPullSum3(String pullSum3) {
            this.pullSum3 = pullSum3;
        }
    }
}
