package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * An abstract class that represents user credentials, used as an argument for various Firebase
 * Auth Sign In functions.
 */
public abstract class AuthCredential extends AbstractSafeParcelable {
  /**
   * Package-private constructor, so only classes in this package can extend AuthCredential.
   */
  AuthCredential() {}

  /**
   * Returns a copy of this {@code AuthCredential}.
   */
  public abstract AuthCredential F3();

  /** Returns an identifier of this credential's provider. */
  public @NonNull abstract String E3();

  /** Returns an identifier of this credential's sign in method. */
  public @NonNull abstract String r3();
}
