/*
 * Wires form-style request encoding and Gson response decoding into Retrofit. Both converter
 * methods return a converter for any type. Retrofit consults factories in registration order and
 * takes the first non-null answer, so it never reaches factories added after this one.
 */
package com.brirebex.smarthome.api.http.converter;

import com.brirebex.smarthome.api.codec.GsonResponseBodyConverter;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Claims every request and response type without checking type or annotations. Requests go to
 * FormRequestConverter, and responses are parsed by GsonResponseBodyConverter with this Gson.
 */
public class FormConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Builds the factory with a default Gson that has no custom adapters or settings.
     */
    public static FormConverterFactory create() {
        return new FormConverterFactory(new Gson());
    }
    public FormConverterFactory(Gson gson) {
        // Failing at construction keeps a null Gson from surfacing later, during response parsing.
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FormRequestConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gson, type);
    }

}
