// Stand-in for firebase-auth-interop's InternalAuthProvider (not served): the interface FirebaseAuth is registered under.
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
}
