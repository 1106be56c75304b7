/*
 * A fastjson property filter that drops a property when its field, its same-named no-argument
 * method, or its "get"-prefixed getter carries the configured annotation. Apply looks the property
 * name up by reflection, walking the superclass chain, and keeps the property whenever no
 * annotated member is found. Maps and collections are never filtered.
 */
package com.hzy.tvmao.utils.json;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

class AnnotationPropertyFilter implements PropertyFilter {

    final FastJsonProxy proxy;
    final Class annotationClass;

    AnnotationPropertyFilter(FastJsonProxy proxy, Class annotationClass) {
        this.proxy = proxy;
        this.annotationClass = annotationClass;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        if(object != null && name != null){
            boolean pblClz = false;
            Class clz = object.getClass();

            if(object instanceof Map)
                pblClz = true;

            /**
             * handle Collection
             */
            if(object instanceof Collection)
                pblClz = true;

            // Map keys and collection elements have no backing fields or getters, so they are kept
            // without any lookup.
            if(pblClz){
                return true;
            }

            boolean isHandled = false;
            try {
                // findField and findMethod also search the superclasses of the object's class.
                Field field = findField(clz, name);
                // Declared fields may be private, so access is opened before the annotation is
                // read.
                field.setAccessible(true);
                if(field.getAnnotation(annotationClass) != null)
                    return false;

            } catch (NoSuchFieldException e) {
            }

            try {

                // isHandled is set only when a no-argument method named exactly like the property
                // exists, so the getter fallback below runs only when that lookup fails.
                Method method = findMethod(clz, name);
                isHandled = true;
                method.setAccessible(true);
                if(method.getAnnotation(annotationClass) != null)
                    return false;
            } catch (NoSuchMethodException e) {
            }

            /**
             * handle lowercase method
             */
            if(!isHandled && name.length() > 0){

                char first = name.charAt(0);

                if(Character.isLowerCase(first)){

                    // For the name "title" this looks up "getTitle"; names that already start in
                    // upper case, and "is" getters, are not tried.
                    String upperStart = ("get"+Character.toUpperCase(first)+name.substring(1));
                    try {
                        Method method = findMethod(clz, upperStart);
                        method.setAccessible(true);
                        if(method.getAnnotation(annotationClass) != null)
                            return false;

                    } catch (NoSuchMethodException e) {
                    }
                }
            }
        }
        return true;
    }

    /**
     * Walks from the given class up through each superclass; getDeclaredField also sees private
     * fields, but interfaces are not searched.
     */
    private static Field findField(Class clz, String name) throws NoSuchFieldException {
        for (Class c = clz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }

    /**
     * Same superclass walk as findField, matching only methods that take no parameters.
     */
    private static Method findMethod(Class clz, String name) throws NoSuchMethodException {
        for (Class c = clz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name);
            } catch (NoSuchMethodException e) {
            }
        }
        throw new NoSuchMethodException(name);
    }
}
