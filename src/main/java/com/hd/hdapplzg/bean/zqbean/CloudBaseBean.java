/*
 * Carries an integer status and a list of DataBean items, each holding strings for a brand, info,
 * a name and four images. The list getter returns the stored list itself, so edits made through it
 * change this object, and it stays null until setData is called.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

public class CloudBaseBean {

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
     * Shared item type: ScamaClodGoodsBean holds one of these, so adding or renaming a field here
     * changes both shapes at once.
     */
    public static class DataBean {

        private String brand;
        private String info;
        private String name;
        private String primaryImage;
        /**
         * The primary image and the three numbered product images are separate fields, not a list,
         * so a fourth image would need a new field and accessor pair.
         */
        private String productImage1;
        private String productImage2;
        private String productImage3;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrimaryImage() {
            return primaryImage;
        }

        public void setPrimaryImage(String primaryImage) {
            this.primaryImage = primaryImage;
        }

        public String getProductImage1() {
            return productImage1;
        }

        public void setProductImage1(String productImage1) {
            this.productImage1 = productImage1;
        }

        public String getProductImage2() {
            return productImage2;
        }

        public void setProductImage2(String productImage2) {
            this.productImage2 = productImage2;
        }

        public String getProductImage3() {
            return productImage3;
        }

        public void setProductImage3(String productImage3) {
            this.productImage3 = productImage3;
        }
    }
}
