/*
 * Carries an integer status and one DataBean describing a single goods item in detail: text
 * fields, images, a price range, store ids and names, a list of spec name strings and a list of
 * GoodsSpecsBean rows. Each row holds an id, inventory, a price and up to three spec slots, a, b
 * and c, each an id plus a value string. Prices appear in three places: the minprice/maxprice
 * pair, the boxed nospecStockPrice and each row's platformPrice. Nothing here derives one of them
 * from another.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

public class ProDetileBean {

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

    /**
     * Not Serializable, unlike GoodsBean.DataBean, so it cannot be passed where Java serialization
     * is required.
     */
    public static class DataBean {

        private String brand;
        /**
         * List of rows stored by reference and null until set, so check for null before iterating
         * it.
         */
        private List<GoodsSpecsBean> goodsSpecs;
        private String info;
        private int isRecommend;
        /**
         * int flag stored as given. Nothing in this type checks it against whether goodsSpecs is
         * empty.
         */
        private int isSpec;
        /**
         * maxprice and minprice are stored independently and are not computed from the
         * platformPrice values in goodsSpecs. For example, rows priced 5.0 and 8.0 leave both
         * fields at 0.0 unless they were set.
         */
        private double maxprice;
        private double minprice;
        private String name;
        /**
         * Boxed Double that is null when never set, and unboxing it into a double then throws
         * NullPointerException.
         */
        private Double nospecStockPrice;
        private String primaryImage;
        /**
         * These three numbered image fields sit beside primaryImage and match
         * CloudBaseBean.DataBean's image fields in name and type, so a cloud item's images can be
         * copied field by field.
         */
        private String productImage1;
        private String productImage2;
        private String productImage3;
        /**
         * Plain String list, separate from the per-row name ids in goodsSpecs. Nothing here ties
         * an entry to a specaNameId, specbNameId or speccNameId.
         */
        private List<String> specNameValues;
        /**
         * storeCategoryId and storeCategoryName are set separately, so nothing keeps the name in
         * step with the id.
         */
        private long storeCategoryId;
        private String storeCategoryName;
        private long storeId;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public List<GoodsSpecsBean> getGoodsSpecs() {
            return goodsSpecs;
        }

        public void setGoodsSpecs(List<GoodsSpecsBean> goodsSpecs) {
            this.goodsSpecs = goodsSpecs;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsSpec() {
            return isSpec;
        }

        public void setIsSpec(int isSpec) {
            this.isSpec = isSpec;
        }

        public double getMaxprice() {
            return maxprice;
        }

        public void setMaxprice(double maxprice) {
            this.maxprice = maxprice;
        }

        public double getMinprice() {
            return minprice;
        }

        public void setMinprice(double minprice) {
            this.minprice = minprice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getNospecStockPrice() {
            return nospecStockPrice;
        }

        public void setNospecStockPrice(Double nospecStockPrice) {
            this.nospecStockPrice = nospecStockPrice;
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

        public List<String> getSpecNameValues() {
            return specNameValues;
        }

        public void setSpecNameValues(List<String> specNameValues) {
            this.specNameValues = specNameValues;
        }

        public long getStoreCategoryId() {
            return storeCategoryId;
        }

        public void setStoreCategoryId(long storeCategoryId) {
            this.storeCategoryId = storeCategoryId;
        }

        public String getStoreCategoryName() {
            return storeCategoryName;
        }

        public void setStoreCategoryName(String storeCategoryName) {
            this.storeCategoryName = storeCategoryName;
        }

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }

        /**
         * One spec row: up to three name-id/value slots, a, b and c, plus its own id, inventory
         * and platformPrice.
         */
        public static class GoodsSpecsBean {

            private long id;
            /**
             * Per-row stock as an int, and nothing here sums the rows into a total.
             */
            private int inventory;
            /**
             * Per-row price as a primitive double, reading 0.0 when never set.
             */
            private double platformPrice;
            /**
             * Primitive long, so an unused slot reads 0 while its value string reads null. The a,
             * b and c slots all follow this rule.
             */
            private long specaNameId;
            private String specaValue;
            private long specbNameId;
            private String specbValue;
            private long speccNameId;
            private String speccValue;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getInventory() {
                return inventory;
            }

            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public double getPlatformPrice() {
                return platformPrice;
            }

            public void setPlatformPrice(double platformPrice) {
                this.platformPrice = platformPrice;
            }

            public long getSpecaNameId() {
                return specaNameId;
            }

            public void setSpecaNameId(long specaNameId) {
                this.specaNameId = specaNameId;
            }

            public String getSpecaValue() {
                return specaValue;
            }

            public void setSpecaValue(String specaValue) {
                this.specaValue = specaValue;
            }

            public long getSpecbNameId() {
                return specbNameId;
            }

            public void setSpecbNameId(long specbNameId) {
                this.specbNameId = specbNameId;
            }

            public String getSpecbValue() {
                return specbValue;
            }

            public void setSpecbValue(String specbValue) {
                this.specbValue = specbValue;
            }

            public long getSpeccNameId() {
                return speccNameId;
            }

            public void setSpeccNameId(long speccNameId) {
                this.speccNameId = speccNameId;
            }

            public String getSpeccValue() {
                return speccValue;
            }

            public void setSpeccValue(String speccValue) {
                this.speccValue = speccValue;
            }
        }
    }
}
