// Stand-in for the EvriRia ad SDK's interstitial (an ad service, not rebuilt here): a blank ad that is
// ready at once and is dismissed as soon as it is shown.
package com.evriria.sdk;

import java.util.ArrayList;

public class EvriRiaInterstitial {
    private final EvriRiaConfig config;

    public EvriRiaInterstitial(EvriRiaConfig config) {
        this.config = config;
        if (config.isPreload()) tell(EvriRiaEvent.PRELOAD_READY);
    }

    public void show() {
        tell(EvriRiaEvent.AD_IMPRESSION);
        tell(EvriRiaEvent.AD_DISMISSED);
    }

    private void tell(EvriRiaEvent event) {
        config.getEventListener().onEvriRiaEvent(event, new ArrayList<Object>());
    }
}
