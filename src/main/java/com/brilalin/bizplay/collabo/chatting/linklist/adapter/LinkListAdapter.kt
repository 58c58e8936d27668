package com.brilalin.bizplay.collabo.chatting.linklist.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_MSG_REC

/**
 * The links shared in a room (messages with a link preview or a URL), newest first: title, link
 * and who shared it; a tap hands the link to onClick.
 */
class LinkListAdapter(private val onClick: (String) -> Unit) : RecyclerView.Adapter<LinkListAdapter.Holder>() {

    private val items = ArrayList<CHAT_MSG_REC>()
    private var emptyView: View? = null

    fun setEmptyView(view: View?) {
        emptyView = view
    }

    /** The list shown: the pages loaded so far. */
    fun setItems(list: List<CHAT_MSG_REC>) {
        items.addAll(list)
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    fun getItems(): List<CHAT_MSG_REC> = items

    class Holder(val root: LinearLayout, val title: TextView, val link: TextView, val owner: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val c = parent.context
        val root = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (12 * c.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(c)
        val link = TextView(c)
        val owner = TextView(c)
        root.addView(title)
        root.addView(link)
        root.addView(owner)
        return Holder(root, title, link, owner)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val url = linkOf(item)
        holder.title.text = if (item.PREVIEW_TTL.isNullOrEmpty()) item.CNTN else item.PREVIEW_TTL
        holder.link.text = url
        holder.owner.text = item.RGSR_NM
        holder.root.setOnClickListener { if (url.isNotEmpty()) onClick(url) }
    }

    override fun getItemCount(): Int = items.size

    /** The preview's link, else the first web address in the message. */
    private fun linkOf(item: CHAT_MSG_REC): String {
        if (!item.PREVIEW_LINK.isNullOrEmpty()) return item.PREVIEW_LINK
        return Regex("https?://\\S+").find(item.CNTN ?: "")?.value ?: ""
    }
}
