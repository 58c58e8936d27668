package com.brilalin.bizplay.collabo.viewmodel;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.bumptech.glide.Glide;

/**
 * The binding adapters the layouts' Impls call: images by resource, url or file, dates, highlighted
 * search hits and attachment icons and sizes.
 */
public class BindingAdapters {

    /** The icon resource; 0 clears the image. */
    public static void setImageResource(ImageView view, int resId) {
        if (resId == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }

    /** A server date-time (yyyyMMddHHmmss) shown as "yyyy.MM.dd HH:mm". */
    public static void setDateTime(TextView view, String dttm) {
        view.setText(TextUtils.isEmpty(dttm) ? "" : FormatUtil.formatDateTime(view.getContext(), dttm));
    }

    /** The text with the searched keyword coloured and bold. */
    public static void setHighlightText(TextView view, String text, String keyword) {
        view.setText(UIUtils.makeHighlightText(text, keyword, "#307CFF"));
    }

    /** The profile photo at the url, round; the plain profile placeholder when there is none. */
    public static void setProfileImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.bg_profile);
            return;
        }
        Glide.with(view.getContext()).load(url).circleCrop()
                .placeholder(R.drawable.bg_profile).error(R.drawable.bg_profile).into(view);
    }

    /** The icon of the attachment's kind (image, video, document, other) by its file name. */
    public static void setFileIcon(ImageView view, AttachFileItem item) {
        UIUtils.setFileIcon(item == null ? "" : item.getFileName(), view);
    }

    /** The attachment's size for people ("1.5 MB"), its own text when the server sent one. */
    public static void setFileSize(TextView view, AttachFileItem item) {
        if (item == null) {
            view.setText("");
        } else if (!TextUtils.isEmpty(item.getFileSizeText())) {
            view.setText(item.getFileSizeText());
        } else {
            view.setText(FormatUtil.formatFileSize(item.getFileSize()));
        }
    }

    /** The photo at the path or url, cropped to the view. */
    public static void setPhotoFileName(ImageView view, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            view.setImageResource(R.drawable.img_thumb_loading);
            return;
        }
        Glide.with(view.getContext()).load(fileName).centerCrop()
                .placeholder(R.drawable.img_thumb_loading).into(view);
    }
}
