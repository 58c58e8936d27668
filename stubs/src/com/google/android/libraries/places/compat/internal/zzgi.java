// Stand-in for places-compat's internal zzgi (not served): the fetched photo's response.
package com.google.android.libraries.places.compat.internal;

import android.graphics.Bitmap;

abstract class zzgi {
    abstract Bitmap zza();
}
