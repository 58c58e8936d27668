package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Exception to be thrown when an operation fails because of conflicting user accounts. */
public final class FirebaseAuthUserCollisionException extends FirebaseAuthException {

  @Nullable private String email;
  @Nullable private AuthCredential credential;
  @Nullable private String phoneNumber;

  /**
   * Only the code and message are set here; email, credential and phone number start null and are
   * filled by the setters below.
   */
  public FirebaseAuthUserCollisionException(@NonNull String errorCode, @NonNull String detailMessage) {
    super(errorCode, detailMessage);
  }

  /**
   * Returns the associated email, if present.
   */
  @Nullable
  public final String b() {
    return this.email;
  }

  /** Returns the updated credentials, if applicable. */
  @Nullable
  public final AuthCredential c() {
    return this.credential;
  }

  /**
   * Sets the updated credentials
   */
  public final FirebaseAuthUserCollisionException d(AuthCredential credential) {
    // Each setter returns this, so calls can be chained on a new exception.
    this.credential = credential;
    return this;
  }

  /**
   * Sets the associated email
   */
  public final FirebaseAuthUserCollisionException e(String email) {
    this.email = email;
    return this;
  }

  /**
   * Sets the associated phone number
   */
  public final FirebaseAuthUserCollisionException f(String phoneNumber) {
    this.phoneNumber = phoneNumber;
    return this;
  }
}
