@file:JvmName("LogFacades")

package com.skplanet.tmaptaxi.android.passenger.extension

import com.skt.tmaptaxi.base.data.log.LogForm

/*
 * The log functions that Kotlin callers import from this package; each hands on to the static
 * method of the Java facade class LogExtensionKt that does the work (which drops missing ids).
 */

fun sendLog(screen: String?) = LogExtensionKt.sendLog(screen)

fun sendEvent(event: Pair<String?, String?>) = LogExtensionKt.sendEvent(event)

fun sendLogForm(logForm: LogForm) = LogExtensionKt.sendLogForm(logForm)

fun sendScreenLog(form: LogForm) = LogExtensionKt.sendScreenLog(form)

fun toLogForm(event: Pair<String?, String?>): LogForm = LogExtensionKt.toLogForm(event)

@JvmName("toLogFormOf")
fun Pair<String?, String?>.toLogForm(): LogForm = LogExtensionKt.toLogForm(this)
