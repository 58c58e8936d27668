// Stand-in for places-compat's internal zzh (not served): a named trace of one request's duration.
package com.google.android.libraries.places.compat.internal;

final class zzh {
    final String name;
    long elapsedMillis = -1;

    zzh(String name) {
        this.name = name;
    }
}
