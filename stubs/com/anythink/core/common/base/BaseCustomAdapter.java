// Stand-in for the ad SDK core's base of an ad network's adapter.
package com.anythink.core.common.base;

import android.util.Log;

import com.anythink.core.common.tracking.TrackingInfo;

public abstract class BaseCustomAdapter {
    private TrackingInfo trackingInfo;

    public abstract String getNetworkName();

    public abstract void clean();

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void setTrackingInfo(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void log(String action, String result, String extra) {
        Log.d("AdLog", getNetworkName() + " " + action + " " + result + " " + extra);
    }
}
