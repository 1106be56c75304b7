/*
 * Flattens an object into a map of strings by reflection: collectFields walks the class and its
 * plain-class ancestors, and toMap filters those fields, reads each value and stores it as a
 * string under the field name or under a key from a caller-supplied function. Null values become
 * empty strings, and collections and arrays collapse to a single entry.
 */
package com.brirebex.smarthome.api.codec;

import com.brirebex.smarthome.base.util.FieldAnnotation;
import com.brirebex.smarthome.base.util.ListUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class FieldMapper {

    /**
     * Recurses through getGenericSuperclass until it returns null above Object. A parameterized
     * superclass such as Base<String> is a ParameterizedType, not a Class, so the walk stops there
     * and neither its fields nor those above it are added.
     */
    private static List<Field> collectFields(Class<?> pedigree) {
        List<Field> ret = new ArrayList<>();
        //本页属性
        Collections.addAll(ret, pedigree.getDeclaredFields());
        //父类属性
        Type supertype = pedigree.getGenericSuperclass();
        if (supertype instanceof Class) {
            List<Field> fields = collectFields((Class<?>) supertype);
            if (!ListUtils.isEmpty(fields)) {
                ret.addAll(fields);
            }
        }
        return ret;
    }

    /**
     * 将对象转换成Map，属性自动解析成Map的Key
     *
     * @param obj
     * @return 参数
     */
    public static Map<String, String> toMap(Object obj) {
        // Keys are the raw field names.
        return toMap(obj, null);
    }

    /**
     * 将对象转换成Map，属性自动解析成Map的Key
     *
     * @param obj
     * @return 参数
     */
    public static Map<String, String> toMap(Object obj, Func1<Field, String> keyMapper) {
        // A null object gives null, not an empty map.
        if (obj == null) return null;
        List<Field> fields = collectFields(obj.getClass());
        Map<String, String> map = new HashMap<>();

        //遍历所有属性
        for (Field field : fields) {
            //先设置accessible为true，使private属性也可以get
            try {
                field.setAccessible(true);
                //getModifiers方法可以返回一个类型为int类型，不同的bit表示不同的含义
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) //静态属性不算
                        && !Modifier.isFinal(mod)   //常量属性不算
                        && !Modifier.isTransient(mod) //transient属性不算
                        && !Modifier.isNative(mod)  //native属性不算
                        && field.getAnnotation(FieldAnnotation.class) == null) {//FieldAnnotation注解属性不算
                    String key = field.getName();
                    // keyMapper picks the key. Superclass fields come after subclass fields, so a
                    // later field with the same key overwrites the earlier value.
                    if (keyMapper != null) {
                        key = keyMapper.call(field);
                    }
                    Object value = field.get(obj);
                    if (value == null) {
                        map.put(key, "");
                    } else if (value instanceof Iterable) {
                        // Every non-null element is put under the same key, so only the last one
                        // stays: ["a", null, "b"] gives "b". An empty or all-null collection adds
                        // no entry at all.
                        for (Object element : (Iterable) value) {
                            if (element != null) map.put(key, element.toString());
                        }
                    } else if (value.getClass().isArray()) {
                        // Arrays follow the same rule through java.lang.reflect.Array, which also
                        // covers primitive arrays: int[]{1, 2} gives "2".
                        final int length = Array.getLength(value);
                        for (int i = 0; i < length; i++) {
                            Object element = Array.get(value, i);
                            if (element != null) map.put(key, element.toString());
                        }
                    } else {
                        map.put(key, value.toString());
                    }

                    field.setAccessible(false);
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is skipped, and the loop goes on with the next
                // field.
                e.printStackTrace();
            }
        }

        return map;
    }
}
