/*
 * Maps a reply with a text status and info, plus a list of goods types, each an id and a name,
 * both held as strings.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class GetGoodsCategory {

    /**
     * Text, not a number, so compare it with equals rather than ==.
     */
    private String status;
    private String info;
    private List<GoodsTypesBean> goodsTypes;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<GoodsTypesBean> getGoodsTypes() {
        return goodsTypes;
    }

    public void setGoodsTypes(List<GoodsTypesBean> goodsTypes) {
        this.goodsTypes = goodsTypes;
    }

    public static class GoodsTypesBean {

        /**
         * Kept as a String; Long.parseLong converts it where a numeric id is needed and throws
         * NumberFormatException on text that is not digits.
         */
        private String goodsTypeId;
        private String goodsTypeName;

        public String getGoodsTypeId() {
            return goodsTypeId;
        }

        public void setGoodsTypeId(String goodsTypeId) {
            this.goodsTypeId = goodsTypeId;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }
    }
}
