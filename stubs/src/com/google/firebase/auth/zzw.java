// Stand-in for firebase-auth's generated Parcelable creator zzw (not served): rebuilds a PhoneAuthCredential from its safe parcel.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class zzw implements Parcelable.Creator<PhoneAuthCredential> {
  @Override
  public PhoneAuthCredential createFromParcel(Parcel in) {
    Object[] f = ParcelFields.read(in, "SSBSBSS");
    return new PhoneAuthCredential((String) f[0], (String) f[1], (Boolean) f[2], (String) f[3], (Boolean) f[4], (String) f[5], (String) f[6]);
  }

  @Override
  public PhoneAuthCredential[] newArray(int size) {
    return new PhoneAuthCredential[size];
  }
}
