package com.brilalin.bizplay.collabo.imagepicker

/**
 * Is itself a list of SelectImageItem while also carrying its own path, progress, selection flag
 * and caption.
 */
class SelectImageItem internal constructor(path: String) : ArrayList<SelectImageItem>() {
    private var path: String
    private var progress = 0f
    private var selected = false
    private var caption: String = ""
    private fun containsItem(o: SelectImageItem): Boolean {
        return super.contains(o)
    }

    override operator fun contains(o: SelectImageItem): Boolean {
        return if (o is SelectImageItem) {
            containsItem(o)
        } else {
            false
        }
    }

    override val size: Int
        get() = super.size

    private fun indexOfItem(o: SelectImageItem): Int {
        return super.indexOf(o)
    }

    override fun indexOf(o: SelectImageItem): Int {
        return if (o is SelectImageItem) {
            indexOfItem(o)
        } else {
            -1
        }
    }

    private fun lastIndexOfItem(o: SelectImageItem): Int {
        return super.lastIndexOf(o)
    }

    override fun lastIndexOf(o: SelectImageItem): Int {
        return if (o is SelectImageItem) {
            lastIndexOfItem(o)
        } else {
            -1
        }
    }

    /**
     * This removes the element at i and returns it, shrinking the list. An index out of range
     * throws IndexOutOfBoundsException.
     */
    fun getItem(i: Int): SelectImageItem? {
        return removeItemAt(i)
    }

    private fun removeItemAt(at: Int): SelectImageItem {
        return super.removeAt(at)
    }

    fun removeItem(o: SelectImageItem): Boolean {
        return super.remove(o)
    }

    override fun remove(o: SelectImageItem): Boolean {
        return if (o is SelectImageItem) {
            removeItem(o)
        } else {
            false
        }
    }

    fun getPath(): String {
        return path
    }

    fun setPath(path: String) {
        this.path = path
    }

    fun getProgress(): Float {
        return progress
    }

    fun setProgress(progress: Float) {
        this.progress = progress
    }

    val isSelected: Boolean
        get() = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun getCaption(): String {
        return caption
    }

    fun setCaption(caption: String) {
        this.caption = caption
    }

    /**
     * The path comes only from the constructor or setPath. Progress starts at 0, selection at
     * false and the caption empty.
     */
    init {
        this.path = path
    }
}
