/*
 * Serializes any value with fastjson's JSON.toJSONString and wraps the resulting text in a request
 * body whose media type is UTF-8 JSON.
 */
package com.hd.hdapplzg.common;

import retrofit2.Converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FastJsonRequestConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        return RequestBody.create(MEDIA_TYPE, JSON.toJSONString(value));
    }
}
