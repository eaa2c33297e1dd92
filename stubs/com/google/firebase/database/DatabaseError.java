// Stand-in for the Firebase Realtime Database's error type. The in-process tree never cancels a
// listener, so nothing creates one.
package com.google.firebase.database;

public class DatabaseError {
}
