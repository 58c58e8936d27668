package com.linkedin.android.spyglass.suggestions.interfaces;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.suggestions.SuggestionsResult;

/**
 * Interface for callback when results have been retrieved.
 */
public interface SuggestionsResultListener {

    /**
     * Receive created result list from a search
     * @param suggestions The result list
     * @param originatingQuery The query text that generated this result list.
     */
    void onSuggestionsResult(@NonNull SuggestionsResult suggestions, @NonNull String originatingQuery);
}
