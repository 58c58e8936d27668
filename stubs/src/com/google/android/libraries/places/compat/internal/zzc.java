// Stand-in for places-compat's internal zzc (not served): the default tracer: times requests in memory, reports nowhere.
package com.google.android.libraries.places.compat.internal;

final class zzc implements zze {
    @Override
    public zzg zza() {
        return new zzg();
    }

    @Override
    public void zzb(zzh trace) {
        trace.elapsedMillis = -1;
    }

    @Override
    public void zza(zzg timer, zzh trace) {
        trace.elapsedMillis = System.currentTimeMillis() - timer.startMillis;
    }

    @Override
    public void zza(zzh trace) {
    }
}
