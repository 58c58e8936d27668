// Stand-in for places-compat's internal zzfi (not served): a place's business status.
package com.google.android.libraries.places.compat.internal;

enum zzfi {
    OPERATIONAL, CLOSED_TEMPORARILY, CLOSED_PERMANENTLY
}
