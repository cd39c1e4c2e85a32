/*
 * Sends form-encoded POST requests and reports the outcome to an OnResultListener on the main
 * thread. Builder gathers the base address, the path, parameters in insertion order and a tag.
 * post resolves the path against the base, builds the form body and enqueues the request on one
 * lazily created OkHttpClient. That client's interceptor reads the saved cookie from
 * BaseApplication's getSpUtil store at send time, so a cookie stored after login applies to later
 * requests without rebuilding the client.
 */
package com.evmeren.xzt.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.constants.SPConstant;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单POST请求：url是以"/"开头的接口路径，按baseUrl的主机解析；登录时保存的cookie随每个请求发送，
 * 结果在主线程回调。
 */
public class HttpClient {
    private static OkHttpClient sClient;
    /**
     * OkHttp runs callbacks on its own threads, so every listener call except the invalid-address
     * failure is posted through this main-looper handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String baseUrl;
    private final String url;
    private final Map<String, String> params;
    private final String tag;

    private HttpClient(Builder builder) {
        baseUrl = builder.baseUrl;
        url = builder.url;
        params = builder.params;
        tag = builder.tag;
    }

    /**
     * 应用共用的OkHttpClient，给每个请求加上登录时保存的会话cookie
     */
    public static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        String cookie = BaseApplication.getSpUtil().getString(SPConstant.SP_COOKIE);
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(cookie)) {
                            request = request.newBuilder().header("Cookie", cookie).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return sClient;
    }

    public void post(final OnResultListener<String> listener) {
        HttpUrl base = HttpUrl.parse(baseUrl);
        // A url starting with "/" replaces the base's whole path and keeps only scheme, host and
        // port: a base with path /app/ and url /x/y posts to /x/y. An unparseable address calls
        // onFailure at once on the caller's thread.
        HttpUrl target = base == null ? null : base.resolve(url);
        if (target == null) {
            listener.onFailure("无效的请求地址：" + baseUrl + url);
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // FormBody rejects null values, so a null parameter is sent as an empty string.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(target).tag(tag).post(body.build()).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> listener.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read here, on OkHttp's thread, because it can be read only once and
                // the response is closed right after.
                final String result = response.body() == null ? "" : response.body().string();
                response.close();
                // Only 2xx codes count as success. Any other status goes to onError with the code
                // and reason phrase, and the body is dropped.
                if (response.isSuccessful()) {
                    MAIN.post(() -> listener.onSuccess(result));
                } else {
                    MAIN.post(() -> listener.onError(code, response.message()));
                }
            }
        });
    }

    /**
     * Setters return the builder for chaining; a repeated params key replaces the earlier value
     * instead of sending both.
     */
    public static class Builder {
        private String baseUrl;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private String tag;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
