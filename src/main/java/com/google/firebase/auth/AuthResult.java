package com.google.firebase.auth;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * The authentication result interface associated with a {@code FirebaseUser}.
 */
public interface AuthResult extends SafeParcelable {

  /**
   * Returns the {@link AdditionalUserInfo} for this result or null if not applicable.
   *
   * @return {@link AdditionalUserInfo} for this result or null if not applicable.
   */
  @Nullable
  AdditionalUserInfo K1();

  /**
   * Returns the signed in user associated with this response.
   *
   * @see FirebaseUser
   * @return the signed in user associated with this response.
   */
  @Nullable
  FirebaseUser N2();

  /**
   * All three getters are nullable, so check each one separately before use.
   */
  @Nullable
  AuthCredential getCredential();
}
