/*
 * Keeps an ordered list of SubTaskItem that callers can read but cannot replace. Each method edits
 * or reads the list by position: some tolerate positions that are out of range, and others throw.
 */
package com.brilalin.bizplay.collabo.content.template.task.model

import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem
import java.util.Collections

class SubTaskDataProvider {
    var items = ArrayList<SubTaskItem>()
        private set

    /**
     * A location past the end is clamped to the end: for example, 9 on a list of 3 inserts at
     * index 3. A negative location still throws.
     */
    fun insertItem(location: Int, subTaskItem: SubTaskItem) {
        if (this.items == null) {
            this.items = ArrayList()
        }
        var insertLocation = if (location > this.items.size) {
            this.items.size
        } else {
            location
        }
        this.items.add(insertLocation, subTaskItem)
    }

    /**
     * Both branches yield the current size, so the item is always appended at the end.
     */
    fun addItem(subTaskItem: SubTaskItem) {
        if (this.items == null) {
            this.items = ArrayList()
        }
        var insertLocation = if (this.items.size == 0) {
            0
        } else {
            this.items.size
        }
        this.items.add(insertLocation, subTaskItem)
    }

    val itemCount: Int
        get() = this.items.size

    fun getItem(index: Int): SubTaskItem {
        if (index < 0 || index >= itemCount) {
            throw IndexOutOfBoundsException("index = $index")
        }

        return this.items.get(index)
    }

    /**
     * There is no bounds check here, so Collections.swap throws IndexOutOfBoundsException for an
     * invalid position.
     */
    fun swapItems(fromPosition: Int, toPosition: Int) {
        Collections.swap(this.items, fromPosition, toPosition)
    }

    fun clearItems() {
        if (this.items == null) {
            this.items = ArrayList()
        } else {
            this.items.clear()
        }
    }

    /**
     * Positions at or past the end are ignored without error, unlike getItem, which throws for
     * them.
     */
    fun removeItem(position: Int) {
        if (this.items.size <= position) {
            return
        }
        this.items.removeAt(position)
    }
}
