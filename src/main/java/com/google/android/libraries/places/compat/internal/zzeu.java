/*
 * Immutable AutoValue value holding a string, a list of zzff.zzc values, three text strings and up
 * to three lists of zza ranges, each a start and a length. Callers start from zza(String), which
 * sets the string, an empty zzff.zzc list and three empty texts, and finish with zzb(), which
 * passes every list through zzlu.zza before the final build. The three public SpannableString
 * methods pair each text with its range list and style those ranges with a caller's
 * CharacterStyle.
 */
package com.google.android.libraries.places.compat.internal;

import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class zzeu implements Parcelable {

    @AutoValue.Builder
    public abstract static class zzb {
        @NonNull
        abstract zzb zza(@NonNull final String s);

        @NonNull
        public abstract zzb zza(@NonNull final List<zzff.zzc> list);

        @NonNull
        abstract zzeu zza();

        @NonNull
        public abstract zzb zzb(@NonNull final String s);

        @NonNull
        public abstract zzb zzb(@Nullable final List<zza> list);

        @NonNull
        public abstract zzb zzc(@NonNull final String s);

        @NonNull
        public abstract zzb zzc(@Nullable final List<zza> list);

        @NonNull
        public abstract zzb zzd(@NonNull final String s);

        @NonNull
        public abstract zzb zzd(@Nullable final List<zza> list);

        /**
         * Builds once only to read back the values set so far, then resets the zzff.zzc list and
         * each non-null range list to zzlu.zza of itself and builds again; null range lists stay
         * null. The returned instance comes from the second build, so it carries the zzlu.zza
         * results.
         */
        @NonNull
        public final zzeu zzb() {
            zzeu built = this.zza();
            this.zza(zzlu.zza(built.zzb()));
            final List<zza> firstList = built.zzf();
            if (firstList != null) {
                this.zzb(zzlu.zza(firstList));
            }
            final List<zza> secondList = built.zzg();
            if (secondList != null) {
                this.zzc(zzlu.zza(secondList));
            }
            final List<zza> thirdList = built.zzh();
            if (thirdList != null) {
                this.zzd(zzlu.zza(thirdList));
            }
            return this.zza();
        }
    }

    @NonNull
    public static zzb zza(@NonNull String s) {
        return new zzcy().zza(s).zza(new ArrayList<>()).zzb("").zzc("").zzd("");
    }

    /**
     * Returns the text unstyled when it is empty or when the list or style is null. Otherwise each
     * range is spanned from start to start plus length, exclusive, with a fresh
     * CharacterStyle.wrap copy, because one style object can mark only one region of a Spanned.
     * For example, start 2 and length 3 styles characters 2 to 4.
     */
    @NonNull
    private static SpannableString zza(@NonNull final String s, @Nullable final List<zza> list, @Nullable final CharacterStyle characterStyle) {
        final SpannableString spannableString = new SpannableString(s);
        if (s.length() != 0) {
            if (characterStyle != null && list != null) {
                for (zza next : list) {
                    spannableString.setSpan(CharacterStyle.wrap(characterStyle), next.zza(), next.zza() + next.zzb(), 0);
                }
            }
        }
        return spannableString;
    }

    @AutoValue
    public abstract static class zza implements Parcelable {
        @NonNull
        public static zza_2 zzc() {
            return new zzda();
        }

        abstract int zza();

        abstract int zzb();

        @AutoValue.Builder
        public abstract static class zza_2 {
            @NonNull
            public abstract zza_2 zza(final int i);

            @NonNull
            public abstract zza zza();

            @NonNull
            public abstract zza_2 zzb(final int i);
        }
    }
    @NonNull
    public final SpannableString zza(@Nullable final CharacterStyle characterStyle) {
        return zza(this.zzc(), this.zzf(), characterStyle);
    }
    @NonNull
    public final SpannableString zzb(@Nullable final CharacterStyle characterStyle) {
        return zza(this.zzd(), this.zzg(), characterStyle);
    }
    @NonNull
    public final SpannableString zzc(@Nullable final CharacterStyle characterStyle) {
        return zza(this.zze(), this.zzh(), characterStyle);
    }

    @NonNull
    public abstract String zza();
    @NonNull
    public abstract List<zzff.zzc> zzb();
    @NonNull
    abstract String zzc();
    @NonNull
    abstract String zzd();
    @NonNull
    abstract String zze();
    @Nullable
    abstract List<zza> zzf();
    @Nullable
    abstract List<zza> zzg();
    @Nullable
    abstract List<zza> zzh();
}
