package com.google.firebase.auth;

import androidx.annotation.NonNull;

/**
 * Play Games authentication provider implementation.
 *
 * <p>An {@link AuthCredential} for a Play Games account can be obtained through {@link
 * #a(String)}.
 */
public class PlayGamesAuthProvider {

    /**
     * A String constant set to {@link PlayGamesAuthCredential#E3()}.
     */
    public static final String a = "playgames.google.com";

    /**
     * A String constant set to {@link PlayGamesAuthCredential#r3()}.
     */
    public static final String b = "playgames.google.com";

    /**
     * Private, so the class is used only for its constants and static factory.
     */
    private PlayGamesAuthProvider() {}

    /**
     * Creates an {@link AuthCredential}, given the server auth code of a Play Games account.
     *
     * @param serverAuthCode the server auth code.
     * @return a {@link PlayGamesAuthCredential}.
     */
    @NonNull
    public static AuthCredential a(@NonNull String serverAuthCode) {
        // Throws if serverAuthCode is null or empty, through the credential constructor's
        // checkNotEmpty.
        return new PlayGamesAuthCredential(serverAuthCode);
    }
}
