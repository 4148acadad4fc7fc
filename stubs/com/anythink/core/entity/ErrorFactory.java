// Stand-in for the ad SDK core's error factory.
package com.anythink.core.entity;

public class ErrorFactory {
    public static final String NO_FILL = "4001";

    public static AdError create(String code, String desc, String platformMessage) {
        return new AdError(code, desc, platformMessage);
    }
}
