// Stand-in for the ad SDK core's impression cap recorder: it logs the impression.
package com.anythink.core.frequency;

import android.content.Context;
import android.util.Log;

public class ImpressionRecorder {
    private static final ImpressionRecorder INSTANCE = new ImpressionRecorder();

    public static ImpressionRecorder getInstance(Context context) {
        return INSTANCE;
    }

    public void recordImpression(String formatId, String placementId, String unitId) {
        Log.d("ImpressionRecorder", formatId + " " + placementId + " " + unitId);
    }
}
