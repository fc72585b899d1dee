/*
 * Helpers over Result: map changes only the data of a Success and carries the other outcomes over,
 * and getOrNull unwraps a Success.
 */
package com.skt.tmaptaxi.base.architecture.optional;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {

     public static final <T, R> Result<R> map( Result<? extends T> $this$map,  Function1<? super T, ? extends R> transform) {
        Intrinsics.checkParameterIsNotNull($this$map, "$this$map");
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        Result mapped;
        if ($this$map instanceof Result.Success) {
            // The transform runs only for a Success. For example, Success(2) mapped with x -> x *
            // 10 gives Success(20), while a Failure becomes a new Failure holding the same
            // throwable.
            mapped = new Result.Success(transform.invoke((T) ((Result.Success)$this$map).getData()));
        } else if ($this$map instanceof Result.Failure) {
            mapped = new Result.Failure(((Result.Failure)$this$map).getThrowable());
        } else {
            if (!($this$map instanceof Result.Empty)) {
                // Unreachable while Result keeps only its three nested subtypes.
                throw new NoWhenBranchMatchedException();
            }

            mapped = Result.Empty.INSTANCE;
        }

        return mapped;
    }



     /**
      * Returns null for Failure, for Empty, for a null receiver and for a Success whose data is
      * null, so a null result alone cannot tell these cases apart.
      */
     public static final <T> T  getOrNull( Result<? extends T> $this$getOrNull) {
        if ($this$getOrNull instanceof Result.Success) {
            return (T)((Result.Success)$this$getOrNull).getData();
        } else {
            return null;
        }
    }

}
