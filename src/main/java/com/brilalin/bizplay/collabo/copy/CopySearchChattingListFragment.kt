/*
 * Lets the user search chat rooms, tick up to five of them and post the text, images or files
 * handed over in the host activity's launch intent into each ticked room. onActivityCreated opens
 * a socket, wires the list, search field and view-model observers, loads the first page and reads
 * the share intent into shareText, shareImageList and shareFileList. Tapping the selection counter
 * runs sendShareChattingRoom, which sends one message per room and item through sendMsgC001. Each
 * server reply flows through completeSendMsg and, outside delivery mode, on to a message read,
 * participant paging, socket broadcasts and an optional link preview. Every step adjusts the
 * shared counter shareRequestCount, and checkSendComplete closes the socket and ends the activity
 * once it returns to zero.
 */
package com.brilalin.bizplay.collabo.copy

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.GetLinkPreviewDataFromWebProgram
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewCallback
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.copy.adapter.CopySelectChattingListAdapter
import com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel
import com.brilalin.bizplay.collabo.databinding.FragmentCopySearchChattingListBinding
import com.brilalin.bizplay.collabo.retrofit.common.HttpsUtils
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_LIST_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_FILESIZE_CONF_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_FILE_EXTENSION_BLOCK_R001
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tran.UploadTranChatFile
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_U001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES
import com.brilalin.sws.comm.debug.PrintLog
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.io.File
import java.net.URISyntaxException
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern
import org.apache.commons.io.FilenameUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Chat-room picker that also sends the shared content; it implements the adapter's Callback, so
 * taps on rows arrive through onSelect.
 */
class CopySearchChattingListFragment : Fragment(), CopySelectChattingListAdapter.Callback {
    private lateinit var binding: FragmentCopySearchChattingListBinding
    private lateinit var copySearchListViewModel: CopySearchListViewModel
    /**
     * Pending debounced reload posted on handler by the search field; kept so the next edit or
     * onDestroyView can cancel it before it runs.
     */
    private var searchRunnable: Runnable? = null
    private lateinit var copySelectChattingListAdapter: CopySelectChattingListAdapter
    /**
     * Number of send steps still outstanding. sendShareChattingRoom sets it to rooms times items,
     * later steps add or subtract as they branch, and checkSendComplete ends the screen only when
     * it is back at zero. While it is above zero, confirmExit and clearSelection do nothing.
     */
    private var shareRequestCount = 0

    /**
     * True when the launch intent merely has an IS_DELIVERY extra, whatever its value. In that
     * mode items are posted by server id with no upload, no extension checks and no socket
     * broadcast, and the activity ends with the collected serial numbers as its result.
     */
    private var isDelivery = false
    private var socket: Socket? = null
    /**
     * Finds a URL-like run in a message: optional http or https scheme, a host of at least two
     * dot-joined parts, an optional port and an optional path. In "see example.com/a now" it
     * matches "example.com/a".
     */
    private val urlRegex = "((https?://)?[\\w-]+(\\.[\\w-]+)+\\.?(:\\d+)?(/\\S*)?)"

    /**
     * Page cursor for the room search; the list observer advances it when NEXT_YN is "Y", and
     * requestChatList(true) resets it.
     */
    private var pagination = Pagination()
    /**
     * Rows shown by the adapter; the adapter is built with this same list, requestChatList(true)
     * clears it and the list observer appends each new page.
     */
    private var chatList = ArrayList<CHAT_LIST_ITEM>()
    /**
     * Rooms the user has ticked, kept across searches; the list observer re-marks any row found
     * here, so ticks survive a new keyword.
     */
    private var selectedChatList = ArrayList<CHAT_LIST_ITEM>()
    /**
     * Handler bound to the looper of the thread that creates the fragment; used only for the 500
     * ms search debounce.
     */
    private var handler = Handler()
    /**
     * Keyword sent by requestChatList; updated by the text watcher and by the keyboard search key.
     */
    private var searchKeyword = ""

    // share
    private var shareImageList = ArrayList<ArrayList<ChatMessageImageItem>>()
    /**
     * Each entry of the image and file lists becomes one message per room: handleSendImage wraps
     * every path in its own one-item list, while handleSendMedia adds a whole IMAGE or FILE array
     * as a single entry.
     */
    private var shareFileList = ArrayList<ArrayList<ChatMessageFileItem>>()
    /**
     * Text from EXTRA_TEXT; while it stays empty no text message is counted or sent.
     */
    private var shareText = ""

    /**
     * ROOM_SRNO and ROOM_CHAT_SRNO of every message the server accepted, in reply order; in
     * delivery mode both lists go back to the activity through finishWithResult.
     */
    private var srnoList = ArrayList<String>()
    private var chatSrnoList = ArrayList<String>()

    /**
     * BUY_YN from the buy result, passed to UIUtils.checkFileSize; stays empty until that result
     * arrives.
     */
    private var buyYn   = ""
    /**
     * Blocked extensions joined by the extension observer, each followed by a space;
     * UIUtils.isBlockedExtension checks file names against it before sending.
     */
    private var fileExtensionBlock  = ""
    /**
     * MB_CHAT_SIZE from the size configuration, passed to UIUtils.checkFileSize; it is -1 until
     * that result arrives.
     */
    private var chatFileSizeLimit   = -1L

    companion object {

        /**
         * Takes no arguments; all input comes from the host activity's intent and the
         * activity-scoped view-model.
         */
        @JvmStatic
        fun newInstance(): CopySearchChattingListFragment {
            val fragment = CopySearchChattingListFragment()
            return fragment
        }
    }

    /**
     * Runs after onCreateView, so binding and requireView are ready here. The view-model comes
     * from the activity, so the activity sees the same instance and the same progress state. The
     * socket is opened first so it can connect while the list loads.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        copySearchListViewModel = ViewModelProvider(requireActivity()).get(CopySearchListViewModel::class.java)
        binding.viewModel = copySearchListViewModel
        binding.listener = this

        // 소켓 초기화
        initSocket()

        initView()
        requestSearchList("")

        // Reading the share intent last is enough, because nothing is sent until the user taps the
        // selection counter.
        handleShareIntent()
    }

    /**
     * 실행 인텐트의 type 값에 따라 공유 데이터를 읽어온다
     */
    private fun handleShareIntent(){
        // Chooses a reader by the "type" string extra of the activity intent, not by
        // Intent.getType. Any error is logged and leaves whatever was read so far.
        try {
            val shareIntent = requireActivity().intent
            val type = shareIntent.getStringExtra("type")
            // Only the presence of the extra counts; its value is never read.
            isDelivery = shareIntent.hasExtra("IS_DELIVERY")
            // A missing type leaves every share field empty, so a later send has nothing to post.
            if(type != null) {
                when(type){
                    "text/plain" -> {
                        handleSendText(shareIntent)
                    }
                    "image/file" -> {
                        handleSendMedia(shareIntent)
                    }
                    else -> {
                        // Any other type, image types included, is read as absolute paths from
                        // SHARE_FILE_URL.
                        handleSendImage(shareIntent)
                    }
                }
            }

        }catch (e : Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        // Inflated without attaching; the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate<FragmentCopySearchChattingListBinding>(inflater
            , R.layout.fragment_copy_search_chatting_list
            , container
            , false)
        return binding.root
    }

