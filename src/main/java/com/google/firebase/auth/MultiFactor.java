package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * A {@code MultiFactor} manages the second factors of a user.
 */
public abstract class MultiFactor {

  /**
   * Returns the list of enrolled second factors.
   */
  @NonNull
  public abstract List<MultiFactorInfo> getEnrolledFactors();

  /**
   * Returns a session for starting a second factor enrollment.
   */
  @NonNull
  public abstract Task<MultiFactorSession> getSession();

  /**
   * Enrolls a second factor.
   *
   * @param multiFactorAssertion the second factor assertion
   * @param displayName Optional display name for the second factor
   */
  @NonNull
  public abstract Task<Void> enroll(
      @NonNull MultiFactorAssertion multiFactorAssertion, @Nullable String displayName);

  /**
   * Unenrolls the given second factor from the account.
   */
  @NonNull
  public abstract Task<Void> unenroll(@NonNull MultiFactorInfo multiFactorInfo);

  /**
   * Unenrolls the second factor with the given uid.
   */
  @NonNull
  public abstract Task<Void> unenrollByUid(@NonNull String uid);
}
