// Stand-in for spyglass's MentionsEditText (not served): an EditText that raises a query token for "@name" (and "#tag") and keeps picked mentions as spans.
package com.linkedin.android.spyglass.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.tokenization.interfaces.TokenSource;

/**
 * The query token comes from a scan built into this class for "@", and for "#" when enabled.
 * Spyglass's MentionsEditText instead gets its tokens from a Tokenizer that is set on it.
 */
public class MentionsEditText extends AppCompatEditText implements TokenSource {

    private static final java.util.regex.Pattern MENTION_FORMAT =
            java.util.regex.Pattern.compile("@\\[([^\\]]+)\\]\\(([^)]+)\\)");

    /** A picked mention over its display text, with the mentioned user's id. */
    public static class MentionSpan extends ForegroundColorSpan {
        public final String id;

        /**
         * The highlight colour is fixed in this stub and the span keeps only an id, whereas
         * spyglass's MentionSpan wraps a Mentionable and takes its colours from a config.
         */
        public MentionSpan(String id) {
            super(Color.rgb(0x4a, 0x6e, 0xe0));
            this.id = id;
        }
    }

    private QueryTokenReceiver queryTokenReceiver;
    private boolean tagTokens;
    private boolean inserting;

    public MentionsEditText(Context context) {
        this(context, null);
    }

    public MentionsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inserting) {
                    return;
                }
                // typing inside a mention breaks it into plain text
                Editable text = getText();
                if (text != null) {
                    for (MentionSpan span : text.getSpans(start, start + count, MentionSpan.class)) {
                        if (text.getSpanStart(span) < start + count && text.getSpanEnd(span) > start) {
                            text.removeSpan(span);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!inserting && queryTokenReceiver != null) {
                    QueryToken token = currentToken();
                    if (token != null) {
                        queryTokenReceiver.onQueryReceived(token);
                    }
                }
            }
        });
    }

    public void setQueryTokenReceiver(QueryTokenReceiver receiver) {
        this.queryTokenReceiver = receiver;
    }

    /** Whether "#" starts a token as "@" does. */
    public void setTagTokens(boolean tagTokens) {
        this.tagTokens = tagTokens;
    }

    /** The token from an "@" (or "#") at a word start up to the cursor, with no space in between; null if none. */
    public QueryToken currentToken() {
        Editable text = getText();
        int end = getSelectionEnd();
        if (text == null || end <= 0) {
            return null;
        }
        for (int i = end - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                return null;
            }
            if ((c == '@' || (tagTokens && c == '#')) && (i == 0 || Character.isWhitespace(text.charAt(i - 1)))) {
                if (text.getSpans(i, end, MentionSpan.class).length > 0) {
                    return null;
                }
                return new QueryToken(text.subSequence(i, end).toString(), c);
            }
        }
        return null;
    }

    @NonNull
    @Override
    public String getCurrentTokenString() {
        QueryToken token = currentToken();
        return token == null ? "" : token.getRawText();
    }

    /** Replaces the token being typed by the mention's name, kept as a MentionSpan, and a space. */
    public void insertMention(Suggestible mention) {
        QueryToken token = currentToken();
        Editable text = getText();
        if (token == null || text == null) {
            return;
        }
        int end = getSelectionEnd();
        int start = end - token.getRawText().length();
        String name = token.getPrefix() + mention.getDisplayName();
        inserting = true;
        text.replace(start, end, name + " ");
        text.setSpan(new MentionSpan(mention.getId()), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + name.length() + 1);
        inserting = false;
    }

    /** Shows text written with @[Name](USER_ID) mentions: each becomes "@Name" kept as a mention. */
    public void setMentionFormatText(String formatted) {
        android.text.SpannableStringBuilder shown = new android.text.SpannableStringBuilder();
        java.util.regex.Matcher m = MENTION_FORMAT.matcher(formatted == null ? "" : formatted);
        int last = 0;
        while (m.find()) {
            shown.append(formatted, last, m.start());
            int start = shown.length();
            shown.append('@').append(m.group(1));
            shown.setSpan(new MentionSpan(m.group(2)), start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        shown.append(formatted == null ? "" : formatted.substring(last));
        inserting = true;
        setText(shown);
        setSelection(shown.length());
        inserting = false;
    }

    /** The text with each mention written as @[Name](USER_ID) for the server (the form UIUtils.Mention reads). */
    public String getMentionFormatText() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.toString());
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(b) - text.getSpanStart(a));
        for (MentionSpan span : spans) {
            int s = text.getSpanStart(span);
            int e = text.getSpanEnd(span);
            out.replace(s, e, text.charAt(s) + "[" + text.subSequence(s + 1, e) + "](" + span.id + ")");
        }
        return out.toString();
    }
}
