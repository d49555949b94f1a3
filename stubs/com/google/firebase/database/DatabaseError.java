/* Stand-in for the Firebase Realtime Database's DatabaseError (not served here); the in-memory database never cancels. */
package com.google.firebase.database;

public class DatabaseError {
}
