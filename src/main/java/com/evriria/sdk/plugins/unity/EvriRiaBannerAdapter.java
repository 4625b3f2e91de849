/*
 * Creates, places and removes one banner view on an activity for the Unity plugin. show stores the
 * activity, then on the UI thread sizes the banner from dp, docks it at the top or bottom,
 * configures it from the JSON string and shows it. kill uses the stored activity and banner, so it
 * must follow a show.
 */
package com.evriria.sdk.plugins.unity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evriria.sdk.EvriRiaBanner;
import com.evriria.sdk.EvriRiaConfig;

public class EvriRiaBannerAdapter {

	private EvriRiaBanner banner;
	private Activity activity;

	/**
	 * The result is truncated toward zero. For example, 50 dp at density 2.75 gives 137.5, which
	 * becomes 137 px.
	 */
	public int convertDpToPixels(int dp, Context context) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale);
	}

	public void show(final Activity activity, final String plc,
			final int width, final int height, final int position,
			final EvriRiaNativeEventListener asNativeAdListener,
			final String configJsonStr) {

		this.activity = activity;

		activity.runOnUiThread(new Runnable() {
			public void run() {
				banner = new EvriRiaBanner(activity);

				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						convertDpToPixels(width, activity),
						convertDpToPixels(height, activity));

				// Position 0 docks the banner at the top, and any other value docks it at the
				// bottom.
				if (position == 0) {
					layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
				} else {
					layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
				}

				activity.addContentView(banner, layoutParams);

				EvriRiaConfig asConfig = new EvriRiaConfig(activity, plc)
						.setEventListener(asNativeAdListener);
				// These defaults are overwritten by configure, which sets debug and verbose from
				// the JSON (false when the key is absent).
				asConfig = asConfig.setDebug(false).setVerbose(false);

				EvriRiaSdkAdapter.configure(asConfig, configJsonStr);

				banner.configure(asConfig).show();
			}
		});
	}

	public void kill() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				banner.kill();
				((ViewGroup) banner.getParent()).removeView(banner);
				banner = null;
			}
		});
	}
}
