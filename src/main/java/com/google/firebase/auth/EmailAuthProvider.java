package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Provider for creating {@link AuthCredential} objects for email credentials.
 */
public class EmailAuthProvider {
  /**
   * Private constructor, so instances cannot be created outside this class; use the static
   * factories.
   */
  private EmailAuthProvider() {}

  /**
   * Factory method to create a {@code AuthCredential} using an email and password.
   *
   * @param email The email address associated with the user account.
   * @param password The password associated with the user account.
   * @return AuthCredential
   */
  @NonNull
  public static AuthCredential a(
      @NonNull String email, @NonNull String password) {
    // A null or empty email or password is rejected here, before any credential is built.
    Preconditions.checkNotEmpty(email);
    Preconditions.checkNotEmpty(password);
    return new EmailAuthCredential(email, password);
  }

  /**
   * Factory method to create a {@code AuthCredential} using an email and link.
   *
   * @param email The email address associated with the user account.
   * @param emailLink The email link associated with the user account.
   * @return AuthCredential
   */
  @NonNull
  public static AuthCredential b(
      @NonNull String email, @NonNull String emailLink) {
    // The link is validated first, so a malformed link fails with an explicit message instead of
    // producing a credential.
    if (!EmailAuthCredential.H3(emailLink)) {
      throw new IllegalArgumentException(
          "Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
    }
    // Only the email and link are carried; the other slots stay null and the flag is false.
    return new EmailAuthCredential(email, null, emailLink, null, false);
  }

  /** Identifier for password authentication: "password". */
  public static final String a = "password";

  /** Identifier for password authentication: "password". */
  public static final String c = "password";

  /** Identifier for email link authentication: "emailLink". */
  public static final String b = "emailLink";
}
