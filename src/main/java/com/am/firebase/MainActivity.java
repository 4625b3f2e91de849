/*
 * Holds one shared Firebase context for Unity code. Initialize stores the default FirebaseApp in a
 * static field. SignIn and MyRealtimeDatabase both read that field, so Initialize has to run
 * first. SignIn swaps in a new auth-state listener and starts an anonymous sign-in, then calls the
 * completion listener when the task ends. IsSignedIn and SignOut act on the same FirebaseAuth,
 * which SignIn creates the first time it runs.
 */
package com.am.firebase;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.unity3d.player.UnityPlayer;

public class MainActivity{

    /**
     * SignIn runs this callback, with no arguments, once the anonymous sign-in task finishes,
     * whether or not the sign-in succeeded.
     */
    public static interface CompletionListener {
         void onComplete();
    }
    /**
     * MyRealtimeDatabase.AddChildEventListener forwards each Firebase child event to this
     * callback, passing the arguments on unchanged.
     */
    public static interface ChildEventListener {
        void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey);
        void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey);
        void onChildRemoved(DataSnapshot dataSnapshot);
        void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey);
        void onCancelled(DatabaseError error);
    }

    private static final String TAG = "Firebase";
    public static boolean debug = false;
	/**
	 * Initialize sets this, and it is read when FirebaseAuth and FirebaseDatabase are created. It
	 * stays null until Initialize has run.
	 */
	public static FirebaseApp firebaseApp;

    private boolean isInitialized = false;
    private CompletionListener mCListner;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private MyRealtimeDatabase myRealtimeDatabase;

    private static MainActivity _instance = null;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MainActivity Instance(){
        if(_instance == null)
            _instance = new MainActivity();
        return _instance;
    }


    /**
     * Only the first call takes effect, so later calls cannot change the debug flag.
     */
    public  void Initialize(boolean debug) {
        if (!isInitialized) {

            isInitialized = true;
            MainActivity.debug = debug;
            if (debug) Log.w(TAG, "OnCreate Firebase Activity");

            // getInstance() returns the default app and throws if that app has not been
            // initialized yet.
            firebaseApp = FirebaseApp.getInstance();
        }
    }

    public void SignIn(FirebaseAuth.AuthStateListener AuthListener, CompletionListener clistner){
        if(mAuth == null) {
            mAuth = FirebaseAuth.getInstance(firebaseApp);
        }
        // Removes the listener from the previous call, so only the newest auth-state listener
        // stays registered.
        if(mAuthListener != null)
            mAuth.removeAuthStateListener(mAuthListener);
        mAuthListener = AuthListener;
        mCListner = clistner;
        mAuth.addAuthStateListener(mAuthListener);
        mAuth.signInAnonymously()
                .addOnCompleteListener(UnityPlayer.currentActivity, new OnCompleteListener<AuthResult>()  {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d(TAG, "signInAnonymously:onComplete:" + task.isSuccessful());
                        // This runs before the result is checked, so clistner is called on both
                        // success and failure.
                        mCListner.onComplete();
                        if (!task.isSuccessful()) {
                            Log.d(TAG, "signInAnonymously", task.getException());
                        }
                        else{
                            Log.d(TAG, "signInAnonymously error");
                        }
                    }
                });
    }
    /**
     * Returns false until SignIn has run, because mAuth is only created there.
     */
    public boolean IsSignedIn(){
        return mAuth != null &&  mAuth.getCurrentUser() != null;
    }
    public void SignOut(){
        if(mAuth != null) {
            mAuth.signOut();
        }
    }

}
