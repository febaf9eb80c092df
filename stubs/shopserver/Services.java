/*
 * Part of the shop server's stand-in (see ShopServer): a service shop's services.
 *
 * Table: "serveGoods" {id, storeid, name, img, img1, img2, img3 ("" when not set), price, content,
 * and whatever single fields ApiClient's updateGoods* setters post: stock, unit, status, type,
 * category, barcode, weight, label, specName, specValue}. Success is status 1.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Services extends Api {

    private static final String[] IMAGES = {"img", "img1", "img2", "img3"};

    static void register(ShopServer server) {
        Store store = server.store();

        server.on("api/mall/serve/hdServeGoods/findListByShopId", req -> {
            List<JSONObject> services = store.where("serveGoods", "storeid", req.str("storeId"));
            Collections.sort(services, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Long.compare(b.getLongValue("id"), a.getLongValue("id"));
                }
            });
            return ok(page(services, req));
        });

        // data stays null: the app parses these replies into FindserviceShopid (a list) and FindGoodsById (an object)
        server.on("api/mall/serve/hdServeGoods/addServeGoods", req -> {
            if (!req.has("storeid") || !req.has("name")) {
                return fail(0, "请填写服务名称");
            }
            JSONObject service = fields(req, "name", "img", "img1", "img2", "img3", "content");
            service.put("storeid", req.lng("storeid"));
            for (String image : IMAGES) {
                service.putIfAbsent(image, "");
            }
            service.put("price", req.dbl("price"));
            store.insert("serveGoods", service);
            return ok(null);
        });

        server.on("api/mall/serve/hdServeGoods/updateServeGoods", req -> {
            JSONObject service = store.byId("serveGoods", req.str("id"));
            if (service == null) {
                return fail(0, "服务不存在");
            }
            copy(req, service, "name", "img", "img1", "img2", "img3", "content", "stock", "unit", "status", "type",
                    "category", "barcode", "weight", "label", "specName", "specValue");
            if (req.has("price")) {
                service.put("price", req.dbl("price"));
            }
            return ok(null);
        });

        server.on("api/mall/serve/hdServeGoods/findGoodsById", req -> {
            JSONObject service = store.byId("serveGoods", req.str("goodId"));
            return service == null ? fail(0, "服务不存在") : ok(service);
        });

        server.on("api/mall/serve/hdServeGoods/delGoodsById", req -> {
            if (!store.delete("serveGoods", req.str("goodId"))) {
                return fail(0, "服务不存在");
            }
            return ok(null);
        });
    }
}
