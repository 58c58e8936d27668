package com.google.firebase.auth;

import androidx.annotation.NonNull;

/** Holds an action code. */
public class ActionCodeInfo {
  /**
   * Set by subclasses; a() returns it as is, so it must be assigned before reading.
   */
  @NonNull protected String a;

  /** Returns the action code. */
  @NonNull
  public String a() {
    return a;
  }
}
