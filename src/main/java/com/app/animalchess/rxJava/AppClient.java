/*
 * Builds the app's Retrofit once, on first call, under a class lock, and returns that same
 * instance afterwards. An OkHttp interceptor adds the saved login token to every outgoing request.
 * Responses are converted with Gson, and calls can be returned as RxJava 2 types. The base address
 * comes from the build configuration.
 */
package com.app.animalchess.rxJava;

import android.text.TextUtils;

import com.app.animalchess.BuildConfig;
import com.blankj.utilcode.util.SPUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app. Each request carries the stored login token in the "token" header.
 */
public class AppClient {

    /**
     * Lazily set and never rebuilt, so changes to the interceptor or base URL need an app restart.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read on every request rather than once at build time, so a token saved
                        // after login applies to the next call without rebuilding the client.
                        String token = SPUtils.getInstance().getString("token");
                        // With no token saved, the request goes out without the header.
                        if (!TextUtils.isEmpty(token)) {
                            // header() replaces any "token" header the call already had instead of
                            // adding a second one.
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // Retrofit requires the base URL to end with "/" and throws IllegalArgumentException
            // at build time otherwise.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.DLFADDRESS)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
