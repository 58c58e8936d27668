/*
 * Shows a paged, pull-to-refresh list of tasks. The list covers either every collaboration or only
 * the one whose serial number the hosting TaskActivity supplies, and it stays in step with filters
 * and edits. Filter settings are read from BizPref into a shared TaskItem. msgTrSend turns that
 * TaskItem and the current Pagination page into a FLOW_TASK_R001 request sent through ComTran, and
 * msgTrRecv parses the reply into the items list behind the adapter. Both places here that send a
 * list request set the paging loading flag first, and the reply, error and cancel handlers clear
 * it, so the scroll listener never asks for two pages at once. Refreshes, filter changes and group
 * changes restart at the first page through loadFirstPage, while taskUpdate patches or removes a
 * single row in place.
 */
package com.brilalin.bizplay.collabo.task.kotlin_conversion_backup

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.adapter.TaskCollectListAdapter
import com.brilalin.bizplay.collabo.adapter.item.TaskListItem
import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.pref.BizPref.AllFilter
import com.brilalin.bizplay.collabo.comm.pref.BizPref.ProjectFilter
import com.brilalin.bizplay.collabo.comm.util.BottomMenuBarAnimation
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.databinding.TaskAllFragmentBinding
import com.brilalin.bizplay.collabo.task.TaskActivity
import com.brilalin.bizplay.collabo.task.TaskCallback
import com.brilalin.bizplay.collabo.task.TaskItem
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES
import com.brilalin.sws.comm.debug.PrintLog
import com.brilalin.sws.comm.tran.BizInterface

/**
 * Acts as the BizInterface callback for its own ComTran, so msgTrSend, msgTrRecv, msgTrError and
 * msgTrCancel below are the request and reply sides of the list query. It also receives filter,
 * group and task-change events from TaskCallback.
 */
class TaskFragment : Fragment(), BizInterface, TaskCallback.TaskCallbackListener {
    private lateinit var binding: TaskAllFragmentBinding
    /**
     * Holds the last value returned by the list's layout manager in onScrolled. The next scroll
     * event compares against it.
     */
    private var scrollPos=0
    /**
     * Created on first use, because requireActivity() only works once the fragment is attached.
     */
    private val comTran by lazy{ ComTran(requireActivity(),this)}
    /**
     * Shared request state: the collaboration serial, filter group, codes, dates and order type.
     * Every list request is built from it. An empty COLABO_SRNO means the all-tasks scope, and
     * most branches below test that same emptiness.
     */
    private val taskItem by lazy {
        TaskItem().apply {
            COLABO_SRNO = (requireActivity() as TaskActivity).colaboSrno

            // 전체 과제 목록인 경우
            if (COLABO_SRNO.isEmpty()) {
                // 필터구분 설정
                this.filterGb =
                    AllFilter.getFilterGb(requireActivity())

                // 하단 메뉴바 애니메이션 설정
                this@TaskFragment.animation = BottomMenuBarAnimation(requireActivity(), (requireActivity() as TaskActivity).bottomMenuBar)
            }
            // 콜라보의 과제 목록인경우
            else {
                // 필터구분 설정
                this.filterGb =
                    ProjectFilter.getFilterGb(requireActivity())
            }
        }
    }
    /**
     * Starts as null during construction. The taskItem initializer runs lazily after construction,
     * so its assignment for the all-tasks scope is not overwritten by this initializer.
     */
    private var animation: BottomMenuBarAnimation?=null
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    /**
     * Rows accumulated across pages. Page 1 clears it and later pages append to it, and the same
     * list is handed to the adapter.
     */
    private val items = ArrayList<TaskListItem>()

    /**
     * Tracks the page number, whether a next page exists and whether a request is in flight. The
     * page number is compared as the string "1".
     */
    private val paging = Pagination()
    // Set when the last list request did not complete, so the same page is requested again.
    private var resendPage = false
    /**
     * The third argument is true only for a single collaboration's list, because it tests for a
     * non-empty COLABO_SRNO.
     */
    private val adapter by lazy {
        TaskCollectListAdapter(
            requireActivity(),
            items,
            taskItem.COLABO_SRNO.isNotEmpty()
        )
    }

