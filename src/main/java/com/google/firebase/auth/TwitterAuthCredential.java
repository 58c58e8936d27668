package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth.zzgc;

/**
 * Helper class to create Twitter credentials for use with Firebase Auth.
 *
 * <p>This class is not intended to be instantiated directly. Use {@link TwitterAuthProvider}.
 */
@SafeParcelable.Class(creator = "TwitterAuthCredentialCreator")
public class TwitterAuthCredential extends AuthCredential {

  public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new zzaa();

  /** Token associated with this credential. */
  @SafeParcelable.Field(id = 1, getter = "getToken")
  private String B;

  /** Secret associated with this credential. */
  @SafeParcelable.Field(id = 2, getter = "getSecret")
  private String C;

  @SafeParcelable.Constructor
  TwitterAuthCredential(
      @NonNull @SafeParcelable.Param(id = 1) String token,
      @NonNull @SafeParcelable.Param(id = 2) String secret) {
    // Both values must be non-empty; a failing token check throws before the secret is checked.
    this.B = Preconditions.checkNotEmpty(token);
    this.C = Preconditions.checkNotEmpty(secret);
  }

  @Override
  @NonNull
  public String E3() {
    // E3 and r3 both return TwitterAuthProvider.a, which holds the same "twitter.com" string as b.
    return TwitterAuthProvider.a;
  }

  @Override
  @NonNull
  public String r3() {
    return TwitterAuthProvider.a;
  }

  @Override
  public final AuthCredential F3() {
    // Returns a new instance with the same token and secret; B and C are assigned only in the
    // constructor.
    return new TwitterAuthCredential(B, C);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    // Ids 1 and 2 must match the @Field and @Param ids so the creator restores token and secret to
    // the right fields.
    SafeParcelWriter.writeString(parcel, 1, B, false);
    SafeParcelWriter.writeString(parcel, 2, C, false);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }

  /** Converts the given {@link TwitterAuthCredential} to its internal {@link zzgc} form. */
  public static zzgc G3(
      @NonNull TwitterAuthCredential credential, @Nullable String tenantId) {
    Preconditions.checkNotNull(credential);
    // Token is the second argument, secret the fifth and provider id the third; tenantId may be
    // null.
    return new zzgc(
        null,
        credential.B,
        credential.r3(),
        null,
        credential.C,
        null,
        tenantId,
        null,
        null);
  }
}
