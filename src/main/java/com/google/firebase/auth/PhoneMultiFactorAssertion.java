package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

/** A {@link MultiFactorAssertion} that uses a {@link PhoneAuthCredential} to enroll a phone factor. */
public class PhoneMultiFactorAssertion extends MultiFactorAssertion {

  private final PhoneAuthCredential a;

  public PhoneMultiFactorAssertion(PhoneAuthCredential credential) {
    // Fails fast on null, so b() never returns null.
    Preconditions.checkNotNull(credential);
    this.a = credential;
  }

  public final PhoneAuthCredential b() {
    return a;
  }

  @NonNull
  @Override
  public String getFactorId() {
    // Reads the generator's "phone" constant, so both classes always report the same factor id.
    return PhoneMultiFactorGenerator.a;
  }
}
