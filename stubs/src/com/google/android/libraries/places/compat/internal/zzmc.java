// Stand-in for places-compat's internal zzmc (not served): a closed range of values.
package com.google.android.libraries.places.compat.internal;

final class zzmc<C extends Comparable<C>> {
    private final C lower;
    private final C upper;

    private zzmc(C lower, C upper) {
        this.lower = lower;
        this.upper = upper;
    }

    static <C extends Comparable<C>> zzmc<C> zza(C lower, C upper) {
        return new zzmc<>(lower, upper);
    }

    boolean zzb(C value) {
        return lower.compareTo(value) <= 0 && value.compareTo(upper) <= 0;
    }
}
