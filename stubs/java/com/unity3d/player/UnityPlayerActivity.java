// Stand-in for the Unity engine's activity (the engine is not rebuilt here): it shows the player view.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
