package com.google.firebase.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** Request for modifying a Firebase Auth user's profile information. */
@SafeParcelable.Class(creator = "UserProfileChangeRequestCreator")
@SafeParcelable.Reserved(1)
public class UserProfileChangeRequest extends AbstractSafeParcelable {

  /**
   * Id 1 is reserved by the class annotation, so no new field may use it; the parcel fields start
   * at 2.
   */
  public static final Parcelable.Creator<UserProfileChangeRequest> CREATOR = new zzab();

  @SafeParcelable.Field(id = 2, getter = "getDisplayName")
  private String B;

  /**
   * F is not written to the parcel; the constructor rebuilds it from C, so it survives a round
   * trip only through C.
   */
  private Uri F;

  @SafeParcelable.Field(id = 3, getter = "getPhotoUrl")
  private String C;

  @SafeParcelable.Field(id = 4, getter = "shouldRemoveDisplayName")
  private boolean D;

  @SafeParcelable.Field(id = 5, getter = "shouldRemovePhotoUri")
  private boolean E;

  @SafeParcelable.Constructor
  UserProfileChangeRequest(
      @SafeParcelable.Param(id = 2) String displayName,
      @SafeParcelable.Param(id = 3) String photoUri,
      @SafeParcelable.Param(id = 4) boolean removeDisplayName,
      @SafeParcelable.Param(id = 5) boolean removePhotoUri) {
    this.B = displayName;
    this.C = photoUri;
    this.D = removeDisplayName;
    this.E = removePhotoUri;
    // A null or empty string leaves F null, so no empty Uri is ever parsed.
    F = TextUtils.isEmpty(photoUri) ? null : Uri.parse(photoUri);
  }

  /** Gets the new display name. May be {@code null}. */
  @Nullable
  public String getDisplayName() {
    return B;
  }

  /** Returns the new photo URI, or {@code null} if none was set. */
  @Nullable
  public Uri r3() {
    return F;
  }

  /** Returns {@code true} if the display name should be removed from the user's profile. */
  public final boolean zzb() {
    return D;
  }

  /** Returns {@code true} if the profile photo should be removed from the user's profile. */
  public final boolean E3() {
    return E;
  }

  /** Gets a {@link String} representation of the Uri set in Builder. */
  public final String zza() {
    return C;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 2, getDisplayName(), false);
    // With false, null strings are skipped when writing, while both booleans are always written.
    SafeParcelWriter.writeString(dest, 3, C, false);
    SafeParcelWriter.writeBoolean(dest, 4, D);
    SafeParcelWriter.writeBoolean(dest, 5, E);
    SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
  }

  /** Builder for constructing a {@link UserProfileChangeRequest}. */
  public static class Builder {

    private String a;
    private Uri b;
    private boolean c;
    private boolean d;

    /**
     * Gets the set display name to be used by {@link #a()}.
     *
     * @see #d(String)
     */
    @Nullable
    @KeepForSdk
    public String b() {
      return a;
    }

    /**
     * Gets the set photo URI to be used by {@link #a()}.
     *
     * @see #e(Uri)
     */
    @Nullable
    @KeepForSdk
    public Uri c() {
      return b;
    }

    /**
     * Sets a new display name for the user.
     *
     * @param displayName the new display name to set on the user. If {@code null}, the display
     *     name is marked for removal.
     * @return the current {@link Builder} instance
     */
    @NonNull
    public Builder d(@Nullable String displayName) {
      if (displayName == null) {
        // Null only sets the removal flag and keeps any earlier name, so d("x") then d(null)
        // yields name "x" with removal true. A later non-null call does not clear the flag.
        c = true;
      } else {
        this.a = displayName;
      }
      return this;
    }

    /**
     * Sets a new photo URL for the user.
     *
     * @param photoUri the new photo URI to set on the user. If {@code null}, the photo URI is
     *     marked for removal.
     * @return the current {@link Builder} instance
     */
    @NonNull
    public Builder e(@Nullable Uri photoUri) {
      if (photoUri == null) {
        // Same rule as d: an earlier URI is kept alongside the removal flag, and a later non-null
        // URI does not clear the flag.
        d = true;
      } else {
        this.b = photoUri;
      }
      return this;
    }

    /** Builds a {@link UserProfileChangeRequest}. */
    @NonNull
    public UserProfileChangeRequest a() {
      // The Uri is passed as a string because only C is parcelled; the constructor parses it back
      // into F.
      return new UserProfileChangeRequest(
          a, b == null ? null : b.toString(), c, d);
    }
  }
}
