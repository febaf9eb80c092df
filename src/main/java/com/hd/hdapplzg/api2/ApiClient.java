/*
 * Builds Retrofit implementations of StoreApi for a caller-supplied base URL. They share one
 * converter factory held in a static field, and each gets an OkHttp client that logs at basic
 * level and gives up after 10 seconds to connect, read or write.
 */
package com.hd.hdapplzg.api2;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.hd.hdapplzg.common.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    private static Converter.Factory converterFactory = FastJsonConverterFactory.create();

    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Request bodies carry passwords, so only request and response lines are logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Every call builds a new Retrofit and a new OkHttpClient, so each returned StoreApi has its
     * own connection pool. StoreApi paths have no leading slash, so they resolve beneath any path
     * in baseUrl.
     */
    public static StoreApi createApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(createHttpClient())
                .build()
                .create(StoreApi.class);
    }
}
