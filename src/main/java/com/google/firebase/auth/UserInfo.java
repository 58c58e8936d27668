package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A structure containing Firebase Auth User data. */
public interface UserInfo {
  @NonNull
  String a();

  @NonNull
  String d();

  /** The display name of the user, if any. */
  @Nullable
  String getDisplayName();

  /** The email address of the user, if any. */
  @Nullable
  String getEmail();

  /** The phone number of the user, if any. */
  @Nullable
  String getPhoneNumber();

  /** The photo URL of the user, if any. */
  @Nullable
  Uri getPhotoUrl();

  /**
   * Returns a primitive boolean, so it can never be null.
   */
  boolean d0();
}
