/*
 * Rebuilds a zzes from a parcel by reading a zzey parcelable and then a zzez parcelable, each with
 * its own class's loader, and sizes zzes arrays.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzev implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new zzes(parcel.readParcelable(zzey.class.getClassLoader()), parcel.readParcelable(zzez.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(final int i) {
        return new zzes[i];
    }
}
