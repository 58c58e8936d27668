/*
 * Wraps a Play Games server auth code as a credential that can be parcelled and turned into the
 * internal zzgc form. The constructor rejects a null or empty code, and E3 and r3 both return the
 * provider id from PlayGamesAuthProvider. F3 builds a new credential with the same code. G3 fills
 * zzgc with the provider id, the code and the tenant id, leaving all other slots null.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth.zzgc;

/**
 * Helper class to create Play Games credentials for use with Firebase Auth.
 *
 * <p>This class is not intended to be instantiated directly. Use {@link PlayGamesAuthProvider}.
 */
@SafeParcelable.Class(creator = "PlayGamesAuthCredentialCreator")
public class PlayGamesAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<PlayGamesAuthCredential> CREATOR = new zzz();

    @SafeParcelable.Field(id = 1, getter = "getServerAuthCode")
    private final String B;

    @SafeParcelable.Constructor
    PlayGamesAuthCredential(@NonNull @SafeParcelable.Param(id = 1) String serverAuthCode) {
        // checkNotEmpty throws on a null or empty code, so every instance holds a non-empty code,
        // including one rebuilt from a parcel through this constructor.
        this.B = Preconditions.checkNotEmpty(serverAuthCode);
    }

    @Override
    @NonNull
    public String E3() {
        return PlayGamesAuthProvider.a;
    }

    @Override
    @NonNull
    public String r3() {
        return PlayGamesAuthProvider.a;
    }

    @Override
    public final AuthCredential F3() {
        return new PlayGamesAuthCredential(B);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 1 must match the id on the field and on the constructor parameter, or the creator
        // cannot pass the code back into the constructor.
        SafeParcelWriter.writeString(parcel, 1, this.B, false);

        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Converts the given {@link PlayGamesAuthCredential} to its internal {@link zzgc} form.
     */
    public static zzgc G3(
            @NonNull PlayGamesAuthCredential playGamesCredential,
            @Nullable String tenantId) {
        Preconditions.checkNotNull(playGamesCredential);
        // The arguments are positional: the provider id goes in the third slot and the code in the
        // sixth.
        return new zzgc(
                null,
                null,
                playGamesCredential.r3(),
                null,
                null,
                playGamesCredential.B,
                tenantId,
                null,
                null);
    }
}
