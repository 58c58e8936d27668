/*
 * zzgi implementation wrapping one Bitmap, which the constructor rejects when null with a
 * NullPointerException. equals accepts any zzgi whose bitmap is equal, hashCode mixes a fixed
 * constant with the bitmap's hash, and toString labels it FetchPhotoResponse.
 */
package com.google.android.libraries.places.compat.internal;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.util.Objects;

final class zzfr extends zzgi {
    private final Bitmap zza;

    zzfr(final Bitmap bitmap) {
        Objects.requireNonNull(bitmap, "Null bitmap");
        this.zza = bitmap;
    }

    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof zzgi) {
            return this.zza.equals(((zzgi)o).zza());
        }
        return false;
    }
    public final int hashCode() {
        return 0xF4243 ^ this.zza.hashCode();
    }
    public final String toString() {
        final String value = String.valueOf(this.zza);
        // 27 is the length of the fixed text around the bitmap's value, so the builder is sized to
        // fit the result exactly.
        return new StringBuilder(value.length() + 27).append("FetchPhotoResponse{bitmap=").append(value).append("}").toString();
    }

    @NonNull
    @Override
    public final Bitmap zza() {
        return this.zza;
    }
}
