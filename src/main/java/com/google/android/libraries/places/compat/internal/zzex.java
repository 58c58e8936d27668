/*
 * Parcelable creator for zzey that hands the whole parcel to zzey.zza for decoding and returns
 * zzey arrays of the requested length.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

final class zzex implements Parcelable.Creator {
    @NonNull
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return zzey.zza(parcel);
    }

    @NonNull
    @Override
    public final Object[] newArray(final int i) {
        return (zzey[])new zzey[i];
    }
}
