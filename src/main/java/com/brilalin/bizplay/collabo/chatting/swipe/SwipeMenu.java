/*
 * Holds one side's direction and its buttons for a SwipeMenuCreator to fill; an empty menu reports
 * false from hasMenuItems.
 */
package com.brilalin.bizplay.collabo.chatting.swipe;

import java.util.ArrayList;
import java.util.List;

/** The buttons on one side of a row, in the order added. */
public class SwipeMenu {
    private final int direction;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(int direction) {
        this.direction = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /**
     * Returns the live list, so changes by the caller change the menu.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public int getDirection() {
        return direction;
    }

    public boolean hasMenuItems() {
        return !items.isEmpty();
    }
}
