/*
 * Shows the user's chat rooms as a paged, swipeable list and keeps it current through a socket.io
 * connection and server transactions. onCreate creates the view model and binding, then initViews
 * wires the RecyclerView, its observers and the ComTran, and connectSocketAndLoad opens the
 * socket. onResume then loads page one through ChattingListViewModel, and onChatListLoaded fills
 * chattingList, from which the adapter is set. Later changes (socket events, single-room
 * refreshes, pin, read, alarm and exit actions from swipe menus or the adapter) edit chattingList
 * or the adapter's dataList in place and then notify the adapter. Unpinned rooms are always
 * inserted after the leading run of pinned ones. Results from the invite screens and from
 * ChatActivity come back through onActivityResult.
 */
package com.brilalin.bizplay.collabo.chatting

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.adapter.ChattingListAdapter
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem
import com.brilalin.bizplay.collabo.chatting.socket.USER0001
import com.brilalin.bizplay.collabo.chatting.swipe.OnItemClickListener
import com.brilalin.bizplay.collabo.chatting.swipe.OnItemLongClickListener
import com.brilalin.bizplay.collabo.chatting.swipe.OnItemMenuClickListener
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuCreator
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuItem
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite
import com.brilalin.bizplay.collabo.comm.fcm.FlowEnterNotificationManager
import com.brilalin.bizplay.collabo.comm.fcm.FlowNotificationManager
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.copy.CopyPostSelectProjectListActivity
import com.brilalin.bizplay.collabo.databinding.ChattingListActivityBinding
import com.brilalin.bizplay.collabo.ga.GAEventsConstants
import com.brilalin.bizplay.collabo.ga.GAUtils
import com.brilalin.bizplay.collabo.home.OrganizationChartActivity
import com.brilalin.bizplay.collabo.invitation.InvitationActivity
import com.brilalin.bizplay.collabo.retrofit.common.HttpsUtils
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_LIST_R001
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C002_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C002_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U005_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U005_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U101_REQ
import com.brilalin.sws.comm.debug.PrintLog
import com.brilalin.sws.comm.tran.BizInterface

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URISyntaxException
import java.security.InvalidParameterException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

import okhttp3.OkHttpClient

import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as the BizInterface for its own ComTran, as the adapter's callback for room actions, as
 * the RecyclerView's click and long-click listener, and as the view model's list listener, so list
 * pages, room actions and server replies all come back to this one instance.
 */
