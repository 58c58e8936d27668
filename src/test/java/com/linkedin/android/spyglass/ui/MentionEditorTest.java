/*
 * Tests mention editing in the spyglass-based editors under Robolectric. Typing "@" text makes
 * MultiEditorView hand a QueryToken to the registered receiver, which answers by pushing a
 * SuggestionsResult back into the editor. Inserting a picked suggestion shows the display name,
 * while the mention-format message keeps "@[name](id)" for UIUtils.Mention to parse.
 * ReplyEditorView turns a stored reply's mention format back into display text.
 */
package com.linkedin.android.spyglass.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.ui.wrappers.MultiEditorView;
import com.linkedin.android.spyglass.ui.wrappers.ReplyEditorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MentionEditorTest {

    /** A project member as the mention suggestions list them. */
    private static Suggestible member(String id, String name) {
        return new Suggestible() {
            public String getDisplayName() { return name; }
            public String getId() { return id; }
            public String getImageUrl() { return ""; }
            public String getTagName() { return ""; }
            public String getRspt() { return ""; }
            public String getCompanyName() { return ""; }
            public String getDepartment() { return ""; }
            public String getRefCount() { return ""; }
            public void setImageUrl(String userImage) { }
            public String getEmail() { return ""; }
            public void setEmail(String email) { }
            public int getType() { return 1; }
            public int describeContents() { return 0; }
            public void writeToParcel(Parcel dest, int flags) { }
        };
    }

    @Test
    public void typedMentionBecomesATokenWhoseSuggestionsAreListedAndPicked() {
        MultiEditorView editor = new MultiEditorView(RuntimeEnvironment.getApplication());
        List<QueryToken> tokens = new ArrayList<>();
        Suggestible kim = member("u-kim", "Kim Minji");
        // The receiver runs during append, since the test reads tokens right afterwards; it offers
        // kim only for the query "ki" and feeds the result back into the editor itself.
        editor.setQueryTokenReceiver(token -> {
            tokens.add(token);
            List<Suggestible> found = token.getQueryText().equals("ki")
                    ? Collections.singletonList(kim) : Collections.emptyList();
            editor.onSuggestionsResult(new SuggestionsResult(token, found), "members");
            return found;
        });

        editor.getEditText().append("hello @ki");

        // Appending the text may raise several tokens, so only the last one, made from the full
        // "@ki", is checked.
        QueryToken last = tokens.get(tokens.size() - 1);
        assertEquals("@ki", last.getRawText());
        // The raw text keeps the "@", and the query text drops it.
        assertEquals("ki", last.getQueryText());
        assertEquals(Collections.singletonList(kim), editor.getSuggestions());
        assertTrue(editor.isVisible());

        ((MentionsEditText) editor.getEditText()).insertMention(kim);
        // Inserting the mention replaces "@ki" with the display name plus a trailing space.
        assertEquals("hello @Kim Minji ", editor.getText().toString());
        assertEquals("hello @[Kim Minji](u-kim) ", editor.getOnlyMentionFormatMessage());
        // getMentions pulls the ids out of the "@[Kim Minji](u-kim)" format, giving just "u-kim".
        assertEquals(Collections.singletonList("u-kim"),
                UIUtils.Mention.getMentions(editor.getOnlyMentionFormatMessage()));
    }

    @Test
    public void aSpaceEndsTheTokenAndHidesTheList() {
        MultiEditorView editor = new MultiEditorView(RuntimeEnvironment.getApplication());
        editor.setQueryTokenReceiver(token -> {
            List<Suggestible> found = Collections.singletonList(member("u-1", "Park"));
            editor.onSuggestionsResult(new SuggestionsResult(token, found), "members");
            return found;
        });
        editor.getEditText().append("@pa");
        assertTrue(editor.isVisible());
        // A typed space ends the token: the current token string becomes empty and the suggestion
        // list hides.
        editor.getEditText().append(" ");
        assertEquals("", editor.getCurrentTokenString());
        assertTrue(!editor.isVisible());
    }

    @Test
    public void aReplyBeingEditedKeepsItsMentions() {
        ReplyEditorView editor = new ReplyEditorView(RuntimeEnvironment.getApplication());
        PostViewReplyItem reply = new PostViewReplyItem();
        reply.setContents("thanks @[Kim Minji](u-kim)!");
        editor.startEditing(reply);
        // startEditing shows only the name, while getMentionFormatMessage gives back the stored
        // format unchanged.
        assertEquals("thanks @Kim Minji!", editor.getText().toString());
        assertEquals("thanks @[Kim Minji](u-kim)!", editor.getMentionFormatMessage());
    }
}
