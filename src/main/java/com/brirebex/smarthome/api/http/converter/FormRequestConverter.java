package com.brirebex.smarthome.api.http.converter;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a request bean as a form body: each field that BeanHelper keeps becomes one field of the
 * form, under its Java name.
 */
public class FormRequestConverter<T> implements Converter<T, RequestBody> {

    @Override
    public RequestBody convert(T value) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = BeanHelper.convertBeanToMap(value);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }
}
