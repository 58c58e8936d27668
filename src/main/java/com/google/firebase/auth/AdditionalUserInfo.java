package com.google.firebase.auth;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Map;

/**
 * Additional information about a signed-in user.
 */
public interface AdditionalUserInfo extends SafeParcelable {

  @Nullable
  String c1();

  /**
   * Unlike the nullable getters around it, this returns a primitive and always yields a value.
   */
  boolean k3();

  @Nullable
  String d();

  /** Returns the additional data as a map, or null if not available. */
  @Nullable
  Map<String, Object> Y1();
}
