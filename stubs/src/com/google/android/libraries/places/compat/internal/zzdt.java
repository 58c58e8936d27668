// Stand-in for places-compat's internal zzdt (not served): a place's opening hours.
package com.google.android.libraries.places.compat.internal;

import android.os.Parcelable;

import java.util.List;

abstract class zzdt implements Parcelable {
    abstract List<zzfd> zza();

    abstract List<String> zzb();

    @Override
    public int describeContents() {
        return 0;
    }
}
