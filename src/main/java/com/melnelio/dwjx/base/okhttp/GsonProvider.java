/*
 * Sends API requests through one OkHttpClient and turns each reply into an ApiCallback result. The
 * request builders (sendJson, request with params, uploadFile) resolve the command against
 * ApiConfig.BASE_URL and hand the request to execute. execute attaches the jar's cookies, enqueues
 * the call, checks the HTTP status, then readError, then parse, and posts the outcome to the main
 * thread. The cookie jar is the shared state: OkHttp fills it from responses, execute and
 * syncCookies read it, and clearCache and reset empty it. init replaces the client but keeps the
 * same jar, so new timeouts keep the session.
 */
package com.melnelio.dwjx.base.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.CookieManager;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.okhttp.callback.RawCallback;
import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.OkHttpException;
import com.melnelio.dwjx.base.util.Preference;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP transport of the app: one Gson and one OkHttp client whose cookie jar keeps the server
 * session (Preference saves it with the login and gives it back at start). Commands are
 * relative to {@link ApiConfig#BASE_URL}; bodies are JSON text. A response is a JSON object;
 * when it carries "res" other than 1 it is an error, reported with its "code" (or "res") and
 * "msg" / "message". Callbacks run on the main thread.
 */
public class GsonProvider {

    public static final String GET = "GET";
    public static final String POST = "POST";

    /**
     * 15 seconds to connect, and 30 seconds to read and to write.
     */
    public static final Config DEFAULT_CONFIG = new Config(15, 30);

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created by the first getInstance call. The synchronized getter keeps two threads from
     * building two instances.
     */
    private static GsonProvider instance;

    private final Gson gson = new Gson();
    /**
     * One jar serves the whole instance, and every client built by init shares it.
     */
    private final MemoryCookieJar cookieJar = new MemoryCookieJar();
    /**
     * Bound to the main looper, so every result posted through it runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    public static synchronized GsonProvider getInstance() {
        if (instance == null) {
            instance = new GsonProvider();
        }
        return instance;
    }

    private GsonProvider() {
        init(DEFAULT_CONFIG);
    }

    public void init(Config config) {
        // The write timeout reuses the read value. Calls already enqueued keep running on the
        // client they were made with.
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(config.readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(config.readTimeoutSeconds, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();
    }

    public Gson getGson() {
        return gson;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public <T> void post(String cmd, Class<T> cls, ApiCallback<T> callback, String jsonBody) {
        // post and the four-argument request both do the same as sendJson: a POST with a JSON
        // body.
        sendJson(cmd, cls, callback, jsonBody);
    }

    public <T> void request(String cmd, Class<T> cls, ApiCallback<T> callback, String jsonBody) {
        sendJson(cmd, cls, callback, jsonBody);
    }

    public <T> void sendJson(String cmd, Class<T> cls, ApiCallback<T> callback, String json) {
        // A null body becomes an empty JSON-typed body, so the request is still a POST.
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        execute(new Request.Builder().url(resolve(cmd)).post(body).build(), cls, callback);
    }

    public <T> void request(String method, String cmd, Class<T> cls, ApiCallback<T> callback, Map<String, String> params) {
        HttpUrl url = resolve(cmd);
        Request.Builder builder = new Request.Builder();
        // Only the exact string "GET" puts params in the query string. Any other method, including
        // null, sends them as a form POST.
        if (GET.equals(method)) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Keys and values are encoded into the query. For example, {page=2} on
                    // "user.php?mod=list" gives "user.php?mod=list&page=2".
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            builder.url(urlBuilder.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Null values become empty strings because FormBody requires non-null values.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            builder.url(url).post(form.build());
        }
        execute(builder.build(), cls, callback);
    }

    public <T> void uploadFile(String cmd, Class<T> cls, ApiCallback<T> callback, Map<String, String> form,
                               String fileField, File file) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (form != null) {
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        // The file part is sent as octet-stream under the file's own name, so file must not be
        // null.
        body.addFormDataPart(fileField, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        execute(new Request.Builder().url(resolve(cmd)).post(body.build()).build(), cls, callback);
    }

    /**
     * Plain GET; the body text goes to {@link RawCallback#onResponse}.
     */
    public void get(String url, final RawCallback callback) {
        // This goes straight to the client rather than through execute, so there is no "res" check
        // and no manual Cookie header; the client's cookie jar still applies.
        client.newCall(new Request.Builder().url(resolve(url)).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // The body is read and the response closed on the network thread, so the
                // main-thread callback receives only the text.
                final String text = response.body() == null ? "" : response.body().string();
                final int code = response.code();
                response.close();
                // Any status outside 200–299 reaches onError. For example, a 404 becomes an
                // IOException with the message "HTTP 404".
                if (code >= 200 && code < 300) {
                    mainHandler.post(() -> callback.onResponse(text, 0));
                } else {
                    final Exception e = new IOException("HTTP " + code);
                    mainHandler.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }

    /**
     * Copies the session cookies for the url into the web view's cookie manager.
     */
    public void syncCookies(CookieManager cookieManager, String url) {
        // An empty or unparseable url falls back to the API root. If that does not parse either,
        // nothing is copied.
        HttpUrl httpUrl = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            httpUrl = HttpUrl.parse(ApiConfig.BASE_URL);
        }
        if (httpUrl == null) {
            return;
        }
        for (Cookie cookie : cookieJar.loadForRequest(httpUrl)) {
            // Every matching cookie is set under the full url. Cookie.toString gives the
            // Set-Cookie form, including domain, path and expiry.
            cookieManager.setCookie(httpUrl.toString(), cookie.toString());
        }
    }

    /** Forgets the session. */
    public void clearCache() {
        cookieJar.clear();
    }

    /** Forgets the session; requests already made (the logout before it) still go out with it. The saved
     * cookies go too. */
    public void reset() {
        cookieJar.clear();
        Preference.getInstance().saveCookies();
    }

    private HttpUrl resolve(String cmd) {
        String path = cmd == null ? "" : cmd;
        // A cmd that already parses as an absolute http or https url is used as it is;
        // HttpUrl.parse returns null for anything else.
        HttpUrl absolute = HttpUrl.parse(path);
        if (absolute != null) {
            return absolute;
        }
        // HttpUrl.get throws on a malformed BASE_URL instead of returning null.
        HttpUrl base = HttpUrl.get(ApiConfig.BASE_URL);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        HttpUrl url = base.resolve(path);
        if (url == null) {
            throw new IllegalArgumentException("bad command: " + cmd);
        }
        return url;
    }

    private <T> void execute(Request request, final Class<T> cls, final ApiCallback<T> callback) {
        // the session cookie is taken now, so a reset right after (logout) cannot strip it from this request
        StringBuilder cookies = new StringBuilder();
        // Cookies are joined as name=value pairs, so cookies a=1 and b=2 give the header "a=1;
        // b=2". With no cookies the request is left as it is.
        for (Cookie cookie : cookieJar.loadForRequest(request.url())) {
            cookies.append(cookies.length() > 0 ? "; " : "").append(cookie.name()).append('=').append(cookie.value());
        }
        if (cookies.length() > 0) {
            request = request.newBuilder().header("Cookie", cookies.toString()).build();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call delivers nothing, so its callback never runs.
                if (call.isCanceled()) {
                    return;
                }
                // A timeout maps to 501 and any other IO failure to 502, each with a fixed
                // message.
                ApiError error = e instanceof SocketTimeoutException
                        ? new ApiError(501, "连接超时，请重试")
                        : new ApiError(502, "网络错误，请重试");
                deliver(callback, null, error);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                ApiError error = null;
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    // Checks run in order: HTTP status first, then the "res" error report, then
                    // parsing into cls. Any exception along the way, such as malformed JSON or a
                    // failed body read, becomes error 500.
                    if (!response.isSuccessful()) {
                        error = new OkHttpException(response, response.message()).getErrorData();
                    } else {
                        error = readError(text);
                        if (error == null) {
                            result = parse(text, cls);
                        }
                    }
                } catch (Exception e) {
                    error = new ApiError(500, "数据解析错误");
                } finally {
                    // Closing in finally releases the connection on every path.
                    response.close();
                }
                // Either error is set and result is null, or error is null and result holds the
                // parsed value; that value is null for an empty body unless cls is String.
                deliver(callback, result, error);
            }
        });
    }

    private void deliver(final ApiCallback<?> callback, final Object result, final ApiError error) {
        // With a null callback the request still goes out, but nothing is delivered.
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> deliverNow(callback, result, error));
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliverNow(ApiCallback<T> callback, Object result, ApiError error) {
        // The unchecked cast holds because result is either null or came from parse using the same
        // cls the callback was typed with.
        callback.onResult((T) result, error);
    }

    /**
     * The server's error report inside a response, or null when the response is a success.
     */
    private ApiError readError(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Malformed JSON throws here, and execute turns it into error 500. Valid JSON that is not
        // an object counts as success.
        JsonElement element = new JsonParser().parse(text);
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject obj = element.getAsJsonObject();
        if (!obj.has("res") || !obj.get("res").isJsonPrimitive()) {
            return null;
        }
        // getAsInt accepts numbers and numeric strings, so "res":"1" is also a success. A
        // non-numeric value throws and becomes error 500.
        int res = obj.get("res").getAsInt();
        if (res == 1) {
            return null;
        }
        // For example, {"res":0,"code":403,"msg":"x"} gives ApiError(403, "x"), and {"res":2}
        // gives ApiError(2, null).
        int code = obj.has("code") && obj.get("code").isJsonPrimitive() ? obj.get("code").getAsInt() : res;
        String msg = null;
        if (obj.has("msg") && obj.get("msg").isJsonPrimitive()) {
            msg = obj.get("msg").getAsString();
        } else if (obj.has("message") && obj.get("message").isJsonPrimitive()) {
            msg = obj.get("message").getAsString();
        }
        return new ApiError(code, msg);
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String text, Class<T> cls) throws Exception {
        // String returns the raw text, even when empty. JSONObject is parsed with org.json, and
        // any other class goes through Gson.
        if (cls == String.class) {
            return (T) text;
        }
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (cls == JSONObject.class) {
            return (T) new JSONObject(text);
        }
        return gson.fromJson(text, cls);
    }

    /** Timeouts of the HTTP client. */
    public static class Config {
        /**
         * Final fields, so a Config is fixed once created.
         */
        final int connectTimeoutSeconds;
        final int readTimeoutSeconds;

        public Config(int connectTimeoutSeconds, int readTimeoutSeconds) {
            this.connectTimeoutSeconds = connectTimeoutSeconds;
            this.readTimeoutSeconds = readTimeoutSeconds;
        }
    }

    /** Cookie store kept in memory for the life of the process. */
    private static class MemoryCookieJar implements CookieJar {
        /**
         * Every access goes through the synchronized methods, so the list is guarded by the jar's
         * lock while OkHttp calls it from worker threads.
         */
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    // A new cookie replaces any stored one with the same name, domain and path. If
                    // the same list holds duplicates, the later one wins.
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired cookies are removed from the store as they are met, so they are never
                // sent. A cookie whose expiry equals the current time is still sent.
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }

        synchronized void clear() {
            cookies.clear();
        }
    }
}
