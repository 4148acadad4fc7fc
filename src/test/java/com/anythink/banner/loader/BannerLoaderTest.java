/*
 * Robolectric tests of BannerLoader.load driving a PlaceholderBannerAdapter. Each callback becomes
 * a string in results. One test checks that a good unit id loads the placeholder's TextView
 * banner. The other checks that an empty id fails with 2006 and the adapter's message.
 */
package com.anythink.banner.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.anythink.banner.adapter.BannerAdapter;
import com.anythink.banner.adapter.LoadCallback;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.entity.AdError;
import com.anythink.network.placeholder.PlaceholderBannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The banner loader running a network adapter's load. */
@RunWith(RobolectricTestRunner.class)
public class BannerLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BannerAdapter adapter = new PlaceholderBannerAdapter();
    private final List<String> results = new ArrayList<>();

    private void load(String unitId) {
        BannerLoader.load(new ATBannerView(context), context, adapter, Map.of("unit_id", unitId), new LoadCallback() {
            @Override
            public void onError(BannerAdapter bannerAdapter, AdError error) {
                // Code, then a space, then the info, e.g. "2006 ..." (the failure test matches
                // that prefix and searches for the message).
                results.add(error.a() + " " + error.getErrorInfo());
            }

            @Override
            public void onLoaded(BannerAdapter bannerAdapter) {
                // Checks that the same adapter instance comes back, not just that something
                // loaded.
                results.add(bannerAdapter == adapter ? "loaded" : "loaded another");
            }
        });
        // Idling the main looper runs the load's posted work, so results is complete before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsTheAdaptersBanner() {
        load("banner_unit_1");
        assertEquals(List.of("loaded"), results);
        assertTrue(adapter.isAdReady());
        assertEquals("Ad", ((TextView) adapter.getBannerView()).getText().toString());
    }

    @Test
    public void whatTheLoadThrowsBecomesError2006WithItsMessage() {
        // An empty unit id makes the placeholder's load throw; the loader turns that into 2006.
        load("");
        assertEquals(1, results.size());
        // The result itself is the assert message, so a failure shows what arrived.
        assertTrue(results.get(0), results.get(0).startsWith("2006 ") && results.get(0).contains("empty network unit id"));
    }
}
