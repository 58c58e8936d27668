/*
 * Holds a progress bar and two texts and, for one picture, registers a progress listener with
 * ProgressAppGlideModule under the picture's storage path. That URL's download then updates these
 * views on the main thread. load only registers the listener; progress arrives only if the image
 * request uses exactly the same URL string.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.view.View;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.custom.library.ui.DownloadProgressBar;

/**
 * Shows the download progress of a large picture (ProjectPictureView): the bar and the percent text follow
 * the bytes Glide receives for the picture's URL (ProgressAppGlideModule).
 */
public class GlideImageLoader {

    private final DownloadProgressBar progressBar;
    private final TextView sizeText;
    private final TextView percentText;

    public GlideImageLoader(DownloadProgressBar progressBar, TextView sizeText, TextView percentText) {
        this.progressBar = progressBar;
        this.sizeText = sizeText;
        this.percentText = percentText;
    }

    public void load(ProjectFileData item) {
        ProgressAppGlideModule.expect(item.getFileStrgPath(), (read, length) -> {
            // The percentage is computed in long before the cast: 300 of 1200 bytes gives 25. An
            // unknown length (0 or -1) shows 0.
            int percent = length > 0 ? (int) (100 * read / length) : 0;
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percent);
            percentText.setText(percent + "%");
            // Once every byte has arrived, the bar and both texts hide; with an unknown length
            // they stay visible.
            if (length > 0 && read >= length) {
                progressBar.setVisibility(View.GONE);
                sizeText.setVisibility(View.GONE);
                percentText.setVisibility(View.GONE);
            }
        });
    }
}
