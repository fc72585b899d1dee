/*
 * Holds the route returned for a trip and turns it into display values. onResult copies fares,
 * time, distance, main road names, the route polyline and location mappers from a valid response,
 * then notifies the observer; invalid responses change nothing. The remaining-time and distance
 * texts are built on demand from the stored seconds and distance. Both fall back when route
 * planning is disabled.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.ResultObserver;
import com.skt.tts.commonlib.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class PathInfoModel extends ResultConsumer<ResponseDto<PathInfoData>> {
    private final Resources resources = TaxiPassengerApplication.getAppInstance().getResources();
    private TaxiPolyLine route;
    private String firstRoadName;
    private String secondRoadName;
    private int normalFare;
    private int noBorderChargeFare;
    private int largeOrDeluxeFare;
    private int distance;
    private int time;
    private String destinationCityName;
    private boolean canReturn;
    private boolean routePlanEnabled;
    private LocationMapper departureLocationMapper;
    private LocationMapper destinationLocationMapper;
    /**
     * Raw data from the last valid result; the other fields are taken from it in onResult.
     */
    private PathInfoData pathData;
    private String guideOptionDisplayName;

    public PathInfoModel(ResultObserver observer) {
        super(observer);
    }

    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

    @Override
    public void onResult(ResponseDto<PathInfoData> responseDto) {
        // A valid response is expected to carry data, since getData() is used without a null
        // check.
        if (responseDto.isValid()) {
            this.pathData = responseDto.getData();
            this.canReturn = this.pathData.isCanReturn();
            this.destinationCityName = this.pathData.getDestinationCityName();
            this.normalFare = this.pathData.getNormalFare();
            this.largeOrDeluxeFare = this.pathData.getLargeOrDeluxeFare();
            this.time = this.pathData.getTime();
            this.distance = this.pathData.getDistance();
            this.routePlanEnabled = this.pathData.isRoutePlanEnabled();
            this.noBorderChargeFare = this.pathData.getNoBorderChargeTaxiCost();
            splitMainRoad(this.pathData.getMainRoad());
            // A null guide option name is stored as an empty string.
            this.guideOptionDisplayName = this.pathData.getGuideOptionDisplayName() == null ? "" : this.pathData.getGuideOptionDisplayName();
            ArrayList<CoordinateData> coordinateList = this.pathData.getCoordinateList();
            // An empty coordinate list clears the route to null rather than keeping the previous
            // one.
            if (!StringUtil.isEmpty(coordinateList)) {
                ArrayList arrayList = new ArrayList();
                Iterator<CoordinateData> it = coordinateList.iterator();
                while (it.hasNext()) {
                    CoordinateData next = it.next();
                    arrayList.add(new Coordinate(next.getLatitude(), next.getLongitude()));
                }
                this.route = TaxiPolyLine.Companion.fromCoordinates(arrayList);
            } else {
                this.route = null;
            }
            LocationData departureLocation = this.pathData.getDepartureLocation();
            // Each mapper is replaced only when the new response carries that location. A missing
            // one keeps the mapper from an earlier response.
            if (departureLocation != null) {
                this.departureLocationMapper = new LocationMapper(departureLocation);
            }
            LocationData destinationLocation = this.pathData.getDestinationLocation();
            if (destinationLocation != null) {
                this.destinationLocationMapper = new LocationMapper(destinationLocation);
            }
            notifyChanged();
        }
    }

    private void splitMainRoad(String mainRoad) {
        this.firstRoadName = null;
        this.secondRoadName = null;
        // Examples: "A-B-C" gives A and B, with C dropped; "A" gives A and null; "-B" gives an
        // empty first name and B. "-" splits to nothing and leaves both null, because split
        // discards trailing empty strings.
        if (!TextUtils.isEmpty(mainRoad)) {
            String[] roads = mainRoad.split("-");
            if (roads.length >= 1) {
                this.firstRoadName = roads[0];
            }
            if (roads.length >= 2) {
                this.secondRoadName = roads[1];
            }
        }
    }

    public TaxiPolyLine getRoute() {
        return this.route;
    }

    public boolean isRoutePlanEnabled() {
        return this.routePlanEnabled;
    }

    private String getRemainHours() {
        // Example: 3725 seconds gives 1; anything under an hour gives null, so no hour part is
        // shown.
        int hours = this.time / 3600;
        if (hours == 0) {
            return null;
        }
        return String.valueOf(hours);
    }

    private String getRemainMinutes() {
        int seconds = this.time;
        // Times under a minute, including 0, are shown as 1 minute rather than nothing.
        if (seconds < 60) {
            return String.valueOf(1);
        }
        // Takes the minutes within the hour: 3725 gives 2, while 3630 and 7200 give 0 and so
        // return null.
        int minutes = (seconds - ((seconds / 3600) * 3600)) / 60;
        if (minutes == 0) {
            return null;
        }
        return String.valueOf(minutes);
    }

    public CharSequence buildRemainSummary() {
        String aboutText = this.resources.getString(R.string.about) + " ";
        // The colour markup takes effect only where the caller renders the returned text as HTML.
        String timeText = "<font color=\"#276ef1\">" + buildRemainTimeText() + "</font>";
        StringBuilder summary = new StringBuilder();
        summary.append(aboutText + timeText);
        summary.append(" ");
        summary.append(this.resources.getString(R.string.remain_time));
        summary.append(" ");
        summary.append(buildRemainDistanceText());
        return summary.toString();
    }

    private String buildRemainTimeText() {
        // With route planning off, the disabled text replaces the whole time, and
        // buildRemainDistanceText returns an empty string.
        if (!isRoutePlanEnabled()) {
            return this.resources.getString(R.string.disabled_time);
        }
        String text = "";
        String remainHours = getRemainHours();
        if (!TextUtils.isEmpty(remainHours)) {
            // Example: 3725 seconds formats the hour part with 1 and the minute part with 2. 45
            // seconds gives only the minute part with 1, and 3600 gives only the hour part.
            text = text + String.format(this.resources.getString(R.string.remain_hour_format), remainHours);
        }
        String remainMinutes = getRemainMinutes();
        if (!TextUtils.isEmpty(remainMinutes)) {
            text = text + String.format(this.resources.getString(R.string.remain_minute_format), remainMinutes);
        }
        return text;
    }

    private String buildRemainDistanceText() {
        // The stored distance is divided by 1000 as a float, so 2500 becomes 2.5 before
        // formatting.
        return !isRoutePlanEnabled() ? "" : String.format(this.resources.getString(R.string.remain_distance_format), Float.valueOf(((float) this.distance) / 1000.0f));
    }
}
