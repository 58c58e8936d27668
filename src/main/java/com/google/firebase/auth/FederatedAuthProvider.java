package com.google.firebase.auth;

import android.app.Activity;

/**
 * An abstract class for federated auth providers that work with an {@link Activity}.
 */
public abstract class FederatedAuthProvider {

  /**
   * All three take an Activity, and none returns a result directly.
   */
  public abstract void a(final Activity activity);

  public abstract void b(final Activity activity);

  public abstract void c(final Activity activity);
}
