// Stand-in for places-compat's internal zzfl (not served): a time of the week (day and local time).
package com.google.android.libraries.places.compat.internal;

import android.os.Parcelable;

abstract class zzfl implements Parcelable {
    abstract zzey zza();

    abstract zzez zzb();

    @Override
    public int describeContents() {
        return 0;
    }
}
