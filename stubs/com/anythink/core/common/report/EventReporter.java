// Stand-in for the ad SDK core's event reporter: it logs each event instead of sending it.
package com.anythink.core.common.report;

import android.content.Context;
import android.util.Log;

import com.anythink.core.common.tracking.TrackingInfo;

public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(int event, TrackingInfo trackingInfo) {
        reportWithTime(event, trackingInfo, System.currentTimeMillis());
    }

    public void reportWithTime(int event, TrackingInfo trackingInfo, long time) {
        Log.d("EventReporter", "event " + event + " request " + trackingInfo.getRequestId() + " at " + time);
    }
}
