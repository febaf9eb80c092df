/*
 * Plain data holder for a list of adverts: an int status plus entries. Each entry carries content,
 * name, picture, position, remark, status and type text, a creation time, and four optional nested
 * beans for food and mall member and rule data. The entry and all its nested beans implement
 * Serializable while AdBean itself does not, so an entry can be written with Java serialization
 * but the wrapper cannot. Getters return the stored references; unset object fields are null and
 * the long times read 0.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.io.Serializable;
import java.util.List;

public class AdBean {

    /**
     * An int here, separate from the String status inside each entry.
     */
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

    /**
     * Serializable requires every non-transient field value to be serializable too. That is why
     * the nested bean types also implement it, and adding a field of a non-serializable type would
     * make writing a filled entry throw NotSerializableException. No serialVersionUID is declared,
     * so the runtime computes one from the class shape, and changing the fields changes it.
     */
    public static class DataBean implements Serializable {

        private String content;
        /**
         * A primitive long, 0 when absent.
         */
        private long createtime;
        /**
         * The four nested beans are independent: an entry may fill the food pair, the mall pair,
         * both or neither, and each unset one is null.
         */
        private HdFoodAdvertisementMemberBean hdFoodAdvertisementMember;
        private HdFoodAdvertisementRuleBean hdFoodAdvertisementRule;
        private HdMallAdvertisementMemberBean hdMallAdvertisementMember;
        private HdMallAdvertisementRuleBean hdMallAdvertisementRule;
        private String name;
        private String picurl;
        private String position;
        private String remark;
        /**
         * A String, unlike the int status of the outer bean; the code attaches no values to it.
         */
        private String status;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public HdFoodAdvertisementMemberBean getHdFoodAdvertisementMember() {
            return hdFoodAdvertisementMember;
        }

        public void setHdFoodAdvertisementMember(HdFoodAdvertisementMemberBean hdFoodAdvertisementMember) {
            this.hdFoodAdvertisementMember = hdFoodAdvertisementMember;
        }

        public HdFoodAdvertisementRuleBean getHdFoodAdvertisementRule() {
            return hdFoodAdvertisementRule;
        }

        public void setHdFoodAdvertisementRule(HdFoodAdvertisementRuleBean hdFoodAdvertisementRule) {
            this.hdFoodAdvertisementRule = hdFoodAdvertisementRule;
        }

        public HdMallAdvertisementMemberBean getHdMallAdvertisementMember() {
            return hdMallAdvertisementMember;
        }

        public void setHdMallAdvertisementMember(HdMallAdvertisementMemberBean hdMallAdvertisementMember) {
            this.hdMallAdvertisementMember = hdMallAdvertisementMember;
        }

        public HdMallAdvertisementRuleBean getHdMallAdvertisementRule() {
            return hdMallAdvertisementRule;
        }

        public void setHdMallAdvertisementRule(HdMallAdvertisementRuleBean hdMallAdvertisementRule) {
            this.hdMallAdvertisementRule = hdMallAdvertisementRule;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Food-side member data as two strings. It has the same shape as
         * HdMallAdvertisementMemberBean but is a separate type, so one cannot be assigned to the
         * other.
         */
        public static class HdFoodAdvertisementMemberBean implements Serializable {

            private String associatornumber1;
            private String associatornumber2;

            public String getAssociatornumber1() {
                return associatornumber1;
            }

            public void setAssociatornumber1(String associatornumber1) {
                this.associatornumber1 = associatornumber1;
            }

            public String getAssociatornumber2() {
                return associatornumber2;
            }

            public void setAssociatornumber2(String associatornumber2) {
                this.associatornumber2 = associatornumber2;
            }
        }

        /**
         * Start and end are primitive longs, 0 when unset; nothing here checks that the start
         * comes before the end.
         */
        public static class HdFoodAdvertisementRuleBean implements Serializable {

            private long sendendtime;
            private long sendstarttime;

            public long getSendendtime() {
                return sendendtime;
            }

            public void setSendendtime(long sendendtime) {
                this.sendendtime = sendendtime;
            }

            public long getSendstarttime() {
                return sendstarttime;
            }

            public void setSendstarttime(long sendstarttime) {
                this.sendstarttime = sendstarttime;
            }
        }

        /**
         * Mall counterpart of HdFoodAdvertisementMemberBean, with the same two string fields.
         */
        public static class HdMallAdvertisementMemberBean implements Serializable {

            private String associatornumber1;
            private String associatornumber2;

            public String getAssociatornumber1() {
                return associatornumber1;
            }

            public void setAssociatornumber1(String associatornumber1) {
                this.associatornumber1 = associatornumber1;
            }

            public String getAssociatornumber2() {
                return associatornumber2;
            }

            public void setAssociatornumber2(String associatornumber2) {
                this.associatornumber2 = associatornumber2;
            }
        }

        /**
         * Mall counterpart of the food rule, with the same unchecked start and end longs.
         */
        public static class HdMallAdvertisementRuleBean implements Serializable {

            private long sendendtime;
            private long sendstarttime;

            public long getSendendtime() {
                return sendendtime;
            }

            public void setSendendtime(long sendendtime) {
                this.sendendtime = sendendtime;
            }

            public long getSendstarttime() {
                return sendstarttime;
            }

            public void setSendstarttime(long sendstarttime) {
                this.sendstarttime = sendstarttime;
            }
        }
    }
}
