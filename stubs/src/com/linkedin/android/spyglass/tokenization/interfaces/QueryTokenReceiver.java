// Stand-in for spyglass's QueryTokenReceiver (not served): answers a typed query token with its suggestions.
package com.linkedin.android.spyglass.tokenization.interfaces;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.List;

public interface QueryTokenReceiver {
    /** Called for each token typed; returns the suggestions known at once (more may follow as results). */
    List<?> onQueryReceived(@NonNull QueryToken queryToken);
}
