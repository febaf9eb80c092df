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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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
                        "opentime", millis(shop.get("opentime"), "09:00"), "closetime", millis(shop.get("closetime"), "21:00"),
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

    /** Today's instant of a time of day stored as millis, "9:30", "09:30:00" or "yyyy-MM-dd HH:mm:ss". */
    private static long millis(Object stored, String fallback) {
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
