/*
 * Parcelable zzdi subclass holding a string, two ints and a string; writeToParcel writes them in
 * that order, the same order its CREATOR, zzel, reads them back.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzei extends zzdi {
    public static final Parcelable.Creator<zzei> CREATOR = new zzel();
    zzei(final String s, final int n, final int n2, final String s2) {
        super(s, n, n2, s2);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.zza());
        parcel.writeInt(this.zzb());
        parcel.writeInt(this.zzc());
        parcel.writeString(this.zzd());
    }
}
