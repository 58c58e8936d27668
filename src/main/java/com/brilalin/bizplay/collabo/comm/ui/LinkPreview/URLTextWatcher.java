/*
 * Starts preview fetches from afterTextChanged. The first web address in the text is compared with
 * the last one fetched. A new GetLinkPreviewDataFromWebProgram runs only for a changed address and
 * only while the preview container is empty. lastUrl and task carry state between edits. The
 * earlier task is cancelled before a new one starts, so only the latest fetch can load a preview.
 */
package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.regex.Matcher;

/**
 * Watches typed text for the first web address and fetches its preview once; no new fetch starts
 * while the container already shows a preview or the same address is being fetched.
 */
public class URLTextWatcher implements TextWatcher {

    private final Activity activity;
    private final EditText editText;
    private final ViewGroup previewContainer;
    private final LinkPreviewCallback callback;
    private String lastUrl = "";
    private GetLinkPreviewDataFromWebProgram task;

    public URLTextWatcher(Activity activity, EditText editText, ViewGroup previewContainer, LinkPreviewCallback callback) {
        this.activity = activity;
        this.editText = editText;
        this.previewContainer = previewContainer;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) return;
        Matcher matcher = Patterns.WEB_URL.matcher(s);
        // With no address left, the running fetch is cancelled and lastUrl reset, so typing the
        // same address again fetches it anew.
        if (!matcher.find()) {
            if (task != null) task.cancel();
            task = null;
            lastUrl = "";
            return;
        }
        String url = matcher.group();
        if (url.equals(lastUrl)) return;
        // lastUrl stays unchanged here, so once the shown preview is removed the next edit fetches
        // the same address again.
        if (previewContainer != null && previewContainer.getChildCount() > 0) return;
        lastUrl = url;
        if (task != null) task.cancel();
        task = new GetLinkPreviewDataFromWebProgram(activity, callback);
        task.execute(url);
    }
}
