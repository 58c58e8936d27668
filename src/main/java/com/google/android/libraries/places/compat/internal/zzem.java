/*
 * Parcelable zzdm subclass pairing a zzff with a double; it writes the zzff as a parcelable,
 * passing the flags through, then the double, the order zzep reads back.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzem extends zzdm {
    public static final Parcelable.Creator<zzem> CREATOR = new zzep();
    zzem(final zzff zzff, final double n) {
        super(zzff, n);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeParcelable(this.zza(), n);
        parcel.writeDouble(this.zzb());
    }
}
