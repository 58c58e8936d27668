// Stand-in for firebase-auth's GoogleAuthCredential (not served): a Google ID token and/or access token.
package com.google.firebase.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class GoogleAuthCredential extends AuthCredential {
  private final String idToken;
  private final String accessToken;

  GoogleAuthCredential(String idToken, String accessToken) {
    if (idToken == null && accessToken == null) {
      throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
    }
    this.idToken = idToken;
    this.accessToken = accessToken;
  }

  @Override
  public AuthCredential F3() {
    return new GoogleAuthCredential(idToken, accessToken);
  }

  @Override
  public String E3() {
    return GoogleAuthProvider.PROVIDER_ID;
  }

  @Override
  public String r3() {
    return GoogleAuthProvider.PROVIDER_ID;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, idToken, false);
    SafeParcelWriter.writeString(dest, 2, accessToken, false);
    SafeParcelWriter.finishObjectHeader(dest, header);
  }
}
