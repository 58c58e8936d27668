/*
 * Shows a bottom sheet where the user picks one task setting: a priority, a progress step or a
 * status. The setting type given at construction decides which of the three option lists in the
 * layout is shown. The current value must be handed in through a setter before the sheet is shown,
 * because onViewCreated reads it to highlight the matching row. A tap on a row stores the new
 * value, passes its value string to a registered callback and closes the sheet. Status choices can
 * go to either of two callbacks, while priority and progress choices go only to
 * TaskSettingCallback.
 */
package com.brilalin.bizplay.collabo.content.template.task

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilalin.bizplay.collabo.R

/**
 * The primary constructor gives every parameter a default, so the class can also be built with no
 * arguments, as a fragment must be for re-creation; in that case settingType is STATE and no
 * callback is set.
 */
class WriteTaskSettingDialog(private val settingType: WriteTaskSettingType = WriteTaskSettingType.STATE) : BottomSheetDialogFragment() {

    ////리스너//////////////////////////////////////////////////////////////////////////////////////
    interface TaskSettingCallback {
        /**
         * Each method receives the `value` string of the picked enum entry, not the enum itself,
         * and runs just before the sheet is dismissed.
         */
        fun onProgressSelected(progress : String)
        fun onStatusSelected(status : String)
        fun onPrioritySelected(priority : String)
    }

    /**
     * Used for a row inside a list of sub-tasks: the status comes back together with the position
     * that was given to the constructor, so the caller can tell which row changed.
     */
    interface SubTaskSettingCallback{
        fun onSubStatusSelected(status: String,position: Int)
    }


    //////생성자//////////////////////////////////////////////////////////////////////////////////////

    var taskSettingCallback : TaskSettingCallback? = null

    /**
     * Read only by notifyStatus, and only when taskSettingCallback is null; the priority and
     * progress listeners never call it.
     */
    private var subTaskSettingCallback : SubTaskSettingCallback? = null

    /**
     * Use this constructor when the result belongs to the main task; it sets the public
     * taskSettingCallback after the primary constructor has run.
     */
    constructor(type : WriteTaskSettingType, callback : TaskSettingCallback) : this(type){
        taskSettingCallback = callback
    }

    /**
     * Use this constructor for a sub-task; taskSettingCallback stays null, so notifyStatus falls
     * through to the sub-task callback.
     */
    constructor(type : WriteTaskSettingType, callback: SubTaskSettingCallback, position : Int) : this(type){
        isSubTask = true
        subTaskSettingCallback = callback
        this.position = position
    }

    /////변수//////////////////////////////////////////////////////////////////////////////////////

    private var isSubTask = false

    /**
     * Stays -1 unless the sub-task constructor set it; notifyStatus passes it on unchanged.
     */
    private var position : Int = -1

    /**
     * None of these three lateinit fields has a starting value. onViewCreated reads only the one
     * that matches settingType, so that one must be set through its setter before the sheet is
     * shown, or reading it throws UninitializedPropertyAccessException. For example, a PRIORITY
     * sheet needs setTaskPriority, while status and progress may stay unset.
     */
    lateinit var status: WriteTaskStateType

    lateinit var priority: WriteTaskPriorityType

    lateinit var progress: WriteTaskProgressType


    /////리스너 설정 /////////////////////////////////////////////////////////////////////////////////////

