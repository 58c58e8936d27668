package com.google.firebase.auth;

import androidx.annotation.NonNull;

/** Exposes the MultiFactorResolver helper. */
public class FirebaseAuthMultiFactorException extends FirebaseAuthException {
  private MultiFactorResolver resolver;

  public FirebaseAuthMultiFactorException(String errorCode, String detailMessage, MultiFactorResolver resolver) {
    super(errorCode, detailMessage);
    // The resolver is stored as given; pass a non-null one, since b() is declared non-null.
    this.resolver = resolver;
  }

  /**
   * Returns the {@link MultiFactorResolver}.
   *
   * @return MultiFactorResolver resolver
   */
  @NonNull
  public MultiFactorResolver b() {
    return this.resolver;
  }
}
