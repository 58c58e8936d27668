// Stand-in for firebase-auth's generated Parcelable creator zzab (not served): rebuilds a UserProfileChangeRequest from its safe parcel.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class zzab implements Parcelable.Creator<UserProfileChangeRequest> {
  @Override
  public UserProfileChangeRequest createFromParcel(Parcel in) {
    Object[] f = ParcelFields.read(in, "SSSBB");
    return new UserProfileChangeRequest((String) f[1], (String) f[2], (Boolean) f[3], (Boolean) f[4]);
  }

  @Override
  public UserProfileChangeRequest[] newArray(int size) {
    return new UserProfileChangeRequest[size];
  }
}
