package com.linkedin.android.spyglass.suggestions.interfaces;

/**
 * Interface for implementing component which tracks changes in suggestion box visibility
 */
public interface SuggestionsVisibilityManager {
    /** Sets the current visibility state for this suggestions UI */
    void setVisible(boolean isVisible);
    /** Returns whether or not the suggestions UI is currently displayed */
    boolean isVisible();
}
