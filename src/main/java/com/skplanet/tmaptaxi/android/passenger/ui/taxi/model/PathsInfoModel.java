/*
 * Holds the list of alternative taxi routes returned by the server, and the fields of whichever
 * one is currently selected. A summary arrives through onResult or fromSummary. The first path
 * becomes the selection, one RouteViewModel is built per path, and each path with a different
 * guide option becomes a detour polyline. applySelectedPath copies fares, time, distance,
 * locations and the main polyline from the selected path into the model's fields.
 * selectGuideOption later switches the selection, rebuilds the detour polylines from the other
 * paths, flips each view model's selected flag and notifies listeners.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.RouteSummaryInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine;
import com.skt.tts.commonlib.util.StringUtil;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.ModelListener;

import java.util.ArrayList;
import java.util.List;

public class PathsInfoModel extends ResultConsumer<ResponseDto<RouteSummaryInfoData>> {

    // Main Route
    @Nullable private TaxiPolyLine routePath;
    @Nullable private String mainRoadStart;
    @Nullable private String mainRoadEnd;
    private int normalFare;
    private int largeOrDeluxeFare;
    private int time;
    private int distance;
    private int noBorderChargeTaxiCost;
    private int tollgateCost;
    private int guideOption;
    private boolean canReturn;
    private String destinationCityName;

    @Nullable private String guideOptionDisplayName; // 서버에서 내려오는 경로 옵션 이름
    @NonNull private List<PathInfoData> pathsInfo = new ArrayList<>();

    @Nullable private LocationMapper destinationLocation;
    @Nullable private LocationMapper departureLocation;
    private boolean routePlanEnabled;

    // Detour Route
    @Nullable private List<TaxiPolyLine> detourPaths; // detourPath List

    /**
     * One entry per server path, kept in server order. It is cleared at each onResult and
     * fromSummary; selectGuideOption only changes the entries' selected flags.
     */
    private final List<IRouteViewModel> routeViewModels = new ArrayList<>();

    /**
     * Null until a summary has been applied and again after reset; applySelectedPath reads every
     * field from it.
     */
    @Nullable private PathInfoData selectedPath;

    public PathsInfoModel(ModelListener listener) {
        super(listener);
    }

    public static PathsInfoModel fromSummary(RouteSummaryInfoData response) {
        // The model is built with no listener and is filled without notifying anyone; a null
        // response gives a model with no paths.
        PathsInfoModel model = new PathsInfoModel((ModelListener) null);
        model.routeViewModels.clear();
        if (response != null) {
            model.applySummary(response);
        }
        return model;
    }

    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

    @Override
    public void onResult(ResponseDto<RouteSummaryInfoData> response) {
        // The list is cleared before the validity check, so an invalid response leaves the older
        // fields in place but no view models.
        routeViewModels.clear();
        if (response.isValid()) {
            applySummary(response.getData());
            notifyChanged();
        }
    }

    /**
     * The first path is taken as the default selection, so the list must hold at least one entry
     * or get(0) throws.
     */
    private void applySummary(RouteSummaryInfoData data) {
        pathsInfo = data.getPathsInfoData();
        selectedPath = pathsInfo.get(0);
        guideOption = selectedPath.getGuideOption();
        guideOptionDisplayName = selectedPath.getGuideOptionDisplayName();
        // add detour routes
        detourPaths = new ArrayList<>();
        for (PathInfoData detourPath : pathsInfo) {
            RouteViewModel viewModel = new RouteViewModel(detourPath, guideOption);
            routeViewModels.add(viewModel);
            // For example, with options 0, 1 and 2 where the first is 0, this builds three view
            // models and detour lines for options 1 and 2. A path with no coordinates gets a view
            // model but no line.
            if (detourPath.getGuideOption() != guideOption) {
                TaxiPolyLine detourRoutePath = buildPath(detourPath.getCoordinateList());
                if (detourRoutePath != null) {
                    detourPaths.add(detourRoutePath);
                }
            }
        }
        applySelectedPath();
    }

    public List<TaxiPolyLine> getDetourPaths() {
        return detourPaths;
    }

    public List<IRouteViewModel> getRouteViewModels() {
        return routeViewModels;
    }

    /**
     * Relies on a summary having been applied first, because it clears and refills the detourPaths
     * list created there.
     */
    public void selectGuideOption(int guideOption) {
        detourPaths.clear();
        for (PathInfoData detourPath : pathsInfo) {
            if (detourPath.getGuideOption() == guideOption) {
                selectedPath = detourPath;
                this.guideOption = detourPath.getGuideOption();
                this.guideOptionDisplayName = selectedPath.getGuideOptionDisplayName();
                for (IRouteViewModel viewModel : routeViewModels) {
                    // A view model's position is its guide option, so exactly the entries that
                    // match the requested option end up selected.
                    if (viewModel.getPosition() == guideOption) {
                        viewModel.setSelected(true);
                    } else {
                        viewModel.setSelected(false);
                    }
                }
                // If several paths share the option, each match reapplies the selection, so the
                // last one in the list wins.
                applySelectedPath();
            } else {
                TaxiPolyLine detourRoutePath = buildPath(detourPath.getCoordinateList());
                if (detourRoutePath != null) {
                    detourPaths.add(detourRoutePath);
                }
            }
        }
        // Listeners are notified even when no path matched. In that case the selection stays as it
        // was, but every path is drawn as a detour.
        notifyChanged();
    }

    private void applySelectedPath() {
        canReturn = selectedPath.isCanReturn();
        destinationCityName = selectedPath.getDestinationCityName();
        normalFare = selectedPath.getNormalFare();
        largeOrDeluxeFare = selectedPath.getLargeOrDeluxeFare();
        time = selectedPath.getTime();
        distance = selectedPath.getDistance();
        routePlanEnabled = selectedPath.isRoutePlanEnabled();
        noBorderChargeTaxiCost = selectedPath.getNoBorderChargeTaxiCost();
        tollgateCost = selectedPath.getTollgateCost();
        splitRoadName(selectedPath.getMainRoad());

        // Null when the selected path has no coordinates.
        routePath = buildPath(selectedPath.getCoordinateList());

        LocationData departure = selectedPath.getDepartureLocation();
        // Each location is replaced only when the path carries one, so a path without it keeps the
        // previous path's location.
        if (departure != null) {
            departureLocation = new LocationMapper(departure);
        }
        LocationData destination = selectedPath.getDestinationLocation();
        if (destination != null) {
            destinationLocation = new LocationMapper(destination);
        }
    }

    /**
     * Converts each latitude and longitude pair into a Coordinate, in order. It returns null when
     * StringUtil.isEmpty reports the list as empty.
     */
    private TaxiPolyLine buildPath(ArrayList<CoordinateData> coordinates) {
        if (!StringUtil.isEmpty(coordinates)) {
            ArrayList<Coordinate> coordinateList = new ArrayList<>();
            for (CoordinateData coordinate : coordinates) {
                coordinateList.add(new Coordinate(coordinate.getLatitude(), coordinate.getLongitude()));
            }
            return TaxiPolyLine.Companion.fromCoordinates(coordinateList);
        } else {
            return null;
        }
    }

    private void splitRoadName(String nameText) {
        mainRoadStart = null;
        mainRoadEnd = null;
        // Both parts are reset first, so empty input leaves both null.
        if (TextUtils.isEmpty(nameText)) return;

        // "A-B" gives start "A" and end "B". "A" gives end null. "A-B-C" drops "C", and "-B" gives
        // an empty start.
        String[] split = nameText.split("-");
        if (split.length >= 1) {
            mainRoadStart = split[0];
        }
        if (split.length >= 2) {
            mainRoadEnd = split[1];
        }
    }

    public TaxiPolyLine getRoutePath() {
        return routePath;
    }

    public boolean isRoutePlanEnabled() {
        return routePlanEnabled;
    }

    @Nullable
    public String getHourText() {
        // time is in seconds: 5400 gives "1", and anything under 3600 gives null.
        int hour = time / 3600;
        if (hour == 0) {
            return null;
        } else {
            return String.valueOf(hour);
        }
    }

    @Nullable
    public String getMinuteText() {
        // 45 seconds rounds up to "1". Zero shows the disabled-time text. 3600 gives null because
        // only whole hours remain, and 5400 gives "30".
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

    public int getGuideOption() {
        return guideOption;
    }

    @Nullable
    public LocationMapper getDepartureLocation() {
        return departureLocation;
    }

    @Nullable
    public LocationMapper getDestinationLocation() {
        return destinationLocation;
    }

    /**
     * Clears the selection and its derived fields. detourPaths, routeViewModels,
     * noBorderChargeTaxiCost and tollgateCost are left as they are.
     */
    public void reset() {
        routePath = null;
        mainRoadStart = null;
        mainRoadEnd = null;
        normalFare = 0;
        largeOrDeluxeFare = 0;
        distance = 0;
        time = 0;
        guideOption = 0;
        guideOptionDisplayName = null;
        destinationCityName = null;
        canReturn = false;
        routePlanEnabled = false;
        departureLocation = null;
        destinationLocation = null;
        selectedPath = null;
        pathsInfo.clear();
    }

    public PathInfoData getSelectedPath() {
        return selectedPath;
    }
}
