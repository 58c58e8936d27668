// Stand-in for places-compat's internal zzfo (not served): the autocomplete type filter.
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

enum zzfo implements Parcelable {
    ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS;

    public static final Parcelable.Creator<zzfo> CREATOR = new zzfn();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
