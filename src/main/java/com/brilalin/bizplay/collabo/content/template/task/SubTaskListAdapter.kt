/*
 * Drives a RecyclerView of sub-tasks backed by a SubTaskDataProvider. Construction clears the
 * provider and rebuilds it as one title row, then the given items, then an unfinished row carried
 * over from the provider if one exists. Row holders read and write items through the provider by
 * adapter position. The title's add button and the keyboard Done action both lead into
 * addSubTaskItem. focusIndex carries a pending focus request from a list change to the next bind
 * of the matching row.
 */
package com.brilalin.bizplay.collabo.content.template.task

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider
import com.brilalin.bizplay.collabo.databinding.SubTaskListItemBinding
import com.brilalin.bizplay.collabo.databinding.SubTaskTitleItemBinding
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST
import com.brilalin.sws.comm.debug.PrintLog
import com.brilalin.sws.comm.util.FontUtils

import org.json.JSONObject

class SubTaskListAdapter(
    subTaskItemList : ArrayList<SubTaskItem>,
    subTaskProvider : SubTaskDataProvider,
    subTaskViewTypeEnum: SubTaskViewTypeEnum
) : RecyclerView.Adapter<SubTaskListAdapter.SubTaskBaseAdapterViewHolder>() {

    private var dataProvider: SubTaskDataProvider = subTaskProvider
    /**
     * Provider index of the row whose EditText should take focus on its next bind; -1 means no
     * request is pending.
     */
    private var focusIndex : Int  = -1
    private var viewType : SubTaskViewTypeEnum = subTaskViewTypeEnum
    /**
     * Write mode marks every loaded item as editable and makes the title count include editable
     * rows.
     */
    private var writeMode : Boolean =  (subTaskViewTypeEnum == SubTaskViewTypeEnum.WRITE_TASK_VIEW || subTaskViewTypeEnum == SubTaskViewTypeEnum.WRITE_TASK_EDIT_VIEW)

    /**
     * Must be declared before lastEditableItem, whose initializer already calls nextId. Ids start
     * at 1 and feed getItemId, so every row this adapter adds gets a distinct stable id.
     */
    private var idCounter = 1L
    private fun nextId() = idCounter++

    private var subTaskListener : SubTaskListener? = null
    private var focusChangeListener: SubTaskFocusChangeListener? = null

    // Last unfinished item still being edited in the provider, re-appended after the list is rebuilt
    private var lastEditableItem: SubTaskItem? = (subTaskProvider.items
        .findLast { it.isEdit && !it.isCompleted } ?: null)?.apply {
        // Renumbered from this adapter's counter (id 1 here) before the init block clears the
        // provider. Property initializers run before init, so the item is found while the provider
        // still holds it.
        id = nextId()
    }
    private var subTaskItems: ArrayList<SubTaskItem> = subTaskItemList
    init {
        // Clearing drops whatever the provider held, so its contents come only from populateItems
        // afterwards.
        subTaskProvider.clearItems()
        populateItems()
        // Stable ids rely on getItemId returning the per-row id assigned through nextId.
        setHasStableIds(true)
    }

    /**
     * True when no editable row has a blank name. The empty row appended by addSubTaskItem is
     * editable, so another add is refused until that row is named.
     */
    private fun isAllNamesFilled(): Boolean {
        return dataProvider.items.none { item ->
            item.isEdit && item.taskName.isNullOrBlank()
        }
    }

    /**
     * True when at least one editable, not yet completed row has a non-blank name; this decides
     * whether addSubTaskItem completes the row at the given position.
     */
    private fun hasFilledItemName() : Boolean {
        return dataProvider.items.any { item ->
            item.isEdit && !item.isCompleted && item.taskName.isNullOrBlank().not()
        }
    }

    /**
     * Feeds the title's count. In write mode every sub-task-type row counts; otherwise rows still
     * in edit are left out. Example: sub-task rows with isEdit false, false, true give 3 in write
     * mode and 2 otherwise.
     */
    private fun countSubTaskItems() : Int {
        PrintLog.printSingleLog("sds", "getSubTaskItemCount // subTaskProvider size >> "+dataProvider.items.size+" ")
        return if (writeMode) {
            dataProvider.items.filter {
                PrintLog.printSingleLog(
                    "sds",
                    "getSubTaskItemCount // vieW_TYPE >> "+it.viewType+" // " +
                            "isEdit not >> "+!it.isEdit+" // task name >> "+it.taskName
                )
                it.viewType == SubTaskItemTypeEnum.SUB_TASK_ITEM.getType()
            }.size
        } else {
            dataProvider.items.filter {
                it.viewType == SubTaskItemTypeEnum.SUB_TASK_ITEM.getType() && !it.isEdit
            }.size
        }
    }

    /**
     * Fills an empty provider with the title row at 0, the given items at 1..n, then the
     * carried-over row. Example: three items land at 1–3, the carried-over row at 4, and
     * focusIndex becomes 4, so that row requests focus when bound.
     */
    private fun populateItems() {
        SubTaskItem(JSONObject()).apply {
            id = nextId()
            isEdit = false
            isCompleted = false
            viewType  = SubTaskItemTypeEnum.SUB_TASK_TITLE_ITEM.getType()
        }.also { dataProvider.addItem(it) }

        // Equals 1 here, the slot right after the title row.
        val startIndex = dataProvider.itemCount
        subTaskItems.forEachIndexed { index, item ->
            item.id = nextId()
            item.isEdit = writeMode
            dataProvider.insertItem(startIndex + index, item)
        }

        lastEditableItem?.also {
            focusIndex = dataProvider.itemCount
            dataProvider.addItem(it)
        }
    }

    /**
     * Checks run in order: the row limit first, then blank names. Only if both pass is the row at
     * adapterPosition possibly completed and a blank editable row appended. Exceptions are logged
     * and swallowed, and any changes made before the throw stay in place.
     */
    private fun addSubTaskItem(adapterPosition : Int, listener: SubTaskListener?) {
        try {
            if (isSubTaskLimitReached()) {
                listener?.showMessage(R.string.TASK_A_047)
                return
            }

            if (!isAllNamesFilled()) {
                listener?.showMessage(R.string.TASK_A_043)
                listener?.onInputIncomplete()
                return
            }

            if (hasFilledItemName()) {
                // Completion sets completeYn to Y and reports the item to the listener before the
                // new row is added.
                dataProvider.getItem(adapterPosition).apply {
                    isEdit = writeMode
                    isCompleted = true
                    completeYn = "Y"
                }.also { listener?.onItemCompleted(it) }
            }

            dataProvider.addItem(
                subTaskItem = SubTaskItem(JSONObject()).apply {
                    id = nextId()
                    isEdit = true
                    isCompleted = false
                }
            )

            // The new row is appended at the end, so focus targets the last position.
            focusIndex = dataProvider.itemCount - 1
            // A full refresh is used because the completed row and the title count can change
            // along with the appended row.
            notifyDataSetChanged()
        } catch (e : Exception) {
            PrintLog.printException(SubTaskListAdapter::class.java.canonicalName, e)
        }
    }

    private fun isSubTaskLimitReached(): Boolean {
        // The check is strictly greater than 50, so adding is refused only once more than 50
        // sub-task-type rows exist.
        return (dataProvider.items.filter { subTaskItem -> subTaskItem.viewType == SubTaskItemTypeEnum.SUB_TASK_ITEM.getType() }.size > 50)
    }

    override fun getItemCount(): Int = dataProvider.itemCount

    override fun getItemId(position: Int): Long = dataProvider.getItem(position).id

    /**
     * Passes the stored viewType to onCreateViewHolder, which treats only the title type specially
     * and inflates a list row for every other value.
     */
    override fun getItemViewType(position: Int): Int = dataProvider.getItem(position).viewType.toInt()

    override fun onBindViewHolder(holder: SubTaskBaseAdapterViewHolder, position: Int) {
        holder.bindItem(dataProvider.getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTaskBaseAdapterViewHolder {
        lateinit var holder: SubTaskBaseAdapterViewHolder
        if (viewType == SubTaskItemTypeEnum.SUB_TASK_TITLE_ITEM.getType().toInt()) {
            DataBindingUtil.inflate<SubTaskTitleItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.sub_task_title_item,
                parent,
                false
            ).also {
                holder = SubTaskTitleAdapterViewHolder(it, subTaskListener)
            }
        } else {
            DataBindingUtil.inflate<SubTaskListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.sub_task_list_item,
                parent,
                false
            ).also {
                holder = SubTaskListAdapterViewHolder(it, writeMode, subTaskListener)
            }
        }
        return holder
    }

    inner class SubTaskListAdapterViewHolder(
        binding : SubTaskListItemBinding,
        isEdit: Boolean,
        listener: SubTaskListener?
    ) : SubTaskBaseAdapterViewHolder(binding.root), TextView.OnEditorActionListener, TextWatcher {

        var binding : SubTaskListItemBinding = binding
        var editMode : Boolean = isEdit
        var listener : SubTaskListener? = listener

        init {
            binding.llItem.setOnClickListener {
                // Clicks are reported only for rows that are not in edit mode.
                if (!dataProvider.getItem(adapterPosition).isEdit) {
                    this.listener?.onItemClick(adapterPosition)
                }
            }

            binding.btnDelete.setOnClickListener {
                this.listener?.onDeleteClick(adapterPosition)
            }

            // The holder is both the editor-action and text listener, so typing updates the
            // provider item and Done adds a row.
            binding.etTaskName.setOnEditorActionListener(this)
            binding.etTaskName.addTextChangedListener(this)

            binding.etTaskName.setOnFocusChangeListener { view, hasFocus ->
                PrintLog.printSingleLog("sds", "SubTaskListAdapterViewHolder // onTouchSubTaskItem // hasFocus >> ${hasFocus} // position >> ${adapterPosition}")
                // Only gaining focus is reported; losing focus triggers nothing.
                if (hasFocus) {
                    this.listener?.onItemFocused(adapterPosition, binding.etTaskName)
                    focusChangeListener?.onFocusChanged(hasFocus)
                }
            }
        }

        override fun bindItem(item: SubTaskItem) {
            binding.item = item
            binding.isEdit = item.isEdit
            binding.executePendingBindings()

            PrintLog.printSingleLog("sds", "SubTaskListAdapterViewHolder // bind // focusIndex >> ${focusIndex} // adapterPosition >> ${adapterPosition} ")
            // An identity lookup finds this item's provider index. A match consumes the request by
            // resetting focusIndex, so only one bind takes focus.
            if (focusIndex > -1 && focusIndex == dataProvider.items.indexOfFirst { it === item }) {
                binding.etTaskName.requestFocus()
                focusIndex = -1
            }
        }

        override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done on the keyboard takes the same path as the title's add button, but passes
                // this row's position as the one to complete.
                addSubTaskItem(adapterPosition, listener)
                return true
            }
            return false
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Guards against -1, the no-position value a holder reports while it is detached or
            // waiting for layout.
            if (adapterPosition > -1 ) {
                dataProvider.getItem(adapterPosition).apply {
                    taskName = s.toString()
                }
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) { }
    }

    inner class SubTaskTitleAdapterViewHolder(
        binding : SubTaskTitleItemBinding,
        listener: SubTaskListener?
    ) : SubTaskBaseAdapterViewHolder(binding.root) {

        var binding : SubTaskTitleItemBinding = binding
        var listener : SubTaskListener? = listener
        /**
         * Parsed once per title holder from stored config. A null result makes GUEST_LIMIT count
         * as empty, which lets the add go ahead.
         */
        var deployList: FUNC_DEPLOY_LIST? = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(binding.root.context))

        init {
            FontUtils.setFontNotoSansCJKkrBold(binding.tvTitle)
            FontUtils.setFontNotoSansCJKkrBold(binding.tvSubTitle)
            FontUtils.setFontNotoSansCJKkrBold(binding.tvCount)

            binding.llAddSubTaskItem.setOnClickListener{
                    // Adding is blocked only when the business purchase flag is N and a
                    // GUEST_LIMIT value is present.
                    if (BizPref.Config.getBusinessBuyYn(it.context) == "N"
                        && !deployList?.GUEST_LIMIT.isNullOrEmpty()) {
                        this.listener?.onAddLimitReached()
                        return@setOnClickListener
                    } else {
                        // Passes the last provider position as the row to complete, which is the
                        // most recently appended row.
                        addSubTaskItem(adapterPosition = itemCount -1 , listener = this.listener)
                    }
            }

            // Hidden only for DETAIL_VIEW; POST_DETAIL_VIEW and both write types show the add
            // button.
            binding.llAddSubTaskItem.visibility = when (viewType) {
                SubTaskViewTypeEnum.DETAIL_VIEW -> View.GONE
                else -> View.VISIBLE
            }
        }

        override fun bindItem(item: SubTaskItem) {
            // Ignores the bound item and recomputes the count from the provider on every bind.
            binding.subTaskItemCount = countSubTaskItems()
        }
    }

    abstract class SubTaskBaseAdapterViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView){
        abstract fun bindItem(item : SubTaskItem)
    }

    fun removeItem(position: Int) {
        dataProvider.removeItem(position)
        // A full refresh after removal also rebinds the title, so its count updates.
        notifyDataSetChanged()
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // A move onto the same position has nothing to swap, so it is skipped.
        if (fromPosition == toPosition) return
        dataProvider.swapItems(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    interface SubTaskListener {
        fun onItemCompleted(subTaskItem: SubTaskItem)
        fun onItemClick(position : Int)
        fun onItemFocused(position: Int, editText: EditText)
        fun onDeleteClick(position: Int)
        fun showMessage(messageId: Int)
        fun onInputIncomplete()
        fun onAddLimitReached()
    }

    fun setSubTaskListener(listener : SubTaskListener) {
        subTaskListener = listener
    }

    interface SubTaskFocusChangeListener {
        fun onFocusChanged(hasFlag: Boolean)
    }

    fun setFocusChangeListener(listener : SubTaskFocusChangeListener) {
        this.focusChangeListener = listener
    }
}
