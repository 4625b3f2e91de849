/*
 * Tests the Firebase plug-in's sign-in and Realtime Database wrappers under Robolectric. Before
 * each test, the game activity is launched and the shared MainActivity instance is initialized.
 * Database events are observed in two ways: through a Recorder registered from code, and through
 * the messages logged under the Unity tag once a path is attached to events.
 */
package com.am.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.ixsafen.UnityPlayerActivity_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    /** A script's listener: it records each event with the child's key and value. */
    static class Recorder implements MainActivity.ChildEventListener {
        /**
         * One string per event, so a whole sequence, order included, is checked with a single
         * assertEquals.
         */
        final List<String> events = new ArrayList<>();
        /**
         * previous is the key of the sibling before this child, null for the first one; b inserted
         * after a records "added b=2 after a".
         */
        public void onChildAdded(DataSnapshot s, String previous) { events.add("added " + s.getKey() + "=" + s.getValue() + " after " + previous); }
        public void onChildChanged(DataSnapshot s, String previous) { events.add("changed " + s.getKey() + "=" + s.getValue() + " after " + previous); }
        public void onChildRemoved(DataSnapshot s) { events.add("removed " + s.getKey() + "=" + s.getValue()); }
        /**
         * Only the key is kept for a move.
         */
        public void onChildMoved(DataSnapshot s, String previous) { events.add("moved " + s.getKey()); }
        public void onCancelled(DatabaseError error) { events.add("cancelled"); }
    }

    @Before
    public void launch() {
        Robolectric.buildActivity(UnityPlayerActivity_2.class).setup();
        // Runs after the activity exists, so every test starts from an initialized shared
        // instance.
        MainActivity.Instance().Initialize(false);
    }

    @Test
    public void signInCallsBothListenersAndSignOutEndsIt() {
        MainActivity firebase = MainActivity.Instance();
        List<Boolean> signedIn = new ArrayList<>();
        int[] completions = {0};
        // Takes an auth-state listener and a completion callback; the main looper is idled next so
        // that both have run before the asserts.
        firebase.SignIn(auth -> signedIn.add(auth.getCurrentUser() != null), () -> completions[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        // The completion callback must fire exactly once per SignIn.
        assertEquals(1, completions[0]);
        assertTrue(signedIn.contains(true) && firebase.IsSignedIn());
        firebase.SignOut();
        assertFalse(firebase.IsSignedIn());
    }

    @Test
    public void notSignedInBeforeSignInAndANewSignInReplacesTheAuthListener() {
        // A fresh instance, not the shared one, so no sign-in from launch affects it.
        MainActivity firebase = new MainActivity();
        assertFalse(firebase.IsSignedIn());
        List<String> told = new ArrayList<>();
        firebase.SignIn(auth -> told.add("first"), () -> {});
        firebase.SignIn(auth -> told.add("second"), () -> {});
        // Drops whatever was reported during sign-in; only SignOut's reports remain, and only
        // "second" appears, showing the second SignIn replaced the first listener.
        told.clear();
        firebase.SignOut();
        assertEquals(Arrays.asList("second"), told);
    }

    @Test
    public void pushGivesNewKeysAndInsertAndRemoveWriteAtThePath() {
        MyRealtimeDatabase database = new MyRealtimeDatabase("Scores");
        String key = database.Push("scores");
        assertNotEquals(key, database.Push("scores"));
        database.Insert("scores/" + key, 42);
        Recorder scores = new Recorder();
        // Added after the insert, the listener still gets an added event for the child already
        // there, before the removal event.
        database.AddChildEventListener("scores", scores);
        database.Remove("scores/" + key);
        assertEquals(Arrays.asList("added " + key + "=42 after null", "removed " + key + "=42"), scores.events);

        // A database given a URL with a path writes beneath that path, so the node lands at
        // games/1/urlNode, not at the root urlNode.
        new MyRealtimeDatabase("Scores", "https://tvp.example.com/games/1").Insert("urlNode/x", "v");
        Recorder underUrl = new Recorder(), atRoot = new Recorder();
        database.AddChildEventListener("games/1/urlNode", underUrl);
        database.AddChildEventListener("urlNode", atRoot);
        assertEquals(Arrays.asList("added x=v after null"), underUrl.events);
        assertEquals(0, atRoot.events.size());
    }

    @Test
    public void attachedEventsReachTheGameObjectUntilDetachedOrMoved() {
        MyRealtimeDatabase database = new MyRealtimeDatabase("Board");
        // From here, each child event under unity is logged under the Unity tag as
        // Board.<event>(<value>), Board being the name passed to the constructor.
        database.AttachToEvents("unity");
        database.Insert("unity/a", 1);
        database.Insert("unity/b", "two");
        // Overwriting an existing key is reported as onChildChanged, not as a second add.
        database.Insert("unity/a", 3);
        database.Remove("unity/b");
        // Attaching again moves the events: later writes under unity are not reported, while
        // writes under other are.
        database.AttachToEvents("other");
        database.Insert("unity/c", 4);
        database.Insert("other/e", 5);
        database.DetachFromEvents();
        // Written after DetachFromEvents, so it is not reported.
        database.Insert("other/f", 6);
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) messages.add(item.msg);
        assertEquals(Arrays.asList("Board.onChildAdded(1)", "Board.onChildAdded(two)", "Board.onChildChanged(3)",
                "Board.onChildRemoved(two)", "Board.onChildAdded(5)"), messages);
    }

    @Test
    public void scriptListenerGetsEachEventWithThePreviousKeyUntilRemoved() {
        MyRealtimeDatabase database = new MyRealtimeDatabase("Board");
        Recorder script = new Recorder();
        database.AddChildEventListener("script", script);
        database.Insert("script/a", 1);
        database.Insert("script/b", 2);
        database.Insert("script/b", 3);
        database.Remove("script/a");
        // Stops the script listener; the later write to c is not recorded.
        database.RemoveChildEventListener();
        database.Insert("script/c", 4);
        // The previous key of b stays a when b changes, and a removal carries the removed value.
        assertEquals(Arrays.asList("added a=1 after null", "added b=2 after a", "changed b=3 after a", "removed a=1"),
                script.events);
        // A new listener takes the place of the one before: the old node tells it nothing.
        database.AddChildEventListener("script", script);
        Recorder other = new Recorder();
        database.AddChildEventListener("elsewhere", other);
        database.Insert("script/d", 5);
        // Only other is checked: a write under script does not reach a listener on elsewhere.
        assertEquals(0, other.events.size());
    }
}
