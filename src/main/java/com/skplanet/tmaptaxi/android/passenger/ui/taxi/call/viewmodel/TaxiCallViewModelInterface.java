/*
 * Contract that the scene view models use to reach the shared call state. It covers reading the
 * call locations and paths, switching and checking scenes, updating the call, and setting the
 * location, saved place or option.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceType;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CallLocationInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PathsInfoModel;

public abstract interface TaxiCallViewModelInterface
{
  public abstract CallLocationInfo getCallLocationInfo();
  
  public abstract PathsInfoModel getPathsInfo();
  
  public abstract boolean isSceneActive(SceneType sceneType);
  
  public abstract void changeScene(SceneType sceneType);
  
  public abstract void updateCall();
  
  /**
   * SceneDepartureViewModel passes null with false here to clear the departure. For a found
   * location it passes the fromCurrentLocation flag it worked out.
   */
  public abstract void setLocation(LocationData locationData, boolean fromCurrentLocation);
  
  public abstract void setMyPlace(LocationData locationData, MyPlaceType myPlaceType);
  
  public abstract void setOption(int position);
}
