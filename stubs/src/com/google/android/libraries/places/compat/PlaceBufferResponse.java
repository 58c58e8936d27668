// Stand-in for places-compat's PlaceBufferResponse (not served): the places of one look-up by id.
package com.google.android.libraries.places.compat;

import java.util.List;

public class PlaceBufferResponse extends DataBufferResponse<Place> {
    PlaceBufferResponse(List<Place> places) {
        super(places);
    }
}
