/*
 * Gives Kotlin callers extension and top-level forms of helpers for dp-to-pixel sizes, input
 * length limits, keyboard showing and hiding, two-way choice, LiveData observing and text
 * highlighting. None of them keeps state, so they can be called in any order.
 */
@file:JvmName("KotlinFacades")

package com.skt.tmaptaxi.base.extension

import android.app.Activity
import android.content.Context
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.skt.tmaptaxi.base.architecture.optional.Result
import com.skt.tmaptaxi.base.architecture.optional.ResultObserver

/*
 * The extensions that Kotlin callers import from this package; each hands on to the static
 * method of the Java facade class that does the work.
 */

fun Context.dipToPx(dp: Int): Int = ContextExtensionsKt.dip(this, dp)

fun Context.dipToPx(dp: Float): Int = ContextExtensionsKt.dip(this, dp)

fun EditText.setMaxLength(maxLength: Int, callback: () -> Unit) =
    EditTextExtensionsKt.setMaxLength(this, maxLength, callback)

fun <T> choose(condition: Boolean, ifTrue: T, ifFalse: T): T = ConditionalKt.choose(condition, ifTrue, ifFalse)

/**
 * The JVM name has to differ from the top-level choose above, because an extension receiver
 * becomes the first parameter and both would otherwise compile to choose(boolean, Object, Object).
 */
@JvmName("chooseOn")
fun <T> Boolean.choose(ifTrue: T, ifFalse: T): T = ConditionalKt.choose(this, ifTrue, ifFalse)

/**
 * Another name for Boolean.choose, with the same result: true.ternary(1, 2) gives 1.
 */
fun <T> Boolean.ternary(ifTrue: T, ifFalse: T): T = ConditionalKt.choose(this, ifTrue, ifFalse)

fun isValidCoordinate(coordinate: Pair<Double?, Double?>): Boolean =
    ViewExtensionsKt.isValid(coordinate)

fun Activity.showKeyboard() = ViewExtensionsKt.showKeyboard(this)

fun EditText.showKeyboard(delayed: Boolean) = ViewExtensionsKt.showKeyboardInView(this, delayed, 0, 2, null)

fun android.view.View.showKeyboardInView() = ViewExtensionsKt.showKeyboardInView(this, false, 0, 3, null)

fun Context.hideKeyboard() = ViewExtensionsKt.hideKeyboard(this, false, 0, 3, null)

/**
 * The lifecycle owner defaults to the fragment itself, so observing stops when the fragment's own
 * lifecycle ends.
 */
fun <T> Fragment.observe(data: LiveData<T>, lifecycleOwner: LifecycleOwner = this, invoker: (T) -> Unit) =
    ObserveExtensionsKt.observe(this, data, lifecycleOwner, invoker)

fun <T> LiveData<Result<T>>.observeResult(lifecycleOwner: LifecycleOwner, result: ResultObserver<T>.() -> Unit) =
    ObserveExtensionsKt.observeResult(this, lifecycleOwner, result)

/** Like observe, skipping null values. */
fun <T> LiveData<T>.observeNonNull(lifecycleOwner: LifecycleOwner, block: (T) -> Unit) =
    ObserveExtensionsKt.observe(this, lifecycleOwner) { if (it != null) block(it) }

fun <T> LiveData<Result<T>>.dataOrNull(): T? = ObserveExtensionsKt.raw(this)

fun CharSequence.highlight(sub: CharSequence, colorRes: Int): CharSequence = TextHighlightKt.highlight(this, sub, colorRes)
