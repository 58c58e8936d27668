/*
 * Extends RecyclerView so a row can be slid sideways to uncover buttons that a SwipeMenuCreator
 * supplies for its position; it also reports row taps and long presses, and lets ItemTouchHelper
 * drag or swipe rows. Every touch passes through a GestureDetector for taps and long presses,
 * while onInterceptTouchEvent and onTouchEvent watch for a mostly horizontal move past the touch
 * slop. Once that move starts, the row under the down point becomes menuChild and follows the
 * finger until it snaps open or shut on release. The touch, tap and draw code share menuChild,
 * leftMenu, rightMenu and the row's translation: onDraw paints the open side's buttons and
 * handleTap maps a tap back onto the same button layout.
 */
package com.brilalin.bizplay.collabo.chatting.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.chatting.swipe.touch.OnItemMoveListener;
import com.brilalin.bizplay.collabo.chatting.swipe.touch.OnItemStateChangedListener;

import java.util.List;

/**
 * A RecyclerView whose rows slide sideways to show the buttons a SwipeMenuCreator gives them,
 * with row tap / long-press listeners and optional long-press drag of rows.
 * The menus are drawn behind the slid row; a tap on a shown button goes to the menu listener.
 */
public class SwipeRecyclerView extends RecyclerView {
    /**
     * The left menu is uncovered by sliding the row right (positive translation), the right menu
     * by sliding it left; SwipeMenuBridge reports these values as the tapped side.
     */
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator swipeMenuCreator;
    private OnItemMenuClickListener menuClickListener;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemMoveListener itemMoveListener;
    private OnItemStateChangedListener itemStateChangedListener;
    private OnSwipeItemOpenListener swipeItemOpenListener;
    private boolean swipeItemMenuEnabled = true;
    private boolean longPressDragEnabled;
    private boolean itemViewSwipeEnabled;

    private final int touchSlop;
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // The row being slid or left open, and its menus.
    private View menuChild;
    private SwipeMenu leftMenu;
    private SwipeMenu rightMenu;
    /**
     * downX/downY are where the current gesture went down; startTranslation is the row's offset
     * when its swipe began, so a row that is already open slides on from where it sits.
     */
    private float downX, downY, startTranslation;
    /**
     * True from the move that starts a swipe until its up or cancel; while set, onTouchEvent moves
     * the row instead of passing events to RecyclerView.
     */
    private boolean swiping;

