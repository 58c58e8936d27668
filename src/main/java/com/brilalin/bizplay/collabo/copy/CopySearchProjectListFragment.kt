/*
 * Hosts a searchable, paged list of projects from which the user picks up to five targets, then
 * forwards the picks to a post-writing screen. Search text is debounced and sent through
 * requestProjectList, whose response goes to displaySearchProjectList; that merges rows into
 * projectList, re-marks each row against selectedList and advances the pagination. Reaching the
 * bottom of the list asks for the next page. In share mode the shared files are first checked
 * against the blocked extensions and size limit, which arrive through the activity-scoped
 * ViewModel observers. When the launched screen returns RESULT_OK, the host activity finishes.
 */
package com.brilalin.bizplay.collabo.copy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.content.post.EditPostActivity
import com.brilalin.bizplay.collabo.content.post.ModifyPost
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity
import com.brilalin.bizplay.collabo.copy.adapter.CopyPostSelectProjectListAdapter
import com.brilalin.bizplay.collabo.copy.model.CopyPostTypeEnum
import com.brilalin.bizplay.collabo.copy.model.CopyProjectListData
import com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_L108
import com.brilalin.sws.comm.debug.PrintLog
import java.io.File
import org.apache.commons.io.FilenameUtils

class CopySearchProjectListFragment : Fragment(), CopyPostSelectProjectListAdapter.Callback {

    companion object {
        fun newInstance() = CopySearchProjectListFragment()
    }

    /**
     * Both request codes lead to the same outcome in onActivityResult: the host activity finishes
     * when the result is RESULT_OK.
     */
    private val postRequestCode = 10_000
    private val shareRequestCode = 10_001

    /**
     * Created in initView over the same projectList and selectedList instances, so later edits to
     * those lists are what the adapter is handed.
     */
    private var adapter: CopyPostSelectProjectListAdapter? = null
    private var projectList = ArrayList<CopyProjectListData>()          // 서버에서 받아온 결과물
    private var selectedList = ArrayList<CopyProjectListData>()         // 사용자가 선택한 결과물

    private lateinit var viewModel: CopySearchListViewModel
    /**
     * Set only by the debounced runnable, so a search that is still pending keeps querying with
     * the previous keyword.
     */
    private var searchKeyword: String = ""
    private var handler: Handler = Handler()
    /**
     * Holds the last scheduled search so the next keystroke can cancel it before it runs.
     */
    private var pendingSearch: Runnable? = null

    private val pagination = Pagination("20")

    /**
     * True when the host activity was started with a non-empty "type" extra; it picks the share
     * branch in finishWithSelection.
     */
    private var shareMode = false
    private var buyYn: String = ""
    /**
     * Space-separated list built up by the extension-block observer and handed to
     * UIUtils.isBlockedExtension for each shared file.
     */
    private var blockedExtensions: String = ""
    /**
     * Stays -1 until the file-size observer parses MB_CHAT_SIZE, and also stays -1 if that parse
     * fails.
     */
    private var maxFileSize: Long = -1

    /**
     * Runs after each displayed response: it assumes there is no next page, then moves to the next
     * page and re-enables paging only when NEXT_YN is "Y". Because the page number moves forward
     * here, the next requestProjectList call fetches the following page.
     */
    private fun updatePagination(nextYn: String) {

        pagination.setHasNext(false)

        when (nextYn) {
            "Y" -> {
                pagination.nextPage()
                pagination.setHasNext(true)
            }
        }

        // Clearing the flag lets the scroll listener ask for another page.
        pagination.isLoading = false
    }

