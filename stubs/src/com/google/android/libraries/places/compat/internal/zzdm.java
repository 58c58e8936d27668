// Stand-in for places-compat's internal zzdm (not served): the place likelihood's fields (place, likelihood).
package com.google.android.libraries.places.compat.internal;

abstract class zzdm extends zzfj {
    private final zzff place;
    private final double likelihood;

    zzdm(zzff place, double likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    @Override
    public zzff zza() {
        return place;
    }

    @Override
    public double zzb() {
        return likelihood;
    }
}
