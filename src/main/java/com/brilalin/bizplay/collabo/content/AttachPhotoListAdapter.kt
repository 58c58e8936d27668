/*
 * Shows attached photos as content_post_attach_photo_item cells, binding each cell to its
 * PhotoFileItem, its index and the owning AttachFileListDialog. The adapter reads the dialog's own
 * photo list, which the dialog changes before calling notifyDataSetChanged.
 */
package com.brilalin.bizplay.collabo.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem
import com.brilalin.bizplay.collabo.databinding.ContentPostAttachPhotoItemBinding

/**
 * 클래스명 : AttachPhotoListAdapter
 * 기능(역할) : 사진 첨부 도큐먼트 리스트 어뎁터 클래스.
 */
class AttachPhotoListAdapter(private val photoList: ArrayList<PhotoFileItem>,
                             private val attachFileListDialog: AttachFileListDialog) : RecyclerView.Adapter<AttachPhotoListAdapter.AttachPhotoListViewHolder>() {

    /**
     * 클래스명 : AttachPhotoListViewHolder
     * 기능(역할) : 사진 첨부 도큐먼트 리스트 아이템 뷰홀더 클래스
     */
    class AttachPhotoListViewHolder(
        var binding: ContentPostAttachPhotoItemBinding
        , private val attachFileListDialog: AttachFileListDialog): RecyclerView.ViewHolder(binding.root) {

        /**
         * The position is bound as well so that a tap in the layout can pass both the item and its
         * index to onPhotoItemClick.
         */
        fun bind(item: PhotoFileItem, itemPosition: Int) {
            binding.photoFileItem = item
            binding.position = itemPosition
            binding.attachFileListDialog = attachFileListDialog
            binding.executePendingBindings()
        }
    }

    /** 뷰홀더 위치에 따라 데이터 설정 */
    override fun onBindViewHolder(holder: AttachPhotoListViewHolder, position: Int) {
        // Removals in the dialog trigger notifyDataSetChanged, so every cell is rebound and the
        // bound position matches the current list index.
        holder.bind(photoList[position], position)
    }

    /** 뷰홀더 생성 */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachPhotoListViewHolder {
        val context = parent.context
        val binding: ContentPostAttachPhotoItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context)
            , R.layout.content_post_attach_photo_item
            , parent
            , false
        )
        // Each holder shares the single dialog given to the adapter.
        return AttachPhotoListViewHolder(binding, attachFileListDialog)
    }

    override fun getItemCount(): Int {
        // Read live from the shared list, so it reflects the latest additions and removals.
        return photoList.size
    }
}
