// Stand-in for the ad SDK core's impression helper: it logs the impression.
package com.anythink.core.common.utils;

import android.content.Context;
import android.util.Log;

import com.anythink.core.common.tracking.TrackingInfo;

public class ImpressionUtils {
    public static void record(Context context, TrackingInfo trackingInfo) {
        Log.d("ImpressionUtils", "impression " + trackingInfo.showId);
    }
}
