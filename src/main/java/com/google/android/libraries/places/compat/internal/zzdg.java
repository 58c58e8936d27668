/*
 * Holds a fixed open and close pair of zzfl values, either of which may be null, with value
 * semantics against any zzfd. equals compares each side with zzfl.equals, or requires both sides
 * to be null. hashCode counts a null side as 0, and toString prints a missing side as the text
 * null.
 */
package com.google.android.libraries.places.compat.internal;

import androidx.annotation.Nullable;

abstract class zzdg extends zzfd {
    private final zzfl zzb;
    private final zzfl zza;

    /**
     * The first argument goes to zza and the second to zzb, even though zzb is declared first. The
     * accessors return them in that same zza, zzb order.
     */
    zzdg(@Nullable zzfl open, @Nullable zzfl close) {
        this.zza = open;
        this.zzb = close;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzfd) {
            zzfd other = (zzfd) obj;
            zzfl open = this.zza;
            if (open == null ? other.zza() == null : open.equals(other.zza())) {
                zzfl close = this.zzb;
                if (close == null ? other.zzb() == null : close.equals(other.zzb())) {
                    return true;
                }
            }
        }
        return false;
    }

    public int hashCode() {
        zzfl open = this.zza;
        int closeHash = 0;
        int hashCode = (((open == null ? 0 : open.hashCode()) ^ 1000003) * 1000003);
        zzfl close = this.zzb;
        if (close != null) {
            closeHash = close.hashCode();
        }
        return hashCode ^ closeHash;
    }

    public String toString() {
        String openText = String.valueOf(this.zza);
        String closeText = String.valueOf(this.zzb);
        // The 21 counts the fixed text: 12 characters of "Period{open=", 8 of ", close=" and 1 for
        // the closing brace.
        StringBuilder stringBuilder = new StringBuilder(((21 + openText.length()) + String.valueOf(closeText).length()));
        stringBuilder.append("Period{open=");
        stringBuilder.append(openText);
        stringBuilder.append(", close=");
        stringBuilder.append(closeText);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    @Nullable
    public final zzfl zza() {
        return this.zza;
    }

    @Override
    @Nullable
    public final zzfl zzb() {
        return this.zzb;
    }
}
