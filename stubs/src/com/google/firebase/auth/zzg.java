// Stand-in for firebase-auth's generated Parcelable creator zzg (not served): rebuilds a FacebookAuthCredential from its safe parcel.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class zzg implements Parcelable.Creator<FacebookAuthCredential> {
  @Override
  public FacebookAuthCredential createFromParcel(Parcel in) {
    Object[] f = ParcelFields.read(in, "S");
    return new FacebookAuthCredential((String) f[0]);
  }

  @Override
  public FacebookAuthCredential[] newArray(int size) {
    return new FacebookAuthCredential[size];
  }
}
