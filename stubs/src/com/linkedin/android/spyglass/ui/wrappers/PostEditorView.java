// Stand-in for the spyglass fork's PostEditorView (not served): the mention editor of a plain post.
package com.linkedin.android.spyglass.ui.wrappers;

import android.content.Context;
import android.util.AttributeSet;

import com.linkedin.android.spyglass.ui.RichEditorView;

public class PostEditorView extends RichEditorView {
    public PostEditorView(Context context) {
        super(context);
    }

    public PostEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
