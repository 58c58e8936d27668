// Stand-in for places-compat's internal zzez (not served): a local time of day (hours, minutes).
package com.google.android.libraries.places.compat.internal;

import android.os.Parcelable;

abstract class zzez implements Parcelable {
    abstract int zza();

    abstract int zzb();

    abstract static class zza {
        abstract zza zza(int hours);

        abstract zza zzb(int minutes);

        abstract zzez zza();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
