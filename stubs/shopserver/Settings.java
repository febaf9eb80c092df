/*
 * Part of the shop server's stand-in (see ShopServer): what the settings screens read back.
 *
 * - store/mall/shopCenter/updateStore (Accounts) also answers with the store's opening hours as
 *   epoch milliseconds of today, {id, opentime, closetime, isgrab, grab, openStatus}: the
 *   order-taking screen reads them from its reply (MallApi.queryJiedanTime, updateShopTime).
 * - delivery/V1/recive (Orders), the courier service's shop binding, answers retCode 1 when it
 *   binds the phone's shop now and 0 when that phone was bound already, as the settings hub reads it.
 * - download/app.apk: the app's install package for the newest version in "appVersions" (flag 2),
 *   a small zip naming that version (Common.downloadAppUrl points here).
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Settings extends Api {

    static void register(ShopServer server) {
        Store store = server.store();

        final ShopServer.Route updateStore = server.route("api/store/mall/shopCenter/updateStore");
        server.on("api/store/mall/shopCenter/updateStore", req -> {
            Object answer = updateStore.answer(req);
            JSONObject shop = store.byId("stores", req.lng("storeId"));
            if (answer instanceof JSONObject && ((JSONObject) answer).getIntValue("status") == 1 && shop != null) {
                ((JSONObject) answer).put("data", row("id", shop.get("id"),
                        "opentime", Foods.millis(shop.get("opentime"), "09:00"), "closetime", Foods.millis(shop.get("closetime"), "21:00"),
                        "isgrab", shop.get("isgrab"), "grab", shop.get("grab"), "openStatus", shop.get("openStatus")));
            }
            return answer;
        });

        final ShopServer.Route recive = server.route("delivery/V1/recive");
        server.on("delivery/V1/recive", req -> {
            boolean bound = req.has("mobile") && store.first("deliveryShops", "mobile", req.str("mobile")) != null;
            Object answer = recive.answer(req);
            if (answer instanceof JSONObject && ((JSONObject) answer).getIntValue("retCode") == 200) {
                ((JSONObject) answer).put("retCode", bound ? 0 : 1);
                ((JSONObject) answer).put("retMsg", bound ? "已绑定" : "绑定成功");
            }
            return answer;
        });

        server.on("download/app.apk", req -> {
            JSONObject version = store.first("appVersions", "flag", 2);
            if (version == null) {
                return fail(404, "没有版本信息");
            }
            return apk(version.getString("version"));
        });
    }

    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
