// Stand-in for places-compat's GeoDataClient (not served): the place-data client: autocomplete and look-up by id, answered from the stand-in's place list.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.compat.internal.PlaceStore;
import com.google.android.libraries.places.compat.internal.zzeu;
import com.google.android.libraries.places.compat.internal.zzff;

import java.util.ArrayList;
import java.util.List;

public class GeoDataClient {
    GeoDataClient() {
    }

    /** Predictions for the query; the bounds and filter don't narrow the stand-in's small list. */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds,
            AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (zzeu prediction : PlaceStore.predictions(query)) {
            predictions.add(new AutocompletePrediction(prediction));
        }
        return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
    }

    /** The places with these ids; an unknown id fails the task. */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        List<Place> places = new ArrayList<>();
        for (String id : placeIds) {
            zzff place = PlaceStore.place(id);
            if (place == null) {
                return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no place with id " + id));
            }
            places.add(new Place(place));
        }
        return Tasks.forResult(new PlaceBufferResponse(places));
    }
}
