// Stand-in for places-compat's internal zzey (not served): the day of the week.
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

enum zzey implements Parcelable {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

    public static final Parcelable.Creator<zzey> CREATOR = new zzex();

    static zzey zza(Parcel parcel) {
        return valueOf(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
