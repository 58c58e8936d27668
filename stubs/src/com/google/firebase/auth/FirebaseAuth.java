// Stand-in for firebase-auth's FirebaseAuth (not served): a sign-in service with no back-end, where no user is ever signed in.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.InternalAuthProvider;

public class FirebaseAuth implements InternalAuthProvider {

  private final FirebaseApp app;
  private FirebaseUser currentUser;

  FirebaseAuth(FirebaseApp app) {
    this.app = app;
  }

  public static FirebaseAuth getInstance() {
    return getInstance(FirebaseApp.getInstance());
  }

  public static FirebaseAuth getInstance(FirebaseApp app) {
    return app.get(FirebaseAuth.class);
  }

  /**
   * Always null here, as nothing sets currentUser; the real FirebaseAuth returns the signed-in
   * user.
   */
  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public void signOut() {
    currentUser = null;
  }

  /**
   * Each user operation below fails at once with this error; the real FirebaseAuth sends them to
   * the sign-in back-end.
   */
  private <T> Task<T> noService() {
    return Tasks.forException(new FirebaseAuthException("ERROR_NO_SIGNED_IN_USER",
        "Firebase sign-in is not available in this build"));
  }

  // the user operations FirebaseUser hands over: none can run without the sign-in service
  Task<GetTokenResult> T(FirebaseUser user, boolean forceRefresh) { return noService(); }
  Task<AuthResult> l0(FirebaseUser user, AuthCredential credential) { return noService(); }
  Task<Void> N(FirebaseUser user, AuthCredential credential) { return noService(); }
  Task<AuthResult> h0(FirebaseUser user, AuthCredential credential) { return noService(); }
  Task<Void> M(FirebaseUser user) { return noService(); }
  Task<AuthResult> K(Activity activity, FederatedAuthProvider provider, FirebaseUser user) { return noService(); }
  Task<AuthResult> f0(Activity activity, FederatedAuthProvider provider, FirebaseUser user) { return noService(); }
  Task<AuthResult> S(FirebaseUser user, String provider) { return noService(); }
  Task<Void> i0(FirebaseUser user, String email) { return noService(); }
  Task<Void> m0(FirebaseUser user, String password) { return noService(); }
  Task<Void> P(FirebaseUser user, PhoneAuthCredential credential) { return noService(); }
  Task<Void> Q(FirebaseUser user, UserProfileChangeRequest request) { return noService(); }
  Task<Void> g0(FirebaseUser user) { return noService(); }
}
