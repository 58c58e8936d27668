/*
 * Both library paths cut the picture's centred square and paint it through a bitmap shader as an
 * anti-aliased circle on a new square bitmap of that side. Glide's path takes the target from its
 * pool and leaves the source to Glide; Picasso's path allocates the target and recycles the
 * source. All instances are equal and share one cache key.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.squareup.picasso.Transformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops a picture to a circle (profile photos), for Glide and for Picasso. */
public class CircleTransform extends BitmapTransformation implements Transformation {

    private static final String ID = "com.brilalin.bizplay.collabo.comm.util.CircleTransform";

    public CircleTransform() {
    }

    public CircleTransform(Context context) {
    }

    private static Bitmap circle(Bitmap source, Bitmap target) {
        // Example: a 200x100 source gives size 100, x 50 and y 0, so the middle 100x100 square is
        // kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // createBitmap may return the source itself when the crop covers all of it, so only a
        // separate copy is recycled.
        if (squared != source) squared.recycle();
        return target;
    }

    private static int side(Bitmap b) {
        return Math.max(1, Math.min(b.getWidth(), b.getHeight()));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the circle always keeps the source's shorter
        // side.
        int size = side(toTransform);
        return circle(toTransform, pool.get(size, size, Bitmap.Config.ARGB_8888));
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = side(source);
        Bitmap result = circle(source, Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
        // Picasso expects the source to be recycled when a different bitmap is returned.
        if (result != source) source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "circle";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