    // Drag state: the first holder picked up and the last one it was over.
    private ViewHolder dragSource;
    private ViewHolder dragTarget;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        // Taps and long presses are read from the raw events rather than from listeners on the row
        // views, so the adapter's rows need no click handling of their own.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                handleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                // A long press is not reported while any row's menu is open.
                if (child != null && itemLongClickListener != null && menuChild == null) {
                    itemLongClickListener.onItemLongClick(child, getChildAdapterPosition(child));
                }
            }
        });
        // ItemTouchHelper gets the events too; DragCallback decides through the enable flags
        // whether it drags or swipes anything.
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(this);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) { swipeMenuCreator = creator; }
    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) { menuClickListener = listener; }
    public void setOnItemClickListener(OnItemClickListener listener) { itemClickListener = listener; }
    public void setOnItemLongClickListener(OnItemLongClickListener listener) { itemLongClickListener = listener; }
    public void setOnItemMoveListener(OnItemMoveListener listener) { itemMoveListener = listener; }
    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) { itemStateChangedListener = listener; }
    public void setLongPressDragEnabled(boolean enabled) { longPressDragEnabled = enabled; }
    public void setOnSwipeItemOpenListener(OnSwipeItemOpenListener listener) { swipeItemOpenListener = listener; }
    public void setItemViewSwipeEnabled(boolean enabled) { itemViewSwipeEnabled = enabled; }

    /**
     * Turning menus off also slides back a row that is open now.
     */
    public void setSwipeItemMenuEnabled(boolean enabled) {
        swipeItemMenuEnabled = enabled;
        if (!enabled) smoothCloseMenu();
    }

    /** No header rows are added by this view. */
    public int getHeaderCount() { return 0; }

    /** Slides an open row back. */
    public void smoothCloseMenu() {
        if (menuChild != null) {
            menuChild.animate().translationX(0).setDuration(150).start();
            menuChild = null;
            invalidate();
            if (swipeItemOpenListener != null) swipeItemOpenListener.onSwipeClosed();
        }
    }

    /** A scroll closes an open row, even one started on its band, before the row is reused for another item. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != SCROLL_STATE_IDLE) smoothCloseMenu();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            // Each new gesture starts unswiped; a touch above or below the open row closes it
            // before anything else happens.
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                // A touch on the open row's band (its slid-off part or its shown buttons) keeps the menu
                if (menuChild != null && (downY < menuChild.getTop() || downY > menuChild.getBottom())) {
                    smoothCloseMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from the row, so the rest of its moves and its
                // up arrive in onTouchEvent with swiping set.
                if (!swiping && swipeStarts(e)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Outside a swipe, events go to the gesture detector and RecyclerView as usual, unless
        // this move is the one that starts a swipe.
        if (!swiping) {
            gestureDetector.onTouchEvent(e);
            // A row that takes no down leaves its moves to this method, not onInterceptTouchEvent
            if (e.getActionMasked() != MotionEvent.ACTION_MOVE || !swipeStarts(e)) {
                return super.onTouchEvent(e);
            }
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float t = startTranslation + e.getX() - downX;
                // The offset is clamped between the two menus' widths. Example: a right menu of
                // two default buttons at density 2 is 280px wide, so a drag of -400px stops at
                // -280px; with an empty left menu the row cannot move right of 0.
                t = Math.max(-menuWidth(rightMenu), Math.min(menuWidth(leftMenu), t));
                menuChild.setTranslationX(t);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                float tx = menuChild.getTranslationX();
                float target = 0;
                // On release the row snaps open if it passed half of that side's menu, else
                // closes. Example: with the 280px right menu, -150px opens to -280px and -100px
                // closes.
                if (tx > 0 && tx > menuWidth(leftMenu) / 2f) target = menuWidth(leftMenu);
                else if (tx < 0 && -tx > menuWidth(rightMenu) / 2f) target = -menuWidth(rightMenu);
                if (target == 0) {
                    smoothCloseMenu();
                } else {
                    menuChild.animate().translationX(target).setDuration(150).start();
                    if (swipeItemOpenListener != null) swipeItemOpenListener.onSwipeOpened();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** A sideways move past the slop from the down point starts the swipe of the row under it. */
    private boolean swipeStarts(MotionEvent e) {
        float dx = e.getX() - downX;
        // A swipe needs menus allowed, a creator and a list at rest, and a move wider than the
        // slop that is more sideways than vertical; it is measured from the down point, not the
        // last move.
        if (canSwipe() && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
            View child = findChildViewUnder(downX, downY);
            if (child != null && startSwipe(child)) {
                swiping = true;
                return true;
            }
        }
        return false;
    }

    private boolean canSwipe() {
        return swipeItemMenuEnabled && swipeMenuCreator != null && getScrollState() == SCROLL_STATE_IDLE;
    }

    private boolean startSwipe(View child) {
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION) return false;
        // Menus are asked of the creator only when a different row starts sliding; the row left
        // open before is closed first.
        if (menuChild != child) {
            smoothCloseMenu();
            leftMenu = new SwipeMenu(LEFT_DIRECTION);
            rightMenu = new SwipeMenu(RIGHT_DIRECTION);
            swipeMenuCreator.onCreateMenu(leftMenu, rightMenu, position);
            // If the creator gives neither side a button, the row does not slide and the gesture
            // stays with RecyclerView.
            if (!leftMenu.hasMenuItems() && !rightMenu.hasMenuItems()) return false;
            menuChild = child;
        }
        startTranslation = child.getTranslationX();
        return true;
    }

    /**
     * A button with no width set (0 or less) is 70dp wide, so touch limits, tap hit-tests and
     * drawing all use the same widths.
     */
    private int itemWidth(SwipeMenuItem item) {
        return item.getWidth() > 0 ? item.getWidth() : (int) (70 * getResources().getDisplayMetrics().density);
    }

    private int menuWidth(SwipeMenu menu) {
        int w = 0;
        // A null menu counts as 0px wide.
        if (menu != null) for (SwipeMenuItem item : menu.getMenuItems()) w += itemWidth(item);
        return w;
    }

    private void handleTap(float x, float y) {
        View child = findChildViewUnder(x, y);
        if (menuChild != null) {
            float tx = menuChild.getTranslationX();
            // While a menu is open, a tap inside that row's band picks a button by x; any other
            // tap, and a tap on the row's own uncovered part, closes the menu and reaches no item
            // listener.
            if (y >= menuChild.getTop() && y <= menuChild.getBottom() && tx != 0) {
                SwipeMenu menu = tx > 0 ? leftMenu : rightMenu;
                // Buttons are laid out from the row's edge inwards: left ones from x=0, right
                // ones ending at the row's right edge.
                int left = tx > 0 ? menuChild.getLeft() : menuChild.getRight() - menuWidth(rightMenu);
                List<SwipeMenuItem> items = menu.getMenuItems();
                // The buttons' spans are walked left to right. Example: a right menu of two 140px
                // buttons on a row ending at 1080px starts at 800px, so x=900 picks button 0 and
                // x=1000 picks button 1.
                for (int i = 0; i < items.size(); i++) {
                    int w = itemWidth(items.get(i));
                    if (x >= left && x < left + w) {
                        int position = getChildAdapterPosition(menuChild);
                        if (menuClickListener != null) {
                            menuClickListener.onItemClick(new SwipeMenuBridge(this, menu.getDirection(), i), position);
                        }
                        // After a button tap the menu stays open; the listener closes it through
                        // the bridge if it should.
                        return;
                    }
                    left += w;
                }
            }
            smoothCloseMenu();
            return;
        }
        if (child != null && itemClickListener != null) {
            itemClickListener.onItemClick(child, getChildAdapterPosition(child));
        }
    }

    @Override
    public void onDraw(Canvas c) {
        // RecyclerView's onDraw runs before its children are drawn, so the buttons drawn here end
        // up beneath the rows, seen only where the slid row uncovered them.
        super.onDraw(c);
        // If the slid row is no longer a child of this view, its edges mark no place in the list,
        // so nothing is drawn.
        if (menuChild == null || menuChild.getParent() != this) return;
        float tx = menuChild.getTranslationX();
        if (tx > 0) drawMenu(c, leftMenu, menuChild.getLeft());
        else if (tx < 0) drawMenu(c, rightMenu, menuChild.getRight() - menuWidth(rightMenu));
    }

    private void drawMenu(Canvas c, SwipeMenu menu, int left) {
        int top = menuChild.getTop();
        int bottom = menuChild.getBottom();
        for (SwipeMenuItem item : menu.getMenuItems()) {
            int w = itemWidth(item);
            paint.setColor(item.getBackgroundColor());
            c.drawRect(left, top, left + w, bottom, paint);
            float textY = (top + bottom) / 2f;
            if (item.getImage() != 0) {
                Drawable d = ContextCompat.getDrawable(getContext(), item.getImage());
                if (d != null) {
                    // The icon is a third of the smaller of button width and row height and ends
                    // at the row's middle; the text moves down by half the icon. Example: a 140px
                    // button on a 120px row gets a 40px icon.
                    int size = Math.min(w, bottom - top) / 3;
                    int cx = left + w / 2;
                    int iy = top + (bottom - top) / 2 - size;
                    d.setBounds(new Rect(cx - size / 2, iy, cx + size / 2, iy + size));
                    d.draw(c);
                    textY += size / 2f;
                }
            }
            if (item.getText() != null) {
                paint.setColor(item.getTextColor());
                // Adding a third of the text size to the baseline brings the text roughly to the
                // middle of the space.
                c.drawText(item.getText(), left + w / 2f, textY + paint.getTextSize() / 3, paint);
            }
            left += w;
        }
    }

    /** Long-press drag and swipe-to-dismiss, reported through the move and state listeners. */
    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            // Drag runs only up and down, swipe-to-dismiss only sideways; each direction set is
            // empty while its flag is off.
            int drag = longPressDragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
            int swipe = itemViewSwipeEnabled ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
            return makeMovementFlags(drag, swipe);
        }

        /**
         * Both drag and dismiss also need a move listener, since that is where their results go.
         */
        @Override
        public boolean isLongPressDragEnabled() { return longPressDragEnabled && itemMoveListener != null; }

        @Override
        public boolean isItemViewSwipeEnabled() { return itemViewSwipeEnabled && itemMoveListener != null; }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder source, @NonNull ViewHolder target) {
            // While dragging, the listener is asked with false at each row passed over; the last
            // row it accepts is remembered as the drop target.
            if (itemMoveListener != null && itemMoveListener.onItemMove(source, target, false)) {
                dragTarget = target;
            }
            // Returning false tells ItemTouchHelper that no move took place, so onMoved is not
            // called; the move is finished in clearView.
            return false;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            if (itemMoveListener != null) itemMoveListener.onItemDismiss(viewHolder);
        }

        @Override
        public void onSelectedChanged(@Nullable ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // A new drag forgets any target left from an earlier one.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                dragSource = viewHolder;
                dragTarget = null;
            }
            if (itemStateChangedListener != null && viewHolder != null) {
                itemStateChangedListener.onSelectedChanged(viewHolder, actionState);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // The listener hears the idle state here, since onSelectedChanged above passes it on
            // only for a non-null holder.
            if (itemStateChangedListener != null) {
                itemStateChangedListener.onSelectedChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
            }
            // On drop the listener is called once more with true, for the picked-up row and the
            // last accepted target; a drag with no accepted target makes no call.
            if (dragSource == viewHolder && dragTarget != null && itemMoveListener != null) {
                itemMoveListener.onItemMove(dragSource, dragTarget, true);
            }
            dragSource = null;
            dragTarget = null;
        }
    }
}
