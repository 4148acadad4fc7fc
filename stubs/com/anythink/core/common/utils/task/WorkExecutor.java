// Stand-in for the ad SDK core's background executor: one background thread.
package com.anythink.core.common.utils.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkExecutor {
    private static final WorkExecutor INSTANCE = new WorkExecutor();
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    public static WorkExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        thread.execute(runnable);
    }
}
