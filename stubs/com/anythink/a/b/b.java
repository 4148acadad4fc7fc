// Stand-in for the ad SDK's interstitial listener, in the names the game calls.
package com.anythink.a.b;

import com.anythink.core.entity.AdError;
import com.anythink.core.entity.AdInfo;

public interface b {
    /** Loaded. */
    void a();

    /** Load failed. */
    void a(AdError adError);

    /** Video started. */
    void a(AdInfo adInfo);

    /** Video ended. */
    void b(AdInfo adInfo);

    /** Play failed. */
    void b(AdError adError);

    /** Closed. */
    void c(AdInfo adInfo);

    /** Clicked. */
    void d(AdInfo adInfo);

    /** Shown. */
    void e(AdInfo adInfo);
}
