/*
 * Builds API addresses and form bodies for the async and the blocking request styles alike. url
 * joins the base address with the name, params turns name/value pairs into an ordered map with the
 * login details added, and post sends that map and returns the answer text with a leading byte
 * order mark removed.
 */
package com.nornerel.music.network;

import com.nornerel.music.cache.LoginCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The API address and the wire format shared by both request styles: a form POST to
 * base + "api/" + name, with the signed-in user's uid and token added.
 */
public class ShowHttpApi {
    private static String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:8090/");

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** Drops a byte order mark that would stop the JSON parser. */
    public static String jsonTokener(String in) {
        // A null input comes back as null.
        return in != null && in.startsWith("\ufeff") ? in.substring(1) : in;
    }

    public static String url(String name) {
        return baseUrl + "api/" + name;
    }

    /** Name/value pairs plus uid and token when signed in. */
    public static Map<String, String> params(Object... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        // Reads pairs in order; a trailing key without a value is skipped, and a repeated key
        // keeps its first place but takes the later value.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) map.put(String.valueOf(kv[i]), String.valueOf(kv[i + 1]));
        }
        LoginCache.LoginInfo info = LoginCache.getInstance().getLoginInfo();
        if (info != null) {
            // Added after the caller's pairs, so they replace any caller-supplied uid or token.
            map.put("uid", String.valueOf(info.getUserId()));
            map.put("token", info.getToken());
        }
        return map;
    }

    /** Blocking POST; returns the answer's text. */
    public static String post(String name, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            // Keys and values are form-encoded in the map's order, for example
            // "phone=1+2&code=a%26b".
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url(name)).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Any status but 200 throws, with the code in the message.
            if (conn.getResponseCode() != 200) throw new IOException("HTTP " + conn.getResponseCode());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            // The body is decoded as UTF-8 before the byte order mark is stripped.
            return jsonTokener(buf.toString("UTF-8"));
        } finally {
            // The connection is closed in finally, even when a step above throws.
            conn.disconnect();
        }
    }
}
