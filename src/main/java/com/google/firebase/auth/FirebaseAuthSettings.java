package com.google.firebase.auth;

import androidx.annotation.Nullable;

/** Settings for a FirebaseAuth instance. */
public abstract class FirebaseAuthSettings {

  /**
   * Sets a phone number and SMS code for testing.
   *
   * @param phoneNumber Phone number for testing.
   * @param smsCode Test SMS code to use for the phone number.
   */
  public abstract void a(@Nullable String phoneNumber, @Nullable String smsCode);
}
