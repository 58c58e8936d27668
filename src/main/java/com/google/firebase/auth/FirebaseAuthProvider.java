package com.google.firebase.auth;

/**
 * Holds the Firebase provider id.
 */
public interface FirebaseAuthProvider {
  /** Provider ID: "firebase". */
  String a = "firebase";
}
