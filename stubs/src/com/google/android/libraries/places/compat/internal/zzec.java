// Stand-in for places-compat's internal zzec (not served): the parcelable local time.
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzec extends zzdc {
    public static final Parcelable.Creator<zzec> CREATOR = new zzef();

    zzec(int hours, int minutes) {
        super(hours, minutes);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zza());
        dest.writeInt(zzb());
    }
}
