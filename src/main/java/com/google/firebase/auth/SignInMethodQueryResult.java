package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.List;

/** An interface which contains sign in method information. */
public interface SignInMethodQueryResult {

  /** {@link String} {@link List} of sign-in methods, or {@code null}. */
  @Nullable
  List<String> a();
}
