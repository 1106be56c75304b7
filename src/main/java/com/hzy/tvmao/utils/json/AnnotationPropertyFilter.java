package com.hzy.tvmao.utils.json;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

/**
 * Fastjson property filter: returning false drops the property. A property is dropped when a
 * field, a no-argument method, or a derived getter with that name carries annotationClass.
 */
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

            // Map keys and Collection elements are not class members, so they are always kept.
            if(pblClz){
                return true;
            }

            boolean isHandled = false;
            try {
                // getDeclaredField and getDeclaredMethod see only members declared on the object's
                // own class, not inherited ones.
                Field field = clz.getDeclaredField(name);
                field.setAccessible(true);
                if(field.getAnnotation(annotationClass) != null)
                    return false;

                isHandled = true;

            } catch (NoSuchFieldException e) {
            }

            try {

                Method method = clz.getDeclaredMethod(name);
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

                    String upperStart = ("get"+Character.toUpperCase(first)+name.substring(1));
                    try {
                        Method method = clz.getDeclaredMethod(upperStart);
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
}
