package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Provides Google credentials; PROVIDER_ID and GOOGLE_DOMAIN hold the same value.
 */
public class GoogleAuthProvider {

  public static final String PROVIDER_ID = "google.com";

  public static final String GOOGLE_DOMAIN = "google.com";

  private GoogleAuthProvider() {}

  /**
   * Creates a new {@link AuthCredential} given either an id token or an access token.
   */
  @NonNull
  public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
    // Either token may be null here; this method does no validation of its own.
    return new GoogleAuthCredential(idToken, accessToken);
  }
}
