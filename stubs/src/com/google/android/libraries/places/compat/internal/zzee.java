// Stand-in for places-compat's internal zzee (not served): the parcelable opening hours (periods and weekday texts).
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class zzee extends zzdt {
    public static final Parcelable.Creator<zzee> CREATOR = new zzeh();

    private final List<zzfd> periods;
    private final List<String> weekdayText;

    zzee(List<zzfd> periods, List<String> weekdayText) {
        this.periods = periods;
        this.weekdayText = weekdayText;
    }

    @Override
    List<zzfd> zza() {
        return periods;
    }

    @Override
    List<String> zzb() {
        return weekdayText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(periods);
        dest.writeList(weekdayText);
    }
}
