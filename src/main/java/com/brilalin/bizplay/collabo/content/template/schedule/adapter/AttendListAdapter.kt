/*
 * Shows a list of Participant rows in a RecyclerView, each row inflated from attend_list_item
 * through data binding. setParticipantList replaces the adapter's own copy of the list and redraws
 * every row. onBindViewHolder hands each row its participant, the shared AttendListViewModel and
 * the adapter itself, so the row's bindings can reach all three.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup
import com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel
import com.brilalin.bizplay.collabo.databinding.AttendListItemBinding
import com.brilalin.bizplay.collabo.participant.Participant

class AttendListAdapter(vm: AttendListViewModel): RecyclerView.Adapter<AttendListAdapter.AttendListViewHolder>() {

    private val viewModel = vm
    /**
     * The adapter keeps its own list and copies elements in, so later changes to the caller's list
     * show only after it is passed in again.
     */
    private var participantList: ArrayList<Participant> = arrayListOf()

    /**
     * Reassigned on every onCreateViewHolder call, so it holds the most recently inflated row;
     * showNameCard reads it.
     */
    private lateinit var binding: AttendListItemBinding
    private lateinit var activity: Activity

    override fun getItemCount(): Int {
        return participantList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendListViewHolder {

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.attend_list_item,
            parent,
            false
        ) as AttendListItemBinding

        // The cast throws ClassCastException if the parent's context is not an Activity.
        activity = binding.root.context as Activity

        return AttendListViewHolder(binding)
    }

    fun setParticipantList(data: ArrayList<Participant>) {
        participantList.clear()
        participantList.addAll(data)
        // Redraws all rows, since any number of items may have changed.
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AttendListViewHolder, position: Int) {
        val item = participantList[position]
        holder.bind(item, viewModel, this)
    }

    /**
     * Needs onCreateViewHolder to have run at least once, because activity and binding are
     * lateinit and set only there. It builds the popup's click listener for userId and fires it at
     * once on the nameCardView of the last inflated row.
     */
    fun showNameCard(userId: String) {
        val click = ParticipantNameCardPopup.showNameCardViewByOnClick(activity, userId)
        click.onClick(binding.nameCardView)
    }

    class AttendListViewHolder(binding: AttendListItemBinding):RecyclerView.ViewHolder(binding.root) {
        var binding: AttendListItemBinding

        init {
            this.binding = binding
        }

        fun bind(item: Participant, mViewModel: AttendListViewModel, mAdapter: AttendListAdapter) {
            binding.executePendingBindings()
            binding.setItem(item)
            binding.setViewModel(mViewModel)
            binding.setAdapter(mAdapter)
        }
    }
}
