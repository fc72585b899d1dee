/*
 * Creates a new MutableLiveData for a list of IRouteViewModel items on each zero-argument invoke
 * of the shared instance.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

final class SceneCallOptionViewModel$RouteOptionScene$_routeInfoList$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$RouteOptionScene$_routeInfoList$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_routeInfoList$2();

    @Override
    public Object invoke() {
        return createRouteInfoList();
    }

    public final MutableLiveData<List<IRouteViewModel>> createRouteInfoList() {
        // Uses the no-argument constructor, so the holder starts with no value: getValue returns
        // null and observers get nothing until a list is set.
        return new MutableLiveData();
    }

    SceneCallOptionViewModel$RouteOptionScene$_routeInfoList$2() {
        super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
    }
}
