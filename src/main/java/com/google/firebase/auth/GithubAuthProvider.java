package com.google.firebase.auth;

import androidx.annotation.NonNull;

/**
 * Utility class to create credentials for the GitHub provider.
 */
public class GithubAuthProvider {

  /** The ID of the github.com IdP. */
  public static final String GITHUB_DOMAIN = "github.com";

  /**
   * Alias of GITHUB_DOMAIN, so both names always hold "github.com".
   */
  public static final String PROVIDER_ID = GITHUB_DOMAIN;

  /**
   * Private so the class is used only through its static factory.
   */
  private GithubAuthProvider() {}

  /** Creates a new {@link AuthCredential} from the given token. */
  @NonNull
  public static AuthCredential getCredential(@NonNull String token) {
    return new GithubAuthCredential(token);
  }
}
