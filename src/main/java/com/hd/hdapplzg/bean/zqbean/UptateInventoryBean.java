/*
 * Defines ListBean, one entry per item pairing an id with its inventory count.
 */
package com.hd.hdapplzg.bean.zqbean;

/**
 * Holds ListBean only: StoreApi.updateInventory sends a plain list of them as the body.
 */
public class UptateInventoryBean {

    public static class ListBean {

        /**
         * id is a boxed Long and may be null; inventory is a primitive int that reads 0 when unset
         * and is not range checked.
         */
        private Long id;
        private int inventory;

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
    }
}
