/*
 * Reads the whole response body as UTF-8 text and closes the source. It then has fastjson parse
 * that text into the Type given at construction.
 */
package com.hd.hdapplzg.common;

import retrofit2.Converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public class FastJsonResponseConverter<T> implements Converter<ResponseBody, T> {
    private Type type;

    public FastJsonResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody response) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(response.source());
        String value = bufferedSource.readUtf8();
        bufferedSource.close();
        // Parsing against the full Type rather than a raw class keeps generic parameters, for
        // example the element type of a List.
        return JSON.parseObject(value, this.type);
    }
}
