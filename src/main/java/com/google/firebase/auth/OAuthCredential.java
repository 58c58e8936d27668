package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The id token and access token are declared non-null; only the secret may be absent.
 */
public abstract class OAuthCredential extends AuthCredential {

  /** Get the idToken of the AuthCredential. */
  @NonNull
  public abstract String getIdToken();

  /** Get the accessToken of the AuthCredential. */
  @NonNull
  public abstract String getAccessToken();

  /**
   * Get the secret of the AuthCredential, if available.
   */
  @Nullable
  public abstract String getSecret();
}
