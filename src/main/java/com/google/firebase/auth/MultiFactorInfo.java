package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import javax.annotation.Nullable;

import org.json.JSONObject;

/**
 * Represents an enrolled second factor.
 */
public abstract class MultiFactorInfo extends AbstractSafeParcelable {

  /**
   * Key string exposed for callers; this class does not read it.
   */
  public static final String FACTOR_ID_KEY = "factorIdKey";

  /**
   * The user friendly name for this second factor.
   */
  @Nullable
  public abstract String getDisplayName();

  /** The time when the second factor was enrolled. */
  public abstract long getEnrollmentTimestamp();

  /** The unique user identifier of the enrolled second factor. */
  @NonNull
  public abstract String getUid();

  /** The type identifier of the second factor. */
  @NonNull
  public abstract String getFactorId();

  /**
   * May return null, so callers must handle a missing JSON form. getDisplayName uses javax
   * Nullable, unlike the androidx annotations.
   */
  @Nullable
  public abstract JSONObject toJson();
}
