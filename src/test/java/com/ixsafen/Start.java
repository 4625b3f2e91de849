/*
 * Runs the game's plug-in calls once, start to end, and prints the log; it asserts nothing, so it
 * fails only if a call throws. Steps run in order: launch the activity, sign in to Firebase, write
 * to the database with events attached, then show ads.
 */
package com.ixsafen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.am.firebase.MainActivity;
import com.am.firebase.MyRealtimeDatabase;
import com.evriria.sdk.plugins.unity.EvriRiaBannerAdapter;
import com.evriria.sdk.plugins.unity.EvriRiaInterstitialAdapter;
import com.evriria.sdk.plugins.unity.EvriRiaNativeEventListener;
import com.evriria.sdk.plugins.unity.EvriRiaSdkAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (mvn -q test -Dtest=Start): Android, here Robolectric, launches the game's activity, then
 * this does what the game's scripts do with the plug-ins. The log, Unity messages included, is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Prints each log call as it happens, Unity messages included.
        ShadowLog.stream = System.out;
        // visible() attaches the window, so the content view that is printed exists.
        UnityPlayerActivity_2 activity = Robolectric.buildActivity(UnityPlayerActivity_2.class)
                .create().start().resume().visible().get();
        System.out.println("Launched " + activity.getComponentName().flattenToShortString()
                + ", showing " + activity.getWindow().getDecorView().findViewById(android.R.id.content));

        MainActivity firebase = MainActivity.Instance();
        firebase.Initialize(true);
        firebase.SignIn(auth -> System.out.println("Auth state: user " + auth.getCurrentUser()),
                () -> System.out.println("SignIn completed"));
        // Runs the posted sign-in work before IsSignedIn is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("IsSignedIn: " + firebase.IsSignedIn());

        MyRealtimeDatabase database = new MyRealtimeDatabase("Leaderboard");
        // Attached before any write, so every push, insert and remove under scores shows up as a
        // Unity message.
        database.AttachToEvents("scores");
        String first = database.Push("scores");
        database.Insert("scores/" + first, 120);
        // The second score gets a pushed key inline; only the first key is kept, for removal.
        database.Insert("scores/" + database.Push("scores"), 95);
        database.Remove("scores/" + first);

        EvriRiaNativeEventListener ads = new EvriRiaNativeEventListener(activity);
        new EvriRiaSdkAdapter().init(activity, "partner-1");
        new EvriRiaBannerAdapter().show(activity, "menu-banner", 320, 50, 0, ads, "{\"debug\":true}");
        EvriRiaInterstitialAdapter interstitials = new EvriRiaInterstitialAdapter();
        interstitials.preloadInterstitial(activity, "level-end", ads, "{}");
        // Shows the level-end ad preloaded just before, the most recent preload.
        interstitials.showInterstitial();
        // Runs any work the ads posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
