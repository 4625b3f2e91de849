/*
 * Forwards an activity's lifecycle calls to proxy objects that onCreate discovers. onCreate reads
 * the activity's meta-data and builds each listed proxy with the activity. Each forwarding method
 * then uses reflection to look up a public method of the same name and parameter types on every
 * proxy. onCreate must run first, because it alone fills the proxy list; calls made before it
 * reach nobody. Failures depend on the phase: building a proxy throws out of onCreate, while a
 * failing forwarded call is only logged.
 */
package com.ixsafen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the activity's lifecycle calls on to the activity proxies of other plug-ins. A proxy is named
 * in the activity's meta-data by its class name, with the value "UnityPlayerActivityProxy", and has a
 * public constructor taking the Activity.
 */
public class ActivityProxyObjectHelper {
    private static final String TAG = "ActivityProxyObjectHelper";
    private static final String PROXY_VALUE = "UnityPlayerActivityProxy";

    private final Activity activity;
    /**
     * Filled only by onCreate and never emptied, so a second onCreate would add the same proxies
     * again.
     */
    private final List<Object> proxies = new ArrayList<Object>();

    public ActivityProxyObjectHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) throws Exception {
        // getActivityInfo throws PackageManager.NameNotFoundException if the component is not
        // installed, and that propagates out of onCreate.
        Bundle metaData = activity.getPackageManager()
                .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA).metaData;
        if (metaData != null) {
            for (String name : metaData.keySet()) {
                // Only keys whose value is exactly this string count as proxies; other entries,
                // including non-string values, fail equals and are skipped.
                if (PROXY_VALUE.equals(metaData.get(name))) {
                    // A missing class or a class without a public (Activity) constructor throws
                    // out of onCreate; proxies added before it stay in the list.
                    proxies.add(Class.forName(name).getConstructor(Activity.class).newInstance(activity));
                }
            }
        }
        // Forwarded only after every proxy is built, so each one receives its own onCreate.
        invoke("onCreate", new Class<?>[] {Bundle.class}, savedInstanceState);
    }

    public void invokeZeroParameterMethod(String methodName) {
        // Serves lifecycle calls that take no arguments, such as onStart, onPause or
        // onBackPressed.
        invoke(methodName, new Class<?>[0]);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        invoke("onActivityResult", new Class<?>[] {int.class, int.class, Intent.class}, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        invoke("onNewIntent", new Class<?>[] {Intent.class}, intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        invoke("onSaveInstanceState", new Class<?>[] {Bundle.class}, outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        invoke("onRestoreInstanceState", new Class<?>[] {Bundle.class}, savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        invoke("onConfigurationChanged", new Class<?>[] {Configuration.class}, newConfig);
    }

    /** Calls the public method on each proxy that has it; a proxy without it is passed over. */
    private void invoke(String methodName, Class<?>[] parameterTypes, Object... args) {
        for (Object proxy : proxies) {
            Method method;
            try {
                // getMethod matches only public methods, inherited ones included, with exactly
                // these parameter types; a method taking Object instead of Bundle would not be
                // found.
                method = proxy.getClass().getMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                // Method.invoke wraps an exception thrown inside the proxy; catching it here logs
                // it and moves on, so one bad proxy never stops the others or the activity.
                method.invoke(proxy, args);
            } catch (Exception e) {
                Log.e(TAG, "Failed to call " + methodName + " on " + proxy.getClass().getName(), e);
            }
        }
    }
}
