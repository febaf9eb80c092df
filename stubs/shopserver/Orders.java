/*
 * Part of the shop server's stand-in (see ShopServer): customers' orders (food and mall): lists, details, status changes, counts and sums,
 * and handing an order to a courier.
 *
 * Order status (orderStatus of hdFoodOrder and hdMallOrder, as the order screens show it):
 *   0 待付款 awaiting payment, 1 待发货 paid and waiting to ship, 2 待收货 shipped, 3 已完成 completed, 4 交易关闭 closed.
 *   "Completed" is 3. Counts and sums take the paid orders, 1 to 3.
 * The old Volley call userCenter/updateShopOrderStatus sends older codes: 11 待付款, 1 and 7 (cash) 待发货, 9 待收货, 4 已完成.
 * Food orderType: 1 预定 reservation, 2 外卖 takeaway, 3 堂食 dine-in. isByself / byway: 1 delivered, 2 picked up in the shop.
 *
 * Tables (seed only: customers place orders, the app never does):
 *   "foodOrders" {storeId, hdFoodOrder:{id, orderSn, orderStatus, orderType, orderAmount, createTime, purchaser, purchaserPhone, ...},
 *     cookbookVoList:[{cookbook:{name, price, ...}, goods:{goodsNum, price, commentStatus, ...}}], hdFoodStoreoperate:{opesendcost,
 *     opepackagecost}, packageCost, delivery}
 *   "mallOrders" {storeId, hdMallOrder:{id, orderSn, orderStatus, byway, orderAmount, createTime, purchaser, phone, ...},
 *     mgVoList:[{mallGoods:{id, name, primaryImage}, num, goodsSpec, platformPrice, commentStatus}], sendcost, delivery}
 *   "serveOrders" {id, storeid, orderSn, serveName, orderAmount, orderStatus, createTime, ...}
 *   "deliveryShops" {mobile, user_name, shop_name, shop_address, ...}: shops known to the courier service (V1/recive)
 * A seed row's "daysAgo" becomes its createTime (that many days before the server started), so the day counts stay current.
 * An order line's commentStatus 1 is a good comment (the praise counts). "delivery" records the hand-off to a courier.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Orders extends Api {
    private static final long DAY = 24L * 3600 * 1000;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final Map<Integer, Integer> LEGACY_STATUS = new HashMap<>();

    static {
        LEGACY_STATUS.put(11, 0);
        LEGACY_STATUS.put(1, 1);
        LEGACY_STATUS.put(7, 1);
        LEGACY_STATUS.put(9, 2);
        LEGACY_STATUS.put(4, 3);
    }

    static void register(ShopServer server) {
        Store store = server.store();
        datesFromSeed(store, "foodOrders", "hdFoodOrder", "createTime");
        datesFromSeed(store, "mallOrders", "hdMallOrder", "createTime");
        datesFromSeed(store, "serveOrders", null, "createTime");

        // orderStatus, orderType and keyword (or "Keyword") filter; numPerPage / pageNum page
        server.on("api/food/findFoodOrder", req -> {
            List<JSONObject> rows = list(store, "foodOrders", "hdFoodOrder", req, "orderStatus");
            if (req.has("orderType")) {
                rows.removeIf(o -> !Store.same(o.getJSONObject("hdFoodOrder").get("orderType"), req.str("orderType")));
            }
            return paged(1, rows, req);
        });
        server.on("api/store/mall/shopCenter/shopOrder", req -> paged(1, list(store, "mallOrders", "hdMallOrder", req, "status"), req));

        server.on("api/food/updateFoodOrder", req ->
                setStatus(server, find(store, "foodOrders", "hdFoodOrder", req.str("id")), "hdFoodOrder", req.has("orderStatus") ? req.num("orderStatus") : -1));
        server.on("api/member/mall/userCenter/orderUpdate", req ->
                setStatus(server, find(store, "mallOrders", "hdMallOrder", req.str("id")), "hdMallOrder", req.has("orderStatus") ? req.num("orderStatus") : -1));
        server.on("api/userCenter/updateShopOrderStatus", req -> {
            Integer status = LEGACY_STATUS.get(req.num("status"));
            JSONObject reply = setStatus(server, find(store, "mallOrders", "hdMallOrder", req.str("id")), "hdMallOrder", status == null ? -1 : status);
            return reply.getIntValue("status") == 1 ? legacy(0, "成功", null) : legacy(1, reply.getString("msg"), null);
        });

        // type 3: a mall order (mallOrder, orderGoodsList); other types (1 takeaway, 4 dine-in): a food order
        server.on("api/member/mall/userCenter/orderDetail", req -> {
            if (req.num("type") == 3) {
                JSONObject order = find(store, "mallOrders", "hdMallOrder", req.str("orderId"));
                if (order == null) {
                    return fail(0, "订单不存在");
                }
                List<JSONObject> goods = new ArrayList<>();
                for (JSONObject line : lines(order, "mgVoList")) {
                    goods.add(row("productName", line.getJSONObject("mallGoods").getString("name"), "goodsSpec", line.get("goodsSpec"),
                            "goodsNum", line.get("num"), "price", line.get("platformPrice")));
                }
                return ok(row("mallOrder", order.get("hdMallOrder"), "orderGoodsList", goods, "sendcost", order.get("sendcost")));
            }
            JSONObject order = find(store, "foodOrders", "hdFoodOrder", req.str("orderId"));
            if (order == null) {
                return fail(0, "订单不存在");
            }
            JSONObject food = (JSONObject) order.getJSONObject("hdFoodOrder").clone();
            food.put("packageCost", order.get("packageCost"));
            return ok(row("hdFoodOrder", food, "cookbookVoList", order.get("cookbookVoList"), "hdFoodStoreoperate", order.get("hdFoodStoreoperate")));
        });

        // orderDay N: {num} paid orders of the last N days (today is day 1); day N: {amount, best, average} of them
        server.on("api/food/foodOrderCount", req -> counts(store, "foodOrders", "hdFoodOrder", req));
        server.on("api/store/mall/shopCenter/mallOrderCount", req -> counts(store, "mallOrders", "hdMallOrder", req));

        server.on("api/store/mall/shopCenter/shopGoodsPraiseByShopId", req -> ok(praise(store, "mallOrders", "mgVoList", req.lng("shopId"))));
        server.on("api/food/shopFoodPraiseByShopId", req -> ok(praise(store, "foodOrders", "cookbookVoList", req.lng("shopId"))));

        server.on("api/mall/serve/hdServeStore/findListByStoreId", req -> {
            List<JSONObject> rows = store.where("serveOrders", "storeid", req.lng("storeid"));
            rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
            return paged(1, rows, req);
        });

        // courier service: retCode 200 is success; only an order waiting to ship, with the receiver's coordinates, is taken
        server.on("delivery/V1/recOrder", req -> {
            JSONObject order = find(store, "mallOrders", "hdMallOrder", req.str("order_number"));
            String key = "hdMallOrder";
            if (order == null) {
                order = find(store, "foodOrders", "hdFoodOrder", req.str("order_number"));
                key = "hdFoodOrder";
            }
            if (order == null) {
                return row("retCode", 404, "retMsg", "订单不存在");
            }
            if (order.getJSONObject(key).getIntValue("orderStatus") != 1) {
                return row("retCode", 409, "retMsg", "订单不是待发货状态");
            }
            if (!req.has("reci_latit") || !req.has("reci_longit")) {
                return row("retCode", 400, "retMsg", "收货地址经纬度为空");
            }
            JSONObject delivery = fields(req, "mobile", "city_name", "reci_mobile", "reci_address", "reci_latit", "reci_longit", "remark",
                    "send_mobile", "send_address", "send_latit", "send_longit", "is_reservation", "reservation_time", "rec_name", "shop_name");
            delivery.put("time", System.currentTimeMillis());
            order.put("delivery", delivery);
            server.log("配送单: 订单 " + order.getJSONObject(key).getString("orderSn") + " 交给骑手, 送往 " + req.str("reci_address"));
            return row("retCode", 200, "retMsg", "成功", "data", row("order_number", req.str("order_number")));
        });
        server.on("delivery/V1/recive", req -> {
            if (!req.has("mobile")) {
                return row("retCode", 400, "retMsg", "手机号为空");
            }
            JSONObject shop = store.first("deliveryShops", "mobile", req.str("mobile"));
            if (shop == null) {
                shop = store.insert("deliveryShops", row("mobile", req.str("mobile")));
            }
            copy(req, shop, "user_name", "city_name", "shop_name", "shop_address", "shop_latit", "shop_longit");
            return row("retCode", 200, "retMsg", "成功", "data", shop);
        });
    }

    /** The shop's orders, newest first, filtered by status (the parameter statusKey) and keyword (order number, buyer name or phone). */
    private static List<JSONObject> list(Store store, String table, String inner, Req req, String statusKey) {
        String keyword = req.str("keyword", req.str("Keyword"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : store.where(table, "storeId", req.lng("storeId"))) {
            JSONObject o = order.getJSONObject(inner);
            if ((!req.has(statusKey) || Store.same(o.get("orderStatus"), req.str(statusKey))) && (keyword == null || matches(o, keyword))) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject order) -> order.getJSONObject(inner).getLongValue("createTime")).reversed());
        return found;
    }

    private static boolean matches(JSONObject order, String keyword) {
        for (String key : new String[] {"orderSn", "purchaser", "purchaserPhone", "phone"}) {
            if (order.getString(key) != null && order.getString(key).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject find(Store store, String table, String inner, Object id) {
        synchronized (store) {
            for (JSONObject order : store.rows(table)) {
                if (Store.same(order.getJSONObject(inner).get("id"), id)) {
                    return order;
                }
            }
        }
        return null;
    }

    private static JSONObject setStatus(ShopServer server, JSONObject order, String inner, int status) {
        if (order == null) {
            return fail(0, "订单不存在");
        }
        if (status < 0 || status > 4) {
            return fail(0, "订单状态有误");
        }
        JSONObject o = order.getJSONObject(inner);
        o.put("orderStatus", status);
        server.log("订单 " + o.getString("orderSn") + " 状态改为 " + status);
        return ok(null);
    }

    private static JSONObject counts(Store store, String table, String inner, Req req) {
        if (!req.has("storeId")) {
            return fail(0, "店铺编号为空");
        }
        boolean range = req.has("day");
        int days = Math.max(1, req.num(range ? "day" : "orderDay"));
        long from = LocalDate.now(ZONE).minusDays(days - 1).atStartOfDay(ZONE).toInstant().toEpochMilli();
        int num = 0;
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal best = BigDecimal.ZERO;
        for (JSONObject order : store.where(table, "storeId", req.lng("storeId"))) {
            JSONObject o = order.getJSONObject(inner);
            int status = o.getIntValue("orderStatus");
            if (status >= 1 && status <= 3 && o.getLongValue("createTime") >= from) {
                BigDecimal paid = o.getBigDecimal("orderAmount") == null ? BigDecimal.ZERO : o.getBigDecimal("orderAmount");
                num++;
                amount = amount.add(paid);
                best = best.max(paid);
            }
        }
        if (!range) {
            return ok(row("num", num));
        }
        BigDecimal average = num == 0 ? BigDecimal.ZERO : amount.divide(BigDecimal.valueOf(num), 2, RoundingMode.HALF_UP);
        return ok(row("amount", amount.setScale(2, RoundingMode.HALF_UP).doubleValue(), "best", best.doubleValue(), "average", average.doubleValue()));
    }

    /** Good comments (commentStatus 1) on the lines of the shop's orders. */
    private static int praise(Store store, String table, String linesKey, long shopId) {
        int count = 0;
        for (JSONObject order : store.where(table, "storeId", shopId)) {
            for (JSONObject line : lines(order, linesKey)) {
                JSONObject goods = line.containsKey("goods") ? line.getJSONObject("goods") : line;
                if (goods.getIntValue("commentStatus") == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    private static List<JSONObject> lines(JSONObject order, String key) {
        List<JSONObject> lines = new ArrayList<>();
        JSONArray array = order.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            lines.add(array.getJSONObject(i));
        }
        return lines;
    }

    /**
     * Turns a seed row's "daysAgo" into its time key (in the row, or in its object inner): that many days before now. An
     * "appointTime" the seed leaves null becomes a day after that.
     */
    static void datesFromSeed(Store store, String table, String inner, String key) {
        long now = System.currentTimeMillis();
        for (JSONObject row : store.rows(table)) {
            if (row.containsKey("daysAgo")) {
                JSONObject target = inner == null ? row : row.getJSONObject(inner);
                long time = now - row.getLongValue("daysAgo") * DAY;
                target.put(key, time);
                if (target.containsKey("appointTime") && target.get("appointTime") == null) {
                    target.put("appointTime", time + DAY);
                }
                row.remove("daysAgo");
            }
        }
    }
}
