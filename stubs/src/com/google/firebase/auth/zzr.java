// Stand-in for firebase-auth's internal zzr (not served): asks to verify a new email once the user's token is fetched.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class zzr implements Continuation<GetTokenResult, Task<Void>> {
  private final FirebaseUser user;
  private final String newEmail;
  private final ActionCodeSettings settings;

  zzr(FirebaseUser user, String newEmail, ActionCodeSettings settings) {
    this.user = user;
    this.newEmail = newEmail;
    this.settings = settings;
  }

  @Override
  public Task<Void> then(Task<GetTokenResult> task) {
    return zzs.afterToken(task);
  }
}
