// Stand-in for the ad SDK core's load request; a format's request extends it.
package com.anythink.core.common;

import com.anythink.core.entity.AdSourceInfo;

public class AdRequest {
    /** Set for a load straight from one ad source, past the placement's settings. */
    public AdSourceInfo adSourceInfo;
}
