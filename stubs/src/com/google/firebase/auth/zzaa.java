// Stand-in for firebase-auth's generated Parcelable creator zzaa (not served): rebuilds a TwitterAuthCredential from its safe parcel.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class zzaa implements Parcelable.Creator<TwitterAuthCredential> {
  @Override
  public TwitterAuthCredential createFromParcel(Parcel in) {
    Object[] f = ParcelFields.read(in, "SS");
    return new TwitterAuthCredential((String) f[0], (String) f[1]);
  }

  @Override
  public TwitterAuthCredential[] newArray(int size) {
    return new TwitterAuthCredential[size];
  }
}
