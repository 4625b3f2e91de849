// Stand-in for the EvriRia ad SDK's base of mediated interstitial providers (an ad service, not rebuilt
// here): it keeps the ad properties and hands the provider's events to the SDK's listener. The SDK's
// mediation, which would use the provider's name and timeout, is not rebuilt.
package com.evriria.sdk.adapter;

import android.content.Context;

import com.evriria.sdk.EvriRiaEvent;
import com.evriria.sdk.EvriRiaEventListener;
import com.evriria.sdk.EvriRiaSdk;

import java.util.List;
import java.util.Properties;

import org.json.JSONException;

public abstract class AbstractCustomInterstitialProvider {
    private Properties properties = new Properties();
    private EvriRiaEventListener eventListener;

    protected AbstractCustomInterstitialProvider(String name, int timeoutMillis) {
    }

    /** Throws when the partner SDK's class is absent. */
    protected static void checkDependency(String className) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Missing dependency " + className, e);
        }
    }

    protected void initNewInstance(Properties properties) throws JSONException {
        this.properties = properties;
        initializePartnerAd();
    }

    protected void initExistingInstance(Properties properties) {
        this.properties = properties;
    }

    /** Throws when a required property is missing or empty. */
    protected String getProperty(String name, boolean required) {
        String value = properties.getProperty(name);
        if (required && (value == null || value.isEmpty())) {
            throw new IllegalArgumentException("Missing ad property " + name);
        }
        return value;
    }

    /** The activity given to EvriRiaSdk.init. */
    protected Context getContext() {
        return EvriRiaSdk.getActivity();
    }

    public void setEventListener(EvriRiaEventListener eventListener) {
        this.eventListener = eventListener;
    }

    protected void onEvriRiaEvent(EvriRiaEvent event, List<Object> args) {
        if (eventListener != null) eventListener.onEvriRiaEvent(event, args);
    }

    protected abstract void initializePartnerAd() throws JSONException;

    protected abstract boolean hasPartnerAdInitialized();

    protected abstract boolean hasPartnerAdFailedToInitialize();

    protected abstract void loadPartnerAd();

    protected abstract boolean hasPartnerAdLoaded();

    protected abstract boolean hasPartnerAdFailedToLoad();

    protected abstract void showPartnerAd();

    protected abstract void terminatePartnerAd();
}
