/*
 * Shows where the taxi is during a ride and how much of the route remains. The start coordinate
 * comes from the activity intent, and later coordinates arrive through a LiveData from
 * CallStatusMachine. refreshRoute sends a reverse address lookup for the taxi position and, when
 * the destination is valid and differs from that position, a route request for the current call.
 * Both responses come back through onModelUpdated: the address model fills setCarNumber and the
 * path model fills setFareText. refreshTimer repeats refreshes while the screen is resumed,
 * isPaused drops any refresh that runs after onPause, and debounceTimer switches setCallEnabled
 * back to false 3000 ms after a refresh tap.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.text.HtmlCompat;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.GeoCoordinateMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingInfoPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingInfoView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.AddressInfoModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PathInfoModel;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tts.commonlib.pattern.BaseModel;
import com.skt.tts.commonlib.pattern.RunnableQueue;

public class TaxiRidingInfoPresenter extends CommonUseCasePresenter implements ITaxiRidingInfoPresenter
{

    private final ITaxiRidingInfoView view;
    private final PathInfoModel pathModel;
    private final AddressInfoModel addressModel;
    /**
     * Holds the last known taxi position; refreshRoute sends network requests only while it is
     * valid.
     */
    private Coordinate taxiLocation = new Coordinate();
    private RunnableQueue refreshTimer = new RunnableQueue(60000, true);
    private RunnableQueue debounceTimer = new RunnableQueue(3000);

    private boolean isPaused;
    /**
     * Set by the view through setRefreshOnResume. When true, onResume starts the timed refresh
     * loop; when false, it refreshes once.
     */
    private boolean refreshOnResume = false;


    public TaxiRidingInfoPresenter(ITaxiRidingInfoView view)
    {
        super(view);

        this.view = view;
        this.addressModel = new AddressInfoModel(this);
        this.pathModel = new PathInfoModel(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        readIntentLocation();
    }

    private void readIntentLocation()
    {
        Intent in = view.getActivity().getIntent();
        if (in != null)
        {
            // Missing extras become 0 for latitude and longitude; whether that counts as valid is
            // decided by Coordinate.isValid.
            double lat = in.getDoubleExtra("extra_key_taxi_latitude", 0);
            double lng = in.getDoubleExtra("extra_key_taxi_longitude", 0);

            this.taxiLocation = new Coordinate(lat, lng);
        }

        // Observers are registered whether or not the intent was present.
        observeCallInfo();
    }

    private void observeCallInfo()
    {
        CallStatusMachine.getInstance().getCoordinateData().observe(view, this::onCoordinateChanged);

        CallStatusMachine.getInstance().getGpsLoadingData().observe(view, this::onLoadingChanged);
    }

    private void onCoordinateChanged(Coordinate coords)
    {
        if (view == null || coords == null)
        {
            return;
        }

        // Only the move from an invalid to a new position starts refreshing at once. Later updates
        // just replace the position, and the next timer tick or resume picks them up.
        boolean wasEmpty = !this.taxiLocation.isValid();

        this.taxiLocation = coords;

        if (wasEmpty)
        {
            scheduleRefresh();
        }
    }

    /**
     * A null value leaves the view's visibility unchanged.
     */
    private void onLoadingChanged(Boolean value)
    {
        if (value != null)
        {
            this.view.setVisible(value);
        }
    }

    private void loadAddress()
    {
        ICallInfo call = CallStatusMachine.getInstance().getCallInfo();
        // Without an end location nothing is shown. With an invalid end coordinate, setDriverName
        // receives null instead of the route option name.
        LocationMapper location = call.getEndLocation();
        if (location != null)
        {
            GeoCoordinateMapper geo = location.getGeoCoordinate();
            Coordinate end = new Coordinate(geo.getLatitude(), geo.getLongitude());
            if (end.isValid())
            {
                String pathOption = call.getRouteOptionName();
                showMessage(pathOption);
            }
            else // end location not available
            {
                showMessage((String)null);
            }
        }
    }

    @Override
    public void setRefreshOnResume(boolean refreshOnResume)
    {
        this.refreshOnResume = refreshOnResume;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        loadAddress();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        this.isPaused = false;

        if (this.refreshOnResume)
        {
            scheduleRefresh();
        }
        else
        {
            refreshRoute();
        }
    }

    /**
     * Refreshes once right away and then posts refreshRoute on the 60000 ms timer; onPause and
     * onDestroy cancel that timer.
     */
    private void scheduleRefresh()
    {
        refreshRoute();
        refreshTimer.post(() -> TaxiRidingInfoPresenter.this.refreshRoute());
    }

    private void refreshRoute()
    {
        // A queued refresh that fires after onPause is dropped here, so no requests are sent while
        // paused.
        if (this.isPaused)
        {
            return;
        }

        if (this.taxiLocation.isValid())
        {
            requestLocationInfo(this.taxiLocation.getLatitude(), this.taxiLocation.getLongitude());
        }
        else
        {
            // Without a valid taxi position, no request is sent and the remaining route summary is
            // drawn from whatever pathModel already holds.
            showPathText();
        }
    }

    private void requestLocationInfo(double latitude, double longitude)
    {
        // The address lookup is sent on every refresh, whatever the destination's state.
        FindLocationQueryParam param = FindLocationQueryParam.getParam(latitude, longitude);
        Transaction.create(Restful.getCommonServiceApi().findLocation(param), this.addressModel)
                .bind(transactionScope)
                .execute();

        ICallInfo call = CallStatusMachine.getInstance().getCallInfo();
        LocationMapper location = call.getEndLocation();
        if (location != null)
        {
            GeoCoordinateMapper geo = location.getGeoCoordinate();
            Coordinate end = new Coordinate(geo.getLatitude(), geo.getLongitude());
            if (end.isValid())
            {
                // The taxi and end coordinates are narrowed to float, the same values sent to findPath,
                // before comparing.
                if (((float)latitude != (float)call.getEndLatitude()) || ((float)longitude != (float)call.getEndLongitude()))
                {
                    long callId = call.getCallId();
                    Transaction.create(Restful.getCommonServiceApi().getRouteByCall(callId, (float)latitude, (float)longitude, (float)call.getEndLatitude(), (float)call.getEndLongitude(), false), this.pathModel)
                            .setLoadingView(this.view)
                            .bind(transactionScope)
                            .execute();
                }
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        this.isPaused = true;

        this.refreshTimer.cancel();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        this.refreshTimer.cancel();
        this.debounceTimer.cancel();
    }

    @Override
    public void onRefreshClicked()
    {
        // The view's call control is switched on when refresh is tapped, and debounceTimer
        // switches it off again after its 3000 ms delay through onRefreshFinished.
        this.view.setCallEnabled(true);

        debounceTimer.post(this::onRefreshFinished);
    }

    @Override
    public void onRefreshFinished()
    {
        this.view.setCallEnabled(false);

        this.debounceTimer.cancel();
    }

    @Override
    public void onModelUpdated(BaseModel value)
    {
        // Responses are told apart by object identity, since each model instance is created once
        // in the constructor and is final.
        if (value == addressModel)
        {
            showAddressText();
        }
        else if (value == pathModel)
        {
            showPathText();
        }
    }

    private void showMessage(String message)
    {
        this.view.setDriverName(message);
    }

    private void showAddressText()
    {
        this.view.setCarNumber(this.addressModel.getDisplayAddress());
    }

    private void showPathText()
    {
        // The summary is treated as HTML and rendered in compact mode before being passed to
        // setFareText.
        this.view.setFareText(HtmlCompat.fromHtml(pathModel.buildRemainSummary().toString(), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
}
