/*
 * Java forms of small analytics helpers that check page and action ids before forwarding to
 * AnalyticsTool, so incomplete data is dropped instead of tracked. The Kotlin receiver of each
 * helper arrives as the first parameter. Intrinsics.checkParameterIsNotNull throws when that
 * receiver is null, except in sendLog, which accepts null and simply returns.
 */
package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skt.tmaptaxi.base.data.log.LogForm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class LogExtensionKt {
	public static final void sendLog(String receiver) {
		CharSequence charSequence = receiver;

		if (charSequence == null || charSequence.length() == 0) {
			return;
		}
		AnalyticsTool.trackPage(receiver);
	}

	public static final void sendEvent(Pair<String, String> receiver) {
		// A null pair throws here, but each element only has to be non-null. Empty strings still
		// reach trackEvent.
		Intrinsics.checkParameterIsNotNull(receiver, "$this$send");

		if (receiver.component1() != null && receiver.component2() != null) {
			String pageId = receiver.component1();
			Intrinsics.checkNotNull(pageId);
			AnalyticsTool.trackEvent(pageId, receiver.component2());
		}
	}

	/**
	 * sendLogForm and sendScreenLog apply the same checks and differ only in the AnalyticsTool
	 * method they call. Both require pageId and actionId to be non-null and non-empty; for
	 * example, a form with pageId "main" and an empty actionId is not sent.
	 */
	public static final void sendLogForm(LogForm receiver) {
		Intrinsics.checkParameterIsNotNull(receiver, "$this$send");

		CharSequence pageId = receiver.getPageId();

		if (pageId == null || pageId.length() == 0)
			return;
		CharSequence actionId = receiver.getActionId();

		if (actionId == null || actionId.length() == 0)
			return;
		AnalyticsTool.trackLogForm(receiver);
	}

	public static final void sendScreenLog(LogForm receiver) {
		Intrinsics.checkParameterIsNotNull(receiver, "$this$sendScreen");

		CharSequence pageId = receiver.getPageId();

		if (pageId == null || pageId.length() == 0)
			return;
		CharSequence actionId = receiver.getActionId();

		if (actionId == null || actionId.length() == 0)
			return;
		AnalyticsTool.trackLogFormWithPage(receiver);
	}

	/**
	 * Pair("main", "tap") yields a form with those two ids. If either id is null or empty, as in
	 * Pair("main", null), the method falls back to a form built from two empty strings instead of
	 * returning null.
	 */
	public static final LogForm toLogForm(Pair<String, String> receiver) {
		Intrinsics.checkParameterIsNotNull(receiver, "$this$form");
		LogForm logForm;
		String pageId = receiver.getFirst();
		String actionId = receiver.getSecond();

		CharSequence seq = pageId;

		if (seq != null && seq.length() != 0) {
			seq = actionId;

			if (seq != null && seq.length() != 0) {
				logForm = LogForm.getInstance(pageId, actionId);
				Intrinsics.checkExpressionValueIsNotNull(logForm, "LogForm.getInstance(pageId, actionId)");
				return logForm;
			}
		}
		logForm = LogForm.getInstance("", "");
		Intrinsics.checkExpressionValueIsNotNull(logForm, "LogForm.getInstance(\"\", \"\")");
		return logForm;
	}
}
