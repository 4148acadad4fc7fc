// Stand-in for the ad SDK core's task runner: a Handler on the main looper.
package com.anythink.core.common.base;

import android.os.Handler;
import android.os.Looper;

public class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void remove(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
