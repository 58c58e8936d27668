package com.brilalin.bizplay.collabo.chatting;
import com.google.gson.reflect.TypeToken;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_EMOTI_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_USER_PRFL_R002;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_NOTICE_U001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_EMOTI_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_USER_PRFL_R002;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RequestFlowChatBotResponseApi;
import com.brilalin.bizplay.collabo.retrofit.flow.data.ResponseFlowChatBotResponseApi;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements BizInterface
        , ChatAdapter.Callback, PinchToZoomTouchListener.PinchToZoomCallback
        , ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface
        , ChatEmoticonAdapter.ChatEmoticonInterface
        , ChatParticipantAdapter.ChatParticipantAdapterCallback
        , ChatBotGenericAdapter.ChatBotGenericEventListener
        , ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener
        , ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener
{

    private RESPONSE_COLABO2_BUY_R001 buyResponse;
    private FUNC_DEPLOY_LIST funcDeployList;
    private Pagination pagination;
    private RESPONSE_COLABO2_USER_PRFL_R002 userProfile;
    private ResponseFlowChatBotResponseApi chatBotResponse;
    private HashMap<String, ArrayList<ChatMessageItem>> sendingMessageMap;
    private ChatAdapter chatAdapter;
    private ChatUploadObject uploadHelper;
    private Socket socket;
    private Extra_Chat extraChat;
    /**
     * Counts items added above the old top while an older page is prepended.
     */
    private int prependedItemCount;
    private final int defaultLimit;
    private final int pageLoadCount;
    private final int loadThreshold;
    private int[] selectedPositions;
    private String lastReadSrno;
    private boolean messageListInit;
    private boolean scrollToLastPosition;
    private boolean isTextMessageSending;
    private boolean isFileMessageSending;
    private ArrayList<ChatMessageItem> messageList;
    private ArrayList<ChatMessageItem> chatCompleteList;
    private ArrayList<ChatMessageItem> chatSendingList;
    private ArrayList<ChatMessageItem> chatSendingErrList;
    private HashMap<String, ArrayList<EMOTICON_RECORD>> emoticonMap; // 특정 패키지가 선택되었을 때 받은 emoticon_record들을 담는 map // 캐시의 역할
    private String noticeChatSrno;
    private boolean chatbotEnabled; // 챗봇사용여부
    private boolean isMessageEditing;

    /**
     * Loads the notice message with search mode "E". On reply it updates the notice bar, appends
     * the record, and broadcasts both the message and a CHAT0010 notice event over the socket.
     */
    private void requestChatNoticeMessages(RESPONSE_COLABO2_CHAT_NOTICE_U001 noticeU001 ) {
        String threadNm = "COLABO2_CHAT_MSG_R001";
        try {
            PrintLog.printSingleLog("sds", "getResponseColabo2ChatNoticeU001 // " + threadNm);
            TX_COLABO2_CHAT_MSG_R001_REQ TX_COLABO2_CHAT_MSG_R001_REQ =
                    new TX_COLABO2_CHAT_MSG_R001_REQ(this, threadNm);
            TX_COLABO2_CHAT_MSG_R001_REQ.setUserId(BizPref.Config.getUserId(this));
            TX_COLABO2_CHAT_MSG_R001_REQ.setUserSession(BizPref.Config.getRgsnDttm(this));
            TX_COLABO2_CHAT_MSG_R001_REQ.setRoomSrno(extraChat.roomInfo.getRoomSrno());
            TX_COLABO2_CHAT_MSG_R001_REQ.setRoomChatSrno(noticeU001.getROOM_CHAT_SRNO());
            TX_COLABO2_CHAT_MSG_R001_REQ.setSearchMode("E");

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String nTranID, Object Data) {
                    super.msgTrRecv(nTranID, Data);
                    try {
                        // The notice bar is updated before the reply is parsed. If parsing or the
                        // socket calls fail afterwards, the bar stays updated and the failure is
                        // only logged.
                        updateChatNotice("D", "Y", noticeU001.getCNTN(), noticeU001.getRGSR_NM(), noticeU001.getRGSN_DTTM(), false);
                        TX_COLABO2_CHAT_MSG_R001_RES TX_COLABO2_CHAT_MSG_R001_RES =
                                new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, Data, nTranID);
                        handleMessageRecord(TX_COLABO2_CHAT_MSG_R001_RES.getMSG_REC(), "E");
                        chatAdapter.notifyItemInserted(chatAdapter.getItemCount());
                        scrollToLastIfPending();
                        // The raw MSG_REC array is read from the first element of the reply, so
                        // Data must be a JSONArray.
                        sendChatMessageSocket(extraChat.roomInfo.getRoomSrno(), "E",
                                ((JSONArray) Data).getJSONObject(0).getJSONArray("MSG_REC"), Boolean.FALSE);
                        // 공지 등록을 소켓으로 알림
                        JSONObject jsonSocket = new JSONObject();
                        jsonSocket.put("CHAT_CODE", "CHAT0010");
                        jsonSocket.put("ROOM_SRNO", extraChat.roomInfo.getRoomSrno());
                        jsonSocket.put("RGSR_NM", noticeU001.getRGSR_NM());
                        jsonSocket.put("RGSN_DTTM", noticeU001.getRGSN_DTTM());
                        jsonSocket.put("CNTN", noticeU001.getCNTN());
                        // The serial number comes from the noticeChatSrno field, not from
                        // noticeU001. It must hold the right value when the reply arrives.
                        jsonSocket.put("ROOM_CHAT_SRNO", noticeChatSrno);
                        jsonSocket.put("ANDROID_ID", BizPref.Device.getDeviceId(ChatActivity.this));
                        socket.emit("sendMessage", jsonSocket);
                        PrintLog.printSingleLog("jsh", "object >>> " + jsonSocket.toString());
                        PrintLog.printSingleLog("jsh", "CHAT0010 SRNO >>> " + noticeChatSrno);
                    } catch ( Exception e ) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }

                }
            }).requestWithCommonUrl(threadNm, TX_COLABO2_CHAT_MSG_R001_REQ.getSendMessage(), Boolean.FALSE);

        } catch ( Exception e ) {
            // Only failures while building or sending the request are reported. Failures inside
            // the reply handler are logged only.
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    private void requestChatBotResponse(String roomSrno, String messageCode, String messageType, String messageApiKey) {
        FlowApiUtils.requestFlowApi(this,
                new RequestFlowChatBotResponseApi(BizPref.Config.getUserId(this), BizPref.Config.getRgsnDttm(this), roomSrno, "Y", messageApiKey, messageCode, messageType),
                new FlowListener() {
                    @Override
                    public void onSuccess ( Object request, Object response ) {
                        try {
                            // On error the earlier response is kept, because onError does nothing.
                            chatBotResponse = getGson(ResponseFlowChatBotResponseApi.class).fromJson(response.toString(),
                                    new TypeToken<ResponseFlowChatBotResponseApi>() {}.getType());
                            PrintLog.printSingleLog("sds", "requestFlowChatBotResponseApi // responseFlowChatBotResponseApi >> " + chatBotResponse.toString());

                        } catch ( Exception e ) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }

                    @Override
                    public void onError ( Object request, String errorMessage ) {

                    }
                });
    }

    /**
     * True marks the message as deleted. False removes it from the displayed list by
     * ROOM_CHAT_SRNO, doing nothing if it is not there.
     */
    private void setMessageSendState(ChatMessageItem chatMessageItem, boolean errorStateVisible) {
        if ( errorStateVisible ) {
            markMessageDeleted(chatMessageItem);
        } else {
            int removeIndex = findMessageIndex(chatMessageItem.getROOM_CHAT_SRNO(), chatCompleteList);
            if ( removeIndex > -1 ) {
                chatCompleteList.remove(removeIndex);
            }
        }
    }

    /**
     * Reads the serialized per-room map from the app files directory and returns this room's
     * pending list. A missing file, a missing room entry or any read error gives an empty list.
     */
    private ArrayList<ChatMessageItem> loadSendingMessages() {
        try {
            String filePath = getFilesDir() + File.separator + "sendingMessage.dat";
            File serializedObject = new File(filePath);
            if ( serializedObject.exists() ) {
                FileInputStream fis = new FileInputStream(filePath);
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The field is replaced with the file contents even when this room has no entry.
                sendingMessageMap = (HashMap<String, ArrayList<ChatMessageItem>>) ois.readObject();
                ArrayList<ChatMessageItem> restoreSendingList = sendingMessageMap.get(extraChat.roomInfo.getRoomSrno());
                if ( sendingMessageMap != null && restoreSendingList != null ) {
                    // 챗봇 로딩 아이템은 복원하지 않음
                    Iterator<ChatMessageItem> iterator = restoreSendingList.iterator();
                    while ( iterator.hasNext() ) {
                        ChatMessageItem item = iterator.next();
                        if ( item.getIS_CHAT_BOT_LOADING() ) {
                            iterator.remove();
                        }
                    }
                    return restoreSendingList;
                }
            }
        } catch ( Exception e ) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return new ArrayList<>();
    }

    private void requestUserProfile() {
        // Requests the signed-in user's own profile, so the same user id is passed twice.
        FlowApiUtils.requestFlowApi(this,
                new REQUEST_COLABO2_USER_PRFL_R002(BizPref.Config.getUserId(this),
                        BizPref.Config.getRgsnDttm(this), BizPref.Config.getUserId(this), ""),
                new FlowListener() {
                    @Override
                    public void onSuccess ( Object request, Object response ) {
                        try {
                            // On error userProfile keeps its earlier value.
                            userProfile = getGson(RESPONSE_COLABO2_USER_PRFL_R002.class)
                                    .fromJson(response.toString(),
                                            new TypeToken<RESPONSE_COLABO2_USER_PRFL_R002>() {}.getType());
                        } catch ( Exception e ) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }

                    @Override
                    public void onError ( Object request, String errorMessage ) {

                    }
                });
    }

    /**
     * An unknown serial number leaves the list unchanged.
     */
    private void removeDisplayedMessage(String msgSrno) {
        int removeAt = findMessageIndex(msgSrno, chatCompleteList);
        if ( removeAt > -1 ) {
            chatCompleteList.remove(removeAt);
        }
    }

    /**
     * The sending item is always queued. The following item and the adapter update happen only
     * when pagination reports no next page.
     */
    private void appendNewMessages(ChatMessageItem sendingItem, ChatMessageItem followingItem) {
        chatSendingList.add(sendingItem);
        if ( !pagination.hasNext() ) {
            chatSendingList.add(followingItem);
            chatAdapter.addSendingMessage(sendingItem);
            chatAdapter.addFollowingMessage(followingItem);
            PrintLog.printSingleLog("sds", "chatadapter // notify all // count >> " + chatAdapter.getItemCount());
            scrollToBottomIfNeeded();
        }
    }

    /**
     * The zone is fixed, so the 14-digit stamp does not depend on the device's time zone.
     */
    private String getSeoulTimestamp() {
        TimeZone seoulTimeZone = TimeZone.getTimeZone("Asia/Seoul");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        sdf.setTimeZone(seoulTimeZone);
        return sdf.format(new Date());
    }

    /**
     * Fields are set in order. A failure partway leaves the earlier ones applied.
     */
    private void applyBuyResponse2(RESPONSE_COLABO2_BUY_R001 buyR001) {
        try {
            buyResponse = buyR001;
            extraChat.roomInfo.setChatDeployYn(buyR001.getCHAT_DEPLOY_YN());
            funcDeployList = parseFuncDeployList(buyResponse.getFUNC_DEPLOY_LIST());
            // The adapter gets the same parsed list that is kept in funcDeployList.
            chatAdapter.setFuncDeployList(funcDeployList);

        } catch ( Exception e ) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    private void requestEmoticons(String emotiSrno) {
        FlowApiUtils.requestFlowApi(this,
                new REQUEST_COLABO2_EMOTI_R001(BizPref.Config.getUserId(this), BizPref.Config.getRgsnDttm(this), emotiSrno),
                new FlowListener() {
                    @Override
                    public void onSuccess ( Object request, Object response ) {
                        try {
                            RESPONSE_COLABO2_EMOTI_R001 colabo2EmotiR001 =
                                    getGson(RESPONSE_COLABO2_EMOTI_R001.class)
                                            .fromJson(response.toString(),
                                                    new TypeToken<RESPONSE_COLABO2_EMOTI_R001>() {}.getType());
                            // Caches the records per package serial number. A repeated request
                            // replaces the earlier entry, and a failed one leaves the cache
                            // unchanged.
                            emoticonMap.put(emotiSrno, colabo2EmotiR001.getEMOTI_REC());
                        } catch ( Exception e ) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }

                    @Override
                    public void onError ( Object request, String errorMessage ) {
                    }
                });
    }

    // 날짜가 바뀌는 위치에 날짜 구분 아이템 추가
    private void insertDateHeader(ChatMessageItem chatMessageItem, String mode) {
        try {
            // With no message to compare against, no header is added.
            if ( chatCompleteList.size() <= 0 ) return;

            int limit;
            // Mode "P" compares with the first item, because an older page is being prepended.
            // Every other mode, including "N" and unknown values, compares with the last item.
            switch ( mode ) {
                case "E":
                case "I":
                default:
                    limit = chatCompleteList.size() - 1;
                    break;
                case "P":
                    limit = 0;
                    break;
            }

            String messDateTime = "";
            String prevDateTime = "";
            // In "P" the roles swap: the current head is the newer message and the incoming item
            // is the older one. The header then marks the day the current head starts on.
            if ( "P".equals(mode) ) {
                messDateTime = chatCompleteList.get(0).getRGSN_DTTM();
                prevDateTime = chatMessageItem.getRGSN_DTTM();
            } else {
                messDateTime = chatMessageItem.getRGSN_DTTM();
                prevDateTime = chatCompleteList.get(limit).getRGSN_DTTM();
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // Only the leading yyyyMMdd part is compared, so the time of day never matters. A
            // value shorter than 8 characters throws here; it is logged and no header is added.
            Date messDate = dateFormat.parse(messDateTime.substring(0, 8));
            Date prevDate = dateFormat.parse(prevDateTime.substring(0, 8));
            if ( messDate.after(prevDate) ) {
                ChatMessageItem dateHeader = new ChatMessageItem();
                // The header stores only the 8-digit day, while its text is built from the full
                // value.
                dateHeader.setRGSN_DTTM(messDateTime.substring(0, 8));
                dateHeader.setCNTN(FormatUtil.getChatDateHeader(this, messDateTime));
                dateHeader.setMSG_GB("D");
                dateHeader.setVIEW_TYPE("2");
                dateHeader.setNOT_READ_CNT("0");

                switch ( mode ) {
                    case "P":
                        dateHeader.setROOM_CHAT_SRNO(chatCompleteList.get(0).getROOM_CHAT_SRNO());
                        // The header goes in at index 0 and takes the head's serial number. The
                        // counter records how many items this page added above the old top.
                        chatCompleteList.add(limit, dateHeader);
                        prependedItemCount++;
                        break;
                    case "N":
                    case "E":
                    case "I":
                        dateHeader.setROOM_CHAT_SRNO(chatMessageItem.getROOM_CHAT_SRNO());
                        chatCompleteList.add(dateHeader);
                        break;
                    // Any mode other than "P", "N", "E" or "I" compares the dates but never
                    // inserts.
                    default:
                        break;
                }
            }

        } catch ( Exception e ) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    // 마지막 수신 메시지를 복사해 로딩 아이템 생성
    private ChatMessageItem createLoadingItem() {
        ChatMessageItem chatMessageLoadingItem = new ChatMessageItem();

        // Counts back past the pending and failed items so the source is the last settled message.
        // Example: 10 items, 2 sending and 1 failed gives index 6.
        int targetIndex = messageList.size() - 1 - chatSendingList.size() - chatSendingErrList.size();

        // With no settled message the item comes back blank, with only the defaults set in its
        // constructor.
        if ( targetIndex >= 0 ) {
            ChatMessageItem tempItem = messageList.get(targetIndex);
            // A chatbot loading item is never copied; the message before it is used instead.
            if ( tempItem.getIS_CHAT_BOT_LOADING() ) {
                tempItem = messageList.get(targetIndex - 1);
            }

            chatMessageLoadingItem.setROOM_SRNO(tempItem.getROOM_SRNO());
            chatMessageLoadingItem.setROOM_CHAT_SRNO(tempItem.getROOM_CHAT_SRNO());
            chatMessageLoadingItem.setCNTN(tempItem.getCNTN());
            chatMessageLoadingItem.setRGSR_ID(tempItem.getRGSR_ID());
            chatMessageLoadingItem.setRGSR_USE_INTT_ID(tempItem.getRGSR_USE_INTT_ID());
            chatMessageLoadingItem.setRGSR_NM(tempItem.getRGSR_NM());
            chatMessageLoadingItem.setRGSR_CORP_NM(tempItem.getRGSR_CORP_NM());
            chatMessageLoadingItem.setRGSR_DVSN_NM(tempItem.getRGSR_DVSN_NM());
            chatMessageLoadingItem.setRGSN_DTTM(tempItem.getRGSN_DTTM());
            chatMessageLoadingItem.setMSG_GB(tempItem.getMSG_GB());
            chatMessageLoadingItem.setEMOTI_PATH(tempItem.getEMOTI_PATH());
            chatMessageLoadingItem.setOBJ_CNTS_NM(tempItem.getOBJ_CNTS_NM());
            chatMessageLoadingItem.setPREVIEW_CNTN(tempItem.getPREVIEW_CNTN());
            chatMessageLoadingItem.setPREVIEW_GB(tempItem.getPREVIEW_GB());
            chatMessageLoadingItem.setPREVIEW_IMG(tempItem.getPREVIEW_IMG());
            chatMessageLoadingItem.setPREVIEW_LINK(tempItem.getPREVIEW_LINK());
            chatMessageLoadingItem.setPREVIEW_TTL(tempItem.getPREVIEW_TTL());
            chatMessageLoadingItem.setPREVIEW_TYPE(tempItem.getPREVIEW_TYPE());
            chatMessageLoadingItem.setPREVIEW_VIDEO(tempItem.getPREVIEW_VIDEO());
            chatMessageLoadingItem.setPRFL_PHTG(tempItem.getPRFL_PHTG());
            chatMessageLoadingItem.setBOMB_YN(tempItem.getBOMB_YN());
            chatMessageLoadingItem.setBOMB_TIMER(tempItem.getBOMB_TIMER());
            chatMessageLoadingItem.setCONVT_DTTM(tempItem.getCONVT_DTTM());
            chatMessageLoadingItem.setNOT_READ_CNT(tempItem.getNOT_READ_CNT());
            chatMessageLoadingItem.setSELF_READ_YN(tempItem.getSELF_READ_YN());
            chatMessageLoadingItem.setLONG_YN(tempItem.getLONG_YN());
            chatMessageLoadingItem.setCONVT_CNTN(tempItem.getCONVT_CNTN());
            chatMessageLoadingItem.setCHAT_PREVIEW_CNTN(tempItem.getCHAT_PREVIEW_CNTN());
            chatMessageLoadingItem.setCHAT_PREVIEW_GB(tempItem.getCHAT_PREVIEW_GB());
            chatMessageLoadingItem.setCHAT_PREVIEW_IMG(tempItem.getCHAT_PREVIEW_IMG());
            chatMessageLoadingItem.setCHAT_PREVIEW_TTL(tempItem.getCHAT_PREVIEW_TTL());
            chatMessageLoadingItem.setCHAT_PREVIEW_LINK(tempItem.getCHAT_PREVIEW_LINK());
            chatMessageLoadingItem.setCHAT_PREVIEW_TYPE(tempItem.getCHAT_PREVIEW_TYPE());
            chatMessageLoadingItem.setCHAT_PREVIEW_VIDEO(tempItem.getCHAT_PREVIEW_VIDEO());
            chatMessageLoadingItem.setVC_SRNO(tempItem.getVC_SRNO());
            // The split runs on the text fields copied so far. The file, image and view type
            // fields are copied after it.
            splitLongMessage(chatMessageLoadingItem);
            chatMessageLoadingItem.setFILE_REC(tempItem.getFILE_REC());
            chatMessageLoadingItem.setIMG_REC(tempItem.getIMG_REC());
            chatMessageLoadingItem.setVIEW_TYPE(tempItem.getVIEW_TYPE());
            // Time and link are always shown on the loading item, whatever the source message had.
            chatMessageLoadingItem.setTIME_VISIBILITY(true);
            chatMessageLoadingItem.setLINK_VISIBILITY(true);
        }
        return chatMessageLoadingItem;
    }

    /**
     * "I" always goes through the uploader. "F" is sent straight to COLABO2_CHAT_MSG_C001 only
     * when FILE_CLOUD_REC is set, otherwise it is uploaded. Every other type is sent as text.
     */
    private void sendChatMessage(ChatMessageItem item) {
        try {
            PrintLog.printSingleLog("sds", "addMessage // requestMSG_C001 // item.getMSG_GB() >> " + item.getMSG_GB());
            TX_COLABO2_CHAT_MSG_C001_REQ tx_colabo2_chat_msg_c001_req = createSendMessageRequest(item);
            BizInterfaceAdapter bizInterfaceAdapter = new BizInterfaceAdapter() {

                @Override
                public void msgTrCancel ( String nTranID ) {
                    super.msgTrCancel(nTranID);
                    // Cancel and error both drop the unsent messages.
                    removeUnsentMessages();
                }

                @Override
                public void msgTrError ( String nTranID ) throws Exception {
                    super.msgTrError(nTranID);
                    removeUnsentMessages();
                }

                @Override
                public void msgTrRecv ( String trCode, Object Data ) {
                    super.msgTrRecv(trCode, Data);
                    try {
                        PrintLog.printSingleLog("sds", "addMessage // requestMSG_C001 // " +
                                "TX_COLABO2_CHAT_MSG_C001_RES" + " // getNextMorePage >> " + pagination.hasNext());
                        TX_COLABO2_CHAT_MSG_C001_RES TX_COLABO2_CHAT_MSG_C001_RES =
                                new TX_COLABO2_CHAT_MSG_C001_RES(ChatActivity.this, Data, trCode);

                        // The last read serial number is updated on every successful send, before
                        // the reply is routed.
                        lastReadSrno = TX_COLABO2_CHAT_MSG_C001_RES.getLastReadSrno();

                        // With the chatbot on, every reply takes this path, whatever the message
                        // type.
                        if ( chatbotEnabled ) {
                            handleChatMessageResponse("E", TX_COLABO2_CHAT_MSG_C001_RES.getRoomChatSrno(), TX_COLABO2_CHAT_MSG_C001_RES.getRegisteredDttm(),
                                    item.getJSON_MESSAGE_CODE(), item.getREQUEST_JSON_MESSAGE(), item.getREQUEST_JSON_MESSAGE_API_KEY());
                        } else if ( item.getMSG_GB().equals("I")  || item.getMSG_GB().equals("F")) {
                            handleSimpleMessageResponse("E", TX_COLABO2_CHAT_MSG_C001_RES.getRoomChatSrno());
                        } else {
                            addMessageResponse(TX_COLABO2_CHAT_MSG_C001_RES, item, item.getROOM_CHAT_SRNO());
                        }
                    } catch ( Exception e ) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            };
            if ( item.getMSG_GB().equals("I") ) {
                // The sending flags are set before the request starts.
                isFileMessageSending = true;
                uploadHelper.getUploader().upload(tx_colabo2_chat_msg_c001_req, item, uploadHelper.getUploadListener());
            } else if ( item.getMSG_GB().equals("F") ) {
                isFileMessageSending = true;
                if ( item.getFILE_CLOUD_REC() != null ) {
                    new ComTran(ChatActivity.this, bizInterfaceAdapter)
                            .requestWithCommonUrl(
                                    "COLABO2_CHAT_MSG_C001",
                                    tx_colabo2_chat_msg_c001_req.getSendMessage(), Boolean.FALSE);
                } else {
                    uploadHelper.getUploader().upload(tx_colabo2_chat_msg_c001_req, item, uploadHelper.getUploadListener());
                }
            } else {
                isTextMessageSending = true;
                // Editing state is entered only when the chatbot is off.
                if ( !chatbotEnabled ) isMessageEditing = true;
                new ComTran(ChatActivity.this, bizInterfaceAdapter)
                        .requestWithCommonUrl("COLABO2_CHAT_MSG_C001", tx_colabo2_chat_msg_c001_req.getSendMessage(), Boolean.FALSE);
                PrintLog.printSingleLog("sds", "addMessage // requestMSG_C001 // send !!! ");
            }
        } catch ( Exception e ) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Always puts a header in front of the first item, with no date comparison. Unlike
     * insertDateHeader, it keeps the full RGSN_DTTM. The top counter moves only in mode "P".
     */
    private void insertTopDateHeader(String mode) {
        try {
            if ( chatCompleteList.size() <= 0 ) return;
            ChatMessageItem chatMessageItem = new ChatMessageItem();
            chatMessageItem.setROOM_CHAT_SRNO(chatCompleteList.get(0).getROOM_CHAT_SRNO());
            chatMessageItem.setRGSN_DTTM(chatCompleteList.get(0).getRGSN_DTTM());
            chatMessageItem.setCNTN(FormatUtil.getChatDateHeader(this, chatCompleteList.get(0).getRGSN_DTTM()));
            chatMessageItem.setMSG_GB("D");
            chatMessageItem.setVIEW_TYPE("2");
            chatMessageItem.setNOT_READ_CNT("0");
            chatCompleteList.add(0, chatMessageItem);
            if ( "P".equals(mode) ) {
                prependedItemCount++;
            }
        } catch ( Exception e ) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
