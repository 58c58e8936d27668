// Stand-in for places-compat's internal zze (not served): the tracer of request durations that zzf hands calls to.
package com.google.android.libraries.places.compat.internal;

interface zze {
    zzg zza();

    void zzb(zzh trace);

    void zza(zzg timer, zzh trace);

    void zza(zzh trace);
}
