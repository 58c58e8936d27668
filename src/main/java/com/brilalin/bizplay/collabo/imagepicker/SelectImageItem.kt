/*
 * An image entry that is also an ArrayList of its own type. It carries a path, an upload progress,
 * a selection flag and a caption. Its overrides and helper methods forward to the ArrayList
 * implementation.
 */
package com.brilalin.bizplay.collabo.imagepicker

class SelectImageItem internal constructor(path: String) : ArrayList<SelectImageItem>() {
    var path: String
    var progress = 0f
    var selected = false
    var caption: String = ""
    private fun containsItem(o: SelectImageItem): Boolean {
        return super.contains(o)
    }

    /**
     * The parameter is already typed SelectImageItem, so the check always passes and the call acts
     * like the plain ArrayList method; indexOf, lastIndexOf and remove work the same way.
     */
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

    val isSelected: Boolean
        get() = selected

    /**
     * The constructor argument is stored here, because path is declared without an initializer.
     */
    init {
        this.path = path
    }
}
