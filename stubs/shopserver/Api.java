/*
 * Part of the shop server's stand-in (see ShopServer): what the endpoint groups share, i.e. the
 * reply envelopes the app parses and the generic add / update / list operations on the Store.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

abstract class Api {

    /** {status, msg, data}: the envelope of most endpoints. */
    static JSONObject reply(int status, String msg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", status);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    /** Success as the endpoints that check status == 1 expect it. */
    static JSONObject ok(Object data) {
        return reply(1, "成功", data);
    }

    /** Success as the goods and cloud-goods endpoints (status == 0) expect it. */
    static JSONObject ok0(Object data) {
        return reply(0, "成功", data);
    }

    static JSONObject fail(int status, String msg) {
        return reply(status, msg, null);
    }

    /** {code, desc, data}: the envelope of the Volley calls ("?data=" in the URL); code 0 is success. */
    static JSONObject legacy(int code, String desc, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("desc", desc);
        reply.put("data", data);
        return reply;
    }

    /** A JSONObject from key, value pairs, in order. */
    static JSONObject row(Object... keysAndValues) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** The named parameters the request carries, as a row. */
    static JSONObject fields(Req req, String... keys) {
        JSONObject row = new JSONObject(true);
        copy(req, row, keys);
        return row;
    }

    /** Sets on the row each named parameter the request carries. */
    static void copy(Req req, JSONObject row, String... keys) {
        for (String key : keys) {
            if (req.params().containsKey(key) && req.params().get(key) != null) {
                row.put(key, req.params().get(key));
            }
        }
    }

    /** Rows whose value for each named parameter equals the request's (parameters it lacks are not filters). */
    static List<JSONObject> filter(List<JSONObject> rows, Req req, String... keys) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            boolean match = true;
            for (String key : keys) {
                if (req.has(key) && !Store.same(row.get(key), req.str(key))) {
                    match = false;
                }
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    /** Rows whose field contains the text (all rows when the text is empty). */
    static List<JSONObject> containing(List<JSONObject> rows, String key, String text) {
        if (text == null || text.isEmpty()) {
            return rows;
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.getString(key) != null && row.getString(key).contains(text)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The page that pageNum / numPerPage (or page / size) ask for, 1-based; all rows without them. */
    static List<JSONObject> page(List<JSONObject> rows, Req req) {
        int size = req.has("numPerPage") ? req.num("numPerPage") : req.num("size");
        int number = req.has("pageNum") ? req.num("pageNum") : req.num("page");
        if (size <= 0) {
            return rows;
        }
        int from = Math.max(0, (Math.max(1, number) - 1) * size);
        return from >= rows.size() ? new ArrayList<JSONObject>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** ok(page of rows) with the paging the order lists read ("page": {prePage, ...}). */
    static JSONObject paged(int status, List<JSONObject> rows, Req req) {
        JSONObject reply = reply(status, "成功", page(rows, req));
        int number = Math.max(1, req.has("pageNum") ? req.num("pageNum") : req.num("page"));
        reply.put("page", row("pageNum", number, "totalCount", rows.size(), "prePage", Math.max(1, number - 1)));
        return reply;
    }
}
