// Stand-in for places-compat's internal zzeg (not served): the parcelable opening period.
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzeg extends zzdg {
    public static final Parcelable.Creator<zzeg> CREATOR = new zzej();

    zzeg(zzfl open, zzfl close) {
        super(open, close);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(zza(), flags);
        dest.writeParcelable(zzb(), flags);
    }
}
