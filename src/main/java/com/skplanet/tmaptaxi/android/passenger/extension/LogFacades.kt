@file:JvmName("LogFacades")

package com.skplanet.tmaptaxi.android.passenger.extension

import com.skt.tmaptaxi.base.data.log.LogForm

/*
 * The log helpers that Kotlin callers import from this package; each hands on to LogExtensionKt.
 */

fun sendLog(pageId: String?) = LogExtensionKt.sendLog(pageId)

fun sendEvent(event: Pair<String?, String?>) = LogExtensionKt.sendEvent(event)

fun sendLogForm(logForm: LogForm) = LogExtensionKt.sendLogForm(logForm)

fun toLogForm(event: Pair<String?, String?>): LogForm = LogExtensionKt.toLogForm(event)

@JvmName("toLogFormOf")
fun Pair<String?, String?>.toLogForm(): LogForm = LogExtensionKt.toLogForm(this)
