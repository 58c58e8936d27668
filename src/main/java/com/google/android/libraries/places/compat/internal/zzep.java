/*
 * Creator for zzem that reads a zzff parcelable with zzff's class loader, then a double, mirroring
 * zzem.writeToParcel, and sizes zzem arrays.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzep implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new zzem(parcel.readParcelable(zzff.class.getClassLoader()), parcel.readDouble());
    }

    @Override
    public final Object[] newArray(final int i) {
        return new zzem[i];
    }
}
