/*
 * Declares only two abstract queries; each concrete banner supplies both.
 */
package com.anythink.banner.base;

import android.view.View;

/**
 * A loaded banner: its view, and whether it can be shown.
 */
public abstract class BannerAdBase {
    public abstract View getBannerView();

    public abstract boolean isAdReady();
}
