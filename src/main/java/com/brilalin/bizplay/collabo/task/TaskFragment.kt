/*
 * Shows a paged, filterable task list and keeps it in step with the server through the
 * FLOW_TASK_R001 transaction. The collaboration number taken from TaskActivity picks the mode:
 * when it is empty the AllFilter preferences are used, otherwise the ProjectFilter ones.
 * onViewCreated loads those filters into taskItem, reload starts a request, msgTrSend builds it
 * from taskItem and the current page, and msgTrRecv, msgTrError or msgTrCancel ends it and clears
 * the loading flag. The scroll listener asks for later pages, and the TaskCallback methods change
 * the task type, the filters or a single row, reloading when needed.
 */
package com.brilalin.bizplay.collabo.task

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.adapter.TaskCollectListAdapter
import com.brilalin.bizplay.collabo.adapter.item.TaskListItem
import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.BottomMenuBarAnimation
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.databinding.TaskAllFragmentBinding
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES
import com.brilalin.sws.comm.debug.PrintLog
import com.brilalin.sws.comm.tran.BizInterface

/**
 * Serves as the BizInterface of its own ComTran, so the list replies arrive in the msgTr methods
 * below.
 */
class TaskFragment : Fragment(), BizInterface, TaskCallback.TaskCallbackListener {

