/*
 * Four pass-throughs to ApiClient that take the location, industry, paging and merchant arguments
 * in the same order and differ only in the search term. Results arrive through the callback, and
 * nothing is checked here.
 */
package com.hd.hdapplzg.api.goods;

import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.bean.yzxbean.goodsList;
import com.hd.hdapplzg.callback.ResultCallback;

/**
 * 采购商品搜索：搜索结果页按搜索方式查询采购商品（GET goodsList），每个方法对应搜索页的一个选项卡。
 */
public class GoodsApi {

    //按商品名称搜索（搜索页“名称”，search 1）
    public static void goodsSystemFilter(String provinceId, String cityId, String areaId, String industry, String page,
                                         String size, String goodsName, String merchantId,
                                         ResultCallback<goodsList> callback) {
        // The name search goes to ApiClient.searchGoodsList.
        ApiClient.searchGoodsList(provinceId, cityId, areaId, industry, page, size, goodsName, merchantId, callback);
    }

    //按品牌搜索（搜索页“品牌”，search 2）
    public static void goodsSystemCategory(String provinceId, String cityId, String areaId, String industry, String page,
                                           String size, String goodsBrand, String merchantId,
                                           ResultCallback<goodsList> callback) {
        // The brand value goes to ApiClient.filterGoodsList.
        ApiClient.filterGoodsList(provinceId, cityId, areaId, industry, page, size, goodsBrand, merchantId, callback);
    }

    //按厂家搜索（搜索页“厂家”，search 3）
    public static void goodsListByBrand(String provinceId, String cityId, String areaId, String industry, String page,
                                        String size, String manufactorName, String merchantId,
                                        ResultCallback<goodsList> callback) {
        // Takes a manufacturer name, not a brand, and passes it to ApiClient.listGoods.
        ApiClient.listGoods(provinceId, cityId, areaId, industry, page, size, manufactorName, merchantId, callback);
    }

    //按一级、二级分类查询（search 4）
    public static void goodsListAll(String provinceId, String cityId, String areaId, String industry, String page,
                                    String size, String goodsTypeF, String goodsTypeS, String merchantId,
                                    ResultCallback<goodsList> callback) {
        // The only variant with two terms, the first- and second-level category, both forwarded to
        // ApiClient.queryGoodsList.
        ApiClient.queryGoodsList(provinceId, cityId, areaId, industry, page, size, goodsTypeF, goodsTypeS, merchantId, callback);
    }
}
