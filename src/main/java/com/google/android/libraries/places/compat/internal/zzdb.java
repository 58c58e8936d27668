/*
 * Builds a zzez value from two ints set through chained calls, zza(int) for hours and zzb(int) for
 * minutes, and only creates a zzec once both have been set.
 */
package com.google.android.libraries.places.compat.internal;

final class zzdb extends zzez.zza {
    private Integer zza;
    private Integer zzb;

    zzdb() {
    }

    @Override
    final zzez.zza zza(int i) {
        this.zza = Integer.valueOf(i);
        return this;
    }

    @Override
    final zzez.zza zzb(int i) {
        this.zzb = Integer.valueOf(i);
        return this;
    }

    @Override
    final zzez zza() {
        // Collects the names of all properties that were never set
        String str = "";
        if (this.zza == null) {
            str = "".concat(" hours");
        }
        if (this.zzb == null) {
            str = String.valueOf(str).concat(" minutes");
        }
        // Both setters must run before this build call. With only minutes set, str becomes "
        // hours" and the exception reads "Missing required properties: hours".
        if (str.isEmpty()) {
            return new zzec(this.zza.intValue(), this.zzb.intValue());
        }
        String missing = String.valueOf(str);
        throw new IllegalStateException(missing.length() != 0 ? "Missing required properties:".concat(missing) : new String("Missing required properties:"));
    }
}
