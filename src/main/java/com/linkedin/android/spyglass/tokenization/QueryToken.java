package com.linkedin.android.spyglass.tokenization;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Class representing the extracted token string and associated prefix.
 */
public class QueryToken implements Serializable {
    private String rawText;
    /**
     * '\0' means no prefix; hasPrefix and getQueryText both test for it.
     */
    private char prefix = '\0';

    /**
     * Create a new QueryToken from the given raw text
     * @param rawText The raw unprocessed text string
     */
    public QueryToken(@NonNull String rawText) {
        this.rawText = rawText;
    }

    /**
     * Create a new QueryToken from the given raw text and prefix.
     * @param rawText The raw unprocessed text string
     * @param prefix The prefix character
     */
    public QueryToken(@NonNull String rawText, char prefix) {
        this(rawText);
        this.prefix = prefix;
    }

    /** Returns the prefix character for this QueryToken */
    public char getPrefix() {
        return prefix;
    }

    /** Returns the query text associated with this QueryToken */
    @NonNull
    public String getQueryText() {
        // With a prefix the first character is dropped: "@kim" gives "kim". rawText must then be
        // non-empty, or substring throws.
        return (prefix != '\0') ? rawText.substring(1) : rawText;
    }

    /** Returns the unprocessed raw query string for this QueryToken*/
    @NonNull
    public String getRawText() {
        return rawText;
    }

    /** Returns whether this QueryToken includes a prefix or not */
    public boolean hasPrefix() {
        return prefix != '\0';
    }

    /**
     * Equals is used to differentiate between query items
     */
    @Override
    public boolean equals(Object o) {

        // Equality and hashCode use rawText only and ignore the prefix. "@kim" with and without a
        // prefix are therefore the same map key in the adapter.
        QueryToken otherToken = (QueryToken) o;

        return ((rawText != null)
                && (otherToken != null)
                && rawText.equals(otherToken.getRawText()));
    }

    @Override
    public int hashCode() {
        return rawText.hashCode();
    }
}
