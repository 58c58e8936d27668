package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseException;

/**
 * Exception type for FirebaseAuth errors.
 */
public class FirebaseAuthException extends FirebaseException {
  private final String errorCode;

  public FirebaseAuthException(
      @NonNull String errorCode, @NonNull String detailMessage) {
    super(detailMessage);
    // A null or empty code is rejected, so a() never returns an empty string.
    this.errorCode = Preconditions.checkNotEmpty(errorCode);
  }

  /**
   * Returns the error code, which identifies the particular type of error encountered.
   */
  @NonNull
  public String a() {
    return errorCode;
  }
}
