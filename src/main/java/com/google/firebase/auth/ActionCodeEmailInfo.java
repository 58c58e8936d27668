package com.google.firebase.auth;

import androidx.annotation.NonNull;

/** Action code info that carries an email. */
public abstract class ActionCodeEmailInfo extends ActionCodeInfo {
  /** Returns the email for the operation. */
  @NonNull
  public abstract String b();

  /**
   * Returns the same action code as ActionCodeInfo; nothing is added here.
   */
  @Override
  @NonNull
  public String a() {
    return super.a();
  }
}
