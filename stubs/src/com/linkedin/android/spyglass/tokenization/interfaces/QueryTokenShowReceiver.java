// Stand-in for the spyglass fork's QueryTokenShowReceiver (not served): told when the suggestion list for a token shows or hides.
package com.linkedin.android.spyglass.tokenization.interfaces;

import com.linkedin.android.spyglass.tokenization.QueryToken;

public interface QueryTokenShowReceiver {
    void onQueryTokenShown(boolean shown, QueryToken queryToken);
}
