package com.google.firebase.auth;

import androidx.annotation.NonNull;

/**
 * Provider for creating {@link AuthCredential} objects for Facebook identities.
 */
public class FacebookAuthProvider {
  /**
   * Private constructor, so instances cannot be created outside this class.
   */
  private FacebookAuthProvider() {}

  /**
   * Creates an {@link AuthCredential} for a Facebook login.
   *
   * @param token the facebook access token.
   */
  @NonNull
  public static AuthCredential a(@NonNull String token) {
    // A null or empty token is rejected by the credential constructor, not here.
    return new FacebookAuthCredential(token);
  }

  /** Identifier for Facebook accounts: "facebook.com". */
  public static final String a = "facebook.com";

  /** Identifier for Facebook accounts: "facebook.com". */
  public static final String b = "facebook.com";
}
