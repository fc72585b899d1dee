/*
 * Captures a generic Java type as a runtime value. An anonymous subclass reads its own superclass
 * type argument, while of and fromType wrap a Type that already exists. Either way the type is
 * canonicalized with Gson's internal helpers, the raw class is derived from it, and the hash is
 * cached. Equality compares the canonical types, so tokens built by either route for the same type
 * are equal.
 */
package com.renvadex.typetoken;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    final Type type;
    final Class<? super T> rawType;
    final int cachedHashCode;

    /**
     * Meant for anonymous subclasses such as new TypeToken<List<String>>() {}; a subclass that
     * gives no type argument throws.
     */
    protected TypeToken() {
        type = getSuperclassTypeArgument(getClass());
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        cachedHashCode = type.hashCode();
    }

    TypeToken(Type type) {
        // A null type is rejected by checkNotNull before canonicalization.
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        cachedHashCode = this.type.hashCode();
    }

    public static TypeToken<?> fromType(Type javaType) {
        return new TypeToken<Object>(javaType);
    }

    static Type getSuperclassTypeArgument(Class<?> subclass) {
        final Type superclass = subclass.getGenericSuperclass();

        // A plain Class superclass means the subclass was declared without a type argument.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        final ParameterizedType parameterized = (ParameterizedType) superclass;
        // Only the first type argument is used.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public static <T> TypeToken<T> of(Class<T> type) {
        return new TypeToken<T>(type);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken
                && $Gson$Types.equals(type, ((TypeToken<?>) o).type);

    }

    @Override
    public final int hashCode() {
        // Computed once from the canonical type, which keeps it consistent with equals.
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
