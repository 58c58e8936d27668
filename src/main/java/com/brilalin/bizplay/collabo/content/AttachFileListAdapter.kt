/*
 * Shows the attached documents as rows of content_post_attach_file_item, binding each row to its
 * AttachFileItem and to the owning AttachFileListDialog so the row layout can call back into the
 * dialog. The adapter keeps the dialog's own ArrayList rather than a copy, so the dialog changes
 * that list and then calls notifyDataSetChanged to redraw.
 */
package com.brilalin.bizplay.collabo.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem
import com.brilalin.bizplay.collabo.databinding.ContentPostAttachFileItemBinding

/**
 * 클래스명 : AttachFileListAdapter
 * 기능(역할) : 일반 파일 첨부 도큐먼트 리스트 어뎁터 클래스.
 */
class AttachFileListAdapter(var fileList: ArrayList<AttachFileItem>
                            , var attachFileListDialog: AttachFileListDialog) : RecyclerView.Adapter<AttachFileListAdapter.AttachFileListViewHolder>() {

    /**
     * 클래스명 : AttachFileListViewHolder
     * 기능(역할) : 일반 파일 첨부 도큐먼트 리스트 아이템 뷰홀더 클래스
     */
    class AttachFileListViewHolder(
        var binding: ContentPostAttachFileItemBinding
        , private val attachFileListDialog: AttachFileListDialog): RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds the item and the dialog, then runs executePendingBindings so a recycled row shows
         * its new item in this pass rather than on a later frame.
         */
        fun bind(item: AttachFileItem) {
            binding.attachFileItem = item
            binding.attachFileListDialog = attachFileListDialog
            binding.executePendingBindings()
        }
    }

    /** 뷰홀더 위치에 따라 데이터 설정 */
    override fun onBindViewHolder(holder: AttachFileListViewHolder, position: Int) {
        holder.bind(fileList[position])
    }

    /** 뷰홀더 생성 */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachFileListViewHolder {
        val context = parent.context
        val binding: ContentPostAttachFileItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context)
            , R.layout.content_post_attach_file_item
            , parent
            , false
        )
        // Every holder gets the same dialog instance that was passed to the adapter.
        return AttachFileListViewHolder(binding, attachFileListDialog)
    }

    override fun getItemCount(): Int {
        // Read from the shared list on each call, so it reflects the dialog's latest additions and
        // removals.
        return fileList.size
    }
}
