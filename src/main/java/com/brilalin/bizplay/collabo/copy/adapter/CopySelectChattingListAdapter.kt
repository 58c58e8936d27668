/*
 * Shows chat rooms in a RecyclerView as selectable rows, each with the room name, the last
 * message, status icons, a grid of up to four profile images and a checkbox. Clicking a row passes
 * a copy of the item with IS_CLICK flipped to Callback.onSelect. Only when that returns true is
 * the list's own item toggled and its checkbox redrawn. An optional empty view follows the item
 * count through an observer that is registered only after attachEmptyView is called.
 */
package com.brilalin.bizplay.collabo.copy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.databinding.CopyChattingListItemBinding
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM

class CopySelectChattingListAdapter(
    var chattingList: ArrayList<CHAT_LIST_ITEM>,
    val callback: Callback
): RecyclerView.Adapter<CopySelectChattingListAdapter.CopyChattingListViewHolder>() {

    /**
     * Set only by attachEmptyView with a non-null view; while it is null, updateEmptyState does
     * nothing.
     */
    var emptyView: View? = null

    /**
     * Only full changes, insertions and removals refresh the empty view, because those are the
     * notifications that can change the item count.
     */
    var dataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            updateEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateEmptyState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateEmptyState()
        }
    }

    private fun registerDataObserver() {
        this.registerAdapterDataObserver(dataObserver)
    }

    /**
     * Setting isGone to false makes the view VISIBLE, so the empty view shows only when the
     * adapter has zero items.
     */
    fun updateEmptyState() {
        emptyView?.let {
            emptyView?.isGone = itemCount != 0
        }
    }

    /**
     * Empties the backing list without notifying the adapter, so the dataObserver does not run.
     * The caller must notify for the rows and the empty view to update.
     */
    fun clearItems() {
        chattingList.clear()
    }

    /**
     * A null view is ignored. Registering the observer does not refresh the empty view right away;
     * it changes on the next data notification.
     */
    fun attachEmptyView(view: View?) {
        view?.let {
            this.emptyView = view
            registerDataObserver()
        }
    }

    override fun onBindViewHolder(holder: CopyChattingListViewHolder, position: Int) {
        // The position is passed so that bind can tell whether this is the last row.
        holder.bind(chattingList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CopyChattingListViewHolder {
        val binding = DataBindingUtil.inflate<CopyChattingListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.copy_chatting_list_item,
            parent,
            false
        )
        return CopyChattingListViewHolder(binding)
    }

    override fun getItemCount(): Int = chattingList.size

     /**
      * An inner class, so bind can read chattingList.size for the last-row check.
      */
     inner class CopyChattingListViewHolder(
        var binding: CopyChattingListItemBinding
    ): RecyclerView.ViewHolder(binding.root) {

        private fun bindProfileImages(item: CHAT_LIST_ITEM) {
            // A non-numeric SENDIENCE_CNT parses to 0, so no URLs are taken. The URLs are
            // trimmed of spaces and capped at that count, e.g. "a, b,c" with count "2" gives [a,
            // b]. An empty SENDIENCE_PHTG still yields one empty string, so the size is 0 only
            // when the count is 0.
            val profileUrls = item.SENDIENCE_PHTG.replace(" ", "")
                .split(",")
                .take(CommonUtil.parseIntOrZero(item.SENDIENCE_CNT))
            // Pairs the first N profile views with the N URLs. If more than four URLs remain, no
            // branch of the following when matches and every profile view stays hidden.
            val profileViews = listOf(binding.ivProfile1, binding.ivProfile2, binding.ivProfile3, binding.ivProfile4).take(profileUrls.size)

            when (profileUrls.size) {

                // Reached when SENDIENCE_CNT parses to 0 or less.
                0 -> {
                    binding.ivProfileDefault.setBackgroundResource(R.drawable.person_icon)
                }
                1 -> {
                    binding.llProfileBottom.visibility = View.VISIBLE
                    with(binding.ivProfile1) {
                        // A lone empty URL loads the person icon as a resource instead of passing
                        // an empty string to loadProfileImage.
                        if (profileUrls[0].isEmpty()) {
                            this.scaleType = ImageView.ScaleType.CENTER_CROP
                            Glide.with(this.context)
                                .load(R.drawable.person_icon)
                                .error(R.drawable.rectangle_chatting_list_item_bcakground)
                                .placeholder(R.drawable.person_icon)
                                .into(this)
                            this.visibility = View.VISIBLE
                        }
                        else {
                            loadProfileImage(this, profileUrls[0], ImageView.ScaleType.CENTER_CROP)
                        }
                    }
                }
                2 -> {
                    binding.llProfileBottom.visibility = View.VISIBLE
                    profileViews.forEachIndexed { i, view ->
                        loadProfileImage(view, profileUrls[i], ImageView.ScaleType.CENTER_CROP)
                    }
                }
                3 -> {
                    binding.llProfileTop.visibility = View.VISIBLE
                    binding.llProfileBottom.visibility = View.VISIBLE
                    // With three images, the first two use FIT_XY and the third uses CENTER_CROP.
                    profileViews.forEachIndexed { i, view ->
                        loadProfileImage(
                            view, profileUrls[i],
                            if (i == 2) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_XY
                        )
                    }
                }
                4 -> {
                    binding.llProfileTop.visibility = View.VISIBLE
                    binding.llProfileBottom.visibility = View.VISIBLE
                    profileViews.forEachIndexed { i, view ->
                        loadProfileImage(view, profileUrls[i], ImageView.ScaleType.FIT_XY)
                    }
                }
            }

        }

        /**
         * Shows the person icon while loading and the row background drawable if loading fails.
         * The view becomes visible at once, before the image arrives.
         */
        private fun loadProfileImage(view: ImageView, url: String, scaleType: ImageView.ScaleType) {
            view.scaleType = scaleType
            Glide.with(view.context).load(url).error(R.drawable.rectangle_chatting_list_item_bcakground).placeholder(
                R.drawable.person_icon).into(view)
            view.visibility = View.VISIBLE
        }

        /**
         * Rows with MSG_GB "T" or ROOM_KIND "A" always get the gray circle whatever IS_CLICK is.
         * This matches the click guard in bind, which never toggles those rows.
         */
        private fun updateCheckboxBackground(iv: ImageView, item: CHAT_LIST_ITEM) {
            iv.setBackgroundResource(
                when {
                    item.MSG_GB == "T" || item.ROOM_KIND == "A" -> R.drawable.round_circle_gray_23dp
                    item.IS_CLICK -> R.drawable.btn_005
                    else -> R.drawable.btn_004_none
                }
            )
        }

        /**
         * Gray text marks the same rows that cannot be selected.
         */
        private fun bindMessage(tv: TextView, item: CHAT_LIST_ITEM) {

            tv.text = item.CNTN
            tv.setTextColor (
            when {
                item.MSG_GB == "T" -> ContextCompat.getColor(tv.context, R.color.color_a9a9a9)
                item.ROOM_KIND == "A" ->  ContextCompat.getColor(tv.context, R.color.color_a9a9a9)
                else -> ContextCompat.getColor(tv.context, R.color.default_text_color_969696)
            })

        }

        private fun bindRoomName(tv: TextView, item: CHAT_LIST_ITEM) {

            tv.text = item.ROOM_NM
            tv.setTextColor (
            when {
                item.MSG_GB == "T" -> ContextCompat.getColor(tv.context, R.color.color_a9a9a9)
                item.ROOM_KIND == "A" ->  ContextCompat.getColor(tv.context, R.color.color_a9a9a9)
                else -> ContextCompat.getColor(tv.context, R.color.default_text_color_111111)
            })

        }

        fun bind(item: CHAT_LIST_ITEM, position: Int) {

            // INVISIBLE rather than GONE, so the last row keeps the divider's space but does not
            // draw it.
            binding.ivBottomLine.visibility = if (position == chattingList.size - 1) View.INVISIBLE
            else View.VISIBLE

            bindRoomName(binding.cwtChattingRoomName, item)

            binding.ivPrjChatIcon.isVisible = item.ROOM_GB == "3"
            binding.ivChattingAlarmOff.isVisible = item.PUSH_ALAM_YN != "Y"
            binding.ivChattingPin.isVisible = item.PIN_YN == "Y"

            // The raw string is shown only when it parses above 2. For example, "3" is shown,
            // while "2" or a non-numeric value hides the count.
            if (CommonUtil.parseIntOrZero(item.SENDIENCE_CNT) > 2) {
                binding.tvChattingUserCount.text = item.SENDIENCE_CNT
                binding.tvChattingUserCount.visibility = View.VISIBLE
            }
            else {
                binding.tvChattingUserCount.visibility = View.GONE
            }

            updateCheckboxBackground(binding.ivCheckbox, item)

            // The listener is replaced on every bind and captures this item object, so toggling
            // changes the element stored in chattingList.
            binding.llChattingItem.setOnClickListener {
                item.let {
                    // A data-class copy lets the callback see the proposed state without changing
                    // the list item first.
                    val temp = it.copy()
                    temp.IS_CLICK = !it.IS_CLICK

                    // Selection is only toggled when the callback accepts the changed item
                    if (item.MSG_GB != "T" && temp.ROOM_KIND != "A") {
                        if (callback.onSelect(temp)) {
                            item.IS_CLICK = !item.IS_CLICK
                            // Only the checkbox is redrawn; the adapter is not notified of the
                            // change.
                            updateCheckboxBackground(binding.ivCheckbox, it)
                        }
                    }
                }
            }

            // Runs before the when so the text color is also applied to "I" and "F" rows, whose
            // text is then replaced by a string resource.
            bindMessage(binding.tvChattingMessage, item)
            when(item.MSG_GB) {
                "I" ->  {
                    binding.ivChattingFile.visibility = View.VISIBLE
                    binding.ivChattingFile.setImageResource(R.drawable.icon_reply_img)
                    binding.tvChattingMessage.text = binding.root.context.getString(R.string.CHAT_A_013)
                }
                "F" -> {
                    binding.ivChattingFile.visibility = View.VISIBLE
                    binding.ivChattingFile.setImageResource(R.drawable.icon_reply_attach)
                    binding.tvChattingMessage.text = binding.root.context.getString(R.string.CHAT_A_014)
                }
                else -> {
                    binding.ivChattingFile.visibility = View.GONE
                    bindMessage(binding.tvChattingMessage, item)
                }
            }

            // Recycled holders keep the previous row's layouts and images, so all four profile
            // views are hidden and cleared before bindProfileImages shows the ones this item
            // needs.
            binding.llProfileTop.visibility = View.GONE
            binding.llProfileBottom.visibility = View.GONE
            listOf(binding.ivProfile1, binding.ivProfile2, binding.ivProfile3, binding.ivProfile4).forEach {
                it.visibility = View.GONE
                it.setImageBitmap(null)
            }

            bindProfileImages(item)
        }

    }

    /**
     * The Boolean result decides whether a row's selection toggle takes effect.
     */
    interface Callback {
        fun onSelect(item: CHAT_LIST_ITEM): Boolean
    }

}
