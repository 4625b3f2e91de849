/*
 * Tests the Unity-facing EvriRia adapters under Robolectric: SDK init and JSON configuration,
 * banners placed in the activity's content view, interstitial preload and show, and the native
 * listener's messages to Unity. Messages to Unity are read back from the log under the Unity tag,
 * shaped as EvriRia.<code>(<args>). A fresh activity is launched before each test.
 */
package com.evriria.sdk.plugins.unity;

import static com.evriria.sdk.EvriRiaEvent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;

import com.evriria.sdk.EvriRiaConfig;
import com.evriria.sdk.EvriRiaEvent;
import com.evriria.sdk.EvriRiaSdk;
import com.evriria.sdk.EvriRiaVirtualCurrency;
import com.ixsafen.UnityPlayerActivity_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EvriRiaTest {
    private UnityPlayerActivity_2 activity;
    /**
     * Filled by recorder listeners in the order the ads report, across all placements.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(UnityPlayerActivity_2.class).setup().get();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** Records which placement's ad told which event. */
    private EvriRiaNativeEventListener recorder(final String plc) {
        return new EvriRiaNativeEventListener(activity) {
            @Override
            public void onEvriRiaEvent(EvriRiaEvent event, List<Object> list) {
                events.add(plc + " " + event);
            }
        };
    }

    private static String describe(EvriRiaConfig c) {
        // Joins every setting with spaces, so an empty user id shows up as two spaces in a row.
        return c.isDebug() + " " + c.isVerbose() + " " + c.getUserId() + " " + c.isStaging() + " " + c.isPrecache() + " "
                + c.getBaseUrl() + " " + c.getTimeout() + " " + c.getPubKeys() + " " + c.getKeywords();
    }

    @Test
    public void configureAppliesEveryKeyResetsThreeAndKeepsAllOnBadJson() {
        new EvriRiaSdkAdapter().init(activity, "partner-1");
        assertTrue(EvriRiaSdk.getActivity() == activity && "partner-1".equals(EvriRiaSdk.getPartnerId()));
        // Set to "0" beforehand so that the change to "1" made by configure is visible.
        EvriRiaConfig.setPlatformId("0");
        EvriRiaConfig config = new EvriRiaConfig(activity, "plc");
        EvriRiaSdkAdapter.configure(config, "{debug:true, verbose:true, userId:'u1', env:'staging', baseUrl:'http://ads.test/',"
                + " timeoutMillis:500, precache:false, pubKeys:{a:1}, keywords:['x','y']}");
        assertEquals("1", EvriRiaConfig.getPlatformId());
        // env 'staging' sets isStaging, timeoutMillis becomes the timeout, and pubKeys and
        // keywords arrive as a map and a list.
        assertEquals("true true u1 true false http://ads.test/ 500 {a=1} [x, y]", describe(config));
        EvriRiaSdkAdapter.configure(config, "{}");
        // "{}" resets debug, verbose and the user id (now empty); staging, precache, base URL,
        // timeout, keys and keywords keep their earlier values.
        assertEquals("false false  true false http://ads.test/ 500 {a=1} [x, y]", describe(config));
        config.setDebug(true);
        EvriRiaSdkAdapter.configure(config, "not json");
        // Unparseable JSON changes nothing, not even the debug flag set directly, and logs exactly
        // one line.
        assertEquals("true false  true false http://ads.test/ 500 {a=1} [x, y]", describe(config));
        assertEquals(1, logs("EvriRiaInterstitialAdapter").size());
    }

    @Test
    public void bannerGoesTopOrBottomInPixelsTellsUnityAndKillRemovesIt() {
        // At density 1.5, 33 dp is 49.5 px, truncated to 49; likewise 320x50 becomes 480x75 and
        // 300x33 becomes 450x49.
        activity.getResources().getDisplayMetrics().density = 1.5f;
        EvriRiaBannerAdapter top = new EvriRiaBannerAdapter();
        assertEquals(49, top.convertDpToPixels(33, activity));
        EvriRiaNativeEventListener listener = new EvriRiaNativeEventListener(activity);
        // Position 0 places the banner at the top, and 2 places it at the bottom.
        top.show(activity, "top", 320, 50, 0, listener, "{}");
        new EvriRiaBannerAdapter().show(activity, "bottom", 300, 33, 2, listener, "{}");
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<String> placed = new ArrayList<>();
        // Index 0 is skipped: it is the view present before the banners, as the count of 2 left
        // after killing one banner confirms.
        for (int i = 1; i < content.getChildCount(); i++) {
            android.widget.FrameLayout.LayoutParams p = (android.widget.FrameLayout.LayoutParams) content.getChildAt(i).getLayoutParams();
            placed.add(p.width + "x" + p.height + " " + p.gravity);
        }
        assertEquals(Arrays.asList("480x75 " + (Gravity.TOP | Gravity.CENTER), "450x49 " + (Gravity.BOTTOM | Gravity.CENTER)), placed);
        // Each banner's load reaches Unity as code 1, whose argument is a single NUL character.
        assertEquals(Arrays.asList("EvriRia.1(\0)", "EvriRia.1(\0)"), logs("Unity"));
        top.kill();
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void eachPreloadIsShownOnceByPlacementOrAsTheLatest() {
        EvriRiaInterstitialAdapter ads = new EvriRiaInterstitialAdapter();
        ads.preloadInterstitial(activity, "first", recorder("first"), "{}");
        ads.preloadInterstitial(activity, "second", recorder("second"), "{}");
        ads.showInterstitialForPlc("first");
        // The second show for the same placement does nothing, because each preloaded ad is shown
        // once.
        ads.showInterstitialForPlc("first");
        // With no placement given, the most recent preload (second) is shown; the next call finds
        // none and logs that the interstitial was null.
        ads.showInterstitial();
        ads.showInterstitial();
        ads.showInterstitialForPlc("");
        // loadInterstitial shows at once, so "now" reports no PRELOAD_READY.
        ads.loadInterstitial(activity, "now", recorder("now"), "{}");
        assertEquals(Arrays.asList("first PRELOAD_READY", "second PRELOAD_READY", "first AD_IMPRESSION", "first AD_DISMISSED",
                "second AD_IMPRESSION", "second AD_DISMISSED", "now AD_IMPRESSION", "now AD_DISMISSED"), events);
        assertTrue(logs("EvriRiaInterstitialAdapter").containsAll(Arrays.asList(
                "'interstitial' was null!", "Cannot show intersitital.  PLC is empty.")));
    }

    @Test
    public void eachMappedEventReachesUnityWithItsCodeAndAStringAndABadOneIsLogged() {
        EvriRiaNativeEventListener listener = new EvriRiaNativeEventListener(activity);
        // Arguments are joined with |, but only the first two are kept: "more" is dropped.
        listener.onEvriRiaEvent(AD_FAILED, Arrays.<Object>asList("no fill", 204, "more"));
        listener.onEvriRiaEvent(AD_FAILED, Arrays.<Object>asList("timeout"));
        // Codes 1 to 5 follow this order; AD_IMPRESSION sends no Unity message at all.
        for (EvriRiaEvent event : new EvriRiaEvent[] {AD_LOADED, AD_COMPLETED, AD_CLICKED, AD_DISMISSED, PRELOAD_READY, AD_IMPRESSION}) {
            listener.onEvriRiaEvent(event, new ArrayList<Object>());
        }
        listener.onEvriRiaEvent(VC_READY, Arrays.<Object>asList(new EvriRiaVirtualCurrency("coins", 10, null, null)));
        // A reward sends name|amount|buyer|price, and null buyer fields become N/A, as coins
        // shows.
        listener.onEvriRiaEvent(VC_REWARDED, Arrays.<Object>asList(new EvriRiaVirtualCurrency("gems", 5, "shop", 0.99)));
        // A reward without a currency argument sends nothing to Unity and logs one line instead.
        listener.onEvriRiaEvent(VC_REWARDED, new ArrayList<Object>());
        assertEquals(Arrays.asList("EvriRia.0(no fill|204)", "EvriRia.0(timeout)", "EvriRia.1(\0)", "EvriRia.2(\0)", "EvriRia.3(\0)",
                "EvriRia.4(\0)", "EvriRia.5(\0)", "EvriRia.7(coins|10|N/A|N/A)", "EvriRia.8(gems|5|shop|0.99)"), logs("Unity"));
        assertEquals(1, logs("EvriRiaNativeEventListener").size());
    }
}
