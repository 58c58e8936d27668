// Stand-in for firebase-auth's generated Parcelable creator zzt (not served): rebuilds a GithubAuthCredential from its safe parcel.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class zzt implements Parcelable.Creator<GithubAuthCredential> {
  @Override
  public GithubAuthCredential createFromParcel(Parcel in) {
    Object[] f = ParcelFields.read(in, "S");
    return new GithubAuthCredential((String) f[0]);
  }

  @Override
  public GithubAuthCredential[] newArray(int size) {
    return new GithubAuthCredential[size];
  }
}
