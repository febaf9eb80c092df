/*
 * Part of the shop server's stand-in (see ShopServer): mall goods with specs, spec names, the shop's goods categories and the cloud goods library.
 *
 * Tables: "goods" {id, storeId, name, info, brand, primaryImage, productImage1..3, isShow ("1" on the
 * shelf, "2" off it), isPat ("1" in 拍一拍), isRecommend, isSpec, goodsType, unit, storeCategoryId,
 * nospecStockPrice (the red-packet ratio), createtime, updatetime};
 * "goodsSpecs" {id, goodsId, platformPrice, inventory, specaNameId, specaValue, specbNameId, specbValue,
 * speccNameId, speccValue} (a goods without specs has one row without names);
 * "specNames" {id, storeId, name, sortNo}; "shopGoodsCategories" {id, storeId, name, sortNo, createtime,
 * updatetime}. Seed: "cloudGoods" {id, barCode, name, brand, bitvalue, info, primaryImage,
 * productImage1..3, cartid, total, two, three (its mallCategories path)}; "mallCategories"
 * {id, parentId, level 0..3, name}. Read: "mallOrders" (Orders), for the goods' salesVolume.
 *
 * Success is status 0 on goods/* and cloudgoods/* and on the goods lists, except goods/findGoodsById,
 * goods/deletegoods and goods/updateInventory (1, as their callers test); the shop categories use 1
 * (5: duplicate name, 3: the category still holds goods); the Volley calls use code 0.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class Goods extends Api {

    /** The goods keys ApiMallGoodsVo.mallGoods carries that are stored as they come. */
    private static final String[] GOODS_KEYS = {"storeId", "name", "info", "brand", "isShow", "isPat", "isRecommend",
            "isSpec", "goodsType", "unit", "primaryImage", "productImage1", "productImage2", "productImage3",
            "storeCategoryId", "nospecStockPrice"};
    private static final String[] SPEC_LETTERS = {"a", "b", "c"};
    private static final Comparator<JSONObject> NEWEST_FIRST = new Comparator<JSONObject>() {
        @Override
        public int compare(JSONObject a, JSONObject b) {
            return Long.compare(b.getLongValue("id"), a.getLongValue("id"));
        }
    };
    private static final Comparator<JSONObject> BY_SORT_NO = new Comparator<JSONObject>() {
        @Override
        public int compare(JSONObject a, JSONObject b) {
            int bySort = Integer.compare(a.getIntValue("sortNo"), b.getIntValue("sortNo"));
            return bySort != 0 ? bySort : Long.compare(a.getLongValue("id"), b.getLongValue("id"));
        }
    };

    static void register(ShopServer server) {
        Store store = server.store();

        // ---- goods ----

        // JSON body ApiMallGoodsVo (createGoodsByVo), or the form of createGoods
        server.on("api/goods/create", req -> {
            JSONObject mall = req.has("mallGoods") ? object(req, "mallGoods") : formGoods(req);
            if (mall.getLong("storeId") == null || isBlank(mall.getString("name"))) {
                return fail(-1, "商品信息不完整");
            }
            JSONObject goods = new JSONObject(true);
            putGoodsFields(goods, mall);
            if (!goods.containsKey("isShow")) {
                goods.put("isShow", "1");
            }
            if (!goods.containsKey("isPat")) {
                goods.put("isPat", "0");
            }
            if (!goods.containsKey("isSpec")) {
                goods.put("isSpec", 0);
            }
            goods.put("createtime", now());
            goods.put("updatetime", now());
            goods = store.insert("goods", goods);
            writeSpecs(store, goods, mall, object(req, "mallGoodsSpecVo"));
            return ok0(goods.get("id"));
        });

        server.on("api/goods/updategoods", req -> {
            JSONObject mall = object(req, "mallGoods");
            JSONObject goods = store.byId("goods", mall.get("id"));
            if (goods == null) {
                return fail(-1, "商品不存在");
            }
            putGoodsFields(goods, mall);
            goods.put("updatetime", now());
            writeSpecs(store, goods, mall, object(req, "mallGoodsSpecVo"));
            return ok0(goods.get("id"));
        });

        server.on("api/goods/findGoodsById", req -> {
            JSONObject goods = store.byId("goods", req.str("id"));
            return goods == null ? fail(0, "商品不存在") : ok(detail(store, goods));
        });

        server.on("api/goods/batchUpdateStaus", req -> {
            List<JSONObject> found = goodsOf(store, array(req, "goodIds"));
            if (found.isEmpty() || !req.has("isShow")) {
                return fail(-1, noGoods(req));
            }
            for (JSONObject goods : found) {
                goods.put("isShow", req.str("isShow"));
                goods.put("updatetime", now());
            }
            return ok0(null);
        });

        server.on("api/goods/batchUpdateIsPat", req -> {
            List<JSONObject> found = goodsOf(store, array(req, "goodIds"));
            if (found.isEmpty() || !req.has("isPat")) {
                return fail(-1, noGoods(req));
            }
            for (JSONObject goods : found) {
                goods.put("isPat", req.str("isPat"));
            }
            return ok0(null);
        });

        server.on("api/goods/deletegoods", req -> {
            List<JSONObject> found = goodsOf(store, array(req, "goodIds"));
            if (found.isEmpty()) {
                return fail(0, noGoods(req));
            }
            for (JSONObject goods : found) {
                for (JSONObject spec : store.where("goodsSpecs", "goodsId", goods.get("id"))) {
                    store.delete("goodsSpecs", spec.get("id"));
                }
                store.delete("goods", goods.get("id"));
            }
            return ok(null);
        });

        // a bare JSON array [{id: goodsSpecs id, inventory}]
        server.on("api/goods/updateInventory", req -> {
            JSONArray list = req.body() instanceof JSONArray ? (JSONArray) req.body() : new JSONArray();
            List<JSONObject> specs = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                JSONObject spec = store.byId("goodsSpecs", list.getJSONObject(i).get("id"));
                if (spec == null) {
                    return fail(0, "商品规格不存在");
                }
                specs.add(spec);
            }
            if (specs.isEmpty()) {
                return fail(0, "请输入库存");
            }
            for (int i = 0; i < specs.size(); i++) {
                specs.get(i).put("inventory", list.getJSONObject(i).getIntValue("inventory"));
            }
            return ok(null);
        });

        // ---- spec names ----

        server.on("api/goods/addSpecName", req -> {
            if (!req.has("name") || !req.has("storeId")) {
                return fail(-1, "请输入规格名称");
            }
            if (sameName(store, "specNames", req.str("storeId"), req.str("name"), null)) {
                return fail(-1, "该规格名称已存在");
            }
            return ok0(store.insert("specNames", row("storeId", req.lng("storeId"), "name", req.str("name"),
                    "sortNo", req.num("sortNo"))));
        });

        server.on("api/goods/updateSpecName", req -> {
            JSONObject spec = store.byId("specNames", req.str("id"));
            if (spec == null) {
                return fail(-1, "规格不存在");
            }
            if (!req.has("name")) {
                return fail(-1, "请输入规格名称");
            }
            if (sameName(store, "specNames", spec.getString("storeId"), req.str("name"), spec.get("id"))) {
                return fail(-1, "该规格名称已存在");
            }
            spec.put("name", req.str("name"));
            spec.put("sortNo", req.num("sortNo"));
            return ok0(spec);
        });

        server.on("api/goods/findSpecNameById", req -> {
            JSONObject spec = store.byId("specNames", req.str("id"));
            return spec == null ? fail(-1, "规格不存在") : ok0(spec);
        });

        server.on("api/goods/findSpecNameList", req -> {
            List<JSONObject> specs = store.where("specNames", "storeId", req.str("storeId"));
            Collections.sort(specs, BY_SORT_NO);
            return ok0(specs);
        });

        // "ids": one id, or several separated by commas
        server.on("api/goods/deleteSpecName", req -> {
            List<JSONObject> specs = new ArrayList<>();
            for (String id : req.str("ids", "").split(",")) {
                JSONObject spec = store.byId("specNames", id.trim());
                if (spec == null) {
                    return fail(-1, "规格不存在");
                }
                if (specInUse(store, spec.get("id"))) {
                    return fail(-1, "该规格已被商品使用，删除失败");
                }
                specs.add(spec);
            }
            for (JSONObject spec : specs) {
                store.delete("specNames", spec.get("id"));
            }
            return ok0(null);
        });

        // ---- goods lists (GoodsBean, ShopBeanV2) ----

        // The on-shelf / off-shelf lists, the home page and the pickers (MallApi.upGoodsListVariant /
        // upGoodsListV2) with isShow and storeCategoryId.
        server.on("api/mall/mall/hdMall/findGoodsList", req -> ok0(page(goodsList(store, req, false), req)));
        // The 售罄 (sold-out) tabs (MallApi.upGoodsList) with storeCategoryId 0 and whatever isShow
        // the previous tab left, so isShow is not a filter here.
        server.on("api/mall/mall/hdMall/findGoodsSellOut", req -> ok0(page(goodsList(store, req, true), req)));

        server.on("api/mall/mall/hdMall/findGoodsFuzzy", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject goods : containing(inCategory(store, req), "name", req.str("goodName"))) {
                found.add(summary(store, goods));
            }
            return ok0(page(found, req));
        });

        // ---- the shop's goods categories (ShopClass) ----

        server.on("api/store/mall/shopCenter/saveShopGoodsCategory", req -> {
            if (!req.has("name") || !req.has("storeId")) {
                return fail(0, "请输入分类名称");
            }
            if (sameName(store, "shopGoodsCategories", req.str("storeId"), req.str("name"), null)) {
                return fail(5, "该分类已存在");
            }
            return ok(store.insert("shopGoodsCategories", row("storeId", req.lng("storeId"), "name", req.str("name"),
                    "sortNo", req.num("sortNo"), "createtime", now(), "updatetime", now())));
        });

        server.on("api/store/mall/shopCenter/updateShopGoodsCategory", req -> {
            JSONObject category = store.byId("shopGoodsCategories", req.str("id"));
            if (category == null) {
                return fail(0, "分类不存在");
            }
            if (!req.has("name")) {
                return fail(0, "请输入分类名称");
            }
            if (sameName(store, "shopGoodsCategories", category.getString("storeId"), req.str("name"), category.get("id"))) {
                return fail(5, "该分类已存在");
            }
            category.put("name", req.str("name"));
            category.put("sortNo", req.num("sortNo"));
            category.put("updatetime", now());
            return ok(category);
        });

        server.on("api/store/mall/shopCenter/delShopGoodsCategory", req -> {
            JSONObject category = store.byId("shopGoodsCategories", req.str("storeCategoryId"));
            if (category == null) {
                return fail(0, "分类不存在");
            }
            if (!store.where("goods", "storeCategoryId", category.get("id")).isEmpty()) {
                return fail(3, "该分类下商品不为空，删除失败");
            }
            store.delete("shopGoodsCategories", category.get("id"));
            return ok(null);
        });

        ShopServer.Route categories = req -> ok(shopCategories(store, req.str("shopId")));
        server.on("api/store/mall/shopCenter/queryShopGoodsCategory", categories);
        server.on("api/shopCenter/queryShopGoodsCategory", categories);

        // ---- the cloud goods library ----

        server.on("api/cloudgoods/findGoodsByBarCode", req ->
                ok0(req.has("barCode") ? store.first("cloudGoods", "barCode", req.str("barCode")) : null));

        server.on("api/cloudgoods/findGoodsByName", req ->
                ok0(containing(all(store, "cloudGoods"), "name", req.str("name"))));

        // ?cloudproductId=<id>; the detail screen reads the old key names
        server.on("api/shopRawmaterials/findCloudlibrary", req -> {
            JSONObject cloud = store.byId("cloudGoods", req.str("cloudproductId"));
            if (cloud == null) {
                return legacy(1, "商品不存在", null);
            }
            return withNulls(legacy(0, "成功", row("id", cloud.get("id"), "name", cloud.get("name"),
                    "bitvalue", cloud.get("bitvalue"), "brand", cloud.get("brand"), "imgsrc", cloud.get("primaryImage"),
                    "imgsrc1", cloud.get("productImage1"), "imgsrc2", cloud.get("productImage2"),
                    "imgsrc3", cloud.get("productImage3"), "cartid", cloud.get("cartid"), "total", cloud.get("total"),
                    "two", cloud.get("two"), "three", cloud.get("three"), "detail", cloud.get("info"))));
        });

        // ---- the Volley calls ("?data=" JSON) of the goods screens ----

        // {proId, shopId, price}: the goods' price, on every spec
        server.on("api/shopCenter/updateRawPrice", req -> {
            JSONObject goods = store.byId("goods", req.str("proId"));
            if (goods == null || !req.has("price")) {
                return legacy(1, "商品不存在", null);
            }
            for (JSONObject spec : store.where("goodsSpecs", "goodsId", goods.get("id"))) {
                spec.put("platformPrice", req.dbl("price"));
            }
            goods.put("updatetime", now());
            return legacy(0, "成功", null);
        });

        // {id, ispat}: in or out of 拍一拍
        server.on("api/shopCenter/updateShopRawmater", req -> {
            JSONObject goods = store.byId("goods", req.str("id"));
            if (goods == null || !req.has("ispat")) {
                return legacy(1, "商品不存在", null);
            }
            goods.put("isPat", req.str("ispat"));
            return legacy(0, "成功", null);
        });

        // {shopId}: the shop's goods categories, in the old keys
        server.on("api/shopRawmaterials/findShopMallTotal", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject category : shopCategories(store, req.str("shopId"))) {
                rows.add(row("id", category.get("id"), "shopid", category.get("storeId"), "name", category.get("name"),
                        "createtime", category.get("createtime"), "updatetime", category.get("updatetime"),
                        "deleted", false));
            }
            return legacy(0, "成功", rows);
        });
        // the shop's categories have one level, so there is nothing below it
        ShopServer.Route noSubcategories = req -> legacy(0, "成功", new ArrayList<JSONObject>());
        server.on("api/shopRawmaterials/findShopMallTwo", noSubcategories);
        server.on("api/shopRawmaterials/findShopMallThree", noSubcategories);

        // ?data={shopId, shopTotalId (category), shopTwoId, shopThreeId}&page=N, 10 a page: the shop's goods on the shelf
        server.on("api/shopRawmaterials/findShopRawmaterials", req -> {
            JSONObject shop = store.byId("stores", req.str("shopId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject goods : store.where("goods", "storeId", req.str("shopId"))) {
                if (!"1".equals(goods.getString("isShow"))
                        || req.lng("shopTotalId") > 0 && !Store.same(goods.get("storeCategoryId"), req.str("shopTotalId"))) {
                    continue;
                }
                JSONObject sum = summary(store, goods);
                rows.add(row("id", goods.get("id"), "rmid", "", "shopid", goods.get("storeId"), "name", goods.get("name"),
                        "price", sum.get("minprice"), "specialprice", null, "imgsrc", goods.get("primaryImage"),
                        "imgsrc1", goods.get("productImage1"), "imgsrc2", goods.get("productImage2"),
                        "imgsrc3", goods.get("productImage3"), "shopname", shop == null ? "" : shop.getString("name"),
                        "total", goods.getLongValue("storeCategoryId"), "ispat", goods.get("isPat"),
                        "createtime", goods.get("createtime"), "updatetime", goods.get("updatetime"),
                        "detail", goods.get("info")));
            }
            Collections.sort(rows, NEWEST_FIRST);
            int from = (Math.max(1, req.num("page")) - 1) * 10;
            List<JSONObject> page = from >= rows.size() ? new ArrayList<JSONObject>()
                    : rows.subList(from, Math.min(rows.size(), from + 10));
            return withNulls(legacy(0, "成功", row("rows", page, "total", rows.size())));
        });

        // the platform's category tree: top level, then the children of tcid, tpid, tnpid
        server.on("api/mall/findTotalCaList", req -> legacy(0, "成功", store.where("mallCategories", "parentId", 0)));
        server.on("api/mall/findMallTotal", req -> legacy(0, "成功", store.where("mallCategories", "parentId", req.lng("tcid"))));
        server.on("api/mall/findMallTwo", req -> legacy(0, "成功", store.where("mallCategories", "parentId", req.lng("tpid"))));
        server.on("api/mall/findMallThree", req -> legacy(0, "成功", store.where("mallCategories", "parentId", req.lng("tnpid"))));
    }

    /** The stored goods of a list request: the store's, in its category (0: all), newest first. */
    private static List<JSONObject> goodsList(Store store, Req req, boolean soldOut) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : inCategory(store, req)) {
            JSONObject sum = summary(store, goods);
            if (soldOut ? sum.getIntValue("inventory") <= 0
                    : req.num("isShow") <= 0 || Store.same(goods.get("isShow"), req.str("isShow"))) {
                found.add(sum);
            }
        }
        return found;
    }

    private static List<JSONObject> inCategory(Store store, Req req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : store.where("goods", "storeId", req.str("storeId"))) {
            if (req.lng("storeCategoryId") <= 0 || Store.same(goods.get("storeCategoryId"), req.str("storeCategoryId"))) {
                found.add(goods);
            }
        }
        Collections.sort(found, NEWEST_FIRST);
        return found;
    }

    /**
     * The goods row with inventory, minprice and maxprice computed from its specs and salesVolume
     * from the order lines (mallOrders' mgVoList) (GoodsBean.DataBean).
     */
    private static JSONObject summary(Store store, JSONObject goods) {
        JSONObject sum = new JSONObject(true);
        sum.putAll(goods);
        int inventory = 0;
        Double min = null;
        Double max = null;
        for (JSONObject spec : store.where("goodsSpecs", "goodsId", goods.get("id"))) {
            inventory += spec.getIntValue("inventory");
            double price = spec.getDoubleValue("platformPrice");
            min = min == null ? price : Math.min(min, price);
            max = max == null ? price : Math.max(max, price);
        }
        sum.put("inventory", inventory);
        sum.put("minprice", min == null ? 0.0 : min);
        sum.put("maxprice", max == null ? 0.0 : max);
        int sold = 0;
        for (JSONObject order : all(store, "mallOrders")) {
            JSONArray lines = order.getJSONArray("mgVoList");
            for (int i = 0; lines != null && i < lines.size(); i++) {
                JSONObject line = lines.getJSONObject(i);
                if (line.getJSONObject("mallGoods") != null && Store.same(line.getJSONObject("mallGoods").get("id"), goods.get("id"))) {
                    sold += line.getIntValue("num");
                }
            }
        }
        sum.put("salesVolume", sold);
        return sum;
    }

    /**
     * ProDetileBean.DataBean. specNameValues: empty for goods without specs, the names of the spec
     * name ids otherwise, absent (null) when spec goods have no named specs.
     */
    private static JSONObject detail(Store store, JSONObject goods) {
        JSONObject data = summary(store, goods);
        List<JSONObject> specs = store.where("goodsSpecs", "goodsId", goods.get("id"));
        data.put("goodsSpecs", specs);
        if (goods.getIntValue("isSpec") == 0) {
            data.put("specNameValues", new ArrayList<String>());
        } else if (!specs.isEmpty() && specs.get(0).getLongValue("specaNameId") > 0) {
            List<String> names = new ArrayList<>();
            for (String letter : SPEC_LETTERS) {
                long nameId = specs.get(0).getLongValue("spec" + letter + "NameId");
                if (nameId > 0) {
                    JSONObject name = store.byId("specNames", nameId);
                    names.add(name == null ? "" : name.getString("name"));
                }
            }
            data.put("specNameValues", names);
        }
        JSONObject category = store.byId("shopGoodsCategories", goods.get("storeCategoryId"));
        data.put("storeCategoryName", category == null ? "" : category.getString("name"));
        return data;
    }

    private static void putGoodsFields(JSONObject goods, JSONObject mall) {
        for (String key : GOODS_KEYS) {
            if (mall.get(key) != null) {
                goods.put(key, "isShow".equals(key) || "isPat".equals(key) ? mall.getString(key) : mall.get(key));
            }
        }
    }

    /**
     * The specs of ApiMallGoodsVo: deleteIds are removed; row i of platformPrices / inventorys /
     * spec?ValueIds updates goodsSpecids[i] when that is one of the goods' specs and is added
     * otherwise. Without spec rows, noSpecGoodsPrice / noSpecGoodsInventory go to the one unnamed spec.
     */
    private static void writeSpecs(Store store, JSONObject goods, JSONObject mall, JSONObject vo) {
        Object goodsId = goods.get("id");
        JSONArray deleteIds = vo.getJSONArray("deleteIds");
        for (int i = 0; deleteIds != null && i < deleteIds.size(); i++) {
            JSONObject spec = store.byId("goodsSpecs", deleteIds.get(i));
            if (spec != null && Store.same(spec.get("goodsId"), goodsId)) {
                store.delete("goodsSpecs", spec.get("id"));
            }
        }
        JSONArray prices = vo.getJSONArray("platformPrices");
        if (prices != null && !prices.isEmpty()) {
            JSONArray ids = vo.getJSONArray("goodsSpecids");
            JSONArray inventories = vo.getJSONArray("inventorys");
            for (int i = 0; i < prices.size(); i++) {
                JSONObject spec = ids != null && i < ids.size() ? store.byId("goodsSpecs", ids.get(i)) : null;
                if (spec == null || !Store.same(spec.get("goodsId"), goodsId)) {
                    spec = store.insert("goodsSpecs", row("goodsId", goodsId));
                }
                spec.put("platformPrice", prices.getDoubleValue(i));
                spec.put("inventory", inventories != null && i < inventories.size() ? inventories.getIntValue(i) : 0);
                for (String letter : SPEC_LETTERS) {
                    Long nameId = vo.getLong("spec" + letter + "NameId");
                    JSONArray values = vo.getJSONArray("spec" + letter + "ValueIds");
                    if (nameId != null && values != null && i < values.size()) {
                        spec.put("spec" + letter + "NameId", nameId);
                        spec.put("spec" + letter + "Value", values.getString(i));
                    } else {
                        spec.remove("spec" + letter + "NameId");
                        spec.remove("spec" + letter + "Value");
                    }
                }
            }
        } else if (mall.get("noSpecGoodsPrice") != null || mall.get("noSpecGoodsInventory") != null) {
            List<JSONObject> specs = store.where("goodsSpecs", "goodsId", goodsId);
            JSONObject spec = specs.isEmpty() ? store.insert("goodsSpecs", row("goodsId", goodsId)) : specs.get(0);
            for (int i = 1; i < specs.size(); i++) {
                store.delete("goodsSpecs", specs.get(i).get("id"));
            }
            if (mall.get("noSpecGoodsPrice") != null) {
                spec.put("platformPrice", mall.getDoubleValue("noSpecGoodsPrice"));
            }
            if (mall.get("noSpecGoodsInventory") != null) {
                spec.put("inventory", mall.getIntValue("noSpecGoodsInventory"));
            }
            spec.putIfAbsent("platformPrice", 0.0);
            spec.putIfAbsent("inventory", 0);
        }
    }

    /** The form of StoreApi.createGoods as mallGoods keys; its up to four primary_image fields are the four images. */
    private static JSONObject formGoods(Req req) {
        JSONObject mall = new JSONObject(true);
        mall.put("storeId", req.has("bussId") ? req.lng("bussId") : null);
        mall.put("storeCategoryId", req.lng("store_category_id"));
        mall.put("name", req.str("name"));
        mall.put("info", req.str("description"));
        mall.put("noSpecGoodsPrice", req.dbl("nospec_platform_price"));
        mall.put("noSpecGoodsInventory", req.has("inventory") ? (int) req.dbl("inventory") : null);
        mall.put("isShow", req.str("status"));
        mall.put("isSpec", 0);
        String[] imageKeys = {"primaryImage", "productImage1", "productImage2", "productImage3"};
        int n = 0;
        for (String pair : new String(req.raw(), StandardCharsets.UTF_8).split("&")) {
            if (pair.startsWith("primary_image=") && n < imageKeys.length) {
                mall.put(imageKeys[n++], urlDecode(pair.substring("primary_image=".length())));
            }
        }
        return mall;
    }

    private static List<JSONObject> shopCategories(Store store, String shopId) {
        List<JSONObject> categories = store.where("shopGoodsCategories", "storeId", shopId);
        Collections.sort(categories, BY_SORT_NO);
        return categories;
    }

    /** Whether another row of the store's table (not the one with exceptId) has this name. */
    private static boolean sameName(Store store, String table, String storeId, String name, Object exceptId) {
        for (JSONObject row : store.where(table, "storeId", storeId)) {
            if (name.equals(row.getString("name")) && !Store.same(row.get("id"), exceptId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean specInUse(Store store, Object specNameId) {
        for (String letter : SPEC_LETTERS) {
            if (!store.where("goodsSpecs", "spec" + letter + "NameId", specNameId).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> goodsOf(Store store, JSONArray ids) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            JSONObject goods = store.byId("goods", ids.get(i));
            if (goods != null) {
                found.add(goods);
            }
        }
        return found;
    }

    private static String noGoods(Req req) {
        return array(req, "goodIds").isEmpty() ? "请选择商品" : "商品不存在";
    }

    private static List<JSONObject> all(Store store, String table) {
        synchronized (store) {
            return new ArrayList<>(store.rows(table));
        }
    }

    private static JSONObject object(Req req, String key) {
        JSONObject value = req.has(key) ? JSON.parseObject(req.str(key)) : null;
        return value == null ? new JSONObject() : value;
    }

    private static JSONArray array(Req req, String key) {
        JSONArray value = req.has(key) ? JSON.parseArray(req.str(key)) : null;
        return value == null ? new JSONArray() : value;
    }

    /** The Volley screens read some keys with getString / getInt, so null values are written out. */
    private static String withNulls(Object reply) {
        return JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
