/*
 * Part of the shop server's stand-in (see ShopServer): customers' voice requests and the goods a shop pushes back to them.
 *
 * Tables:
 *   "customers" (seed) {id, nickname, avatar, phone}: the members who post requests (findshopuser type 1).
 *   "voices" (seed) {id, memberId, type (0 recording, 1 picture, 2 text), path (recording or picture url), name (the text),
 *     receAddress, latitude, longitude, num (shops that took it), createtime}. Their ids stay below 1000, where new rows'
 *     ids start, so shopCartUpdate tells a request id from a cart id.
 *   "voiceTags" {id, voiceId, shopId, status, reasontype, type}: a request offered to a shop (seed, shopVoiceTagAdd, or
 *     purchaseInterest/jpush, Push.postVoice); status 0 offered, 1 taken (tab 待推送), 2 goods pushed (待完成), 3 refused, 4 done
 *     (已完成). Only one shop takes a request: another shop's take of it is refused.
 *   "voiceCarts" {id, storeId, storeName, storeLogo, memId, pubvoiceId, goodsId, goodsSpecId, name, price, num, proimg,
 *     shopcartygory, pattern, createtime, pushed}: the goods a shop picks for a request.
 * Seed times come from "daysAgo" (see Orders). Reads "stores" (findshopuser types 2 and 3, jpush), "goods" and "goodsSpecs" (findGoodsSpecByGoodsId).
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Voices extends Api {

    static void register(ShopServer server) {
        Store store = server.store();
        Orders.datesFromSeed(store, "voices", null, "createtime");
        Orders.datesFromSeed(store, "voiceCarts", null, "createtime");

        // status: the tab (1 待推送, 2 待完成, 4 已完成); storeId; numPerPage / pageNum
        server.on("api/mall/mall/hdPubVoice/shopVoiceList", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject tag : store.where("voiceTags", "shopId", req.lng("storeId"))) {
                JSONObject voice = store.byId("voices", tag.get("voiceId"));
                if (voice != null && (!req.has("status") || Store.same(tag.get("status"), req.str("status")))) {
                    JSONObject entry = voice(store, voice);
                    entry.put("hdShopVoiceTag", tag.clone());
                    List<JSONObject> carts = new ArrayList<>();
                    for (JSONObject cart : store.where("voiceCarts", "pubvoiceId", voice.get("id"))) {
                        if (Store.same(cart.get("storeId"), tag.get("shopId"))) {
                            carts.add(cart);
                        }
                    }
                    entry.put("cartList", carts);
                    found.add(entry);
                }
            }
            found.sort(Comparator.comparingLong((JSONObject e) -> e.getJSONObject("hdShopVoiceTag").getLongValue("id")).reversed());
            return paged(1, found, req);
        });

        server.on("api/mall/mall/hdPubVoice/findVoiceById", req -> {
            JSONObject voice = store.byId("voices", req.lng("id"));
            return voice == null ? fail(0, "该需求不存在") : ok(voice(store, voice));
        });

        server.on("api/mall/mall/hdPubVoice/findByVoiceIdStoreId", req -> {
            JSONObject tag = tag(store, req.lng("voiceId"), req.lng("storeId"));
            return tag == null ? fail(0, "该需求未推送给本店") : ok(tag);
        });

        // status with reasontype (a refusal's reason) and, from updateShopVoiceTagWithType, type
        server.on("api/mall/mall/hdPubVoice/shopVoiceTagUpdate", req -> {
            JSONObject tag = store.byId("voiceTags", req.lng("id"));
            if (tag == null || !req.has("status")) {
                return fail(0, tag == null ? "该需求不存在" : "状态为空");
            }
            if (req.num("status") == 1) {
                for (JSONObject other : store.where("voiceTags", "voiceId", tag.get("voiceId"))) {
                    int status = other.getIntValue("status");
                    if (!Store.same(other.get("shopId"), tag.get("shopId")) && (status == 1 || status == 2 || status == 4)) {
                        return fail(0, "该需求已被其他店铺抢单");
                    }
                }
            }
            copy(req, tag, "reasontype", "type");
            tag.put("status", req.num("status"));
            return ok(null);
        });

        server.on("api/mall/mall/hdPubVoice/shopVoiceTagAdd", req -> {
            if (store.byId("voices", req.lng("voiceId")) == null) {
                return fail(0, "该需求不存在");
            }
            return ok(offer(store, req.lng("voiceId"), req.lng("shopId")));
        });

        // type 1: a member (CUserInfo); 2: a mall shop, 3: a catering shop (BUserInfo), by store id or owner id.
        // Nobody of that kind gives status 1 with no data: the chat screen then asks for the next type.
        server.on("api/mall/mall/hdPubVoice/findshopuser", req -> {
            int type = req.num("type");
            if (type == 1) {
                return ok(member(store, req.lng("userId")));
            }
            if (type != 2 && type != 3) {
                return fail(0, "用户类型有误");
            }
            for (JSONObject shop : store.rows("stores")) {
                if ((Store.same(shop.get("id"), req.str("userId")) || Store.same(shop.get("ownerId"), req.str("userId")))
                        && Store.same(shop.get("categoryType"), type - 1)) {
                    Object memberId = shop.get("ownerId") == null ? shop.get("id") : shop.get("ownerId");
                    return ok(row("id", shop.get("id"), "companyMemberId", memberId, "name", shop.get("name"), "logoImg", shop.get("logoImg")));
                }
            }
            return ok(null);
        });

        server.on("api/mall/mall/hdPubVoice/shopCartAdd", req -> {
            if (!req.has("storeId") || store.byId("voices", req.lng("pubvoiceId")) == null) {
                return fail(0, req.has("storeId") ? "该需求不存在" : "店铺编号为空");
            }
            JSONObject cart = fields(req, "storeName", "storeLogo", "name", "proimg");
            for (String key : new String[] {"storeId", "memId", "pubvoiceId", "goodsId", "goodsSpecId"}) {
                cart.put(key, req.lng(key));
            }
            cart.put("price", req.dbl("price"));
            cart.put("num", Math.max(1, req.num("num")));
            cart.put("shopcartygory", req.num("shopcartygory"));
            cart.put("pattern", req.num("pattern"));
            cart.put("createtime", System.currentTimeMillis());
            cart.put("pushed", false);
            return ok(store.insert("voiceCarts", cart));
        });

        // id names a cart row (its quantity), or, as the grab screen sends it, a request (the number of shops that took it)
        server.on("api/mall/mall/hdPubVoice/shopCartUpdate", req -> {
            JSONObject target = store.byId("voiceCarts", req.lng("id"));
            if (target == null) {
                target = store.byId("voices", req.lng("id"));
            }
            if (target == null || !req.has("num")) {
                return fail(0, target == null ? "记录不存在" : "数量为空");
            }
            target.put("num", req.num("num"));
            return ok(null);
        });

        server.on("api/mall/mall/hdPubVoice/findGoodsSpecByGoodsId", req -> {
            List<JSONObject> specs = store.where("goodsSpecs", "goodsId", req.lng("id"));
            return specs.isEmpty() && store.byId("goods", req.lng("id")) == null ? fail(0, "商品不存在") : ok(specs);
        });

        // sends the member the goods the shop picked for the request
        server.on("api/member/mall/purchaseInterest/shopCartJpush", req -> {
            JSONObject voice = store.byId("voices", req.lng("userVoiceId"));
            if (voice == null) {
                return fail(0, "该需求不存在");
            }
            int count = 0;
            for (JSONObject cart : store.where("voiceCarts", "pubvoiceId", voice.get("id"))) {
                if (Store.same(cart.get("storeId"), req.str("storeId"))) {
                    cart.put("pushed", true);
                    count++;
                }
            }
            if (count == 0) {
                return fail(0, "您还没有选择商品");
            }
            server.log("推送: 店铺 " + req.str("storeId") + " 为需求 " + voice.get("id") + " 向会员 " + req.str("memberId", String.valueOf(voice.get("memberId")))
                    + " 推送了 " + count + " 件商品");
            return ok(null);
        });

        // offers the request to the shops within distance km (default 3) of latitude / longitude (default: the request's)
        server.on("api/member/mall/purchaseInterest/jpush", req -> {
            JSONObject voice = store.byId("voices", req.lng("userVoiceId"));
            if (voice == null) {
                return fail(0, "该需求不存在");
            }
            double lat = req.has("latitude") ? req.dbl("latitude") : voice.getDoubleValue("latitude");
            double lng = req.has("longitude") ? req.dbl("longitude") : voice.getDoubleValue("longitude");
            double distance = req.has("distance") ? req.dbl("distance") : 3;
            List<JSONObject> offered = new ArrayList<>();
            for (JSONObject shop : new ArrayList<>(store.rows("stores"))) {
                if (shop.get("latitude") != null && shop.get("longitude") != null
                        && km(lat, lng, shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude")) <= distance) {
                    offered.add(offer(store, voice.getLongValue("id"), shop.getLongValue("id")));
                }
            }
            server.log("推送需求 " + voice.get("id") + " 给 " + offered.size() + " 家店铺");
            return ok(page(offered, req));
        });
    }

    /** {hdPubVoice, hdPubMember, receAddress}: a request as the lists and the detail read it. */
    private static JSONObject voice(Store store, JSONObject voice) {
        return row("hdPubVoice", voice.clone(), "hdPubMember", member(store, voice.get("memberId")), "receAddress", voice.get("receAddress"));
    }

    private static JSONObject member(Store store, Object id) {
        JSONObject customer = store.byId("customers", id);
        return customer == null ? null : row("id", customer.get("id"), "nickname", customer.get("nickname"), "avatar", customer.get("avatar"),
                "phone", customer.get("phone"));
    }

    private static JSONObject tag(Store store, long voiceId, long shopId) {
        for (JSONObject tag : store.where("voiceTags", "voiceId", voiceId)) {
            if (Store.same(tag.get("shopId"), shopId)) {
                return tag;
            }
        }
        return null;
    }

    /** The shop's tag for the request, added (status 0, offered) when there is none. */
    static JSONObject offer(Store store, long voiceId, long shopId) {
        synchronized (store) {
            JSONObject tag = tag(store, voiceId, shopId);
            return tag != null ? tag : store.insert("voiceTags", row("voiceId", voiceId, "shopId", shopId, "status", 0));
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
