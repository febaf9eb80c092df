/*
 * Connects fastjson to Retrofit. The response side builds a FastJsonResponseConverter bound to the
 * requested type. The request side builds a FastJsonRequestConverter and ignores the annotations
 * it is given. create() returns a new factory for registering on a Retrofit builder.
 */
package com.hd.hdapplzg.common;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 自定义 Converter.Factory，实现 Json 的序列化和反序列化
 */
public class FastJsonConverterFactory extends Converter.Factory {
    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    /**
     * 只要是对返回结果进行解析的，都会经过这个方法，例如将返回结果转换为实体类；
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A new converter for each requested type, carrying the full Type so that generic
        // arguments survive parsing.
        return new FastJsonResponseConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                        Annotation[] methodAnnotations, Retrofit retrofit) {
        // The requested Type is not passed on, so serialization works from each value's runtime
        // class.
        return new FastJsonRequestConverter<>();
    }
}
