/*
 * Drives ASTapjoyInterstitialProvider the way the EvriRia SDK would: it initializes the SDK with a
 * launched activity, gets the provider for a placement, then loads, checks state and shows,
 * recording each event the provider reports.
 */
package com.evriria.sdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evriria.sdk.EvriRiaEvent;
import com.evriria.sdk.EvriRiaSdk;
import com.evriria.sdk.adapter.astapjoy.ASTapjoyInterstitialProvider;
import com.ixsafen.UnityPlayerActivity_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drives the Tapjoy provider as the EvriRia SDK does, from the SDK's package. */
@RunWith(RobolectricTestRunner.class)
public class TapjoyTest {
    @Test
    public void loadsShowsAndFailsToLoadWithoutAPlacementName() throws Exception {
        // The provider's base class takes its context from the activity given here, so init comes
        // before getInstance.
        EvriRiaSdk.init(Robolectric.buildActivity(UnityPlayerActivity_2.class).setup().get(), "partner-1");
        Properties properties = new Properties();
        properties.setProperty("TapjoyPlacementName", "level_end");
        AbstractCustomInterstitialProvider provider = ASTapjoyInterstitialProvider.getInstance(properties);
        List<EvriRiaEvent> events = new ArrayList<>();
        provider.setEventListener((event, args) -> events.add(event));
        provider.loadPartnerAd();
        assertTrue(provider.hasPartnerAdLoaded() && !provider.hasPartnerAdFailedToLoad());
        provider.showPartnerAd();
        // Showing reports an impression and then a dismissal, in that order.
        assertEquals(Arrays.asList(EvriRiaEvent.AD_IMPRESSION, EvriRiaEvent.AD_DISMISSED), events);

        // getInstance hands back the same provider for new properties; without TapjoyPlacementName
        // the next load reports failure instead of throwing.
        assertSame(provider, ASTapjoyInterstitialProvider.getInstance(new Properties()));
        provider.loadPartnerAd();
        assertTrue(provider.hasPartnerAdFailedToLoad());
    }
}
