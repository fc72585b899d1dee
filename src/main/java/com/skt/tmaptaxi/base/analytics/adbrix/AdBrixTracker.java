/*
 * Forwards page views to AdBrix as named events and passes deep-link activities on to AdBrix,
 * through one shared instance.
 */
package com.skt.tmaptaxi.base.analytics.adbrix;

import android.app.Activity;

import com.igaworks.v2.core.AdBrixRm;
import com.skt.tmaptaxi.base.data.log.LogForm;

import kotlin.text.StringsKt;

public final class AdBrixTracker {

    public static final AdBrixTracker instance = new AdBrixTracker();

    private AdBrixTracker() {
        //singleton
    }

    public final void sendPageEvent(LogForm form) {
        if (form == null) return;
        // Skips a null page id and any page id that occurs inside the text unknown, such as
        // unknown itself.
        if (form.getPageId() != null && !"unknown".contains(form.getPageId())) {
            String actionId = form.getActionId() == null ? "" : form.getActionId();
            String pageId = form.getPageId() == null ? "" : form.getPageId();

            // A blank or "#" action adds nothing; otherwise page P1 with action A2 is sent as
            // P1|A2.
            if (!StringsKt.isBlank(actionId) && !"#".equals(actionId)) {
                pageId += "|" + actionId;
            }
            AdBrixRm.event(pageId);
        }
    }

    public final void trackDeeplink(Activity activity) {
        AdBrixRm.deeplinkEvent(activity);
    }
}
