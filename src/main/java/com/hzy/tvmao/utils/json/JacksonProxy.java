/*
 * Implements KKJsonProxy on a single Jackson ObjectMapper that the constructor configures once and
 * that every conversion call reuses. Read and write failures are printed and turned into a null
 * result rather than thrown. handleIgnoreAnnotation swaps in an introspector so members carrying a
 * chosen annotation are skipped.
 */
package com.hzy.tvmao.utils.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.lang.annotation.Annotation;

public class JacksonProxy implements KKJsonProxy {

    public static final String TAG = "JacksonProxy";
    private ObjectMapper mapper = null;

    public JacksonProxy() {

        // Every later call shares this mapper, so these settings hold for all conversions.
        mapper = new ObjectMapper();

        /**使用索引而不是名称写入枚举值*/
        mapper.enable(SerializationFeature.WRITE_ENUMS_USING_INDEX);
        /**忽略对象中JsonString中不存在的字段*/
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        /**启用将单个值接受为数组功能*/
        mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
    }

    @Override
    public <T> T fromJsonByClass(String json, Class<T> clazz) {

        T t = null;

        try {
            // On a read failure the stack trace is printed and null is returned, so callers must
            // expect null for bad JSON.
            t = getMapper().readValue(json, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return t;
    }

    @Override
    public <T> T fromJsonByType(String json, TypeReference<T> typeReference) {

        T t = null;
        try {
            // The reflected Type held by the TypeReference is turned into a Jackson JavaType,
            // which keeps generic arguments such as the element type of a list.
            t = getMapper().readValue(json, getMapper().constructType(typeReference.getType()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return t;
    }

    @Override
    public String toJson(Object object) {
        String json = null;
        try {
            // Returns null when serialization fails.
            json = getMapper().writeValueAsString(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    private ObjectMapper getMapper() {
        return mapper;
    }

    @Override
    public void handleIgnoreAnnotation(Class<? extends Annotation> annotationClass) {

        // Replaces the mapper's introspector, so a second call swaps the annotation instead of
        // adding another one.
        mapper.setAnnotationIntrospector(new AnnotationIgnoreIntrospector(this, annotationClass));
    }
}
