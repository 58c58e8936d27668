// Stand-in for places-compat's AutocompletePrediction (not served): one autocomplete prediction; a given style marks the matched text.
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

import com.google.android.libraries.places.compat.internal.zzeu;

public class AutocompletePrediction {
    private final zzeu prediction;

    AutocompletePrediction(zzeu prediction) {
        this.prediction = prediction;
    }

    public String getPlaceId() {
        return prediction.zza();
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return prediction.zza(matchStyle);
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return prediction.zzb(matchStyle);
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return prediction.zzc(matchStyle);
    }
}
