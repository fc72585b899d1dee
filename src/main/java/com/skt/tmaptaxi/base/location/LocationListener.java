package com.skt.tmaptaxi.base.location;

import android.location.Location;

public interface LocationListener {

    /**
     * 위치 정보 업데이트
     *
     * @param location 업데이트된 위치 정보
     */
    public void onLocationChanged(Location location);

    /**
     * Called when the last-location task fails.
     */
    public void onLocationFailed();

    /**
     * LocationClientHelper never calls this.
     */
    public void onLocationCleared();
}
