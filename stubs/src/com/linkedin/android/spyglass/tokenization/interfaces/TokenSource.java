// Stand-in for spyglass's TokenSource (not served): the text view that tells which token is being typed.
package com.linkedin.android.spyglass.tokenization.interfaces;

import androidx.annotation.NonNull;

public interface TokenSource {
    /** The raw text of the token under the cursor ("@kim"), or "" when none is being typed. */
    @NonNull
    String getCurrentTokenString();
}
