/*
 * Supplies a new, empty MutableLiveData for a PathInfoData; invoke forwards to
 * newPathInfoLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 경로 정보
 * [SceneCallOptionViewModel.PayOptionScene] _pathInfo {
 *  return new MutableLiveData<PathInfoData>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_pathInfo$2 extends FunctionReferenceImpl implements Function0 {
  /**
   * One shared stateless instance; reusing it is fine because invoke builds a new holder each
   * time.
   */
  public static final SceneCallOptionViewModel$PayOptionScene$_pathInfo$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_pathInfo$2();

  @Override
  public Object invoke() {
      return this.newPathInfoLiveData();
   }

  /**
   * No value is stored at creation, so getValue returns null until path data is set or posted, and
   * attached observers stay silent until then.
   */
  public final MutableLiveData<PathInfoData> newPathInfoLiveData() {
    return new MutableLiveData();
  }

  SceneCallOptionViewModel$PayOptionScene$_pathInfo$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
