package com.linkedin.android.spyglass.suggestions.interfaces;

/**
 * Interface implemented by listeners attached to SuggestionsVisibilityManager changes.
 */
public interface OnSuggestionsVisibilityChangeListener {
    /** Callback for when suggestions become visible. */
    void onSuggestionsShown();
    /** Callback for when suggestions become hidden. */
    void onSuggestionsHidden();
}
