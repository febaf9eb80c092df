/*
 * Maps a status code and the list of specs for one goods item, each with an id, an inventory count
 * and a platformPrice.
 */
package com.hd.hdapplzg.bean.yzxbean;

import java.util.List;

public class FindGoodsSpecByGoodsId {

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

        private Long id;
        /**
         * A primitive int, so a spec without inventory reads as 0, the same as a stock of zero.
         */
        private int inventory;
        /**
         * Boxed, so it is null when absent.
         */
        private Double platformPrice;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public Double getPlatformPrice() {
            return platformPrice;
        }

        public void setPlatformPrice(Double platformPrice) {
            this.platformPrice = platformPrice;
        }
    }
}
