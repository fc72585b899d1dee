/*
 * Immutable holder for a value that may be null. Two holders are equal when their values are
 * equal, with null counted as equal to null, and a null value hashes to 0.
 */
package com.skt.tmaptaxi.base.architecture.optional;

import kotlin.jvm.internal.Intrinsics;

public final class Optional<T> {

    private final T value;

    public Optional( T value) {
        this.value = value;
    }

     public final T getValue() {
        return value;
    }

     @Override
     public boolean equals( Object other) {
        if (this != other) {
            if (other instanceof Optional) {
                Optional that = (Optional)other;
                // areEqual returns true for two nulls and otherwise calls equals on this value.
                if (Intrinsics.areEqual(this.value, that.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

     @Override
     public int hashCode() {
        Object current = this.value;
        return current != null ? current.hashCode() : 0;
    }

     @Override
     public String toString() {
        return "KtOptional(value=" + this.value + ")";
    }
}
