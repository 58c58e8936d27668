// Stands for the Kakao SDK (not served by Maven Central): Kakao isn't reachable here, so it behaves as a user who cancels.
package com.kakao.usermgmt.response.model;

import com.kakao.util.OptionalBoolean;

/** A Kakao account's e-mail and profile, and whether the user must still agree to share them. */
public class UserAccount {
    private final String email;
    private final Profile profile;

    public UserAccount(String email, Profile profile) {
        this.email = email;
        this.profile = profile;
    }

    public String getEmail() {
        return email;
    }

    public OptionalBoolean needsScopeAccountEmail() {
        return email == null ? OptionalBoolean.TRUE : OptionalBoolean.FALSE;
    }

    public Profile getProfile() {
        return profile;
    }

    public OptionalBoolean profileNeedsAgreement() {
        return profile == null ? OptionalBoolean.TRUE : OptionalBoolean.FALSE;
    }
}
