/*
 * Renders a LinkPreviewData into an inflated card and handles taps according to the view type.
 * Callers set the type, the data and the remove listener, then call refresh, which is the only
 * method that draws; the setters alone change nothing on screen. The close and card click handlers
 * are installed once at inflation and read the fields when tapped, so later setter calls take
 * effect without rebinding.
 */
package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.sws.comm.debug.PrintLog;
import com.bumptech.glide.Glide;

/**
 * Shows a link's preview (image, title, text, site). In WRITE mode a close button removes it
 * and tells the listener; in CONTENT mode a tap opens the link.
 */
public class LinkPreviewLayout extends LinearLayout {

    public enum ViewTYPE { WRITE, CONTENT }

    public interface OnRemoveLinkPreviewLayoutListener {
        void onLinkPreviewRemoved();
    }

    /**
     * Defaults to CONTENT, so a card that is never given a type opens its link on tap and hides
     * its close button after refresh.
     */
    private ViewTYPE viewType = ViewTYPE.CONTENT;
    private LinkPreviewData linkPreviewData;
    private OnRemoveLinkPreviewLayoutListener removeListener;
    private ImageView imageView;
    private TextView titleText;
    private TextView contentText;
    private TextView domainText;
    private ImageView closeButton;

    public LinkPreviewLayout(Context context) {
        super(context);
        inflateViews();
    }

    public LinkPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    private void inflateViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.link_preview_layout, this, true);
        imageView = findViewById(R.id.iv_LinkPreviewImage);
        titleText = findViewById(R.id.tv_LinkPreviewTitle);
        contentText = findViewById(R.id.tv_LinkPreviewContent);
        domainText = findViewById(R.id.tv_LinkPreviewDomain);
        closeButton = findViewById(R.id.iv_LinkPreviewClose);
        // Hides the card, detaches it when its parent is a ViewGroup, then tells the listener,
        // which therefore sees the parent without this card.
        closeButton.setOnClickListener(v -> {
            setVisibility(GONE);
            if (getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) getParent()).removeView(this);
            if (removeListener != null) removeListener.onLinkPreviewRemoved();
        });
        setOnClickListener(v -> {
            // Taps do nothing in WRITE mode, where closing is the only action, or when there is no
            // data or link.
            if (viewType != ViewTYPE.CONTENT || linkPreviewData == null || TextUtils.isEmpty(linkPreviewData.getPreviewLink())) return;
            String link = linkPreviewData.getPreviewLink();
            if (!link.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) link = "http://" + link;
            try {
                // NEW_TASK lets the start work when the context is not an activity; a failure such
                // as no app handling the link is only logged.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        });
    }

    public void setViewType(ViewTYPE viewType) {
        this.viewType = viewType;
    }

    public void setLinkPreviewData(LinkPreviewData linkPreviewData) {
        this.linkPreviewData = linkPreviewData;
    }

    public void setOnRemoveLinkPreviewLayout(OnRemoveLinkPreviewLayoutListener listener) {
        this.removeListener = listener;
    }

    /** Draws the data set last; with no data the layout hides itself and its views (the feed shows the layout after a refresh). */
    public void refresh() {
        // Child visibility follows the data on every call, so a card that was emptied and later
        // given data shows its children again.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(linkPreviewData == null ? GONE : VISIBLE);
        if (linkPreviewData == null) {
            setVisibility(GONE);
            return;
        }
        closeButton.setVisibility(viewType == ViewTYPE.WRITE ? VISIBLE : GONE);
        titleText.setText(linkPreviewData.getPreviewTitle());
        contentText.setText(linkPreviewData.getPreviewContent());
        contentText.setVisibility(TextUtils.isEmpty(linkPreviewData.getPreviewContent()) ? GONE : VISIBLE);
        String domain = linkPreviewData.getPreviewGb();
        if (TextUtils.isEmpty(domain) && !TextUtils.isEmpty(linkPreviewData.getPreviewLink())) {
            domain = Uri.parse(linkPreviewData.getPreviewLink()).getHost();
        }
        domainText.setText(domain);
        // An empty image URL hides the image view; otherwise Glide loads the image into it
        // asynchronously.
        if (TextUtils.isEmpty(linkPreviewData.getPreviewImage())) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(linkPreviewData.getPreviewImage()).into(imageView);
        }
    }
}
