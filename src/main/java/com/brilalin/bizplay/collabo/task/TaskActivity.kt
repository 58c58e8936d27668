/*
 * Hosts a single task list fragment and switches between two modes depending on whether the
 * launching intent carries a colabo serial number. When the number is empty, the screen shows the
 * bottom menu bar and listens for badge and task-list updates. It reads and writes the "all"
 * filter preferences and reloads the colabo set on every resume. When the number is present, it
 * hides the bar and uses the project filter preferences instead. Popup choices, filter-screen
 * results and task updates are all handed to the fragment through TaskCallback.
 */
package com.brilalin.bizplay.collabo.task

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView
import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.databinding.TaskActivityBinding
import com.brilalin.bizplay.collabo.ga.GAEventsConstants
import com.brilalin.bizplay.collabo.ga.GAUtils
import com.brilalin.bizplay.collabo.otto.EventProvider
import com.brilalin.sws.comm.debug.PrintLog

/**
 * The popup listener serves the scope menu opened from rl_task, while the task-list listener is
 * registered only in the board-less branch of onCreate.
 */
class TaskActivity : BaseActivity(), PopupMenu.OnMenuItemClickListener, BaseActivity.TaskListUpdateListener {

    /**
     * The binding is inflated on first access, which is setContentView in onCreate, so every later
     * read shares that one inflated view tree.
     */
    private val bindingDelegate: Lazy<TaskActivityBinding> = lazy {
        TaskActivityBinding.inflate(LayoutInflater.from(this)) }

    private val binding: TaskActivityBinding by bindingDelegate

    /**
     * Wraps the launching intent, and its params.colaboSrno decides the mode. Building it lazily
     * means the intent is read only after the activity has one.
     */
    private val extraDetailViewDelegate: Lazy<Extra_DetailView> = lazy {
        Extra_DetailView(this, intent) }
    private val extraDetailView : Extra_DetailView by extraDetailViewDelegate

    /**
     * Constructed directly, so each activity instance gets its own view model.
     */
    private val viewModelDelegate    : Lazy<ChattingListViewModel>    = lazy { ChattingListViewModel() }
    private val viewModel  : ChattingListViewModel  by viewModelDelegate

    /**
     * Empty means board-less mode. It is set once in onCreate, and saveFilter, finish, the menu
     * handlers and onActivityResult branch on it to pick AllFilter or ProjectFilter and the
     * analytics event.
     */
    private var collaboSrNo = EMPTY

    /**
     * Assigned inside initToolbar. If toolbar setup fails before that point it stays null, and
     * setCount silently does nothing.
     */
    private var countView: TextView? = null
    /**
     * Set from outside through the setters below and read only by onTaskListUpdated. Until
     * something sets them they stay EMPTY and -1.
     */
    var taskSrno: String= EMPTY
    var taskPosition: Int = -1

