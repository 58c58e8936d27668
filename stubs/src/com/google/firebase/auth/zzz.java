// Stand-in for firebase-auth's generated Parcelable creator zzz (not served): rebuilds a PlayGamesAuthCredential from its safe parcel.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class zzz implements Parcelable.Creator<PlayGamesAuthCredential> {
  @Override
  public PlayGamesAuthCredential createFromParcel(Parcel in) {
    Object[] f = ParcelFields.read(in, "S");
    return new PlayGamesAuthCredential((String) f[0]);
  }

  @Override
  public PlayGamesAuthCredential[] newArray(int size) {
    return new PlayGamesAuthCredential[size];
  }
}