    /**
     * Only afterTextChanged forwards text, so the callback sees the whole field after every edit,
     * including an edit that empties it.
     */
    private fun addSearchWatcher(
        editText: EditText,
        onTextChangedAfter: (keyword: String) -> Unit
    ) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                onTextChangedAfter(p0.toString())
            }
        })
    }

    /**
     * 서버에서 리턴받은 결과값 리스트에 적용
     */
    private fun displaySearchProjectList(res: String, initialize: Boolean = false) {

        // COLABO_REC holds the rows and NEXT_YN says whether another page exists; a body without
        // NEXT_YN throws here, before the list is touched.
        val jsonArray = JsonParser().parse(res).asJsonObject["COLABO_REC"]
        val nextYn = JsonParser().parse(res).asJsonObject["NEXT_YN"].asString
        val type = object : TypeToken<ArrayList<CopyProjectListData>>() {}.type

        // A fresh search or reload replaces the rows; a next-page load appends to them.
        if (initialize) {
            projectList.clear()
        }

        // Rows already present by contains() are skipped, so an overlapping page does not
        // duplicate entries.
        Gson().fromJson<ArrayList<CopyProjectListData>>(jsonArray, type).toList()
            .filter { !projectList.contains(it) }
            .map {
                projectList.add(it)
            }

        /**
         * 리스트의 각 아이템을 선택된 리스트와 비교해서 클릭 여부를 지정
         */
        projectList.map { item -> item.isClick = selectedList.contains(item) }

        // Runs after isClick is recomputed, so rows that were picked earlier keep their checked
        // state across searches and pages.
        adapter?.setItems(projectList)

        updatePagination(nextYn)
    }

    /**
     * Resets the pagination first so the request starts again from the first page and the response
     * replaces the current rows.
     */
    private fun reloadList() {
        pagination.initialize()
        requestProjectList(true)
    }

    /**
     * Shared by the select button; the search-icon branch queries with the current searchKeyword
     * without resetting the pagination.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            // 게시글 등록하기
            team.flow.ktflow.R.id.tvSelectProjectList -> {
                finishWithSelection()
            }

            // 결과 보여주기
            R.id.ivSearch -> {
                requestProjectList(true)
            }
        }
    }

    /**
     * Returns true only when a problem was found and the selection must stop: a blocked extension,
     * a file failing UIUtils.checkFileSize, or a restricted name while the file viewer is on. It
     * returns false without checking when "type" is absent, "text/plain" or "image/file".
     */
    private fun validateShareFiles(): Boolean {
        try {
            val intent = requireActivity().intent
            val type = intent.getStringExtra("type") ?: return false

            when (type) {
                "text/plain" -> return false
                "image/file" -> return false
            }

            // A missing list throws here, and the catch below turns that into false, so selection
            // goes on.
            val sharedFiles = intent.getStringArrayListExtra("SHARE_FILE_URL")!!
            val tempContext = requireActivity()

            sharedFiles.forEach { filePath ->
                val file = File(filePath)
                val ext = FilenameUtils.getExtension(file.name)
                val businessBuyYn = BizPref.Config.getBusinessBuyYn(tempContext)
                val totalFileSize = file.length()

                if (UIUtils.isBlockedExtension(ext, blockedExtensions)) {
                    UIUtils.CollaboToast.makeText(
                        requireContext(),
                        getString(R.string.DBFI_A_001),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The first failing file stops the scan, so later files are not checked and
                    // only one toast is shown.
                    return true
                }

                // No toast is raised in this method for a size failure; the method only returns
                // true.
                if (!UIUtils.checkFileSize(
                        tempContext,
                        businessBuyYn,
                        totalFileSize,
                        maxFileSize
                    )
                ) { return true }

                // The file-name check runs only when Conf.USE_FILE_VIEWER is on.
                if (Conf.USE_FILE_VIEWER) {
                    if (UIUtils.isRestrictedFile(file.name)) {
                        UIUtils.CollaboToast.makeText(
                            tempContext,
                            getString(R.string.DBFI_A_002),
                            Toast.LENGTH_SHORT
                        ).show()
                        return true
                    }
                }
            }

            return false
        } catch (e: Exception) {
            PrintLog.printException(this::class.java.canonicalName, e)
            // Any exception during the check counts as "no problem", so finishWithSelection goes
            // ahead.
            return false
        }
    }

    /**
     * 선택완료 버튼 클릭 시
     *
     * 선택한 결과물들을 게시글 작성 화면으로 전달
     */
    private fun finishWithSelection() {
        // true means validateShareFiles found a problem and has already told the user, so nothing
        // is launched.
        val erorrChk = validateShareFiles()
        if(erorrChk) {
            return
        }

        if (shareMode) {
            val intent = Intent(requireActivity(), ModifyPost::class.java)
            // Every extra the host activity received is forwarded, and the selected project
            // numbers are added under PRJ_COLABO_REC.
            intent.putExtras(requireActivity().intent)
            intent.putExtra("IS_SHARE", true)
            // Holds true when the host intent has the key at all, whatever its value.
            intent.putExtra("IS_DELIVERY", requireActivity().intent.hasExtra("IS_DELIVERY"))
            intent.putStringArrayListExtra("PRJ_COLABO_REC", ArrayList(selectedList.map { item -> item.COLABO_SRNO }))
            startActivityForResult(intent, shareRequestCode)
        } else {
            val intent = Intent()
            intent.putExtras(requireActivity().intent)
            intent.putExtra("IS_COPY", true)
            intent.putStringArrayListExtra("PRJ_COLABO_REC", ArrayList(selectedList.map { item -> item.COLABO_SRNO }))
            val copyType = requireActivity().intent.getSerializableExtra(CopyPostTypeEnum::class.java.name)
            when (copyType) {
                CopyPostTypeEnum.POST -> {
                    intent.setClass(requireContext(), ModifyPost::class.java)
                }
                CopyPostTypeEnum.EDITOR -> {
                    intent.setClass(requireContext(), EditPostActivity::class.java)
                }
                CopyPostTypeEnum.TASK -> {
                    intent.setClass(requireContext(), WriteTaskActivity::class.java)
                }
                CopyPostTypeEnum.SCHEDULE -> {
                    intent.setClass(requireContext(), WriteSchedule::class.java)
                }
                CopyPostTypeEnum.TODO -> {
                    intent.setClass(requireContext(), WriteToDoActivity::class.java)
                }
            }
            startActivityForResult(intent, postRequestCode)
        }
    }

    /**
     * Sends the user id, registration time, current keyword, and the page size and number from
     * pagination; initialize only decides whether the response replaces or extends the rows.
     */
    private fun requestProjectList(initialize: Boolean = false) {
        val request = REQUEST_COLABO2_L108(
            BizPref.Config.getUserId(activity),
            BizPref.Config.getRgsnDttm(activity),
            "P",
            searchKeyword,
            pagination.pageSize,
            pagination.pageNo,
            "0"
        )

        FlowApiUtils.requestFlowApi(context, request, object : FlowListener {
            override fun onSuccess(req: Any?, res: Any?) {
                PrintLog.printSingleLog("sds", "load_COLABO2_L108 // onSuccess // res >> $res")
                displaySearchProjectList(res.toString(), initialize)
            }

            override fun onError(req: Any?, msg: String?) {
                PrintLog.printSingleLog("sds", "load_COLABO2_L108 // onFailure // msg >> $msg")
                // On failure the page number is not advanced, so scrolling to the bottom again
                // retries the same page.
                pagination.isLoading = false
            }
        })
    }

    /**
     * 초기 화면 구성
     * 1. 선택완료 버튼 클릭 리스너 설정
     * 2. 검색 EditText TextWatcher 적용
     * 3. RecyclerView 설정
     * 4. ViewModel 결과 구독
     */
    fun initView() {
        val type = activity?.intent?.getStringExtra("type")
        // Must be set before any click, because finishWithSelection branches on it.
        shareMode = !type.isNullOrEmpty()
        // 게시글 등록하기 버튼
        requireView().findViewById<TextView>(R.id.tvSelectProjectList).setOnClickListener(clickListener)

        // 검색 필드
        requireView().findViewById<EditText>(R.id.etSearchProjectList).run {

            addSearchWatcher(this) {

                // Debounces typing: every change cancels the pending search and schedules a new
                // one 500 ms later. Typing "abc" quickly runs a single reload with "abc"; clearing
                // the field also reloads, with an empty keyword.
                handler.apply {
                    removeCallbacks(pendingSearch)
                    pendingSearch = Runnable {
                        searchKeyword = it
                        reloadList()
                    }
                    postDelayed(pendingSearch!!, 500L)
                }

                // The clear icon shows whenever the field holds text, and it updates right away,
                // ahead of the delayed search.
                requireView()
                    .findViewById<ImageView>(R.id.ivSearchClose).visibility =
                    if (it.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(tv: TextView?, action: Int, _event: KeyEvent?): Boolean {
                    var result = true
                    when (action) {
                        // Pressing the keyboard's search key reloads at once with the current
                        // searchKeyword; text typed within the last 500 ms is still picked up
                        // later by the pending runnable.
                        EditorInfo.IME_ACTION_SEARCH -> reloadList()
                        else -> result = false
                    }
                    return result
                }
            })
        }
        /** 검색어 제거 **/
        requireView().findViewById<ImageView>(R.id.ivSearchClose).setOnClickListener {
            //검색창 초기화
            requireView().findViewById<EditText>(R.id.etSearchProjectList).setText("")
        }

        // 리스트 어댑터
        adapter = CopyPostSelectProjectListAdapter(
            requireActivity(),
            projectList,
            selectedList,
            this
        )
        // The adapter is given the empty-message view.
        adapter?.setEmptyMessageView(requireView().findViewById(R.id.tvEmptyMessage))

        requireView().findViewById<RecyclerView>(R.id.rvSearchProjectList).apply {
            adapter = this@CopySearchProjectListFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Detects the end of the list: for example, first visible position 15 plus 5
                    // attached children equals 20 items, so the next page is requested.
                    val visibleItemCount = recyclerView.childCount
                    val totalItemCount: Int? = recyclerView.layoutManager?.itemCount
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // With no rows loaded there is nothing to page, so scrolling alone never
                    // starts a request.
                    if (projectList.size == 0) return

                    if (totalItemCount != null && (lastVisibleItemPosition + visibleItemCount) == totalItemCount) {
                        // Keeps the same page from being requested again while a request is
                        // already in flight.
                        if (pagination.isLoading) {
                            return
                        }

                        if (pagination.hasNext()) {
                            // isLoading is set before the request and cleared in
                            // updatePagination once a response is displayed, or on error.
                            pagination.isLoading = true
                            requestProjectList(false)
                        }
                    }
                }
            })
        }

        // 안드로이드 파일공유
        viewModel.getBuyResult().observe(viewLifecycleOwner, Observer { res ->
            try {
                // Saves the BUY_YN value; FUNC_DEPLOY_LIST is a JSON string decoded here, and only
                // a non-empty FILE_EXTENSION_BLOCK triggers the extension lookup.
                buyYn = res.getBUY_YN()
                val funcDeployList = Gson().fromJson(res.getFUNC_DEPLOY_LIST(), FUNC_DEPLOY_LIST::class.java)

                if (!TextUtils.isEmpty(funcDeployList.FILE_EXTENSION_BLOCK)) {
                    viewModel.requestFileExtension(requireContext())
                }
            } catch (e: Exception) {
                PrintLog.printException(this::class.java.canonicalName, e)
                ErrorUtils.logException(e)
            }
        })

        // 안드로이드 파일공유
        viewModel.getFileExtensionBlockResult().observe(viewLifecycleOwner, Observer { res ->
            try {
                // Each extension is appended with a trailing space. A second emission appends
                // again rather than replacing the list.
                res.FILE_EXTENSION_LIST.forEach { block ->
                    blockedExtensions += block.EXTENSION + " "
                }
            } catch (e: Exception) {
                PrintLog.printException(this::class.java.canonicalName, e)
                ErrorUtils.logException(e)
            }
        })

        // 안드로이드 용량제한 조회
        viewModel.getFileSizeConfResult().observe(viewLifecycleOwner, Observer { res ->
            try {
                // Parsed as a plain long; a blank or non-numeric value leaves the previous limit
                // in place.
                maxFileSize = java.lang.Long.parseLong(res.MB_CHAT_SIZE)
            } catch (e: Exception) {
                PrintLog.printException(this::class.java.canonicalName, e)
            }
        })
    }

    /**
     * The ViewModel must be bound before initView subscribes to it, and initView must create the
     * adapter before reloadList's response is displayed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so the buy, extension and size results are shared with whatever
        // else uses this activity's ViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(CopySearchListViewModel::class.java)
        initView()

        reloadList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed child screens leave this list open with its selection intact.
        if(resultCode != Activity.RESULT_OK) {
            return
        }

        try {
            when (requestCode) {
                postRequestCode -> {
                    this.activity?.finish()
                }
                shareRequestCode -> {
                    this.activity?.finish()
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(this::class.java.canonicalName, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.copy_search_project_list_fragment, container, false)
    }

    /**
     * True as soon as at least one project is picked.
     */
    fun hasSelection(): Boolean {
        return selectedList.size > 0
    }

    /**
     * With picks present, the user must confirm before the activity finishes; the negative button
     * has no callback here, so the screen stays open. Without picks, it finishes at once.
     */
    fun confirmExit() {
        if (selectedList.size > 0) {
            MaterialDialog.Builder(requireContext())
                .title(R.string.COPY_A_003)
                .positiveText(R.string.ANOT_A_001)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        activity?.finish()
                    }
                })
                .negativeText(R.string.ANOT_A_002)
                .show()

        } else {
            activity?.finish()
        }
    }

    /**
     * Decides from item.isClick as it arrives: a checked item beyond five picks is refused with a
     * dialog and false is returned; otherwise a checked item is added and an unchecked one is
     * removed.
     */
    override fun onItemClick(item: CopyProjectListData): Boolean {

        // Once five projects are picked, any item arriving with isClick set is refused.
        if (selectedList.size >= 5 && item.isClick) {
            MaterialDialog.Builder(requireContext())
                .title(R.string.COPY_A_014)
                .positiveText(R.string.ANOT_A_001)
                .show()
            return false
        } else if(item.isClick) {
            selectedList.add(item)
        } else {
            selectedList.remove(item)
        }

        // The select button shows the pick count through the COPY_A_004 format, and it hides again
        // when the selection empties.
        requireView().findViewById<TextView>(R.id.tvSelectProjectList).apply {
            if (!selectedList.isEmpty()) {
                visibility = View.VISIBLE
                text = String.format(
                    getString(R.string.COPY_A_004),
                    selectedList.size.toString()
                )
            } else {
                visibility = View.GONE
            }
        }

        return true
    }

    /**
     * Emptying the search field fires the watcher, so a debounced reload follows and re-marks
     * every row against the now empty selection.
     */
    fun clearSelection() {
        if (selectedList.size > 0) {
            selectedList.clear()
            requireView().findViewById<EditText>(R.id.etSearchProjectList).setText("")
            requireView().findViewById<TextView>(R.id.tvSelectProjectList).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Only the superclass call runs here, and the fragment's view lookups all go through
     * requireView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
