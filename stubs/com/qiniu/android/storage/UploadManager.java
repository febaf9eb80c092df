/*
 * Stand-in for Qiniu's upload SDK (com.qiniu.android.storage.UploadManager), whose upload hosts can't
 * be reached here. It uploads to the shop server's stand-in instead: its tokens read
 * "standin:<sign>:<base64url of a JSON policy>", and the policy's "uploadUrl" takes the bytes as an
 * application/octet-stream POST with "?token=<token>" (and "&key=<key>" when a key is given). The
 * server replies {key, hash}. The upload runs on a background thread and the handler is called on
 * the main thread with the key passed in, the status, and that reply. A token of another form, no
 * data, a failed request or a reply without "key" give a ResponseInfo that is not OK and a null
 * response. Options are ignored.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {

    public UploadManager() {
    }

    public void put(final byte[] data, final String key, final String token,
                    final UpCompletionHandler completionHandler, UploadOptions options) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each put gets a new plain thread and makes a single attempt, whereas Qiniu's SDK retries
        // a failed request and may switch to a backup upload host.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Reply reply = upload(data, key, token);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(key, reply.info, reply.response);
                    }
                });
            }
        }, "qiniu-standin-upload").start();
    }

    static Reply upload(byte[] data, String key, String token) {
        if (data == null) {
            return new Reply(new ResponseInfo(-4, "no data to upload"), null);
        }
        String uploadUrl = uploadUrl(token);
        if (uploadUrl == null) {
            return new Reply(new ResponseInfo(-5, "invalid token"), null);
        }
        HttpURLConnection connection = null;
        try {
            StringBuilder url = new StringBuilder(uploadUrl)
                    .append(uploadUrl.indexOf('?') < 0 ? '?' : '&')
                    .append("token=").append(encode(token));
            if (key != null) {
                url.append("&key=").append(encode(key));
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(data);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            String body = readAll(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (status != 200) {
                return new Reply(new ResponseInfo(status, body), null);
            }
            JSONObject response = new JSONObject(body);
            if (!response.has("key")) {
                return new Reply(new ResponseInfo(response.optInt("status", status), response.optString("msg", body)),
                        null);
            }
            return new Reply(new ResponseInfo(status, null), response);
        } catch (IOException | JSONException e) {
            return new Reply(new ResponseInfo(-1, e.toString()), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The policy's upload URL, or null when the token is not one of the shop server stand-in's. */
    private static String uploadUrl(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split(":");
        if (parts.length != 3 || !"standin".equals(parts[0])) {
            return null;
        }
        try {
            String policy = new String(Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8");
            String url = new JSONObject(policy).optString("uploadUrl", "");
            return url.isEmpty() ? null : url;
        } catch (IllegalArgumentException | JSONException | UnsupportedEncodingException e) {
            return null;
        }
    }

    /** Query-string encoding with spaces as %20, which the server reads ('+' stays '+' there). */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    static final class Reply {
        final ResponseInfo info;
        final JSONObject response;

        Reply(ResponseInfo info, JSONObject response) {
            this.info = info;
            this.response = response;
        }
    }
}
