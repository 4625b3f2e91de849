package com.evriria.sdk.plugins.unity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.evriria.sdk.EvriRiaConfig;
import com.evriria.sdk.EvriRiaInterstitial;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloads interstitials keyed by placement string so they can be shown later, or shows one at
 * once without storing it. The map and the most recent preload are static, so every adapter
 * instance shares them, and all access to them is guarded by lock.
 */
public class EvriRiaInterstitialAdapter {
	
	/**
	 * Preloading the same plc again replaces its earlier entry.
	 */
	private static Map<String, EvriRiaInterstitial> preloadedInterstitials = new HashMap<String, EvriRiaInterstitial>();
	/**
	 * The most recent preload. showInterstitial clears only this field and leaves that preload's
	 * map entry in place.
	 */
	private static EvriRiaInterstitial preloadedInterstitial = null;
	private static final Object lock = new Object();
	
	public void preloadInterstitial(Activity activity, String plc,
			EvriRiaNativeEventListener asNativeAdListener, String configJsonStr) {
		EvriRiaConfig config = new EvriRiaConfig(activity, plc)
		.setEventListener(asNativeAdListener).setDebug(true).setPreload(true);
		EvriRiaSdkAdapter.configure(config, configJsonStr);
		synchronized(lock)
		{
			preloadedInterstitial = new EvriRiaInterstitial(config);
			preloadedInterstitials.put(plc,preloadedInterstitial);
		}
	}

	public void showInterstitial() {
		synchronized(lock)
		{
			if (preloadedInterstitial != null) {
				preloadedInterstitial.show();
				preloadedInterstitial = null;
			}
		}
	}

	public void showInterstitialForPlc(String plc) {
		
		if(TextUtils.isEmpty(plc))
		{
			Log.i("EvriRiaInterstitialAdapter","Cannot show intersitital.  PLC is empty.");
		}
		else
		{
			synchronized(lock)
			{
				// Removing the entry means each preload is shown at most once through this path.
				EvriRiaInterstitial interstitial = preloadedInterstitials.remove(plc);
				
				if(interstitial!=null)
				{
					Log.v("EvriRiaInterstitialAdapter","Showing interstitial for PLC " + plc);
					interstitial.show();
				}
				else
				{
					Log.d("EvriRiaInterstitialAdapter","'interstitial' was null!");
				}
			}
		}
		
		
		
	}
	
	public void loadInterstitial(Activity activity, String plc,
			EvriRiaNativeEventListener asNativeAdListener, String configJsonStr) {
		EvriRiaConfig config = new EvriRiaConfig(activity, plc)
				.setEventListener(asNativeAdListener);
		EvriRiaSdkAdapter.configure(config, configJsonStr);
		// Not stored anywhere, so it cannot be shown again through the static map.
		final EvriRiaInterstitial interstitial = new EvriRiaInterstitial(config);

		interstitial.show();
	}
}
