/*
 * Part of the shop server's stand-in (see ShopServer): upload and IM tokens, image upload, app
 * version, feedback, payments (unpaid).
 *
 * Tables: "uploadTokens" {token}, "files" {id, key, bytes (base64)}, "imTokens" {userId, token},
 * "feedbacks" {remark, phone, phoneType, memId}; seed: "appVersions" {flag, version}.
 *
 * An upload token reads like a storage service's: "standin:<sign>:<base64url policy>", where the
 * policy names the URL that takes the upload (the Qiniu stand-in in stubs/com/qiniu posts there).
 * Uploaded files are served at files/<key>; getImgUrl gives that prefix.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.UUID;

final class Misc extends Api {

    static void register(ShopServer server) {
        Store store = server.store();

        ShopServer.Route uploadToken = req -> {
            String policy = row("scope", "shop", "deadline", System.currentTimeMillis() / 1000 + 3600,
                    "uploadUrl", server.apiUrl() + "upload").toJSONString();
            String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            store.insert("uploadTokens", row("token", token));
            return ok(token);
        };
        server.on("api/member/mall/purchaseInterest/getToken", uploadToken);
        server.on("api/purchaseInterest/getToken", uploadToken);
        server.on("api/member/mall/purchaseInterest/getImgUrl", req -> ok(server.url() + "files/"));

        // The body is the file; the token and an optional key come in the query string.
        server.on("api/upload", req -> {
            if (store.first("uploadTokens", "token", req.str("token")) == null) {
                return reply(401, "invalid token", null);
            }
            String key = req.str("key", UUID.randomUUID().toString().replace("-", ""));
            store.insert("files", row("key", key, "bytes", Base64.getEncoder().encodeToString(req.raw())));
            return row("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(req.raw())));
        });

        server.on("files/", req -> {
            JSONObject file = store.first("files", "key", req.path().substring("files/".length()));
            return file == null ? fail(404, "no such file") : Base64.getDecoder().decode(file.getString("bytes"));
        });

        server.on("api/member/mall/purchaseInterest/getRongToken", req -> {
            if (!req.has("id")) {
                return row("code", 400, "token", null);
            }
            String token = UUID.randomUUID().toString();
            store.insert("imTokens", row("userId", req.str("id"), "nickName", req.str("nickName"), "token", token));
            return row("code", 200, "userId", req.str("id"), "token", token);
        });

        server.on("api/mall/mall/hdMall/findAppVersion", req -> {
            JSONObject version = store.first("appVersions", "flag", req.lng("flag"));
            return version == null ? fail(0, "没有版本信息") : ok(version.getString("version"));
        });

        server.on("api/member/mall/userCenter/addUserFeedback", req -> {
            if (!req.has("remark")) {
                return fail(0, "请填写反馈内容");
            }
            store.insert("feedbacks", fields(req, "remark", "phone", "phoneType", "memId"));
            return ok(null);
        });

        // Alipay: the order string is signed on the phone with the key handed out here; a fresh key
        // pair per request, so nothing can ever be charged and every order stays unpaid.
        server.on("api/thirdparty/zhifubao/ZFBPay/zhifubaoPay", req -> {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            return ok(row("PARTNER", "2088000000000000", "SELLER", "standin@shop.example",
                    "RSA_PRIVATE", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()),
                    "RSA_PUBLIC", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded())));
        });
        server.on("api/thirdparty/zhifubao/ZFBPay/notifyUrlAliPay", req -> fail(0, "未支付"));
        server.on("api/wechatPay/appOrder", req -> fail(0, "未支付"));
    }
}
