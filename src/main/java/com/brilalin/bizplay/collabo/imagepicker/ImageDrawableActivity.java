/*
 * Lets the user draw red strokes over a picked image and save the result as a JPEG in the cache
 * directory. onCreate finds the picker's item for IMG_PATH in the shared gallery list and loads
 * its edited copy if there is one. DrawView scales the image into itself and collects strokes from
 * touches. save renders the image area with its strokes, writes it, and swaps the new path into
 * the shared list of picked paths.
 */
package com.brilalin.bizplay.collabo.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Drawing on a picked image (ImageCustomActivity's draw button, extra IMG_PATH): strokes are drawn with a
 * finger over the image; Save writes the drawn image to a cache file that becomes the item's edited copy
 * (its caption, as a crop does), Clear removes the strokes.
 */
public class ImageDrawableActivity extends BaseActivity {

    private DrawView drawView;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_drawable_activity);
        imagePath = getIntent().getStringExtra("IMG_PATH");
        drawView = findViewById(R.id.v_DrawCanvas);
        SelectImageItem item = item();
        // An existing edit (the caption) is loaded instead of the original, so the drawing builds
        // on an earlier crop or drawing.
        String source = item != null && !item.getCaption().isEmpty() ? item.getCaption() : imagePath;
        // decodeFile returns null for an unreadable file; the view then shows only strokes, and
        // render returns null, so Save just closes.
        drawView.setImage(source == null ? null : BitmapFactory.decodeFile(source));
        findViewById(R.id.tv_DrawClear).setOnClickListener(v -> drawView.clear());
        findViewById(R.id.tv_DrawSave).setOnClickListener(v -> save());
    }

    /** The picker's item of this image, if the picker holds it. */
    private SelectImageItem item() {
        // Matches on the original path, not on the caption, because IMG_PATH names the original
        // image.
        for (SelectImageItem i : getCollabo().getCollaboGallerySelectDataList()) {
            if (i.getPath().equals(imagePath)) return i;
        }
        return null;
    }

    private void save() {
        try {
            Bitmap drawn = drawView.render();
            if (drawn != null) {
                // drawn is non-null only when a bitmap was decoded, and that needs imagePath to be
                // set, so the File here gets a path; createTempFile adds a unique part, so earlier
                // saves are kept.
                File out = File.createTempFile("draw_", "_" + new File(imagePath).getName(), getCacheDir());
                try (FileOutputStream os = new FileOutputStream(out)) {
                    drawn.compress(Bitmap.CompressFormat.JPEG, 100, os);
                }
                SelectImageItem item = item();
                if (item != null) {
                    // The drawn copy takes the place of the image (or of its earlier edit) among the picked ones.
                    ArrayList<String> picked = getCollabo().getCollaboGallerySelectPositionList();
                    // The picked list holds the version of each image that is shown, which is the
                    // caption once edited; for example, an image cropped to c.jpg is looked up as
                    // c.jpg, and the original path is tried only if that is not found.
                    int at = picked.indexOf(item.getCaption().isEmpty() ? item.getPath() : item.getCaption());
                    if (at < 0) at = picked.indexOf(item.getPath());
                    item.setCaption(out.getAbsolutePath());
                    // When the entry is found, the new file replaces it in place and picking order
                    // is kept; otherwise the image becomes picked and is appended.
                    if (at >= 0) picked.set(at, out.getAbsolutePath());
                    else {
                        item.setSelected(true);
                        picked.add(out.getAbsolutePath());
                    }
                }
            }
            // Also reached when nothing was rendered, which closes the screen without changes.
            finish();
        } catch (Exception e) {
            // Any failure in rendering, writing or updating the lists shows an error and leaves
            // the screen open.
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /** The image scaled into the view, with the strokes drawn over it. */
    public static class DrawView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ArrayList<Path> strokes = new ArrayList<>();
        private Bitmap image;
        /**
         * Reused rectangle: onDraw recomputes it on each pass, and render reads it afterwards.
         */
        private final Rect dest = new Rect();

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8f);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        void setImage(Bitmap bitmap) {
            image = bitmap;
            invalidate();
        }

        void clear() {
            strokes.clear();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (image != null) {
                // Fits the image inside the view, keeping its ratio, and centres it; for example,
                // a 4000x3000 image in a 1080x1920 view gives scale 0.27, size 1080x810 and dest
                // (0,555,1080,1365).
                float scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
                int w = (int) (image.getWidth() * scale), h = (int) (image.getHeight() * scale);
                dest.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
                canvas.drawBitmap(image, null, dest, null);
            }
            // Strokes are kept in view coordinates and are drawn after the image, so they lie on
            // top.
            for (Path p : strokes) canvas.drawPath(p, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // A press starts a new path and each move extends the last one; any other action only
            // redraws.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                Path p = new Path();
                p.moveTo(e.getX(), e.getY());
                strokes.add(p);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE && !strokes.isEmpty()) {
                strokes.get(strokes.size() - 1).lineTo(e.getX(), e.getY());
            }
            invalidate();
            // Returning true keeps the gesture's move events coming to this view.
            return true;
        }

        /** The image area with its strokes, at the view's scale; null without an image. */
        Bitmap render() {
            // Before layout the view's size is zero and createBitmap would fail, so null is
            // returned.
            if (image == null || getWidth() == 0 || getHeight() == 0) return null;
            Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            // The crop below depends on this pass having run first; the result has the view's
            // scaled size, not the image's original resolution.
            draw(new Canvas(full)); // sets dest, the image's area
            if (dest.isEmpty()) return null;
            return Bitmap.createBitmap(full, dest.left, dest.top, dest.width(), dest.height());
        }
    }
}
