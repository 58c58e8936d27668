/*
 * Shows the CharSequence extra CNTN in a scrollable, selectable TextView built in code without a
 * layout file, with web URLs turned into tappable links.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The whole text of a long chat message, a room notice or a chatbot card (extra "CNTN"), scrollable,
 * with its links clickable.
 */
public class ChatAllViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCharSequenceExtra keeps any spans in the text; a missing extra gives null, which is
        // shown as empty text below.
        CharSequence text = getIntent().getCharSequenceExtra("CNTN");
        TextView tvContent = new TextView(this);
        // Converts 16 dp to pixels: at density 2.0 this is 32, and the cast drops any fraction.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        tvContent.setPadding(pad, pad, pad, pad);
        tvContent.setTextIsSelectable(true);
        tvContent.setText(text == null ? "" : text);
        Linkify.addLinks(tvContent, Linkify.WEB_URLS);
        // Linkify only adds the link spans; this movement method is what makes the links react to
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scroll = new ScrollView(this);
        // WRAP_CONTENT height lets the text grow past the screen height, which gives the
        // ScrollView something to scroll.
        scroll.addView(tvContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
    }
}
