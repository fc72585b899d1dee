/*
 * Row model for one route option in a route chooser. It copies the guide option, time and fares
 * from a PathInfoData at construction. From these it builds a two-line label, a title of hours and
 * minutes, and a subtitle with the estimated total fare. Which fare counts is decided once, from
 * the last car type stored in AppParameterPreference.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel;
import com.skt.tmaptaxi.base.extension.FormatUtils;

public class RouteViewModel implements IRouteViewModel {
    private final int guideOption;
    /**
     * Built once by applyLabel and handed out as the same StringBuilder on every call to
     * getRouteText.
     */
    private StringBuilder guideLabel;
    private final int time;
    private final int normalFare;
    private final int largeOrDeluxeFare;
    private final int noBorderChargeTaxiCost;
    private final int tollgateCost;
    private boolean selected;

    private boolean noBorderCharge;
    private boolean isRegularCar;

    public RouteViewModel(PathInfoData detourPathInfoData, int selectedGuideOption) {
        this.guideOption = detourPathInfoData.getGuideOption();
        this.applyLabel(detourPathInfoData, detourPathInfoData.getGuideOptionDisplayName());
        this.time = detourPathInfoData.getTime();
        this.normalFare = detourPathInfoData.getNormalFare();
        this.noBorderChargeTaxiCost = detourPathInfoData.getNoBorderChargeTaxiCost();
        this.largeOrDeluxeFare = detourPathInfoData.getLargeOrDeluxeFare();
        // Only the REGULAR and UT codes count as regular; any other car type is charged
        // largeOrDeluxeFare. The preference is read once here, so a later car change does not
        // affect an existing instance.
        this.isRegularCar = AppParameterPreference.getLastSelectedCarType() == TaxiCar.Type.REGULAR.getCode()
                || AppParameterPreference.getLastSelectedCarType() == TaxiCar.Type.UT.getCode();
        this.tollgateCost = detourPathInfoData.getTollgateCost();

        // Starts selected only when its option equals the option passed in; PathsInfoModel updates
        // this flag later through setSelected.
        this.selected = guideOption == selectedGuideOption;
    }

    /**
     * A name longer than three characters gets a line break after its first two, so "ABCD" becomes
     * "AB\nCD". Names of three or fewer stay on one line.
     */
    private void applyLabel(PathInfoData detourPathInfoData, @Nullable String displayName) {
        if (TextUtils.isEmpty(detourPathInfoData.getGuideOptionDisplayName())) {
            this.guideLabel = new StringBuilder();
        } else {
            this.guideLabel = new StringBuilder(displayName);
            if (displayName.length() > 3) {
                this.guideLabel.insert(2, "\n");
            }
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public StringBuilder getRouteText() {
        return guideLabel;
    }

    @Override
    public int getPosition() {
        return guideOption;
    }

    /**
     * With time 5400 this gives "1", the hour label, a space, "30", the minute label and a
     * trailing space. At 3600 the minute part is skipped, and at zero the disabled-time text is
     * followed by the minute label.
     */
    @Override
    public String getTitle() {
        String hour = getHourText();
        String min = getMinuteText();

        StringBuilder text = new StringBuilder();
        Context context = TaxiPassengerApplication.getAppInstance().getApplicationContext();

        if (!TextUtils.isEmpty(hour)) {
            text.append(hour);
            text.append(context.getString(R.string.estimated_time_hour_label));
            text.append(context.getString(R.string.white_space));
        }
        if (!TextUtils.isEmpty(min)) {
            text.append(min);
            text.append(context.getString(R.string.estimated_time_minute_label));
        }
        text.append(context.getString(R.string.white_space));
        return text.toString();
    }

    /**
     * Same hour and minute split as in PathsInfoModel, applied to this route's own time.
     */
    @Nullable
    private String getHourText() {
        int hour = time / 3600;
        if (hour == 0) {
            return null;
        } else {
            return String.valueOf(hour);
        }
    }

    @Nullable
    private String getMinuteText() {
        if (time != 0 && time < 60) {
            return String.valueOf(1);
        }
        if (time == 0) {
            return TaxiPassengerApplication.getAppInstance().getString(R.string.disabled_time);
        }
        int hour = time / 3600;
        int min = (time - (hour * 3600)) / 60;
        if (min == 0) {
            return null;
        } else {
            return String.valueOf(min);
        }
    }

    @Override
    public String getSubtitle() {
        Context context = TaxiPassengerApplication.getAppInstance().getApplicationContext();
        String formattedFare;
        // A zero total shows "-" in the won-unit format instead of a zero amount.
        if (getTotalFare() == 0) {
            formattedFare = TaxiPassengerApplication.getAppInstance()
                    .getString(R.string.formatted_unit_won, "-");
        } else {
            formattedFare = FormatUtils.formatWon(getTotalFare(), true);
        }
        return String.format(context.getString(R.string.about_with_space), formattedFare);
    }

    /**
     * For a regular car with normalFare 12000 and tollgateCost 1000, the total is 13000.
     * noBorderChargeTaxiCost is used only when noBorderCharge is true.
     */
    private int getTotalFare() {
        int totalFare = 0;
        if (isRegularCar) {
            if (noBorderCharge) {
                totalFare = noBorderChargeTaxiCost;
            } else {
                totalFare = normalFare;
            }
        } else {
            totalFare = largeOrDeluxeFare;
        }
        return totalFare + tollgateCost;
    }
}
