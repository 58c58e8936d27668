// Stand-in for places-compat's internal zzfd (not served): an opening period (open and close times of the week).
package com.google.android.libraries.places.compat.internal;

import android.os.Parcelable;

abstract class zzfd implements Parcelable {
    abstract zzfl zza();

    abstract zzfl zzb();

    @Override
    public int describeContents() {
        return 0;
    }
}
