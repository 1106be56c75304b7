/*
 * A Jackson introspector that marks a member as ignored when it carries a configured annotation,
 * on top of whatever the base introspector already reports; JacksonProxy installs it on its
 * mapper.
 */
package com.hzy.tvmao.utils.json;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;

import java.lang.annotation.Annotation;

class AnnotationIgnoreIntrospector extends AnnotationIntrospector {

    final JacksonProxy proxy;
    final Class annotationClass;

    @Override
    public boolean hasIgnoreMarker(AnnotatedMember m) {
        // The base result is OR-ed with the annotation check, so either source alone is enough to
        // hide the member.
        boolean hasIgnoreMarker = super.hasIgnoreMarker(m);
        Annotation annotation = m.getAnnotation(annotationClass);
        return hasIgnoreMarker || annotation != null;
    }

    AnnotationIgnoreIntrospector(JacksonProxy proxy, Class annotationClass) {
        this.proxy = proxy;
        this.annotationClass = annotationClass;
    }

    @Override
    public Version version() {
        // No real version is tracked, so Jackson gets its placeholder unknown version.
        return Version.unknownVersion();
    }

}
