/*
 * Creator for zzei that reads string, int, int, string from the parcel, the order
 * zzei.writeToParcel writes them, so each value reaches the matching constructor argument.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzel implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new zzei(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString());
    }

    @Override
    public final Object[] newArray(final int i) {
        return new zzei[i];
    }
}
