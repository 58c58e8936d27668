// Stand-in for places-compat's internal zzcy (not served): the autocomplete prediction's builder.
package com.google.android.libraries.places.compat.internal;

import android.os.Parcel;

import java.util.List;

final class zzcy extends zzeu.zzb {
    private String placeId;
    private List<zzff.zzc> types;
    private String fullText;
    private String primaryText;
    private String secondaryText;
    private List<zzeu.zza> fullMatches;
    private List<zzeu.zza> primaryMatches;
    private List<zzeu.zza> secondaryMatches;

    @Override
    zzeu.zzb zza(String placeId) {
        this.placeId = placeId;
        return this;
    }

    @Override
    public zzeu.zzb zza(List<zzff.zzc> types) {
        this.types = types;
        return this;
    }

    @Override
    public zzeu.zzb zzb(String fullText) {
        this.fullText = fullText;
        return this;
    }

    @Override
    public zzeu.zzb zzb(List<zzeu.zza> matches) {
        this.fullMatches = matches;
        return this;
    }

    @Override
    public zzeu.zzb zzc(String primaryText) {
        this.primaryText = primaryText;
        return this;
    }

    @Override
    public zzeu.zzb zzc(List<zzeu.zza> matches) {
        this.primaryMatches = matches;
        return this;
    }

    @Override
    public zzeu.zzb zzd(String secondaryText) {
        this.secondaryText = secondaryText;
        return this;
    }

    @Override
    public zzeu.zzb zzd(List<zzeu.zza> matches) {
        this.secondaryMatches = matches;
        return this;
    }

    @Override
    zzeu zza() {
        if (placeId == null || types == null || fullText == null || primaryText == null || secondaryText == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new Prediction(this);
    }

    private static final class Prediction extends zzeu {
        private final String placeId;
        private final List<zzff.zzc> types;
        private final String fullText;
        private final String primaryText;
        private final String secondaryText;
        private final List<zza> fullMatches;
        private final List<zza> primaryMatches;
        private final List<zza> secondaryMatches;

        Prediction(zzcy b) {
            placeId = b.placeId;
            types = b.types;
            fullText = b.fullText;
            primaryText = b.primaryText;
            secondaryText = b.secondaryText;
            fullMatches = b.fullMatches;
            primaryMatches = b.primaryMatches;
            secondaryMatches = b.secondaryMatches;
        }

        @Override
        public String zza() {
            return placeId;
        }

        @Override
        public List<zzff.zzc> zzb() {
            return types;
        }

        @Override
        String zzc() {
            return fullText;
        }

        @Override
        String zzd() {
            return primaryText;
        }

        @Override
        String zze() {
            return secondaryText;
        }

        @Override
        List<zza> zzf() {
            return fullMatches;
        }

        @Override
        List<zza> zzg() {
            return primaryMatches;
        }

        @Override
        List<zza> zzh() {
            return secondaryMatches;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(placeId);
            dest.writeList(types);
            dest.writeString(fullText);
            dest.writeString(primaryText);
            dest.writeString(secondaryText);
            dest.writeList(fullMatches);
            dest.writeList(primaryMatches);
            dest.writeList(secondaryMatches);
        }
    }
}
