package com.brilalin.bizplay.collabo.chatting;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import butterknife.BindView;
import com.google.gson.Gson;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem;
import com.brilalin.bizplay.collabo.chatting.socket.CHAT0012;
import com.brilalin.bizplay.collabo.chatting.socket.CHAT0012_REQ_DATA;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_USER_PRFL_R002;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_CHATBOT_INFO_R001;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat room screen. It keeps locally created messages in chatSendingList until they are sent, and
 * relays text, file, image and chatbot messages over the socket or the HTTP API.
 */
public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback, PinchToZoomTouchListener.PinchToZoomCallback, ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface, ChatEmoticonAdapter.ChatEmoticonInterface, ChatParticipantAdapter.ChatParticipantAdapterCallback, ChatBotGenericAdapter.ChatBotGenericEventListener, ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener, ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {

    private final int requestCodeCamera;

    private final int defaultLimit;

    private final int pageLoadCount;

    private String lastReadSrno;

    private Gson gson;
    private Extra_Chat extraChat;

    @BindView(R.id.tvChatRoomName)
    TextView tvChatRoomName;
    @BindView(R.id.tvParticipantCount)
    TextView tvParticipantCount;
    @BindView(R.id.flBackToChattingRoom)
    FrameLayout flBackToChattingRoom;
    @BindView(R.id.ivScrollToBottom)
    ImageView ivScrollToBottom;
    @BindView(R.id.llProjectMove)
    LinearLayout llProjectMove;
    @BindView(R.id.llSearchChatting)
    LinearLayout llSearchChatting;
    @BindView(R.id.fl_inputBar)
    FrameLayout fl_inputBar;

    @BindView(R.id.chatSendEditor)
    AppCompatEditText chatSendEditor;

    private ArrayList<ChatMessageItem> failedMessages;
    private ArrayList<ChatMessageItem> chatSendingList;
    /**
     * Expected to include the current user, since unread counts subtract one for the sender.
     * USER0001 notices also go to every id listed here.
     */
    private ArrayList<String> participantIds;

    private ArrayList<MenuItem> menuItems;

    // 폭탄메시지
    private boolean bombMessageOn;
    private int bombTimer;

    // 새로운 메시지가 보내지고 있을때
    private boolean isTextMessageSending;
    private boolean isFileMessageSending;

    private ChatAdapter chatAdapter;

    private boolean isSearchMode;
    private boolean chatbotEnabled;

    private Socket socket;

    private ChatUploadUtil uploadUtil;
    private ChatUploadObject uploadObject;

    private ArrayList<ChatParticipantItem> participantList;
    private ChatParticipantAdapter participantAdapter;

    private ChattingListViewModel chattingViewModel;
    private FUNC_DEPLOY_LIST funcDeployList;
    private RESPONSE_COLABO2_USER_PRFL_R002 userProfile;

    private RESPONSE_FLOW_CHATBOT_INFO_R001 chatBotInfo;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;

    /**
     * In search mode the input bar and project shortcut are hidden and the room name and count
     * come from the intent extras. Chatbot rooms also hide the project shortcut. The
     * scroll-to-bottom button is always reset to hidden.
     */
    private void updateRoomHeader() {
        lastReadSrno = extraChat.params.getLastReadSrno();
        if (isSearchMode || chatbotEnabled) {
            llProjectMove.setVisibility(View.GONE);
        } else {
            llProjectMove.setVisibility(View.VISIBLE);
        }
        fl_inputBar.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        ivScrollToBottom.setVisibility(View.GONE);
        if (isSearchMode) {
            llSearchChatting.setVisibility(View.GONE);
            tvChatRoomName.setText(extraChat.params.getRoomName());
            tvParticipantCount.setText(extraChat.params.getParticipantCount());
            flBackToChattingRoom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a local message and queues it. Text kinds ("X", "E" and "") go through the text gate,
     * and "I" and "F" go through the file gate. Any other msgGb builds an item that is neither
     * listed nor sent, though goToBottom still runs. A null msgGb throws in the switch and is only
     * logged by the catch below.
     */
    private void addMessage(String cntn, String msgGb, String vcSrno,
                            ArrayList<ChatMessageFileItem> fileArrayList,
                            ArrayList<ChatMessageImageItem> imageArrayList,
                            EMOTICON_RECORD emotiRec,
                            String jsonMessageCode,
                            JSONObject reqJson,
                            String api_key) {

        try {
            PrintLog.printSingleLog("sds", "addMessage // sendMessage // isTextMessageSending >> " + isTextMessageSending);

            ChatMessageItem item = new ChatMessageItem();

            item.setROOM_SRNO(extraChat.params.getRoomSrno());
            item.setROOM_CHAT_SRNO(UUID.randomUUID().toString());    //고유키
            item.setRGSR_ID(BizPref.Config.getUserId(ChatActivity.this));
            item.setMSG_GB(msgGb);
            item.setVIEW_TYPE("0");
            if (chatbotEnabled) {
                // Chatbot rooms never show an unread count on the user's own message.
                item.setNOT_READ_CNT("0");
            } else {
                // Example: with 5 ids in participantIds, the count is "4".
                item.setNOT_READ_CNT(Integer.toString(participantIds.size() - 1));
            }            //자신이 보낸 것이므로 본인 제외
            item.setRGSN_DTTM(getSeoulTimestamp());
            item.setPREVIEW_CNTN("");    //not null..
            item.setPREVIEW_GB("");    //not null..
            item.setPREVIEW_IMG("");    //not null..
            item.setPREVIEW_LINK("");    //not null..
            item.setPREVIEW_TTL("");    //not null..
            item.setPREVIEW_TYPE("");    //not null..
            item.setPREVIEW_VIDEO("");    //not null..
            item.setCNTN(cntn);    //받는 데이터 그대로 셋팅
            item.setTIME_VISIBILITY(false);
            item.setPRFL_VISIBILITY(false);
            item.setFAIL_VISIBILITY(false); //기본값 false
            item.setALL_VISIBILITY(false); //기본값 false
            item.setLINK_VISIBILITY(false); //기본값 false
            item.setMORE_VISIBILITY("INIT");

            item.setBOMB_YN(bombMessageOn ? "Y" : "N");
            item.setBOMB_TIMER(String.valueOf(bombTimer));
            // A message without an emoticon stores "" rather than null.
            item.setEMOTI_PATH((emotiRec == null ? "" : emotiRec.getEMOTI_PATH()));
            item.setSELF_READ_YN("Y"); //자기가 보낸 메시지
            item.setRGSR_NM(BizPref.Config.getUserName(ChatActivity.this));
            item.setPRFL_PHTG(BizPref.Config.getProfilePhoto(ChatActivity.this)); // 프로필 이미지
            item.setVC_SRNO(vcSrno);

            PrintLog.printSingleLog("sds", "sendMessage // jsonMessageCode >> " + jsonMessageCode);

            if (!TextUtils.isEmpty(jsonMessageCode)) {
                item.setJSON_MESSAGE_CODE(jsonMessageCode);
            }

            // JSONObject.toString() yields at least "{}", so in effect only a null reqJson or an
            // empty api_key keeps these fields unset.
            if (!(reqJson == null) && !TextUtils.isEmpty(reqJson.toString()) && !TextUtils.isEmpty(api_key)) {
                item.setREQUEST_JSON_MESSAGE(reqJson);
                item.setREQUEST_JSON_MESSAGE_API_KEY(api_key);
            }


            // funcDeployList must already be loaded. Department and title are attached only when
            // CHAT_JBCL_VIEW is set and the profile has arrived.
            if (!TextUtils.isEmpty(funcDeployList.getCHAT_JBCL_VIEW())) {
                if (userProfile != null) {
                    item.setRGSR_DVSN_NM(userProfile.getDVSN_NM());
                    item.setJBCL_NM(userProfile.getJBCL_NM());
                }
            }

            switch (msgGb) {
                case "X":
                case "E":
                case "":
                    item.setPROGRESS_VISIBILITY(false);
                    // Only text messages get a shortened preview. File and image items keep
                    // ALL_VISIBILITY false.
                    splitLongMessage(item);
                    PrintLog.printSingleLog("sds", "sendMessage // add send list // before count >> " + chatAdapter.getItemCount());
                    // In chatbot rooms the message is shown together with a loading placeholder
                    // instead of going onto the sending list.
                    if (chatbotEnabled) {
                        appendNewMessages(item, createChatBotLoadingItem(item));
                    } else {
                        addSendingMessage(item);
                    }
                    PrintLog.printSingleLog("sds", "sendMessage // add send list // after count >> " + chatAdapter.getItemCount());
                    // Text and file sends use separate flags, so a text can go out while a file is
                    // still uploading. While a text send is in flight, this item only waits in the
                    // list.
                    if (!isTextMessageSending) {
                        sendChatMessage(item);
                    }
                    break;
                case "I":
                    item.setPROGRESS_VISIBILITY(true);
                    item.setIMG_REC(imageArrayList);
                    addSendingMessage(item);
                    if (!isFileMessageSending) {
                        sendChatMessage(item);
                    }
                    break;
                case "F":
                    item.setPROGRESS_VISIBILITY(true);
                    item.setFILE_REC(fileArrayList);
                    addSendingMessage(item);
                    if (!isFileMessageSending) {
                        sendChatMessage(item);
                    }
                    break;
            }

            goToBottom();

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }

    }

    // 메시지 길이에 따른 자르기
    private void splitLongMessage(ChatMessageItem item) {
        String cntn = item.getCNTN();
        if (cntn.length() <= 375) {
            item.setALL_VISIBILITY(false); //기본값 false
            int nLineCount = 0;
            for (int j = 0; j < cntn.length(); j++) {
                if (cntn.charAt(j) == '\n') {
                    nLineCount++;
                    if (nLineCount == 15) {
                        item.setALL_VISIBILITY(true);
                        // j points at the 15th newline, so the cut keeps exactly 15 lines.
                        item.setCONVT_CNTN(cntn.substring(0, j) + "...");
                        item.setLONG_YN("Y");
                        break;
                    }
                }
            }
        } else {
            item.setALL_VISIBILITY(true);
            item.setCONVT_CNTN(cntn.substring(0, 375) + "...");
            item.setLONG_YN("Y");
        }
    }

    private void initViews() {
        // 메뉴 아이템
        String[] strMenuList = {getString(R.string.CHAT_A_021), getString(R.string.CHAT_A_022), getString(R.string.CHAT_A_023)};
        int images[] = {R.drawable.carmera, R.drawable.album_icon, R.drawable.attachment};
        for (int i = 0; i < strMenuList.length; i++) {
            menuItems.add(new MenuItem(strMenuList[i], images[i]));
        }

        // extraChat must be set before the upload object, which is looked up by the room serial
        // from the extras. setupBotRoom runs last for the same reason.
        extraChat = new Extra_Chat(this, getIntent());
        uploadObject = uploadUtil.getUploadObject(extraChat.params.getRoomSrno());

        if (!TextUtils.isEmpty(extraChat.params.getDraftMessage())) {
            chatSendEditor.setText(extraChat.params.getDraftMessage());
        }

        setupBotRoom();
    }

    /**
     * Stored failed messages are wiped and saved before the room info is refetched. DEL_USER_REC
     * arrives as a JSON array inside a string. An empty array throws from getJSONObject(0) to the
     * caller.
     */
    private void removeDeletedUsers(JSONObject response) throws Exception {
        failedMessages.clear();
        saveFailedMessages();
        requestChatRoomInfo();

        JSONArray userRec = new JSONArray(response.getString("DEL_USER_REC"));
        // Only the first removed user is compared with the current user.
        String chattingUserId = userRec.getJSONObject(0).getString("IN_RCVR_USER_ID");
        // 자신이 강퇴당했을 경우
        if (chattingUserId.equals(BizPref.Config.getUserId(this))) {
            JSONObject inviterObject = new JSONObject();
            inviterObject.put("CHAT_CODE", "USER0004");
            // For USER codes, ROOM_SRNO carries the target user id and CHATTING_ROOM_SRNO carries
            // the chat room.
            inviterObject.put("ROOM_SRNO", BizPref.Config.getUserId(this));
            inviterObject.put("CHATTING_ROOM_SRNO", extraChat.params.getRoomSrno());
            socket.emit("sendMessage", inviterObject);
            // The activity closes right after the notice is emitted. The participant lists are
            // left untouched.
            finish();
        }
        // 강퇴당한 유저가 자기 자신이 아닐경우
        else {
            boolean isChanged = false;
            for (int j = 0; j < userRec.length(); j++) {
                JSONObject tempObj = userRec.getJSONObject(j);
                // ArrayList.remove(Object) drops only the first equal id.
                participantIds.remove(tempObj.getString("IN_RCVR_USER_ID"));
                for (int i = 0; i < participantList.size(); i++) {
                    if (!TextUtils.isEmpty(participantList.get(i).getUserId())) {
                        if (participantList.get(i).getUserId().equals(tempObj.getString("IN_RCVR_USER_ID"))) {
                            // 참여자 목록에서 이름 찾고 제거하기
                            participantList.remove(i);
                            isChanged = true;
                            break;
                        }
                    }
                }
            }
            // The adapter is refreshed only when some participant was actually found.
            if (isChanged) {
                PrintLog.printSingleLog("jsh", "chatParticipantList >>> update");
                participantAdapter.updateParticipants(participantList, extraChat.params.getRoomAdminId());
            }
        }
    }

    /**
     * 파일 업로드 시작
     */
    private void addFileMessage(JSONArray fileCloudArray, ArrayList<ChatMessageFileItem> fileArrayList) {
        ChatMessageItem item = new ChatMessageItem();

        item.setROOM_SRNO(extraChat.params.getRoomSrno());
        item.setROOM_CHAT_SRNO(UUID.randomUUID().toString());    //고유키
        item.setRGSR_ID(BizPref.Config.getUserId(ChatActivity.this));
        item.setMSG_GB("F");
        item.setVIEW_TYPE("0");
        item.setNOT_READ_CNT(Integer.toString(participantIds.size() - 1));            //자신이 보낸 것이므로 본인 제외
        item.setRGSN_DTTM(getSeoulTimestamp());
        item.setPREVIEW_CNTN("");    //not null..
        item.setPREVIEW_GB("");    //not null..
        item.setPREVIEW_IMG("");    //not null..
        item.setPREVIEW_LINK("");    //not null..
        item.setPREVIEW_TTL("");    //not null..
        item.setPREVIEW_TYPE("");    //not null..
        item.setPREVIEW_VIDEO("");    //not null..
        item.setCNTN("");
        item.setTIME_VISIBILITY(false);
        item.setPRFL_VISIBILITY(false);
        item.setFAIL_VISIBILITY(false); //기본값 false
        item.setALL_VISIBILITY(false); //기본값 false
        item.setLINK_VISIBILITY(false); //기본값 false
        item.setMORE_VISIBILITY("INIT");

        item.setBOMB_YN(bombMessageOn ? "Y" : "N");
        item.setBOMB_TIMER(String.valueOf(bombTimer));
        item.setEMOTI_PATH("");
        item.setSELF_READ_YN("Y");
        item.setRGSR_NM(BizPref.Config.getUserName(ChatActivity.this));
        item.setPRFL_PHTG(BizPref.Config.getProfilePhoto(ChatActivity.this)); // 프로필 이미지
        item.setVC_SRNO("");

        item.setFILE_CLOUD_REC(fileCloudArray);
        item.setFILE_REC(fileArrayList);
        item.setPROGRESS_VISIBILITY(true);


        if (!TextUtils.isEmpty(funcDeployList.getCHAT_JBCL_VIEW())) {
            if (userProfile != null) {
                item.setRGSR_DVSN_NM(userProfile.getDVSN_NM());
                item.setJBCL_NM(userProfile.getJBCL_NM());
            }
        }

        chatSendingList.add(item);
        // The upload object gets the same list instance, so later changes to chatSendingList are
        // visible through it.
        uploadObject.setMessages(chatSendingList);
        refreshMessageList(true);

        if (!isFileMessageSending) {
            sendChatMessage(item);
        }

    }

    private AttachFileItem convertFileItem(ChatMessageFileItem item) {
        AttachFileItem fileItem = new AttachFileItem();
        fileItem.setFileOwner(item.getFileOwner());
        fileItem.setFileDate(item.getFileDate());
        fileItem.setFileName(item.getFileName());
        fileItem.setFileSize(item.getFileSize());
        fileItem.setFileExtension(item.getFileExtension());
        fileItem.setFilePath(item.getFilePath());
        // Null-safe: anything but "Y", including null, becomes false.
        fileItem.setFileThumbnail(item.getFileThumbnail() != null && item.getFileThumbnail().equals("Y"));
        // Only "Y" passes through. Null and every other value become "N".
        fileItem.setFileMime(item.getFileMime() != null && item.getFileMime().equals("Y") ? "Y" : "N");
        return fileItem;
    }

    private void loadChatMessages() {
        // Replaces the in-memory list with the stored one instead of merging the two.
        failedMessages = loadFailMessages();
    }

    private void requestFileSave() {
        hideProgressDialog();
        msgTrSend("FLOW_FILE_SAVE_R001");
    }

    /**
     * Picks one of three request shapes. CHATBOT_IN is the room entry. The user-info shape reads
     * userProfile, which must be loaded by then. Everything else gets the plain shape. chatBotInfo
     * must be non-null. Every failure is only logged.
     */
    private void sendChatBotMessage(String room_srno, String room_chat_srno, String cntn, String context, String jsonMessageCode, JSONObject reqJson, String api_key) {
        try {
            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // context >> " + context + " // cntn >> " + cntn);
            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // context >> " + context + " // jsonMessageCode >> " + jsonMessageCode);
            CHAT0012_REQ_DATA chat0012_req_data;
            if ("CHATBOT_IN".equals(context)) {
                PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // context in");
                chat0012_req_data = new CHAT0012_REQ_DATA(BizPref.Config.getUserId(this), FormatUtil.getCurrentTime(), room_srno, room_chat_srno, "Y", context, cntn);
            } else if (CommonUtil.isChatBotUserInfoRequired(this) || chatBotInfo.getCHATBOT_ID().equals("soilbot")) {
                PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // examplecorp");
                chat0012_req_data = new CHAT0012_REQ_DATA(BizPref.Config.getUserId(this), FormatUtil.getCurrentTime(), room_srno, room_chat_srno, "Y", context, cntn, userProfile.getDVSN_CD(), userProfile.getDVSN_NM(), userProfile.getRSPT_NM(), jsonMessageCode);
            } else {
                PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // else");
                chat0012_req_data = new CHAT0012_REQ_DATA(BizPref.Config.getUserId(this), FormatUtil.getCurrentTime(), room_srno, room_chat_srno, "Y", context, cntn);
            }

            CHAT0012 chat0012 = new CHAT0012("CHAT0012", chatBotInfo.getENGINE_URL(), chat0012_req_data);
            // Engines whose URL contains "/OpenGate" are reached over HTTP. The CHAT0012 object is
            // then only logged.
            if (chatBotInfo.getENGINE_URL().contains("/OpenGate")) {
                if ("CHATBOT_IN".equals(context)) {
                    // Room entry always asks for response code "MSG_JSON_0".
                    requestChatBotResponse(chatBotInfo.getCHATBOT_ID(), room_srno, room_chat_srno, "MSG_JSON_" + "0");
                } else if (reqJson == null || TextUtils.isEmpty(api_key)) {
                    requestChatBotResponse(chatBotInfo.getCHATBOT_ID(), room_srno, room_chat_srno, "MSG_JSON_" + jsonMessageCode);
                } else {
                    // The bot reply is requested only after this call succeeds. On error nothing
                    // more happens, and the loading placeholder is left to the timeout below.
                    FlowApiUtils.sendJsonRequest(this, reqJson, api_key, new FlowListener() {
                        @Override
                        public void onSuccess(Object obj, Object response) {
                            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // onSuccess >> " + response.toString());
                            requestChatBotResponse(chatBotInfo.getCHATBOT_ID(), room_srno, room_chat_srno, "MSG_JSON_" + jsonMessageCode);
                        }

                        @Override
                        public void onError(Object requestData, String response) {
                            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // onFailure >> " + response);
                        }
                    });
                }
            } else {
                // The random-chat request is emitted before the CHAT0012 message on the same
                // socket.
                JSONObject requestRandomChat = new JSONObject();
                requestRandomChat.put("ROOM_SRNO", room_srno);
                socket.emit("requestRandomChat", requestRandomChat);
                socket.emit("sendMessage", new JSONObject(gson.toJson(chat0012)));
            }
            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // chat0012ReqData >> " + gson.toJson(chat0012_req_data));
            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // chat0012 >> " + gson.toJson(chat0012));
            // 챗봇 로딩 메시지가 있으면 응답 대기 시간이 지난 뒤 처리한다.
            ChatMessageItem chatBotLoadingMessageItem = getChatBotLoadingMessageItem();
            if (!(chatBotLoadingMessageItem == null)) {
                PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // chatBotLoadingMessageItem not null >> " + chatBotLoadingMessageItem.getIS_CHAT_BOT_LOADING());
                // Example: a 30-second connection timeout gives 30000 ms before the placeholder is
                // checked.
                int delay = getConnectionTimeoutSec() * 1000;
                // The Handler is bound to the looper of the calling thread.
                new Handler().postDelayed(() -> ChatActivity.this.handleChatBotTimeout(chatBotLoadingMessageItem), delay);
            } else {
                PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // chatBotLoadingMessageItem is null ");
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private AttachFileItem convertImageItem(ChatMessageImageItem item) {
        AttachFileItem fileItem = new AttachFileItem();
        fileItem.setFileName(item.getImageName());
        fileItem.setFileSize(item.getImageOrigin());
        fileItem.setFileExtension(item.getImageHeight());
        fileItem.setFilePath(item.getImageSize());
        fileItem.setFileThumbnail(item.getImageMime() != null && item.getImageMime().equals("Y"));
        fileItem.setFileMime(item.getImageUri() == null || !item.getImageUri().equals("Y") ? "N" : "Y");
        return fileItem;
    }

    private void setupViewModel() {
        chattingViewModel = new ChattingListViewModel();
        // The request is issued before the result observer is attached.
        chattingViewModel.requestBuy(this);
        chattingViewModel.getBuyResult().i(this, response -> applyBuyResponse2(response));
    }

    private void requestChatSearch() {
        msgTrSend("FLOW_CHAT_SRCH_MSG_R001");
    }

    /**
     * is_delivery must not be null, because unboxing it throws. When it is false, IS_DELIVERY is
     * left out of the payload rather than sent as false.
     */
    private void sendChatMessageSocket(String room_srno, String msg_gb, JSONArray msg_rec, Boolean is_delivery) throws Exception {
        JSONObject chatObject = new JSONObject();
        chatObject.put("CHAT_CODE", "CHAT0001");
        chatObject.put("ROOM_SRNO", room_srno);
        chatObject.put("ANDROID_ID", BizPref.Device.getDeviceId(this));
        chatObject.put("MSG_REC", msg_rec);
        if (is_delivery) {
            chatObject.put("IS_DELIVERY", true);
        }
        socket.emit("sendMessage", chatObject);

        // Messages of kind "A" reach only the room. Every other kind also sends one USER0001
        // notice per participant id, including the sender's own id.
        if (!msg_gb.equals("A")) {
            for (String person : participantIds) {
                JSONObject userObject = new JSONObject();
                userObject.put("CHAT_CODE", "USER0001");
                userObject.put("ROOM_SRNO", person);
                userObject.put("CHATTING_ROOM_SRNO", room_srno);
                userObject.put("MSG_REC", msg_rec);
                socket.emit("sendMessage", userObject);
                PrintLog.printSingleLog("jsh", "object >>> " + userObject.toString());
            }
        }
    }

    /**
     * Walks the records from the first row. On failure it shows an error dialog unless the
     * activity is finishing, then returns the rows converted so far. The result is never null.
     */
    private ArrayList<ChatMessageFileItem> convertFileRecords(TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC fileRec) {
        ArrayList<ChatMessageFileItem> recData = new ArrayList<>();
        try {
            fileRec.moveFirst();
            while (!fileRec.isEOR()) {
                //있는라인이 온것이므로 처음라인 데이터부터 처리..
                ChatMessageFileItem temp = new ChatMessageFileItem();
                temp.setFileName(fileRec.getFileName());
                temp.setFileSize(fileRec.getFileSize());
                temp.setFileExtension(fileRec.getFileExtension());
                temp.setFilePath(UIUtils.getRealPath(ChatActivity.this, fileRec.getFilePath()));
                temp.setFileThumbnail(fileRec.getFileThumbnail());
                temp.setFileMime(fileRec.getFileMime());
                temp.setFileDate(fileRec.getFileDate());
                temp.setFileOwner(fileRec.getFileOwner());
                recData.add(temp);
                fileRec.moveNext();
                //다음라인 처리
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showError(ChatActivity.this, "오류가 발생하였습니다", e);
            }
        }
        return recData;
    }
}
