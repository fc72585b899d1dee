/*
 * Collects the reason for cancelling a call and builds the cancel request from it together with
 * the device's latest location. Also renders the driver's remaining time from CallStatusMachine as
 * a localized hours-and-minutes text.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import android.content.Context;
import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallCancelForm;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.location.DeviceLocationCache;
import com.skt.tts.commonlib.pattern.ModelObserver;
import com.skt.tts.commonlib.pattern.ObservableModel;

public class CallCancelModel extends ObservableModel {
    /**
     * Taken from the application instance, so string lookups do not depend on an activity.
     */
    private final Context context = TaxiPassengerApplication.getAppInstance();
    private String reasonCode;

    public CallCancelModel(ModelObserver observer) {
        super(observer);
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
        notifyChanged();
    }

    public boolean hasReasonCode() {
        // A null or empty code counts as no reason.
        return !TextUtils.isEmpty(this.reasonCode);
    }

    public CallCancelForm buildCancelForm() {
        CallCancelForm callCancelForm = new CallCancelForm();
        callCancelForm.setReasonCode(this.reasonCode);
        // Uses the cached location at build time, so the form carries wherever the device last
        // reported.
        Coordinate latestCoordinate = DeviceLocationCache.INSTANCE.getLatestCoordinate();
        callCancelForm.setCurrentCoordinate(new CoordinateData(latestCoordinate.getLatitude(), latestCoordinate.getLongitude()));
        return callCancelForm;
    }

    public String getEstimatedTimeText() {
        int seconds = CallStatusMachine.getInstance().getDriverInfo().getRemainTime();
        // -1 (no time from the channel) produces no text at all.
        if (seconds == -1) {
            return null;
        }
        String text = "";
        int hours = seconds / 3600;
        if (hours > 0) {
            text = text + hours + this.context.getString(R.string.estimated_time_hour_label);
        }
        // Example: 3725 seconds gives 1 hour and (3725 - 3600) / 60 = 2 minutes, producing the
        // hour, minute and ago parts joined by spaces.
        int minutes = (seconds - (hours * 3600)) / 60;
        if (minutes > 0) {
            if (!TextUtils.isEmpty(text)) {
                text = text + " ";
            }
            text = text + minutes + this.context.getString(R.string.estimated_time_minute_label);
        }
        // Any value under 60 other than -1, negatives included, yields an empty string rather than
        // null, since neither part is added.
        if (!TextUtils.isEmpty(text)) {
            text = text + " " + this.context.getString(R.string.ago);
        }
        return text;
    }
}
