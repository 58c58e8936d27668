// Stand-in for firebase-auth's internal zzq (not served): sends the verification email once the user's token is fetched.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class zzq implements Continuation<GetTokenResult, Task<Void>> {
  private final FirebaseUser user;

  zzq(FirebaseUser user) {
    this.user = user;
  }

  @Override
  public Task<Void> then(Task<GetTokenResult> task) {
    return zzs.afterToken(task);
  }
}
