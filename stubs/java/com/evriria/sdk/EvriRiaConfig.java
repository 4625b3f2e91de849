// Stand-in for the EvriRia ad SDK's ad settings (an ad service, not rebuilt here): it keeps each value.
package com.evriria.sdk;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class EvriRiaConfig {
    private static String platformId;
    private EvriRiaEventListener eventListener;
    private boolean debug, verbose, staging, precache, preload;
    private String userId, baseUrl;
    private int timeout;
    private Map<String, String> pubKeys;
    private List<String> keywords;

    public EvriRiaConfig(Context context, String plc) {
    }

    public static void setPlatformId(String id) {
        platformId = id;
    }

    public static String getPlatformId() {
        return platformId;
    }

    public EvriRiaConfig setEventListener(EvriRiaEventListener listener) {
        eventListener = listener;
        return this;
    }

    public EvriRiaEventListener getEventListener() {
        return eventListener;
    }

    public EvriRiaConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public EvriRiaConfig setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public EvriRiaConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    /** Points the SDK at its staging servers. */
    public EvriRiaConfig setStagingBaseUrl() {
        staging = true;
        return this;
    }

    public boolean isStaging() {
        return staging;
    }

    public EvriRiaConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public EvriRiaConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public EvriRiaConfig setPrecache(boolean precache) {
        this.precache = precache;
        return this;
    }

    public boolean isPrecache() {
        return precache;
    }

    public EvriRiaConfig setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public boolean isPreload() {
        return preload;
    }

    public EvriRiaConfig setPubKeys(Map<String, String> pubKeys) {
        this.pubKeys = pubKeys;
        return this;
    }

    public Map<String, String> getPubKeys() {
        return pubKeys;
    }

    public EvriRiaConfig setKeywords(List<String> keywords) {
        this.keywords = keywords;
        return this;
    }

    public List<String> getKeywords() {
        return keywords;
    }
}
