package com.brilalin.bizplay.collabo.copy.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.copy.model.CopyProjectListData

/**
 * The projects a post can be copied into, each with a check box; a tap toggles the project and asks
 * the callback, which may refuse (e.g. past the limit) and so undo the toggle.
 */
class CopyPostSelectProjectListAdapter(
    private val context: Context,
    private var items: ArrayList<CopyProjectListData>,
    private val selected: ArrayList<CopyProjectListData>,
    private val callback: Callback
) : RecyclerView.Adapter<CopyPostSelectProjectListAdapter.Holder>() {

    /** Told of a toggled project; false keeps it as it was. */
    interface Callback {
        fun onItemClick(item: CopyProjectListData): Boolean
    }

    private var emptyView: View? = null

    fun setEmptyMessageView(view: View?) {
        emptyView = view
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    fun setItems(list: ArrayList<CopyProjectListData>) {
        items = list
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        notifyDataSetChanged()
    }

    class Holder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val box = CheckBox(parent.context)
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        box.setPadding(pad, pad, pad, pad)
        box.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(box)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = item.TTL
        holder.box.isChecked = item.isClick || selected.contains(item)
        holder.box.setOnClickListener {
            item.isClick = !item.isClick
            if (!callback.onItemClick(item)) item.isClick = !item.isClick
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size
}
