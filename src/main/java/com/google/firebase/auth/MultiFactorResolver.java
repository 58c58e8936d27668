package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * A {@code MultiFactorResolver} completes a sign-in that requires a second factor.
 */
public abstract class MultiFactorResolver extends AbstractSafeParcelable {

  /**
   * Returns the second factors that can be used to complete the sign-in.
   */
  @NonNull
  public abstract List<MultiFactorInfo> getHints();

  /**
   * Returns the multi factor session which ties the first factor sign-in flow with the second
   * factor sign-in flow.
   */
  @NonNull
  public abstract MultiFactorSession getSession();

  /**
   * Returns FirebaseAuth object associated with this resolver.
   */
  @NonNull
  public abstract FirebaseAuth getFirebaseAuth();

  /**
   * Continues the sign in flow with a second factor assertion.
   *
   * @param multiFactorAssertion the user's second factor assertion
   * @return a {@link Task} representing whether the sign-in operation succeeded.
   */
  @NonNull
  public abstract Task<AuthResult> resolveSignIn(@NonNull MultiFactorAssertion multiFactorAssertion);
}
