/*
 * Lets the user register or remove a home place and an office place. Places are fetched into
 * placeModel on creation. Selecting a slot stores its index, then either deletes the saved place
 * or opens a search screen with request code 1000. The search result returns through
 * onActivityResult, is kept in mResultData and sent to the server. Add and delete responses update
 * placeModel and announce the change with a local broadcast carrying the slot name. When an intent
 * extra is set, the screen closes once a result is chosen and the local model is not updated after
 * the add.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoritePlaceForm;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.AddressMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IRegistrationPlacePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IRegistrationPlaceView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceType;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.AddRegistrationPlaceModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.DeleteRegistrationPlaceModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.RegistrationPlaceModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;
import com.skt.tts.commonlib.pattern.Event;

public class RegistrationPlacePresenter extends CommonUseCasePresenter implements IRegistrationPlacePresenter {

    private final IRegistrationPlaceView registerPlaceView;
    private final RegistrationPlaceModel placeModel;
    private final AddRegistrationPlaceModel addModel;
    private final DeleteRegistrationPlaceModel deleteModel;
    /**
     * Read once from the launching intent; it stays false when the extra is absent or the intent
     * is null.
     */
    private boolean ispassExtra;
    /**
     * Kept after the search returns so the add response can put the same data into its broadcast.
     */
    private SearchResultReturnData mResultData;

    public RegistrationPlacePresenter(IRegistrationPlaceView registrationPlaceView) {
        super(registrationPlaceView);
        registerPlaceView = registrationPlaceView;

        placeModel = new RegistrationPlaceModel(this);
        addModel = new AddRegistrationPlaceModel(this);
        deleteModel = new DeleteRegistrationPlaceModel(this);

        Intent intent = registrationPlaceView.getActivity().getIntent();
        if(intent != null){
            ispassExtra = intent.getBooleanExtra("EXTRA_KEY_IS_PASS_EXTRA", false);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows whatever placeModel already holds before the request returns; the server list then
        // replaces it through onModelResult.
        registerPlaceView.showPlaces(placeModel.getPlaces());

        loadPlaces();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTool.trackPage("/menu/settings/myplace");

    }

    @Override
    public void onModelResult(Event eventData) {
        super.onModelResult(eventData);

        if (eventData == placeModel) {
            registerPlaceView.showPlaces(placeModel.getPlaces());
        } else if (eventData == addModel) {
            // Skipped in the pass-extra flow, where the screen was already closed right after the
            // search.
            if (!ispassExtra)
                placeModel.updatePlace(addModel.getMyPlaceData());

            Intent sendIntent = new Intent("com.skplanet.tmaptaxi.android.passenger.ui.taxi.MY_PLACE_ADDED");
            sendIntent.putExtra("com.skplanet.tmaptaxi.android.passenger.ui.taxi.home.EXTRA_KEY_MY_PLACE_INFO", mResultData);
            // The slot name comes from the index chosen in selectPlace, so it must still refer to
            // the slot that was added.
            sendIntent.putExtra("com.skplanet.tmaptaxi.android.passenger.ui.taxi.home.FAVORITE_TYPE", placeModel.getSelectedPlaceName());
            LocalBroadcastManager.getInstance(registerPlaceView.getActivity()).sendBroadcast(sendIntent);
        } else if (eventData == deleteModel) {
            // The index chosen in selectPlace decides which slot is cleared; another selection
            // before this response arrives would change it.
            placeModel.clearPlace(placeModel.getSelectedIndex());

            Intent sendIntent = new Intent("com.skplanet.tmaptaxi.android.passenger.ui.taxi.MY_PLACE_REMOVED");
            sendIntent.putExtra("com.skplanet.tmaptaxi.android.passenger.ui.taxi.home.FAVORITE_TYPE", placeModel.getSelectedPlaceName());
            LocalBroadcastManager.getInstance(registerPlaceView.getActivity()).sendBroadcast(sendIntent);
        }
    }

    @Override
    public void refreshView() {
        registerPlaceView.closeScreen();
    }

    @Override
    public void selectPlace(int placeType) {
        // Stored first because the add and delete responses later read the selected index and
        // name, not the placeType argument.
        placeModel.setSelectedIndex(placeType);

        // A slot with a display name counts as filled, so tapping it deletes the place; an empty
        // slot opens search to add one.
        if(placeModel.hasDisplayName(placeType)){//주소가 입력이 되어있다면 이 함수를 탄다.-나의 장소 삭제
            deletePlace(placeModel.getPlaceId(placeType));
            // Any value other than the HOME ordinal is logged as office.
            if(placeType == MyPlaceType.HOME.ordinal()){//집
                AnalyticsTool.trackEvent("/menu/settings/myplace", "tap_home_deletebtn");
            }else{//회사
                AnalyticsTool.trackEvent("/menu/settings/myplace", "tap_office_deletebtn");
            }
        }else{
            openSearch();
            if(placeType == MyPlaceType.HOME.ordinal()){
                AnalyticsTool.trackEvent("/menu/settings/myplace", "tap_home_addbtn");
            }else{
                AnalyticsTool.trackEvent("/menu/settings/myplace", "tap_office_addbtn");
            }
        }
    }

    private void openSearch() {
        // 1000 is the request code that onActivityResult checks to recognize the search result.
        Navigator.getInstance().goToFavoriteSearch(1000);
    }

    private void loadPlaces() {
        Transaction.create(Restful.getCommonServiceApi()
                        .getMyPlaces()
                , placeModel)
                .setLoadingView(registerPlaceView)
                .bind(transactionScope)
                .execute();
    }

    private void savePlace(SearchResultReturnData resultData) {
        // If the result, its location or its address is missing, nothing is sent and no broadcast
        // follows.
        if(null == resultData)
            return;

        LocationMapper locationMapper = resultData.getSelectedLocation();
        if (locationMapper != null) {
            AddressMapper addressMapper = locationMapper.getAddress();
            if (addressMapper != null) {
                // The form combines the address display name, the selected slot name and the
                // location data.
                FavoritePlaceForm form = new FavoritePlaceForm(AddressHelper.getDisplayName(addressMapper.toAddress()), placeModel.getSelectedPlaceName(), locationMapper.toLocationData());
                Transaction.create(Restful.getCommonServiceApi()
                                .addMyPlace(form)
                        , addModel)
                        .setLoadingView(registerPlaceView)
                        .bind(transactionScope)
                        .execute();
            }
        }
    }

    private void deletePlace(long placeId) {
        // The id is also kept on deleteModel, the model that receives the delete response.
        deleteModel.setPlaceId(placeId);

        Transaction.create(Restful.getCommonServiceApi()
                        .deleteMyPlace(placeId)
                , deleteModel)
                .setLoadingView(registerPlaceView)
                .bind(transactionScope)
                .execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results get only the base-class handling above.
        if(requestCode == 1000){
            if(resultCode == Activity.RESULT_OK){
                // In the pass-extra flow the screen is closed before the place is saved, but the
                // save request still runs.
                if(ispassExtra)
                    registerPlaceView.closeScreen();
                mResultData = data.getParcelableExtra("extra_key_search_result");
                savePlace(mResultData);
            }
        }
    }
}
