/*
 * Shows a paged list of schedule attendees and lets the user change them through a participant
 * picker. initData requests the first page, and the observer turns each response's rows into
 * Participant objects and appends them to attendList. A scroll listener requests later pages while
 * the server reports more. A picker result is applied to attendList locally, shown through the
 * adapter and count, and sent to the view model as one update. finish reports RESULT_OK once any
 * such change has happened.
 */
package com.brilalin.bizplay.collabo.content.template.schedule

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.content.template.schedule.adapter.AttendListAdapter
import com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel
import com.brilalin.bizplay.collabo.databinding.ActivityAttendListBinding
import com.brilalin.bizplay.collabo.participant.Participant
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity
import com.brilalin.bizplay.collabo.retrofit.flow.data.DELETE_ATD_REC
import com.brilalin.bizplay.collabo.retrofit.flow.data.INSERT_ATD_REC
import com.brilalin.sws.comm.debug.PrintLog

class AttendList : BaseActivity(), Callback {

    private lateinit var binding: ActivityAttendListBinding
    private lateinit var adapter: AttendListAdapter
    private lateinit var colaboSrno: String
    private lateinit var commtSrno: String
    /**
     * Replaced wholesale by each picker result, so it holds only the last result's additions.
     */
    private var insertList = arrayListOf<Participant>()
    private var deleteList = arrayListOf<Participant>()
    /**
     * Grows with every loaded page and local edit; the adapter shows it, and the picker receives
     * it as the current attendees.
     */
    private var attendList = arrayListOf<Participant>()
    /**
     * Set once any picker result carries a non-empty insert or delete list, and never cleared.
     */
    private var attendChanged = false
    private var pagination = Pagination("30")
    private val viewModel = AttendListViewModel(this)
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private val CODE = 200

    private fun initData(){
        // Both extras are required; a missing one throws a NullPointerException here because of
        // the !! operator.
        colaboSrno = intent.getStringExtra("COLABO_SRNO")!!
        commtSrno = intent.getStringExtra("COLABO_COMMT_SRNO")!!
        // Starting at page 0 makes the first request fetch the first page.
        pagination.setPageNo(0)
        viewModel.requestFLOW_SCHD_ATD_R02(this, colaboSrno, commtSrno, pagination.pageNo, pagination.pageSize)
        adapter = AttendListAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        // the layout names no layout manager: the rows go in a vertical list
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The end of the list asks for the page the observer moved on to while NEXT_YN was "Y"
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only when scrolling down, with no room left below, while the last response
                // said "Y" and no request is in flight; the loading flag stops repeated requests
                // while the user keeps scrolling at the bottom.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && viewModel.responseLiveData.value?.NEXT_YN == "Y" && !pagination.isLoading) {
                    pagination.setLoading(true)
                    viewModel.requestFLOW_SCHD_ATD_R02(this@AttendList, colaboSrno, commtSrno, pagination.pageNo, pagination.pageSize)
                }
            }
        })
    }

    private fun initToolbar(){
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.toolbar_title_view)
        }
        val tvTitle = supportActionBar!!.customView.findViewById<TextView>(team.flow.ktflow.R.id.tv_title)!!
        val tvTaskCount = supportActionBar!!.customView.findViewById<TextView>(R.id.tv_count)!!
        tvTitle.text = getString(R.string.WSCHD_A_043)
        // The count follows countLiveData, which onActivityResult sets from the local list size.
        viewModel.countLiveData.observe(this, Observer {
            tvTaskCount.text = it.toString()
        })
    }

    private fun observeAttendances(){
        // Rows are appended rather than replaced, so attendList grows page by page: 30 rows from
        // page 0, then 12 from page 1, leave 42 entries.
        viewModel.responseLiveData.observe(this, {
            attendList.addAll(it.ATTENDENCE_REC.map {
                Participant().apply {
                    setUserId(it.ATTENDENCE_ID)
                    setUseInttId(it.ATD_USE_INTT_ID)
                    setUserName(it.ATTENDENCE_NM)
                    setProfileImageUrl(it.PRFL_PHTG)
                    setCompanyName(it.CMNM)
                    setDvsnNm(it.DVSN_NM)
                    setJobTitle(it.JBCL_NM)
                    setStatus(it.STATUS)
                }
            })
            adapter.setParticipantList(attendList)
            // Clearing the flag re-enables the scroll listener; the page advances only on "Y", so
            // the next request asks for the following page.
            pagination.setLoading(false)
            if(it.NEXT_YN == "Y")
                pagination.nextPage()
        })
    }

    override fun finish() {
        // RESULT_OK is set if any selection during this screen changed something.
        if (attendChanged) {
            setResult(RESULT_OK)
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, or with null data, are ignored.
        if(requestCode == CODE){
            if(data != null){
                // Snapshot of the attendees before the update
                val previousList = arrayListOf<Participant>()
                val insertRECList = arrayListOf<INSERT_ATD_REC>()
                val deleteRECList = arrayListOf<DELETE_ATD_REC>()
                previousList.addAll(attendList)
                // Both lists must be present in the result; a missing one throws because of the !!
                // operator.
                insertList = data.getParcelableArrayListExtra<Participant>("INSERT_LIST")!!
                deleteList = data.getParcelableArrayListExtra<Participant>("DELETE_LIST")!!
                if (insertList.isNotEmpty() || deleteList.isNotEmpty()) {
                    attendChanged = true
                }
                // map is used only to fill insertRECList; its returned list is discarded.
                insertList.map {
                    PrintLog.printSingleLog("dev", "insertList >>> ${it.userId}")
                    insertRECList.add(INSERT_ATD_REC(it.userId))
                }
                deleteList.map {
                    PrintLog.printSingleLog("dev", "deleteList >>> ${it.userId}")
                    deleteRECList.add(DELETE_ATD_REC(it.userId))
                }
                // For each deleted participant, only the first attendee with the same userId is
                // removed; break stops after one match.
                deleteList.forEach {delete ->
                    val iterator = attendList.iterator()
                    while(iterator.hasNext()){
                        val attend = iterator.next()
                        if(delete.userId == attend.userId){
                            iterator.remove()
                            break
                        }
                    }
                }
                // Additions go on the end, without checking for a userId that is already present.
                attendList.addAll(insertList)
                adapter.setParticipantList(attendList)
                viewModel.setCount(attendList.size)
                // The server update is sent after the local list has already changed, and its
                // outcome is not checked here.
                viewModel.requestAttendUpdate(this, colaboSrno, commtSrno, insertRECList, deleteRECList)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attend_list)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        // initData must run before observeAttendances, because the observer uses the adapter that
        // initData creates.
        initData()
        initToolbar()
        observeAttendances()
    }

    /**
     * Implements Callback; the picker's answer returns through onActivityResult with CODE.
     */
    override fun openParticipantSelect() {
        val intent = Intent(this, TaskChargerSelectActivity::class.java).apply {
            putExtra("TYPE", "SCHEDULE_WRITE")
            putExtra("COLABO_SRNO", this@AttendList.intent.getStringExtra("COLABO_SRNO"))
            // The current attendees are passed under WriteSchedule's simple class name as the key.
            putParcelableArrayListExtra(WriteSchedule::class.java.simpleName, attendList)
        }
        startActivityForResult(intent, CODE)
    }
}
