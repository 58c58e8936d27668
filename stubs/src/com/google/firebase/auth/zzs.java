// Stand-in for firebase-auth's internal zzs (not served): sends the verification email with settings once the token is fetched.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class zzs implements Continuation<GetTokenResult, Task<Void>> {
  private final FirebaseUser user;
  private final ActionCodeSettings settings;

  zzs(FirebaseUser user, ActionCodeSettings settings) {
    this.user = user;
    this.settings = settings;
  }

  @Override
  public Task<Void> then(Task<GetTokenResult> task) {
    return afterToken(task);
  }

  /** Without a token the email can't be sent: the token's failure is passed on; there is no mail service to send with. */
  static Task<Void> afterToken(Task<GetTokenResult> task) {
    Exception e = task.getException();
    return Tasks.forException(e != null ? e
        : new FirebaseAuthException("ERROR_INTERNAL_ERROR", "No email service in this build"));
  }
}
