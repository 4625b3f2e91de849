// Stand-in for the Unity engine's player view (the engine is not rebuilt here): it only keeps the
// current activity and logs the messages that the plug-ins send to the game's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /** Logs under tag "Unity" as gameObject.method(message): the scripts' side of the message. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
