/*
 * Rebuilds a zzee from a parcel by reading two lists in order, the first with zzfd's class loader
 * and the second with String's.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzeh implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new zzee(parcel.readArrayList(zzfd.class.getClassLoader()), parcel.readArrayList(String.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(final int i) {
        return new zzee[i];
    }
}
