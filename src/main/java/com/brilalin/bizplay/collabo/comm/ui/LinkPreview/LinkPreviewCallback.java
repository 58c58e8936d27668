package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;

/** Told when a link's preview has been fetched, or when the fetch was given up. */
public interface LinkPreviewCallback {
    /** hasResult is false when the page gave neither a title nor an image. */
    void onLinkPreviewLoaded(LinkPreviewData linkPreviewData, boolean hasResult);

    void onLinkPreviewCleared();
}
