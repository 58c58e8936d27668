/*
 * Shows a bottom sheet that lists the given video strings and reports the one the user picks to
 * the caller. The layout is inflated through data binding in onCreateView, and the binding is
 * handed this dialog. onViewCreated then wires the list and this dialog into the adapter. A pick
 * goes through onServiceSelected, which forwards it to the callback and closes the sheet.
 */
package com.brilalin.bizplay.collabo.comm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.databinding.SelectVideoMeetingDialogBinding

class SelectVideoMeetingDialog(
    private val videoList: ArrayList<String> = arrayListOf(),
    var callback:SelectVideoCallback? = null
): BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that runs or a lateinit error is
     * thrown.
     */
    private lateinit var binding: SelectVideoMeetingDialogBinding
    private lateinit var adapter: SelectVideoMeetingAdapter
    /**
     * Forwards the chosen string to the callback if one is set, then dismisses the sheet either
     * way, so a sheet with no callback still closes on a pick.
     */
    fun onServiceSelected(data: String){

        callback?.onVideoSelected(data)
        dismiss()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list and callback given at construction are not kept when the system re-creates
        // the sheet (a rotation or a process restore), so a re-created sheet closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.select_video_meeting_dialog, container, false)
        // Exposes this dialog to the layout's binding variable so layout expressions can reach its
        // methods.
        binding.selectVideoMeetingDialog = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here rather than in onCreateView because it needs the binding's recycler view,
        // which exists only after inflation.
        adapter = SelectVideoMeetingAdapter(videoList, this)
        with(binding.recyclerView){
            layoutManager = LinearLayoutManager(context).apply { isAutoMeasureEnabled = true }
            setHasFixedSize(true)
            // With no item animator, row changes are drawn at once instead of animating.
            itemAnimator = null
            adapter = this@SelectVideoMeetingDialog.adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface SelectVideoCallback{
        fun onVideoSelected(data: String)
    }
}
