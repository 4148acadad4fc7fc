// Stand-in for the ad SDK core's log keys.
package com.anythink.core.common.base.log;

public class AdLogKeys {
    public static final String CUSTOM_LOAD = "load";
    public static final String CUSTOM_LOAD_RESULT = "load_result";
    public static final String CUSTOM_SHOW = "show";
    public static final String CUSTOM_CLICK = "click";
    public static final String CUSTOM_CLOSE = "close";
    public static final String LOAD_TYPE_START = "start";
    public static final String LOAD_TYPE_SUCCESS = "success";
    public static final String LOAD_TYPE_FAIL = "fail";
}
