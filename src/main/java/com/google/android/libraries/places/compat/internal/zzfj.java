/*
 * AutoValue value pairing a zzff with a likelihood annotated as 0.0 to 1.0. The factory returns a
 * zzem only when zzmc.zza(0.0, 1.0) accepts the value; otherwise it throws
 * IllegalArgumentException whose message names both bounds and the rejected value.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcelable;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class zzfj implements Parcelable {
    @NonNull
    public static zzfj zza(@NonNull final zzff zzff, @FloatRange(from = 0.0, to = 1.0) final double n) {
        if (zzmc.zza(0.0, 1.0).zzb(Double.valueOf(n))) {
            return new zzem(zzff, n);
        }
        throw new IllegalArgumentException(zzlk.zza("Likelihood must not be out-of-range: %s to %s, but was: %s.", 0.0, 1.0, n));
    }

    @NonNull
    public abstract zzff zza();

    @FloatRange(from = 0.0, to = 1.0)
    public abstract double zzb();
}
