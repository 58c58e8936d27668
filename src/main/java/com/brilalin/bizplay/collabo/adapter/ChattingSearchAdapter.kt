/*
 * Shows chat search results in a RecyclerView through data binding. The adapter keeps the list it
 * is given and one view model, and every holder binds a single CHAT_SEARCH_ITEM together with that
 * shared view model. appendItems adds further results to the end of the list in place.
 */
package com.brilalin.bizplay.collabo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel
import com.brilalin.bizplay.collabo.databinding.ChattingSearchItemBinding
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_SEARCH_ITEM

class ChattingSearchAdapter (chattingSearchItemList: ArrayList<CHAT_SEARCH_ITEM>, chattingSearchViewModel: ChattingSearchViewModel)
    : RecyclerView.Adapter<ChattingSearchAdapter.ChattingSearchViewHolder>() {

    /**
     * Keeps the caller's list itself rather than a copy, so appendItems also adds to the caller's
     * list.
     */
    var searchItems: ArrayList<CHAT_SEARCH_ITEM> = chattingSearchItemList
    var viewModel: ChattingSearchViewModel = chattingSearchViewModel

    fun appendItems(addSearchItemList:ArrayList<CHAT_SEARCH_ITEM>) {
        // The old size is the first new position: with 10 items and 5 appended, positions 10 to 14
        // are reported as inserted.
        var start = searchItems.size
        searchItems.addAll(addSearchItemList)
        notifyItemRangeInserted(start, addSearchItemList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChattingSearchViewHolder {
        val binding : ChattingSearchItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.chatting_search_item, parent, false)
        return ChattingSearchViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder: ChattingSearchViewHolder,position: Int) {
        holder.bind(searchItems[position])
    }

    override fun getItemCount(): Int {
        return searchItems.size
    }

    inner class ChattingSearchViewHolder (
        var binding: ChattingSearchItemBinding,
        var viewModel: ChattingSearchViewModel) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CHAT_SEARCH_ITEM) {
            binding.item = item
            binding.viewModel = viewModel
            // Applies the bindings at once so the recycled row shows the new item before it is
            // drawn.
            binding.executePendingBindings()
        }
    }
}
