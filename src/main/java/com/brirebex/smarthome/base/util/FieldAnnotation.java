/*
 * Marker annotation with no members, kept at runtime so reflection can find it on fields or on
 * other annotation types.
 */
package com.brirebex.smarthome.base.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FieldAnnotation {

}
