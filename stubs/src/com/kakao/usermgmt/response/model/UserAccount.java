// Stand-in for the Kakao SDK's UserAccount (not served on Maven Central): the Kakao account's email and profile, with their consent flags.
package com.kakao.usermgmt.response.model;

import com.kakao.util.OptionalBoolean;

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

    /** TRUE when the email can be read only after the user consents. */
    public OptionalBoolean emailNeedsAgreement() {
        return email == null ? OptionalBoolean.TRUE : OptionalBoolean.FALSE;
    }

    public Profile getProfile() {
        return profile;
    }

    /** TRUE when the profile can be read only after the user consents. */
    public OptionalBoolean profileNeedsAgreement() {
        return profile == null ? OptionalBoolean.TRUE : OptionalBoolean.FALSE;
    }
}
