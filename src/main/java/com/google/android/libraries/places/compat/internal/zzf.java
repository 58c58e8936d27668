package com.google.android.libraries.places.compat.internal;

public final class zzf {
    private static zzf zza;
    private final zze zzb;

    private zzf(final zze delegate) {
        this.zzb = delegate;
    }

    /**
     * Keeps the cached instance only when it exists and its delegate is a zzc. Otherwise it
     * replaces the cache with a new zzc-backed instance.
     */
    public static zzf zza() {
        final zzf instance = zzf.zza;
        boolean reuse;
        if (instance != null && instance.zzb instanceof zzc) {
            reuse = true;
        }
        else {
            reuse = false;
        }
        if (!reuse) {
            zzf.zza = new zzf(new zzc());
        }
        return zzf.zza;
    }

    /**
     * These methods forward unchanged to the delegate fixed at construction.
     */
    public final zzg zzb() {
        return this.zzb.zza();
    }

    public final void zzb(final zzh zzh) {
        this.zzb.zzb(zzh);
    }

    public final void zza(final zzg zzg, final zzh zzh) {
        this.zzb.zza(zzg, zzh);
    }

    public final void zza(final zzh zzh) {
        this.zzb.zza(zzh);
    }
}
