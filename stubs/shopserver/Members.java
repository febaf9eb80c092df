/*
 * Part of the shop server's stand-in (see ShopServer): the shop's members and member labels.
 *
 * Tables:
 *   "members": {id, storeId, seq, memberNumber (store id followed by seq, as the add screen shows it),
 *               status (0 active, 1 deleted), name, phone, region_id, headpath, address, birthday, sex,
 *               professional, level, note, qq, email, points, height, weight, bloodtype, smoking,
 *               drinking, marriage, createtime}
 *   "memberLabels": {id, storeId, name}
 * Reads "codes" {phone, code} (the lead's SMS codes) to check the code a new member received.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Members extends Api {

    private static final String[] TEXT_FIELDS = {"name", "phone", "address", "headpath", "birthday",
            "professional", "note", "qq", "email", "bloodtype", "smoking", "drinking", "marriage"};
    private static final String[] NUMBER_FIELDS = {"sex", "level", "points", "height", "weight", "status"};

    static void register(ShopServer server) {
        Store store = server.store();

        server.on("api/member/mall/StoreMember/leaguer", req -> {
            List<JSONObject> rows = filter(store.where("members", "storeId", req.str("storeId")), req, "status");
            Collections.reverse(rows);
            List<JSONObject> page = page(rows, req);
            return page.isEmpty() ? fail(0, "暂无会员") : ok(page);
        });

        server.on("api/member/mall/StoreMember/leaguerOne", req -> {
            JSONObject member = store.byId("members", req.str("id"));
            return member == null ? fail(0, "会员不存在") : ok(member);
        });

        server.on("api/member/mall/StoreMember/leaguerAddAgo", req -> ok(nextSeq(store, req.str("shopId"))));

        server.on("api/member/mall/StoreMember/leaguerAdd", req -> {
            String storeId = req.str("storeId");
            String phone = req.str("phone");
            if (storeId == null || phone == null) {
                return fail(0, "请填写手机号");
            }
            if (!codeMatches(store, phone, req.str("phoneCode"))) {
                return fail(0, "验证码错误");
            }
            for (JSONObject other : store.where("members", "storeId", storeId)) {
                if (phone.equals(other.getString("phone")) && other.getIntValue("status") == 0) {
                    return fail(0, "该手机号已是本店会员");
                }
            }
            long seq = req.has("memberNumber") ? req.lng("memberNumber") : nextSeq(store, storeId);
            JSONObject member = row("storeId", Long.valueOf(storeId), "seq", seq, "memberNumber", storeId + seq,
                    "status", 0, "region_id", req.str("region_id"));
            copyFields(req, member);
            member.put("createtime", System.currentTimeMillis());
            return ok(store.insert("members", member).get("id"));
        });

        server.on("api/member/mall/StoreMember/leaguerUpdate", req -> {
            JSONObject member = store.byId("members", req.str("id"));
            if (member == null) {
                return fail(0, "会员不存在");
            }
            copyFields(req, member);
            return ok(member);
        });

        server.on("api/member/mall/StoreMember/labelList", req -> ok(store.where("memberLabels", "storeId", req.str("shopId"))));

        server.on("api/member/mall/StoreMember/labelAdd", req -> {
            String name = req.str("name");
            if (!req.has("storeId") || name == null) {
                return fail(0, "请输入标签名称");
            }
            if (labelNamed(store, req.str("storeId"), name) != null) {
                return fail(0, "标签已存在");
            }
            return ok(store.insert("memberLabels", row("storeId", req.lng("storeId"), "name", name)).get("id"));
        });

        server.on("api/member/mall/StoreMember/labelUpdate", req -> {
            JSONObject label = store.byId("memberLabels", req.str("id"));
            String name = req.str("name");
            if (label == null) {
                return fail(0, "标签不存在");
            }
            if (name == null) {
                return fail(0, "请输入标签名称");
            }
            JSONObject same = labelNamed(store, label.getString("storeId"), name);
            if (same != null && same != label) {
                return fail(0, "标签已存在");
            }
            label.put("name", name);
            return ok(null);
        });

        server.on("api/member/mall/StoreMember/labelDel", req ->
                store.delete("memberLabels", req.str("id")) ? ok(null) : fail(0, "标签不存在"));
    }

    /** The shop's next member sequence number: one past the highest given, from 1. */
    private static long nextSeq(Store store, String storeId) {
        long max = 0;
        for (JSONObject member : store.where("members", "storeId", storeId)) {
            max = Math.max(max, member.getLongValue("seq"));
        }
        return max + 1;
    }

    /** True when the code equals the latest one sent to the phone. */
    private static boolean codeMatches(Store store, String phone, String code) {
        List<JSONObject> sent = new ArrayList<>(store.where("codes", "phone", phone));
        return code != null && !sent.isEmpty() && Store.same(sent.get(sent.size() - 1).get("code"), code);
    }

    /** Copies the member fields the request carries; numbers are kept as numbers (0 when not one). */
    private static void copyFields(Req req, JSONObject member) {
        copy(req, member, TEXT_FIELDS);
        for (String key : NUMBER_FIELDS) {
            if (req.params().get(key) != null) {
                try {
                    member.put(key, req.num(key));
                } catch (NumberFormatException e) {
                    member.put(key, 0);
                }
            }
        }
    }

    private static JSONObject labelNamed(Store store, String storeId, String name) {
        for (JSONObject label : store.where("memberLabels", "storeId", storeId)) {
            if (name.equals(label.getString("name"))) {
                return label;
            }
        }
        return null;
    }
}
