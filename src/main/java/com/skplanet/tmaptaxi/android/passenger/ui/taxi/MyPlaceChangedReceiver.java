/*
 * Broadcast receiver that passes saved-place changes on to the listener given when it is built. On
 * each broadcast it reads a parcelable place info and a type string from the intent extras. For
 * the added action it calls the add callback, and for the removed action the remove callback. Any
 * other action, including a null one, matches neither TextUtils.equals check and is ignored.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;

public class MyPlaceChangedReceiver extends BroadcastReceiver {
    public interface IMyPlaceChangedListener {
        void onMyPlaceAdded(SearchResultReturnData info, String type);
        void onMyPlaceRemoved(String type);
    }

    private IMyPlaceChangedListener listener;

    public MyPlaceChangedReceiver(IMyPlaceChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        SearchResultReturnData info = intent.getParcelableExtra("com.skplanet.tmaptaxi.android.passenger.ui.taxi.home.EXTRA_KEY_MY_PLACE_INFO");
        String type = intent.getStringExtra("com.skplanet.tmaptaxi.android.passenger.ui.taxi.home.FAVORITE_TYPE");

        if (TextUtils.equals(action, "com.skplanet.tmaptaxi.android.passenger.ui.taxi.MY_PLACE_ADDED")) {
            // An added broadcast without place info is dropped; the type passed on to either
            // callback may still be null.
            if(info!=null) {
                listener.onMyPlaceAdded(info, type);
            }
        }else if(TextUtils.equals(action, "com.skplanet.tmaptaxi.android.passenger.ui.taxi.MY_PLACE_REMOVED")){
            listener.onMyPlaceRemoved(type);
        }
    }
}
