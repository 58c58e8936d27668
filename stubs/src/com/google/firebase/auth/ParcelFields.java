// Stand-in helper for firebase-auth's generated SafeParcelable creators (not served): reads a safe-parcel object's fields by id.
package com.google.firebase.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

final class ParcelFields {
  /** types.charAt(id - 1): 'S' a String field, 'B' a boolean field; returns the values indexed by id - 1. */
  static Object[] read(Parcel in, String types) {
    Object[] values = new Object[types.length()];
    for (int i = 0; i < types.length(); i++) {
      values[i] = types.charAt(i) == 'B' ? Boolean.FALSE : null;
    }
    int end = SafeParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      int id = SafeParcelReader.getFieldId(header);
      if (id < 1 || id > types.length()) {
        SafeParcelReader.skipUnknownField(in, header);
      } else if (types.charAt(id - 1) == 'B') {
        values[id - 1] = SafeParcelReader.readBoolean(in, header);
      } else {
        values[id - 1] = SafeParcelReader.createString(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return values;
  }
}
