// Stand-in for the ad SDK core's impression info, read from a TrackingInfo. a() to k() are the
// getters' names as the game calls them; the comments in its getThingBuild say what each is.
package com.anythink.core.entity;

import com.anythink.core.common.base.BaseCustomAdapter;
import com.anythink.core.common.tracking.TrackingInfo;

public class AdInfo {
    private final TrackingInfo info;

    public AdInfo(TrackingInfo info) {
        this.info = info;
    }

    public static AdInfo fromAdapter(BaseCustomAdapter adapter) {
        return new AdInfo(adapter == null ? new TrackingInfo() : adapter.getTrackingInfo());
    }

    public String a() {
        return info.networkName;
    }

    public String b() {
        return info.trafficGroupId;
    }

    public int c() {
        return info.priority;
    }

    public String d() {
        return info.placementId;
    }

    public double e() {
        return info.ecpm;
    }

    public String f() {
        return "USD";
    }

    public String g() {
        return info.adSourceId;
    }

    public String h() {
        return info.formatId;
    }

    public String i() {
        return "publisher_defined";
    }

    public String j() {
        return info.networkUnitId;
    }

    public int k() {
        return 0;
    }

    @Override
    public String toString() {
        return "network " + info.networkName + ", placement " + info.placementId + ", ad source " + info.adSourceId + ", ecpm " + info.ecpm;
    }
}
