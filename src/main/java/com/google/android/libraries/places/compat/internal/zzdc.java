/*
 * Holds a fixed hour and minute pair and gives it value semantics. equals accepts any zzez whose
 * zza() and zzb() return the same two ints, so an object of a different zzez subclass can compare
 * equal. hashCode and toString are built from the same two fields.
 */
package com.google.android.libraries.places.compat.internal;

import androidx.annotation.IntRange;

abstract class zzdc extends zzez {
    private final int zza;
    private final int zzb;

    zzdc(int hours, int minutes) {
        this.zza = hours;
        this.zzb = minutes;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzez) {
            zzez other = (zzez) obj;
            if (this.zza == other.zza() && this.zzb == other.zzb()) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Hours are multiplied before minutes are XORed in, so the two fields are not mixed
        // symmetrically. Int overflow in the multiplication wraps silently.
        return ((this.zza ^ 1000003) * 1000003) ^ this.zzb;
    }

    public String toString() {
        int hours = this.zza;
        int minutes = this.zzb;
        StringBuilder stringBuilder = new StringBuilder(49);
        stringBuilder.append("LocalTime{hours=");
        stringBuilder.append(hours);
        stringBuilder.append(", minutes=");
        stringBuilder.append(minutes);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    @IntRange(from = 0, to = 23)
    public final int zza() {
        return this.zza;
    }

    @Override
    @IntRange(from = 0, to = 59)
    public final int zzb() {
        return this.zzb;
    }
}
