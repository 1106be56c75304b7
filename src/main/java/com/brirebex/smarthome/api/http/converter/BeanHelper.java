/*
 * Flattens an object's instance fields into a String-to-String map by reflection. getFields
 * collects the declared fields of the class and its superclasses. convertBeanToMap filters those
 * fields, can rename each one through a FieldNameConverter, and turns each value into text,
 * joining arrays and Iterables with commas.
 */
package com.brirebex.smarthome.api.http.converter;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.CollectionUtils;
import app.json.FieldMarker;

import func.FieldNameConverter;

public class BeanHelper {

    /**
     * The private constructor blocks instances; every method is static.
     */
    private BeanHelper() { }

    public static Map<String, String> convertBeanToMap(Object jo) {
        return convertBeanToMap(jo, null);
    }

    /**
     * Subclass fields come first, then each superclass in turn; the recursion ends at Object,
     * whose generic superclass is null and so fails the instanceof test.
     */
    private static List<Field> getFields(Class<?> clazz){
        List<Field> fields = new ArrayList<>();
        Collections.addAll(fields, clazz.getDeclaredFields());
        Type superType = clazz.getGenericSuperclass();
        if (superType instanceof Class<?>) {
            List<Field> superFields = getFields((Class<?>) superType);
            if (!CollectionUtils.isEmpty(superFields)) {
                fields.addAll(superFields);
            }
        }
        return fields;
    }

    public static Map<String, String> convertBeanToMap(Object jo, FieldNameConverter<Field, String> converter) {
        // A null bean yields null, not an empty map.
        if(jo == null) return null;
        Class<?> clazz = jo.getClass();
        List<Field> fieldList = getFields(clazz);

        Map<String, String> map = new HashMap<>();
        for(Field field : fieldList){
            try {
                field.setAccessible(true);
                int modifiers = field.getModifiers();
                // Static, final, transient and FieldMarker-annotated fields never appear in the
                // map.
                if (Modifier.isStatic(modifiers) ||
                        Modifier.isFinal(modifiers) ||
                        Modifier.isTransient(modifiers) ||
                        Modifier.isNative(modifiers) ||
                        field.getAnnotation(FieldMarker.class) != null) {
                    continue;
                }
                String name = field.getName();
                if (converter != null) {
                    // The converter's return value replaces the field name as the map key.
                    name = converter.call(field);
                }
                Object value = field.get(jo);

                if (value == null) {
                    // A null field is kept as an empty string, whereas an empty or all-null
                    // collection or array adds no key at all.
                    map.put(name, "");
                } else if(value instanceof Iterable){
                    // The non-null elements go under the one key, joined by commas.
                    String joined = null;
                    for (Object v : (Iterable<?>)value) {
                        if (v != null) {
                            joined = joined == null ? v.toString() : joined + "," + v;
                        }
                    }
                    if (joined != null) map.put(name, joined);
                } else if(value.getClass().isArray()){
                    String joined = null;
                    int length = Array.getLength(value);
                    // java.lang.reflect.Array also reads primitive arrays, boxing each element; an
                    // int[] of {1, 2} gives "1,2".
                    for(int i = 0; i < length; i++){
                        Object objArray = Array.get(value, i);
                        if(objArray != null) {
                            joined = joined == null ? objArray.toString() : joined + "," + objArray;
                        }
                    }
                    if (joined != null) map.put(name, joined);
                } else {
                    map.put(name, value.toString());
                }
                field.setAccessible(false);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