        /**
         * The renamed JVM name avoids a clash with the setter the var property already generates
         * under the same name.
         */
        @JvmName("_setTaskPosition")
        fun setTaskPosition(value: Int) { taskPosition = value }
        @JvmName("_setTaskSrno")
        fun setTaskSrno(value: String) { taskSrno = value }
        fun getBottomMenuBar(): BottomMenuBar {
            return binding.bottomMenuBar
        }
        /**
         * Returns EMPTY before onCreate runs and in board-less mode.
         */
        fun getCollaboSrNo(): String{
            return collaboSrNo
        }
    /**
     * Only board-less mode suppresses the exit animation; board mode keeps the default transition.
     */
    override fun finish() {
        super.finish()
        if (collaboSrNo.isBlank()) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Exposes this activity and the view model to the data-binding layout.
        binding.activity = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Paired with unregister in onDestroy so the event bus drops this instance.
        EventProvider.getInstance().register(this)
        // Runs before the mode branch; it reads the intent's colabo name for the subtitle.
        initToolbar()

        // TextUtils.isEmpty treats both null and "" as board-less.
        if (TextUtils.isEmpty(extraDetailView.params.colaboSrno)) {
            // 보드 없이 노출되는 경우
            setBadgeCountChangedListener(object : BadgeCountChangedListener {
                override fun onBadgeCountChanged(
                    chatBadgeCount: String?,
                    colaboBadgeCount: String?,
                    mentionBadgeCount: String?,
                    isPushOn: Boolean,
                    isTop: Boolean,
                    topActivity: String
                ) {
                    // Only when the reported top activity is exactly this class does the bar take
                    // the push path; otherwise it recounts badges.
                    if (isTop && topActivity == this@TaskActivity.javaClass.name) {
                        // 액티비티가 스택의 최상단에 있고, 이 액티비티가 최상단인 경우
                        binding.bottomMenuBar.updateNotificationBadgeToPush()
                    } else {
                        binding.bottomMenuBar.updateBadgeCounts()
                    }
                }
            })
            //콜라보 update listener
            setTaskListUpdateListener(this)
            collaboSrNo = EMPTY
            // For example, a stored gb of "2" shows TASK_A_003, while any value other than "1" or
            // "2", including an empty one, falls through to TASK_A_004.
            binding.tvTask.text =
                getFilterLabel(BizPref.AllFilter.getFilterGb(this))
            binding.bottomMenuBar.visibility = View.VISIBLE

            // 전체 필터의 적용 여부에 따라 아이콘 변경
            val allFilterYn = BizPref.AllFilter.getFilterYn(this)
            updateFilterIcon(allFilterYn)
        } else {
            collaboSrNo = extraDetailView.params.colaboSrno
            binding.tvTask.text =
                getFilterLabel(BizPref.ProjectFilter.getFilterGb(this))
            binding.bottomMenuBar.visibility = View.GONE

            // 프로젝트 필터의 적용 여부에 따라 아이콘 변경
            val projectFilterYn = BizPref.ProjectFilter.getFilterYn(this)
            updateFilterIcon(projectFilterYn)
        }
        // Runs on every onCreate, including recreation, so any restored fragment in fl_container
        // is replaced by a fresh one.
        addTaskFragment()
    }

    fun addTaskFragment() {
        val fragment = TaskFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // The tag is what refreshTaskFragment searches for; the other handlers look the fragment
        // up by container id instead.
        transaction.replace(R.id.fl_container, fragment, "TaskFragment")
        // commit is asynchronous, so lookups made immediately afterwards may not find the fragment
        // yet.
        transaction.commit()
    }

