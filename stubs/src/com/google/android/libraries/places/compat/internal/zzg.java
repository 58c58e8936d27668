// Stand-in for places-compat's internal zzg (not served): a started timer.
package com.google.android.libraries.places.compat.internal;

final class zzg {
    final long startMillis = System.currentTimeMillis();
}
