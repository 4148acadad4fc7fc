/*
 * A plain FrameLayout, made from a context, that BannerLoader.load is handed to hold a banner.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The app's view that holds a banner.
 */
public class ATBannerView extends FrameLayout {
    public ATBannerView(Context context) {
        super(context);
    }
}
