// Stand-in for spyglass's RichEditorView (not served): a MentionsEditText over the suggestion list (spyglass's SuggestionsAdapter), fed by the query receiver's results.
package com.linkedin.android.spyglass.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilalin.bizplay.collabo.R;
import com.linkedin.android.spyglass.suggestions.SuggestionsAdapter;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsListBuilder;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenShowReceiver;
import com.linkedin.android.spyglass.tokenization.interfaces.TokenSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RichEditorView extends LinearLayout implements TokenSource, QueryTokenReceiver, QueryTokenShowReceiver,
        SuggestionsResultListener, SuggestionsVisibilityManager {

    protected final MentionsEditText editText;
    private final ListView suggestionsList;
    private final ProgressBar searching;
    private SuggestionsListBuilder listBuilder = new SuggestionsListBuilder() {
        // lists every suggestion of the results for the token being typed; a row shows the name
        @NonNull
        @Override
        public List<Suggestible> buildSuggestionList(@NonNull Map<String, SuggestionsResult> results,
                @NonNull String currentQuery) {
            List<Suggestible> list = new ArrayList<>();
            for (SuggestionsResult result : results.values()) {
                if (currentQuery.equalsIgnoreCase(result.getToken().getRawText())) {
                    list.addAll(result.getSuggestions());
                }
            }
            return list;
        }

        @NonNull
        @Override
        public View buildView(@NonNull Suggestible suggestion, View convertView, ViewGroup parent,
                @NonNull Context context, @NonNull LayoutInflater inflater, @NonNull android.content.res.Resources res) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            row.setPadding(24, 16, 24, 16);
            row.setText(suggestion.getDisplayName());
            return row;
        }
    };
    private QueryTokenReceiver queryTokenReceiver;
    private QueryTokenShowReceiver queryTokenShowReceiver;

    private final SuggestionsAdapter adapter;

    public RichEditorView(Context context) {
        this(context, null);
    }

    public RichEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The three views are built here in code inside a vertical layout, whereas the library's
        // view inflates them from its own layout resource.
        editText = new MentionsEditText(context);
        editText.setId(R.id.text_editor);
        editText.setQueryTokenReceiver(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.currentToken() == null && isVisible()) {
                    onQueryTokenShown(false, null);
                }
            }
        });
        searching = new ProgressBar(context);
        searching.setVisibility(GONE);
        suggestionsList = new ListView(context);
        adapter = new SuggestionsAdapter(context, this, listBuilder);
        suggestionsList.setAdapter(adapter);
        suggestionsList.setVisibility(GONE);
        suggestionsList.setOnItemClickListener((parent, view, position, id) -> {
            editText.insertMention(adapter.getItem(position));
            onQueryTokenShown(false, null);
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(searching, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(suggestionsList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public Editable getEditable() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setEditTextHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setSuggestionsListBuilder(SuggestionsListBuilder builder) {
        this.listBuilder = builder;
        adapter.setListBuilder(builder);
    }

    public void setQueryTokenReceiver(QueryTokenReceiver receiver) {
        this.queryTokenReceiver = receiver;
    }

    public void setQueryTokenShowReceiver(QueryTokenShowReceiver receiver) {
        this.queryTokenShowReceiver = receiver;
    }

    /** The text with mentions written for the server. */
    public String getOnlyMentionFormatMessage() {
        return editText.getMentionFormatText();
    }

    /** The suggestions now listed. */
    public List<Suggestible> getSuggestions() {
        List<Suggestible> listed = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            listed.add(adapter.getItem(i));
        }
        return listed;
    }

    /** Shows that a search for suggestions is running on the server. */
    public void showSearching() {
        searching.setVisibility(VISIBLE);
    }

    /** The server search has answered. */
    public void hideSearching() {
        searching.setVisibility(GONE);
    }

    @NonNull
    @Override
    public String getCurrentTokenString() {
        return editText.getCurrentTokenString();
    }

    @Override
    public List<?> onQueryReceived(@NonNull QueryToken queryToken) {
        return queryTokenReceiver == null ? new ArrayList<>() : queryTokenReceiver.onQueryReceived(queryToken);
    }

    /** Shows or hides the suggestion list for the token. */
    @Override
    public void onQueryTokenShown(boolean shown, QueryToken queryToken) {
        setVisible(shown);
    }

    /** Keeps the result under its bucket; the list shows what matches the token being typed. */
    @Override
    public void onSuggestionsResult(@NonNull SuggestionsResult result, @NonNull String bucket) {
        adapter.updateResults(result, bucket, this);
    }

    /** Shows or hides the list, telling the show receiver when that changes. */
    @Override
    public void setVisible(boolean visible) {
        boolean was = isVisible();
        suggestionsList.setVisibility(visible ? VISIBLE : GONE);
        if (was != visible && queryTokenShowReceiver != null) {
            queryTokenShowReceiver.onQueryTokenShown(visible, editText.currentToken());
        }
    }

    @Override
    public boolean isVisible() {
        return suggestionsList.getVisibility() == VISIBLE;
    }
}