    /**
     * Builds the room list, search field handlers, the send button and the four view-model
     * observers. Observers are tied to viewLifecycleOwner, so they stop delivering when the view
     * is destroyed.
     */
    private fun initView() {
        copySelectChattingListAdapter = CopySelectChattingListAdapter(chatList, this)
        copySelectChattingListAdapter.attachEmptyView(requireView().findViewById(R.id.tvEmptyMessage))
        requireView().findViewById<RecyclerView>(R.id.rvSearchChattingList).apply {
            adapter = copySelectChattingListAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            // Pages in more rooms once the last row is on screen.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    var visibleItemCount = recyclerView.childCount
                    var totalItemCount = recyclerView.layoutManager?.itemCount
                    var pastVisibleItems = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // An empty list never triggers paging from scrolling, whether the search found
                    // nothing or was just cleared.
                    if (chatList.size == 0) return

                    // The last row is visible when the first visible position plus the visible
                    // child count equals the item count: with 20 rows, first visible 12 and 8
                    // children, 12 + 8 = 20 requests the next page.
                    if (totalItemCount != null && (pastVisibleItems + visibleItemCount) == totalItemCount) {
                        // The loading flag blocks repeat requests while scroll events keep
                        // arriving; the list observer clears it when the page lands.
                        if (pagination.isLoading()) return

                        if (pagination.hasNext()) {
                            pagination.setLoading(true)
                            // false keeps the current rows and asks for the page the cursor now
                            // points at.
                            requestChatList(false)
                        }
                    }
                }
            })
        }

        var text = requireView().findViewById<EditText>(R.id.etSearchChattingList)
        // Every edit, including programmatic setText, resets pagination and reloads with the new
        // keyword once typing pauses.
        text.afterTextChanged {
            // Drops the reload queued by the previous keystroke, so only the last edit within 500
            // ms reaches the server.
            handler.removeCallbacks(searchRunnable)
            searchKeyword = it
            searchRunnable = Runnable { requestChatList(true) }
            handler.postDelayed(searchRunnable!!, 500)
            // 검색어가 있을 때만 닫기 버튼을 보여준다
            var searchView = requireView().findViewById<ImageView>(R.id.ivSearchClose)
            searchView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        // The keyboard search key reloads at once with the current text instead of waiting for the
        // debounce.
        text.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?) : Boolean {
                return when(p1) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        searchKeyword = text.text.toString()
                        requestChatList(true)
                        true
                    }
                    else -> false
                }
            }
        })
        // Emptying the field goes through the text watcher, so the keyword is cleared and the list
        // reloads.
        requireView().findViewById<ImageView>(R.id.ivSearchClose).setOnClickListener {
            requireView().findViewById<EditText>(R.id.etSearchChattingList).setText("")
        }

        // The counter text also acts as the send button; onSelect keeps it visible only while at
        // least one room is ticked.
        requireView().findViewById<TextView>(R.id.tvSelectChattingList).setOnClickListener {
            sendShareChattingRoom()
        }

        // Merges each result page into chatList: rows already present by contains are skipped,
        // then every row's click flag is recomputed from selectedChatList before a full redraw. A
        // null result is ignored.
        copySearchListViewModel.getChatListResult().observe(viewLifecycleOwner, Observer<RESPONSE_COLABO2_CHAT_LIST_R001> {

            if(it != null){
                // "Y" moves the cursor forward for the next scroll request; any other value stops
                // paging.
                if("Y" == it.getNEXT_YN()){
                    pagination.nextPage()
                    pagination.setHasNext(true)
                }else{
                    pagination.setHasNext(false)
                }
                pagination.setLoading(false)

                // Only rooms not already in chatList are appended, in page order.
                var temp = ArrayList<CHAT_LIST_ITEM>()
                for (i in it.getLIST_REC()){
                    var chatItem = i as CHAT_LIST_ITEM
                    if(!chatList.contains(chatItem)) {
                        temp.add(chatItem)
                    }
                }
                for(i in temp){
                    chatList.add(i)
                }
                for(i in chatList){
                    i.setIS_CLICK(selectedChatList.contains(i))
                }
                // Reassigns the same list instance, then redraws every row.
                copySelectChattingListAdapter.chattingList = chatList
                copySelectChattingListAdapter.notifyDataSetChanged()
            }
        })

        // Stores the plan flag and parses the JSON feature list; only features present in it
        // trigger the extension-block and size-config requests, whose results arrive in the two
        // observers below. A parse failure is logged and leaves the defaults in place.
        copySearchListViewModel.getBuyResult().observe(viewLifecycleOwner, Observer<RESPONSE_COLABO2_BUY_R001> {
            try{
                buyYn = it.getBUY_YN()
                var function_deploy_list    = Gson().fromJson(it.getFUNC_DEPLOY_LIST(), FUNC_DEPLOY_LIST::class.java)
                if(!TextUtils.isEmpty(function_deploy_list.getFILE_EXTENSION_BLOCK())) {
                    copySearchListViewModel.requestFileExtension(requireContext())
                }
                if(!TextUtils.isEmpty(function_deploy_list.getAD_FILE_UPLOAD())) {
                    copySearchListViewModel.requestFileSize(requireContext())
                }
            } catch (e: Exception) {
                PrintLog.printException(javaClass.canonicalName, e)
                ErrorUtils.logException(e)
            }
        })

        copySearchListViewModel.getFileExtensionBlockResult().observe(viewLifecycleOwner, Observer<RESPONSE_COLABO2_FILE_EXTENSION_BLOCK_R001> {
            try{
                // Each extension is appended with a trailing space, so "exe" then "bat" give "exe
                // bat "; a later result adds to the string rather than replacing it.
                for (i in it.getFILE_EXTENSION_LIST()) {
                    fileExtensionBlock  += i.getEXTENSION() + " "
                }
            } catch (e: Exception) {
                PrintLog.printException(javaClass.canonicalName, e)
                ErrorUtils.logException(e)
            }
        })

        copySearchListViewModel.getFileSizeConfResult().observe(viewLifecycleOwner, Observer<RESPONSE_COLABO2_FILESIZE_CONF_R001> {
            try{
                // A non-numeric value throws, is logged, and leaves the previous limit.
                chatFileSizeLimit   = it.getMB_CHAT_SIZE().toLong()
            } catch (e: Exception) {
                PrintLog.printException(javaClass.canonicalName, e)
            }
        })
    }

    /**
     * First load with the given keyword and the fresh cursor, without clearing chatList.
     */
    private fun requestSearchList(searchValue : String) {
        copySearchListViewModel.requestSearchChattingList(requireContext(), searchValue, pagination)
    }

    /**
     * Adapter callback for a tap. A set click flag is taken as a request to add the room and a
     * cleared flag as a request to remove it; returning false rejects the change.
     */
    override fun onSelect(item: CHAT_LIST_ITEM) : Boolean {
        // Caps the selection at five: with five rooms already ticked, a sixth add shows a dialog
        // and returns false, while removals always go through.
        if(selectedChatList.size >= 5 && item.getIS_CLICK()) {
            MaterialDialog.Builder(requireContext())
                .title(R.string.COPY_A_013)
                .positiveText(R.string.ANOT_A_001)
                .show()
            return false
        }

        // remove and add rely on CHAT_LIST_ITEM equality, the same rule the contains checks in the
        // list observer use.
        if(item.getIS_CLICK()) selectedChatList.add(item) else selectedChatList.remove(item)
        var chatSelectedText = requireView().findViewById<TextView>(R.id.tvSelectChattingList)
        if(!selectedChatList.isEmpty()) {
            chatSelectedText.text = String.format(getString(R.string.COPY_A_004), selectedChatList.size.toString())
            chatSelectedText.visibility = View.VISIBLE
        }else{
            chatSelectedText.visibility = View.GONE
        }
        return true
    }

    /**
     * Cancels a pending debounced reload so it cannot run against a destroyed view, and closes the
     * socket; any broadcast attempted after this finds socket null and is skipped.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(searchRunnable)
        socketOff()
        super.onDestroyView()
    }

    /**
     * Lets the host ask whether leaving would drop ticked rooms.
     */
    public fun hasSelectedChats(): Boolean {
        return selectedChatList.size > 0
    }

    /**
     * Ignored while sends are outstanding. Otherwise it asks for confirmation only when rooms are
     * ticked, and finishes the activity directly when none are.
     */
    public fun confirmExit() {
        if (shareRequestCount <= 0) {
            if (selectedChatList.size > 0) {
                MaterialDialog.Builder(requireContext())
                    .title(R.string.COPY_A_011)
                    .positiveText(R.string.COMM_A_040)
                    .onPositive { _, _ ->
                        activity?.finish()
                    }
                    .negativeText(R.string.COMM_A_041)
                    .show()
            } else {
                activity?.finish()
            }
        }
    }

    public fun clearSelection() {
        // Ignored while sends are outstanding; with nothing ticked there is nothing to clear.
        if (shareRequestCount > 0) return
        if (selectedChatList.size > 0) {
            selectedChatList.clear()
            // Clearing the search text runs the text watcher, whose reload re-marks every row from
            // the now empty selection; that is how the check marks disappear.
            requireView().findViewById<EditText>(R.id.etSearchChattingList).setText("")

            val chatSelectedText = requireView().findViewById<TextView>(R.id.tvSelectChattingList)
            chatSelectedText.visibility = View.GONE
        }
    }

    // ==================== 전송 완료 확인 기능 ====================

    /**
     * 링크 미리보기 체크 및 전송
     */
    private fun checkLinkPreviewMessage(item: ChatMessageItem) {
        // Adds one pending step and resolves it with or without a preview. With no URL, a failed
        // fetch, or a preview lacking both image and content, the step is closed here; otherwise
        // sendLinkPreview and then sendSocketChat009 close it after the server update and socket
        // emit.
        val pattern = Pattern.compile(urlRegex)

        try {
            shareRequestCount++
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // item.cntn >> ${item.getCNTN()} // shareRequestCount >> $shareRequestCount")

            val matcher = pattern.matcher(item.getCNTN())
            // Only the first match is previewed: "a.com and b.com" previews a.com.
            if (matcher.find()) {
                val foundURL = matcher.group()
                PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // GetLinkPreviewDataFromWebProgram // foundURL >> $foundURL")

                val linkPreview = GetLinkPreviewDataFromWebProgram(requireActivity(), object : LinkPreviewCallback {
                    override fun onLinkPreviewLoaded(linkPreviewData: LinkPreviewData?, hasResult: Boolean) {
                        // A preview link is required before anything is stored on the item.
                        if (hasResult && !TextUtils.isEmpty(linkPreviewData?.getPreviewLink())) {
                            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // linkPreviewData.previewLink >> ${linkPreviewData?.getPreviewLink()}")

                            // A preview with neither image nor content is neither stored nor
                            // broadcast.
                            if (TextUtils.isEmpty(linkPreviewData?.getPreviewImage()) && TextUtils.isEmpty(linkPreviewData?.getPreviewContent())) {
                                shareRequestCount--
                                checkSendComplete()
                                return
                            }

                            // 데이터를 아이템에 설정
                            item.setCHAT_PREVIEW_VIDEO(linkPreviewData?.getPreviewVideo())
                            item.setCHAT_PREVIEW_TYPE(linkPreviewData?.getPreviewType())
                            item.setCHAT_PREVIEW_TTL(linkPreviewData?.getPreviewTitle())
                            item.setCHAT_PREVIEW_LINK(linkPreviewData?.getPreviewLink())
                            item.setCHAT_PREVIEW_IMG(linkPreviewData?.getPreviewImage())
                            item.setCHAT_PREVIEW_GB(linkPreviewData?.getPreviewGb())
                            item.setCHAT_PREVIEW_CNTN(linkPreviewData?.getPreviewContent())

                            // The step stays open here; sendSocketChat009 decrements once the
                            // server has accepted the update.
                            sendLinkPreview(linkPreviewData, item)

                        } else {
                            shareRequestCount--
                            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // linkPreviewData.previewLink >> empty")
                            checkSendComplete()
                        }
                    }

                    override fun onLinkPreviewCleared() {
                    }
                })

                // The callback above closes the step whenever the fetch finishes.
                linkPreview.execute(foundURL)
            } else {
                // No URL in the content: the step closes at once. File and image messages, whose
                // content is empty, always end here.
                shareRequestCount--
                checkSendComplete()
            }
        } catch (e: Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    /**
     * 전송 완료 확인
     */
    private fun checkSendComplete() {
        // Called after every decrement. At zero it closes the socket and, on the main looper, only
        // if the activity still exists and is not finishing, hides the progress and ends the
        // activity: in delivery mode through finishWithResult with both serial lists, otherwise
        // with a toast and finish.
        try {
            PrintLog.printSingleLog("pqr", "checkSendComplete // shareRequestCount >> ${shareRequestCount} // isDelivery >> ${isDelivery} // chatSrnoList size >> ${chatSrnoList.size} // srnoList size >> ${srnoList.size}" )
            // Any other value, negative included, leaves the screen open.
            if (shareRequestCount == 0) {
                socketOff()
                // Posted to the main looper so the progress change, toast and finish run on the UI
                // thread whichever thread reached zero.
                Handler(Looper.getMainLooper()).post {
                    if (activity != null && !requireActivity().isFinishing) {
                        copySearchListViewModel.setVisibleState(false)
                        if (isDelivery) {
                            ((activity as CopyPostSelectProjectListActivity).finishWithResult(chatSrnoList, srnoList))
                        } else {
                            UIUtils.CollaboToast.makeText(requireContext(),R.string.COPY_A_012, Toast.LENGTH_SHORT).show()
                            activity?.finish()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    /**
     * 완료 메시지 전송 처리
     */
    private fun completeSendMsg(tranCd: String?, obj: Any?, item: ChatMessageItem) {
        // Handles the reply to one C001 send. The new ROOM_CHAT_SRNO is stored on the item and
        // both serials are recorded. In delivery mode that closes the message's step; otherwise
        // the step stays open until the last participant page in sendSocketChat001 closes it.
        var resMsgC001 = TX_COLABO2_CHAT_MSG_C001_RES(requireContext(), obj, tranCd)
        item.setROOM_CHAT_SRNO(resMsgC001.getRoomChatSrno())
        srnoList.add(item.getROOM_SRNO())
        chatSrnoList.add(item.getROOM_CHAT_SRNO())

        // Joins the room on the socket before the message read that leads to its broadcasts.
        if (!isDelivery) {
            val roomSrno = item.getROOM_SRNO()
            connectSocketChatRoom(roomSrno)
            requestMsgR001(tranCd, obj, item)
        } else {
            shareRequestCount--
        }
        // Called on both paths; outside delivery mode the count is unchanged here, so this only
        // finishes when nothing else is pending.
        checkSendComplete()
        PrintLog.printSingleLog("pqr", "copy chatting // completeSendMsg // srnoList >> $srnoList // chatSrnoList >> $chatSrnoList")

    }

    // ==================== share 관련 기능 ====================

    /**
     * MIME 타입 해석
     */
    private fun resolveMimeType(uri: Uri): String {
        // Returns the MIME type, or an empty string when none is known: content URIs ask the
        // ContentResolver, anything else maps the extension through MimeTypeMap.
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            requireActivity().contentResolver.getType(uri) ?: ""
        } else {
            // URL-encoding the whole string, with "+" turned back into "%20", leaves only
            // characters MimeTypeMap accepts, so a path with spaces still yields its extension,
            // e.g. "pdf" for a file named "my doc.pdf".
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(URLEncoder.encode(uri.toString(), "UTF-8").replace("+", "%20"))
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault())) ?: ""
        }
    }

    private fun handleSendImage(intent: Intent) {
        // Turns each absolute path from SHARE_FILE_URL into a one-item message list. A missing
        // extra throws at the !! and is logged, leaving both lists empty; a failure part-way keeps
        // the entries already added.
        try {
            PrintLog.printSingleLog("pqr", "handleSendImage // handleSendImage >> ")
            val shareImageArray = intent.getStringArrayListExtra("SHARE_FILE_URL")!!

            for (imageUrl in shareImageArray) {
                val file = File(imageUrl)
                PrintLog.printSingleLog("pqr", "handleSendImage // imageUrl >> $imageUrl")

                if (CommonUtil.isImageFile(imageUrl)) {
                    val imageList = ArrayList<ChatMessageImageItem>()
                    val imageItem = ChatMessageImageItem()
                    imageItem.setImageStatus("file://$imageUrl")
                    imageItem.setImageHash(imageUrl)
                    imageItem.setImageHeight(file.length().toString())
                    imageItem.setImageUri("N")
                    imageList.add(imageItem)
                    shareImageList.add(imageList)
                } else {
                    val uri = Uri.fromFile(file)
                    val mimeType = resolveMimeType(uri)
                    // Name after the last "/"; a path with no "/" keeps the whole string.
                    val fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1)
                    PrintLog.printSingleLog("pqr", "handleSendImage // fileName >> $fileName// mimeType >> $mimeType")
                    val fileList = ArrayList<ChatMessageFileItem>()
                    val fileItem = ChatMessageFileItem()
                    // The file name goes through setFileSize, the byte length through
                    // setFileExtension and the MIME type through setFileStatus;
                    // sendShareChattingRoom parses getFileExtension as the size, and sendMsgC001
                    // reads the same slots in delivery mode.
                    fileItem.setFileSize(fileName)
                    fileItem.setFileExtension(file.length().toString())
                    fileItem.setFileUri(uri)
                    // Origin path is the app's external files directory for this MIME type plus
                    // the file name; sendShareChattingRoom checks its name against the blocked and
                    // restricted lists. A null directory throws at !! and is logged.
                    fileItem.setFileOrigin(requireActivity().getExternalFilesDir(mimeType)!!.toString() + "/" + fileName)
                    fileItem.setFileStatus(mimeType)
                    fileItem.setFileThumbnail("Y")
                    fileItem.setFileMime("N")
                    fileList.add(fileItem)
                    shareFileList.add(fileList)
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    private fun handleSendMedia(intent: Intent) {
        // Takes ready-made item lists: IMAGE wins when present, otherwise FILE. The whole array
        // becomes one entry, so it is sent as one message per room; a missing or mistyped extra is
        // caught and logged.
        try {
            if (intent.hasExtra("IMAGE")) {
                val imageArray = intent.getSerializableExtra("IMAGE") as ArrayList<ChatMessageImageItem>
                shareImageList.add(imageArray)
            } else {
                val fileArray = intent.getSerializableExtra("FILE") as ArrayList<ChatMessageFileItem>
                shareFileList.add(fileArray)
            }
        } catch (e: Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    private fun handleSendText(intent: Intent) {
        // A missing extra leaves shareText empty, so no text message is planned.
        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (sharedText != null) {
            PrintLog.printSingleLog("pqr", "handleSendText // sharedText >> $sharedText")

            shareText = sharedText
        } else {
            PrintLog.printSingleLog("pqr", "handleSendText // sharedText >> null")
        }
    }

    /**
     * 채팅방 공유 전송
     */
    private fun sendShareChattingRoom() {
        // Posts every shared item to every ticked room. The pending count is fixed up front,
        // messages are fired without waiting for replies, and any failed check stops the whole
        // loop at once.
        PrintLog.printSingleLog("pqr", "sendShareChattingRoom // ${selectedChatList.size} ")
        PrintLog.printSingleLog("pqr", "sendShareChattingRoom // shareFileList >> ${shareFileList.size}")
        PrintLog.printSingleLog("pqr", "sendShareChattingRoom // shareImageList >> ${shareImageList.size}")
        PrintLog.printSingleLog("pqr", "sendShareChattingRoom // shareText >> $shareText")
        // Count is rooms times items per room, the text counting as one item: 3 rooms with 2
        // files, 1 image and text give 3 × (2 + 1 + 1) = 12. With no room ticked the count is zero
        // and the loop never runs.
        shareRequestCount = selectedChatList.size * (shareFileList.size + shareImageList.size + if (shareText.length > 0) 1 else 0)
        PrintLog.printSingleLog("pqr", "sendShareChattingRoom // shareRequestCount >> $shareRequestCount")

        // totalCount and sendCount let an abort subtract exactly the messages that were never
        // sent.
        val totalCount = shareRequestCount
        var sendCount = 0
        for(item in selectedChatList.withIndex()){
            // Progress is shown once, on the first room.
            if(item.index == 0) copySearchListViewModel.setVisibleState(true)

            // Per room the order is files, then images, then text.
            for(file in shareFileList.withIndex()){
                // Extension and restricted-file checks run only outside delivery mode, and only on
                // the first item of each entry.
                if(!isDelivery) {
                    var it          = file.value.get(0)
                    var fileOrigin  = File(it.getFileOrigin())
                    // Outside delivery mode one blocked extension or DBFI file aborts the whole
                    // share. The count drops by the unsent messages and the progress is hidden, but
                    // messages already sent stay sent.
                    if(UIUtils.isBlockedExtension(FilenameUtils.getExtension(fileOrigin.name), fileExtensionBlock)) {
                        copySearchListViewModel.setVisibleState(false)
                        // With 12 planned and 4 already sent, the count drops by 8, leaving the 4
                        // pending replies to bring it to zero.
                        shareRequestCount -= totalCount - sendCount
                        UIUtils.CollaboToast.makeText(requireContext(), getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show()
                        return
                    }
                    if(Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(fileOrigin.name)) {
                        copySearchListViewModel.setVisibleState(false)
                        shareRequestCount -= totalCount - sendCount
                        UIUtils.CollaboToast.makeText(requireContext(), getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show()
                        return
                    }
                }

                // The size check runs in both modes, using the number stored through
                // setFileExtension; on false the share stops the same way, without a toast from
                // this method.
                if(!UIUtils.checkFileSize(activity, buyYn   , file.value.get(0).getFileExtension().toLong(), chatFileSizeLimit)) {
                    copySearchListViewModel.setVisibleState(false)
                    shareRequestCount -= totalCount - sendCount
                    return
                }

                // Each file message carries the room number, empty content and the whole entry as
                // FILE_REC.
                var item1 = ChatMessageItem()
                item1.setROOM_SRNO(item.value.getROOM_SRNO())
                item1.setCNTN("")
                item1.setFILE_REC(file.value)
                sendMsgC001(item1)
                sendCount++
                PrintLog.printSingleLog("pqr", "sendMsgC001 // filE_REC // sendCount >> $sendCount")
            }
            // Images repeat the file checks, taking the name from getImageStatus and the size from
            // getImageHeight.
            for(image in shareImageList.withIndex()){
                if(!isDelivery) {
                    var it          = image.value.get(0)
                    var imageOrigin = File(it.getImageStatus())
                    if(UIUtils.isBlockedExtension(FilenameUtils.getExtension(imageOrigin.name), fileExtensionBlock)) {
                        copySearchListViewModel.setVisibleState(false)
                        shareRequestCount -= totalCount - sendCount
                        UIUtils.CollaboToast.makeText(requireContext(), getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show()
                        return
                    }
                    if(Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(imageOrigin.name)) {
                        copySearchListViewModel.setVisibleState(false)
                        shareRequestCount -= totalCount - sendCount
                        UIUtils.CollaboToast.makeText(requireContext(), getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show()
                        return
                    }
                }

                if(!UIUtils.checkFileSize(activity, buyYn   , image.value.get(0).getImageHeight().toLong(), chatFileSizeLimit)) {
                    copySearchListViewModel.setVisibleState(false)
                    shareRequestCount -= totalCount - sendCount
                    return
                }

                var item1 = ChatMessageItem()
                item1.setROOM_SRNO(item.value.getROOM_SRNO())
                item1.setCNTN("")
                item1.setIMG_REC(image.value)
                sendMsgC001(item1)
                sendCount++
                PrintLog.printSingleLog("pqr", "sendMsgC001 // imG_REC // sendCount >> $sendCount")
            }

            // Text goes last, after every file and image for this room.
            if(shareText.length > 0) {
                var item1 = ChatMessageItem()
                item1.setROOM_SRNO(item.value.getROOM_SRNO())
                item1.setCNTN(shareText)
                sendMsgC001(item1)
                sendCount++
                PrintLog.printSingleLog("pqr", "sendMsgC001 // shareText // sendCount >> $sendCount")
            }
        }
    }

    // ==================== socket 관련 기능 ====================

    private val connectedListener = Emitter.Listener { args ->}

    /**
     * Opens one socket for the fragment and returns the existing one if already open. The app's
     * OkHttpClient serves as both WebSocket and HTTP factory, and with Conf.USE_WEBSOCKET_ONLY
     * only the websocket transport is allowed. An invalid URL is logged and leaves socket null, so
     * later emits are skipped through the ?. calls.
     */
    private fun initSocket(): Socket? {
        if (socket != null) return socket
        try {
            val client = HttpsUtils.getInstance().getOkHttpClient()
            val opts = IO.Options()
            opts.webSocketFactory = client
            opts.callFactory = client
            if (Conf.USE_WEBSOCKET_ONLY) {
                opts.transports = arrayOf("websocket")
            }
            socket = IO.socket(BizPref.Config.getChattingSocketUrl(activity), opts)
            // The connected handler does nothing; it is kept in a field so socketOff can remove
            // the same listener.
            socket?.on("connected", connectedListener)
            socket?.connect()
        } catch (e: URISyntaxException) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
        return socket
    }

    private fun socketOff() {
        // Removes the listener, disconnects and drops the reference, so a later initSocket builds
        // a new socket; a second call finds socket null and does nothing.
        try {
            PrintLog.printSingleLog("uvw", "Socket OFF")
            socket?.let { sock ->
                sock.off("connected", connectedListener)
                sock.disconnect()
                socket = null
            }
        } catch (e: Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    // ==================== 채팅 관련 메서드 ====================
    private fun connectSocketChatRoom(roomSrno: String) {
        // Asks the server to put this socket into the room through requestRandomChat;
        // sendSocketChat001 emits the same join again before broadcasting.
        try {
            PrintLog.printSingleLog("pqr", "copy chatting // connectSocketChatRoom // roomSrno >> $roomSrno")
            val obj = JSONObject()
            obj.put("ROOM_SRNO", roomSrno)
            socket?.emit("requestRandomChat", obj)
        } catch (e: Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    private fun requestMsgR001(tranCd: String?, obj: Any?, item: ChatMessageItem) {
        // Reads back the message just created, with MSG_GB "E", so its full record can be
        // broadcast. ROOM_CHAT_SRNO is parsed again from the same C001 reply that completeSendMsg
        // used. On reply it starts the link-preview step and the first participant page.
        PrintLog.printSingleLog("pqr", "copy chatting // requestMsgR001 // objChatMagC00l >> ${obj?.toString()}")
        val resMsgC001 = TX_COLABO2_CHAT_MSG_C001_RES(requireContext(), obj, tranCd)
        item.setROOM_CHAT_SRNO(resMsgC001.getRoomChatSrno())

        val reqObject = TX_COLABO2_CHAT_MSG_R001_REQ(requireActivity(), "COLABO2_CHAT_MSG_R001")
        reqObject.setUserId(BizPref.Config.getUserId(requireContext()))
        reqObject.setRgsnDttm(BizPref.Config.getRgsnDttm(requireContext()))
        reqObject.setRoomSrno(item.getROOM_SRNO())
        reqObject.setRoomChatSrno(item.getROOM_CHAT_SRNO())
        reqObject.setMsgGb("E")

        ComTran(requireActivity(), object : BizInterfaceAdapter() {
            override fun msgTrRecv(tranCd: String?, obj: Any?) {
                super.msgTrRecv(tranCd, obj)
                try {
                    val resobject = TX_COLABO2_CHAT_MSG_R001_RES(requireActivity(), obj, tranCd)
                    checkLinkPreviewMessage(item)
                    val msgRec = resobject.getMsgRec()
                    val msgGb = msgRec.getMsgGb()
                    // MSG_REC is taken from the first element of the raw reply and broadcast
                    // unchanged, while msgGb from the parsed reply decides whether participants
                    // are notified one by one.
                    val objChatRec = (obj as JSONArray).getJSONObject(0).getJSONArray("MSG_REC")
                    requestParticipantList(item, msgGb, objChatRec, "1")
                } catch (e: Exception) {
                    PrintLog.printException(javaClass.canonicalName, e)
                }
            }
        }).requestWithCommonUrl("COLABO2_CHAT_MSG_R001", reqObject.getSendMessage(), false)
    }

    private fun requestParticipantList(item: ChatMessageItem, msgGb: String, objChatRec: JSONArray, sendienceIndex: String) {
        // Fetches participants 50 per page, broadcasts to each page through sendSocketChat001, and
        // follows NEXT_YN "Y" to the next page. For 120 participants, pages 1 and 2 answer "Y"
        // (one increment each) and page 3 answers "N"; the three sendSocketChat001 calls subtract
        // three, closing the message's step exactly once.
        try {
            PrintLog.printSingleLog("pqr", "copy chatting // requestParticipantList ")
            val reqChatSendience = TX_COLABO2_CHAT_SENDIENCE_R001_REQ(requireActivity(), "COLABO2_CHAT_SENDIENCE_R001")
            reqChatSendience.setUserId(BizPref.Config.getUserId(requireActivity()))
            reqChatSendience.setCurrentTime(BizPref.Config.getRgsnDttm(requireActivity()))
            reqChatSendience.setRoomSrno(item.getROOM_SRNO())
            reqChatSendience.setPgNo(sendienceIndex)
            reqChatSendience.setPageSize("50")

            ComTran(requireActivity(), object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String?, obj: Any?) {
                    super.msgTrRecv(tranCd, obj)
                    try {
                        val resMsg = TX_COLABO2_CHAT_SENDIENCE_R001_RES(requireActivity(), obj, tranCd)
                        val chatParticipantList = ArrayList<ChatParticipantItem>()
                        ChatParticipantItem.addRecords(resMsg.getSendienceRec(), chatParticipantList)
                        PrintLog.printSingleLog("pqr", "copy chatting // requestParticipantList // chatParticipantList size >> ${chatParticipantList.size}")
                        PrintLog.printSingleLog("pqr", "copy chatting // requestParticipantList //resMsg.nexT_YN >> ${resMsg.getNextYn()} ")
                        val roomSrno = item.getROOM_SRNO()
                        // Only the last page completes the step, so earlier pages offset their decrement.
                        if ("Y" == resMsg.getNextYn()) shareRequestCount++
                        sendSocketChat001(roomSrno, msgGb, objChatRec, chatParticipantList)

                        if ("Y" == resMsg.getNextYn()) {
                            // Page number travels as a string, so "1" becomes "2".
                            requestParticipantList(item, msgGb, objChatRec, (sendienceIndex.toInt() + 1).toString())
                        }
                    } catch (e: Exception) {
                        PrintLog.printException(javaClass.canonicalName, e)
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_SENDIENCE_R001", reqChatSendience.getSendMessage(), false)
        } catch (e: Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    /**
     * 새로운 채팅방의 목록을 가지고 올 때
     */
    private fun requestChatList(isClear: Boolean) {
        // With isClear the cursor and rows are reset before asking for the first page; otherwise
        // the current cursor asks for the next page and the observer appends it.
        if (isClear) {
            pagination.initialize()
            chatList.clear()
        }
        copySearchListViewModel.requestSearchChattingList(requireContext(), searchKeyword, pagination)
    }

    private fun sendMsgC001(item: ChatMessageItem) {
        // Sends one message through COLABO2_CHAT_MSG_C001 and routes every reply to
        // completeSendMsg. Images and files are either referenced by existing server ids in
        // delivery mode or uploaded with UploadTranChatFile; a message with neither is sent as
        // plain text.
        try{
            var reqObject = TX_COLABO2_CHAT_MSG_C001_REQ(requireActivity(), "COLABO2_CHAT_MSG_C001")
            reqObject.setUserId(BizPref.Config.getUserId(requireActivity()))
            reqObject.setUserSeq(BizPref.Config.getRgsnDttm(requireActivity()))
            reqObject.setRoomSrno(item.getROOM_SRNO())
            reqObject.setCntn(item.getCNTN())
            reqObject.setCntnType("N")
            reqObject.setMsgNo("0")

            // Images are checked before files, so a message with both records is sent as an image.
            if(item.getIMG_REC() != null) {
                if(isDelivery) {
                    var obj = JSONObject()
                    var array = JSONArray()
                    // Item name is split on ":"; its second and third parts become FILE_IDNT_ID
                    // and ATCH_SRNO. A name with fewer than three parts throws here and is logged.
                    // Only the first image is described in the request.
                    var fileImgId = (item.getIMG_REC().get(0) as ChatMessageImageItem).getImageName().split(":")[1]
                    var attachSrno = (item.getIMG_REC().get(0) as ChatMessageImageItem).getImageName().split(":")[2]
                    obj.put("FILE_IDNT_ID", fileImgId)
                    obj.put("FILE_NM", (item.getIMG_REC().get(0) as ChatMessageImageItem).getImageOrigin())
                    obj.put("FILE_SIZE", (item.getIMG_REC().get(0) as ChatMessageImageItem).getImageHeight())
                    obj.put("ATCH_SRNO", attachSrno)
                    obj.put("IMG_PATH", (item.getIMG_REC().get(0) as ChatMessageImageItem).getImageSize())
                    obj.put("THUM_IMG_PATH", (item.getIMG_REC().get(0) as ChatMessageImageItem).getImageThumbnail())
                    array.put(obj)
                    reqObject.setImgRec(array)

                    ComTran(requireActivity(), object : BizInterfaceAdapter() {
                        override fun msgTrRecv(tranCd: String?, obj: Any?) {
                            completeSendMsg(tranCd, obj, item)
                        }
                    }).requestWithCommonUrl("COLABO2_CHAT_MSG_C001", reqObject.getSendMessage(), false)
                }else {
                    UploadTranChatFile(requireActivity(), object : BizInterfaceAdapter() {
                        override fun msgTrRecv(tranCd: String?, obj: Any?) {
                            completeSendMsg(tranCd, obj, item)
                        }
                    }).upload(reqObject, item, null)
                }

            }else if (item.getFILE_REC() != null) {
                // Files follow the same two paths; the name comes from getFileSize and the size
                // from getFileExtension, the slots handleSendImage fills.
                if(isDelivery) {
                    var obj = JSONObject()
                    var array = JSONArray()
                    var fileImgId = (item.getFILE_REC().get(0) as ChatMessageFileItem).getFileName().split(":")[1]
                    var attachSrno = (item.getFILE_REC().get(0) as ChatMessageFileItem).getFileName().split(":")[2]
                    obj.put("FILE_IDNT_ID", fileImgId)
                    obj.put("FILE_NM", (item.getFILE_REC().get(0) as ChatMessageFileItem).getFileSize())
                    obj.put("FILE_SIZE", (item.getFILE_REC().get(0) as ChatMessageFileItem).getFileExtension())
                    obj.put("ATCH_SRNO", attachSrno)
                    obj.put("IMG_PATH", (item.getFILE_REC().get(0) as ChatMessageFileItem).getFilePath())
                    array.put(obj)
                    reqObject.setFileRec(array)

                    ComTran(requireActivity(), object : BizInterfaceAdapter() {
                        override fun msgTrRecv(tranCd: String?, obj: Any?) {
                            completeSendMsg(tranCd, obj, item)
                        }
                    }).requestWithCommonUrl("COLABO2_CHAT_MSG_C001", reqObject.getSendMessage(), false)
                }else {
                    UploadTranChatFile(requireActivity(), object: BizInterfaceAdapter(){
                        override fun msgTrRecv(tranCd: String?, obj: Any?) {
                            completeSendMsg(tranCd, obj, item)
                        }
                    }).upload(reqObject, item, null)
                }

            }else {
                // Text-only messages need no upload in either mode.
                ComTran(requireActivity(), object: BizInterfaceAdapter(){
                    override fun msgTrRecv(tranCd: String?, obj: Any?) {
                        completeSendMsg(tranCd, obj, item)
                    }
                }).requestWithCommonUrl("COLABO2_CHAT_MSG_C001", reqObject.getSendMessage(), false)
            }
        }catch (e:Exception){
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    private fun sendSocketChat001(roomSrno: String, msgGb: String, objChatRec: JSONArray, chatParticipantList: ArrayList<ChatParticipantItem>) {
        // Broadcasts for one participant page and closes one pending step. It re-joins the room,
        // sends CHAT0001 with the message record to the room, and unless MSG_GB is "A" sends
        // USER0001 to every participant on this page. The decrement happens even when the socket
        // is null, so counting still finishes without a connection.
        try {
            PrintLog.printSingleLog("pqr", "copy chatting // sendSocketChat001 ")
            PrintLog.printSingleLog("pqr", "copy chatting // sendSocketChat001 // msgGb >> $msgGb // roomSrno >> $roomSrno // msgRec >> {$objChatRec")
            if (socket != null) {
                var obj = JSONObject()
                obj.put("ROOM_SRNO", roomSrno)
                socket?.emit("requestRandomChat", obj)
            }
            if (socket != null) {
                var obj = JSONObject()
                obj.put("CHAT_CODE", "CHAT0001")
                obj.put("ROOM_SRNO", roomSrno)
                obj.put("ANDROID_ID", BizPref.Device.getDeviceId(requireActivity()))
                obj.put("MSG_REC", objChatRec)

                PrintLog.printSingleLog("pqr", "copy chatting // sendSocketChat001 // CHAT0001 >> $obj")
                socket?.emit("sendMessage", obj)
            }

            // MSG_GB "A" skips the per-participant USER0001 messages; the room-wide CHAT0001 above
            // is still sent.
            if (msgGb != "A") {
                for (item in chatParticipantList) {
                    if (socket != null) {
                        var obj = JSONObject()
                        obj.put("CHAT_CODE", "USER0001")
                        obj.put("ROOM_SRNO", item.getRoomSrno())
                        obj.put("CHATTING_ROOM_SRNO", item.getChattingRoomSrno())
                        obj.put("MSG_REC", objChatRec)
                        PrintLog.printSingleLog("pqr", "copy chatting // sendSocketChat001 // USER0001 >> $obj")
                        socket?.emit("sendMessage", obj)
                    }
                }
            }
            // One decrement per page; with the increments for earlier pages this nets one per
            // message.
            shareRequestCount--
            PrintLog.printSingleLog("pqr", "copy chatting // sendSocketChat001 // shareRequestCount >> $shareRequestCount ")
            checkSendComplete()
        } catch (e: Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    private fun sendSocketChat009(linkPreviewData: LinkPreviewData?, item: ChatMessageItem) {
        // Announces the stored preview on the socket as CHAT0009, carrying the room and chat
        // serials, the request URL and every preview field.
        try {
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendSocketChat009 ")
            val chatPreviewRec = JSONObject()
            chatPreviewRec.put("CHAT_PREVIEW_VIDEO", linkPreviewData?.getPreviewVideo())
            chatPreviewRec.put("CHAT_PREVIEW_TYPE", linkPreviewData?.getPreviewType())
            chatPreviewRec.put("CHAT_PREVIEW_GB", linkPreviewData?.getPreviewGb())
            chatPreviewRec.put("CHAT_PREVIEW_LINK", linkPreviewData?.getPreviewLink())
            chatPreviewRec.put("CHAT_PREVIEW_TTL", linkPreviewData?.getPreviewTitle())
            chatPreviewRec.put("CHAT_PREVIEW_IMG", linkPreviewData?.getPreviewImage())
            chatPreviewRec.put("CHAT_PREVIEW_CNTN", linkPreviewData?.getPreviewContent())

            val obj = JSONObject()
            obj.put("CHAT_CODE", "CHAT0009")
            obj.put("ROOM_SRNO", item.getROOM_SRNO())
            obj.put("ROOM_CHAT_SRNO", item.getROOM_CHAT_SRNO())
            obj.put("RQST_URL", linkPreviewData?.getPreviewLink())
            obj.put("ANDROID_ID", BizPref.Device.getDeviceId(activity))
            obj.put("CHAT_PREVIEW_REC", chatPreviewRec)

            socket?.emit("sendMessage", obj)
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendSocketChat009 >> chatRoomSocket >> sendMessage >> $obj ")
            // Balances the increment made in checkLinkPreviewMessage for this message.
            shareRequestCount--
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendSocketChat009 // shareRequestCount >> $shareRequestCount ")
            checkSendComplete()
        } catch (e: Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }

    fun sendLinkPreview(linkPreviewData: LinkPreviewData?, item: ChatMessageItem) {
        // Saves the preview on the server with COLABO2_CHAT_MSG_U001 and only after the reply
        // broadcasts it through sendSocketChat009. Inside this class it is called only from the
        // link-preview callback.
        try {
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendLinkPreview >> ")
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendLinkPreview >> rooM_SRNO >> ${item.getROOM_SRNO()}")
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendLinkPreview >> rooM_CHAT_SRNO >> ${item.getROOM_CHAT_SRNO()}")
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendLinkPreview >> previewVideo >> ${linkPreviewData?.getPreviewVideo()}")
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendLinkPreview >> previewType >> ${linkPreviewData?.getPreviewType()}")
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendLinkPreview >> previewTitle >> ${linkPreviewData?.getPreviewTitle()}")
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendLinkPreview >> previewLink >> ${linkPreviewData?.getPreviewLink()}")
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendLinkPreview >> previewImage >> ${linkPreviewData?.getPreviewImage()}")
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendLinkPreview >> previewGubun >> ${linkPreviewData?.getPreviewGb()}")
            PrintLog.printSingleLog("pqr", "checkLinkPreviewMessage // sendLinkPreview >> previewCntn >> ${linkPreviewData?.getPreviewContent()}")

            val requestObject = TX_COLABO2_CHAT_MSG_U001_REQ(requireActivity(), "COLABO2_CHAT_MSG_U001")
            requestObject.setUserId(BizPref.Config.getUserId(requireActivity()))
            requestObject.setRgsnDttm(BizPref.Config.getRgsnDttm(requireActivity()))
            requestObject.setRoomSrno(item.getROOM_SRNO())
            requestObject.setRoomChatSrno(item.getROOM_CHAT_SRNO())
            requestObject.setPreviewVideo(linkPreviewData?.getPreviewVideo())
            requestObject.setPreviewType(linkPreviewData?.getPreviewType())
            requestObject.setPreviewTtl(linkPreviewData?.getPreviewTitle())
            requestObject.setPreviewLink(linkPreviewData?.getPreviewLink())
            requestObject.setPreviewImg(linkPreviewData?.getPreviewImage())
            requestObject.setPreviewGb(linkPreviewData?.getPreviewGb())
            requestObject.setPreviewCntn(linkPreviewData?.getPreviewContent())

            ComTran(requireActivity(), object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    super.msgTrRecv(tranCd, obj)
                    try {
                        sendSocketChat009(linkPreviewData, item)
                    } catch (e: Exception) {
                        PrintLog.printException(javaClass.canonicalName, e)
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_U001", requestObject.getSendMessage(), false)
        } catch (e: Exception) {
            PrintLog.printException(CopySearchChattingListFragment::class.java.canonicalName, e)
        }
    }
    /**
     * Wraps TextWatcher so callers get only the text after each change; the before and on-change
     * hooks are empty.
     */
    private fun EditText.afterTextChanged(function: (String) -> (Unit)) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                function(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }
}
