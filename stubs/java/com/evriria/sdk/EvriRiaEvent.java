// Stand-in for the EvriRia ad SDK's events (an ad service, not rebuilt here): the ones the plug-ins use.
package com.evriria.sdk;

public enum EvriRiaEvent {
    AD_FAILED, AD_LOADED, AD_COMPLETED, AD_CLICKED, AD_DISMISSED, AD_IMPRESSION, PRELOAD_READY, VC_READY, VC_REWARDED
}
