/*
 * Extends Unity's player activity so that lifecycle, intent, result, configuration and saved-state
 * callbacks also reach an ActivityProxyObjectHelper built in onCreate. Most methods call super
 * first and then the helper. onSaveInstanceState is the exception: the helper writes into the
 * bundle before super saves it. Focus and key events go only to the base class.
 */
package com.ixsafen;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerActivity;

public class UnityPlayerActivity_2 extends UnityPlayerActivity {
    /**
     * Created in onCreate. Every forwarding method below dereferences it.
     */
    private ActivityProxyObjectHelper _proxyHelper;


    protected
    void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // If building or starting the helper throws, the exception is logged and swallowed, so
        // onCreate still completes.
        try {
            _proxyHelper = new ActivityProxyObjectHelper(this);
            _proxyHelper.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.i("Prime31", "Failed to create proxyHelper: " + e.getMessage());
        }

    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        _proxyHelper.onActivityResult(requestCode, resultCode, data);
    }

    protected void onNewIntent (Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return this one rather than the
        // intent that launched the activity.
        setIntent(intent);
        _proxyHelper.onNewIntent(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle methods that take no arguments are forwarded to the helper by name through one
        // generic call.
        _proxyHelper.invokeZeroParameterMethod("onStart");
    }


    @Override
    protected void onStop() {
        super.onStop();
        _proxyHelper.invokeZeroParameterMethod("onStop");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        _proxyHelper.invokeZeroParameterMethod("onDestroy");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        _proxyHelper.invokeZeroParameterMethod("onRestart");
    }

    @Override
    public void onPause () {
        super.onPause();
        _proxyHelper.invokeZeroParameterMethod("onPause");
    }

    @Override
    public void onResume () {
        super.onResume();
        _proxyHelper.invokeZeroParameterMethod("onResume");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        _proxyHelper.invokeZeroParameterMethod("onBackPressed");
    }

    /**
     * The helper runs before super here, unlike in the other callbacks, so its entries are already
     * in the bundle when super saves the state.
     */
    public void  onSaveInstanceState (Bundle outState) {
        _proxyHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        _proxyHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void
    onConfigurationChanged (Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        _proxyHelper.onConfigurationChanged(newConfig);
    }


    /**
     * This and the key overrides below only defer to the base class and forward nothing to the
     * helper.
     */
    public void onWindowFocusChanged (boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
}
