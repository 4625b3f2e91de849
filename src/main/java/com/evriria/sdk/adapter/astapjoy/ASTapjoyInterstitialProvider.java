/*
 * Wraps Tapjoy placements as an interstitial provider for the abstract base class. getInstance
 * creates one shared instance under a lock, or hands later properties to that same instance.
 * loadPartnerAd builds a fresh placement and requests content. Readiness comes from the
 * placement's isContentReady, and failure comes from an adFailed flag that Tapjoy callbacks set.
 * Initialization and termination do nothing, so the provider always reports itself initialized.
 * Show and dismiss callbacks are forwarded as impression and dismissed events.
 */
package com.evriria.sdk.adapter.astapjoy;

import com.evriria.sdk.EvriRiaEvent;
import com.evriria.sdk.adapter.AbstractCustomInterstitialProvider;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TapjoyLog;

import java.util.Properties;

import org.json.JSONException;

public class ASTapjoyInterstitialProvider extends AbstractCustomInterstitialProvider implements TJPlacementListener
{
	private static final String LOG_TAG = ASTapjoyInterstitialProvider.class.getName();

	static
	{
		TapjoyLog.i(LOG_TAG, "Class initialized with network adapter version 1.0.0");
	}
	
	/**
	 * Lock that guards creating or reconfiguring the single shared instance.
	 */
	private static Object monitor = new Object();
	private static ASTapjoyInterstitialProvider instance = null;
	
	private TJPlacement tapjoyPlacement = null;
	
	private boolean adFailed = false;
	
	private ASTapjoyInterstitialProvider()
	{
		super("Tapjoy", 10000);
	}

	public static ASTapjoyInterstitialProvider getInstance(Properties adProperties) throws JSONException
	{
		checkDependency("com.tapjoy.TJPlacement");
		
		synchronized(monitor)
		{
			// The first call builds the instance and runs initNewInstance. Every later call keeps
			// the same object and passes the new properties to initExistingInstance.
			if(instance == null)
			{
				instance = new ASTapjoyInterstitialProvider();
				instance.initNewInstance(adProperties);
			}
			else
			{
				instance.initExistingInstance(adProperties);
			}
		}
		return instance;
	}
	
	@Override
	protected void initializePartnerAd() throws JSONException
	{
		// No-op
	}

	@Override
	protected boolean hasPartnerAdInitialized()
	{
		return true;
	}

	@Override
	protected boolean hasPartnerAdFailedToInitialize()
	{
		return false;
	}

	@Override
	protected void loadPartnerAd()
	{
		try {
			// Clears the previous load's failure so that it cannot mark this new request as
			// failed.
			adFailed = false;
			String placementName = getProperty("TapjoyPlacementName", true);
			
			// Each load replaces the earlier placement, and this object receives its callbacks.
			tapjoyPlacement = new TJPlacement(getContext(), placementName, this);
			tapjoyPlacement.setMediationName("evriria");
			tapjoyPlacement.setAdapterVersion("1.0.0");
			tapjoyPlacement.requestContent();
		} catch (Exception e) {
			// Any exception while building or requesting the placement is turned into a failed
			// load instead of propagating.
			adFailed = true;
		}
		
	}

	@Override
	protected boolean hasPartnerAdLoaded() {
		// Before the first load there is no placement, so nothing counts as loaded.
		if (tapjoyPlacement == null)
			return false;
		else
			return tapjoyPlacement.isContentReady();
	}

	@Override
	protected boolean hasPartnerAdFailedToLoad() {
		return adFailed;
	}

	@Override
	protected void showPartnerAd()
	{
		if(tapjoyPlacement != null)
			tapjoyPlacement.showContent();
	}

	@Override
	protected void terminatePartnerAd()
	{
		// No-op
	}
	
		
	public void onRequestSuccess(TJPlacement placement) {
		// A successful request with no content available is still treated as a failed load.
		if (!placement.isContentAvailable())
			adFailed = true;
	}

	public void onRequestFailure(TJPlacement placement, TJError error) {
		adFailed = true;
	}

	/**
	 * Readiness is read by polling isContentReady, so this callback has nothing to record.
	 */
	public void onContentReady(TJPlacement placement) {
		// No-op
	}
	
	public void onContentShow(TJPlacement placement) {
		onEvriRiaEvent(EvriRiaEvent.AD_IMPRESSION, null);
	}
	
	public void onContentDismiss(TJPlacement placement) {
		onEvriRiaEvent(EvriRiaEvent.AD_DISMISSED, null);
	}

	// ----------------------------------------
	// Events below not used, no-ops
	// ----------------------------------------
	
	public void onPurchaseRequest(TJPlacement placement,
			TJActionRequest request, String productId) {
	}
	
	public void onRewardRequest(TJPlacement placement,
			TJActionRequest request, String itemId, int quantity) {
	}
}
