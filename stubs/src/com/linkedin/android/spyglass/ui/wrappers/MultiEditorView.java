// Stand-in for the spyglass fork's MultiEditorView (not served): a block of the block-editor post, a mention/tag editor keeping each character's bold/italic/underline/strike style.
package com.linkedin.android.spyglass.ui.wrappers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.linkedin.android.spyglass.ui.RichEditorView;

import java.util.ArrayList;
import java.util.HashMap;

public class MultiEditorView extends RichEditorView {
    private static final String[][] TAGS = {{"BOLD", "b"}, {"ITALIC", "i"}, {"UNDER", "u"}, {"STRIKE", "s"}};

    private ArrayList<HashMap<String, Boolean>> htmlTagLocationArray = new ArrayList<>();

    public MultiEditorView(Context context) {
        super(context);
    }

    public MultiEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The editor grows with its text instead of filling its parent. */
    public void setEditTextShouldWrapContent(boolean wrap) {
        ViewGroup.LayoutParams params = editText.getLayoutParams();
        params.height = wrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        editText.setLayoutParams(params);
    }

    /** Whether "#tag" raises a query token as "@name" does. */
    public void setTokenizerWithTag(boolean withTag) {
        editText.setTagTokens(withTag);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setOnCustomTouchListener(View.OnTouchListener listener) {
        editText.setOnTouchListener(listener);
    }

    /** Each character's style: keys BOLD, ITALIC, UNDER, STRIKE. */
    public ArrayList<HashMap<String, Boolean>> getHtmlTagLocationArray() {
        return htmlTagLocationArray;
    }

    public void setHtmlTagLocationArray(ArrayList<HashMap<String, Boolean>> array) {
        this.htmlTagLocationArray = array == null ? new ArrayList<>() : array;
    }

    /** A plain change: the count new characters at start replace before old ones, unstyled. */
    public void onTextChangedPlain(CharSequence s, int start, int before, int count) {
        onTextChangedStyled(s, start, before, count, new HashMap<>());
    }

    /** A styled change: the count characters at start replace before old ones and take the style. */
    public void onTextChangedStyled(CharSequence s, int start, int before, int count, HashMap<String, Boolean> style) {
        while (htmlTagLocationArray.size() < start) {
            htmlTagLocationArray.add(new HashMap<>());
        }
        for (int i = 0; i < before && start < htmlTagLocationArray.size(); i++) {
            htmlTagLocationArray.remove(start);
        }
        for (int i = 0; i < count; i++) {
            htmlTagLocationArray.add(Math.min(start + i, htmlTagLocationArray.size()), new HashMap<>(style));
        }
    }

    /** The text with its styled runs in <b>, <i>, <u>, <s> tags. */
    public String getMultiFormatMessage() {
        String text = getText() == null ? "" : getText().toString();
        StringBuilder out = new StringBuilder();
        HashMap<String, Boolean> open = new HashMap<>();
        for (int i = 0; i <= text.length(); i++) {
            HashMap<String, Boolean> style = i < text.length() && i < htmlTagLocationArray.size()
                    ? htmlTagLocationArray.get(i) : new HashMap<>();
            for (int t = TAGS.length - 1; t >= 0; t--) {
                if (Boolean.TRUE.equals(open.get(TAGS[t][0])) && !Boolean.TRUE.equals(style.get(TAGS[t][0]))) {
                    out.append("</").append(TAGS[t][1]).append('>');
                    open.put(TAGS[t][0], false);
                }
            }
            for (String[] tag : TAGS) {
                if (!Boolean.TRUE.equals(open.get(tag[0])) && Boolean.TRUE.equals(style.get(tag[0]))) {
                    out.append('<').append(tag[1]).append('>');
                    open.put(tag[0], true);
                }
            }
            if (i < text.length()) {
                out.append(text.charAt(i));
            }
        }
        return out.toString();
    }
}
