/*
 * Rebuilds a zzeg from a parcel by reading two parcelables in sequence, both resolved with zzfl's
 * class loader, and allocates zzeg arrays on request.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzej implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new zzeg(parcel.readParcelable(zzfl.class.getClassLoader()), parcel.readParcelable(zzfl.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(final int i) {
        return new zzeg[i];
    }
}
