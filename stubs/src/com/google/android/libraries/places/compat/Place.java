// Stand-in for places-compat's Place (not served): a place found by id.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.internal.zzff;

public class Place {
    private final zzff place;

    Place(zzff place) {
        this.place = place;
    }

    public String getId() {
        return place.getId();
    }

    public CharSequence getName() {
        return place.getName();
    }

    public CharSequence getAddress() {
        return place.getAddress();
    }

    public LatLng getLatLng() {
        return place.getLatLng();
    }

    /** A copy that stays usable once its buffer is released. */
    public Place freeze() {
        return new Place(place);
    }
}
