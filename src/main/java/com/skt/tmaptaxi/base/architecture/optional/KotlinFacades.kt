@file:JvmName("OptionalKotlinFacades")

package com.skt.tmaptaxi.base.architecture.optional

/**
 * The data of a Success, else null; hands on to [ResultKt.getOrNull].
 */
fun <T> Result<out T>?.getOrNull(): T? = ResultKt.getOrNull(this)
