package com.brilalin.bizplay.collabo.chatting;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around the cells of the emoticon grid: each cell is itemSize wide and the space left
 * in a row of spanCount cells is shared out, with spacing above every row but the first.
 */
public class ChatEmoticonItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int itemSize;
    private final int spanCount;

    public ChatEmoticonItemDecoration(int spacing, int itemSize, int spanCount) {
        this.spacing = spacing;
        this.itemSize = itemSize;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount;
        int free = Math.max(0, parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - itemSize * spanCount);
        int gap = free / (spanCount + 1);
        outRect.left = gap - column * gap / spanCount;
        outRect.right = (column + 1) * gap / spanCount;
        outRect.top = position < spanCount ? 0 : spacing;
    }
}
