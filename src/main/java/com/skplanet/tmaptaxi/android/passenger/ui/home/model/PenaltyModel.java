/*
 * Keeps the passenger's penalty state from a server response and reports changes to its presenter.
 * onResult copies the level, reason, end date and penalty flag from a valid response. It formats
 * the end date for display, then calls notifyChanged. The getters expose the stored values after
 * that call.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.model;

import android.content.Context;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.PenaltyData;
import com.skt.tts.commonlib.pattern.Presenter;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.util.DateUtils;

/**
 * ClassName	: PenaltyModel
 */
public class PenaltyModel extends ResultConsumer<ResponseDto<PenaltyData>> {

    private String reason;
    private String endAt;
    private int level;
    private boolean penalty = false;
    private final Context context = TaxiPassengerApplication.getAppInstance();
    private String dateFormat = context.getString(R.string.penalty_date_format);
    public PenaltyModel(Presenter presenter) {
        super(presenter);
    }

    @Override
    public void onResult(ResponseDto<PenaltyData> penaltyResultDto) {

        // An invalid response leaves every field as it was and sends no change notice.
        if(penaltyResultDto.isValid()) {
            this.level = penaltyResultDto.getData().getLevel();
            this.reason = penaltyResultDto.getData().getReason();
            this.endAt = formatDate(penaltyResultDto.getData().getEndAt());
            this.penalty = penaltyResultDto.getData().isPenalty();
            notifyChanged();
        }
    }

    public boolean isEndAtUnset() {
        return endAt == null;
    }

    public String getReason() {
        return reason;
    }

    public String getEndAt() {
        return endAt;
    }

    /**
     * Returns null for a null input, which is the case isEndAtUnset reports. Otherwise it parses
     * the text to milliseconds and reformats it with the pattern read from resources at
     * construction.
     */
    private String formatDate(String endAt) {

        String retVal = null;
        if(endAt != null) {
            retVal = DateUtils.formatMillis(DateUtils.parseToMillis(endAt), dateFormat);
        }

        return retVal;
    }

    public boolean isPenalty() {
        return penalty;
    }
}
