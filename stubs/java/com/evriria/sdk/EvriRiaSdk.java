// Stand-in for the EvriRia ad SDK (an ad service, not rebuilt here): init keeps what it is given.
package com.evriria.sdk;

import android.app.Activity;

public class EvriRiaSdk {
    private static Activity activity;
    private static String partnerId;

    public static void init(Activity activity, String partnerId) {
        EvriRiaSdk.activity = activity;
        EvriRiaSdk.partnerId = partnerId;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static String getPartnerId() {
        return partnerId;
    }
}
