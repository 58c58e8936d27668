/*
 * Lists the user's text-counseling projects, binding each row to one project item and to the
 * ConfigViewModel. onCreateViewHolder only inflates the row layout. onBindViewHolder takes the
 * item at that position and passes it, together with the adapter's current viewModel, to the
 * holder. The holder sets both as layout variables, so the layout can read project data and reach
 * the view model for row actions.
 */
package com.brilalin.bizplay.collabo.config.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel
import com.brilalin.bizplay.collabo.databinding.CounselingProjectListItemBinding
import com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM

// 나의 텍스트상담 프로젝트 관리 목록
class CounselingProjectListAdapter(var items: ArrayList<COUNSELING_PROJECT_ITEM>, var viewModel: ConfigViewModel)
    :RecyclerView.Adapter<CounselingProjectListAdapter.CounselingProjectListViewHolder>() {

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    inner class CounselingProjectListViewHolder(binding: CounselingProjectListItemBinding):
        RecyclerView.ViewHolder(binding.root) {
        var binding: CounselingProjectListItemBinding = binding

        fun bind(item: COUNSELING_PROJECT_ITEM, position: Int, configViewModel: ConfigViewModel) {
            binding.item = item as COUNSELING_PROJECT_ITEM
            var viewModel = configViewModel
            binding.viewModel = viewModel
        }
    }

    override fun onBindViewHolder(holder: CounselingProjectListViewHolder, position: Int) {
        // The view model is read on every bind. If the adapter's viewModel is reassigned, rows
        // bound afterwards use the new one.
        holder.bind(items[position], position, viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CounselingProjectListViewHolder {
        var binding: CounselingProjectListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.counseling_project_list_item,
            parent,
            false)
        return CounselingProjectListViewHolder(binding)
    }

    /**
     * The count follows the items list directly, so changing that list needs a matching notify
     * call.
     */
    override fun getItemCount(): Int { return items.size }
}
