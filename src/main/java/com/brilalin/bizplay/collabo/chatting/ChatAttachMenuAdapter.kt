/*
 * Lists attachment menu entries for a chat screen. Each row binds one MenuItem together with the
 * owning ChatActivity, which the row layout can refer to. addMenuItems appends entries and then
 * redraws the whole list.
 */
package com.brilalin.bizplay.collabo.chatting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem
import com.brilalin.bizplay.collabo.databinding.ChatAttachMenuItemBinding

class ChatAttachMenuAdapter(var activity: ChatActivity) : RecyclerView.Adapter<ChatAttachMenuAdapter.ChatAttachMenuViewHolder>() {

    var menuItems: ArrayList<MenuItem> = ArrayList()

    /**
     * Appends and does not replace, so calling it twice with the same list shows every entry
     * twice.
     */
    fun addMenuItems(itemList: List<MenuItem>) {
        menuItems.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatAttachMenuViewHolder {
        val binding: ChatAttachMenuItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.chat_attach_menu_item, parent, false)
        return ChatAttachMenuViewHolder(binding, activity)
    }

    override fun onBindViewHolder(holder: ChatAttachMenuViewHolder, position: Int) {
        holder.bind(menuItems[position])
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    /**
     * As a nested class, not an inner one, the holder has no reference to the adapter, so the
     * activity is passed to it directly.
     */
    class ChatAttachMenuViewHolder(var binding: ChatAttachMenuItemBinding, var activity: ChatActivity) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MenuItem) {
            binding.menuItem = item
            binding.chatActivity = activity
            binding.executePendingBindings()
        }
    }
}
