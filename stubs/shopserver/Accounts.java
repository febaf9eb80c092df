/*
 * Part of the shop server's stand-in (see ShopServer): shop accounts: registration, login,
 * verification codes, passwords, regions and store categories for registration, the store profile,
 * clerk accounts and their powers, and the shop as the legacy shop page reads it (Volley).
 *
 * Tables: "accounts" {id, username, phone, password, category_type (1 mall, 2 catering, 3 service),
 * realname, region_id, ...the storeUser keys of the login beans}; "registers" {id = storeUserid = the
 * owner account's id, staus (null: profile not sent, 0 in review, 1 approved, 2 rejected with
 * "reason"), ...the RegisterBean keys}; "stores" {id, ownerId, categoryType, qrcode (the URL of a QR
 * code PNG naming the store id, in Misc's "files"), ...the findUserById_* keys}; "powers" (clerks) {storeId, ownerId, username, password, category_type, powerString};
 * "codes" {phone or email, code}; seed: "regions" {id, name, parentId}, "serveCategories"
 * {id, name, parentId}.
 *
 * The seed's customers' orders and voice requests name the seed stores 1 (mall), 2 (catering) and
 * 3 (service); the first shop of each kind that opens takes them over.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

final class Accounts extends Api {
    private static final Random RANDOM = new Random();

    static void register(ShopServer server) {
        Store store = server.store();

        // 1 sent; 2 no phone; 3 not a mobile number (the screens' codes)
        server.on("api/member/mall/userRegister/phoneCode", req -> {
            String phone = req.str("phone");
            if (phone == null) {
                return fail(2, "手机号为空");
            }
            if (!phone.matches("1\\d{10}")) {
                return fail(3, "手机号格式不正确");
            }
            sendCode(server, "phone", phone, "SMS");
            return ok(null);
        });
        server.on("api/member/mall/userCenter/sendEmail", req -> {
            String email = req.str("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail(0, "邮箱格式不正确");
            }
            sendCode(server, "email", email, "email");
            return ok(null);
        });
        server.on("api/member/mall/userCenter/checkPhoneAndCode", req -> {
            boolean email = req.has("email");
            return codeMatches(store, email ? "email" : "phone", req.str(email ? "email" : "phone"), req.str("phoneCode"))
                    ? ok(null) : fail(0, "验证码错误");
        });

        server.on("api/store/register/regist", req -> {
            String phone = req.str("phone");
            int type = req.num("category_type");
            if (phone == null || !req.has("password")) {
                return fail(0, "手机号和密码不能为空");
            }
            if (!codeMatches(store, "phone", phone, req.str("phoneCode"))) {
                return fail(0, "验证码错误");
            }
            if (account(store, phone, type) != null) {
                return fail(0, "该手机号已注册");
            }
            JSONObject account = store.insert("accounts", row("username", phone, "phone", phone, "mobilePhone", phone,
                    "password", req.str("password"), "realname", req.str("realname"), "category_type", type,
                    "region_id", req.lng("region_id"), "city", req.str("city"), "latitude", req.str("latitude"),
                    "longitude", req.str("longitude"), "status", 1, "type", type));
            long id = account.getLongValue("id");
            JSONObject register = store.insert("registers", row("id", id, "storeUserid", id, "staus", null,
                    "category_type", type, "regionId", req.lng("region_id"), "adress", req.str("city"),
                    "store_username", req.str("realname"), "createTime", System.currentTimeMillis()));
            return ok(register);
        });

        // The profile (step 2 of registration). The stand-in approves it at once and opens the store.
        server.on("api/store/register/registforinfo", req -> {
            JSONObject register = store.byId("registers", req.str("id"));
            JSONObject account = store.byId("accounts", req.str("id"));
            if (register == null || account == null) {
                return fail(0, "注册信息不存在");
            }
            copy(req, register, "storename", "categoryId", "adress", "storepic", "store_username", "cardno", "bankname",
                    "accountname", "license", "idcard_front", "idcard_back", "idcard_hand", "otherAptitude",
                    "category_type", "regionId", "distributiontype", "paytype");
            // the three login beans name the contact phone differently
            register.put("phonenum", req.str("linkphone"));
            register.put("linkPhone", req.str("linkphone"));
            register.put("linkphone", req.str("linkphone"));
            register.put("reason", null);
            register.put("staus", 1);
            JSONObject shop = store.first("stores", "ownerId", account.get("id"));
            if (shop == null) {
                shop = store.insert("stores", newStore(account));
                shop.put("qrcode", qrCode(server, shop.get("id")));
            }
            shop.put("name", req.str("storename"));
            shop.put("categoryType", req.num("category_type"));
            shop.put("type", req.num("category_type"));
            shop.put("categoryid", req.lng("categoryId"));
            shop.put("address", req.str("adress"));
            shop.put("logoImg", req.str("storepic"));
            shop.put("regionId", req.lng("regionId"));
            shop.put("phone", req.str("linkphone"));
            shop.put("accountHolder", req.str("accountname"));
            shop.put("openingBank", req.str("bankname"));
            shop.put("bankCardNo", req.str("cardno"));
            shop.put("distributiontype", req.num("distributiontype"));
            shop.put("paytype", req.num("paytype"));
            account.put("store_id", shop.get("id"));
            claimSeed(store, req.num("category_type"), shop.get("id"));
            return ok(null);
        });

        server.on("api/store/register/storeUserLogin", req -> {
            int type = req.num("type");
            String username = req.str("username");
            JSONObject account = account(store, username, type);
            if (account != null && account.getString("password").equals(req.str("password"))) {
                return ok(login(store, account, account, type, null));
            }
            for (JSONObject clerk : store.where("powers", "username", username)) {
                if (Store.same(clerk.get("category_type"), type) && clerk.getString("password").equals(req.str("password"))) {
                    JSONArray powers = new JSONArray();
                    for (String id : clerk.getString("powerString").split(",")) {
                        if (!id.trim().isEmpty()) {
                            powers.add(row("powerId", Long.parseLong(id.trim())));
                        }
                    }
                    return ok(login(store, clerk, store.byId("accounts", clerk.get("ownerId")), type, powers));
                }
            }
            return fail(0, "账号或密码输入错误");
        });

        // 1 done; 2 no phone; 3 bad phone; 4 no password; 5 no repeat; 6 repeat differs; 7 no such account; 8 wrong code
        server.on("api/store/register/lostPwd", req -> {
            String phone = req.str("phone");
            if (phone == null) {
                return fail(2, "手机号为空");
            }
            if (!phone.matches("1\\d{10}")) {
                return fail(3, "手机号格式不正确");
            }
            if (!req.has("password")) {
                return fail(4, "密码为空");
            }
            if (!req.has("repassword")) {
                return fail(5, "重复密码为空");
            }
            if (!req.str("password").equals(req.str("repassword"))) {
                return fail(6, "两次密码不一致");
            }
            JSONObject account = account(store, phone, req.num("type"));
            if (account == null) {
                return fail(7, "账号不存在");
            }
            if (!codeMatches(store, "phone", phone, req.str("phoneCode"))) {
                return fail(8, "验证码不正确");
            }
            account.put("password", req.str("password"));
            return ok(null);
        });

        server.on("api/member/mall/userRegister/findProviceList", req -> ok(store.where("regions", "parentId", 0)));
        ShopServer.Route children = req -> ok(store.where("regions", "parentId", req.lng("parentId")));
        server.on("api/member/mall/userRegister/findCityList", children);
        server.on("api/member/mall/userRegister/findDistrictList", children);
        server.on("api/mall/serve/hdServeStore/findCategoryList", req -> ok(store.where("serveCategories", "parentId", req.lng("parentId"))));
        server.on("api/mall/serve/hdServeStore/findCategoryById", req -> found(store.byId("serveCategories", req.str("id"))));

        // The store profile: found by its owner's account id (memId), also for clerks' owners.
        server.on("api/store/mall/shopCenter/findUserById", req -> {
            JSONObject shop = store.first("stores", "ownerId", req.lng("memId"));
            return found(shop == null ? store.byId("stores", req.lng("memId")) : shop);
        });
        // The app asks this for a region (ApiClient.findById: the login's region, then its parent)
        // and reads {id, parentId, name}.
        server.on("api/store/mall/shopCenter/findById", req -> found(store.byId("regions", req.lng("id"))));
        ShopServer.Route updateStore = req -> {
            JSONObject shop = store.byId("stores", req.lng("storeId"));
            if (shop == null) {
                return fail(0, "店铺不存在");
            }
            copy(req, shop, "isgrab", "grab", "openStatus", "info", "name", "domain", "isactivity", "latitude",
                    "longitude", "logoImg", "backImg1", "backImg2", "backImg3", "backImg4", "opentime", "closetime");
            copy(req, shop, "wechat", "notice", "keyword", "address", "phone");
            if (req.params().containsKey("wifiId")) {
                shop.put("wifiid", req.str("wifiId"));
            }
            return ok(null);
        };
        server.on("api/store/mall/shopCenter/updateStore", updateStore);
        server.on("api/mall/serve/hdServeStore/updateServeStore", updateStore);
        ShopServer.Route updateUser = req -> {
            JSONObject account = store.byId("accounts", req.has("userId") ? req.lng("userId") : req.lng("id"));
            if (account == null) {
                return fail(0, "账号不存在");
            }
            copy(req, account, "mobilePhone", "phone", "username", "realname", "email", "qq");
            if (req.params().containsKey("realName")) {
                account.put("realname", req.str("realName"));
            }
            if (req.has("phone")) {
                account.put("username", req.str("phone"));
            }
            return ok(null);
        };
        server.on("api/store/mall/shopCenter/updateStoreUser", updateUser);
        server.on("api/mall/serve/hdServeStore/updateServeUser", updateUser);

        // Clerk accounts of a store, and their powers (a comma-separated list of power ids).
        server.on("api/store/register/addPower", req -> {
            JSONObject shop = store.byId("stores", req.lng("storeId"));
            if (shop == null) {
                return fail(0, "店铺不存在");
            }
            if (!store.where("powers", "username", req.str("username")).isEmpty()
                    || account(store, req.str("username"), req.num("category_type")) != null) {
                return fail(0, "该账号已存在");
            }
            JSONObject clerk = fields(req, "storeId", "category_type", "powerString", "username", "password");
            clerk.put("ownerId", shop.get("ownerId"));
            store.insert("powers", clerk);
            return ok(null);
        });
        server.on("api/store/register/findPower", req -> ok(store.where("powers", "storeId", req.lng("storeId"))));
        server.on("api/store/register/findPower1", req -> {
            JSONObject clerk = clerk(store, req);
            if (clerk == null) {
                return fail(0, "账号不存在");
            }
            JSONArray powers = new JSONArray();
            for (String id : clerk.getString("powerString").split(",")) {
                if (!id.trim().isEmpty()) {
                    powers.add(row("username", clerk.get("username"), "powerId", Long.parseLong(id.trim())));
                }
            }
            return ok(powers);
        });
        server.on("api/store/register/updatePower", req -> {
            JSONObject clerk = clerk(store, req);
            if (clerk == null) {
                return fail(0, "账号不存在");
            }
            clerk.put("powerString", req.str("powerString", ""));
            return ok(null);
        });
        server.on("api/store/register/delPower", req -> {
            JSONObject clerk = clerk(store, req);
            return clerk != null && store.rows("powers").remove(clerk) ? ok(null) : fail(0, "账号不存在");
        });

        // Volley: log the shop out ({"id": store id}).
        server.on("api/login/lose", req -> store.byId("stores", req.lng("id")) == null
                ? legacy(1, "店铺不存在", null) : legacy(0, "成功", null));

        // Volley, the legacy shop page: {"id": store id} gives {shop} in the old keys (all present, "" for none).
        server.on("api/shop/findShopAndInfoById", req -> {
            JSONObject shop = store.byId("stores", req.lng("id"));
            if (shop == null) {
                return legacy(1, "店铺不存在", null);
            }
            String phone = text(shop.get("phone"));
            return legacy(0, "成功", row("shop", row("id", shop.get("id"), "userid", shop.getLongValue("ownerId"),
                    "shopname", text(shop.get("name")), "address", text(shop.get("address")),
                    "category", shop.getLongValue("categoryid"), "linkman", text(shop.get("nickname")),
                    "linkphone", phone, "ordertel", phone, "orderphone", phone, "type", shop.getIntValue("categoryType"),
                    "shophours", hours(shop.get("opentime")) + "-" + hours(shop.get("closetime")),
                    "imagesrc", text(shop.get("logoImg")), "qrcode", text(shop.get("qrcode")))));
        });
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** A time of day stored as epoch millis (registered shops) or as "08:00" text, as "HH:mm". */
    private static String hours(Object stored) {
        String value = text(stored);
        return value.matches("\\d{9,}") ? new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(Long.parseLong(value))) : value;
    }

    /** The shop's QR code for customers to scan: a PNG naming the store id, served under files/. */
    private static String qrCode(ShopServer server, Object shopId) {
        String key = "qrcode-" + shopId + ".png";
        try {
            BitMatrix matrix = new QRCodeWriter().encode(String.valueOf(shopId), BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            server.store().insert("files", row("key", key, "bytes", Base64.getEncoder().encodeToString(png.toByteArray())));
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
        return server.url() + "files/" + key;
    }

    private static final String[][] SEEDED = {{"mallOrders", "storeId"}, {"foodOrders", "storeId"},
            {"serveOrders", "storeid"}, {"voiceTags", "shopId"}, {"voiceCarts", "storeId"}};

    private static void claimSeed(Store store, int seedStore, Object shopId) {
        for (String[] table : SEEDED) {
            for (JSONObject row : store.where(table[0], table[1], seedStore)) {
                row.put(table[1], shopId);
            }
        }
    }

    private static void sendCode(ShopServer server, String kind, String target, String channel) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        server.store().insert("codes", row(kind, target, "code", code, "time", System.currentTimeMillis()));
        // The code is only stored and written to the server log, so no SMS or email goes out,
        // whereas a real shop server delivers it to the phone or mailbox.
        server.log(channel + " code for " + target + ": " + code);
    }

    /** The latest code sent to the phone or email is the valid one. */
    private static boolean codeMatches(Store store, String kind, String target, String code) {
        List<JSONObject> sent = store.where("codes", kind, target);
        return code != null && !sent.isEmpty() && code.equals(sent.get(sent.size() - 1).getString("code"));
    }

    private static JSONObject account(Store store, String username, int type) {
        for (JSONObject account : store.rows("accounts")) {
            if (Store.same(account.get("category_type"), type)
                    && (Store.same(account.get("username"), username) || Store.same(account.get("phone"), username))) {
                return account;
            }
        }
        return null;
    }

    private static JSONObject clerk(Store store, Req req) {
        for (JSONObject clerk : store.where("powers", "storeId", req.lng("storeId"))) {
            if (Store.same(clerk.get("username"), req.str("username"))) {
                return clerk;
            }
        }
        return null;
    }

    private static JSONObject found(JSONObject row) {
        return row == null ? fail(0, "没有找到") : ok(row);
    }

    /** The login bean's data: the user under the key of its kind, the owner's register record, powers for clerks. */
    private static JSONObject login(Store store, JSONObject user, JSONObject owner, int type, JSONArray powers) {
        JSONObject shop = store.first("stores", "ownerId", owner.get("id"));
        Object storeId = shop == null ? null : shop.get("id");
        JSONObject storeUser = row("id", user.get("id"), "username", user.get("username"), "realname", user.get("realname"),
                "phone", user.get("phone"), "mobilePhone", user.get("mobilePhone"), "email", user.get("email"),
                "qq", user.get("qq"), "wechat", user.get("wechat"), "status", 1, "type", type, "salt", "",
                "roles", powers == null ? "boss" : "clerk", "organization", shop == null ? null : shop.get("name"));
        JSONObject data = row("register", store.byId("registers", owner.get("id")), "registerId", owner.get("id"), "power", powers);
        if (type == 2) {
            storeUser.put("storeId", storeId);
            storeUser.put("regionId", owner.get("region_id"));
            data.put("hdFoodStoreUser", storeUser);
        } else if (type == 3) {
            storeUser.put("storeId", storeId);
            storeUser.put("region_id", owner.get("region_id"));
            data.put("hdServeStoreUser", storeUser);
        } else {
            storeUser.put("store_id", storeId);
            storeUser.put("region_id", owner.get("region_id"));
            storeUser.put("organization_id", storeId);
            storeUser.put("credentialsSalt", "");
            data.put("storeUser", storeUser);
        }
        return data;
    }

    private static JSONObject newStore(JSONObject account) {
        long day = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return row("ownerId", account.get("id"), "companyMemberId", account.get("id"), "nickname", account.get("realname"),
                "latitude", account.get("latitude"), "longitude", account.get("longitude"), "status", 1,
                "approveStatus", 1, "openStatus", 1, "isgrab", 0, "grab", 0, "isactivity", 0, "isallday", 0,
                "opentime", String.valueOf(day + 8 * 3600000L), "closetime", String.valueOf(day + 22 * 3600000L),
                "integral", 0, "creditLevel", 1, "viewCount", 0, "commentCount", 0, "typeCount", 0,
                "goodsDescribe", 5.0, "logisticsDescribe", 5.0, "serviceAttitude", 5.0, "isStoreNotice", 0);
    }
}
