/*
 * Callback for a tap on a suggestion row, with the standard AdapterView click arguments.
 */
package com.linkedin.android.spyglass.suggestions.interfaces;

import android.view.View;
import android.widget.AdapterView;

public interface SuggestionsListItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
