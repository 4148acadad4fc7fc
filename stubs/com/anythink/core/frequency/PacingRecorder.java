// Stand-in for the ad SDK core's pacing recorder: it logs each show.
package com.anythink.core.frequency;

import android.util.Log;

public class PacingRecorder {
    private static final PacingRecorder INSTANCE = new PacingRecorder();

    public static PacingRecorder getInstance() {
        return INSTANCE;
    }

    public void recordPlacementShow(String placementId) {
        Log.d("PacingRecorder", placementId);
    }

    public void recordAdSourceShow(String placementId, String unitId) {
        Log.d("PacingRecorder", placementId + " " + unitId);
    }
}
