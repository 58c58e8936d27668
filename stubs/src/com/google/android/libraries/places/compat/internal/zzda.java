// Stand-in for places-compat's internal zzda (not served): the builder of a prediction's matched substring (offset, length).
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;

final class zzda extends zzeu.zza.zza_2 {
    private Integer offset;
    private Integer length;

    @Override
    public zzeu.zza.zza_2 zza(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public zzeu.zza.zza_2 zzb(int length) {
        this.length = length;
        return this;
    }

    @Override
    public zzeu.zza zza() {
        if (offset == null || length == null) {
            throw new IllegalStateException("Missing required properties: offset, length");
        }
        final int o = offset;
        final int l = length;
        return new zzeu.zza() {
            @Override
            int zza() {
                return o;
            }

            @Override
            int zzb() {
                return l;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(o);
                dest.writeInt(l);
            }
        };
    }
}
