/*
 * Part of the shop server's stand-in (see ShopServer): the records it keeps, table by table, in
 * memory. Seed data (regions, category trees, cloud goods, ad positions, app version, procurement
 * catalogue, customers' orders and voice requests, the shop the legacy shop page names) comes from
 * seed.json beside this file.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Store {
    private final Map<String, List<JSONObject>> tables = new TreeMap<>();
    /** New rows get ids from 1000 up, skipping ids a seed row of the same table holds. */
    private long nextId = 1000;

    void loadSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("shopserver/seed.json is not on the class path");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        JSONObject seed = JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        for (String table : seed.keySet()) {
            JSONArray rows = seed.getJSONArray(table);
            for (int i = 0; i < rows.size(); i++) {
                JSONObject row = rows.getJSONObject(i);
                rows(table).add(row);
            }
        }
    }

    /** The table's live list of rows (created empty on first use). */
    public synchronized List<JSONObject> rows(String table) {
        List<JSONObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** Adds a row with a new id, unless the fields already carry one. */
    public synchronized JSONObject insert(String table, Map<String, ?> fields) {
        JSONObject row = new JSONObject(true);
        row.putAll(fields);
        if (row.get("id") == null || "".equals(row.get("id"))) {
            long id = nextId++;
            while (byId(table, id) != null) {
                id = nextId++;
            }
            row.put("id", id);
        }
        rows(table).add(row);
        return row;
    }

    public synchronized JSONObject byId(String table, Object id) {
        return first(table, "id", id);
    }

    public synchronized JSONObject first(String table, String key, Object value) {
        for (JSONObject row : rows(table)) {
            if (same(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (same(row.get(key), value)) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized boolean delete(String table, Object id) {
        return rows(table).remove(byId(table, id));
    }

    /** Values match when their text does ("12" and 12L alike; 12.0 and 12 alike). */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        String x = String.valueOf(a);
        String y = String.valueOf(b);
        if (x.equals(y)) {
            return true;
        }
        try {
            return new java.math.BigDecimal(x).compareTo(new java.math.BigDecimal(y)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
