// Stand-in for firebase-auth's ActionCodeSettings (not served): the settings type FirebaseUser's email calls take.
package com.google.firebase.auth;

public class ActionCodeSettings {
}
