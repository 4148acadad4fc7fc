// Stand-in for the ad SDK core's error: a code, a description and the network's message.
package com.anythink.core.entity;

public class AdError {
    private final String code;
    private final String desc;
    private final String platformMessage;

    AdError(String code, String desc, String platformMessage) {
        this.code = code;
        this.desc = desc;
        this.platformMessage = platformMessage;
    }

    /** The error code. */
    public String a() {
        return code;
    }

    public String getErrorInfo() {
        return "code: " + code + ", desc: " + desc + ", platformMSG: " + platformMessage;
    }
}
