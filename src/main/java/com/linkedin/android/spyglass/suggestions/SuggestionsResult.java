/*
 * Pairs a query token with the suggestions found for it; the adapter caches it by originating
 * query, matches its token's raw text against the current query, and subtracts its items from the
 * pending mentions.
 */
package com.linkedin.android.spyglass.suggestions;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.List;

public class SuggestionsResult {
    @NonNull private final QueryToken token;
    @NonNull private final List<? extends Suggestible> suggestions;

    public SuggestionsResult(@NonNull QueryToken token, @NonNull List<? extends Suggestible> suggestions) {
        this.token = token;
        this.suggestions = suggestions;
    }

    @NonNull
    public QueryToken getToken() {
        return token;
    }

    @NonNull
    public List<? extends Suggestible> getSuggestions() {
        return suggestions;
    }
}
