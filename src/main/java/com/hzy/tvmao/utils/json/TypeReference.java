/*
 * Captures a full generic type at runtime, either from the type argument of an anonymous subclass
 * or from a Type passed in directly. The type is canonicalized and its raw class and hash code are
 * worked out once at construction. Equality and hashing rest on the type alone, so two references
 * to the same type match whatever their subclass.
 */
package com.hzy.tvmao.utils.json;

import com.hzy.tvmao.utils.types.Preconditions;
import com.hzy.tvmao.utils.types.TypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeReference<T> {

    final Type type;
    final Class<? super T> rawType;
    /**
     * The type never changes after construction, so its hash is computed once and cached.
     */
    final int hashCode;

    /**
     * Meant for anonymous subclasses such as new TypeReference<List<String>>() {}; the type
     * argument is read from that subclass's generic superclass.
     */
    protected TypeReference() {
        type = getSuperclassTypeParameter(getClass());
        rawType = (Class<? super T>) TypeUtils.getRawType(type);
        hashCode = type.hashCode();
    }

    TypeReference(Type type) {
        this.type = TypeUtils.canonicalize(Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            // A subclass that extends TypeReference without a type argument has a plain Class as
            // its superclass, so there is nothing to capture.
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Only the first actual type argument is used.
        return TypeUtils.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares only the captured types, so instances of different subclasses are equal when
        // the types match.
        return o instanceof TypeReference
                && TypeUtils.equals(type, ((TypeReference<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(type);
    }
}
