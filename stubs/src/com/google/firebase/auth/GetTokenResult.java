// Stand-in for firebase-auth's GetTokenResult (not served): the result type of FirebaseUser.getAccessToken.
package com.google.firebase.auth;

public class GetTokenResult {
}
