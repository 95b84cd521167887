/*
 * Converter factory that rejects empty response bodies before the next converter in the chain
 * parses them.
 */
package io.heart.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EmptyBodyConverterFactory extends Converter.Factory {
    public static Converter.Factory create() {
        return new EmptyBodyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> nextConverter
                = retrofit.nextResponseBodyConverter(this, type, annotations);
        return body -> {
            // Only a declared length of 0 fails, with code 1000; an unknown length of -1 goes on
            // to the next converter.
            if (body.contentLength() == 0) {
                throw new ApiException("数据出了点问题", 1000);
            }
            return nextConverter.convert(body);
        };
    }
}
