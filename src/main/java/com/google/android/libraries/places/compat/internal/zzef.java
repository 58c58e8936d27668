/*
 * Rebuilds a zzec from a parcel by reading two ints in order, and allocates zzec arrays of the
 * requested length.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzef implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new zzec(parcel.readInt(), parcel.readInt());
    }

    @Override
    public final Object[] newArray(final int i) {
        return new zzec[i];
    }
}
