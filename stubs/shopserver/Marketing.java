/*
 * Part of the shop server's stand-in (see ShopServer): ads, ad positions and coupons with their write-off codes.
 *
 * Tables:
 *   "ads": {id, kind ("mall" for ad/..., "food" for adfood/...), storeId, areaId, name, picurl, content,
 *           position (ad position id), remark, type, status (1 pending, 2 rejected, 3 expired, 4 reported,
 *           5 online, 6 offline), count, money, associatortag1 (member label id), ispat (0/1, shown in
 *           拍一拍), createtime, hd{Mall|Food}AdvertisementRule {sendstarttime, sendendtime},
 *           hd{Mall|Food}AdvertisementMember {associatornumber1, associatornumber2}}
 *   "adPositions" (seed): {id, kind, areacode (a region id; 0 for everywhere else), name, money}
 *   "sysPublics" (seed): {id, title, contents}: the platform's notices, copied per shop into
 *   "publics": {id, shopId, title, contents, ispat}
 *   "couponBatches": {id, storeId, storeName, type (1 cash, 2 discount, 3 满减, 4 免单), kind, couponSum,
 *                     couponMaxSum, couponNum, probability, createtime}
 *   "couponCodes": {id, code, batchId, storeId, used (0/1), usedtime}; each code is logged when made.
 * Reads "regions" {id, parentId} to find an area's ad positions, "members" for the follower list.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

final class Marketing extends Api {

    private static final String[] COUPON_TYPES = {"现金券", "折扣券", "满减券", "免单券"};
    /** The member range an ad gets when the merchant picks none: every member. */
    private static final String ALL_MEMBERS_FROM = "0";
    private static final String ALL_MEMBERS_TO = "999999999999999999999999999999";
    private static final Random RANDOM = new Random();

    static void register(ShopServer server) {
        Store store = server.store();
        registerAds(server, store, "ad", "mall", "Mall");
        registerAds(server, store, "adfood", "food", "Food");

        server.on("api/ad/view", req -> {
            JSONObject ad = store.byId("ads", req.str("id"));
            return ad == null ? fail(0, "广告不存在") : ok(ad);
        });

        server.on("api/userCenter/adListByShopId", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject ad : patFilter(store.where("ads", "storeId", req.str("merchantId")), req)) {
                rows.add(row("id", ad.get("id"), "path", String.valueOf(ad.get("picurl")), "named", ad.get("name"),
                        "intro", ad.getString("content") == null ? "" : ad.get("content"), "ispat", ad.get("ispat")));
            }
            return legacy(0, "成功", row("rows", rows, "total", rows.size()));
        });
        server.on("api/shopCenter/updateAd", req -> setPat(store.byId("ads", req.str("id")), req, "广告不存在"));

        server.on("api/shop/findListSysPublicsByShopid", req -> {
            String shopId = req.str("shopId");
            if (shopId == null) {
                return legacy(1, "店铺id为空", null);
            }
            if (store.where("publics", "shopId", shopId).isEmpty()) {
                for (JSONObject notice : store.rows("sysPublics")) {
                    store.insert("publics", row("shopId", Long.valueOf(shopId), "title", notice.get("title"),
                            "contents", notice.get("contents"), "ispat", 0));
                }
            }
            List<JSONObject> rows = patFilter(store.where("publics", "shopId", shopId), req);
            return legacy(0, "成功", row("rows", rows, "total", rows.size()));
        });
        server.on("api/shopCenter/updatePublics", req -> setPat(store.byId("publics", req.str("id")), req, "公告不存在"));

        server.on("api/shopCenter/findShopConcernByShopid", req -> {
            String shopId = req.str("shopId", req.str("merchantId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject member : store.where("members", "storeId", shopId)) {
                if (member.getIntValue("status") == 0) {
                    rows.add(member);
                }
            }
            return legacy(0, "成功", row("rows", rows, "total", rows.size()));
        });

        server.on("api/store/coupon/saveCoupon", req -> {
            int type = req.num("type");
            int count = req.num("couponNum");
            if (!req.has("storeId") || type < 1 || type > COUPON_TYPES.length) {
                return fail(1, "请选择优惠券类型");
            }
            if (count <= 0 || req.dbl("couponSum") <= 0) {
                return fail(1, "请填写优惠券金额和数量");
            }
            JSONObject batch = row("storeId", req.lng("storeId"), "storeName", req.str("storeName"), "type", type,
                    "kind", req.num("kind"), "couponSum", req.dbl("couponSum"), "couponMaxSum", req.dbl("couponMaxSum"),
                    "couponNum", count, "probability", req.dbl("probability"), "createtime", System.currentTimeMillis());
            batch = store.insert("couponBatches", batch);
            for (int i = 0; i < count; i++) {
                long code = newCode(store);
                store.insert("couponCodes", row("code", code, "batchId", batch.get("id"), "storeId", batch.get("storeId"), "used", 0));
                server.log("coupon code " + code + " (store " + batch.get("storeId") + ", batch " + batch.get("id") + ", "
                        + COUPON_TYPES[type - 1] + " " + req.str("couponSum") + ")");
            }
            return ok0(summary(store, req.str("storeId")));
        });

        server.on("api/store/coupon/queryCouponData", req -> ok0(summary(store, req.str("storeId"))));

        server.on("api/store/coupon/queryCouponDataBatch", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject batch : store.where("couponBatches", "storeId", req.str("storeId"))) {
                if (req.num("type") != 0 && batch.getIntValue("type") != req.num("type")) {
                    continue;
                }
                int used = 0;
                List<JSONObject> codes = store.where("couponCodes", "batchId", batch.get("id"));
                for (JSONObject code : codes) {
                    used += code.getIntValue("used");
                }
                rows.add(row("batchIdData", batch.get("id"), "createTimeData", batch.get("createtime"),
                        "typeData", batch.get("type"), "couponSumData", batch.get("couponSum"),
                        "couponMaxSumData", batch.get("couponMaxSum"), "allData", codes.size(),
                        "usedData", used, "pullData", codes.size() - used));
            }
            Collections.reverse(rows);
            return ok0(page(rows, req));
        });

        // write-off of a scanned code: 0 done, 2 already used, 4 another shop's, 5 unknown code
        server.on("api/store/coupon/cancalCoupon", req -> {
            JSONObject code = store.first("couponCodes", "code", req.str("id"));
            if (code == null) {
                return fail(5, "未知二维码");
            }
            if (!Store.same(code.get("storeId"), req.str("storeId"))) {
                return fail(4, "此优惠券不属于该商家");
            }
            if (code.getIntValue("used") == 1) {
                return fail(2, "优惠券已失效");
            }
            code.put("used", 1);
            code.put("usedtime", System.currentTimeMillis());
            JSONObject batch = store.byId("couponBatches", code.get("batchId"));
            return reply(0, "核销成功", row("groupname", COUPON_TYPES[batch.getIntValue("type") - 1] + " " + batch.get("couponSum")));
        });
    }

    /** The ad routes under base ("ad" or "adfood"); their form fields are named after hdMall... or hdFood.... */
    private static void registerAds(ShopServer server, Store store, String base, String kind, String form) {
        String ad = "hd" + form + "Advertisement";

        server.on("api/" + base + "/createAdVo", req -> {
            String storeId = req.str(ad + ".storeId");
            if (storeId == null || !req.has(ad + ".name")) {
                return fail(0, "请填写广告名称");
            }
            JSONObject position = store.byId("adPositions", req.str(ad + ".position"));
            if (position == null || !kind.equals(position.getString("kind"))) {
                return fail(0, "广告位不存在");
            }
            Long start = millis(req.str("sendstarttime"));
            Long end = millis(req.str("sendendtime"));
            if (start == null || end == null || start >= end) {
                return fail(0, "请选择投放期长");
            }
            JSONObject row = row("kind", kind, "storeId", Long.valueOf(storeId), "areaId", req.str(ad + ".areaId"),
                    "name", req.str(ad + ".name"), "picurl", req.str(ad + ".picurl"), "content", req.str(ad + ".content", ""),
                    "position", position.getString("id"), "remark", req.str(ad + ".remark", ""), "type", req.str(ad + ".type", ""),
                    "status", 1, "count", req.num(ad + ".count"), "money", req.dbl(ad + "Cost.money"),
                    "associatortag1", req.lng(ad + "Rule.associatortag1"), "ispat", 0, "createtime", System.currentTimeMillis());
            row.put(ad + "Rule", row("sendstarttime", start, "sendendtime", end));
            row.put(ad + "Member", row("associatornumber1", req.str(ad + "Rule.associatorNumber1", ALL_MEMBERS_FROM),
                    "associatornumber2", req.str(ad + "Rule.associatorNumber2", ALL_MEMBERS_TO)));
            return ok(store.insert("ads", row).get("id"));
        });

        // status 5 is the "all" tab of the ad list, so it does not filter
        server.on("api/" + base + "/search", req -> {
            List<JSONObject> rows = new ArrayList<>();
            boolean anyStatus = !req.has("status") || req.num("status") == 5;
            for (JSONObject row : filter(store.where("ads", "storeId", req.str("storeId")), req, "position")) {
                if (kind.equals(row.getString("kind")) && (anyStatus || Store.same(row.get("status"), req.str("status")))) {
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return ok(rows);
        });

        server.on("api/" + base + "/updateAdVo", req -> {
            JSONObject row = adOfKind(store, kind, req.str("id"));
            if (row == null) {
                return fail(0, "广告不存在");
            }
            if (req.has("status")) {
                row.put("status", req.num("status"));
            }
            return ok(null);
        });

        server.on("api/" + base + "/deleteAd", req ->
                adOfKind(store, kind, req.str("id")) != null && store.delete("ads", req.str("id")) ? ok(null) : fail(0, "广告不存在"));

        server.on("api/" + base + "/searchStandard", req -> ok(positions(store, kind, req.lng("areacode"))));
    }

    private static JSONObject adOfKind(Store store, String kind, String id) {
        JSONObject row = store.byId("ads", id);
        return row != null && kind.equals(row.getString("kind")) ? row : null;
    }

    /** The positions of the area or of its nearest parent region that has some; else the general ones (areacode 0). */
    private static List<JSONObject> positions(Store store, String kind, long areacode) {
        Object area = areacode;
        for (int depth = 0; depth < 6 && area != null && !Store.same(area, 0); depth++) {
            List<JSONObject> found = ofKind(store.where("adPositions", "areacode", area), kind);
            if (!found.isEmpty()) {
                return found;
            }
            JSONObject region = store.byId("regions", area);
            area = region == null ? null : region.get("parentId");
        }
        return ofKind(store.where("adPositions", "areacode", 0), kind);
    }

    private static List<JSONObject> ofKind(List<JSONObject> rows, String kind) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (kind.equals(row.getString("kind"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Rows with the ispat the request asks for ("true"/"1" or "false"/"0"); all rows without one. */
    private static List<JSONObject> patFilter(List<JSONObject> rows, Req req) {
        if (!req.has("ispat")) {
            return rows;
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if ((row.getIntValue("ispat") == 1) == isTrue(req.str("ispat"))) {
                found.add(row);
            }
        }
        return found;
    }

    private static JSONObject setPat(JSONObject row, Req req, String missing) {
        if (row == null) {
            return legacy(1, missing, null);
        }
        row.put("ispat", isTrue(req.str("ispat")) ? 1 : 0);
        return legacy(0, "成功", null);
    }

    private static boolean isTrue(String flag) {
        return "1".equals(flag) || "true".equals(flag);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a day, or epoch millis) in China time; null when it is none of these. */
    private static Long millis(String time) {
        if (time == null) {
            return null;
        }
        time = time.replace('+', ' ');
        if (time.matches("\\d{10,}")) {
            return Long.valueOf(time);
        }
        SimpleDateFormat format = new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** A twelve-digit code no coupon has yet. */
    private static long newCode(Store store) {
        long code;
        do {
            code = 100000000000L + (long) (RANDOM.nextDouble() * 900000000000L);
        } while (store.first("couponCodes", "code", code) != null);
        return code;
    }

    /** The shop's coupons per type, in the flat slots 0..3 of queryCouponData (types 1..4). */
    private static JSONObject summary(Store store, String storeId) {
        int[] all = new int[COUPON_TYPES.length];
        int[] used = new int[COUPON_TYPES.length];
        for (JSONObject code : store.where("couponCodes", "storeId", storeId)) {
            JSONObject batch = store.byId("couponBatches", code.get("batchId"));
            int slot = batch.getIntValue("type") - 1;
            all[slot]++;
            used[slot] += code.getIntValue("used");
        }
        JSONObject data = new JSONObject(true);
        for (int i = 0; i < COUPON_TYPES.length; i++) {
            data.put("type" + i, String.valueOf(i + 1));
            data.put("typeName" + i, COUPON_TYPES[i]);
            data.put("allSum" + i, String.valueOf(all[i]));
            data.put("usedSum" + i, String.valueOf(used[i]));
            data.put("pullSum" + i, String.valueOf(all[i] - used[i]));
        }
        return data;
    }
}
