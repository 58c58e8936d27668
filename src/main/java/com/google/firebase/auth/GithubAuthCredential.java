/*
 * Holds one non-empty token for the github.com provider, writes it to a Parcel as field 1, and can
 * either copy itself or pack the token, the provider id and a caller-supplied response string into
 * a zzgc.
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

@SafeParcelable.Class(creator = "GithubAuthCredentialCreator")
public class GithubAuthCredential extends AuthCredential {

  public static final Parcelable.Creator<GithubAuthCredential> CREATOR = new zzt();

  @SafeParcelable.Field(id = 1, getter = "getToken")
  private String token;

  @Override
  @NonNull
  public String E3() {
    return "github.com";
  }

  @Override
  @NonNull
  public String r3() {
    return "github.com";
  }

  @SafeParcelable.Constructor
  GithubAuthCredential(@NonNull @SafeParcelable.Param(id = 1) String token) {
    // A null or empty token fails here, so every instance built through this constructor holds a
    // token.
    this.token = Preconditions.checkNotEmpty(token);
  }

  public static zzgc toOAuthResponse(
      @NonNull GithubAuthCredential credential, @Nullable String authResponse) {
    Preconditions.checkNotNull(credential);
    // Only the token, the r3 value and authResponse are filled in; every other slot is passed as
    // null.
    return new zzgc(
        null,
        credential.token,
        credential.r3(),
        null,
        null,
        null,
        authResponse,
        null,
        null);
  }

  @Override
  public final AuthCredential F3() {
    // The copy goes back through the constructor, so the non-empty token check runs again.
    return new GithubAuthCredential(token);
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, token, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