class ChattingListActivity : BaseActivity() , BizInterface,
    ChattingListAdapter.ChattingListCallback,
    OnItemClickListener,
    OnItemLongClickListener,
    ChattingListViewModel.ChattingListListener
{

    // Null until getOrCreateSocket succeeds and again after disconnectSocket; every emit goes
    // through socket?., so messages sent while it is null are dropped without error.
    private var socket: Socket? = null

    // Assigned in onCreate before initViews; every method that touches views relies on that order.
    private lateinit var binding: ChattingListActivityBinding
    // Built in initViews with this activity as its BizInterface, so replies to requests sent
    // through it arrive in msgTrRecv below; the other requests in this class build their own
    // ComTran with a separate handler.
    private lateinit var comTran: ComTran
    internal lateinit var chattingListAdapter: ChattingListAdapter
    // Assigned only inside the buy-result observer, to "N" when the result or its flag is null;
    // updateRoomName reads it, so that observer must have fired before a rename dialog opens.
    private lateinit var chatDeployYn: String

    private lateinit var chattingListViewModel: ChattingListViewModel

    // Kept so the second back press can cancel the exit toast that the first press showed.
    private var toast: Toast? = null
    // Time in milliseconds of the back press that showed the exit toast; starting at 0 means the
    // first press always lands in the toast branch.
    private var lastBackPressedTime: Long = 0


    // 1000 초대: 채팅방정보(일대일채팅 || 단체채팅)
    private val requestInvite = 1000

    //3000 채팅 결과처리
    private val requestChat= 3000

    // pageNo is a string that onChatListLoaded compares with "1" and advances through nextPage;
    // hasNext and the loading flag let scrollListener ask for at most one page at a time.
    internal val pagination = Pagination("15")

    // Working copy of the rooms shown; pinned rooms (PIN_YN "Y") are kept at the front by
    // inserting every other room at findPinnedInsertIndex.
    internal val chattingList = ArrayList<CHAT_LIST_ITEM>()

    // Only appended to, by the per-page callbacks of resumeChattingList, in whatever order those
    // pages arrive.
    internal val pendingChattingList = ArrayList<CHAT_LIST_ITEM>()

    // 중복터치에 대한 처리
    private var clickEnabled = true
    // True from onResume to onPause; it is internal, so code outside this class can check whether
    // the list is on screen.
    internal var resumed = true

    // 전체읽기
    private val menuAllReadId = 0
    // 알림 off
    private val menuAlarmId = 1
    // 나가기
    private val menuExitId = 2

    // The left menu's one item (side 1, LEFT_DIRECTION). menuAllReadId (0), menuAlarmId (1) and
    // menuExitId (2) are the right menu's positions (side -1, RIGHT_DIRECTION).
    private var menuPinId = 0



    // Needs binding and chattingListViewModel to exist already, which onCreate guarantees; the
    // whole setup is in one try, so an exception part way leaves the later listeners and observers
    // unregistered and is only logged.
    private fun initViews() {
        try {
            setSupportActionBar(binding.tbChatting)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            applyToolbarTheme(binding.tbChatting)
            // The toolbar's navigation icon works as the chat push toggle, not as an up button,
            // because up is disabled on the line above.
            binding.tbChatting.setNavigationOnClickListener {
                togglePushAlarm()
            }
            UIUtils.applyTheme(this, binding.chattingListMain.contentLayout)

            // Replies to requests sent through this ComTran reach msgTrRecv of this activity.
            comTran = ComTran(this, this)

            chattingListAdapter = ChattingListAdapter(this, this, false).apply {
                setEmptyView(binding.chattingListMain.llEmptyChattingView)
            }

            binding.chattingListMain.rvChattingList.apply {
                setHasFixedSize(true)
                layoutManager = WrapContentLinearLayoutManager(this@ChattingListActivity)
                // With no item animator, the frequent notifyDataSetChanged and notifyItemChanged
                // calls redraw rows without animation.
                itemAnimator = null
                // scrollListener loads the next page when the last row becomes visible.
                addOnScrollListener(scrollListener)

                // 리사이클러뷰에 swipeMenuCreator 세팅
                setSwipeMenuCreator(swipeMenuCreator)
                setOnItemMenuClickListener(itemMenuClickListener)

                setOnItemClickListener(this@ChattingListActivity)
                setOnItemLongClickListener(this@ChattingListActivity)

                // The adapter is attached after the layout manager and listeners are in place.
                adapter = chattingListAdapter
            }


            binding.chattingListMain.swipeRefreshLayout.apply {
                // SwipeRefreshLayout 풀로 새로고침
                isEnabled = true
                setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary))
                setOnRefreshListener {
                    // Pull to refresh starts again from page one; onChatListLoaded turns the
                    // spinner off when the reply arrives.
                    reloadFromFirstPage()
                }
            }

            // Receives the single-room reply triggered by requestRoomInfo; a null value is ignored
            // and anything else is merged into the list by upsertChattingItem.
            chattingListViewModel.getChatListResult(). observe(this@ChattingListActivity, Observer {
                upsertChattingItem(it ?: return@Observer)
            })

            chattingListViewModel.getBuyResult(). observe(this@ChattingListActivity, Observer {
                // Swipe menus and the adapter's deployed mode are enabled only when CHAT_DEPLOY_YN
                // is exactly "Y"; a null result counts as not deployed.
                binding.chattingListMain.rvChattingList.setSwipeItemMenuEnabled(it?.getCHAT_DEPLOY_YN() == "Y")
                chattingListAdapter.setChatDeployed(it?.getCHAT_DEPLOY_YN() == "Y")
                chatDeployYn = it?.getCHAT_DEPLOY_YN() ?: "N"
            })

            setBadgeCountChangedListener(object : BaseActivity.BadgeCountChangedListener {
                override fun onBadgeCountChanged(
                    fromCode: String,
                    messageCode: String,
                    messageData: String,
                    isBackground: Boolean,
                    isProcess: Boolean,
                    stackedActivity: String
                ) {
                    // The badge is shown only when the event is flagged as in process and the
                    // activity on the stack is this list; every other combination hides it.
                    if (isProcess && stackedActivity == ChattingListActivity::class.java.name) {
                        binding.chattingListMain.badgeView.show()
                    }else{
                        binding.chattingListMain.badgeView.hide()
                    }
                }
            })

            chattingListViewModel.getConnectStatusMessage().observe(this@ChattingListActivity){
                PrintLog.printSingleLog("sds","chattinglist // connectStatusMessage >> $it ")
                // A blank check that also excludes "0000" reduces to a blank check, so the toast
                // appears exactly when the status message is null or blank and any non-blank code
                // shows nothing.
                if (it.isNullOrBlank() && it != "0000") {
                    UIUtils.CollaboToast.makeText(this@ChattingListActivity, R.string.COMM_A_032, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }catch(e:Exception)
        {
            PrintLog.printException(
                this::class.java.canonicalName,
                e
            )
        }
    }

    // When Conf.IS_FLOW is false, the FlowEnter channels are created instead of the Flow
    // channels.
    private fun startFlowNotification(){
        if(!Conf.IS_FLOW){
            FlowEnterNotificationManager.createNotificationChannels(this)
        }else{
            FlowNotificationManager.createNotificationChannels(this)
        }
    }

    // Builds the same menus for every row regardless of position: one left item and three right
    // items, each 70dp wide and as tall as the row; the order of addMenuItem calls on each side
    // gives the positions matched against menuPinId, menuAllReadId, menuAlarmId and menuExitId.
    private val swipeMenuCreator = SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, position ->

        val width = resources.getDimensionPixelSize(R.dimen.dp_70)

        // 1. MATCH_PARENT 는 현재 높이와 일치하는 메뉴를 만듭니다.

        // 2. 액션 추가
        swipeLeftMenu.addMenuItem(
            SwipeMenuItem(this@ChattingListActivity)
            .setBackgroundColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.color_chatting_list_fix_up
                )
            )
            .setText(R.string.CHAT_A_047)
            .setTextColor(Color.WHITE)
            .setWidth(width)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        )

        //오른쪽 알림, 나가기
        swipeRightMenu.addMenuItem(
            SwipeMenuItem(this@ChattingListActivity)
                .setBackgroundColor(
                    ContextCompat.getColor(applicationContext, R.color.color_chatting_list_all_read)
                )
                .setText(R.string.CHAT_A_049)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        )


        // Second right item, position 1, so itemMenuClickListener routes it to the alarm toggle.
        swipeRightMenu.addMenuItem(
            SwipeMenuItem(this@ChattingListActivity)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.color_chatting_list_alarm_off
                    )
                )
                .setText(R.string.CHAT_A_009)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        )

        // Third right item, position 2, routed to exitChattingRoom; moving any right-side call
        // changes which action each button runs.
        swipeRightMenu.addMenuItem(
            SwipeMenuItem(this@ChattingListActivity)
                .setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.color_chatting_list_exit))
                .setText(R.string.CHAT_A_050)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        )


    }

    // The menu is closed before acting so the row slides back even if the action fails; the room
    // is taken from the adapter's dataList at the clicked position.
    private val itemMenuClickListener = OnItemMenuClickListener{ menuBridge, adapterPosition ->
        menuBridge.closeMenu()

        val s = menuBridge.getDirection()
        val p = menuBridge.getPosition()


        val chatListItem = chattingListAdapter.dataList[adapterPosition] as CHAT_LIST_ITEM
        // Direction -1 is the right menu and 1 the left; any other direction and position pair
        // does nothing.
        if (s == -1) {
            if (p == menuAllReadId) {    // 전체읽기
                chattingListAdapter.readAllChattingRoom(chatListItem, adapterPosition)
             }else if (p == menuAlarmId) {   // 알림 on/off
                chattingListAdapter.toggleChattingRoomAlarm(chatListItem, adapterPosition)
             }else if (p == menuExitId) {
                chattingListAdapter.exitChattingRoom(chatListItem)
             }

        } else if (s == 1 && p == menuPinId) {
            chattingListAdapter.fixChattingRoom(chatListItem, adapterPosition)
         }
    }

    // Opens the socket and asks for the buy settings, whose reply drives the swipe-menu observer;
    // the list pages themselves are requested by onResume, and intent-driven requests run only for
    // the retail tenant configuration.
    private fun connectSocketAndLoad(){
        try {
            socket = getOrCreateSocket()
            chattingListViewModel.requestBuy(this)
            if (CommonUtil.isRetailTenantConfig(this)) {
                handleIntentRequests()
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // disconnectSocket sets socket to null first; without that, getOrCreateSocket would return the
    // old instance from its early return instead of building a new one.
    private fun reconnectSocket(){
        disconnectSocket()
        socket = getOrCreateSocket()
    }

    // Returns the current socket if there is one; otherwise builds one on the shared OkHttpClient,
    // registers the connect, disconnect and receiveMessage listeners before connect() so no early
    // event is missed, and stores it only after connect() returns. A bad URL is rethrown as
    // RuntimeException, while TLS setup errors are logged and leave socket null, so the method
    // returns null.
    fun getOrCreateSocket(): Socket? {
        socket?.let { return it }
        try {
            val client: OkHttpClient = HttpsUtils.getInstance().getOkHttpClient()
            val options = IO.Options()
            options.callFactory = client
            options.webSocketFactory = client
            if (Conf.USE_WEBSOCKET_ONLY) {
                // With this flag set, socket.io skips HTTP polling and uses only the websocket
                // transport.
                options.transports = arrayOf("websocket")
            }
            val newSocket = IO.socket(BizPref.Config.getChattingSocketUrl(this), options)
            newSocket.on(Socket.EVENT_CONNECT, connectListener)
            newSocket.on(Socket.EVENT_DISCONNECT, disconnectListener)
            newSocket.on("receiveMessage", receiveMessageListener)
            newSocket.connect()
            socket = newSocket
        } catch (e: URISyntaxException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        } catch (e: KeyManagementException) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
        return socket
    }

    // Requests the page pagination currently points to with this activity as listener, so the
    // reply comes back through onChatListLoaded or onError.
    private fun loadChattingList(){
        val applicationContext = applicationContext
        chattingListViewModel.requestChattingList(
            applicationContext,
            this,
            pagination.pageNo,
            pagination.pageSize
        )

    }

    // Only msgTrRecv acts on replies for this activity's own ComTran; send, cancel and error
    // notifications are ignored.
    override fun msgTrSend(tranCd: String) {}
    override fun msgTrCancel(tranCd: String) {}
    @Throws(Exception::class)
    override fun msgTrError(tranCd: String) {}

    // Both room-creation replies, C001 for chosen receivers and C002 for a division, open
    // ChatActivity on the new room with its serial numbers; they use startActivity, so unlike a
    // tapped row no result comes back to onActivityResult.
    override fun msgTrRecv(tranCd: String, obj: Any) {
        try {
            when(tranCd) {
                "COLABO2_CHAT_C001" -> {
                    val res = TX_COLABO2_CHAT_C001_RES(this, obj, tranCd)

                    val chatparam = Extra_Chat(this)
                    chatparam.params.roomSrno=res.getRoomSrno()
                    chatparam.params.roomGb=res.getRoomGb()
                    chatparam.params.roomChatSrno=res.getRoomChatSrno()

                    val intent = Intent(this@ChattingListActivity, ChatActivity::class.java)
                    intent.putExtras(chatparam.bundle)
                    startActivity(intent)
                }
                "COLABO2_CHAT_C002" -> {
                    val res = TX_COLABO2_CHAT_C002_RES(this, obj, tranCd)

                    val chatparam = Extra_Chat(this)
                    chatparam.params.roomSrno = res.getRoomSrno()
                    chatparam.params.roomGb = res.getRoomGb()
                    chatparam.params.roomChatSrno = res.getRoomChatSrno()

                    val intent = Intent(this@ChattingListActivity, ChatActivity::class.java)
                    intent.putExtras(chatparam.bundle)
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Copies the first MSG_REC entry into the list row whose ROOM_SRNO matches CHATTING_ROOM_SRNO,
    // then moves that row up. For example, with [A pinned, B, C] and an update for unpinned C, C
    // is removed first, findPinnedInsertIndex("N") then returns 1, and the list becomes [A, C, B].
    fun updateChattingRoomInfo(user0001: USER0001?) {
        try {
            PrintLog.printSingleLog("sds","updateChattingRoomInfo // user0001 >> "+user0001?.toString())

            // A null user0001 also lands here, because isNullOrEmpty on the null result of the
            // safe call is true.
            if(user0001?.MSG_REC.isNullOrEmpty()){
                return
            }else{
                val item = user0001?.MSG_REC!!.get(0)


                var changeItemIndex = -1
                // The loop does not stop at the first hit, so with duplicate room numbers the last
                // matching row is the one updated.
                chattingList.forEachIndexed { index, listItem ->
                    if (listItem.getROOM_SRNO() == user0001?.CHATTING_ROOM_SRNO) {
                        changeItemIndex = index
                    }
                }
                PrintLog.printSingleLog("sds","updateChattingRoomInfo // changeItemIndex >> $changeItemIndex")

                if (changeItemIndex > -1) {
                    val updateItem = chattingList[changeItemIndex]
                    updateItem.setCNTN(item.CNTN)
                    updateItem.setRGSR_ID(item.RGSR_ID)
                    updateItem.setRGSR_USE_INTT_ID(item.RGSR_USE_INTT_ID)
                    updateItem.setRGSR_NM(item.RGSR_NM)
                    updateItem.setRGSR_CORP_NM(item.RGSR_CORP_NM)
                    updateItem.setRGSR_DVSN_NM(item.RGSR_DVSN_NM)
                    updateItem.setRGSN_DTTM(item.RGSN_DTTM)
                    updateItem.setMSG_GB(item.MSG_GB)

                    updateItem.setPREVIEW_CNTN(item.PREVIEW_CNTN)
                    updateItem.setPREVIEW_GB(item.PREVIEW_GB)
                    updateItem.setPREVIEW_IMG(item.PREVIEW_IMG)
                    updateItem.setPREVIEW_LINK(item.PREVIEW_LINK)
                    updateItem.setPREVIEW_TTL(item.PREVIEW_TTL)
                    updateItem.setPREVIEW_TYPE(item.PREVIEW_TYPE)
                    updateItem.setPREVIEW_VIDEO(item.PREVIEW_VIDEO)

                    updateItem.setCONVT_DTTM(item.CONVT_DTTM)

                    // The row is removed before computing the insert index, so the index reflects
                    // the list without it.
                    chattingList.removeAt(changeItemIndex)

                    chattingList.add(findPinnedInsertIndex(updateItem.getPIN_YN()),updateItem)

                    chattingListAdapter.notifyDataSetChanged()

                    PrintLog.printSingleLog("sds","updateChattingRoomInfo // update >> ")
                }else{
                    PrintLog.printSingleLog("sds","updateChattingRoomInfo // update >> no")
                }
            }

        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Marks the room read on the server first; only the reply's serial numbers and duplication
    // flag are passed to sendMessageReadStatus, which tells the socket, after which the badge is
    // refreshed. Each call builds its own ComTran, so its reply does not go through msgTrRecv of
    // the activity.
    override fun readAllMessages(roomSrno: String) {
        try {

            val message = TX_COLABO2_CHAT_MSG_READ_C002_REQ(
                this,
                "COLABO2_CHAT_MSG_READ_C002"
            ).apply {
                setUserId(BizPref.Config.getUserId(applicationContext))
                setRegDttm(BizPref.Config.getRgsnDttm(applicationContext))
                setRoomSrno(roomSrno)
                setRoomChatSrno("")
            }


            ComTran(this,object : BizInterfaceAdapter(){
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    try{
                        val res = TX_COLABO2_CHAT_MSG_READ_C002_RES(this@ChattingListActivity, obj, tranCd)

                        sendMessageReadStatus(
                            res.getRoomSrno(),
                            res.getRoomChatSrno(),
                            res.getSTART_ROOM_CHAT_SRNO(),
                            res.getEND_ROOM_CHAT_SRNO(),
                            res.getDuplicationYn() == "Y")

                        refreshBadge()
                    }catch(e:Exception)
                    {
                        PrintLog.printException(
                            javaClass.canonicalName,
                            e
                        )
                    }
                }

            }
            ).requestWithCommonUrl(
                "COLABO2_CHAT_MSG_READ_C002",
                message.sendMessage,
                false
            )
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    internal fun applyPinnedStatus(roomSrno: String, pinYn: String) {
        try {
            // 현재 리스트가 상단 고정 미적용이고 전달받은 고정여부값이 N이면 리스트 순서 변경 없이 종료
            if (chattingListAdapter.getPinInsertIndex() == -1 && "N" == pinYn) {
                return
            }

            // The index comes from the adapter's dataList through findChattingRoomIndex but is
            // then used on chattingList.
            val changeItemIndex = findChattingRoomIndex(roomSrno)

            // 변경할 아이템이 없으면 종료
            if (changeItemIndex == -1) {
                return
            }

            // Pinning is applied locally by moving the row to index 0; unpinning does not compute
            // a position locally and reloads from page one instead.
            if ("Y" == pinYn) {
                val changeItem = chattingList.removeAt(changeItemIndex)
                changeItem.setPIN_YN(pinYn)
                chattingList.add(0, changeItem)
                chattingListAdapter.notifyDataSetChanged()
            } else {
                reloadFromFirstPage()
            }
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Iterating over a copy keeps the loop from failing with a concurrent modification while rows
    // are removed from chattingList; called with the room returned from ChatActivity.
    private fun removeChattingRoomFromList(roomSrno: String) {
        try {
            val tmpChattingList = ArrayList<CHAT_LIST_ITEM>()
            tmpChattingList.addAll(chattingList)

            tmpChattingList.forEachIndexed{idx, listItem->
                if (listItem.getROOM_SRNO() == roomSrno) {
                    chattingList.removeAt(idx)
                    chattingListAdapter.notifyDataSetChanged()
                }
            }
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Same removal as removeChattingRoomFromList but without the try, and only the adapter
    // notification is posted to the UI thread, so it can be called from socket callbacks.
    fun removeChattingRoom(roomSrno: String) {
        val tmpChattingList = ArrayList<CHAT_LIST_ITEM>()
        tmpChattingList.addAll(chattingList)

        tmpChattingList.forEachIndexed { idx, listItem ->
            if (listItem.getROOM_SRNO() == roomSrno) {
                chattingList.removeAt(idx)
                runOnUiThread {
                    chattingListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Every row with this room number is redrawn; an empty pushAlarmYn leaves the stored flag as
    // it was but still triggers the redraw.
    fun changeChattingRoomPushAlarm(roomSrno: String, pushAlarmYn: String) {
        try {
            chattingList.forEachIndexed { index, listItem ->
                if (listItem.getROOM_SRNO() == roomSrno) {
                    if (!TextUtils.isEmpty(pushAlarmYn)) {
                        listItem.setPUSH_ALAM_YN(pushAlarmYn)
                    }
                    chattingListAdapter.notifyItemChanged(index)
                }
            }
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Renames every matching row and redraws each one individually instead of the whole list.
    fun changeChattingRoomName(roomSrno: String, roomName: String) {
        PrintLog.printSingleLog("sds", "changeChattingRoomName // roomSrno >> $roomSrno // roomName >> $roomName")
        try {
            chattingList.forEachIndexed { index, listItem ->
                if (listItem.getROOM_SRNO() == roomSrno) {
                    PrintLog.printSingleLog("sds", "changeChattingRoomName // change roomName >> $roomName")
                    listItem.setROOM_NM(roomName)
                    chattingListAdapter.notifyItemChanged(index)
                }
            }
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Sets the unread count of matching rows to "0" and posts each row redraw to the UI thread, so
    // it can be called from socket callbacks.
    fun initChattingRoomBadge(roomSrno: String) {
        chattingList.forEachIndexed { index, listItem ->
            if (listItem.getROOM_SRNO() == roomSrno) {
                listItem.setNOT_READ_CNT("0")
                runOnUiThread {
                    chattingListAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    // As with the connect-status observer, the toast is shown exactly when the message is blank;
    // any non-blank message is ignored.
    override fun onError(message:String) {
        if (message.isBlank() && message != "0000") {
            UIUtils.CollaboToast.makeText(this, R.string.COMM_A_032, Toast.LENGTH_SHORT)
                .show()
        }
    }

    // Page "1" replaces the list and later pages append to it. For example, after a reload with
    // NEXT_YN "Y", the list holds page one, nextPage advances pageNo and hasNext is set, so the
    // next scroll to the bottom requests the following page. The loading flag is cleared last so
    // that scroll can trigger again.
    override fun onChatListLoaded(response: RESPONSE_COLABO2_CHAT_LIST_R001) {
        if ("1" == pagination.pageNo) {
            chattingList.clear()
        }
        chattingList.addAll(response.getLIST_REC())
        chattingListAdapter.setItemList(chattingList)

        if (binding.chattingListMain.swipeRefreshLayout.isRefreshing) {
            binding.chattingListMain.swipeRefreshLayout.isRefreshing = false
        }

        if ("Y" == response.getNEXT_YN()) {
            pagination.nextPage()
            pagination.setHasNext(true)
        } else {
            pagination.setHasNext(false)
        }
        pagination.setLoading(false)
    }

    // Sends the user's global chat push setting; the reply handler is an empty
    // BizInterfaceAdapter, so the result is not checked and the local preference has already been
    // changed by togglePushAlarm.
    private fun requestChatNotificationOption(option: String) {
        try {

            TX_COLABO2_SET_U101_REQ(this,"COLABO2_SET_U101").also { req ->
                req.setUserId(BizPref.Config.getUserId(this))
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this))
                req.setPushAlarmYn(option)
            }.also { req ->
                ComTran(this, object : BizInterfaceAdapter() {}).requestWithCommonUrl("COLABO2_SET_U101", req.sendMessage, true)

            }
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }


    // Fetches one room; the reply arrives through the getChatListResult observer, which passes it
    // to upsertChattingItem.
    internal fun requestRoomInfo(roomSrno: String) {
        chattingListViewModel.requestChatList(this,roomSrno)
    }


    // Socket callbacks arrive off the UI thread; ReceiveMessageListener posts the USER0001-USER0008
    // events of this user's channel to the UI thread and applies them to the list.
    private val receiveMessageListener: Emitter.Listener = ReceiveMessageListener(this)

    // Listeners are removed before disconnect(), so the disconnect this causes does not reach
    // disconnectListener, which would otherwise open a new socket. Because socket is cleared
    // afterwards, a second call (finish and then onDestroy) does nothing more.
    private fun disconnectSocket(){
        try {
            socket?.also {
                it.off(Socket.EVENT_CONNECT, connectListener)
                it.off(Socket.EVENT_DISCONNECT, disconnectListener)
                it.off("receiveMessage", receiveMessageListener)
                it.disconnect()
            }
            socket = null
        }catch(e:Exception)
        {
            PrintLog.printException(
                this::class.java.canonicalName,
                e
            )
        }
    }


    // Merges the first LIST_REC entry into the list: an existing row with the same room number is
    // replaced by the new object at the pinned insert index, and an unknown room is inserted
    // there. For example, on an empty list an unpinned item gets index 0 because
    // findPinnedInsertIndex returns 0 for an empty list.
    private fun upsertChattingItem(responseColabo2ChatListR001: RESPONSE_COLABO2_CHAT_LIST_R001) {
        PrintLog.printSingleLog("sjk",responseColabo2ChatListR001.toString())

        try {
            if (responseColabo2ChatListR001.getLIST_REC().isNullOrEmpty()) {
                return
            }

            val item = responseColabo2ChatListR001.getLIST_REC().get(0)


            var changeItemIndex = -1
            // The changeItemIndex guard keeps the first match, unlike updateChattingRoomInfo,
            // which keeps the last.
            chattingList.forEachIndexed { index, listItem ->
                if (changeItemIndex == -1 && listItem.getROOM_SRNO() == item.getROOM_SRNO()) {
                    changeItemIndex = index
                }
            }

            if (changeItemIndex > -1) {
                chattingList.removeAt(changeItemIndex)

                chattingList.add(findPinnedInsertIndex(item.getPIN_YN()), item)

                chattingListAdapter.notifyDataSetChanged()
            } else {
                chattingList.add(findPinnedInsertIndex(item.getPIN_YN()), item)

                chattingListAdapter.notifyDataSetChanged()
            }

        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        // When the last visible row is the last item, the next page is requested unless a load is
        // running or the server said there is no next page. For example, with 15 items, first
        // visible position 8 and 7 visible children, 7 + 8 equals 15 and a request goes out.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val visibleItemCount: Int = recyclerView.childCount
            val totalItemCount: Int? = recyclerView.layoutManager?.itemCount

            // The cast holds because the RecyclerView uses WrapContentLinearLayoutManager, a
            // LinearLayoutManager subclass.
            val linearLayoutManager =  (recyclerView.layoutManager as LinearLayoutManager)
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()

            // An empty list never triggers paging from scrolling; the first page comes from
            // onResume or pull to refresh.
            if (chattingList.size == 0) return
            // If there is no layout manager the total is null and never equals the sum, so nothing
            // loads.
            if (visibleItemCount + firstVisibleItemPosition == totalItemCount) {
                if (pagination.isLoading()) return else if (pagination.hasNext()) {
                    pagination.setLoading(true)
                    loadChattingList()
                }
            }
        }
    }

    // Taps are ignored for 500 ms after one is accepted. The room's details go to ChatActivity,
    // where an empty unread count is sent as "0". The row's unread count is cleared locally and
    // redrawn before the screen opens, and the chat is started for requestChat so onActivityResult
    // can remove the room if ChatActivity returns one.
    override fun onItemClick(view: View, adapterPosition: Int) {
        if (!clickEnabled) return
        clickEnabled = false

        val getItem = chattingListAdapter.dataList[adapterPosition]as CHAT_LIST_ITEM

        val chatparam = Extra_Chat(this)
        chatparam.params.roomSrno=getItem.getROOM_SRNO()
        chatparam.params.roomGb=getItem.getROOM_GB()
        chatparam.params.roomNm=getItem.getROOM_NM()
        chatparam.params.roomKind = getItem.getROOM_KIND()
        chatparam.params.notReadCnt=if (getItem.getNOT_READ_CNT().isEmpty()) "0" else getItem.getNOT_READ_CNT()
        chatparam.params.roomPushYn = getItem.getPUSH_ALAM_YN()
        chatparam.params.participantCnt = getItem.getSENDIENCE_CNT()
        chatparam.params.chatbotId = getItem.getCHATBOT_ID()

        getItem.setNOT_READ_CNT("0")

        chattingListAdapter.notifyItemChanged(adapterPosition)

        val intent = Intent(this@ChattingListActivity, ChatActivity::class.java).apply {
            putExtras(chatparam.bundle)
        }

        startActivityForResult(intent, requestChat)

        getChatRoomHelper().updateRoom(getItem.getROOM_SRNO())

        GAUtils.sendEvent(this, GAEventsConstants.CHAT_MAIN.CHAT_ROOM_OPEN)
        // Handler() binds to the looper of the calling thread, which is the UI thread for a click,
        // so re-enabling clicks also runs there.
        val handler = Handler()
        handler.postDelayed(Runnable { clickEnabled = true }, 500)

    }

    // Long clicks are passed to the adapter only while the list itself is visible, not the empty
    // view.
    override fun onItemLongClick(view: View, adapterPosition: Int) {
        if (binding.chattingListMain.rvChattingList.visibility == View.VISIBLE) {
            chattingListAdapter.onLongClickItem(adapterPosition)
        }
    }

    // Asks the server to remove this user from the room, with the user as both requester and
    // target. The reply shows the empty view if no rows remain, announces the leave on the socket,
    // clears the room's saved failed messages and refreshes the badge. ChatRoomHelper is updated
    // right away without waiting for that reply.
    override fun leaveChattingRoom(roomSrno: String) {
        try {
            val message = TX_COLABO2_CHAT_SENDIENCE_D001_REQ(
                this,
                "COLABO2_CHAT_SENDIENCE_D001"
            ).apply {
                setUserId(BizPref.Config.getUserId(applicationContext))
                setRegDttm(BizPref.Config.getRgsnDttm(applicationContext))
                setRoomSrno(roomSrno)
                setTargetUserId(BizPref.Config.getUserId(applicationContext))
            }
            ComTran(this, object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    if (chattingListAdapter.itemCount == 0) {
                        binding.chattingListMain.llEmptyChattingView.visibility = View.VISIBLE
                    }
                    sendRoomLeaveMessage(roomSrno)
                    resetFailMessages(roomSrno)
                    refreshBadge()
                }
            }).requestWithCommonUrl(
                "COLABO2_CHAT_SENDIENCE_D001", message.sendMessage, false
            )
            getChatRoomHelper().updateRoom(roomSrno)
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // After the dialog reports a new name, the row is renamed locally and a CHAT0004 message goes
    // to the room. USER0002 messages then go to every socket id the server lists for the room when
    // isAllMembers is true, or only to this user's own id otherwise, so DEL_GB is always "T" in
    // the first branch and "M" in the second.
    override fun updateRoomName(roomSrno: String, roomName: String) {
        val dialog = ChatRoomTilteEditDialog(this, roomSrno, roomName, chatDeployYn)
        dialog.setOnTrRecvListener { _, _, projectName, isAllMembers ->
            GAUtils.sendEvent(this@ChattingListActivity, GAEventsConstants.CHAT_ROOM_MORE.CHAT_ROOM_NAME_EDIT)
            changeChattingRoomName(roomSrno, projectName)
            try {
                val message = JSONObject().apply {
                    put("CHAT_CODE", "CHAT0004")
                    put("ROOM_SRNO", roomSrno)
                    put("IN_RCVR_USER_ID", BizPref.Config.getUserId(this@ChattingListActivity))
                    put("ROOM_NM", projectName)
                }
                socket?.emit("sendMessage", message)

                if (isAllMembers) {
                    val request = TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ(
                        this@ChattingListActivity,
                        "COLABO2_CHAT_SOCKET_ID_LIST_R001"
                    ).apply {
                        setUserId(BizPref.Config.getUserId(this@ChattingListActivity))
                        setRgsnDttm(BizPref.Config.getRgsnDttm(this@ChattingListActivity))
                        setRoomSrno(roomSrno)
                    }
                    ComTran(this@ChattingListActivity, object : BizInterfaceAdapter() {
                        override fun msgTrRecv(tranCd: String, obj: Any) {
                            try {
                                val socketIdList = TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES(
                                    this@ChattingListActivity, obj, tranCd
                                ).getSocketIdList()
                                // Splits the comma-separated ids and drops only trailing empty
                                // parts, so "a,b," gives two ids while an empty part in the middle
                                // is kept and also emitted.
                                val socketIds = socketIdList.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                                for (socketId in socketIds) {
                                    val roomNameMessage = JSONObject().apply {
                                        put("CHAT_CODE", "USER0002")
                                        put("ROOM_SRNO", socketId)
                                        put("DEL_GB", if (isAllMembers) "T" else "M")
                                        put("CHATTING_ROOM_SRNO", roomSrno)
                                        put("ROOM_NM", projectName)
                                    }
                                    socket?.emit("sendMessage", roomNameMessage)
                                }
                            } catch (e: Exception) {
                                PrintLog.printException(javaClass.canonicalName, e)
                            }
                        }
                    }).requestWithCommonUrl(
                        "COLABO2_CHAT_SOCKET_ID_LIST_R001", request.sendMessage, false
                    )
                } else {
                    val roomNameMessage = JSONObject().apply {
                        put("CHAT_CODE", "USER0002")
                        put("ROOM_SRNO", BizPref.Config.getUserId(this@ChattingListActivity))
                        put("DEL_GB", if (isAllMembers) "T" else "M")
                        put("CHATTING_ROOM_SRNO", roomSrno)
                        put("ROOM_NM", projectName)
                    }
                    socket?.emit("sendMessage", roomNameMessage)
                }
            } catch (e: Exception) {
                PrintLog.printException(this@ChattingListActivity.javaClass.canonicalName, e)
            }
        }
        dialog.show()
    }


    // Like the other USER messages here, the user's own id goes in ROOM_SRNO and the affected room
    // in CHATTING_ROOM_SRNO.
    fun sendRoomLeaveMessage(roomSrno: String) {
        try {
            val message = JSONObject().apply {
                put("CHAT_CODE", "USER0004")
                put("ROOM_SRNO", BizPref.Config.getUserId(this@ChattingListActivity))
                put("CHATTING_ROOM_SRNO", roomSrno)
            }
            socket?.emit("sendMessage", message)
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Called only after the server accepts the pin change with result code "RUN", so the socket
    // never announces a pin state the server rejected.
    private fun sendPinStatus(roomSrno: String, pinYn: String) {
        try {
            val message = JSONObject().apply {
                put("CHAT_CODE", "USER0003")
                put("ROOM_SRNO", BizPref.Config.getUserId(this@ChattingListActivity))
                put("CHATTING_ROOM_SRNO", roomSrno)
                put("PIN_YN", pinYn)
            }
            socket?.emit("sendMessage", message)
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // This rewrites failMessage.dat with this room mapped to an empty list. The entries stored
    // there for other rooms are read first and kept.
    private fun resetFailMessages(roomSrno: String) {
        // Both streams are declared outside the try so the second block can close them even after
        // a failure; if reading the existing file throws, the write is skipped and the file is
        // left as it was.
        var fileOutputStream: FileOutputStream? = null
        var objectOutputStream: ObjectOutputStream? = null
        try {
            @Suppress("UNCHECKED_CAST")
            val failMessageMap = if (getFileStreamPath("failMessage.dat").exists())
                // use closes the input stream once the map is read; the cast is unchecked, so a
                // file holding another type fails here and is handled by the catch.
                ObjectInputStream(openFileInput("failMessage.dat")).use { it.readObject() as HashMap<String, ArrayList<Any>> }
                else HashMap<String, ArrayList<Any>>()
            failMessageMap[roomSrno] = ArrayList()
            fileOutputStream = openFileOutput("failMessage.dat", Context.MODE_PRIVATE)
            objectOutputStream = ObjectOutputStream(fileOutputStream)
            objectOutputStream.writeObject(failMessageMap)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
        try {
            fileOutputStream?.close()
            objectOutputStream?.close()
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // CHAT0002 carries the read range to the room and is skipped when the server marked the read
    // as a duplicate; USER0005 is always sent to the user's own channel. JSON put calls can throw,
    // which is why the method declares Exception.
    @Throws(Exception::class)
    fun sendMessageReadStatus(
        roomSrno: String,
        roomChatSrno: String,
        startRoomChatSrno: String,
        endRoomChatSrno: String,
        isDuplication: Boolean
    ) {

        if (!isDuplication) {
            val message = JSONObject().apply {
                put("CHAT_CODE", "CHAT0002")
                put("ROOM_SRNO", roomSrno)
                put("ROOM_CHAT_SRNO", roomChatSrno)
                put("START_ROOM_CHAT_SRNO", startRoomChatSrno)
                put("END_ROOM_CHAT_SRNO", endRoomChatSrno)
            }
            socket?.emit("sendMessage", message)
        }

        val messaged = JSONObject().apply {
            put("CHAT_CODE", "USER0005")
            put("ROOM_SRNO", BizPref.Config.getUserId(this@ChattingListActivity))
            put("CHATTING_ROOM_SRNO", roomSrno)
        }

        socket?.emit("sendMessage", messaged)
    }

    // Sends the room's alarm flag to the server; the reply goes to an empty adapter, so neither
    // success nor failure changes the list here.
    override fun updateRoomAlarm(roomSrno: String, alarmOnOff: String) {
        try {
            val message = TX_COLABO2_CHAT_SENDIENCE_U001_REQ(
                this,
                "COLABO2_CHAT_SENDIENCE_U001"
            ).apply {
                setUserId(BizPref.Config.getUserId(applicationContext))
                setRegDttm(BizPref.Config.getRgsnDttm(applicationContext))
                setRoomSrno(roomSrno)
                setPushAlarmYn(alarmOnOff)
            }
            ComTran(this, object : BizInterfaceAdapter() {}).requestWithCommonUrl(
                "COLABO2_CHAT_SENDIENCE_U001", message.sendMessage, false
            )
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // The socket announcement is sent only when the reply's result code is "RUN"; any other code
    // shows an alert. The list order is not changed by this method.
    override fun updateRoomPinStatus(roomSrno: String, pinYn: String) {
        try {

            val message = TX_COLABO2_CHAT_SENDIENCE_U005_REQ(
                this,
                "COLABO2_CHAT_SENDIENCE_U005"
            ).apply {
                setUserId(BizPref.Config.getUserId(this@ChattingListActivity))
                setRegDttm(BizPref.Config.getRgsnDttm(this@ChattingListActivity))
                setRoomSrno(roomSrno)
                setPinYn(pinYn)
            }

            ComTran(this, object : BizInterfaceAdapter(){

                override fun msgTrRecv(tranCd: String, obj: Any) {
                    try{
                        if ("RUN" == TX_COLABO2_CHAT_SENDIENCE_U005_RES(this@ChattingListActivity, obj, tranCd).getResultCode()) {
                            sendPinStatus(roomSrno, pinYn)
                        } else {
                            MaterialDialog.Builder(this@ChattingListActivity)
                                .title(R.string.ANOT_A_000)
                                .content(R.string.CHAT_A_058)
                                .positiveText(R.string.ANOT_A_001)
                                .show()
                        }
                    }catch(e: java.lang.Exception){
                        PrintLog.printException(
                            javaClass.canonicalName,
                            e
                        )
                    }
                }
            }

            ).requestWithCommonUrl(
                "COLABO2_CHAT_SENDIENCE_U005",
                message.sendMessage,
                false
            )
        } catch(e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Sets the first matching row's content to the deleted-room text with MSG_GB "X"; the return
    // inside the inline forEach leaves the whole method, so later duplicates are untouched.
    fun showRoomDeletedMessage(roomSrno: String) {
        try {
            chattingList.forEach {
                if(it.getROOM_SRNO() == roomSrno){
                    val roomdeletedMessage = getString(R.string.CHAT_A_079)
                    it.setCNTN(roomdeletedMessage)
                    it.setMSG_GB("X")

                    chattingListAdapter.notifyDataSetChanged()
                    return
                }
            }
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Same first-match rule as showRoomDeletedMessage, but the content is cleared to an empty
    // string.
    fun clearRoomMessage(roomSrno: String) {
        try {
            chattingList.forEach {
                if(it.getROOM_SRNO() == roomSrno){
                    it.setCNTN("")
                    it.setMSG_GB("X")
                    chattingListAdapter.notifyDataSetChanged()
                    return
                }
            }
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * 고정설정된 리스트
     */
    fun reorderChattingItems(items: List<CHAT_LIST_ITEM>) {
        // Rows are moved only when the adapter reports a valid pin insert index; -1 leaves the
        // list unchanged.
        val validIndex = chattingListAdapter.getPinInsertIndex()
        if (validIndex == -1) return

        var isListModified = false

        // 고정설정된 리스트 순서대로 index 변경
        items.forEach{ item ->
            val targetIndex = findChattingRoomIndex(item.getROOM_SRNO())

            if (targetIndex == -1) {
                return@forEach
            }
            // Each room's index is found again before its move because earlier moves shift
            // positions. Every item goes to the same index, so the last one ends up first: with
            // items [X, Y] and index 0, the result starts Y, X. The passed item object replaces
            // the old row.
            chattingListAdapter.dataList.removeAt(targetIndex)
            chattingListAdapter.dataList.add(validIndex, item)

            isListModified = true
        }

        // 고정설정 변경사항이 존재시 adapter 업데이트
        if (isListModified) {
            chattingListAdapter.notifyDataSetChanged()
        }
    }

    // A pinned room always goes to index 0, as does any room when the list is empty; otherwise an
    // unpinned room goes before the first unpinned row. For example, [P, P, U] gives 2 and [P, P]
    // gives 2, the list size.
    private fun findPinnedInsertIndex(pinYn: String): Int {
        val isRequestedRoomPinned = "Y" == pinYn
        if (!isRequestedRoomPinned && chattingList.isNotEmpty()) {
            chattingList.forEachIndexed { index, listItem ->
                if (listItem.getPIN_YN() != "Y") {
                    return index
                }
            }
            // 모두 고정된 경우 목록 끝에 추가
            return chattingList.size
        } else {
            return 0
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        try {
            when (requestCode) {
                // 초대: 채팅방정보(일대일채팅 || 단체채팅)
                requestInvite -> {
                    // A division code wins over a receiver list when both are present; the
                    // division path sends C002 and the receiver path sends C001. Both go through
                    // comTran, so their replies open the new room in msgTrRecv.
                    var inviteDvsnCd: String?
                    var inviteCnplList: ArrayList<CnplListItem>?
                    inviteDvsnCd = data?.getStringExtra("DVSN_CD")
                    // The receiver list is stored under ChattingInviteActivity's simple class
                    // name, so that key has to match what the invite screen puts in.
                    inviteCnplList = data?.getParcelableArrayListExtra(ChattingInviteActivity::class.java.simpleName)
                    if (inviteDvsnCd != null && inviteDvsnCd.isNotEmpty()) {
                        val message = TX_COLABO2_CHAT_C002_REQ(
                            this,
                            "COLABO2_CHAT_C002"
                        ).apply {
                            setUserId(BizPref.Config.getUserId(this@ChattingListActivity))
                            setRegDttm(BizPref.Config.getRgsnDttm(this@ChattingListActivity))
                            setDvsnCd(inviteDvsnCd)
                        }
                        comTran.requestWithCommonUrl(
                            "COLABO2_CHAT_C002",
                            message.sendMessage,
                            true
                        )

                        PrintLog.printSingleLog("sds","jsonArray // inviteDvsnCd >> $inviteDvsnCd" )

                    } else if (inviteCnplList != null && inviteCnplList.isNotEmpty()) {
                        val message = TX_COLABO2_CHAT_C001_REQ(
                            this,
                            "COLABO2_CHAT_C001"
                        ).apply {
                            setUserId(BizPref.Config.getUserId(this@ChattingListActivity))
                            setRgsnDttm(BizPref.Config.getRgsnDttm(this@ChattingListActivity))
                            setRoomGb("")


                            setRoomName("")
                        }
                        val jsonArray = JSONArray()
                        // Each invited contact becomes one object holding only its user id in the
                        // receiver array.
                        for (item in inviteCnplList) {
                            JSONObject().apply {
                                put("IN_RCVR_USER_ID", item.getUserId())
                            }.also {
                                jsonArray.put(it)
                            }
                        }

                        message.setReceiverList(jsonArray)
                        comTran.requestWithCommonUrl(
                            "COLABO2_CHAT_C001", message.sendMessage, true
                        )
                        PrintLog.printSingleLog("sds","jsonArray // inviteCnplList >> $jsonArray" )
                    }
                }
                requestChat -> {
                    // Without result extras the default Extra_Chat params are used, and the room
                    // found there is removed from the list.
                    var chatparam = Extra_Chat(this)
                    if (data?.extras!=null)
                        chatparam = Extra_Chat(this@ChattingListActivity,data.extras)

                    val roomSrno = chatparam.params.roomSrno
                    removeChattingRoomFromList(roomSrno)
                }
            }
        } catch (e: java.lang.Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // The order is required: the view model exists before the binding receives it, the binding
    // before initViews uses its views, and initViews registers the buy observer before
    // connectSocketAndLoad asks for the buy result.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // screenState is set to 2 here and set to 0 in onBackPressed when leaving for the
            // slide menu.
            collabo.screenState = 2

            chattingListViewModel = ChattingListViewModel()

            binding = DataBindingUtil.setContentView(this@ChattingListActivity, R.layout.chatting_list_activity)
            binding.activity = this
            binding.viewModel = chattingListViewModel
            binding.lifecycleOwner = this@ChattingListActivity

            startFlowNotification()

            initViews()

            connectSocketAndLoad()

            GAUtils.sendScreen(this, GAEventsConstants.CHAT_MAIN.CHAT_SCREEN)
        }catch(e:Exception)
        {
            PrintLog.printException(
                this::class.java.canonicalName,
                e
            )
        }
    }

    // For the retail tenant, a second press within 2000 ms closes every activity in the task. For
    // example, a press at 10000 ms shows the toast, and a press at 11500 ms is within 12000 ms, so
    // the app exits. Other tenants bring the slide menu activity forward instead and do not finish
    // this one.
    override fun onBackPressed() {
        if(CommonUtil.isRetailTenantConfig(this)) {
            if (System.currentTimeMillis() > lastBackPressedTime + 2000) {
                lastBackPressedTime = System.currentTimeMillis()
                showExitToast()
            } else if (System.currentTimeMillis() <= lastBackPressedTime + 2000) {
                collabo.exitFlag = true
                ActivityCompat.finishAffinity(this)
                toast?.cancel()
            }
        }else{
            val intent = Intent(this, MaterialSlideMenuActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            startActivity(intent)
            collabo.screenState = 0
        }
    }

    private fun showExitToast() {
        toast = UIUtils.CollaboToast.makeText(this, getString(R.string.TFINISH_A_000), Toast.LENGTH_SHORT)
        toast?.show()
    }


    // The list is reloaded from page one every time the screen returns, so changes made in
    // ChatActivity or elsewhere appear; the notification settings are reloaded and the badge is
    // cleared as well.
    override fun onResume() {
        super.onResume()

        PrintLog.printSingleLog("sds","chatList // pageNo >> ${pagination.pageNo} // pageCnt >> ${pagination.pageSize}")

        resumed = true
        overridePendingTransition(0, 0)

        reloadFromFirstPage()

        chattingListViewModel.loadColabo2Set(this)
        clearBadge()

    }



    // 채팅방 초대버튼 선택
    // 채팅방 선택, 초대 처리
    private fun showInviteOptions() {
        // Does nothing until the buy result has arrived. That result's DVSN_TREE_YN decides
        // between the organization chart and the contact picker; both return to onActivityResult
        // under requestInvite.
        if (chattingListViewModel.getBuyResult().value ==null) return

        val res = chattingListViewModel.getBuyResult().value as RESPONSE_COLABO2_BUY_R001
        if (CommonUtil.isOrganizationType(
                this@ChattingListActivity,
                res?.getDVSN_TREE_YN())
        ) {
            val intent = Intent(this@ChattingListActivity, OrganizationChartActivity::class.java).apply {
                putExtra("IS_INVITE_CHATTING_DVSN", true)
            }
            startActivityForResult(intent, requestInvite)
        } else {
            startActivityForResult(Intent(this@ChattingListActivity, ChattingInviteActivity::class.java),requestInvite)
        }

        GAUtils.sendEvent(this, GAEventsConstants.CHAT_MAIN.CHAT_ROOM_ADD)
    }

    // Searches the adapter's dataList rather than chattingList and returns the first matching
    // position, or -1 if the room is absent.
    fun findChattingRoomIndex(itemId: String): Int {
        chattingListAdapter.dataList.forEachIndexed { index, listItem ->
            if (itemId == (listItem as CHAT_LIST_ITEM).getROOM_SRNO()) {
                return index
            }
        }
        return -1
    }

    // The socket is closed before super.finish(); onDestroy calls disconnectSocket again, which
    // then does nothing because socket is already null.
    override fun finish() {
        PrintLog.printSingleLog("jsh","chatting list fail")
        disconnectSocket()

        super.finish()
        overridePendingTransition(0, 0)
    }



    // Badge errors are logged rather than thrown, so callers such as reply handlers are not
    // interrupted.
    fun refreshBadge(){
        try{
            binding.chattingListMain.badgeView.refresh()
        } catch(e:Exception) {
            PrintLog.printException(
                this::class.java.canonicalName,
                e
            )
        }
    }

    private fun clearBadge() {
        try {
            binding.chattingListMain.badgeView.clear()
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Flips the stored chat push preference, tells the server, and swaps the toolbar icon to
    // match. Any stored value other than "Y" or "N" throws InvalidParameterException, which is not
    // caught here.
    private fun togglePushAlarm() {
        when (BizPref.Push.getPushChatYn(this)) {
            "Y" -> {
                BizPref.Push.setPushChatYn(this, "N")
                requestChatNotificationOption("N")
                binding.tbChatting.navigationIcon = ContextCompat.getDrawable(this, R.drawable.top_alarm_off)
            }
            "N" -> {
                BizPref.Push.setPushChatYn(this, "Y")
                requestChatNotificationOption("Y")
                binding.tbChatting.navigationIcon = ContextCompat.getDrawable(this, R.drawable.top_alarm_on)
            }
            else -> throw InvalidParameterException("Check CHAT_YN")
        }
    }

    // Called from onStart so the icon matches the stored preference whenever the screen becomes
    // visible; it follows the same "Y" and "N" rule as togglePushAlarm.
    private fun updateAlarmIcon() {
        when (BizPref.Push.getPushChatYn(this)) {
            "Y" -> binding.tbChatting.navigationIcon = ContextCompat.getDrawable(this, R.drawable.top_alarm_on)
            "N" -> binding.tbChatting.navigationIcon = ContextCompat.getDrawable(this, R.drawable.top_alarm_off)
            else -> throw InvalidParameterException("Check CHAT_YN")
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        disconnectSocket()
        super.onDestroy()
    }

    // Runs on the socket's thread whenever the connection drops and rebuilds the socket right away
    // through reconnectSocket.
    private val disconnectListener: Emitter.Listener = Emitter.Listener {
        try {
            PrintLog.printSingleLog("sds","SOCKET DISCONNECTED... RECONNECT START!!")
            reconnectSocket()
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // On every connect, including after reconnectSocket, it emits requestRandomChat with the
    // user's id in ROOM_SRNO.
    private val connectListener = Emitter.Listener {
        try {
            val message = JSONObject().apply {
                put("ROOM_SRNO", BizPref.Config.getUserId(this@ChattingListActivity))
            }

            socket?.emit("requestRandomChat", message)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    // Requests pages 1 through the current pageNo at once, each with its own listener. For
    // example, with pageNo "2", pages "1" and "2" are requested; once both answer, hashMap1 holds
    // {0: 1, 1: 2}, so the sum is 3. Results are appended to pendingChattingList in arrival order,
    // and errors are ignored.
    private fun resumeChattingList(): Unit {
        val hashMap1 = HashMap<Int, Int>()
        val hashMap2 = LinkedHashMap<Int, Int>()

        // pageNo must parse as an integer here, or toInt throws NumberFormatException.
        val cnt = pagination.pageNo.toInt()
        for (i in 1..cnt) {
            val pageIndex = i - 1
            PrintLog.printSingleLog("sds","resumeChattingList // map // pageIndex >> $pageIndex // pageNo >> $i")
            chattingListViewModel.requestChattingList(
                this,
                object : ChattingListViewModel.ChattingListListener{
                    override fun onChatListLoaded(responseColabo2ChatListR001: RESPONSE_COLABO2_CHAT_LIST_R001) {
                        PrintLog.printSingleLog("sds","resumeChattingList // onChatListResult >> "+i.toString() + " // pageIndex >> "+pageIndex+" // responseColabo2ChatListR001 >> "+(responseColabo2ChatListR001))

                        hashMap1[pageIndex] = i
                        val monitoringPageNo = hashMap1.values.reduce { acc, value -> acc + value }

                        val pagination = Pagination("15")
                        if (monitoringPageNo >= 15 && responseColabo2ChatListR001.getNEXT_YN() == "Y") {
                            pagination.setHasNext(true)
                        }else{
                            pagination.setHasNext(false)
                        }

                        val result = responseColabo2ChatListR001.getLIST_REC()
                        pendingChattingList.addAll(result!!)

                        if(pendingChattingList.isNotEmpty()) PrintLog.printSingleLog("jsh","Pendding Empty >>false")
                        else  PrintLog.printSingleLog("jsh","Pendding Empty >>true")
                    }

                    override fun onError(message: String) {}
                },
                i.toString(), pagination.pageSize
            )
        }
    }

    // Only scrolls when the list, not the empty view, is showing.
    fun scrollToTop() {
        if (binding.chattingListMain.rvChattingList.visibility == View.VISIBLE) {
            binding.chattingListMain.rvChattingList.scrollToPosition(0)
        }
    }

    // Dispatches clicks by view id; ids other than the add button and the search button are
    // ignored.
    fun onViewClick(v: View) {
        if (v.id == R.id.AddFloatingButton ) {

            showInviteOptions()
        } else if (v.id == R.id.btnSearch ) {
            startActivity(Intent(this, ChattingSearchListActivity::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        updateAlarmIcon()


    }


    // Wraps onLayoutChildren so an exception during layout is logged instead of crashing; as an
    // inner class it keeps a reference to the activity.
    inner class WrapContentLinearLayoutManager(context: Context) :
        LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                PrintLog.printException(
                    WrapContentLinearLayoutManager::class.java.canonicalName,
                    e
                )
            }

        }
    }


    // Resets paging before the request; onChatListLoaded clears the old rows only when pageNo is
    // "1" at the time the reply arrives.
    private fun reloadFromFirstPage() {
        pagination.initialize()

        loadChattingList()
    }

    // Handles three kinds of launch request in turn: a push payload in the "_c" extra, then either
    // an invite code or a scheme-opened chat held on collabo, and finally a copy-post share. Only
    // the server calls are asynchronous; the copy-post check runs right away.
    @Throws(Exception::class)
    private fun handleIntentRequests() {
        if (intent.hasExtra("_c")) {
            // The push intent is handled only after the buy check replies with ResultYn "Y".
            val message = TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001").apply {
                setUserId(BizPref.Config.getUserId(this@ChattingListActivity))
                setRgsnDttm(BizPref.Config.getRgsnDttm(this@ChattingListActivity))
            }
            ComTran(this, object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    try {
                        if ("Y" == TX_COLABO2_BUY_R001_RES(
                                this@ChattingListActivity,
                                obj,
                                tranCd
                            ).getResultYn()
                        ) {
                            val extrasData: String? = intent.getStringExtra("_c")
                            // Trailing empty parts are dropped before counting, so "a|b|c|" and
                            // "a|b|c" both give three parts and are handled, while "a|b" is
                            // ignored; a missing extra would throw at the !! and reach the error
                            // dialog.
                            val array =
                                extrasData!!.split("|").dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (array.size == 3) {
                                PushUtils().handlePushIntent(this@ChattingListActivity, intent)
                            }
                        }
                    } catch (e: Exception) {
                        ErrorUtils.showError(
                            this@ChattingListActivity,
                            "오류가 발생하였습니다",
                            e
                        )
                    }
                }
            }
            ).requestWithCommonUrl(
                "COLABO2_BUY_R001", message.sendMessage, false
            )
        }

        val orgActivity = collabo
        var strInviteCode = orgActivity.inviteCode

        // Eland 계열
        val strElandUserId = orgActivity.elandUserId
        val strElandMessage = orgActivity.elandMessage
        // The values are cleared from collabo right after being read, so each invite code or
        // scheme request is handled at most once even if this method runs again.
        orgActivity.elandUserId = ""
        orgActivity.elandMessage = ""
        orgActivity.inviteCode = ""

        // An invite code takes precedence; the scheme chat is considered only when there is no
        // invite code.
        if (!TextUtils.isEmpty(strInviteCode)) { //초대링크
            val invite = Extra_Invite(this, intent)
            val message = TX_COLABO2_INVT_R001_REQ(this,"COLABO2_INVT_R001").apply {
                setUserId(BizPref.Config.getUserId(this@ChattingListActivity))
                setRegDttm(BizPref.Config.getRgsnDttm(this@ChattingListActivity))
                setInvtSrno(strInviteCode)
                setInvitationType(invite.params.roomSrno)
            }

            ComTran(this,object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    try {
                        val res = TX_COLABO2_INVT_R001_RES(this@ChattingListActivity, obj, tranCd)
                        // A reply without an invite serial number opens nothing.
                        if (TextUtils.isEmpty(res.getInvtSrno())) {
                            return
                        }
                        val intent =
                            Intent(this@ChattingListActivity, InvitationActivity::class.java)
                        invite.params.inviteCode = strInviteCode
                        invite.params.dvsnCd = res.getDvsnCd()
                        invite.params.roomName = res.getRoomName()
                        invite.params.roomKind = res.getRoomKind()
                        invite.params.roomGb = res.getRoomGb()
                        invite.params.chatbotId = res.getChatbotId()
                        invite.params.participantCnt = res.getParticipantCnt()
                        invite.params.roomChatSrno = res.getRoomChatSrno()
                        invite.params.inviteSrno = res.getInvtSrno()
                        intent.putExtras(invite.bundle)
                        startActivity(intent)
                        strInviteCode = null
                    } catch (e: Exception) {
                        ErrorUtils.showError(
                            this@ChattingListActivity,
                            "오류가 발생하였습니다",
                            e
                        )
                    }
                }
            }
            ).requestWithCommonUrl(
                "COLABO2_INVT_R001", message.sendMessage, false
            )
        } else if (strElandUserId.isNotEmpty()) { //이랜드 스킴 인입
            // A scheme user id with no message does nothing; otherwise a room with that single
            // receiver is created and opened with the message attached.
            if (strElandMessage != null && strElandMessage.isNotEmpty()) {
                val message = TX_COLABO2_CHAT_C001_REQ(
                    this,
                    "COLABO2_CHAT_C001"
                ).apply {
                    setUserId(BizPref.Config.getUserId(this@ChattingListActivity))
                    setRgsnDttm(BizPref.Config.getRgsnDttm(this@ChattingListActivity))
                    setRoomGb("")
                    setRoomName("")
                }
                val jsonArray = JSONArray()
                val jsonObject = JSONObject()
                jsonObject.put("IN_RCVR_USER_ID", strElandUserId)
                jsonArray.put(jsonObject)
                message.setReceiverList(jsonArray)
                ComTran(this,object : BizInterfaceAdapter(){

                    override fun msgTrRecv(tranCd: String?, obj: Any?) {
                        // The base handler runs first, then the reply opens ChatActivity on the
                        // created room.
                        super.msgTrRecv(tranCd, obj)
                        try{
                            val res = TX_COLABO2_CHAT_C001_RES(this@ChattingListActivity, obj, tranCd)

                            val mContext: Activity = this@ChattingListActivity
                            val intent = Intent(this@ChattingListActivity, ChatActivity::class.java)
                            val gotoChatData = Extra_Chat(this@ChattingListActivity)
                            gotoChatData.params.roomSrno = res.getRoomSrno()
                            gotoChatData.params.roomGb = res.getRoomGb()
                            gotoChatData.params.roomChatSrno = res.getRoomChatSrno()
                            gotoChatData.params.setSchemeMessage(strElandMessage)
                            val bundle = gotoChatData.bundle
                            intent.putExtras(bundle)
                            mContext.startActivity(intent)
                        }catch (e:Exception){
                            PrintLog.printException(
                                javaClass.canonicalName,
                                e
                            )
                        }
                    }

                }
                ).requestWithCommonUrl(
                    "COLABO2_CHAT_C001", message.sendMessage, true
                )
            }
        }

        openCopyPostIfRequested()
    }

    // Forwards all of this intent's extras to the project picker when a "type" extra exists and
    // either storage write permission is granted or the type contains "text". For example,
    // "text/plain" opens the picker even without the permission.
    private fun openCopyPostIfRequested() {
        val intent = intent
        val fromToCopyType = intent.getStringExtra("type")
        if (fromToCopyType != null &&
            (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) || fromToCopyType.contains("text"))
        ) {
            val intentToProjectSelect = Intent(this, CopyPostSelectProjectListActivity::class.java)
            intentToProjectSelect.putExtras(intent)
            startActivity(intentToProjectSelect)
        }
    }


    // Created on first use, from the item click or the leave action, and reused afterwards.
    private val roomHelper by lazy { ChatRoomHelper(this) }

    private fun getChatRoomHelper() = roomHelper
}
