// Stand-in for places-compat's internal zzfe (not served): a place photo's metadata.
package com.google.android.libraries.places.compat.internal;

import android.os.Parcelable;

abstract class zzfe implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
