/*
 * Restores a zzfo enum constant by reading its name from the parcel and passing it to valueOf,
 * which throws on unknown names; also allocates zzfo arrays.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

final class zzfn implements Parcelable.Creator {
    @NonNull
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return zzfo.valueOf(parcel.readString());
    }

    @NonNull
    @Override
    public final Object[] newArray(final int i) {
        return (zzfo[])new zzfo[i];
    }
}
