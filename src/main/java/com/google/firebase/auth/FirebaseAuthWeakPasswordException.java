package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** User friendly exception for weak password failures. */
public final class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
  private final String reason;

  public FirebaseAuthWeakPasswordException(
      @NonNull String errorCode, @NonNull String detailMessage, @Nullable String reason) {
    super(errorCode, detailMessage);
    // The reason may be null and is stored as given; b() returns it unchanged.
    this.reason = reason;
  }

  /**
   * Returns a human-readable reason for the exception.
   */
  @Nullable
  public final String b() {
    return reason;
  }
}
