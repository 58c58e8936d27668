/*
 * Shows each string of videoList as a row built from the select_video_meeting_item data-binding
 * layout. Every row gets the same SelectVideoMeetingDialog as a binding variable.
 */
package com.brilalin.bizplay.collabo.comm.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.databinding.SelectVideoMeetingItemBinding

/**
 * videoList is read directly on each bind and count, so changes to it appear only after the
 * adapter is notified.
 */
class SelectVideoMeetingAdapter(
    var videoList : ArrayList<String>,
    var dialog : SelectVideoMeetingDialog
) : RecyclerView.Adapter<SelectVideoMeetingAdapter.SelectVideoMeetingViewHolder>(){
    override fun onBindViewHolder(holder: SelectVideoMeetingViewHolder, position: Int) {
        holder.bind(videoList.get(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectVideoMeetingViewHolder {
        return SelectVideoMeetingViewHolder(DataBindingUtil.inflate<SelectVideoMeetingItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.select_video_meeting_item,
            parent,
            false
        ),dialog)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    class SelectVideoMeetingViewHolder(
        var binding : SelectVideoMeetingItemBinding,
        var dialog : SelectVideoMeetingDialog
    ) :RecyclerView.ViewHolder(binding.root) {

        fun bind(item : String){
            binding.setItem(item)
            binding.setDialog(dialog)

            // Applies the new values at once, so a recycled row never draws the previous item's
            // values before the next frame.
            binding.executePendingBindings()
        }

    }


}
