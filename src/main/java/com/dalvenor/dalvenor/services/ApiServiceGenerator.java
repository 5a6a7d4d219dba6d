/*
 * Builds one shared Retrofit implementation of ApiCalls, created on the first getInstance call. It
 * runs over an OkHttp client whose interceptor, on every request, adds a Platform header, a Bearer
 * token read from shared preferences and a Cookie header built from an in-memory map. It then
 * stores each response's Set-Cookie values back into that map. The map is static and lives for the
 * whole process until clearCookies empties it.
 */
package com.dalvenor.dalvenor.services;

import android.content.SharedPreferences;

import com.dalvenor.dalvenor.app.DalveNorApplication;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceGenerator {

    private static ApiServiceGenerator instance = null;
    private static ApiCalls service = null;
    private static Retrofit.Builder builder =
            new Retrofit.Builder();

    private static OkHttpClient.Builder httpClient =
            new OkHttpClient.Builder();

    private static Retrofit retrofit;

    // Requests on OkHttp's worker threads read and write it at once.
    private static Map<String, String> cookies = new ConcurrentHashMap<>();

    private ApiServiceGenerator() {
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                SharedPreferences sp = AppSharedPreferences.getSP(DalveNorApplication.context);
                // The token is read again on every request, so a token stored after start-up is
                // used by the next call.
                String jwtToken = sp.getString("jwt_token", "");

                Request.Builder requestBuilder = original.newBuilder();
                String cookieHeader = getCookieHeader();
                // The header is only added when the map holds a cookie, so none is sent before any
                // Set-Cookie arrives or after clearCookies.
                if (cookieHeader.length() > 0) {
                    requestBuilder.header("Cookie", cookieHeader);
                }

                // header() replaces any header of the same name already on the request rather than
                // adding a second one.
                requestBuilder.header("Platform","android")
                        .header("Authorization", "Bearer " + jwtToken);
                Request request = requestBuilder.method(original.method(), original.body())
                        .build();

                okhttp3.Response response = chain.proceed(request);
                // Cookies are recorded from every response, error codes included, before it is
                // returned, so the next request carries them.
                setCookies(response.headers("Set-Cookie"));

                return response;
            }
        });

        // Connecting and each read are capped at 30 seconds. A timeout reaches Callback.onFailure,
        // which in ApiCallback shows the connection-error dialog.
        OkHttpClient.Builder httpClientBuilder = httpClient.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = httpClientBuilder.build();

        // retrofit
        retrofit = builder.baseUrl(ApiConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        service = retrofit.create(ApiCalls.class);
    }

    public static void clearCookies() {
        cookies.clear();
    }

    private String getCookieHeader() {
        String header = "";

        // Joins pairs with ";" and no space, e.g. {a=1, b=2} gives "a=1;b=2". The map's order is not
        // fixed.
        for (Map.Entry cookie : cookies.entrySet()) {
            header = header + (header.length() > 0 ? ";" : "") + cookie.getKey() + "=" + cookie.getValue();
        }

        return header;
    }

    /**
     * The first call runs the constructor, which sets the static service; later calls return that
     * same service.
     */
    public static ApiCalls getInstance() {
        if(instance == null) {
            instance = new ApiServiceGenerator();
        }
        return service;
    }

    private void setCookies(List<String> cookieList) {
        for (String cookie : cookieList) {
            // Only the first segment "name=value" is kept, so attributes such as Path or Expires
            // are dropped. A stored cookie stays until it is overwritten by the same name or
            // cleared. For example, "sid=ab=; Path=/" stores key "sid" with value "ab=".
            String[] cookieValues = cookie.split("\\;");

            if (cookieValues.length > 0) {
                // Split on the first '=' only so values containing '=' stay intact
                String[] split = cookieValues[0].split("\\=", 2);
                // A first segment with no "=" is skipped.
                if (split.length > 1) {
                    cookies.put(split[0], split[1]);
                }
            }
        }
    }

}
