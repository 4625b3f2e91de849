/*
 * Applies a JSON options string to an EvriRiaConfig. The banner and interstitial adapters call
 * configure after building a config and before creating an ad. Optional keys change the config
 * only when present. A parse error stops at that point and leaves whatever was already applied.
 */
package com.evriria.sdk.plugins.unity;

import android.app.Activity;
import android.util.Log;

import com.evriria.sdk.EvriRiaConfig;
import com.evriria.sdk.EvriRiaSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvriRiaSdkAdapter {
	public void init(Activity activity, String partnerId)
	{
		EvriRiaSdk.init(activity, partnerId);
	}

	public static void configure(EvriRiaConfig asConfig, String configJsonStr)
	{
		try
		{
			// Set on every call and before parsing, so it takes effect even when the JSON is
			// invalid.
			EvriRiaConfig.setPlatformId("1");

			JSONObject configJson = new JSONObject(configJsonStr);

			// These three are always overwritten, with false, false and an empty user id when the
			// keys are absent.
			asConfig.setDebug(configJson.optBoolean("debug", false))
					.setVerbose(configJson.optBoolean("verbose", false))
					.setUserId(configJson.optString("userId", ""));

			// Only the exact value "staging" switches to the staging URL.
			if (configJson.has("env")
					&& "staging".equals(configJson.optString("env")))
				asConfig.setStagingBaseUrl();

			if (configJson.has("baseUrl"))
				asConfig.setBaseUrl(configJson.optString("baseUrl",
						"http://ads.evriria.com/as/sdk/v1/"));

			// The fallback of 15000 applies only when the key exists but its value cannot be read
			// as an int.
			if (configJson.has("timeoutMillis"))
				asConfig.setTimeout(configJson.optInt("timeoutMillis", 15000));

			if (configJson.has("precache"))
				asConfig.setPrecache(configJson.optBoolean("precache", true));

			// A pubKeys value that is not an object still sets an empty map.
			if (configJson.has("pubKeys")) {
				final Map<String, String> pubKeys = new HashMap<String, String>();
				JSONObject pk = configJson.optJSONObject("pubKeys");
				if (pk != null) {
					Iterator<?> it = pk.keys();

					while (it.hasNext()) {
						Object o = it.next();
						if (o != null) {
							final String key = o.toString();
							pubKeys.put(key, pk.optString(key));
						}
					}
				}

				asConfig.setPubKeys(pubKeys);
			}

			// A keywords value that is not an array still sets an empty list.
			if (configJson.has("keywords")) {
				final List<String> keywords = new ArrayList<String>();
				JSONArray ka = configJson.optJSONArray("keywords");
				if (ka != null) {
					for (int i = 0; i < ka.length(); i++) {
						keywords.add(ka.optString(i));
					}
				}

				asConfig.setKeywords(keywords);
			}
		}
		catch (Exception e)
		{
			Log.e("EvriRiaInterstitialAdapter", "Error parsing config JSON string into EvriRiaConfig object: " + e.getMessage());
		}
	}
}
