/*
 * Holds a reply as a status string, an info string and a list of GoodsListDTOBean items, each
 * carrying code, name, price and logo as strings.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.io.Serializable;
import java.util.List;

/**
 * Purchase goods list. status is a code string; "200" means success.
 */
public class goodsList {
    /**
     * Held as a String, so compare with "200".equals(status); == compares references and may be
     * false for equal text.
     */
    private String status;
    private String info;
    /**
     * Null when never set, which is distinct from an empty list; check for null before iterating.
     */
    private List<GoodsListDTOBean> goodsListDTO;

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

    public List<GoodsListDTOBean> getGoodsListDTO() {
        return goodsListDTO;
    }

    public void setGoodsListDTO(List<GoodsListDTOBean> goodsListDTO) {
        this.goodsListDTO = goodsListDTO;
    }

    /**
     * The items are Serializable but the outer goodsList is not, so only single items can be
     * passed where Serializable is required.
     */
    public static class GoodsListDTOBean implements Serializable {
        private String goodsCode;
        private String goodsName;
        /**
         * Price is text, so arithmetic needs parsing: Double.parseDouble("12.50") gives 12.5,
         * while an empty string throws NumberFormatException.
         */
        private String goodsPrice;
        private String goodsLogo;

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }
    }
}
