/*
 * Shows a bottom sheet listing either attached photos in a four-column grid or documents in a
 * single column, chosen by isImage at construction. The sheet owns two lists, and the two adapters
 * hold those same instances. Callers fill the lists through setPhotoItems or setFileItems. Row
 * layouts remove entries through removePhotoItem or removeFileItem, which shrink the list, redraw
 * it or close the sheet once it is empty, and report what is left through Callback. Button clicks
 * are forwarded to Callback so the host can open a picker or the camera; with a null callback
 * these forwards do nothing.
 */
package com.brilalin.bizplay.collabo.content

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem
import com.brilalin.bizplay.collabo.databinding.AttachFilelistDialogBinding

/**
 * 클래스명 : AttachFileListDialog
 * 기능(역할) : 등록한 사진, 문서 목록 다이얼로그
 */
class AttachFileListDialog(
    val callback: Callback? = null
    , private val isImage: Boolean = false) : BottomSheetDialogFragment() {

    /**
     * 인터페이스명 : Callback
     * 기능(역할) : 콜백.
     */
    interface Callback {
        fun onPhotoItemSelected(item: PhotoFileItem, position: Int)
        fun onPhotoPickRequested()
        fun onFilePickRequested()
        fun onCameraRequested()
        /**
         * Receives the sheet's own fileItems list, not a copy, so later removals in the sheet also
         * change the list the host was given.
         */
        fun onFilesChanged(fileList: ArrayList<AttachFileItem>)
        fun onPhotosChanged(imageList: ArrayList<PhotoFileItem>)
    }

    private lateinit var binding: AttachFilelistDialogBinding
    /**
     * Declared before the adapters because property initializers run in order, and the adapters
     * capture these instances; the set methods therefore clear and refill the lists instead of
     * reassigning them.
     */
    private var photoItems = arrayListOf<PhotoFileItem>()
    private var fileItems = arrayListOf<AttachFileItem>()

    private val photoAdapter = AttachPhotoListAdapter(photoItems, this)
    private val fileAdapter = AttachFileListAdapter(fileItems, this)

    /** 목록 스크린 높이 갱신 */
    private fun updateListHeight() {
        val params = binding.rvAttachFileList.layoutParams
        // The list takes a third of the full display height; on a display 2400 px tall, for
        // example, it is 800 px.
        params.height = getScreenHeight() / 3
        binding.rvAttachFileList.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback and the lists given before showing are not kept when the system
        // re-creates the sheet (a rotation or a process restore), so a re-created sheet closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog variable lets the layout call onCameraClick, onAddClick, onPhotoItemClick and
        // closeDialog directly.
        binding = DataBindingUtil.inflate(inflater, R.layout.attach_filelist_dialog, container, false)
        binding.dialog = this
        binding.isImage = isImage
        return binding.root
    }

    /** 다이얼로그 초기화 */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateListHeight()

        if (isImage) {
            binding.tvTitle.text = getString(R.string.TASK_A_038)
            binding.rvAttachFileList.apply {
                // Four photos per row; for documents the else branch uses one row per item.
                layoutManager = GridLayoutManager(context, 4).apply {
                    initialPrefetchItemCount = 20
                    isAutoMeasureEnabled = true
                }
                // The list's own size stays fixed by updateListHeight, so adding or removing items
                // does not resize the RecyclerView.
                setHasFixedSize(true)
                adapter = photoAdapter
            }
        } else {
            binding.tvTitle.text = getString(R.string.TASK_A_039)
            binding.rvAttachFileList.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    initialPrefetchItemCount = 20
                    isAutoMeasureEnabled = true
                }
                setHasFixedSize(true)
                adapter = fileAdapter
            }
        }
    }

    /** 카메라 사진찍기 버튼 동작 */
    fun onCameraClick() {
        callback?.onCameraRequested()
    }

    /** 파일 추가 버튼 동작 */
    fun onAddClick() {
        // Opens the photo picker in photo mode and the file picker otherwise.
        when(isImage) {
            true -> callback?.onPhotoPickRequested()
            else -> callback?.onFilePickRequested()
        }
    }

    /** 사진 선택 동작 */
    fun onPhotoItemClick(item: PhotoFileItem, position: Int) {
        callback?.onPhotoItemSelected(item, position)
    }

    /** 다이얼로그 종료 */
    fun closeDialog() {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getScreenHeight(): Int {
        // Requires the sheet to be attached to an activity; the !! throws otherwise. Here it is
        // called only from onViewCreated.
        val windowManager : WindowManager = activity!!.windowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        // getRealSize includes the system bars, so this is the full physical height rather than
        // the usable area.
        display.getRealSize(size)
        return size.y
    }

    /** 파일 아이템 삭제 */
    fun removeFileItem(item: AttachFileItem) {
        // Removes the first element equal to item and does nothing if none matches. Emptying the
        // list closes the sheet instead of redrawing it, and the callback runs in both cases,
        // including with an empty list.
        this.fileItems.remove(item)
        if (fileItems.size == 0) {
            dismiss()
        } else {
            fileAdapter.notifyDataSetChanged()
        }
        callback?.onFilesChanged(fileItems)
    }

    /** 사진 아이템 삭제 */
    fun removePhotoItem(item: PhotoFileItem) {
        // Same flow as removeFileItem. Because every row is rebound afterwards, the positions
        // shown in the grid shift down to match the shortened list.
        this.photoItems.remove(item)
        if (photoItems.size == 0) {
            dismiss()
        } else {
            photoAdapter.notifyDataSetChanged()
        }
        callback?.onPhotosChanged(photoItems)
    }

    /** 첨부 파일 아이템 설정  */
    fun setFileItems(fileList: List<AttachFileItem>) {
        // Safe to call before the view exists, because the adapters are created with the sheet and
        // a notify with no attached RecyclerView reaches no observers.
        this.fileItems.clear()
        this.fileItems.addAll(fileList)
        fileAdapter.notifyDataSetChanged()
    }

    /** 첨부 사진 아이템 설정  */
    fun setPhotoItems(imageList: List<PhotoFileItem>) {
        this.photoItems.clear()
        this.photoItems.addAll(imageList)
        photoAdapter.notifyDataSetChanged()
    }
}
