package com.google.firebase.auth;

import androidx.annotation.NonNull;

/**
 * A class abstracting the second factor assertion.
 */
public abstract class MultiFactorAssertion {

  /** Returns the factor Id which represents the second factor for this credential. */
  @NonNull
  public abstract String getFactorId();
}