    companion object {
        const val TAG = "TaskFragment"
    }



    // onCreateView ///////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in a lateinit field, so every handler that touches views assumes
        // this has already run.
        binding = TaskAllFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }



    // onViewCreated //////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 전체 과제 필터값 etc.
        if (taskItem.COLABO_SRNO.isEmpty()) {
            // All-tasks scope: the order type, the comma-joined status and priority codes, and the
            // date range all come from the AllFilter preferences.
            taskItem.orderType = AllFilter.getFilterOrderType(activity)
            taskItem.statusCodes = buildAllOrderCodes()
            taskItem.priorityCodes = buildAllFilterCodes()
            taskItem.startDate = AllFilter.getFilterStart(activity)
            taskItem.endDate = AllFilter.getFilterEnd(activity)
        }
        // 일반 프로젝트 필터값 etc.
        else {
            // Collaboration scope: the same values are read from the ProjectFilter preferences
            // instead, so each scope keeps its own saved filter.
            taskItem.orderType = ProjectFilter.getFilterOrderType(activity)
            taskItem.statusCodes = buildProjectOrderCodes()
            taskItem.priorityCodes =
                buildProjectFilterCodes()
            taskItem.startDate =
                ProjectFilter.getFilterStart(activity)
            taskItem.endDate =
                ProjectFilter.getFilterEnd(activity)
        }


        // swipe layout
        binding.srlTask.isEnabled = true
        // A pull-to-refresh throws away the loaded pages and requests page 1 again.
        binding.srlTask.setColorSchemeResources(R.color.colorPrimary)
        binding.srlTask.setOnRefreshListener { loadFirstPage() }


        binding.rvTask.layoutManager = layoutManager
        binding.rvTask.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // The scroll listener drives both the move-to-top button and loading of the next page.
        binding.rvTask.addOnScrollListener(TaskScrollListener())
        binding.rvTask.adapter = adapter

        // 첫 아이템 요청
        loadFirstPage()
    }

    // onDestroyView
    override fun onDestroyView() {
        super.onDestroyView()
    }



    // onViewClick ////////////////////////////////////////////////////////////////////////////////////////////////////
    fun onViewClick(view: View) {
        val id = view.id

        // Only the move-to-top view is handled, and clicks from any other id are ignored.
        when (id) {
            R.id.iv_move_top -> scrollToTop()
        }
    }



    // msgTrSend //////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun msgTrSend(tranCd: String?) {
        try {

            // Only "FLOW_TASK_R001" builds a request, and any other code falls through and sends
            // nothing.
            when (tranCd) {

                "FLOW_TASK_R001" -> {
                    val reqFlowTaskR001 = TX_FLOW_TASK_R001_REQ(activity, tranCd)

                    reqFlowTaskR001.dbfiWifiOn=BizPref.Config.getDbfiWifiOn(activity)

                    reqFlowTaskR001.appFirstStart=BizPref.Config.getAppFirstStart(activity)

                    // The page comes from paging at send time, which is why callers must set up
                    // paging before calling this.
                    reqFlowTaskR001.pageNo = paging.pageNo
                    reqFlowTaskR001.colaboSrno = taskItem.COLABO_SRNO
                    reqFlowTaskR001.filterGb = taskItem.filterGb
                    reqFlowTaskR001.keyword = taskItem.keyword
                    reqFlowTaskR001.userSrno = taskItem.userSrno
                    reqFlowTaskR001.searchType = taskItem.searchType
                    reqFlowTaskR001.statusCodes = taskItem.statusCodes
                    reqFlowTaskR001.priorityCodes = taskItem.priorityCodes
                    reqFlowTaskR001.startDate = taskItem.startDate
                    reqFlowTaskR001.endDate = taskItem.endDate

                    reqFlowTaskR001.orderType = taskItem.orderType
                    // The flag is "1" only when the order type is "STTS" or "END_DT", and "0" for
                    // every other order type, including null.
                    reqFlowTaskR001.orderFlag = "0"
                    if (taskItem.orderType == "STTS" ||
                        taskItem.orderType == "END_DT"
                    ) {
                        reqFlowTaskR001.orderFlag = "1"
                    }

                    // The final argument to requestWithCommonUrl is false when h() on the swipe
                    // layout returns true, and true otherwise.
                    if (binding.srlTask.h()) {
                        comTran.requestWithCommonUrl(
                            tranCd, reqFlowTaskR001.sendMessage, false
                        )
                    } else {
                        comTran.requestWithCommonUrl(
                            tranCd, reqFlowTaskR001.sendMessage, true
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while building the request only shows an error. The loading flag set by
            // the caller is not cleared here.
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e)
        }
    }



    // msgTrRecv //////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun msgTrRecv(tranCd: String?, objMsg: Any?) {
        try {

            // Replies for any other transaction code are ignored.
            if (tranCd=="FLOW_TASK_R001"){
                val resMsg = TX_FLOW_TASK_R001_RES(
                    activity, objMsg, tranCd)

                // 다음 페이징 여부 설정
                paging.hasNextPage(resMsg.nextYn == "Y")

                // On the first page the old rows are cleared, and the activity's count is set. An
                // empty or "0" total becomes "", so "12" shows as "12" and "0" shows nothing.
                if (paging.pageNo == "1") {
                    items.clear()

                    // 행수 설정
                    if (TextUtils.isEmpty(resMsg.totalCount)) {
                        (activity as TaskActivity).count = ""
                    } else {
                        (activity as TaskActivity).count =
                            if (resMsg.totalCount != "0") resMsg.totalCount else ""
                    }
                }



                // Data가 있을 경우 데이터 셋업
                if (resMsg.tasK_REC.length > 0) {
                    // Rows from this page are appended, so page 2 adds to the rows of page 1.
                    binding.llEmpty.visibility = View.GONE

                    binding.tvEmptyText.visibility = View.GONE

                    TaskListItem.parseList(resMsg.tasK_REC, items)
                }
                // Data가 없고 최초 조회일 경우 필터 설명 or 생성이력 없음 표시
                else if (resMsg.tasK_REC.length < 1 && paging.pageNo == "1") {
                    // 전체보기
                    if (TextUtils.isEmpty(taskItem.COLABO_SRNO)) {
                        updateEmptyView(true)
                    }
                    // 과제 목록
                    else {
                        updateEmptyView(false)
                    }
                }



                // The adapter is given the full accumulated list after every reply, including an
                // empty later page.
                adapter.setItems(items)


                // swipe refresh
                binding.srlTask.isRefreshing = false

                // 페이징 상태를 변경한다
                paging.setLoading(false)
            }
        } catch (e: Exception) {
            // The refresh spinner and loading flag are reset on a parse failure too, so later
            // scrolls can still request pages.
            binding.srlTask.isRefreshing = false
            paging.setLoading(false)
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e)
        }
    }



    // msgTrError /////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun msgTrError(tranCd: String) {
        // A failed request leaves the page number as it was. resendPage makes the scroll listener
        // ask for that same page again instead of advancing.
        binding.srlTask.isRefreshing = false
        paging.setLoading(false)
        resendPage = true
    }

    // msgTrCancel ////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun msgTrCancel(tranCd: String?) {
        // Handled the same way as an error: loading stops and the same page is requested again on
        // the next scroll.
        binding.srlTask.isRefreshing = false
        paging.setLoading(false)
        resendPage = true
    }



    /**
     * apply filter
     */
    override fun applyFilter(filter: Extra_TaskFilter) {
        // 정렬 유형
        taskItem.orderType=filter.Param.orderType
        // 상태 코드
        taskItem.statusCodes=filter.Param.statusCodes

        // The filter group is not touched here. Only order, codes and dates are replaced before
        // reloading from page 1.
        taskItem.priorityCodes=filter.Param.priorityCodes
        taskItem.startDate=filter.Param.startDate
        taskItem.endDate=filter.Param.endDate

        loadFirstPage()
    }


    /**
     * 전체보기 필터 우선순위코드 build
     */
    private fun buildAllFilterCodes(): String {
        // Priority codes are mapped as Low=0, Normal=1, High=2, Urgency=3 and None=4.
        var priorityCodes = ""

        val filterUrgency = AllFilter.getFilterPriorityUrgency(activity)
        val filterHigh = AllFilter.getFilterPriorityHigh(activity)
        val filterNormal = AllFilter.getFilterPriorityNormal(activity)
        val filterLow = AllFilter.getFilterPriorityLow(activity)
        val filterNone = AllFilter.getFilterPriorityNone(activity)

        // Each flag equal to "Y" adds its code and a comma, in ascending code order. For example,
        // Low, High and None set gives "0,2,4,".
        priorityCodes = "" + (if (filterLow == "Y") "0," else "") + (if (filterNormal == "Y") "1," else "") + (if (filterHigh == "Y") "2," else "") + (if (filterUrgency == "Y") "3," else "") + if (filterNone == "Y") "4," else ""
        // The trailing comma is dropped, giving "0,2,4". With no flag set the result stays empty.
        if (priorityCodes.length > 0) {
            priorityCodes = priorityCodes.substring(0, priorityCodes.length - 1)
        }
        return priorityCodes
    }

    /**
     * 전체보기 필터 상태코드 build
     */
    private fun buildAllOrderCodes(): String {
        // Status codes are mapped as Request=0, Progress=1, Complete=2, Hold=3 and Feedback=4,
        // whatever order the flags are read in.
        var statusCodes = ""

        val filterRequest = AllFilter.getFilterSttsRequest(activity)
        val filterProgress = AllFilter.getFilterSttsProgress(activity)
        val filterFeedback = AllFilter.getFilterSttsFeedback(activity)
        val filterComplete = AllFilter.getFilterSttsComplete(activity)
        val filterHold = AllFilter.getFilterSttsHold(activity)

        // With Request and Feedback set this gives "0,4,", and the trailing comma is removed
        // below.
        statusCodes = "" + (if (filterRequest == "Y") "0," else "") + (if (filterProgress == "Y") "1," else "") + (if (filterComplete == "Y") "2," else "") + (if (filterHold == "Y") "3," else "") + if (filterFeedback == "Y") "4," else ""
        if (statusCodes.length > 0) {
            statusCodes = statusCodes.substring(0, statusCodes.length - 1)
        }

        return statusCodes
    }



    /**
     * 과제 목록 필터 우선순위코드 build
     */
    private fun buildProjectFilterCodes(): String {
        // Same mapping and trimming as buildAllFilterCodes, but read from the ProjectFilter
        // preferences.
        var priorityCodes = ""

        val filterUrgency = ProjectFilter.getFilterPriorityUrgency(activity)
        val filterHigh = ProjectFilter.getFilterPriorityHigh(activity)
        val filterNormal = ProjectFilter.getFilterPriorityNormal(activity)
        val filterLow = ProjectFilter.getFilterPriorityLow(activity)
        val filterNone = ProjectFilter.getFilterPriorityNone(activity)

        priorityCodes = "" + (if (filterLow == "Y") "0," else "") + (if (filterNormal == "Y") "1," else "") + (if (filterHigh == "Y") "2," else "") + (if (filterUrgency == "Y") "3," else "") + if (filterNone == "Y") "4," else ""
        if (priorityCodes.length > 0) {
            priorityCodes = priorityCodes.substring(0, priorityCodes.length - 1)
        }

        return priorityCodes
    }

    /**
     * 과제 목록 필터 상태코드 build
     */
    private fun buildProjectOrderCodes(): String {
        // Same mapping and trimming as buildAllOrderCodes, but read from the ProjectFilter
        // preferences.
        var statusCodes = ""

        val filterRequest = ProjectFilter.getFilterSttsRequest(activity)
        val filterProgress = ProjectFilter.getFilterSttsProgress(activity)
        val filterFeedback = ProjectFilter.getFilterSttsFeedback(activity)
        val filterComplete = ProjectFilter.getFilterSttsComplete(activity)
        val filterHold = ProjectFilter.getFilterSttsHold(activity)

        statusCodes = "" + (if (filterRequest == "Y") "0," else "") + (if (filterProgress == "Y") "1," else "") + (if (filterComplete == "Y") "2," else "") + (if (filterHold == "Y") "3," else "") + if (filterFeedback == "Y") "4," else ""
        if (statusCodes.length > 0) {
            statusCodes = statusCodes.substring(0, statusCodes.length - 1)
        }

        return statusCodes
    }



    /**
     * 목록이 비었을 때의 안내 표시 갱신
     * @param isAllTask 전체 과제인지 유무
     */
    private fun updateEmptyView(isAllTask: Boolean) {
        // 과제 전체보기
        if (isAllTask) {
            // 필터 값이 "N" 인 경우
            if (AllFilter.getFilterYn(activity) == "N") {
                // When the scope's filter flag is "N", the general empty block is shown and the
                // filter-specific message is hidden.
                binding.llEmpty.visibility = View.VISIBLE

                binding.tvFilterEmptyText.visibility = View.GONE

                binding.tvEmptyText.text = activity!!.getString(R.string.TASK_A_007)
            }
            // 그 외의 경우
            else {
                // Any other filter flag value shows the filter-specific empty message instead of
                // the general block.
                binding.llEmpty.visibility = View.GONE

                binding.tvFilterEmptyText.visibility = View.VISIBLE
            }
        }
        // 콜라보 과제 보기
        else {
            // 필터 값이 "N" 인 경우
            if (ProjectFilter.getFilterYn(activity) == "N") {
                // The collaboration scope follows the same rule as above but uses its own
                // preference and message string.
                binding.llEmpty.visibility = View.VISIBLE

                binding.tvFilterEmptyText.visibility = View.GONE

                binding.tvEmptyText.text = activity!!.getString(R.string.TASK_A_005)

            }
            // 그 외의 경우
            else {
                binding.llEmpty.visibility = View.GONE

                binding.tvFilterEmptyText.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 첫 페이지 요청
     */
    private fun loadFirstPage() {
        // The order is needed. Paging is reset first, so the request carries the first page. A
        // leftover resendPage is cleared so the next scroll advances normally. Loading is set
        // before sending, so the scroll listener cannot start a parallel request.
        paging.initialize()
        resendPage = false
        paging.setLoading(true)
        msgTrSend("FLOW_TASK_R001")
    }



    /**
     * 최상단으로 리스트 위치이동
     */
    fun scrollToTop() {
        // Hides the button right away, instead of waiting for a scroll event.
        layoutManager.R1(0)

        binding.ivMoveTop.visibility = View.GONE
    }

    /**
     * TaskScrollListener
     */
    private inner class TaskScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val lm = recyclerView.layoutManager!!
            // The position is taken from the RecyclerView's own layout manager, which is the same
            // object assigned in onViewCreated.
            val position = lm.Q()

            // When dy is positive the second test already holds, so the button becomes visible on
            // every downward scroll. Upward scrolls never show it here.
            if (scrollPos != position || dy >= 0) {
                if (dy > 0) {
                    binding.ivMoveTop.visibility = View.VISIBLE
                }
            }
            scrollPos = position

            // 맨 위로 가기 버튼
            if (layoutManager.y2()<1) {
                binding.ivMoveTop.visibility = View.GONE
            }

            // paging
            if (layoutManager.C2() > layoutManager.g0() - 10 &&
                items.size >= 20
            ) {
                // A request is already in flight, so this event is dropped rather than queued.
                if (paging.isLoading()) {
                    return
                }

                if (paging.hasNext()) {
                    // The page is advanced before sending because msgTrSend reads paging.pageNo
                    // when it builds the request. A page that did not complete is requested again.
                    if (resendPage) {
                        // The page that failed or was cancelled is sent again, without advancing
                        // the page number.
                        resendPage = false
                    } else {
                        paging.nextPage()
                    }

                    // The flag is set before sending, so further scroll events return early until
                    // the reply, error or cancel clears it.
                    paging.setLoading(true)

                    msgTrSend("FLOW_TASK_R001")
                }
            }
        }
    }

    /**
     * 목록 그룹이 변경되었을때 do
     * @param taskGb 목록 변경
     */
    override fun onTaskGroupChanged(taskGb: String?) {
        // Reselecting the current group does nothing, which avoids a needless reload.
        if (taskItem.filterGb == taskGb) {
            return
        }

        // 변경된 필터구분값 set
        taskItem.filterGb=taskGb

        // 첫 페이지 요청
        loadFirstPage()
    }

    /**
     * 과제 업데이트
     * @param taskSrno 과제번호
     * @param position 과제 position
     * @param isDelete 삭제 유무
     */
    override fun taskUpdate(taskSrno: String?, position: Int, isDelete: Boolean) {
        try {
            // An empty serial or a position of -1 means there is no row to update.
            if (TextUtils.isEmpty(taskSrno) || position == -1) {
                return
            }

            // 삭제인 경우
            if (isDelete) {
                // The row is removed from the fragment's list and from the adapter at the same
                // position, so both stay aligned for later taskUpdate calls.
                items.removeAt(position)
                adapter.removeItem(position)

                // count size
                if (activity is TaskActivity) {
                    (activity as TaskActivity).count = if (items.size > 0) "" + items.size else ""

                    // 전체 과제 목록이고 아이템이 한개도 없는 경우
                    if (TextUtils.isEmpty(taskItem.COLABO_SRNO) && items.size < 1) {
                        // Once the last row is deleted, the empty view for the current scope is
                        // shown.
                        updateEmptyView(true)
                    }
                    // 콜라보 과제 목록이고 아이템이 한개도 없는 경우
                    else if (items.size < 1) {
                        updateEmptyView(false)
                    }
                }
            }
            // 신규 or 수정인 경우
            else {
                // A non-delete refetches just this task by taskSrno, using the list transaction
                // code.
                val reqTaskUpdate = TX_FLOW_TASK_R001_REQ(activity, "FLOW_TASK_R001")

                reqTaskUpdate.dbfiWifiOn=BizPref.Config.getDbfiWifiOn(activity)

                reqTaskUpdate.appFirstStart=BizPref.Config.getAppFirstStart(activity)

                reqTaskUpdate.taskSrno = taskSrno

                // A separate ComTran with its own callback is used, so this single-task reply
                // never reaches msgTrRecv and does not disturb paging or the accumulated list.
                ComTran(activity, object : BizInterfaceAdapter() {
                    override fun msgTrRecv(tranCd: String, objMsg: Any) {
                        try {
                            // Only the first parsed record is used. It replaces the row at the
                            // position captured when taskUpdate was called.
                            val resMsg = TX_FLOW_TASK_R001_RES(activity, objMsg, tranCd)

                            // 조회치가 있는 경우
                            if (resMsg.tasK_REC.length > 0) {
                                val updateItems = ArrayList<TaskListItem>()

                                TaskListItem.parseList(resMsg.tasK_REC, updateItems)

                                items[position] = updateItems[0]
                                adapter.notifyItemUpdated(position)


                                // After a successful update, the activity's pending task serial
                                // and position are cleared to "" and -1.
                                if (activity is TaskActivity) {
                                    (activity as TaskActivity).taskSrnoValue = ""
                                    (activity as TaskActivity).taskPositionValue = -1
                                }
                            }
                        } catch (e: Exception) {
                            // Failures in the single-row refresh, such as a position outside the
                            // list, are only logged.
                            PrintLog.printException(javaClass.canonicalName, e)
                        }
                    }
                }).requestWithCommonUrl("FLOW_TASK_R001", reqTaskUpdate.sendMessage, true)
            }
        } catch (e: Exception) {
            // Errors in the delete path or in building the request are logged rather than shown to
            // the user.
            PrintLog.printException(TaskFragment::class.java.canonicalName, e)
        }
    }
}
