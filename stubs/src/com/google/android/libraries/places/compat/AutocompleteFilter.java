// Stand-in for places-compat's AutocompleteFilter (not served): the filter an autocomplete query may carry.
package com.google.android.libraries.places.compat;

public class AutocompleteFilter {
}
