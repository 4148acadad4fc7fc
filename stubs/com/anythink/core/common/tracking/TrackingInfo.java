// Stand-in for the ad SDK core's tracking info: a plain holder of what one ad load reports.
package com.anythink.core.common.tracking;

import java.util.UUID;

public class TrackingInfo {
    public String requestId = UUID.randomUUID().toString();
    public String placementId = "";
    public String trafficGroupId = "";
    public String unitGroupId = "";
    public String adSourceId = "";
    public String formatId = "";
    public String refreshFlag = "";
    public String networkName = "";
    public String networkUnitId = "";
    public String showId = "";
    public String showTag;
    public int networkFirmId;
    public int priority;
    public int loadMode;
    public long loadTime;
    public double ecpm;

    public void setTrafficGroupId(String trafficGroupId) {
        this.trafficGroupId = trafficGroupId;
    }

    public void setUnitGroupId(String unitGroupId) {
        this.unitGroupId = unitGroupId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setAdFormat(String formatId) {
        this.formatId = formatId;
    }

    public void setRefreshFlag(String refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setNetworkFirmId(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUnitId() {
        return unitGroupId;
    }

    public String getFormatId() {
        return formatId;
    }
}
