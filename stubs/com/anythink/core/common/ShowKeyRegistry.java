// Stand-in for the ad SDK core's registry of the load handler now showing each placement.
package com.anythink.core.common;

import java.util.HashMap;
import java.util.Map;

public class ShowKeyRegistry {
    private static final ShowKeyRegistry INSTANCE = new ShowKeyRegistry();
    private final Map<String, String> showingKeys = new HashMap<>();

    public static ShowKeyRegistry getInstance() {
        return INSTANCE;
    }

    public String getShowingKey(String placementId) {
        return showingKeys.get(placementId);
    }

    void setShowingKey(String placementId, String key) {
        showingKeys.put(placementId, key);
    }
}
