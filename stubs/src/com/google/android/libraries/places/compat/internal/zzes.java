// Stand-in for places-compat's internal zzes (not served): the parcelable time of the week.
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class zzes extends zzfl {
    public static final Parcelable.Creator<zzes> CREATOR = new zzev();

    private final zzey day;
    private final zzez time;

    zzes(zzey day, zzez time) {
        this.day = day;
        this.time = time;
    }

    @Override
    zzey zza() {
        return day;
    }

    @Override
    zzez zzb() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof zzfl && day == ((zzfl) o).zza() && time.equals(((zzfl) o).zzb());
    }

    @Override
    public int hashCode() {
        return day.hashCode() * 31 + time.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(day, flags);
        dest.writeParcelable(time, flags);
    }
}
