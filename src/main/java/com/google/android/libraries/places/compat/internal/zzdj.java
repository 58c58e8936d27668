/*
 * Collects up to seventeen optional place properties through chained setters and hands them all to
 * the zzek constructor when zza() is called. Each setter stores its argument as given, null
 * included, and returns this. Calls can therefore run in any order, and a later call to the same
 * setter replaces the earlier value. No property is required, so anything never set reaches zzek
 * as null.
 */
package com.google.android.libraries.places.compat.internal;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

final class zzdj extends zzff.zza {
    private String zzf;
    private List<zzff.zzc> zzm;
    private zzfi zzj;
    private LatLng zze;
    private String zzd;
    private zzdt zzb;
    private zzfc zzg;
    private String zza;
    private String zzh;
    private List<zzfe> zzi;
    private Integer zzn;
    private Double zzl;
    private List<String> zzc;
    private Integer zzo;
    private LatLngBounds zzp;
    private Uri zzq;
    private Integer zzk;

    zzdj() {
    }

    /**
     * Setters differ only by parameter type, and a method's name does not match the field it
     * writes; for example, zzb(String) fills zzd. A bare null argument would be ambiguous among
     * these overloads, so callers pass typed values or casts.
     */
    @Override
    public final zzff.zza zza(@Nullable String str) {
        this.zza = str;
        return this;
    }

    @Override
    public final zzff.zza zzb(@Nullable String str) {
        this.zzd = str;
        return this;
    }

    @Override
    public final zzff.zza zzc(@Nullable String str) {
        this.zzf = str;
        return this;
    }

    @Override
    public final zzff.zza zzd(@Nullable String str) {
        this.zzh = str;
        return this;
    }

    @Override
    public final zzff.zza zza(@Nullable zzdt openingHours) {
        this.zzb = openingHours;
        return this;
    }

    @Override
    public final zzff.zza zzb(@Nullable List<zzfe> list) {
        this.zzi = list;
        return this;
    }

    @Override
    public final zzff.zza zzc(@Nullable List<zzff.zzc> list) {
        this.zzm = list;
        return this;
    }

    @Override
    public final zzff.zza zza(@Nullable List<String> list) {
        this.zzc = list;
        return this;
    }

    @Override
    public final zzff.zza zzb(@Nullable Integer num) {
        this.zzn = num;
        return this;
    }

    @Override
    public final zzff.zza zzc(@Nullable Integer num) {
        this.zzo = num;
        return this;
    }

    @Override
    public final zzff.zza zza(@Nullable LatLng latLng) {
        this.zze = latLng;
        return this;
    }

    @Override
    public final zzff.zza zza(@Nullable zzfc plusCode) {
        this.zzg = plusCode;
        return this;
    }

    @Override
    public final zzff.zza zza(@Nullable zzfi businessStatus) {
        this.zzj = businessStatus;
        return this;
    }

    @Override
    public final zzff.zza zza(@Nullable Integer num) {
        this.zzk = num;
        return this;
    }

    @Override
    public final zzff.zza zza(@Nullable Double d) {
        this.zzl = d;
        return this;
    }

    @Override
    public final zzff.zza zza(@Nullable LatLngBounds latLngBounds) {
        this.zzp = latLngBounds;
        return this;
    }

    @Override
    public final zzff.zza zza(@Nullable Uri uri) {
        this.zzq = uri;
        return this;
    }

    @Override
    final zzff zza() {
        // Arguments follow field-name order, zza through zzq, not setter order, so each position
        // must line up with the zzek constructor's parameters. List arguments are passed on as the
        // same references the setters received.
        return new zzek(this.zza, this.zzb, this.zzc, this.zzd, this.zze, this.zzf, this.zzg, this.zzh, this.zzi, this.zzj, this.zzk, this.zzl, this.zzm, this.zzn, this.zzo, this.zzp, this.zzq);
    }
}
