/*
 * Part of the shop server's stand-in (see ShopServer): one request's parameters, taken from the
 * query string, a form body, a JSON body, or the raw JSON that the Volley calls put after "?data=".
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    private final String method;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final byte[] raw;
    private Object body;

    Req(String method, String target, String contentType, byte[] raw) {
        this.method = method;
        this.raw = raw;
        int q = target.indexOf('?');
        String p = q < 0 ? target : target.substring(0, q);
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        this.path = decode(p);
        if (q >= 0) {
            parseQuery(target.substring(q + 1));
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.contains("x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                put(pair);
            }
        } else if (type.contains("json") && !text.trim().isEmpty()) {
            body = JSON.parse(text);
            if (body instanceof JSONObject) {
                merge((JSONObject) body);
            }
        }
    }

    /** "data=" may carry raw JSON with '&' and '=' inside, so it is cut at its closing bracket. */
    private void parseQuery(String query) {
        int i = 0;
        while (i < query.length()) {
            int eq = query.indexOf('=', i);
            int amp = query.indexOf('&', i);
            if (eq < 0 || (amp >= 0 && amp < eq)) {
                int end = amp < 0 ? query.length() : amp;
                params.put(decode(query.substring(i, end)), "");
                i = end + 1;
                continue;
            }
            String key = decode(query.substring(i, eq));
            int start = eq + 1;
            int end;
            if (start < query.length() && (query.charAt(start) == '{' || query.charAt(start) == '[')) {
                end = closing(query, start) + 1;
                String json = query.substring(start, end);
                params.put(key, json);
                Object parsed = JSON.parse(json);
                if (parsed instanceof JSONObject) {
                    merge((JSONObject) parsed);
                }
            } else {
                end = query.indexOf('&', start);
                if (end < 0) {
                    end = query.length();
                }
                String value = decode(query.substring(start, end));
                params.put(key, value);
                if ("data".equals(key) && value.startsWith("{")) {
                    merge(JSON.parseObject(value));
                }
            }
            i = end + 1;
        }
    }

    private static int closing(String s, int open) {
        int depth = 0;
        boolean quoted = false;
        for (int i = open; i < s.length(); i++) {
            char c = s.charAt(i);
            if (quoted) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    quoted = false;
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && --depth == 0) {
                return i;
            }
        }
        return s.length() - 1;
    }

    private void merge(JSONObject json) {
        for (Map.Entry<String, Object> e : json.entrySet()) {
            Object v = e.getValue();
            params.put(e.getKey(), v == null ? null : v instanceof String ? (String) v : JSON.toJSONString(v));
        }
    }

    private void put(String pair) {
        if (pair.isEmpty()) {
            return;
        }
        int eq = pair.indexOf('=');
        if (eq < 0) {
            params.put(decode(pair), "");
        } else {
            params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            // a '+' stays a '+': the app's clients write spaces as %20
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public Map<String, String> params() {
        return params;
    }

    /** The parsed JSON body (JSONObject or JSONArray), or null. */
    public Object body() {
        return body;
    }

    public byte[] raw() {
        return raw;
    }

    /** True when the parameter is there with a value other than "" and "null". */
    public boolean has(String key) {
        String v = params.get(key);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    public String str(String key) {
        return has(key) ? params.get(key) : null;
    }

    public String str(String key, String fallback) {
        return has(key) ? params.get(key) : fallback;
    }

    public long lng(String key) {
        return has(key) ? new BigDecimal(params.get(key).trim()).longValue() : 0;
    }

    public int num(String key) {
        return (int) lng(key);
    }

    public double dbl(String key) {
        return has(key) ? Double.parseDouble(params.get(key).trim()) : 0;
    }
}
