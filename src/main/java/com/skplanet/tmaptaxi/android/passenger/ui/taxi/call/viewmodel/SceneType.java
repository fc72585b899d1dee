/*
 * Names the four scenes of the taxi call flow, which changeScene and isSceneActive take.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

public enum SceneType
{
  SCENE_TYPE_DESTINATION,  SCENE_TYPE_DEPARTURE,  SCENE_TYPE_CALL_OPTIONS,  SCENE_TYPE_OPTION_POPUP;
  
  private SceneType() {}
}
