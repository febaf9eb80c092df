/*
 * Returns a Retrofit proxy for MallApi; every proxy shares one FastJson converter factory, created
 * when the class loads.
 */
package com.hd.hdapplzg.api;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.hd.hdapplzg.common.FastJsonConverterFactory;

/**
 * Builds a MallApi for a base URL the same way api2.ApiClient builds StoreApi.
 */
public class ApiService {
    /**
     * Created once and reused for every proxy built by create.
     */
    private static Converter.Factory converterFactory = FastJsonConverterFactory.create();

    /**
     * The base URL must end with '/'. Each call builds a new client, as api2.ApiClient.createApi does.
     */
    public static MallApi create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(com.hd.hdapplzg.api2.ApiClient.createHttpClient())
                .build()
                .create(MallApi.class);
    }
}
