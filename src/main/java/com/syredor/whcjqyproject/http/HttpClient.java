/*
 * Runs form-encoded GET and POST requests on a shared thread pool and hands each outcome to a
 * CallBack on the main thread. request() picks the address, writes the body and reads the reply or
 * error stream. answer() then turns the status and text into one Runnable that calls onSuccess or
 * onFailure. Wrapped replies give the "data" member to onSuccess. The login call (bare) gives the
 * whole body. Nothing is shared between calls but the executor and the Gson instance.
 */
package com.syredor.whcjqyproject.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.syredor.whcjqyproject.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the platform's server, on a background thread; the CallBack gets the answer on the
 * main thread. Replies are {code, success, msg, data}; the login call answers with the user itself.
 */
public class HttpClient {

    /**
     * System property naming the server (e.g. http://127.0.0.1:8080) that answers every request in
     * place of the address written in the request's url.
     */
    public static final String SERVER = "whcjqy.server";

    /**
     * A cached pool, so each request that finds no idle thread gets a new one; nothing limits how
     * many run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    /**
     * An empty or all-null params map still adds "?", so the address ends in a bare question mark.
     */
    public static <T> void get(Object tag, String url, Map<String, ?> params, CallBack<T> callBack) {
        request(tag, url + "?" + encode(params), null, false, callBack);
    }

    public static <T> void post(Object tag, String url, Map<String, ?> params, CallBack<T> callBack) {
        request(tag, url, encode(params), false, callBack);
    }

    /**
     * The only entry point with bare set, so only a 200 reply here is read whole into T, with no
     * success/data wrapper.
     */
    public static <T> void postLogin(Object tag, String url, Map<String, ?> params, CallBack<T> callBack) {
        request(tag, url, encode(params), true, callBack);
    }

    private static <T> void request(Object tag, String url, String body, boolean bare, CallBack<T> callBack) {
        String server = System.getProperty(SERVER);
        String address = server == null ? url : server + url.replaceFirst("^\\w+://[^/]+", "");
        // Logs the tag's class name, so tag must not be null, or this throws before anything is
        // sent.
        LogUtil.i("http", tag.getClass().getSimpleName() + " " + address + (body == null ? "" : " " + body));
        EXECUTOR.execute(() -> {
            Runnable answer;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // Connect times out after 10 s and each read after 15 s; either ends in the
                // IOException branch.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                }
                // Below 400 the body comes from the input stream, otherwise from the error stream,
                // so 4xx and 5xx server messages still reach answer().
                int code = connection.getResponseCode();
                answer = answer(code, read(code < 400 ? connection.getInputStream() : connection.getErrorStream()), bare, callBack);
            } catch (IOException e) {
                // Any I/O failure, timeouts included, is reported as code -1 with a fixed message;
                // the HTTP status is not known here.
                answer = () -> callBack.onFailure(-1, "网络连接失败");
            }
            // The Runnable is built on the worker thread but run on the main looper, so CallBack
            // methods may touch views.
            new Handler(Looper.getMainLooper()).post(answer);
        });
    }

    /**
     * Picks the single outcome for one reply. Every path returns a Runnable, and parse errors
     * become onFailure with the HTTP status.
     */
    private static <T> Runnable answer(int code, String text, boolean bare, CallBack<T> callBack) {
        try {
            // Only a bare request with status 200 skips the wrapper; a bare request with any other
            // status is parsed as a wrapped error.
            if (bare && code == 200) {
                T user = GSON.fromJson(text, callBack.getType());
                return () -> callBack.onSuccess(user);
            }
            // An empty body parses as JSON null, and getAsJsonObject then throws
            // IllegalStateException, which lands in the parse-failure branch.
            JsonObject reply = JsonParser.parseString(text).getAsJsonObject();
            if (code == 200 && reply.has("success") && reply.get("success").getAsBoolean()) {
                T data = GSON.fromJson(reply.get("data"), callBack.getType());
                return () -> callBack.onSuccess(data);
            }
            // Prefers the server's own code over the HTTP status. A 200 reply with success false
            // and code 400 reports 400.
            int errorCode = reply.has("code") ? reply.get("code").getAsInt() : code;
            JsonElement msg = reply.get("msg");
            // With no msg, or msg set to null, the message is a fixed text carrying the HTTP
            // status, for example one ending in "(500)".
            String message = msg == null || msg.isJsonNull() ? "请求失败(" + code + ")" : msg.getAsString();
            return () -> callBack.onFailure(errorCode, message);
        } catch (JsonParseException | IllegalStateException e) {
            return () -> callBack.onFailure(code, "数据解析失败");
        }
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null when there is no body, which this turns into empty text.
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops at end of stream (-1); the stream is closed only after a full read, not when read
        // throws.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * Joins non-null entries as key=value pairs, each URL-encoded in UTF-8, in the map's iteration
     * order. {a:"x y", b:null, c:3} gives "a=x+y&c=3".
     */
    private static String encode(Map<String, ?> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are dropped entirely rather than sent as "null" or as an empty
                // value.
                if (entry.getValue() == null) continue;
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
