/*
 * Empty background task whose constructor passes null to BackgroundTask.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter;

import com.skt.tts.commonlib.pattern.BackgroundTask;

public class FavoriteUpdateTask extends BackgroundTask
{
    protected FavoriteUpdateTask()
    {
        super(null);
    }
}
