/*
 * Wraps one non-empty Facebook access token as an AuthCredential that can be copied, turned into a
 * zzgc request object with an optional tenant id, and written to a Parcel. The parcel field id in
 * writeToParcel matches the id on the field and on the constructor parameter, so changing one
 * means changing all three.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth.zzgc;

@SafeParcelable.Class(creator = "FacebookAuthCredentialCreator")
public class FacebookAuthCredential extends AuthCredential {
  public static final Parcelable.Creator<FacebookAuthCredential> CREATOR = new zzg();
  @Field(id = 1, getter = "getAccessToken")
  private final String accessToken;

  @Constructor
  FacebookAuthCredential(
      @Param(id = 1) @NonNull String accessToken) {
    // A null or empty token fails here, so every instance, copies from F3 included, holds a
    // non-empty token.
    this.accessToken = Preconditions.checkNotEmpty(accessToken);
  }

  public static zzgc G3(@NonNull FacebookAuthCredential credential,
      @Nullable String tenantId) {
    Preconditions.checkNotNull(credential);
    // The token fills the second slot, the sign-in method from r3 ("facebook.com") the third and
    // tenantId the seventh; all other slots stay null.
    return new zzgc(null, credential.accessToken, credential.r3(), null, null, null,
        tenantId, null, null);
  }

  @Override
  public final AuthCredential F3() {
    return new FacebookAuthCredential(accessToken);
  }

  @NonNull
  @Override
  public String E3() {
    return FacebookAuthProvider.a;
  }

  @NonNull
  @Override
  public String r3() {
    return FacebookAuthProvider.b;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // All field writes must sit between this header start and finishObjectHeader.
    int valuesBegin = SafeParcelWriter.beginObjectHeader(dest);

    String accessToken = this.accessToken;
    SafeParcelWriter.writeString(dest, 1, accessToken, false);

    SafeParcelWriter.finishObjectHeader(dest, valuesBegin);
  }
}
