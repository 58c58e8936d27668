package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Provides metadata associated with a {@link FirebaseUser} like the date the user was created or
 * when they last logged in.
 */
public interface FirebaseUserMetadata extends SafeParcelable {

  /** @return the creation timestamp. */
  long getCreationTimestamp();

  /** @return the last sign-in timestamp. */
  long getLastSignInTimestamp();
}
