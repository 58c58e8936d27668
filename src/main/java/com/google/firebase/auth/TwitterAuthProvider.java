package com.google.firebase.auth;

import androidx.annotation.NonNull;

/**
 * Twitter authentication provider implementation.
 *
 * <p>An {@link AuthCredential} for a Twitter account can be obtained through {@link
 * #a(String,String)}.
 */
public class TwitterAuthProvider {

  /** A String constant set to {@link TwitterAuthCredential#E3()}. */
  public static final String a = "twitter.com";

  /** A String constant set to {@link TwitterAuthCredential#r3()}. */
  public static final String b = "twitter.com";

  /**
   * Private, so the class is used only for its constants and static factory.
   */
  private TwitterAuthProvider() {}

  /**
   * Creates an {@link AuthCredential}, given the Twitter token and secret.
   *
   * @param token the Twitter token.
   * @param secret the Twitter secret.
   * @return a {@link TwitterAuthCredential}.
   */
  @NonNull
  public static AuthCredential a(
          @NonNull String token, @NonNull String secret) {
    // Throws if token or secret is null or empty, because the credential constructor checks both.
    return new TwitterAuthCredential(token, secret);
  }
}
