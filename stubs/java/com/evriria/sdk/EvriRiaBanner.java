// Stand-in for the EvriRia ad SDK's banner (an ad service, not rebuilt here): a plain grey box that
// reports itself loaded when shown.
package com.evriria.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

public class EvriRiaBanner extends View {
    private EvriRiaConfig config;

    public EvriRiaBanner(Activity activity) {
        super(activity);
        setBackgroundColor(Color.GRAY);
    }

    public EvriRiaBanner configure(EvriRiaConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        config.getEventListener().onEvriRiaEvent(EvriRiaEvent.AD_LOADED, new ArrayList<Object>());
    }

    /** No ad network is reached, so there is nothing to release. */
    public void kill() {
    }
}