    private fun setPriorityClickListeners() {
        // 낮음 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderLow)!!.setOnClickListener {
            priority = WriteTaskPriorityType.LOW
            // The field is assigned first, and then the callback is called and the sheet
            // dismissed. Any code that reads the field from the callback therefore already sees
            // the new value.
            taskSettingCallback?.onPrioritySelected(priority.value)
            dismiss()
        }
        // 보통 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderNormal)!!.setOnClickListener {
            priority = WriteTaskPriorityType.NORMAL
            taskSettingCallback?.onPrioritySelected(priority.value)
            dismiss()
        }
        // 높음 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderHigh)!!.setOnClickListener {
            priority = WriteTaskPriorityType.HIGH
            taskSettingCallback?.onPrioritySelected(priority.value)
            dismiss()
        }
        // 매우 높음 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderVeryHigh)!!.setOnClickListener {
            priority = WriteTaskPriorityType.VERY_HIGH
            taskSettingCallback?.onPrioritySelected(priority.value)
            dismiss()
        }
        //선택 안함 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_notSelect)!!.setOnClickListener {
            priority = WriteTaskPriorityType.NOT_SELECT
            taskSettingCallback?.onPrioritySelected(priority.value)
            dismiss()
        }
    }

    /**
     * Same pattern as the priority rows: each of the six rows stores its progress entry, reports
     * its value string through taskSettingCallback and dismisses the sheet.
     */
    private fun setProgressClickListeners() {
        // 100 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_hundred)!!.setOnClickListener {
            progress = WriteTaskProgressType.HUNDRED
            // Uses a safe call, so if the sheet was built with only a sub-task callback the choice
            // is stored but reported to no one.
            taskSettingCallback?.onProgressSelected(progress.value)
            dismiss()
        }
        // 80 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_eighty)!!.setOnClickListener {
            progress = WriteTaskProgressType.EIHTY
            taskSettingCallback?.onProgressSelected(progress.value)

            dismiss()
        }
        // 60 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_sixty)!!.setOnClickListener {
            progress = WriteTaskProgressType.SIXTY
            taskSettingCallback?.onProgressSelected(progress.value)

            dismiss()
        }
        // 40 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_forty)!!.setOnClickListener {
            progress = WriteTaskProgressType.FORTY
            taskSettingCallback?.onProgressSelected(progress.value)
            dismiss()
        }
        // 20 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_twenty)!!.setOnClickListener {
            progress = WriteTaskProgressType.TWENTY
            taskSettingCallback?.onProgressSelected(progress.value)
            dismiss()
        }
        // 0 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_zero)!!.setOnClickListener {
            progress = WriteTaskProgressType.ZERO
            taskSettingCallback?.onProgressSelected(progress.value)
            dismiss()
        }
    }

    /**
     * Unlike the other two groups, status rows report through notifyStatus, so they work with
     * either constructor.
     */
    private fun setStatusClickListeners() {
        // 요청 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusRequest)!!.setOnClickListener {
            status = WriteTaskStateType.REQUEST
            // The stored enum is passed as its value string, which is also what the callback
            // receives.
            notifyStatus(status.value)
            dismiss()
        }
        // 진행 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusProgress)!!.setOnClickListener {
            status = WriteTaskStateType.PROGRESS
            notifyStatus(status.value)
            dismiss()
        }
        // 피드백 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusFeedback)!!.setOnClickListener {
            status = WriteTaskStateType.FEEDBACK
            notifyStatus(status.value)
            dismiss()
        }
        // 완료 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusComplete)!!.setOnClickListener {
            status = WriteTaskStateType.COMPLETE
            notifyStatus(status.value)
            dismiss()
        }
        // 보류 클릭 리스너
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusHold)!!.setOnClickListener {
            status = WriteTaskStateType.HOLD
            notifyStatus(status.value)
            dismiss()
        }
    }

    /**
     * Public, so other code can report a status string without a row being tapped.
     */
    fun notifyStatus(status : String){

        // The task callback wins when both are set, and the sub-task callback is never called in
        // that case. If neither is set, the status is dropped without notice.
        if(taskSettingCallback != null){
            taskSettingCallback?.onStatusSelected(status)
        }else{
            // Sends the position stored at construction, which is -1 unless the sub-task
            // constructor was used.
            subTaskSettingCallback?.onSubStatusSelected(status,position)
        }

    }


    ///////update라이프 설정/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun setTaskPriority(taskPriority: WriteTaskPriorityType) {
        // Only stores the value and does not touch the view. The highlight is drawn once in
        // onViewCreated, so calling this after the sheet is on screen changes the next stored
        // value but not what is highlighted.
        priority = taskPriority
    }

    /**
     * Needed before showing a PROGRESS sheet, for the same reason as setTaskPriority.
     */
    fun setTaskProgress(taskProgress: WriteTaskProgressType) {
        progress = taskProgress
    }

    /**
     * Needed before showing a STATE sheet, which is also the default type.
     */
    fun setTaskStatus(taskStatus: WriteTaskStateType) {
        status = taskStatus
    }



    ///////라이프 사이클//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The setting type, current value and callbacks given at construction are not kept
        // when the system re-creates the sheet (a rotation or a process restore), so a re-created
        // sheet closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The single layout holds all three option lists; onViewCreated hides the ones the chosen
        // type does not use.
        return inflater.inflate(R.layout.write_task_setting_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each branch sets the title, shows exactly one of the three option lists and hides the
        // other two. It then marks the current row and attaches the click listeners for that list
        // only, so rows in hidden lists never get listeners.
        when(settingType){
            WriteTaskSettingType.PRIORITY -> {
                // The `!!` here and in the listener setters throws if the layout lacks the id. The
                // highlight lines below use `?.` and would silently skip a missing row.
                requireView().findViewById<TextView>(R.id.tv_title)!!.setText(getString(R.string.WTASK_A_030))
                requireView().findViewById<LinearLayout>(R.id.ll_state_setting)!!.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_priority_setting)!!.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_progress_setting)!!.visibility = View.GONE
                // Marks only the row that matches the stored priority by giving it the highlight
                // background and showing its check icon. The other rows keep whatever the layout
                // defines.
                when(priority){
                    WriteTaskPriorityType.LOW -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderLow)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_low_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskPriorityType.NORMAL -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderNormal)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_normal_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskPriorityType.HIGH -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderHigh)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_high_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskPriorityType.VERY_HIGH -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderVeryHigh)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_veryHigh_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskPriorityType.NOT_SELECT -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_notSelect)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_notSelect_check)?.visibility = View.VISIBLE
                    }
                }
                // Called after the highlight is drawn. Its listeners read no view state, so the
                // order only matters in that both need the inflated view.
                setPriorityClickListeners()
            }
            WriteTaskSettingType.PROGRESS -> {
                requireView().findViewById<TextView>(R.id.tv_title)!!.setText(getString(R.string.POSTDETAIL_A_051))
                requireView().findViewById<LinearLayout>(R.id.ll_state_setting)!!.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_priority_setting)!!.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_progress_setting)!!.visibility = View.VISIBLE
                // Same highlight rule as for priority. The six progress entries each map to one
                // row and one check icon.
                when(progress){
                    WriteTaskProgressType.HUNDRED -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_hundred)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_hundred_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskProgressType.EIHTY -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_eighty)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_eighty_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskProgressType.SIXTY -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_sixty)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_sixty_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskProgressType.FORTY -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_forty)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_forty_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskProgressType.TWENTY -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_twenty)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_twenty_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskProgressType.ZERO -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_zero)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_zero_check)?.visibility = View.VISIBLE
                    }
                }
                // Attaches the six progress row listeners, which report only through
                // taskSettingCallback.
                setProgressClickListeners()
            }
            WriteTaskSettingType.STATE -> {
                requireView().findViewById<TextView>(R.id.tv_title)!!.setText(getString(R.string.WTASK_A_019))
                requireView().findViewById<LinearLayout>(R.id.ll_state_setting)!!.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_priority_setting)!!.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_progress_setting)!!.visibility = View.GONE
                // The branches are listed in a different order than the rows are wired in
                // setStatusClickListeners. The order has no effect, since exactly one entry
                // matches.
                when(status){
                    WriteTaskStateType.REQUEST -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusRequest)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_request_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskStateType.PROGRESS -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusProgress)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_progress_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskStateType.COMPLETE -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusComplete)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_complete_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskStateType.FEEDBACK -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusFeedback)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_feedback_check)?.visibility = View.VISIBLE
                    }
                    WriteTaskStateType.HOLD -> {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusHold)?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        requireView().findViewById<ImageView>(R.id.iv_hold_check)?.visibility = View.VISIBLE
                    }
                }
                // Status listeners go through notifyStatus, so this is the only list whose choices
                // can reach the sub-task callback.
                setStatusClickListeners()
            }
        }
    }

    /**
     * Only forwards to the superclass. No view references are cached in fields, so there is
     * nothing to release here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }



}
