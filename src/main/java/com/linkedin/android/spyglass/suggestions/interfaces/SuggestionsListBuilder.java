package com.linkedin.android.spyglass.suggestions.interfaces;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linkedin.android.spyglass.suggestions.SuggestionsResult;

import java.util.List;
import java.util.Map;

/**
 * Interface implemented by classes which convert QueryToken result lists into
 * {@link Suggestible} objects to display in the suggestions list
 */
public interface SuggestionsListBuilder {

    /**
     * Converts a {@link Map} of {@link SuggestionsResult} search results to a {@link List}
     * of {@link Suggestible} objects which can be displayed in the suggestions list
     * @param results A {@link Map} of search results
     * @param newQuery The current search query, only the result list matching this query will
     *                 display in the suggestions list
     * @return A list of {@link Suggestible} objects to display in the suggestions list
     */
    @NonNull List<Suggestible> buildSuggestionList(@NonNull Map<String, SuggestionsResult> results, @NonNull String newQuery);

    /**
     * Builds the View to be displayed for the {@link Suggestible} instance
     * @param suggestion The suggestion object to display in the list
     * @param convertView A View to re-use (from BaseAdapter#getView). If null, a new View
     *                    instance must be created by inflating a new layout.
     * @param parent The parent of this View
     * @param context A Context object to use
     * @param layoutInflater A LayoutInflater object to inflate a layout from
     * @param res The Resources of the context
     * @return A View instance with data populated in it
     */
    @NonNull View buildView(@NonNull Suggestible suggestion, @Nullable View convertView, ViewGroup parent, @NonNull Context context, @NonNull LayoutInflater layoutInflater, @NonNull Resources res);
}
