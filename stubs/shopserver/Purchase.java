/*
 * Part of the shop server's stand-in (see ShopServer): procurement: the catalogue, purchase orders, intentions and delivery addresses.
 *
 * Procurement base ("purchase/"): replies are {status: "200" (success) or another code, info, <DTO key>: ...}.
 * Tables: seed "purchaseCategories" {goodsTypeId, goodsTypeName, parentId ("0" for the first level)};
 * seed "purchaseGoods" {goodsCode, goodsName, goodsTypeF, goodsTypeS, goodsBrand, manufactorName, manufactorCode,
 * goodsPrice, goodsRetailPrice, goodsStock, measurement, minPurchase, transportationCondition, goodsLogo, remarks,
 * pics [url], properties [{propertyName, speName [..]}]};
 * "purchaseOrders" {orderCode = orderNo, merchantId (the store id), merchantName, merchantContacts, merchantPhone,
 * receiptAddress, orderPrice, orderNum, payType, payStatus, orderStatus, deliveryStatus, createTime,
 * goods [{goodsCode, goodsName, goodsImg, goodsSku, goodsOriginalPrice, goodsNum, goodsUnit, manufactorCode}]};
 * "purchaseIntentions" {shopId, shopName, shopMan, linkPhone, purchase, createTime}.
 * Order states: payStatus 1 unpaid, 2 paid, 4 cancelled; orderStatus 1 awaiting payment, 2 awaiting shipment,
 * 6 completed, 7 closed; deliveryStatus 0 not paid, 1 awaiting shipment, 2 shipped, 3 received.
 * Main base: "shopAddresses" {id, storeid, name, phone, address, isDefault (1 the store's default)}.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Purchase extends Api {

    static void register(ShopServer server) {
        Store store = server.store();

        // The catalogue: filtered by category levels, name, brand or manufacturer; page / size (all without them).
        server.on("purchase/goodsList", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject goods : store.rows("purchaseGoods")) {
                if ((!req.has("GoodsTypeF") || Store.same(goods.get("goodsTypeF"), req.str("GoodsTypeF")))
                        && (!req.has("GoodsTypeS") || Store.same(goods.get("goodsTypeS"), req.str("GoodsTypeS")))) {
                    found.add(goods);
                }
            }
            found = containing(found, "goodsName", req.str("goodsName"));
            found = containing(found, "goodsBrand", req.str("goodsBrand"));
            found = containing(found, "manufactorName", req.str("manufactorName"));
            JSONArray list = new JSONArray();
            for (JSONObject goods : page(found, req)) {
                list.add(goodsDto(goods));
            }
            return done("goodsListDTO", list);
        });

        server.on("purchase/getGoodsCategory", req -> {
            JSONArray types = new JSONArray();
            for (JSONObject type : store.where("purchaseCategories", "parentId", req.str("parentId", "0"))) {
                types.add(row("goodsTypeId", type.get("goodsTypeId"), "goodsTypeName", type.get("goodsTypeName")));
            }
            return done("goodsTypes", types);
        });

        server.on("purchase/goodsDetail", req -> {
            JSONObject goods = store.first("purchaseGoods", "goodsCode", req.str("goodsCode"));
            if (goods == null) {
                return refuse("404", "商品不存在或已下架");
            }
            JSONArray pics = new JSONArray();
            for (Object url : goods.getJSONArray("pics")) {
                pics.add(row("picUrl", url));
            }
            JSONObject reply = done("goodsDetailDTO", goodsDto(goods));
            reply.put("goodsDetailPicDTO", pics);
            reply.put("goodsDetailPropertyDTO", goods.getJSONArray("properties"));
            return reply;
        });

        // listGoods: JSON [{goodsCode, goodsSkus ("红色-大号"), goodsNum, ...}]; the total comes from the catalogue.
        server.on("purchase/createOrder", req -> {
            if (!signed(req, "SIGN", "merchantId", "deviceId")) {
                return refuse("403", "签名验证失败");
            }
            if (!req.has("merchantId") || !req.has("receiptAddress") || !req.has("merchantPhone")) {
                return refuse("400", "请填写收货信息");
            }
            JSONArray lines = req.has("listGoods") ? JSON.parseArray(req.str("listGoods")) : new JSONArray();
            if (lines.isEmpty()) {
                return refuse("400", "请选择要采购的商品");
            }
            synchronized (store) {
                JSONArray items = new JSONArray();
                Map<String, Integer> counts = new LinkedHashMap<>();
                BigDecimal total = BigDecimal.ZERO;
                int number = 0;
                for (int i = 0; i < lines.size(); i++) {
                    JSONObject line = lines.getJSONObject(i);
                    JSONObject goods = store.first("purchaseGoods", "goodsCode", line.getString("goodsCode"));
                    if (goods == null) {
                        return refuse("404", "商品不存在或已下架");
                    }
                    int num = line.getIntValue("goodsNum");
                    String sku = line.getString("goodsSkus") == null ? "" : line.getString("goodsSkus");
                    if (num <= 0) {
                        return refuse("400", "购买数量不正确");
                    }
                    if (!skuValid(goods, sku)) {
                        return refuse("400", "请选择正确的规格");
                    }
                    Integer before = counts.get(goods.getString("goodsCode"));
                    counts.put(goods.getString("goodsCode"), (before == null ? 0 : before) + num);
                    BigDecimal price = new BigDecimal(goods.getString("goodsPrice"));
                    total = total.add(price.multiply(BigDecimal.valueOf(num)));
                    number += num;
                    items.add(row("goodsCode", goods.get("goodsCode"), "goodsName", goods.get("goodsName"),
                            "goodsImg", goods.get("goodsLogo"), "goodsSku", sku, "goodsOriginalPrice", money(price),
                            "goodsNum", num, "goodsUnit", goods.get("measurement"), "manufactorCode", goods.get("manufactorCode")));
                }
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JSONObject goods = store.first("purchaseGoods", "goodsCode", e.getKey());
                    if (e.getValue() > goods.getIntValue("goodsStock")) {
                        return refuse("400", goods.getString("goodsName") + " 库存不足");
                    }
                }
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JSONObject goods = store.first("purchaseGoods", "goodsCode", e.getKey());
                    goods.put("goodsStock", goods.getIntValue("goodsStock") - e.getValue());
                }
                JSONObject order = store.insert("purchaseOrders", fields(req, "merchantId", "merchantName",
                        "merchantContacts", "merchantPhone", "receiptAddress", "provinceId", "cityId", "areaId", "industry", "deviceId"));
                String code = "CG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", order.getLongValue("id") % 10000);
                order.put("orderCode", code);
                order.put("orderNo", code);
                order.put("orderPrice", money(total));
                order.put("orderNum", number);
                order.put("payType", null);
                order.put("payStatus", "1");
                order.put("orderStatus", "1");
                order.put("deliveryStatus", "0");
                order.put("createTime", now());
                order.put("goods", items);
                return done("orderCreateDTO", row("orderCode", code, "orderPrice", order.get("orderPrice")));
            }
        });

        server.on("purchase/orderList", req -> {
            List<JSONObject> found = filter(store.rows("purchaseOrders"), req, "merchantId", "payStatus", "orderStatus", "deliveryStatus");
            List<JSONObject> newest = new ArrayList<>();
            for (JSONObject order : found) {
                newest.add(0, order);
            }
            JSONArray list = new JSONArray();
            for (JSONObject order : page(newest, req)) {
                JSONObject dto = orderDto(order);
                JSONObject first = order.getJSONArray("goods").getJSONObject(0);
                dto.put("goodsName", first.get("goodsName"));
                dto.put("goodsImg", first.get("goodsImg"));
                list.add(dto);
            }
            return done("orderListDTO", list);
        });

        server.on("purchase/orderDetail", req -> {
            JSONObject order = order(store, req.str("orderCode"));
            if (order == null) {
                return refuse("404", "订单不存在");
            }
            JSONObject reply = done("orderDetailDTO", orderDto(order));
            reply.put("orderDetailGoodsDTO", order.getJSONArray("goods"));
            return reply;
        });

        // Three forms: payStatus 2 reports a payment (SIGN over orderCode, payType, deviceId); payStatus 4 cancels
        // an unpaid order (SIGN over orderCode, deviceId); status 6 (received) or 7 (closed) for orderNo, unsigned.
        server.on("purchase/changeOrderStatus", req -> {
            boolean byNo = !req.has("orderCode") && req.has("orderNo");
            JSONObject order = order(store, byNo ? req.str("orderNo") : req.str("orderCode"));
            if (order == null) {
                return refuse("404", "订单不存在");
            }
            String change = byNo ? req.str("status", "") : req.str("payStatus", "");
            boolean signedOk = byNo || (req.has("payType")
                    ? signed(req, "SIGN", "orderCode", "payType", "deviceId") : signed(req, "SIGN", "orderCode", "deviceId"));
            if (!signedOk) {
                return refuse("403", "签名验证失败");
            }
            boolean unpaid = "1".equals(order.getString("payStatus"));
            boolean paid = "2".equals(order.getString("payStatus"));
            if ("2".equals(change) && !byNo && unpaid) {
                order.put("payStatus", "2");
                order.put("payType", req.str("payType"));
                order.put("resultPayOrder", req.str("resultPayOrder"));
                order.put("orderStatus", "2");
                order.put("deliveryStatus", "1");
                order.put("payTime", now());
            } else if (("4".equals(change) && !byNo || "7".equals(change) && byNo) && unpaid) {
                cancel(store, order);
            } else if ("6".equals(change) && byNo && paid && !"6".equals(order.getString("orderStatus"))) {
                order.put("orderStatus", "6");
                order.put("deliveryStatus", "3");
                order.put("receiveTime", now());
            } else {
                return refuse("400", "订单当前状态不能进行此操作");
            }
            return done(null, null);
        });

        // SIGN over orderCode, payType, deviceId, as for a payment.
        server.on("purchase/changePayType", req -> {
            JSONObject order = order(store, req.str("orderCode"));
            if (order == null) {
                return refuse("404", "订单不存在");
            }
            if (!signed(req, "SIGN", "orderCode", "payType", "deviceId")) {
                return refuse("403", "签名验证失败");
            }
            if (!"1".equals(order.getString("payStatus")) || !req.has("payType")) {
                return refuse("400", "订单当前状态不能修改支付方式");
            }
            order.put("payType", req.str("payType"));
            return done(null, null);
        });

        // A purchase intention: free text (200 characters at most), SIGN over deviceId, shopId.
        server.on("purchase/purchase", req -> {
            if (!signed(req, "SIGN", "deviceId", "shopId")) {
                return refuse("403", "签名验证失败");
            }
            String text = req.str("purchase");
            if (text == null || text.trim().isEmpty() || text.length() > 200) {
                return refuse("400", "请填写200字以内的采购意向");
            }
            JSONObject intention = fields(req, "shopId", "shopName", "shopMan", "linkPhone", "provinceId", "cityId", "areaId", "industry");
            intention.put("purchase", text.trim());
            intention.put("createTime", now());
            store.insert("purchaseIntentions", intention);
            return done(null, null);
        });

        // The Alipay order string for an unpaid order (read raw by the app). The stand-in takes no money:
        // nothing changes here, and the order stays unpaid until the app reports a payment.
        server.on("purchase/payOrder", req -> {
            JSONObject order = order(store, req.str("outTradeNo"));
            if (order == null || !"1".equals(order.getString("payStatus"))) {
                return refuse("400", "订单不存在或不能支付");
            }
            if (req.has("totalAmount") && new BigDecimal(req.str("totalAmount")).compareTo(new BigDecimal(order.getString("orderPrice"))) != 0) {
                return refuse("400", "支付金额与订单金额不符");
            }
            server.log("payOrder " + order.get("orderCode") + ": order string issued, no payment is taken");
            return "out_trade_no=\"" + order.get("orderCode") + "\"&subject=\"" + req.str("subject", "采购订单")
                    + "\"&total_amount=\"" + order.get("orderPrice") + "\"";
        });

        // The store's delivery addresses; data is always a list (the beans read findAddressList).
        server.on("api/store/mall/shopCenter/findAddressList", req -> {
            List<JSONObject> sorted = new ArrayList<>();
            for (JSONObject address : store.where("shopAddresses", "storeid", req.lng("storeid"))) {
                if (address.getIntValue("isDefault") == 1) {
                    sorted.add(0, address);
                } else {
                    sorted.add(address);
                }
            }
            return ok(page(sorted, req));
        });
        server.on("api/store/mall/shopCenter/saveAddress", req -> {
            if (!req.has("storeid") || !req.has("name") || !req.has("phone") || !req.has("address")) {
                return fail(0, "请填写完整的收货信息");
            }
            JSONObject address = fields(req, "name", "phone", "address");
            address.put("storeid", req.lng("storeid"));
            address.put("isDefault", store.where("shopAddresses", "storeid", req.lng("storeid")).isEmpty() ? 1 : 0);
            return ok(list(store.insert("shopAddresses", address)));
        });
        server.on("api/store/mall/shopCenter/updateAddress", req -> {
            JSONObject address = store.byId("shopAddresses", req.lng("id"));
            if (address == null) {
                return fail(0, "地址不存在");
            }
            copy(req, address, "name", "phone", "address");
            if (req.has("isDefault")) {
                if (req.num("isDefault") == 1) {
                    makeDefault(store, address);
                } else {
                    address.put("isDefault", 0);
                }
            }
            return ok(list(address));
        });
        server.on("api/store/mall/shopCenter/deleteAddress", req -> {
            JSONObject address = store.byId("shopAddresses", req.lng("id"));
            if (address == null || req.has("storeid") && !Store.same(address.get("storeid"), req.lng("storeid"))) {
                return fail(0, "地址不存在");
            }
            store.delete("shopAddresses", address.get("id"));
            List<JSONObject> rest = store.where("shopAddresses", "storeid", address.get("storeid"));
            if (address.getIntValue("isDefault") == 1 && !rest.isEmpty()) {
                makeDefault(store, rest.get(0));
            }
            return ok(null);
        });
        server.on("api/store/mall/shopCenter/setDefault", req -> {
            JSONObject address = store.byId("shopAddresses", req.lng("id"));
            if (address == null || req.has("storeid") && !Store.same(address.get("storeid"), req.lng("storeid"))) {
                return fail(0, "地址不存在");
            }
            makeDefault(store, address);
            return ok(list(address));
        });
        server.on("api/store/mall/shopCenter/selectDefault", req -> {
            for (JSONObject address : store.where("shopAddresses", "storeid", req.lng("storeid"))) {
                if (address.getIntValue("isDefault") == 1) {
                    return ok(list(address));
                }
            }
            return ok(new JSONArray());
        });
        server.on("api/store/mall/shopCenter/findAddressById", req -> {
            JSONObject address = store.byId("shopAddresses", req.lng("id"));
            return address == null ? fail(0, "地址不存在") : ok(list(address));
        });
    }

    /** {status: "200", info, key: value} */
    private static JSONObject done(String key, Object value) {
        JSONObject reply = row("status", "200", "info", "成功");
        if (key != null) {
            reply.put(key, value);
        }
        return reply;
    }

    private static JSONObject refuse(String status, String info) {
        return row("status", status, "info", info);
    }

    private static JSONObject goodsDto(JSONObject goods) {
        JSONObject dto = new JSONObject(true);
        for (String key : new String[] {"goodsCode", "goodsName", "goodsPrice", "goodsRetailPrice", "goodsLogo", "goodsBrand",
                "manufactorName", "manufactorCode", "goodsStock", "measurement", "minPurchase", "transportationCondition",
                "remarks", "goodsTypeF", "goodsTypeS"}) {
            dto.put(key, goods.get(key));
        }
        return dto;
    }

    private static JSONObject orderDto(JSONObject order) {
        JSONObject dto = row("orderCode", order.get("orderCode"), "orderNo", order.get("orderNo"),
                "orderPrice", order.get("orderPrice"), "orderNum", order.get("orderNum"), "payType", order.get("payType"),
                "payStatus", order.get("payStatus"), "orderStatus", order.get("orderStatus"),
                "deliveryStatus", order.get("deliveryStatus"), "createTime", order.get("createTime"),
                "merchantName", order.get("merchantName"), "merchantContacts", order.get("merchantContacts"),
                "merchantPhone", order.get("merchantPhone"), "receiptAddress", order.get("receiptAddress"));
        // the detail bean spells it so
        dto.put("deliveryStauts", order.get("deliveryStatus"));
        return dto;
    }

    private static JSONObject order(Store store, String code) {
        JSONObject order = store.first("purchaseOrders", "orderCode", code);
        return order != null ? order : store.first("purchaseOrders", "orderNo", code);
    }

    /** Closes an unpaid order and puts its quantities back in stock. */
    private static void cancel(Store store, JSONObject order) {
        synchronized (store) {
            JSONArray items = order.getJSONArray("goods");
            for (int i = 0; i < items.size(); i++) {
                JSONObject goods = store.first("purchaseGoods", "goodsCode", items.getJSONObject(i).get("goodsCode"));
                if (goods != null) {
                    goods.put("goodsStock", goods.getIntValue("goodsStock") + items.getJSONObject(i).getIntValue("goodsNum"));
                }
            }
            order.put("payStatus", "4");
            order.put("orderStatus", "7");
            order.put("closeTime", now());
        }
    }

    /** The sku joins one value of each property with "-" in order ("红色-" for a single one); goods without properties take any. */
    private static boolean skuValid(JSONObject goods, String sku) {
        JSONArray properties = goods.getJSONArray("properties");
        if (properties == null || properties.isEmpty()) {
            return true;
        }
        List<String> parts = new ArrayList<>();
        for (String part : sku.split("-")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        if (parts.size() != properties.size()) {
            return false;
        }
        for (int i = 0; i < parts.size(); i++) {
            if (!properties.getJSONObject(i).getJSONArray("speName").contains(parts.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static void makeDefault(Store store, JSONObject address) {
        for (JSONObject other : store.where("shopAddresses", "storeid", address.get("storeid"))) {
            other.put("isDefault", 0);
        }
        address.put("isDefault", 1);
    }

    private static JSONArray list(JSONObject row) {
        JSONArray list = new JSONArray();
        list.add(row);
        return list;
    }

    /**
     * The app signs "k1=v1&k2=v2" over the named fields in this order with ApiClient.md5Hex; a field it
     * did not send was null on its side, and so "null" in the signed text.
     */
    private static boolean signed(Req req, String signKey, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            String value = req.params().get(key);
            text.append(text.length() == 0 ? "" : "&").append(key).append('=').append(value == null ? "null" : value);
        }
        return req.has(signKey) && md5(text.toString()).equalsIgnoreCase(req.str(signKey));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
