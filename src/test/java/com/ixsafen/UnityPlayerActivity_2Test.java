/*
 * Checks that UnityPlayerActivity_2 forwards each lifecycle call to proxies named in its
 * meta-data. The test adds meta-data to the activity's info in the shadow package manager before
 * the activity is built, drives the lifecycle through an ActivityController and direct calls, then
 * compares the proxy's full call log, order and arguments included.
 */
package com.ixsafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivity_2Test {
    /**
     * Static because the proxy is created by reflection and has no reference back to the test.
     */
    static final List<String> calls = new ArrayList<>();

    /** Another plug-in's activity proxy, as its manifest would name it in the activity's meta-data. */
    public static class Proxy {
        public Proxy(Activity activity) { calls.add("new " + activity.getClass().getSimpleName()); }
        public void onCreate(Bundle state) { calls.add("onCreate " + state); }
        public void onStart() { calls.add("onStart"); }
        public void onRestart() { calls.add("onRestart"); }
        public void onResume() { calls.add("onResume"); }
        public void onPause() { calls.add("onPause"); }
        public void onStop() { calls.add("onStop"); }
        public void onDestroy() { calls.add("onDestroy"); }
        public void onBackPressed() { calls.add("onBackPressed"); }
        public void onNewIntent(Intent intent) { calls.add("onNewIntent " + intent.getAction()); }
        public void onActivityResult(int request, int result, Intent data) { calls.add("onActivityResult " + request + " " + result + " " + data.getAction()); }
        /**
         * Writes into the saved bundle so the restore can show that the same bundle came back.
         */
        public void onSaveInstanceState(Bundle state) { state.putString("proxy", "kept"); calls.add("onSaveInstanceState"); }
        public void onRestoreInstanceState(Bundle state) { calls.add("onRestoreInstanceState " + state.getString("proxy")); }
        public void onConfigurationChanged(Configuration config) { calls.add("onConfigurationChanged " + config.orientation); }
    }

    /** A proxy with none of the lifecycle methods: it is created, then passed over. */
    public static class SilentProxy {
        /**
         * Set by the constructor, proving the proxy was built even though no method of it is ever
         * called.
         */
        static boolean created;
        public SilentProxy(Activity activity) { created = true; }
    }

    @Test
    public void everyLifecycleCallReachesTheProxyWithItsArguments() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo info = pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), UnityPlayerActivity_2.class), 0);
        // Replaced before the activity is built, because the meta-data is read during onCreate.
        info.metaData = new Bundle();
        // An entry with another value is no proxy; a proxy without a method is passed over.
        info.metaData.putString("com.example.NoSuchClass", "another value");
        info.metaData.putString(SilentProxy.class.getName(), "UnityPlayerActivityProxy");
        info.metaData.putString(Proxy.class.getName(), "UnityPlayerActivityProxy");
        shadowOf(pm).addOrUpdateActivity(info);
        ActivityController<UnityPlayerActivity_2> controller = Robolectric.buildActivity(UnityPlayerActivity_2.class);
        UnityPlayerActivity_2 activity = controller.create().start().resume().get();
        // Launching also makes this activity UnityPlayer's current activity.
        assertTrue(SilentProxy.created && UnityPlayer.currentActivity == activity);
        assertTrue(activity.findViewById(android.R.id.content) != null);

        Bundle state = new Bundle();
        // The one bundle passes through both save and restore; "onRestoreInstanceState kept"
        // proves the proxy sees it.
        controller.pause().saveInstanceState(state).stop().restart().restoreInstanceState(state).resume();
        activity.onNewIntent(new Intent("news"));
        activity.onActivityResult(7, Activity.RESULT_OK, new Intent("result"));
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(config);
        activity.onBackPressed();
        controller.pause().stop().destroy();

        // "null" is the absent saved state at first create, -1 is RESULT_OK and 2 is landscape;
        // onRestart comes before the second onStart.
        assertEquals(Arrays.asList("new UnityPlayerActivity_2", "onCreate null", "onStart", "onResume",
                "onPause", "onSaveInstanceState", "onStop", "onRestart", "onStart", "onRestoreInstanceState kept",
                "onResume", "onNewIntent news", "onActivityResult 7 -1 result", "onConfigurationChanged 2",
                "onBackPressed", "onPause", "onStop", "onDestroy"), calls);
    }
}
