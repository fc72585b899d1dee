package com.renvadex.typetoken;

import com.renvadex.lib.json.binding.core.common.types.TypeUtils;
import com.renvadex.lib.json.binding.core.common.types.TypeWrapper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    final Type type;
    final Class<? super T> rawType;
    final int cachedHashCode;

    protected TypeToken() {
        // Reads T from the generic superclass of the concrete subclass, so this constructor only
        // works through a subclass such as new TypeToken<List<String>>() {}.
        type = getSuperclassTypeArgument(getClass());
        rawType = (Class<? super T>) TypeUtils.getRawType(type);
        // The type is final, so its hash is computed once here and cannot go stale.
        cachedHashCode = type.hashCode();
    }

    TypeToken(Type type) {
        this.type = TypeUtils.canonicalize(TypeWrapper.wrap(type));
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        cachedHashCode = this.type.hashCode();
    }

    public static TypeToken<?> fromType(Type javaType) {
        return new TypeToken<Object>(javaType);
    }

    static Type getSuperclassTypeArgument(Class<?> subclass) {
        final Type superclass = subclass.getGenericSuperclass();

        // A subclass that extends raw TypeToken has a plain Class as superclass, so there is no T
        // to read.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        final ParameterizedType parameterized = (ParameterizedType) superclass;
        return TypeUtils.canonicalize(parameterized.getActualTypeArguments()[0]);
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
        // Equality compares the canonical types, not the token classes, so a subclass token and a
        // fromType token for the same type are equal.
        return o instanceof TypeToken
                && com.renvadex.lib.json.binding.core.common.types.TypeUtils.typesEqual(type, ((TypeToken<?>) o).type);

    }

    @Override
    public final int hashCode() {
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        return com.renvadex.lib.json.binding.core.common.types.TypeUtils.typeToString(type);
    }
}
