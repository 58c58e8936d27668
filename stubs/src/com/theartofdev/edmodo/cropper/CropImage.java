// Stand-in for android-image-cropper's CropImage (com.theartofdev.edmodo, not served): a plain crop that keeps the whole image (CropImageActivity).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Starts a crop of an image into an output file and reads the cropped file back from the result. */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 6709;
    static final String EXTRA_SOURCE = "CROP_SOURCE";
    static final String EXTRA_OUTPUT = "CROP_OUTPUT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The crop's outcome from onActivityResult's data; its uri is null when the crop failed. */
    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data == null ? null : (Uri) data.getParcelableExtra(EXTRA_OUTPUT));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private Uri output;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setOutputUri(Uri output) {
            this.output = output;
            return this;
        }

        public void start(Activity activity) {
            Intent it = new Intent(activity, CropImageActivity.class).putExtra(EXTRA_SOURCE, source).putExtra(EXTRA_OUTPUT, output);
            activity.startActivityForResult(it, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
