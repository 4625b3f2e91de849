// Part of the in-memory stand-in for Firebase Realtime Database (no server here): nothing is ever
// cancelled, so no error is made.
package com.google.firebase.database;

public class DatabaseError {
}