    fun refreshTaskFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("TaskFragment")
        // Does nothing if the fragment has not been added yet.
        if (fragment != null) {
            (fragment as TaskFragment).scrollToTop()
        }
    }



    private object RequestCode {
        /**
         * Matched in onActivityResult to recognise the filter screen's reply.
         */
        const val FILTER_REQUEST_CODE = 10001
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.task_toolbar_menu, menu)

        // Swaps the inflated search item's icon.
        menu!!.findItem(R.id.menu_task_search).setIcon(R.drawable.menu_02)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.menu_task_search -> {
                // Analytics fire only in board-less mode.
                if(collaboSrNo.isBlank()){
                    GAUtils.sendEvent(this, GAEventsConstants.TASK_MAIN.SEARCH)
                }
                // 검색 버튼을 클릭한 경우
                // TaskSearchActivity로 이동
                val intent = Intent(this, TaskSearchActivity::class.java)

                // EMPTY is passed in board-less mode, so the search screen receives the same scope
                // as this screen.
                intent.putExtra("COLABO_SRNO", collaboSrNo)
                startActivity(intent)
                true
            }
            else -> {

                // All other items, including the up button, go to the default handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onDestroy() {
        EventProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // The colabo set is reloaded on each resume, but only in board-less mode.
        if (extraDetailView.params.colaboSrno.isBlank()) {
            viewModel.loadColabo2Set(this)
        }
        // Suppresses the enter transition every time the activity resumes, not only on first
        // start.
        overridePendingTransition(0, 0)
        binding.bottomMenuBar.refreshMenuState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored and their data is never read.
        if (RESULT_OK != resultCode) {
            return
        }

        when (requestCode) {
            TaskActivity.RequestCode.FILTER_REQUEST_CODE -> {
                try {
                    val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
                    // If the container does not hold a TaskFragment, the result is dropped without
                    // updating the icon.
                    if (fragment is TaskFragment) {
                        // 필터 상태에 따라 아이콘 업데이트
                        if (collaboSrNo.isBlank()) {
                            // The icon is recomputed from the stored Y flag of the current scope,
                            // not from the returned data.
                            val allFilterYn = BizPref.AllFilter.getFilterYn(this)
                            updateFilterIcon(allFilterYn)
                        } else {
                            val projectFilterYn = BizPref.ProjectFilter.getFilterYn(this)
                            updateFilterIcon(projectFilterYn)
                        }

                        // 필터 데이터를 TaskFragment에서 처리하도록 전달
                        val callback = TaskCallback(fragment)
                        // data may be null here; it is passed on as received.
                        val extraTaskFilter = Extra_TaskFilter(this, data)
                        callback.applyFilter(extraTaskFilter)
                    }
                } catch (e: Exception) {
                    // Any exception is shown to the user. The icon may already have changed by
                    // then.
                    ErrorUtils.showError(this, "오류가 발생하였습니다", e)
                }
            }
        }
    }

    /**
     * The default back behaviour is never called.
     */
    override fun onBackPressed() {
        val colaboSrno = extraDetailView.params.colaboSrno

        if(colaboSrno.isNotBlank()) {  //보드에 들어왔을때
            // In board mode, back simply closes this screen.
            finish()

        } else {  // 콜라보에서 들어오거나 보드가 없을때
            // Otherwise this activity is not finished. A main screen is brought forward instead,
            // using the chatting list when CommonUtil.isChattingMainConfig is true.
            var intent = Intent(this, MaterialSlideMenuActivity::class.java)
            if(CommonUtil.isChattingMainConfig(this)) {
                intent = Intent(this, ChattingListActivity::class.java)
            }
            // REORDER_TO_FRONT reuses an existing instance of the target already in the task
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            collabo.setBottomMenuIndex(0)

        }
    }

    /**
     * Each branch sends analytics only in board-less mode and always updates the label. It saves
     * and forwards the gb only when the container holds a TaskFragment, and it returns false for
     * every item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if(item!=null) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
            when (item.itemId) {
                R.id.menu_my_task -> {
                    if(collaboSrNo.isBlank()){
                        GAUtils.sendEvent(this, GAEventsConstants.TASK_MAIN.MY_TASK)
                    }
                    this@TaskActivity.binding.tvTask.text = getString(R.string.TASK_A_001)
                    if (fragment is TaskFragment) {
                        // Saving first keeps the preference in step with the screen, so the next
                        // onCreate label via getFilterLabel matches; for example, "1" gives
                        // TASK_A_001.
                        this@TaskActivity.saveFilter("1")
                        val callback = TaskCallback(fragment)
                        callback.changeFilter("1")
                    }
                }
                R.id.menu_request_task -> {
                    if(collaboSrNo.isBlank()){
                        GAUtils.sendEvent(this, GAEventsConstants.TASK_MAIN.REQUEST_TASK)
                    }
                    this@TaskActivity.binding.tvTask.text = getString(R.string.TASK_A_003)
                    if (fragment is TaskFragment) {
                        this@TaskActivity.saveFilter("2")
                        val callback = TaskCallback(fragment)
                        callback.changeFilter("2")
                    }
                }
                R.id.menu_all_task -> {
                    if(collaboSrNo.isBlank()){
                        GAUtils.sendEvent(this, GAEventsConstants.TASK_MAIN.ALL_TASK)
                    }
                    this@TaskActivity.binding.tvTask.text = getString(R.string.TASK_A_004)
                    if (fragment is TaskFragment) {
                        this@TaskActivity.saveFilter("3")
                        val callback = TaskCallback(fragment)
                        callback.changeFilter("3")
                    }
                }
            }
        }
        return false
    }

    fun onViewClick(view: View) {
        when(view.id) {
            // Builds a new popup on every tap, anchored to rl_task, with this activity as its
            // click listener.
            R.id.rl_task ->{
                val popupMenu = PopupMenu(this@TaskActivity, binding.rlTask )
                menuInflater.inflate(R.menu.collect_task_popup_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(this@TaskActivity)
                popupMenu.show()
            }
            R.id.rl_filter -> {
                // The analytics event depends on the mode, and the filter screen gets the same
                // COLABO_SRNO scope.
                if(TextUtils.isEmpty(collaboSrNo)){
                    GAUtils.sendEvent(this, GAEventsConstants.TASK_MAIN.FILTER)
                }else{
                    GAUtils.sendEvent(this, GAEventsConstants.DETAIL_TASK.FILTER)
                }
                val intent = Intent(this, TaskFilterActivity::class.java)
                intent.putExtra("COLABO_SRNO", collaboSrNo)
                // The reply returns through onActivityResult under FILTER_REQUEST_CODE.
                startActivityForResult(intent, TaskActivity.RequestCode.FILTER_REQUEST_CODE)
            }
        }
    }

    /**
     * IS_BACK defaults to true and controls both the up arrow and the subtitle.
     */
    private fun initToolbar() {
        try {
            // 툴바 설정
            val isBack = this.intent.getBooleanExtra("IS_BACK", true)

            val tvTitle: TextView
            val tvSubTitle: TextView
            setSupportActionBar(binding.toolbar)
            // Without an action bar the method returns early, so countView and the theming stay
            // unset.
            val ab = supportActionBar ?: return

            ab.run {
                setDisplayHomeAsUpEnabled(isBack)
                setDisplayShowTitleEnabled(false)
                setDisplayShowHomeEnabled(true)
                setCustomView(R.layout.toolbar_title_view)
                // All three views are looked up inside the custom title layout just set on the
                // action bar.
                with(customView) {
                    tvTitle = findViewById(team.flow.ktflow.R.id.tv_title)
                    tvSubTitle = findViewById(R.id.tv_subTitle)
                    countView = findViewById(R.id.tv_count)}
            }
            tvTitle.apply {
                text = getString(R.string.TASK_A_000)
            }
            // The subtitle is shown only when the up arrow is.
            if (isBack) {
                tvSubTitle.run {
                    text = extraDetailView.params.getColaboName()
                    visibility = View.VISIBLE
                }
            }

            // Theming runs after the texts are set and also covers the subtitle when it is hidden.
            applyToolbarTheme(binding.toolbar)

            // 테마 적용
            applyThemeToTextView(tvTitle)
            applyThemeToTextView(tvSubTitle)
        } catch (e:Exception){
            PrintLog.printException(TaskActivity::class.java.canonicalName,e)
        }
    }

    /**
     * 필터 적용 여부에 따라 아이콘을 업데이트하는 함수
     * @param filterYn 필터 적용 여부 (Y: 적용, 그 외: 미적용)
     */
    private fun updateFilterIcon(filterYn: String?) {
        // Only the exact string "Y" turns the icon on; null or any other value counts as off.
        if (filterYn == "Y") {
            binding.imgFilter.setImageResource(R.drawable.icon_filter_on)  // 필터 적용 상태일 때
            binding.tvSearch.setTextColor(resources.getColor(R.color.colorPrimaryText))
        } else {
            binding.imgFilter.setImageResource(R.drawable.icon_filter_off)  // 필터 미적용 상태일 때
            binding.tvSearch.setTextColor(Color.parseColor("#A3A1A1"))

        }
    }



    /**
     * A null count clears the text. Bold is reapplied on every call.
     */
    fun setCount(count: String?) {
        countView?.text = count
        countView?.setTypeface(null, Typeface.BOLD)
    }
    /**
     * 필터 변경 시, 저장된 필터 설정을 업데이트하는 함수
     * @param filterGb 새 필터 값 (1, 2, 3)
     */
    private fun saveFilter(filterGb: String) {
        // Uses the same mode test as the rest of the class, so the gb saved here is the one
        // onCreate reads back.
        if (collaboSrNo.isBlank()) {
            // 콜라보 SRNO가 없으면 모든 할 일에 대한 전체 필터 설정
            BizPref.AllFilter.setFilterGb(this, filterGb)
        } else {
            // 콜라보 SRNO가 있으면 특정 프로젝트에 대한 필터 설정
            BizPref.ProjectFilter.setFilterGb(this, filterGb)
        }
    }
    /**
     * The label maps "1" and "2" explicitly, and every other value falls back to TASK_A_004.
     */
    private fun getFilterLabel(filterGb: String): String {
        return when (filterGb) {
            "1" -> getString(R.string.TASK_A_001)  // 내가 할 일
            "2" -> getString(R.string.TASK_A_003)  // 요청한 할 일
            else -> getString(R.string.TASK_A_004)  // 모든 할 일
        }
    }

    /**
     * Sends the task number and position most recently set through the setters; if nothing set
     * them, EMPTY and -1 are sent.
     */
    override fun onTaskListUpdated(isDelete:Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment is TaskFragment) {
            // 변경된 할 일 정보를 TaskFragment에 전달
            val callback = TaskCallback(fragment)
            callback.updateTask(taskSrno,taskPosition,isDelete)
        }
    }
}
