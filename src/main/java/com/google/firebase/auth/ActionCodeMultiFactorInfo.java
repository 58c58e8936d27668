package com.google.firebase.auth;

import androidx.annotation.NonNull;

/** Action code info that carries multi-factor info. */
public abstract class ActionCodeMultiFactorInfo extends ActionCodeInfo {
  /** Returns the multi-factor info for the operation. */
  @NonNull
  public abstract MultiFactorInfo b();
}
