package com.brilalin.bizplay.collabo.chatting;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.BindView;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotContent;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U004_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CHAT_LOST_CHECK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CHAT_LOST_CHECK_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_ROOM_CHAT_SRNO_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This is the chat room screen. It also takes the adapter, emoticon, participant and chatbot
 * callbacks.
 */
public class ChatActivity extends BaseActivity implements BizInterface
        , ChatAdapter.Callback
        , PinchToZoomTouchListener.PinchToZoomCallback
        , ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface
        , ChatEmoticonAdapter.ChatEmoticonInterface
        , ChatParticipantAdapter.ChatParticipantAdapterCallback,
        ChatBotGenericAdapter.ChatBotGenericEventListener, ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener,
        ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {
    private ChattingListViewModel chattingViewModel;

    @BindView(R.id.ivScrollToBottom)
    ImageView ivScrollToBottom;

    @BindView(R.id.rlNewMessage)
    RelativeLayout rlNewMessage;
    private Pagination pagination;
    private Pagination downPagination;
    private LinearLayoutManager chatLayoutManager;
    private ChatAdapter chatAdapter;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;
    private ComTran comTran;

    /**
     * This is the number of items prepended by the current previous-page load. It is reset to 0
     * after each "P" response.
     */
    private int prependedCount;

    private final int defaultLimit;

    /**
     * 전송 중이거나 전송 대기 중인 메시지 리스트
     */
    private ArrayList<ChatMessageItem> chatSendingList;

    private ArrayList<ChatMessageItem> chatCompleteList;

    /**
     * 채팅방 내 현재 적재되어 있는 메시지 리스트
     */
    private ArrayList<ChatMessageItem> messageList;

    private String lastReadSrno;

    /**
     * This is set to the read position when jumping to the bottom, and logged as the start point
     * of the lost-message check.
     */
    private String lastInputText;

    /**
     * 해당 채팅방에 보내진 메시지중 맨 마지막 ROOM_CHAT_SRNO
     */
    private String endRoomChatSrno;

    private ChatUploadObject uploadObject;

    /**
     * These are separate in-flight flags, so a text and a file can be pending at the same time
     * while each kind is sent one at a time.
     */
    private boolean isTextMessageSending;
    private boolean isFileMessageSending;

    private final int requestCodeCamera;
    private Extra_Chat extraChat;
    private boolean hasPendingScroll;
    private boolean hasSearchWord; // 채팅 메시지 내 단어 검색 시 채팅방 리프래쉬 판단

    private Emitter.Listener socketEventListener;

    // 챗봇 관련 변수
    private boolean bombMessageOn;
    private int bombTimer;
    private boolean chatbotEnabled;
    private boolean initialLoadDone;
    private ArrayList<String> participantIds;

    /**
     * This applies a COLABO2_CHAT_MSG_R001 response. "P" prepends an older page. "E" confirms a
     * sent message, clears it from the sending queue and starts the next one. "N" loads newer
     * messages. Exceptions are logged, not thrown.
     */
    private void handleChatMessageResponse(String srchGb, String roomChatSrno, String roomSrno, Object trObject,
                                           String initTR, boolean needScrollAfterPaging, String chatListNativeCallback, JSONObject trResult, String chatbotExtra) {
        try {
            // 메시지 수신
            TX_COLABO2_CHAT_MSG_R001_RES msgResponse = new TX_COLABO2_CHAT_MSG_R001_RES(this, trObject, initTR);

            switch (srchGb) {
                case "P":
                    pagination.setHasPrev("Y".equals(msgResponse.getMoreYn()));
                    handleMessageRecord(msgResponse.getMsgRec(), "P");
                    if (!isFinishing()) {
                        chatAdapter.addPagingItems(messageList, "P", prependedCount);
                    }
                    // The count is reset even when finishing, so it only ever applies to the page
                    // just received.
                    prependedCount = 0;
                    break;
                case "E":
                    PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // chatSendingList size 11 >> " + chatSendingList.size() + " // uuid >> " + roomChatSrno);
                    for (ChatMessageItem sendingItem : chatSendingList) {
                        PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // getIS_CHAT_BOT_LOADING 11 >> " + sendingItem.getIS_CHAT_BOT_LOADING() + " // cntn >> " + sendingItem.getCNTN());
                    }
                    String uuid = roomChatSrno;
                    Iterator<ChatMessageItem> iter = chatSendingList.iterator();

                    // With a uuid, text items ("" or "E") are removed by type alone, taking the
                    // first queued item of the same type. Image and file items must also carry the
                    // uuid as their ROOM_CHAT_SRNO. Only one item is removed per response.
                    if (!TextUtils.isEmpty(uuid)) {
                        while (iter.hasNext()) {
                            try {
                                ChatMessageItem item = iter.next();
                                PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // getIS_CHAT_BOT_LOADING while >> " + item.getIS_CHAT_BOT_LOADING() + " // cntn >> " + item.getCNTN());
                                // Chatbot loading placeholders stay in the queue. They are skipped
                                // here and also when picking the next message to send.
                                if (item.getIS_CHAT_BOT_LOADING()) {
                                    continue;
                                }
                                if (item.getMSG_GB().equals("") && msgResponse.getMsgRec().getMsgGb().equals("")) {
                                    isTextMessageSending = false;

                                    iter.remove();
                                    break;
                                }
                                if (item.getMSG_GB().equals("E") && msgResponse.getMsgRec().getMsgGb().equals("E")) {
                                    isTextMessageSending = false;

                                    iter.remove();
                                    break;
                                }
                                if (item.getMSG_GB().equals("I") && msgResponse.getMsgRec().getMsgGb().equals("I")) {

                                    if (uuid.equals(item.getROOM_CHAT_SRNO())) {

                                        isFileMessageSending = false;
                                        iter.remove();
                                        break;
                                    }
                                } else if (item.getMSG_GB().equals("F") && msgResponse.getMsgRec().getMsgGb().equals("F")) {

                                    if (uuid.equals(item.getROOM_CHAT_SRNO())) {
                                        isFileMessageSending = false;
                                        iter.remove();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    } else {
                        String filePath;
                        String fileName;

                        // This flag is cleared before any match is looked for, so the file flag is
                        // released even when no queued item matches. The text flag is left as it
                        // is.
                        isFileMessageSending = false;

                        while (iter.hasNext()) {
                            try {
                                ChatMessageItem item = iter.next();
                                if (item.getIS_CHAT_BOT_LOADING()) {
                                    continue;
                                }
                                if (item.getMSG_GB().equals("I")) {
                                    try {
                                        if (msgResponse.getMsgRec().getMsgGb().equals("I")) {
                                            String rawFileName = msgResponse.getMsgRec().getImgRec().getFileName();
                                            // Both names are compared without their extension, and
                                            // only the last path segment of the item's hash is
                                            // kept. A hash of "a/b/photo.jpg" gives "photo", which
                                            // matches a response file named "photo.png". If a name
                                            // has no dot, substring throws, and the item is logged
                                            // and skipped.
                                            String rawThumbnail = rawFileName.substring(0, msgResponse.getMsgRec().getImgRec().getFileName().lastIndexOf("."));
                                            String[] splitThumbnail = (((ChatMessageImageItem) item.getIMG_REC().get(0)).getImageHash().substring(0, ((ChatMessageImageItem) item.getIMG_REC().get(0)).getImageHash().lastIndexOf("."))).split("/");
                                            if (splitThumbnail[splitThumbnail.length - 1].equals(rawThumbnail)) {
                                                iter.remove();
                                                break;
                                            } else {
                                                continue;
                                            }
                                        }
                                    } catch (Exception e) {
                                        PrintLog.printException(getClass().getCanonicalName(), e);
                                        continue;
                                    }
                                }
                                if (item.getMSG_GB().equals("F") && msgResponse.getMsgRec().getMsgGb().equals("F")) {
                                    filePath = msgResponse.getMsgRec().getFileRec().getFilePath();
                                    fileName = item.getFILE_CLOUD_REC() != null ? ((ChatMessageFileItem) item.getFILE_REC().get(0)).getFileName() : ((ChatMessageFileItem) item.getFILE_REC().get(0)).getFileName();
                                    // There are three tries and the first match wins. The first is
                                    // the exact name. The second reads '+' as a space, so
                                    // "my+doc.pdf" matches a path containing "my doc.pdf". The
                                    // third drops apostrophes.
                                    if (filePath.contains(fileName)) {
                                        iter.remove();
                                        break;
                                    } else if (filePath.contains(fileName.replace("+", " "))) {
                                        iter.remove();
                                        break;
                                    } else if (filePath.contains(((ChatMessageFileItem) item.getFILE_REC().get(0)).getFileName().replace("'", ""))) {
                                        iter.remove();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    }
                    uploadObject.setMessages(chatSendingList);
                    // This assumes trObject is a JSONArray whose first object holds MSG_REC. That
                    // raw record is what goes to the socket.
                    sendChatMessageSocket(msgResponse.getRoomSrno(), msgResponse.getMsgRec().getMsgGb(), ((JSONArray) trObject).getJSONObject(0).getJSONArray("MSG_REC"), false);

                    // Once the queue is empty, the upload socket is closed and cleared. The first
                    // check covers a finishing activity and the second covers one that stays open.
                    if (isFinishing() && chatSendingList.size() == 0) {
                        disconnectSocket(uploadObject.getSocket());
                        uploadObject.setSocket(null);
                    }

                    if (uploadObject.getSocket() != null && chatSendingList.size() == 0) {
                        disconnectSocket(uploadObject.getSocket());
                        uploadObject.setSocket(null);
                    }

                    if (chatbotEnabled) {
                        sendChatBotMessage(msgResponse.getRoomSrno(), roomSrno, msgResponse.getMsgRec().getRoomChatSrno(), "CHATBOT_PUSH", chatListNativeCallback, trResult, chatbotExtra);
                    }
                    PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // getItemCount() 11 >> " + chatAdapter.getItemCount());
                    // hasNext is updated after the socket send and the chatbot push, just before
                    // the record is merged.
                    pagination.setHasNext("Y".equals(msgResponse.getMoreYn()));
                    handleMessageRecord(msgResponse.getMsgRec(), "E");
                    // A chatbot reply replaces the loading item in place. Otherwise the whole list
                    // is pushed to the adapter.
                    if (!TextUtils.isEmpty(msgResponse.getMsgRec().getChatbotMessage())) {
                        chatAdapter.updateChatBotItem(createLoadingItem(), msgResponse.getMsgRec().getChatbotMessage());
                    } else {
                        chatAdapter.updateItems(messageList);
                    }
                    PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // getItemCount() 22 >> " + chatAdapter.getItemCount());
                    // This line expects at least one adapter item. On an empty adapter, get(-1)
                    // throws, and the outer catch then skips the scroll, the next send and the
                    // loading reset.
                    PrintLog.printSingleLog("jsh", "ROOM_CHAT_SRNO >>> " + chatAdapter.getItems().get(chatAdapter.getItemCount() - 1).getROOM_CHAT_SRNO());
                    scrollToBottomIfNeeded();

                    // 전송 대기 중인 다음 메시지 전송
                    for (ChatMessageItem sendingItem : chatSendingList) {
                        PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // getIS_CHAT_BOT_LOADING >> " + sendingItem.getIS_CHAT_BOT_LOADING() + " // cntn >> " + sendingItem.getCNTN());
                        if (sendingItem.getIS_CHAT_BOT_LOADING()) {
                            continue;
                        }
                        boolean isBreak = false;
                        switch (sendingItem.getMSG_GB()) {
                            case "":
                            case "E":
                            case "X": {
                                isBreak = true;
                                if (!isTextMessageSending) {
                                    sendChatMessage(sendingItem);
                                }
                                break;
                            }
                            case "I":
                            case "F": {

                                PrintLog.printSingleLog("sds", "sendTest // requestMSG_R001 // chatSendingList // getMSG_GB >>> " + sendingItem.getMSG_GB() + " // isFileMessageSending >> " + isFileMessageSending);
                                if (!isFileMessageSending) {
                                    sendChatMessage(sendingItem);
                                }
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        if (isBreak) {
                            break;
                        }
                    }
                    break;

                case "N":
                    PrintLog.printSingleLog("sds", "requestMSG_R001 // srchGb >> " + srchGb + " // chatList.size() >> " + messageList.size() + " // isNeedSearchChattingLoad >> " + hasSearchWord);

                    // Both paginations take the same moreYn flag.
                    pagination.setHasNext("Y".equals(msgResponse.getMoreYn()));
                    downPagination.setHasNext("Y".equals(msgResponse.getMoreYn()));

                    // 채팅 메시지 적재
                    addTxChatMessages(msgResponse.getMsgRec(), srchGb, needScrollAfterPaging);

                    // Adapter refreshes are skipped while the activity is finishing.
                    if (!isFinishing()) {
                        // The search flag is used up once. After this refresh the list moves to
                        // the searched message, and later "N" loads only refresh.
                        if (hasSearchWord) {
                            hasSearchWord = false;
                            chatAdapter.updateItems(messageList);

                            scrollToMessage(extraChat.chatInfo.getRoomChatSrno());
                        } else {
                            chatAdapter.updateItems(messageList);

                        }
                    }
                    break;
            }
            // This is reached for every srchGb, including values no case handles, but not after an
            // exception. After an exception, pagination stays in its loading state.
            pagination.setLoading(false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private AttachFileItem createAttachFileItem(ChatBotContent chatBotContent) {
        AttachFileItem attachFileItem = new AttachFileItem();
        // The file id is the fixed value shown, not one taken from the chatbot content. Name, size
        // and URL are copied.
        attachFileItem.setFileId("123");
        attachFileItem.setFileName(chatBotContent.getFileName());
        attachFileItem.setFileSize(chatBotContent.getFileSize());
        attachFileItem.setFileUrl(chatBotContent.getFileUrl());

        return attachFileItem;
    }

    private void goToBottom() {
        ivScrollToBottom.setVisibility(View.GONE);
        rlNewMessage.setVisibility(View.GONE);
        // When there are more pages after the loaded window, the room is reloaded from the newest
        // message instead of scrolled. The read position moves to endRoomChatSrno and the
        // completed list is emptied first.
        if (pagination.hasNext()) {

            // 채팅방 맨 아래로 이동 관련 변수 초기화
            lastReadSrno = endRoomChatSrno;
            lastInputText = lastReadSrno;
            chatCompleteList.clear();
            hideProgressDialog();

            PrintLog.printSingleLog("sds","goToBottom // COLABO2_CHAT_MSG_R001");
            chattingViewModel.requestChatMessage(this, extraChat.chatInfo.getRoomSrno(), lastReadSrno);
        } else {
            // The pending flag is set and not cleared here, so later scrollToLastIfPending calls
            // keep going to the end.
            hasPendingScroll = true;
            scrollToLastIfPending();
        }
    }

    private void markNeedScrollToBottom() {
        // This only sets initialLoadDone. No scroll happens here.
        initialLoadDone = true;
    }

    private void scrollToLastIfPending() {
        if (hasPendingScroll) {
            // This is the last index, or 0 for an empty list. For example, 25 messages give 24.
            chatLayoutManager.R1(messageList.size() > 0 ? messageList.size() - 1 : 0);
        }
    }

    private void requestLostChatMessages() {
        try {

            PrintLog.printSingleLog("jsh", "Start RoomChatSrno >> " + lastInputText);
            PrintLog.printSingleLog("jsh", "END RoomChatSrno >> " + endRoomChatSrno);

            JSONArray jsonArray = new JSONArray();

            // 마지막 최대 10건의 ROOM_CHAT_SRNO 수집
            if (chatAdapter.getItems().size() < 10) {
                for (int i = 0; i < chatAdapter.getItems().size(); i++) {
                    PrintLog.printSingleLog("jsh", "get RoomChatSrno >>> " + chatAdapter.getItems().get(i).getROOM_CHAT_SRNO());
                    if (TextUtils.isDigitsOnly(chatAdapter.getItems().get(i).getROOM_CHAT_SRNO())) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ROOM_CHAT_SRNO", chatAdapter.getItems().get(i).getROOM_CHAT_SRNO());
                        jsonArray.put(jsonObject);
                    }
                }
            } else {
                for (int i = (chatAdapter.getItems().size() - 10); i < chatAdapter.getItems().size(); i++) {
                    PrintLog.printSingleLog("jsh", "get RoomChatSrno >>> " + chatAdapter.getItems().get(i).getROOM_CHAT_SRNO());
                    if (TextUtils.isDigitsOnly(chatAdapter.getItems().get(i).getROOM_CHAT_SRNO())) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ROOM_CHAT_SRNO", chatAdapter.getItems().get(i).getROOM_CHAT_SRNO());
                        jsonArray.put(jsonObject);
                    }
                }
            }
            TX_FLOW_CHAT_LOST_CHECK_R001_REQ txFlowChatLostCheckR001Req = new TX_FLOW_CHAT_LOST_CHECK_R001_REQ(this, "FLOW_CHAT_LOST_CHECK_R001");
            txFlowChatLostCheckR001Req.setUserId(BizPref.Config.getUserId(this));
            txFlowChatLostCheckR001Req.setAuthKey(BizPref.Config.getRgsnDttm(this));
            txFlowChatLostCheckR001Req.setRoomSrno(extraChat.chatInfo.getRoomSrno());
            // Start and end are the first and last collected values. If none were collected,
            // getJSONObject(0) throws, the catch logs it, and no request is sent.
            txFlowChatLostCheckR001Req.setStartRoomChatSrno(jsonArray.getJSONObject(0).getString("ROOM_CHAT_SRNO"));
            txFlowChatLostCheckR001Req.setEndRoomChatSrno(jsonArray.getJSONObject(jsonArray.length() - 1).getString("ROOM_CHAT_SRNO"));
            txFlowChatLostCheckR001Req.setRoomChatSrnoList(jsonArray);

            // This local comTran hides the field of the same name, and the field is not used here.
            ComTran comTran = new ComTran(ChatActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String initTR, Object trObject) {
                    super.msgTrRecv(initTR, trObject);
                    try {
                        TX_ROOM_CHAT_SRNO_REC reqRec = new TX_FLOW_CHAT_LOST_CHECK_R001_RES(ChatActivity.this, trObject, initTR).getRoomChatSrnoRec();
                        TX_COLABO2_CHAT_MSG_R001_REQ msgR001Req;
                        if (reqRec.getLength() > 0) {
                            reqRec.moveFirst();
                            boolean isEnd = reqRec.isEOR();
                            while (!isEnd) {
                                // Bombed and self-deleted messages are only logged. Every other
                                // reported number gets its own COLABO2_CHAT_MSG_R001 request with
                                // srchGb "E", and its result is handled as srchGb "N".
                                if ("Y".equals(reqRec.getBombYn()) || "Y".equals(reqRec.getSelfDeleteYn())) {
                                    PrintLog.printSingleLog("jsh", "Lost Message /// 폭파, 나만삭제 : " + reqRec.getRoomChatSrno());
                                } else {
                                    PrintLog.printSingleLog("jsh", "Lost Message /// Lost RoomChatSrno : " + reqRec.getRoomChatSrno());
                                    msgR001Req = new TX_COLABO2_CHAT_MSG_R001_REQ(ChatActivity.this, "COLABO2_CHAT_MSG_R001");
                                    msgR001Req.setUserId(BizPref.Config.getUserId(ChatActivity.this));
                                    msgR001Req.setAuthKey(BizPref.Config.getRgsnDttm(ChatActivity.this));
                                    msgR001Req.setRoomSrno(extraChat.chatInfo.getRoomSrno());
                                    msgR001Req.setRoomChatSrno(reqRec.getRoomChatSrno());
                                    msgR001Req.setSrchGb("E");
                                    ComTran comTran = new ComTran(ChatActivity.this, new BizInterfaceAdapter() {
                                        @Override
                                        public void msgTrRecv(String initTR, Object trObject) {
                                            super.msgTrRecv(initTR, trObject);
                                            try {
                                                sendSimpleMessage("N", "", "", trObject, initTR, true);
                                            } catch (Exception e) {
                                                PrintLog.printException(getClass().getCanonicalName(), e);
                                            }
                                        }
                                    });
                                    comTran.requestWithCommonUrl("COLABO2_CHAT_MSG_R001", msgR001Req.getSendMessage(), Boolean.FALSE);
                                }
                                reqRec.moveNext();
                                isEnd = reqRec.isEOR();
                            }
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("FLOW_CHAT_LOST_CHECK_R001", txFlowChatLostCheckR001Req.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private boolean hasGenericMenuInLastMessage() {

        boolean isLastMessageInGenericData = false;
        try {
            PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // chatAdapter.getItemCount() >> " + chatAdapter.getItemCount());
            PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // chatList.size >> " + messageList.size());

            if (chatAdapter.getItemCount() > 0) {
                // Only the last adapter item is inspected, and its CNTN must be the text of a JSON
                // object.
                String content = chatAdapter.getItem(chatAdapter.getItemCount() - 1).getCNTN();

                PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // content >> " + content);

                JSONObject jsonObject = new JSONObject(content);

                PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // jsonObject.has(generic) >> " + jsonObject.has("generic"));
                // getJSONArray throws when "generic" is missing, so such content already ends in
                // the catch and false is returned. Content that is not JSON ends the same way.
                PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // jsonObject.getJSONArray(generic) != null >> " + (jsonObject.getJSONArray("generic") != null));

                isLastMessageInGenericData = jsonObject.has("generic") && jsonObject.getJSONArray("generic") != null;
                PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // isLastMessageInGenericData >> " + isLastMessageInGenericData);
            }

            return isLastMessageInGenericData;
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return isLastMessageInGenericData;
    }

    private void scrollToLastItem() {
        // This uses the same index rule as scrollToLastIfPending, but without the pending check.
        chatLayoutManager.R1(messageList.size() > 0 ? messageList.size() - 1 : 0);
    }

    private void requestSendience() {
        try {
          TX_COLABO2_CHAT_SENDIENCE_U004_REQ sendenceU004Req = new TX_COLABO2_CHAT_SENDIENCE_U004_REQ(this, "COLABO2_CHAT_SENDIENCE_U004");
          sendenceU004Req.setUserId(BizPref.Config.getUserId(this));
          sendenceU004Req.setAuthKey(BizPref.Config.getRgsnDttm(this));
          sendenceU004Req.setRoomSrno(extraChat.chatInfo.getRoomSrno());
          // The timer is sent as a decimal string and the bomb switch as "Y" or "N". The request
          // goes through the shared comTran field.
          sendenceU004Req.setBombTimer(bombTimer + "");
          sendenceU004Req.setBombYn(bombMessageOn ? "Y" : "N");

          comTran.requestWithCommonUrl("COLABO2_CHAT_SENDIENCE_U004", sendenceU004Req.getSendMessage(), Boolean.FALSE);
      } catch (Exception e) {
          PrintLog.printException(getClass().getCanonicalName(), e);
      }
    }
}
