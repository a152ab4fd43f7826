/*
 * Builds Retrofit services for RxApiService against a base URL chosen from the build environment
 * or a vendor.api system property. baseUrl sets the shared serverType while it resolves the URL,
 * and adminWebUrl and getHostname read that field. Until a service has been created, adminWebUrl
 * therefore uses the Product default. createRxService shares one lazily built OkHttpClient
 * carrying MyInterceptor and 30-second timeouts, while createRxServiceForDownload uses a plain
 * client without either.
 */
package com.belvenor.oladanceearphone.api;

import android.text.TextUtils;

import com.belvenor.oladanceearphone.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// https服务
public class MyServer {
    public enum ServerType {
        Dev, // 开发版
        Test, // 测试版
        Product // 发布版
    }
    private static ServerType serverType = ServerType.Product;

    /**
     * Test and Product share the same host; only Dev points to the local address.
     */
    private static String getHostname() {
        if (serverType == ServerType.Dev) {
            return "192.168.8.61:8081";
        } else {
            return "api.service.example";
        }
    }

    private static String baseUrl() {
        // The vendor.api setting (e.g. http://127.0.0.1:PORT, set by the stand-in server) replaces the vendor's host.
        if (System.getProperty("vendor.api") != null) return System.getProperty("vendor.api") + "/api/app/";
        if (TextUtils.equals(BuildConfig.ENVIRONMENT, "release")) {
            serverType = ServerType.Product;
        } else if (TextUtils.equals(BuildConfig.ENVIRONMENT, "test")) {
            serverType = ServerType.Test;
        } else if (TextUtils.equals(BuildConfig.ENVIRONMENT, "dev")) {
            serverType = ServerType.Dev;
        }
        String hostname = getHostname();
        // Dev uses plain http and an /app/ path without the api segment; Test inserts /test before
        // /api/app/.
        if (serverType == ServerType.Dev) {
            return "http://" + hostname + "/app/";
        } else if (serverType == ServerType.Test) {
            return "https://" + hostname + "/test/api/app/";
        } else {
            return "https://" + hostname + "/api/app/";
        }
    }

    /**
     * 网页版管理后台控制域名
     */
    public static String adminWebUrl() {
        // Does not update serverType itself, so it depends on baseUrl having run to reflect the
        // environment.
        if (System.getProperty("vendor.api") != null) return System.getProperty("vendor.api") + "/";
        String hostname = getHostname();
        if (serverType == ServerType.Dev) {
            return "http://" + hostname + "/testAdmin/";
        } else if (serverType == ServerType.Test) {
            return "https://" + hostname + "/testAdmin/";
        } else {
            return "https://" + hostname + "/";
        }
    }

    /**
     * Each call builds a new Retrofit and service object, but the HTTP client underneath is
     * shared.
     */
    public static RxApiService createRxService() {
        OkHttpClient httpClient = getDefaultHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        return retrofit.create(RxApiService.class);
    }

    /**
     * A fresh client on each call with no MyInterceptor: requests get no token or sign fields,
     * replies are not wrapped, and OkHttp's default timeouts apply.
     */
    public static RxApiService createRxServiceForDownload() {
        OkHttpClient httpClient = new OkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        return retrofit.create(RxApiService.class);
    }


    private static OkHttpClient defaultHttpClient = null;
    private static OkHttpClient getDefaultHttpClient() {
        if (defaultHttpClient == null) {
            OkHttpClient.Builder sslBuilder = getOkHttpClientBuilder();
            // Added as an application interceptor, so it sees each call once, before redirects and
            // retries.
            OkHttpClient.Builder okHttpClientBuilder = sslBuilder.addInterceptor(new MyInterceptor());
            okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
            okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
            defaultHttpClient = okHttpClientBuilder.build();
        }
        return defaultHttpClient;
    }

    // Uses the platform's default certificate and hostname verification
    private static OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }
}
