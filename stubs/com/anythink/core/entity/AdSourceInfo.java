// Stand-in for the ad SDK core's ad source: one entry of a placement's waterfall.
package com.anythink.core.entity;

import com.anythink.core.common.tracking.TrackingInfo;

import java.util.HashMap;
import java.util.Map;

public class AdSourceInfo {
    /** The key of the network unit id in the params an adapter loads with. */
    public static final String UNIT_ID = "unit_id";

    private final String className;
    private final String adSourceId;
    private final int networkFirmId;
    private final String networkUnitId;
    private final double ecpm;

    public AdSourceInfo(String className, String adSourceId, int networkFirmId, String networkUnitId, double ecpm) {
        this.className = className;
        this.adSourceId = adSourceId;
        this.networkFirmId = networkFirmId;
        this.networkUnitId = networkUnitId;
        this.ecpm = ecpm;
    }

    public String getClassName() {
        return className;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkUnitId() {
        return networkUnitId;
    }

    public Map<String, Object> getRequestParamMap() {
        Map<String, Object> params = new HashMap<>();
        params.put(UNIT_ID, networkUnitId);
        return params;
    }

    /** What an ad of this source, at this place in the placement's waterfall, reports. */
    public TrackingInfo newTrackingInfo(String placementId, String formatId, int priority) {
        TrackingInfo info = new TrackingInfo();
        info.placementId = placementId;
        info.setAdFormat(formatId);
        info.setUnitGroupId(adSourceId);
        info.setAdSourceId(adSourceId);
        info.setNetworkFirmId(networkFirmId);
        info.networkUnitId = networkUnitId;
        info.ecpm = ecpm;
        info.priority = priority;
        return info;
    }
}