    /**
     * Lazy, so requireActivity is only called once the fragment is attached; this fragment is
     * passed as the listener for every list request.
     */
    private val comTran: ComTran by lazy { ComTran(requireActivity(), this) }
    /**
     * Holds the query parameters for every list request. It is first used in loadFilters, and the
     * cast requires the host activity to be a TaskActivity.
     */
    private val taskItem: TaskItem by lazy {
        TaskItem().apply {
            COLABO_SRNO = (requireActivity() as TaskActivity).getCollaboSrNo()
            // An empty number means the all-projects mode, the only mode that builds the bottom
            // menu bar animation.
            if (COLABO_SRNO.isEmpty()) {
                TASK_GB = BizPref.AllFilter.getFilterGb(requireActivity())
                animation = BottomMenuBarAnimation(requireActivity(), (requireActivity() as TaskActivity).getBottomMenuBar())
            } else {
                TASK_GB = BizPref.ProjectFilter.getFilterGb(requireActivity())
            }
        }
    }
    /**
     * Its page number is a string, and the value "1" marks a fresh load in msgTrRecv.
     */
    private val pagination = Pagination()
    /**
     * The rows on screen. Pages are appended to it, and it is cleared only when a first-page reply
     * arrives, so old rows stay visible during a reload.
     */
    private val taskList = arrayListOf<TaskListItem>()

    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext()) }
    /**
     * The last argument is true in project mode.
     */
    private val adapter: TaskCollectListAdapter by lazy { TaskCollectListAdapter(requireActivity(), taskList, taskItem.COLABO_SRNO.isNotEmpty()) }

    private lateinit var binding: TaskAllFragmentBinding
    private var animation: BottomMenuBarAnimation? = null
    /**
     * Holds the child count seen by the previous onScrolled call; -1 before any scroll.
     */
    private var lastPosition = -1
    /**
     * Task count from the first-page reply, lowered by one on each delete so the header count
     * stays current.
     */
    private var totalCount = 0


    companion object {
        const val TAG = "TaskFragment"
    }

    /**
     * Copies the saved filters for the current mode into taskItem. It must run before the first
     * reload so that the first request already uses them.
     */
    private fun loadFilters() {
        val orderType: String
        val typeFilter: String
        val statusFilter: String
        val startDate: String
        val endDate: String
        if (taskItem.COLABO_SRNO.isEmpty()) {
            orderType = BizPref.AllFilter.getFilterOrderType(activity)
            typeFilter = buildAllTypeFilter()
            statusFilter = buildAllStatusFilter()
            startDate = BizPref.AllFilter.getFilterStart(activity)
            endDate = BizPref.AllFilter.getFilterEnd(activity)
        } else {
            orderType = BizPref.ProjectFilter.getFilterOrderType(activity)
            typeFilter = buildProjectTypeFilter()
            statusFilter = buildProjectStatusFilter()
            startDate = BizPref.ProjectFilter.getFilterStart(activity)
            endDate = BizPref.ProjectFilter.getFilterEnd(activity)
        }

        taskItem.ORDER_TYPE = orderType
        // typeFilter holds the status codes and statusFilter the priority codes, so STTS and
        // PRIORITY each receive the matching list.
        taskItem.STTS = typeFilter
        taskItem.PRIORITY = statusFilter
        taskItem.START_DT = startDate
        taskItem.END_DT = endDate
    }

    /**
     * Builds a comma-separated list of priority codes for every preference set to "Y": low 0,
     * normal 1, high 2, urgency 3, none 4. The trailing comma is cut off. For example, normal and
     * urgency give "1,3,", which becomes "1,3"; with none selected the result is "".
     */
    private fun buildAllStatusFilter(): String {
        val priorityUrgency = BizPref.AllFilter.getFilterPriorityUrgency(activity)
        val priorityImportant = BizPref.AllFilter.getFilterPriorityHigh(activity)
        val priorityNormal = BizPref.AllFilter.getFilterPriorityNormal(activity)
        val priorityLow = BizPref.AllFilter.getFilterPriorityLow(activity)
        val priorityNone = BizPref.AllFilter.getFilterPriorityNone(activity)
        return StringBuilder()
            .append(if (priorityLow == "Y") "0," else "")
            .append(if (priorityNormal == "Y") "1," else "")
            .append(if (priorityImportant == "Y") "2," else "")
            .append(if (priorityUrgency == "Y") "3," else "")
            .append(if (priorityNone == "Y") "4," else "")
            .toString()
            .let { if (it.isNotEmpty()) it.substring(0, it.length - 1) else "" }
    }

    /**
     * Builds the status code list: request 0, in progress 1, complete 2, hold 3, feedback 4.
     * Feedback is read third but appended last, so request plus feedback gives "0,4".
     */
    private fun buildAllTypeFilter(): String {
        val statusRequest = BizPref.AllFilter.getFilterSttsRequest(activity)
        val statusInProgress = BizPref.AllFilter.getFilterSttsProgress(activity)
        val statusCheckingAndRevision = BizPref.AllFilter.getFilterSttsFeedback(activity)
        val statusCompleted = BizPref.AllFilter.getFilterSttsComplete(activity)
        val statusNotRequired = BizPref.AllFilter.getFilterSttsHold(activity)
        return StringBuilder()
            .append(if (statusRequest == "Y") "0," else "")
            .append(if (statusInProgress == "Y") "1," else "")
            .append(if (statusCompleted == "Y") "2," else "")
            .append(if (statusNotRequired == "Y") "3," else "")
            .append(if (statusCheckingAndRevision == "Y") "4," else "")
            .toString()
            .let { if (it.isNotEmpty()) it.substring(0, it.length - 1) else "" }
    }

    /**
     * Uses the same priority code mapping as buildAllStatusFilter, but reads the ProjectFilter
     * preferences.
     */
    private fun buildProjectStatusFilter(): String {
        val priorityUrgency = BizPref.ProjectFilter.getFilterPriorityUrgency(activity)
        val priorityImportant = BizPref.ProjectFilter.getFilterPriorityHigh(activity)
        val priorityNormal = BizPref.ProjectFilter.getFilterPriorityNormal(activity)
        val priorityLow = BizPref.ProjectFilter.getFilterPriorityLow(activity)
        val priorityNone = BizPref.ProjectFilter.getFilterPriorityNone(activity)
        return StringBuilder()
            .append(if (priorityLow == "Y") "0," else "")
            .append(if (priorityNormal == "Y") "1," else "")
            .append(if (priorityImportant == "Y") "2," else "")
            .append(if (priorityUrgency == "Y") "3," else "")
            .append(if (priorityNone == "Y") "4," else "")
            .toString()
            .let { if (it.isNotEmpty()) it.substring(0, it.length - 1) else "" }
    }

    /**
     * Uses the same status code mapping as buildAllTypeFilter, but reads the ProjectFilter
     * preferences.
     */
    private fun buildProjectTypeFilter(): String {
        val statusRequest = BizPref.ProjectFilter.getFilterSttsRequest(activity)
        val statusInProgress = BizPref.ProjectFilter.getFilterSttsProgress(activity)
        val statusCheckingAndRevision = BizPref.ProjectFilter.getFilterSttsFeedback(activity)
        val statusCompleted = BizPref.ProjectFilter.getFilterSttsComplete(activity)
        val statusNotRequired = BizPref.ProjectFilter.getFilterSttsHold(activity)
        return StringBuilder()
            .append(if (statusRequest == "Y") "0," else "")
            .append(if (statusInProgress == "Y") "1," else "")
            .append(if (statusCompleted == "Y") "2," else "")
            .append(if (statusNotRequired == "Y") "3," else "")
            .append(if (statusCheckingAndRevision == "Y") "4," else "")
            .toString()
            .let { if (it.isNotEmpty()) it.substring(0, it.length - 1) else "" }
    }

    /**
     * When the filter flag is "N", shows the general empty layout with the message for the mode.
     * Otherwise it shows only the filter-empty text. activity!! throws if the fragment is
     * detached.
     */
    private fun updateEmptyView(isAllProject: Boolean) {
        if (isAllProject) {
            if (BizPref.AllFilter.getFilterYn(activity) == "N") {
                binding.llEmpty.visibility = View.VISIBLE
                binding.tvFilterEmptyText.visibility = View.GONE
                binding.tvEmptyText.text = activity!!.getString(R.string.TASK_A_007)
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.tvFilterEmptyText.visibility = View.VISIBLE
            }
        } else {
            if (BizPref.ProjectFilter.getFilterYn(activity) == "N") {
                binding.llEmpty.visibility = View.VISIBLE
                binding.tvFilterEmptyText.visibility = View.GONE
                binding.tvEmptyText.text = activity!!.getString(R.string.TASK_A_005)
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.tvFilterEmptyText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Setting loading before sending stops the scroll listener from asking for another page while
     * this request is pending.
     */
    private fun reload() {
        pagination.initialize()
        pagination.setLoading(true)
        msgTrSend("FLOW_TASK_R001")
    }

    /**
     * Hides the move-top button as well, because the list is now at its first row.
     */
    fun scrollToTop() {
        layoutManager.scrollToPosition(0)
        binding.ivMoveTop.visibility = View.GONE
    }

    override fun msgTrCancel(tranCd: String?) {
        // Stops the pull-to-refresh spinner whether or not a refresh started this request.
        binding.srlTask.setRefreshing(false)
        // A next page that failed is asked for again on the next scroll.
        if (pagination.isLoading && pagination.pageNo != "1") pagination.setPageNo(pagination.pageNo.toInt() - 1)
        // Clearing the flag lets the scroll listener request pages again; without it, paging would
        // stop.
        pagination.setLoading(false)
    }

    /**
     * Handled like a cancel. For example, if page "3" fails, the number goes back to 2, so the
     * next nextPage asks for 3 again.
     */
    override fun msgTrError(tranCd: String) {
        binding.srlTask.setRefreshing(false)
        if (pagination.isLoading && pagination.pageNo != "1") pagination.setPageNo(pagination.pageNo.toInt() - 1)
        pagination.setLoading(false)
    }

    /**
     * Handles only FLOW_TASK_R001 replies. A first-page reply replaces the list and header count,
     * and a later page appends rows.
     */
    override fun msgTrRecv(tranCd: String?, obj: Any?) {
        try {
            if (tranCd == "FLOW_TASK_R001") {
                val res = TX_FLOW_TASK_R001_RES(activity, obj, tranCd)
                // nextYn "Y" is what allows the scroll listener to fetch another page.
                pagination.setHasNext(res.nextYn == "Y")
                // A first-page reply comes from reload, so the old rows and count are dropped
                // here.
                if (pagination.pageNo == "1") {
                    taskList.clear()
                    // A missing or non-numeric count becomes 0.
                    totalCount = res.taskCount?.toIntOrNull() ?: 0
                    // The activity shows a blank instead of an empty or "0" count.
                    if (TextUtils.isEmpty(res.taskCount)) {
                        (activity as TaskActivity).setCount("")
                    } else {
                        (activity as TaskActivity).setCount(if (res.taskCount != "0") res.taskCount else "")
                    }
                }
                // New rows are appended after the rows already loaded.
                if (res.tasK_REC.length > 0) {
                    binding.llEmpty.visibility = View.GONE
                    binding.tvFilterEmptyText.visibility = View.GONE
                    TaskListItem.addItems(res.tasK_REC, taskList)
                } else if ((res.tasK_REC.length < 1) && (pagination.pageNo == "1")) {
                    // With the first page empty, the mode decides which empty message is shown. An
                    // empty later page leaves the view as it is.
                    if (TextUtils.isEmpty(taskItem.COLABO_SRNO)) {
                        updateEmptyView(true)
                    } else {
                        updateEmptyView(false)
                    }
                }
                // The adapter receives the whole list after every reply, even when no rows were
                // added.
                adapter.updateList(taskList)
                binding.srlTask.setRefreshing(false)
                pagination.setLoading(false)
            }
        } catch (e: Exception) {
            // Any parsing or cast failure also clears the loading flag, or the scroll listener
            // would return early forever.
            binding.srlTask.setRefreshing(false)
            pagination.setLoading(false)
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e)
        }
    }

    /**
     * Builds the list request from taskItem and the current page number. Nothing is sent for other
     * transaction codes.
     */
    override fun msgTrSend(tranCd: String?) {
        try {
            if (tranCd == "FLOW_TASK_R001") {
                val req = TX_FLOW_TASK_R001_REQ(activity, tranCd).apply {
                    setUserId(BizPref.Config.getUserId(activity))
                    setRgsnDttm(BizPref.Config.getRgsnDttm(activity))
                    setPgNo(pagination.pageNo)
                    setColaboSrno(taskItem.COLABO_SRNO)
                    setTaskGb(taskItem.TASK_GB)
                    setSrchWord(taskItem.SRCH_WORD)
                    setSrchType(taskItem.SRCH_TYPE)
                    setWorkerId(taskItem.WORKER_ID)
                    setStts(taskItem.STTS)
                    setPriority(taskItem.PRIORITY)
                    setStartDt(taskItem.START_DT)
                    setEndDt(taskItem.END_DT)
                    setOrderType(taskItem.ORDER_TYPE)
                    // Sort type is "0" by default and becomes "1" when ordering by STTS or END_DT.
                    setSortType("0")

                    if ((taskItem.ORDER_TYPE == "STTS") || (taskItem.ORDER_TYPE == "END_DT")) {
                        setSortType("1")
                    }
                }

                // The last argument is false while the swipe spinner is showing and true
                // otherwise, so a pull-to-refresh is sent differently from other loads.
                if (binding.srlTask.isRefreshing) {
                    comTran.requestWithCommonUrl(tranCd, req.getSendMessage(), false)
                } else {
                    comTran.requestWithCommonUrl(tranCd, req.getSendMessage(), true)
                }
            }
        } catch (e: Exception) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e)
        }
    }

    /**
     * binding is set only here; touching it before onCreateView throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TaskAllFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only the move-top button is handled; other ids are ignored.
     */
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_move_top -> {
                scrollToTop()
            }

            else -> {}
        }
    }

    /**
     * Order matters: filters are loaded, then the refresh handler, layout manager, scroll listener
     * and adapter are set, and only then is the first request sent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFilters()
        binding.srlTask.apply {
            isEnabled = true
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // A swipe restarts the list the same way as the first load.
                    reload()
                }
            })
        }
        // recyclerview 셋팅 및 이벤트 설정
        binding.rvTask.apply {
            // this@TaskFragment is needed because inside apply the bare name would resolve to the
            // RecyclerView's own property.
            layoutManager = this@TaskFragment.layoutManager
            overScrollMode = View.OVER_SCROLL_NEVER
            addOnScrollListener(TaskScrollListener())
            adapter = this@TaskFragment.adapter
        }

        //최초 데이터 조회
        reload()
    }

    /**
     * Selecting the type already in use does nothing, which avoids a needless reload. Any other
     * value, null included, is stored and reloaded.
     */
    override fun onTaskTypeSelected(taskGb: String?) {
        if (taskItem.TASK_GB == taskGb) return
        taskItem.TASK_GB = taskGb
        reload()
    }

    /**
     * Position must be a valid index in taskList. An out-of-range index throws in removeAt or the
     * set, and the outer catch only logs it.
     */
    override fun taskUpdate(taskSrno: String?, position: Int, isDelete: Boolean) {
        try {
            if (!TextUtils.isEmpty(taskSrno) && position != -1) {
                // 수정 또는 삭제 처리
                if (isDelete) {
                    // The row is removed from taskList and the adapter is told separately, so both
                    // stay at the same size.
                    taskList.removeAt(position)
                    adapter.removeItem(position)
                    // The count and empty view are updated only when hosted by TaskActivity.
                    if (activity is TaskActivity) {
                        // The count never drops below 0. For example, 1 becomes 0 and is shown as
                        // a blank.
                        if (totalCount > 0) totalCount--
                        (activity as TaskActivity).setCount(if (totalCount > 0) totalCount.toString() else "")
                        // The empty view appears only after the last row is deleted.
                        if (TextUtils.isEmpty(taskItem.COLABO_SRNO) && (taskList.size < 1)) {
                            updateEmptyView(true)
                        } else if ((taskList.size < 1)) {
                            updateEmptyView(false)
                        }
                    }
                } else {
                    // Fetches just this task by its serial number. A separate ComTran with its own
                    // listener is used, so the reply bypasses msgTrRecv and leaves pagination
                    // alone.
                    val req = TX_FLOW_TASK_R001_REQ(activity, "FLOW_TASK_R001").apply {
                        setUserId(BizPref.Config.getUserId(activity))
                        setRgsnDttm(BizPref.Config.getRgsnDttm(activity))
                        setTaskSrno(taskSrno)
                    }

                    ComTran(activity, object : BizInterfaceAdapter() {
                        override fun msgTrRecv(tranCode: String, obj: Any) {
                            try {
                                val res = TX_FLOW_TASK_R001_RES(activity, obj, tranCode)
                                if (res.tasK_REC.length > 0) {
                                    val taskItems = arrayListOf<TaskListItem>()
                                    TaskListItem.addItems(res.tasK_REC, taskItems)
                                    // The first returned record replaces the row at the stored
                                    // position.
                                    taskList[position] = taskItems[0]
                                    adapter.updateItem(position)
                                    if (activity is TaskActivity) {
                                        (activity as TaskActivity).apply {
                                            // Clears the task serial and position kept by the
                                            // activity once the row has been refreshed.
                                            setTaskSrno("")
                                            setTaskPosition(-1)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Failures here are only logged and the row keeps its old content.
                                PrintLog.printException(javaClass.canonicalName, e)
                            }
                        }
                    }).requestWithCommonUrl("FLOW_TASK_R001", req.getSendMessage(), true)
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(TaskFragment::class.java.canonicalName, e)
        }
    }

    /**
     * Takes the five filter values straight from the filter result instead of re-reading
     * preferences, then reloads.
     */
    override fun onFilterApplied(filter: Extra_TaskFilter) {
        taskItem.ORDER_TYPE = filter.Param.orderType
        taskItem.STTS = filter.Param.stts
        taskItem.PRIORITY = filter.Param.priority
        taskItem.START_DT = filter.Param.startDt
        taskItem.END_DT = filter.Param.endDt
        reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Toggles the move-top button and starts next-page loads while the user scrolls.
     */
    private inner class TaskScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // childCount is the number of attached child views, not an item position; it is
            // compared with the value from the previous call.
            val lastVisiblePosition = recyclerView.layoutManager!!.childCount
            // The condition reduces to dy > 0, so any downward scroll shows the button.
            if ((dy >= 0 || lastVisiblePosition != lastPosition) && dy > 0) {
                binding.ivMoveTop.visibility = View.VISIBLE
            }
            lastPosition = lastVisiblePosition
            // This check runs after the one above, so the button stays hidden whenever the first
            // item is visible.
            if (layoutManager.findFirstVisibleItemPosition() < 1) {
                binding.ivMoveTop.visibility = View.GONE
            }
            // load the next page when close to the end of the list
            if ((layoutManager.findLastCompletelyVisibleItemPosition() > layoutManager.itemCount - 10) && taskList.size >= 20) {
                // Only one page request is pending at a time. For example, with 40 items the load
                // fires once index 31 or later is fully visible, and only after at least 20 rows
                // have been loaded.
                if (pagination.isLoading) return
                if (pagination.hasNext()) {
                    // The page number is advanced before sending because msgTrSend reads it. The
                    // loading flag then blocks repeats until a reply, error or cancel clears it.
                    pagination.nextPage()
                    pagination.setLoading(true)
                    msgTrSend("FLOW_TASK_R001")
                }
            }
        }
    }
}
