/*
 * Shows a list of notification sounds as radio buttons in a RecyclerView, one row per
 * NotificationSoundItem. The list and a click listener are passed in at construction. Each bind
 * sets a row's label from soundName and its checked state from isClick. A tap only reports the row
 * position back through NotificationSoundListClickListener, so any change of selection is left to
 * whoever owns the listener.
 */
package com.brilalin.bizplay.collabo.content.notificationSoundSetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.databinding.NotificationSoundListItemBinding
import com.brilalin.sws.comm.debug.PrintLog

class NotificationSoundListAdapter (
    private var soundList: ArrayList<NotificationSoundItem>,
    private var listener: NotificationSoundListClickListener
) : RecyclerView.Adapter<NotificationSoundListAdapter.NotificationSoundListItemViewHolder>() {

    override fun onBindViewHolder(holder: NotificationSoundListItemViewHolder, position: Int) {
        PrintLog.printSingleLog("sds", "NotificationSoundListItemViewHolder // name[$position] >> " + soundList[position])

        val item: NotificationSoundItem = soundList[position]

        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationSoundListItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Inflates through data binding with attachToParent false, because RecyclerView attaches
        // the row view itself.
        val itemBinding: NotificationSoundListItemBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.notification_sound_list_item,
            parent,
            false
        )
        return NotificationSoundListItemViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return soundList.size
    }

    inner class NotificationSoundListItemViewHolder(var binding: NotificationSoundListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: NotificationSoundItem,
            position: Int
        ) {
            binding.rbtnItem.text = item.soundName
            binding.rbtnItem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Reports the position captured when the row was bound, not the holder's
                    // current adapter position.
                    listener.onItemClick(position)
                }
            })
            // The checked state comes only from isClick, and setChecked does not fire the click
            // listener, so binding a row never triggers onItemClick.
            binding.rbtnItem.setChecked(item.isClick)
        }
    }

    interface NotificationSoundListClickListener {
        fun onItemClick(position: Int)
    }
}
