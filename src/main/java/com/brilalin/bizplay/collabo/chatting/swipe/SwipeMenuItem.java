/*
 * Each setter stores one value and returns this so the calls can be chained, and the getters hand
 * the values back unchanged.
 */
package com.brilalin.bizplay.collabo.chatting.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

/** One swipe-menu button: colour, icon, text and size. */
public class SwipeMenuItem {
    private final Context context;
    /**
     * Defaults until set: grey background, white text, content width and parent height.
     */
    private int backgroundColor = Color.GRAY;
    /**
     * Stays 0 until setImage is called.
     */
    private int imageRes;
    private String text;
    private int textColor = Color.WHITE;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) { backgroundColor = color; return this; }
    public SwipeMenuItem setImage(int resId) { imageRes = resId; return this; }
    /**
     * The resource is resolved now through the stored context, so the text kept is whatever that
     * resource held at this call.
     */
    public SwipeMenuItem setText(int resId) { text = context.getString(resId); return this; }
    public SwipeMenuItem setText(String text) { this.text = text; return this; }
    public SwipeMenuItem setTextColor(int color) { textColor = color; return this; }
    /**
     * Accepts the same kind of value as the WRAP_CONTENT default it replaces.
     */
    public SwipeMenuItem setWidth(int width) { this.width = width; return this; }
    public SwipeMenuItem setHeight(int height) { this.height = height; return this; }

    public int getBackgroundColor() { return backgroundColor; }
    public int getImage() { return imageRes; }
    public String getText() { return text; }
    public int getTextColor() { return textColor; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
