package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

/** The phone multi-factor generator for use with Firebase Auth. */
public class PhoneMultiFactorGenerator {

  /** Factor id for the second factor identifying the phone number factor. */
  public static final String a = "phone";

  @NonNull
  public static PhoneMultiFactorAssertion a(@NonNull PhoneAuthCredential credential) {
    // Rejects null before the assertion is built; the constructor checks it again.
    Preconditions.checkNotNull(credential);
    return new PhoneMultiFactorAssertion(credential);
  }
}
