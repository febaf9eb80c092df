/*
 * Part of the shop server's stand-in (see ShopServer): a catering shop's dishes, dish groups and operating settings, and a mall shop's
 * delivery settings.
 *
 * Tables:
 *   cookbooks    a dish: {id, bussId (shop), belongtype (menuTypes id), name, maining, accessories, imgpath, price,
 *                status (0 on the shelf, 1 off), ispat, ispackagecost, isoutshop, createtime, updatetime}
 *   menuTypes    a dish group: {id, bussId, groupname, isdisplay, sort, createtime, updatetime}
 *   foodOperates a catering shop's operating settings, one per shop: {id, bussId, opemethod, opeavgcost, opereserve,
 *                opeseatcount, opeseatcost, opeallseat, operoompersoncount, operoomcost, opeallroomcount, opesendrange,
 *                opesendstartmoney, opepackagecost, opesendcost, opelimittime, opeatmosphere, orderlevel}
 *   foodHonors   a catering shop's goodwill-plan flags, one per shop: {id, storeId, license, sincerity, unsubscribe,
 *                timeoutfree, limitservice, parking, bill}
 *   mallOperates a mall shop's delivery settings, one per shop: {id, storeId, scope, begingive, sendtype, sendtime,
 *                packing, sendcost, reduction, reductioncost, sale, explain, orderlevel}
 * Settings rows are created with defaults on a shop's first query. Reads "stores" (opening hours).
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class Foods extends Api {

    private static final String[] DISH_TEXT = {"name", "maining", "accessories", "imgpath", "isoutshop"};
    private static final String[] DISH_NUMBERS = {"belongtype", "price", "status", "ispat", "ispackagecost"};
    private static final String[] FOOD_TEXT = {"opemethod", "opereserve", "opesendrange", "opelimittime", "opeatmosphere"};
    private static final String[] FOOD_NUMBERS = {"opeavgcost", "opeseatcount", "opeseatcost", "opeallseat", "operoompersoncount",
            "operoomcost", "opeallroomcount", "opesendstartmoney", "opepackagecost", "opesendcost", "orderlevel"};
    private static final String[] MALL_NUMBERS = {"scope", "begingive", "sendtype", "sendtime", "packing", "sendcost",
            "reduction", "reductioncost", "sale", "orderlevel"};

    static void register(ShopServer server) {
        Store store = server.store();

        // ---- dishes ----

        server.on("api/food/saveCookBook", req -> {
            if (!req.has("bussId")) {
                return fail(0, "缺少店铺编号");
            }
            if (!req.has("name")) {
                return fail(0, "请填写菜品名称");
            }
            if (req.lng("belongtype") != 0 && store.byId("menuTypes", req.str("belongtype")) == null) {
                return fail(0, "菜品分类不存在");
            }
            JSONObject row = row("bussId", req.lng("bussId"), "belongtype", 0, "name", "", "maining", "", "accessories", "",
                    "imgpath", "", "price", 0, "status", 0, "ispat", 0, "ispackagecost", 0, "isoutshop", "1");
            copy(req, row, DISH_TEXT);
            copy(req, row, DISH_NUMBERS);
            numbers(row, DISH_NUMBERS);
            row.put("createtime", now());
            row.put("updatetime", now());
            return reply(1, "添加成功", store.insert("cookbooks", row));
        });

        // The detail edit, the shelf switch (status) and, as "updateCookBook?hdFoodCookbook", the pat flag (ispat).
        server.on("api/food/updateCookBook", req -> {
            JSONObject dish = req.has("id") ? store.byId("cookbooks", req.str("id")) : null;
            if (dish == null) {
                return fail(0, "菜品不存在");
            }
            if (req.lng("belongtype") != 0 && store.byId("menuTypes", req.str("belongtype")) == null) {
                return fail(0, "菜品分类不存在");
            }
            copy(req, dish, DISH_TEXT);
            copy(req, dish, DISH_NUMBERS);
            numbers(dish, DISH_NUMBERS);
            dish.put("updatetime", now());
            return reply(1, "修改成功", dish);
        });

        server.on("api/food/findCookBook", req -> {
            if (!req.has("bussId")) {
                return fail(0, "缺少店铺编号");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject dish : filter(store.rows("cookbooks"), req, "bussId", "status", "ispat")) {
                long group = req.has("belongtype") ? req.lng("belongtype") : req.lng("belongType");
                if (group == 0 || Store.same(dish.get("belongtype"), group)) {
                    rows.add(dish);
                }
            }
            return ok(page(containing(rows, "name", req.str("name")), req));
        });

        server.on("api/food/deleteCookBook", req ->
                req.has("id") && store.delete("cookbooks", req.str("id")) ? reply(1, "删除成功", null) : fail(0, "菜品不存在"));

        // ids is "3,5,8": sets status on each, or removes them when deleted is 1.
        server.on("api/food/updateCookbookList", req -> {
            List<JSONObject> dishes = new ArrayList<>();
            for (String id : req.str("ids", "").split(",")) {
                JSONObject dish = id.trim().isEmpty() ? null : store.byId("cookbooks", id.trim());
                if (dish != null) {
                    dishes.add(dish);
                }
            }
            if (dishes.isEmpty()) {
                return fail(0, "请选择菜品");
            }
            for (JSONObject dish : dishes) {
                if (req.num("deleted") == 1) {
                    store.delete("cookbooks", dish.get("id"));
                } else if (req.has("status")) {
                    dish.put("status", req.num("status"));
                    dish.put("updatetime", now());
                }
            }
            return reply(1, "操作成功", null);
        });

        // ---- dish groups (form fields or a JSON body with the same keys) ----

        server.on("api/food/saveMenuType", req -> {
            long shop = req.has("bussId") ? req.lng("bussId") : req.lng("storeId");
            String name = req.str("groupname", "").trim();
            if (shop == 0 || name.isEmpty()) {
                return fail(0, "请输入分类名称");
            }
            if (groupNamed(store, shop, name, null) != null) {
                return fail(5, "该分类已存在");
            }
            JSONObject group = row("bussId", shop, "groupname", name, "isdisplay", req.has("isdisplay") ? req.num("isdisplay") : 1,
                    "sort", req.num("sort"), "createtime", now(), "updatetime", now());
            return reply(1, "添加成功", store.insert("menuTypes", group));
        });

        server.on("api/food/updateMenuType", req -> {
            JSONObject group = req.has("id") ? store.byId("menuTypes", req.str("id")) : null;
            if (group == null) {
                return fail(0, "分类不存在");
            }
            String name = req.str("groupname", "").trim();
            if (!name.isEmpty()) {
                if (groupNamed(store, group.get("bussId"), name, group) != null) {
                    return fail(5, "该分类已存在");
                }
                group.put("groupname", name);
            }
            if (req.has("sort")) {
                group.put("sort", req.num("sort"));
            }
            if (req.has("isdisplay")) {
                group.put("isdisplay", req.num("isdisplay"));
            }
            group.put("updatetime", now());
            return reply(1, "修改成功", group);
        });

        server.on("api/food/findMenuType", req -> ok(groups(store, req.has("storeId") ? req.lng("storeId") : req.lng("bussId"))));

        server.on("api/food/findMenuTypeById", req -> {
            JSONObject group = req.has("id") ? store.byId("menuTypes", req.str("id")) : null;
            return group == null ? fail(0, "分类不存在") : ok(group);
        });

        // POST form and GET query alike.
        server.on("api/food/deleteMenuType", req -> {
            JSONObject group = req.has("id") ? store.byId("menuTypes", req.str("id")) : null;
            if (group == null) {
                return fail(0, "分类不存在");
            }
            if (store.first("cookbooks", "belongtype", group.get("id")) != null) {
                return fail(3, "该分类下有菜品，删除失败");
            }
            store.delete("menuTypes", group.get("id"));
            return reply(1, "删除成功", null);
        });

        // ---- catering settings ----

        server.on("api/food/findStoreOperate", req -> {
            JSONObject settings = foodSettings(store, req.has("storeId") ? req.lng("storeId") : req.lng("bussId"));
            return settings == null ? fail(0, "缺少店铺编号") : ok(settings);
        });

        // The full form from the shop settings screen, or orderlevel + opesendrange from the order-taking screen.
        server.on("api/food/updateStoreOperate", req -> {
            JSONObject settings = req.lng("id") != 0 ? store.byId("foodOperates", req.str("id")) : foodSettings(store, req.lng("bussId"));
            if (settings == null || (req.has("bussId") && !Store.same(settings.get("bussId"), req.str("bussId")))) {
                return fail(0, "经营设置不存在");
            }
            copy(req, settings, FOOD_TEXT);
            copy(req, settings, FOOD_NUMBERS);
            numbers(settings, FOOD_NUMBERS);
            return reply(1, "设置成功", settings);
        });

        server.on("api/food/findStoreHonor", req -> {
            if (!req.has("storeId")) {
                return fail(0, "缺少店铺编号");
            }
            return ok(settings(store, "foodHonors", "storeId", req.lng("storeId"), row("license", 0, "sincerity", 0, "unsubscribe", 0,
                    "timeoutfree", 0, "limitservice", 0, "parking", 0, "bill", 0)));
        });

        // The shop's opening hours as epoch milliseconds of today.
        server.on("api/user/food/findFoodShopByshopId", req -> {
            JSONObject shop = req.has("storeId") ? store.byId("stores", req.str("storeId")) : null;
            if (shop == null) {
                return fail(0, "店铺不存在");
            }
            return ok(row("id", shop.get("id"), "opentime", millis(shop.get("opentime"), "09:00"),
                    "closetime", millis(shop.get("closetime"), "21:00")));
        });

        // ---- mall shop delivery settings ----

        server.on("api/store/mall/shopCenter/queryHdMallStoreOperate", req -> {
            long shop = req.has("shopId") ? req.lng("shopId") : req.lng("storeId");
            return shop == 0 ? fail(0, "缺少店铺编号") : ok(mallView(mallSettings(store, shop)));
        });

        server.on("api/store/mall/shopCenter/saveHdMallStoreOperate", req -> {
            if (!req.has("storeId")) {
                return fail(0, "缺少店铺编号");
            }
            JSONObject settings = mallSettings(store, req.lng("storeId"));
            copyMall(req, settings);
            return reply(1, "保存成功", mallView(settings));
        });

        // One field at a time (MallApi.updateOperate*) or orderlevel + scope; id is the row, storeId the shop.
        server.on("api/store/mall/shopCenter/updateHdMallStoreOperate", req -> {
            JSONObject settings = req.lng("id") != 0 ? store.byId("mallOperates", req.str("id"))
                    : req.has("storeId") ? store.first("mallOperates", "storeId", req.str("storeId")) : null;
            if (settings == null || (req.has("storeId") && !Store.same(settings.get("storeId"), req.str("storeId")))) {
                return fail(0, "经营信息不存在");
            }
            copyMall(req, settings);
            return reply(1, "设置成功", mallView(settings));
        });

        // ---- the Volley calls ("?data=" JSON, {code, desc, data} replies) on the same dishes ----

        server.on("api/takeout/findShopMenuSignList", req -> {
            long shop = shopOf(req);
            if (shop == 0) {
                return legacy(1, "店铺编号为空", null);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject group : groups(store, shop)) {
                List<JSONObject> menus = new ArrayList<>();
                for (JSONObject dish : store.where("cookbooks", "belongtype", group.get("id"))) {
                    menus.add(shopMenu(dish));
                }
                rows.add(row("shopMenusign", row("id", group.get("id"), "name", group.get("groupname"), "shopid", group.get("bussId"),
                        "reorder", group.get("sort"), "display", Store.same(group.get("isdisplay"), 1),
                        "createtime", group.get("createtime"), "updatetime", group.get("updatetime"), "deleted", false),
                        "shopMenuList", menus));
            }
            return legacy(0, "查询成功", volleyPage(rows, req));
        });

        ShopServer.Route menuList = req -> {
            long shop = shopOf(req);
            if (shop == 0) {
                return legacy(1, "店铺编号为空", null);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject dish : store.where("cookbooks", "bussId", shop)) {
                if (!req.has("menusignid") || Store.same(dish.get("belongtype"), req.str("menusignid"))) {
                    rows.add(shopMenu(dish));
                }
            }
            return legacy(0, "查询成功", volleyPage(containing(rows, "name", req.str("name")), req));
        };
        server.on("api/takeout/findShopMenuList", menuList);
        server.on("api/takeout/findShopMenuPageList", menuList);

        server.on("api/shopCenter/addShopMenu", req -> {
            long shop = shopOf(req);
            if (shop == 0 || !req.has("name")) {
                return legacy(1, "请填写菜品名称", null);
            }
            JSONObject dish = row("bussId", shop, "belongtype", req.lng("menusignid"), "name", req.str("name"),
                    "maining", req.str("maining", ""), "accessories", req.str("accessories", ""), "imgpath", req.str("imgpath", ""),
                    "price", req.dbl("price"), "status", 0, "ispat", 0, "ispackagecost", 0,
                    "isoutshop", req.has("istakeout") ? truth(req.str("istakeout")) ? "1" : "0" : "1",
                    "createtime", now(), "updatetime", now());
            return legacy(0, "添加成功", shopMenu(store.insert("cookbooks", dish)));
        });

        // {id, ispat} puts a dish in or out of the pat list; {id, status} shelves it.
        server.on("api/shopCenter/updateShopMenu", req -> {
            JSONObject dish = req.has("id") ? store.byId("cookbooks", req.str("id")) : null;
            if (dish == null) {
                return legacy(1, "菜品不存在", null);
            }
            copy(req, dish, "ispat", "status");
            numbers(dish, "ispat", "status");
            dish.put("updatetime", now());
            return legacy(0, "修改成功", null);
        });

        server.on("api/shopCenter/deleteShopMenu", req ->
                req.has("id") && store.delete("cookbooks", req.str("id")) ? legacy(0, "删除成功", null) : legacy(1, "菜品不存在", null));
    }

    /** A shop's dish groups, ordered by sort then id. */
    private static List<JSONObject> groups(Store store, long shop) {
        List<JSONObject> groups = store.where("menuTypes", "bussId", shop);
        groups.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("sort")).thenComparingLong(g -> g.getLongValue("id")));
        return groups;
    }

    /** The shop's group with this name, other than the one being renamed, or null. */
    private static JSONObject groupNamed(Store store, Object shop, String name, JSONObject except) {
        for (JSONObject group : store.where("menuTypes", "bussId", shop)) {
            if (group != except && name.equals(group.getString("groupname"))) {
                return group;
            }
        }
        return null;
    }

    /** The shop's settings row in the table, created from the defaults when it has none yet. */
    private static JSONObject settings(Store store, String table, String key, long shop, JSONObject defaults) {
        synchronized (store) {
            JSONObject row = store.first(table, key, shop);
            if (row == null) {
                defaults.put(key, shop);
                row = store.insert(table, defaults);
            }
            return row;
        }
    }

    private static JSONObject foodSettings(Store store, long shop) {
        return shop == 0 ? null : settings(store, "foodOperates", "bussId", shop, row("opemethod", "2", "opeavgcost", 0,
                "opereserve", "", "opeseatcount", 0, "opeseatcost", 0, "opeallseat", 0, "operoompersoncount", 0, "operoomcost", 0,
                "opeallroomcount", 0, "opesendrange", "3", "opesendstartmoney", 0, "opepackagecost", 0, "opesendcost", 0,
                "opelimittime", "", "opeatmosphere", "", "orderlevel", 1));
    }

    private static JSONObject mallSettings(Store store, long shop) {
        return settings(store, "mallOperates", "storeId", shop, row("scope", 0, "begingive", 0, "sendtype", 1, "sendtime", 0,
                "packing", 0, "sendcost", 0, "reduction", 0, "reductioncost", 0, "sale", 0, "explain", "", "orderlevel", 1));
    }

    private static void copyMall(Req req, JSONObject settings) {
        copy(req, settings, MALL_NUMBERS);
        copy(req, settings, "explain");
        numbers(settings, MALL_NUMBERS);
    }

    /** The beans read the feature text as "explains". */
    private static JSONObject mallView(JSONObject settings) {
        JSONObject view = new JSONObject(true);
        view.putAll(settings);
        view.put("explains", settings.get("explain"));
        return view;
    }

    /** A dish in the Volley screens' shape (ShopMenu). */
    private static JSONObject shopMenu(JSONObject dish) {
        return row("id", dish.get("id"), "name", dish.get("name"), "cuisine", 0, "maining", dish.get("maining"),
                "accessories", dish.get("accessories"), "imgpath", dish.get("imgpath"), "price", dish.get("price"),
                "insiderprice", dish.get("price"), "status", Store.same(dish.get("status"), 0), "istakeout", "1".equals(dish.getString("isoutshop")),
                "limitnum", 0, "reorder", 0, "menuid", String.valueOf(dish.get("id")), "menusignid", dish.get("belongtype"),
                "shopid", dish.get("bussId"), "regional", "", "ambient", "", "age", "", "dinnertime", "", "physique", "",
                "salenum", 0, "cookway", "", "createtime", dish.get("createtime"), "updatetime", dish.get("updatetime"), "deleted", false,
                "ispat", dish.get("ispat"));
    }

    /** {pageno, pagesize, pagecount, total, rows}; all rows when no page size is sent. */
    private static JSONObject volleyPage(List<JSONObject> rows, Req req) {
        int size = req.has("pagesize") ? req.num("pagesize") : req.num("numPerPage");
        int number = Math.max(1, req.has("pageno") ? req.num("pageno") : req.num("pageNum"));
        List<JSONObject> shown = rows;
        if (size > 0) {
            int from = Math.min(rows.size(), (number - 1) * size);
            shown = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        }
        int pages = size > 0 ? (rows.size() + size - 1) / size : 1;
        return row("pageno", number, "pagesize", size > 0 ? size : rows.size(), "pagecount", pages, "total", rows.size(), "rows", shown);
    }

    /** The shop id under any of the keys the Volley calls use; 0 when none is sent. */
    private static long shopOf(Req req) {
        for (String key : new String[] {"Shopid", "shopid", "shopId", "bussId"}) {
            if (req.has(key)) {
                return req.lng(key);
            }
        }
        return 0;
    }

    private static boolean truth(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** Stores the named fields as numbers: "12" as 12, "3.5" as 3.5, "" as 0; other text is kept. */
    private static void numbers(JSONObject row, String... keys) {
        for (String key : keys) {
            Object value = row.get(key);
            if (value instanceof String) {
                String text = ((String) value).trim();
                try {
                    BigDecimal number = new BigDecimal(text.isEmpty() ? "0" : text);
                    row.put(key, number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValue() : (Object) number.doubleValue());
                } catch (NumberFormatException e) {
                    // not a number: kept as sent
                }
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Today's instant of a time of day stored as millis, "9:30", "09:30:00" or "yyyy-MM-dd HH:mm:ss". */
    static long millis(Object stored, String fallback) {
        String text = stored == null || String.valueOf(stored).trim().isEmpty() ? fallback : String.valueOf(stored).trim();
        if (text.matches("\\d{9,}")) {
            return Long.parseLong(text);
        }
        try {
            if (text.contains("-")) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
            }
            String[] parts = text.split(":");
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
            day.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
            day.set(Calendar.SECOND, parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0);
            day.set(Calendar.MILLISECOND, 0);
            return day.getTimeInMillis();
        } catch (ParseException | NumberFormatException e) {
            return millis(null, fallback);
        }
    }
}
