package com.brilalin.bizplay.collabo.retrofit.data.value;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * A person picked to receive mail or an invitation, by name and email. Two picks of the same name and
 * email are the same pick (equals, hashCode); toString is the selection key the pickers use.
 */
@Parcel
public class EWS_SEND_USER {
    public String NAME;
    public String EMAIL;

    @ParcelConstructor
    public EWS_SEND_USER(String NAME, String EMAIL) {
        this.NAME = NAME;
        this.EMAIL = EMAIL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EWS_SEND_USER)) return false;
        EWS_SEND_USER other = (EWS_SEND_USER) o;
        return java.util.Objects.equals(NAME, other.NAME) && java.util.Objects.equals(EMAIL, other.EMAIL);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(NAME, EMAIL);
    }

    @Override
    public String toString() {
        return NAME + " <" + EMAIL + ">";
    }
}
