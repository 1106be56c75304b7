package com.brirebex.smarthome.api.codec;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory; response bodies are parsed with {@link Gson Gson}.
 */

public class GsonConverterFactory2 extends Converter.Factory {
    /**
     * Create an instance using a default {@code Gson}.
     */
    public static GsonConverterFactory2 create() {
        // Default Gson with no custom type adapters registered.
        return new GsonConverterFactory2(new Gson());
    }

    private final Gson gson;

    public GsonConverterFactory2(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies do not go through Gson here. The converter is built without the Gson
        // instance or the declared type.
        return new RequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // One converter per response type. It throws an IOException for an unparseable body.
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
