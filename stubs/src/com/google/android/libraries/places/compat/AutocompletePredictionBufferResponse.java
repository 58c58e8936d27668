// Stand-in for places-compat's AutocompletePredictionBufferResponse (not served): the autocomplete predictions of one query.
package com.google.android.libraries.places.compat;

import java.util.List;

public class AutocompletePredictionBufferResponse extends DataBufferResponse<AutocompletePrediction> {
    AutocompletePredictionBufferResponse(List<AutocompletePrediction> predictions) {
        super(predictions);
    }
}
