// Stand-in for places-compat's internal zzdi (not served): the photo metadata's fields (attributions, height, width, photo reference).
package com.google.android.libraries.places.compat.internal;

abstract class zzdi extends zzfe {
    private final String attributions;
    private final int height;
    private final int width;
    private final String reference;

    zzdi(String attributions, int height, int width, String reference) {
        this.attributions = attributions;
        this.height = height;
        this.width = width;
        this.reference = reference;
    }

    String zza() {
        return attributions;
    }

    int zzb() {
        return height;
    }

    int zzc() {
        return width;
    }

    String zzd() {
        return reference;
    }
}
