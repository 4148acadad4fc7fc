// Stand-in for the ad SDK's rewarded video listener, in the names the game calls.
package com.anythink.b.b;

import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdInfo;

public interface b {
    /** Loaded. */
    void a();

    /** Play started. */
    void a(AdInfo adInfo);

    /** Load failed. */
    void a(AdError adError);

    /** Play failed. */
    void a(AdError adError, AdInfo adInfo);

    /** Play ended. */
    void b(AdInfo adInfo);

    /** Closed. */
    void c(AdInfo adInfo);

    /** Clicked. */
    void d(AdInfo adInfo);

    /** Rewarded. */
    void e(AdInfo adInfo);
}
