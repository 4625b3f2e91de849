/*
 * Wraps one Firebase Realtime Database reference and relays child events on a single node. Events
 * go either to a Java callback object or, through UnitySendMessage, to a named Unity GameObject.
 * Both constructors read MainActivity.firebaseApp, so MainActivity.Initialize must run before
 * either one. The two attach methods share childEventListener and eventNodePath, so only one
 * subscription is tracked at a time: attaching first removes the tracked listener and then
 * replaces both fields. Push, Insert and Remove all write relative to the same root reference.
 */
package com.am.firebase;

import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.player.UnityPlayer;

public class MyRealtimeDatabase {
    private static final String TAG = "Firebase";
    private FirebaseDatabase database;
    private DatabaseReference mFirebaseDatabaseReference;
    /**
     * The single listener currently tracked. It is shared by AddChildEventListener and
     * AttachToEvents, so either method removes the listener the other one added.
     */
    private ChildEventListener childEventListener;
    private MainActivity.ChildEventListener scriptListener;
    /**
     * The node the tracked listener was added on. The remove methods use it to find the child
     * reference again.
     */
    private String eventNodePath;
    /**
     * The Unity GameObject that AttachToEvents sends its messages to.
     */
    private String listenerGameObjectName;


    /**
     * Roots all relative paths at the location given by databaseUrl, which has to point into this
     * app's database.
     */
    public MyRealtimeDatabase(String GameObjectName, String databaseUrl) {
        listenerGameObjectName = GameObjectName;

        database = FirebaseDatabase.getInstance(MainActivity.firebaseApp);
        mFirebaseDatabaseReference = database.getReferenceFromUrl(databaseUrl);

    }

    /**
     * Roots all relative paths at the top of the database.
     */
    public MyRealtimeDatabase(String GameObjectName) {
        listenerGameObjectName = GameObjectName;

        database = FirebaseDatabase.getInstance(MainActivity.firebaseApp);
        mFirebaseDatabaseReference = database.getReference();
    }

    /**
     * Callback form: after a debug log, each event is passed on with its DataSnapshot and
     * previous-child key unchanged.
     */
    public void AddChildEventListener(String node, MainActivity.ChildEventListener listner) {
        // This must happen before the fields are overwritten, because removal uses the old
        // listener and the old node path.
        RemoveChildEventListener();
        scriptListener = listner;
        eventNodePath = node;

        childEventListener =  new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String s) {
                Log.d(TAG, "onChildAdded " + snapshot.toString());
                scriptListener.onChildAdded(snapshot, s);
            }
            @Override
            public void onChildChanged(DataSnapshot snapshot, String s) {
                Log.d(TAG, "onChildChanged: " + s + " added val: " + snapshot.getValue() + " added key: " + snapshot.getKey());
                scriptListener.onChildChanged(snapshot, s);
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                Log.d(TAG, "onChildRemoved: " + snapshot.getValue().toString());
                scriptListener.onChildRemoved(snapshot);
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String s) {
                Log.d(TAG, "onChildMoved: " + s);
                scriptListener.onChildMoved(snapshot, s);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, "onCancelled: " + databaseError);
                scriptListener.onCancelled(databaseError);
            }
        };
        // node is relative to the root reference. For example, "games/42" with the root at the top
        // of the database listens on /games/42.
        mFirebaseDatabaseReference.child(node).addChildEventListener(childEventListener);
    }

    /**
     * Does nothing if no listener was ever added or if the stored path is empty. The fields are
     * left as they are after removal.
     */
    public void RemoveChildEventListener(){
        if(childEventListener != null && !eventNodePath.isEmpty()) {
            mFirebaseDatabaseReference.child(eventNodePath).removeEventListener(childEventListener);
        }
    }

    /**
     * Unity form: each event is sent to the stored GameObject as a method named after the
     * callback, with a string as its argument. onChildMoved sends the whole snapshot's toString,
     * while the other callbacks send only the value's toString.
     */
    public void AttachToEvents(String node){
        // detach from the previous node before switching to the new one
        DetachFromEvents();
        eventNodePath = node;
        childEventListener =  new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String s) {
                Log.d(TAG, "onChildAdded " + snapshot.toString());
                UnityPlayer.UnitySendMessage(listenerGameObjectName, "onChildAdded", snapshot.getValue().toString());
            }
            @Override
            public void onChildChanged(DataSnapshot snapshot, String s) {
                Log.d(TAG, "onChildChanged: " + s + " added val: " + snapshot.getValue() + " added key: " + snapshot.getKey());
                UnityPlayer.UnitySendMessage(listenerGameObjectName, "onChildChanged", snapshot.getValue().toString());

            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                Log.d(TAG, "onChildRemoved: " + snapshot.getValue().toString());
                UnityPlayer.UnitySendMessage(listenerGameObjectName, "onChildRemoved", snapshot.getValue().toString());
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String s) {
                Log.d(TAG, "onChildMoved: " + s);

                UnityPlayer.UnitySendMessage(listenerGameObjectName, "onChildMoved", snapshot.toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, "onCancelled: " + databaseError);
                UnityPlayer.UnitySendMessage(listenerGameObjectName, "onCancelled", databaseError.toString());
            }
        };
        Log.d(TAG, "dodaje listnera " + node);
        mFirebaseDatabaseReference.child(node).addChildEventListener(childEventListener);
    }
    /**
     * Uses the same check as RemoveChildEventListener. Either method removes whichever listener
     * was attached last.
     */
    public void DetachFromEvents() {
        if(childEventListener != null && !eventNodePath.isEmpty()) {
            mFirebaseDatabaseReference.child(eventNodePath).removeEventListener(childEventListener);
        }
    }

    /**
     * push() generates a new unique key on the client. Only the key is returned, and nothing is
     * written at that location.
     */
    public String Push(String path){
        return mFirebaseDatabaseReference.child(path).push().getKey();
    }

    /**
     * Overwrites everything at path, children included, with val. The write's result is neither
     * awaited nor reported.
     */
    public void Insert (String path, Object  val){
        mFirebaseDatabaseReference.child(path).setValue(val);
    }

    public void Remove (String path){
        // Writing null deletes the node at path together with all of its children.
        mFirebaseDatabaseReference.child(path).setValue(null);

    }

}
