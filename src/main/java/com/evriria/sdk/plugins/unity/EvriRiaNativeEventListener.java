/*
 * Forwards SDK events to a native library as an integer code plus a string. Each event is moved
 * onto the activity's UI thread, mapped to a code, and its payload is flattened to pipe-separated
 * text. The library loads when the class initializes, before any native call can occur.
 */
package com.evriria.sdk.plugins.unity;

import android.app.Activity;
import android.util.Log;

import com.evriria.sdk.EvriRiaEvent;
import com.evriria.sdk.EvriRiaEventListener;
import com.evriria.sdk.EvriRiaVirtualCurrency;

import java.util.List;

public class EvriRiaNativeEventListener implements EvriRiaEventListener {
	private Activity activity;

	static {
		// Must load before onEvriRiaEvent(int, String) is called, because that method is
		// implemented in this library.
		System.loadLibrary("evriria-sdk-unity");
	}
	
	public EvriRiaNativeEventListener(Activity activity) {
		this.activity = activity;
	}

	// Event codes passed to the native side
	private static final int AD_FAILED = 0;
	private static final int AD_LOADED = 1;
	private static final int AD_COMPLETED = 2;
	private static final int AD_CLICKED = 3;
	private static final int AD_DISMISSED = 4;
	private static final int PRELOAD_READY = 5;
	private static final int VC_READY = 7;
	private static final int VC_REWARDED = 8;
	
	
	@Override
	public void onEvriRiaEvent(final EvriRiaEvent event, final List<Object> list)
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					switch (event)
					{
						case AD_FAILED:
							// Two or more items send "first|second", one item sends only that
							// item, and an empty list sends nothing.
							if (list.size() > 1)
								onEvriRiaEvent(AD_FAILED, String.format("%s|%s", list.get(0).toString(), list.get(1).toString()));
							else if (list.size() > 0)
								onEvriRiaEvent(AD_FAILED, list.get(0).toString());
							break;
						case AD_LOADED:
							// Events without a payload send a string holding a single NUL
							// character.
							onEvriRiaEvent(AD_LOADED, "\0");
							break;
						case AD_COMPLETED:
							onEvriRiaEvent(AD_COMPLETED, "\0");
							break;
						case AD_CLICKED:
							onEvriRiaEvent(AD_CLICKED, "\0");
							break;
						case AD_DISMISSED:
							onEvriRiaEvent(AD_DISMISSED, "\0");
							break;
						case PRELOAD_READY:
							onEvriRiaEvent(PRELOAD_READY, "\0");
							break;
						case VC_READY:
							EvriRiaVirtualCurrency vcr = (EvriRiaVirtualCurrency)list.get(0);
							// For example, name "coins" and amount 50 with no buyer give
							// "coins|50|N/A|N/A".
							String vcrString = String.format("%s|%s|%s|%s", vcr.getName(), vcr.getAmount().toString(), vcr.getBuyerName() != null ? vcr.getBuyerName() : "N/A", vcr.getBuyerPrice() != null ? vcr.getBuyerPrice().toString() : "N/A");
							onEvriRiaEvent(VC_READY, vcrString);
							break;
						case VC_REWARDED:
							EvriRiaVirtualCurrency vcrd = (EvriRiaVirtualCurrency)list.get(0);
							String vcrdString = String.format("%s|%s|%s|%s", vcrd.getName(), vcrd.getAmount().toString(), vcrd.getBuyerName() != null ? vcrd.getBuyerName() : "N/A", vcrd.getBuyerPrice() != null ? vcrd.getBuyerPrice().toString() : "N/A");
							onEvriRiaEvent(VC_REWARDED, vcrdString);
							break;
						// Any other event type is dropped without calling native code.
						default:
							break;
					}
				}
				catch (final Throwable t)
				{
					// Failures such as a bad cast or a missing list item are logged, and that
					// event is dropped rather than thrown.
					Log.e("EvriRiaNativeEventListener", "Error firing EvriRia event " + event.name() + ": " + t.getMessage());
				}
			}
		});
	}

	private native void onEvriRiaEvent(int event, String list);
}
