// Stand-in for the ad SDK core's id helper.
package com.anythink.core.common.utils;

public class IdUtils {
    public static String createShowId(String requestId, String unitId, long time) {
        return requestId + "_" + unitId + "_" + time;
    }
}
