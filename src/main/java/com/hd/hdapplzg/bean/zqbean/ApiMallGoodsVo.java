/*
 * Carries a goods record and its spec data as one object. MallGoodsBean holds the goods fields;
 * MallGoodsSpecVoBean holds spec name ids, spec value ids, prices, inventories, spec ids and ids
 * to delete. The getters return the live part objects, so any change made through them lands in
 * this bean. Every goods field is a wrapper or String, so a new part has no 0 defaults and a field
 * carries a value only once a caller sets it.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

/**
 * Request body for creating or updating goods. Both parts are created with the bean, so
 * callers fill them through getMallGoods() and getMallGoodsSpecVo(). Boxed fields left null
 * are left out of the JSON.
 */
public class ApiMallGoodsVo {

    /**
     * Because both parts are built eagerly, getMallGoods() is non-null on a new bean. Only
     * setMallGoods(null) can make it null, after which callers that fill fields in place would
     * throw NullPointerException.
     */
    private MallGoodsBean mallGoods = new MallGoodsBean();
    private MallGoodsSpecVoBean mallGoodsSpecVo = new MallGoodsSpecVoBean();

    public MallGoodsBean getMallGoods() {
        return mallGoods;
    }

    /**
     * Replaces the whole part, so fields set on the previous object no longer belong to this bean.
     */
    public void setMallGoods(MallGoodsBean mallGoods) {
        this.mallGoods = mallGoods;
    }

    public MallGoodsSpecVoBean getMallGoodsSpecVo() {
        return mallGoodsSpecVo;
    }

    public void setMallGoodsSpecVo(MallGoodsSpecVoBean mallGoodsSpecVo) {
        this.mallGoodsSpecVo = mallGoodsSpecVo;
    }

    public static class MallGoodsBean {

        private String brand;
        /**
         * A field stays null until it is set; none falls back to 0.
         */
        private Integer goodsType;
        private Long id;
        private String info;
        /**
         * isPat and isShow are Strings while isRecommend and isSpec are Integers; the code assigns
         * no meaning to their values.
         */
        private String isPat;
        private Integer isRecommend;
        private String isShow;
        private Integer isSpec;
        private String name;
        /**
         * The noSpec fields hold an inventory and two prices as plain values; nothing here ties
         * them to isSpec or to the spec lists.
         */
        private Integer noSpecGoodsInventory;
        private Double noSpecGoodsPrice;
        private Double nospecStockPrice;
        private String primaryImage;
        /**
         * Three separate image strings beside primaryImage rather than a list, so a fourth image
         * would need a new field.
         */
        private String productImage1;
        private String productImage2;
        private String productImage3;
        private Long storeCategoryId;
        private Long storeId;
        private String unit;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public Integer getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(Integer goodsType) {
            this.goodsType = goodsType;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getIsPat() {
            return isPat;
        }

        public void setIsPat(String isPat) {
            this.isPat = isPat;
        }

        public Integer getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(Integer isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public Integer getIsSpec() {
            return isSpec;
        }

        public void setIsSpec(Integer isSpec) {
            this.isSpec = isSpec;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getNoSpecGoodsInventory() {
            return noSpecGoodsInventory;
        }

        public void setNoSpecGoodsInventory(Integer noSpecGoodsInventory) {
            this.noSpecGoodsInventory = noSpecGoodsInventory;
        }

        public Double getNoSpecGoodsPrice() {
            return noSpecGoodsPrice;
        }

        public void setNoSpecGoodsPrice(Double noSpecGoodsPrice) {
            this.noSpecGoodsPrice = noSpecGoodsPrice;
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

        public Long getStoreCategoryId() {
            return storeCategoryId;
        }

        public void setStoreCategoryId(Long storeCategoryId) {
            this.storeCategoryId = storeCategoryId;
        }

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Spec data kept as lists and name ids. Unlike the two parts of the outer bean, none of these
     * lists is created up front, so each getter returns null until its setter runs.
     */
    public static class MallGoodsSpecVoBean {

        /**
         * Long ids; nothing here checks for duplicates or for overlap with goodsSpecids.
         */
        private List<Long> deleteIds;
        private List<Long> goodsSpecids;
        /**
         * inventorys, platformPrices and goodsSpecids are separate lists, and nothing here makes
         * them the same length or order.
         */
        private List<Integer> inventorys;
        private List<Double> platformPrices;
        /**
         * Up to three spec dimensions, a, b and c. Each has a Long name id and a list of value ids
         * held as Strings rather than Longs.
         */
        private Long specaNameId;
        private List<String> specaValueIds;
        private Long specbNameId;
        private List<String> specbValueIds;
        private Long speccNameId;
        private List<String> speccValueIds;

        public List<Long> getDeleteIds() {
            return deleteIds;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show up in this bean.
         */
        public void setDeleteIds(List<Long> deleteIds) {
            this.deleteIds = deleteIds;
        }

        public List<Long> getGoodsSpecids() {
            return goodsSpecids;
        }

        public void setGoodsSpecids(List<Long> goodsSpecids) {
            this.goodsSpecids = goodsSpecids;
        }

        public List<Integer> getInventorys() {
            return inventorys;
        }

        public void setInventorys(List<Integer> inventorys) {
            this.inventorys = inventorys;
        }

        public List<Double> getPlatformPrices() {
            return platformPrices;
        }

        public void setPlatformPrices(List<Double> platformPrices) {
            this.platformPrices = platformPrices;
        }

        public Long getSpecaNameId() {
            return specaNameId;
        }

        public void setSpecaNameId(Long specaNameId) {
            this.specaNameId = specaNameId;
        }

        public List<String> getSpecaValueIds() {
            return specaValueIds;
        }

        public void setSpecaValueIds(List<String> specaValueIds) {
            this.specaValueIds = specaValueIds;
        }

        public Long getSpecbNameId() {
            return specbNameId;
        }

        public void setSpecbNameId(Long specbNameId) {
            this.specbNameId = specbNameId;
        }

        public List<String> getSpecbValueIds() {
            return specbValueIds;
        }

        public void setSpecbValueIds(List<String> specbValueIds) {
            this.specbValueIds = specbValueIds;
        }

        public Long getSpeccNameId() {
            return speccNameId;
        }

        public void setSpeccNameId(Long speccNameId) {
            this.speccNameId = speccNameId;
        }

        public List<String> getSpeccValueIds() {
            return speccValueIds;
        }

        public void setSpeccValueIds(List<String> speccValueIds) {
            this.speccValueIds = speccValueIds;
        }
    }
}
