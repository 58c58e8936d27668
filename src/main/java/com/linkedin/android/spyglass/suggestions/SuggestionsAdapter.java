/*
 * Backs a suggestions list. Search results arrive through updateResults and are cached by the
 * query text that produced them. The listBuilder then merges the cached results matching the token
 * currently being typed into the flat list the view displays. A per-token set of pending mentions
 * records items still expected, and while that set is non-empty an empty rebuild does not hide the
 * list. Changes to the cache, the pending sets and the list are made under lock and followed by
 * notifyDataSetChanged.
 */
package com.linkedin.android.spyglass.suggestions;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsListBuilder;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.TokenSource;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SuggestionsAdapter extends BaseAdapter {
    @NonNull private final Context context;
    @NonNull private final Resources resources;
    @NonNull private final LayoutInflater layoutInflater;
    @NonNull private SuggestionsVisibilityManager visibilityManager;
    @NonNull private SuggestionsListBuilder listBuilder;
    /**
     * Flattened list the adapter exposes; updateResults rebuilds it in full and clearResults
     * empties it.
     */
    @NonNull private final List<Suggestible> suggestions;
    @NonNull private final Object lock = new Object();
    /**
     * Latest result per originating query; a second result for the same query text replaces the
     * first.
     */
    private final Map<String, SuggestionsResult> resultsByText = new HashMap<>();
    /**
     * Items still expected for a token; keys compare by raw text, so tokens with equal text share
     * one set.
     */
    private final Map<QueryToken, Set<MentionDataModel>> pendingMentions = new HashMap<>();

    public SuggestionsAdapter(@NonNull Context context,
                              @NonNull SuggestionsVisibilityManager visibilityManager,
                              @NonNull SuggestionsListBuilder listBuilder) {
        super();
        this.context = context;
        this.resources = context.getResources();
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.visibilityManager = visibilityManager;
        this.listBuilder = listBuilder;
        this.suggestions = new ArrayList<>();
    }

    public void setVisibilityManager(@NonNull SuggestionsVisibilityManager visibilityManager) {
        this.visibilityManager = visibilityManager;
    }

    public void setListBuilder(@NonNull SuggestionsListBuilder listBuilder) {
        this.listBuilder = listBuilder;
    }

    public void updateResults(@NonNull SuggestionsResult result, @NonNull String originatingQuery, @NonNull TokenSource tokenSource) {
        QueryToken token = result.getToken();
        synchronized (lock) {
            resultsByText.put(originatingQuery, result);
            // The mentions this result delivers are no longer pending
            Set<MentionDataModel> pGlobalIds = pendingMentions.get(token);
            // Delivered items leave the pending set, and an emptied set is dropped so
            // hasPendingMentions finds no entry.
            if (pGlobalIds != null) {
                pGlobalIds.removeAll(result.getSuggestions());
                if (pGlobalIds.size() == 0) {
                    pendingMentions.remove(token);
                }
            }
        }
        // Read outside the lock, so the list is rebuilt for whichever token is current now, which
        // may differ from the result's token.
        String currentQuery = tokenSource.getCurrentTokenString();
        synchronized (lock) {
            suggestions.clear();
            List<Suggestible> newSuggestions = listBuilder.buildSuggestionList(resultsByText, currentQuery);
            if (newSuggestions.size() > 0) {
                suggestions.addAll(newSuggestions);
                visibilityManager.setVisible(true);
            } else {
                // Nothing matches the current text, so the list is hidden only when this result's
                // token is still current and nothing is pending for it.
                hideStaleSuggestions(result.getToken(), tokenSource);
            }
        }
        notifyDataSetChanged();
    }

    private void hideStaleSuggestions(@NonNull QueryToken oldQueryToken, @NonNull TokenSource tokenSource) {
        final String oldQueryString = oldQueryToken.getRawText();
        final String currentQueryString = tokenSource.getCurrentTokenString();
        // Example: result token "@al", current text "@al" and no pending set gives hide; current
        // text "@ali" leaves visibility unchanged. The lock taken by hasPendingMentions is
        // reentrant, so calling it from inside the lock held by updateResults is allowed.
        if (!hasPendingMentions(oldQueryToken) && oldQueryString != null && oldQueryString.equals(currentQueryString)) {
            visibilityManager.setVisible(false);
        }
    }

    private boolean hasPendingMentions(QueryToken token) {
        synchronized (lock) {
            final Set<MentionDataModel> pGlobalIds = pendingMentions.get(token);
            return pGlobalIds != null && pGlobalIds.size() > 0;
        }
    }

    public void addPendingMentions(QueryToken token, List<MentionDataModel> ids) {
        synchronized (lock) {
            Set<MentionDataModel> pGlobalIds = pendingMentions.get(token);
            // The first mentions for a token create its set; later calls merge into it, and
            // duplicates collapse in the set.
            if (pGlobalIds == null) {
                pGlobalIds = new HashSet<>();
            }
            pGlobalIds.addAll(ids);
            pendingMentions.put(token, pGlobalIds);
        }
    }

    public void clearResults() {
        synchronized (lock) {
            resultsByText.clear();
            suggestions.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Suggestible getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return (position >= 0 && position < suggestions.size()) ? suggestions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever the list is rebuilt.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Suggestible suggestion = getItem(position);
        return (visibilityManager != null) ?
                listBuilder.buildView(suggestion, convertView, parent, context, layoutInflater, resources) : null;
    }
}
