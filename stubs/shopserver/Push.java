/*
 * Part of the shop server's stand-in (see ShopServer): the push messages the server sends shops through JPush, queued per
 * alias (the id of the account logged in on the device: a shop's owner or one of its clerks), and the customers' acts that
 * send them. The JPush stand-in (cn.jpush.android.api.JPushInterface) pulls the queue for the alias the app set.
 *
 * Table: "pushes" {id, alias, message, extras, time}.
 * Messages as the home screen reads them: {"type":2,"orderId"} a new order; {"type":0,"userVoiceId","size" (shops it
 * went to),"distance" (km from the shop),"num" (shops that took it),"latitude","longitude","userId" (the customer)} a
 * voice request.
 * A customer's acts (the app never makes them; tests and whoever runs the stand-in do): placeOrder / "push/order"
 * {storeId, memberId, itemId (the shop's goods, dish or service), num, province, city, district, address} stores a paid
 * order like the seed's and pushes type 2; postVoice / "push/voice" {memberId, type (0 recording, 1 picture, 2 text),
 * content (url or text), receAddress, latitude, longitude} stores a request like Voices, offers it to the shops within
 * 3 km and pushes type 0.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class Push extends Api {

    static void register(ShopServer server) {
        Store store = server.store();

        // the JPush stand-in's pull: the alias's queued messages, oldest first, taken off the queue
        server.on("push/pull", req -> {
            List<JSONObject> messages = new ArrayList<>();
            synchronized (store) {
                for (JSONObject push : store.where("pushes", "alias", req.str("alias"))) {
                    messages.add(row("message", push.get("message"), "extras", push.get("extras")));
                    // Each pull deletes every message it returns, so a message reaches only the
                    // first device to pull for that alias, whereas the JPush service itself
                    // delivers an alias push to every device registered under that alias.
                    store.delete("pushes", push.get("id"));
                }
            }
            return ok(messages);
        });

        server.on("push/order", req -> {
            try {
                return ok(row("orderId", placeOrder(server, req.lng("storeId"), req.lng("memberId"), req.lng("itemId"),
                        Math.max(1, req.num("num")), req.str("province"), req.str("city"), req.str("district"), req.str("address"))));
            } catch (IllegalArgumentException e) {
                return fail(0, e.getMessage());
            }
        });

        server.on("push/voice", req -> {
            try {
                return ok(row("userVoiceId", postVoice(server, req.lng("memberId"), req.num("type"), req.str("content"),
                        req.str("receAddress"), req.dbl("latitude"), req.dbl("longitude"))));
            } catch (IllegalArgumentException e) {
                return fail(0, e.getMessage());
            }
        });
    }

    /** Queues a message for every account of the shop: its owner and its clerks. */
    public static void toShop(ShopServer server, Object storeId, JSONObject message) {
        Store store = server.store();
        JSONObject shop = store.byId("stores", storeId);
        if (shop == null) {
            return;
        }
        List<Object> aliases = new ArrayList<>();
        aliases.add(shop.get("ownerId") == null ? shop.get("id") : shop.get("ownerId"));
        for (JSONObject clerk : store.where("powers", "storeId", shop.get("id"))) {
            aliases.add(clerk.get("id"));
        }
        for (Object alias : aliases) {
            store.insert("pushes", row("alias", String.valueOf(alias), "message", message.toJSONString(), "extras", "{}",
                    "time", System.currentTimeMillis()));
        }
        server.log("推送给店铺 " + storeId + ": " + message.toJSONString());
    }

    /** An order to an address without province, city or district. */
    public static long placeOrder(ShopServer server, long storeId, long memberId, long itemId, int num, String address) {
        return placeOrder(server, storeId, memberId, itemId, num, null, null, null, address);
    }

    /** A customer buys num of the shop's item (goods, dish or service) and pays; returns the order id. */
    public static long placeOrder(ShopServer server, long storeId, long memberId, long itemId, int num, String province,
                                  String city, String district, String address) {
        Store store = server.store();
        JSONObject shop = store.byId("stores", storeId);
        JSONObject customer = store.byId("customers", memberId);
        if (shop == null || customer == null) {
            throw new IllegalArgumentException(shop == null ? "店铺不存在" : "会员不存在");
        }
        long now = System.currentTimeMillis();
        String sn = new SimpleDateFormat("yyMMddHHmmss").format(new Date(now));
        long orderId;
        int category = shop.getIntValue("categoryType");
        synchronized (store) {
            if (category == 1) {
                JSONObject goods = store.byId("goods", itemId);
                if (goods == null || !Store.same(goods.get("storeId"), storeId)) {
                    throw new IllegalArgumentException("商品不存在");
                }
                List<JSONObject> specs = store.where("goodsSpecs", "goodsId", itemId);
                JSONObject spec = specs.isEmpty() ? new JSONObject() : specs.get(0);
                BigDecimal price = spec.getBigDecimal("platformPrice") == null ? BigDecimal.ZERO : spec.getBigDecimal("platformPrice");
                JSONObject operate = store.first("mallOperates", "storeId", storeId);
                BigDecimal sendcost = operate == null || operate.getBigDecimal("sendcost") == null ? BigDecimal.ZERO : operate.getBigDecimal("sendcost");
                BigDecimal amount = price.multiply(BigDecimal.valueOf(num));
                orderId = nextOrderId(store, "mallOrders", "hdMallOrder");
                JSONObject line = row("mallGoods", row("id", goods.get("id"), "name", goods.get("name"), "primaryImage", goods.get("primaryImage")),
                        "num", num, "goodsSpec", spec.get("specaValue"), "platformPrice", price.doubleValue(), "commentStatus", 0);
                store.insert("mallOrders", row("storeId", storeId,
                        "hdMallOrder", row("id", orderId, "orderSn", "M" + sn + orderId, "memberId", memberId, "orderStatus", 1,
                                "paytype", 1, "byway", 1, "paymentId", 1, "goodsAmount", amount.doubleValue(),
                                "orderAmount", amount.add(sendcost).doubleValue(), "favorableAmount", 0.0, "numtotal", num,
                                "province", province, "city", city, "district", district, "address", address,
                                "purchaser", customer.get("nickname"), "phone", customer.get("phone"), "createTime", now),
                        "mgVoList", list(line), "sendcost", sendcost.doubleValue()));
            } else if (category == 2) {
                JSONObject dish = store.byId("cookbooks", itemId);
                if (dish == null || !Store.same(dish.get("bussId"), storeId)) {
                    throw new IllegalArgumentException("菜品不存在");
                }
                BigDecimal price = dish.getBigDecimal("price") == null ? BigDecimal.ZERO : dish.getBigDecimal("price");
                JSONObject operate = store.first("foodOperates", "bussId", storeId);
                BigDecimal sendcost = operate == null || operate.getBigDecimal("opesendcost") == null ? BigDecimal.ZERO : operate.getBigDecimal("opesendcost");
                BigDecimal packagecost = operate == null || operate.getBigDecimal("opepackagecost") == null ? BigDecimal.ZERO : operate.getBigDecimal("opepackagecost");
                BigDecimal amount = price.multiply(BigDecimal.valueOf(num));
                orderId = nextOrderId(store, "foodOrders", "hdFoodOrder");
                JSONObject line = row("cookbook", dish.clone(), "goods", row("orderId", orderId, "goodsNum", num, "isEvaluation", 0,
                        "goodsSpec", null, "refundStatus", 0, "commentStatus", 0, "price", price.doubleValue()));
                store.insert("foodOrders", row("storeId", storeId,
                        "hdFoodOrder", row("id", orderId, "orderSn", "F" + sn + orderId, "orderStatus", 1, "orderType", 2, "paytype", 1,
                                "isByself", 1, "appointPerson", 0, "appointRoom", 0, "paymentId", 1, "memberId", memberId,
                                "goodsAmount", amount.doubleValue(), "orderAmount", amount.add(sendcost).add(packagecost).doubleValue(),
                                "logisticsAmount", sendcost.doubleValue(), "favorableAmount", 0.0, "orderPost", "", "numtotal", num,
                                "province", province, "city", city, "district", district, "address", address,
                                "purchaser", customer.get("nickname"), "purchaserPhone", customer.get("phone"),
                                "createTime", now),
                        "cookbookVoList", list(line),
                        "hdFoodStoreoperate", row("opesendcost", sendcost.doubleValue(), "opepackagecost", packagecost.doubleValue()),
                        "packageCost", packagecost.doubleValue()));
            } else {
                JSONObject service = store.byId("serveGoods", itemId);
                if (service == null || !Store.same(service.get("storeid"), storeId)) {
                    throw new IllegalArgumentException("服务不存在");
                }
                BigDecimal price = service.getBigDecimal("price") == null ? BigDecimal.ZERO : service.getBigDecimal("price");
                orderId = store.insert("serveOrders", row("storeid", storeId, "orderSn", "S" + sn, "memberId", memberId,
                        "serveName", service.get("name"), "purchaser", customer.get("nickname"), "phone", customer.get("phone"),
                        "address", Objects.toString(city, "") + Objects.toString(district, "") + address, "num", num, "price", price.doubleValue(),
                        "orderAmount", price.multiply(BigDecimal.valueOf(num)).doubleValue(), "orderStatus", 1,
                        "appointTime", null, "createTime", now)).getLongValue("id");
            }
        }
        toShop(server, storeId, row("type", 2, "orderId", orderId));
        return orderId;
    }

    /** A customer posts a request; it is offered to the shops within 3 km, each told by push. Returns the request's id. */
    public static long postVoice(ShopServer server, long memberId, int type, String content, String receAddress,
                                 double latitude, double longitude) {
        Store store = server.store();
        if (store.byId("customers", memberId) == null) {
            throw new IllegalArgumentException("会员不存在");
        }
        if (type < 0 || type > 2) {
            throw new IllegalArgumentException("需求类型有误");
        }
        JSONObject voice = store.insert("voices", row("memberId", memberId, "type", type, "path", type == 2 ? null : content,
                "name", type == 2 ? content : null, "receAddress", receAddress, "latitude", latitude, "longitude", longitude,
                "num", 0, "createtime", System.currentTimeMillis()));
        List<JSONObject> shops = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (JSONObject shop : new ArrayList<>(store.rows("stores"))) {
            if (shop.get("latitude") != null && shop.get("longitude") != null) {
                double km = Voices.km(latitude, longitude, shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude"));
                if (km <= 3) {
                    Voices.offer(store, voice.getLongValue("id"), shop.getLongValue("id"));
                    shops.add(shop);
                    distances.add(km);
                }
            }
        }
        for (int i = 0; i < shops.size(); i++) {
            toShop(server, shops.get(i).get("id"), row("type", 0, "userVoiceId", voice.get("id"), "size", shops.size(),
                    "distance", BigDecimal.valueOf(distances.get(i)).setScale(2, RoundingMode.HALF_UP).doubleValue(),
                    "num", voice.get("num"), "latitude", latitude, "longitude", longitude, "userId", memberId));
        }
        return voice.getLongValue("id");
    }

    private static long nextOrderId(Store store, String table, String inner) {
        long max = 1000;
        for (JSONObject order : store.rows(table)) {
            max = Math.max(max, order.getJSONObject(inner).getLongValue("id"));
        }
        return max + 1;
    }

    private static JSONArray list(JSONObject line) {
        JSONArray lines = new JSONArray();
        lines.add(line);
        return lines;
    }
}
