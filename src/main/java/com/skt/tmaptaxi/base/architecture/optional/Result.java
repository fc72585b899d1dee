/*
 * Closed set of three outcomes: Success carries data that may be null, Failure carries a non-null
 * Throwable, and Empty is one shared instance. The private constructor lets only the nested
 * classes extend Result, so the three-way checks in ResultKt and ResultObserver cover every case.
 * Success and Failure compare and hash by their payload.
 */
package com.skt.tmaptaxi.base.architecture.optional;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {

    /**
     * Extends the raw type, so the one INSTANCE can stand for an empty Result of any data type.
     */
    public static final class Empty extends Result {
        private Empty() {
            super();
        }

        public static final Empty INSTANCE = new Empty();
    }

    public static final class Failure extends Result {

         private final Throwable throwable;

        public Failure( Throwable throwable) {
            super();
            // A null throwable fails here, so getThrowable never returns null.
            Intrinsics.checkParameterIsNotNull(throwable, "throwable");
            this.throwable = throwable;
        }

         public final Throwable getThrowable() {
            return this.throwable;
        }

         @Override
         public boolean equals( Object other) {
            if (this != other) {
                if (other instanceof Result.Failure) {
                    Result.Failure that = (Result.Failure)other;
                    // Throwable does not override equals, so two failures are equal only when they
                    // hold the same exception object.
                    if (Intrinsics.areEqual(this.throwable, that.throwable)) {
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
            Throwable current = this.throwable;
            return current != null ? current.hashCode() : 0;
        }

         @Override
         public String toString() {
            return "Failure(throwable=" + this.throwable + ")";
        }
    }

    public static final class Success<T> extends Result<T> {


        private final T data;

        /**
         * data may be null; equals then matches only another Success holding null, and hashCode
         * returns 0.
         */
        public Success( T data) {
            super();
            this.data = data;
        }

         public final T getData() {
            return this.data;
        }

         @Override
         public boolean equals( Object other) {
            if (this != other) {
                if (other instanceof Result.Success) {
                    Result.Success that = (Result.Success)other;
                    if (Intrinsics.areEqual(this.data, that.data)) {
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
            Object current = this.data;
            return current != null ? current.hashCode() : 0;
        }

         @Override
         public String toString() {
            return "Success(data=" + this.data + ")";
        }
    }



    private Result() {
    }

}
