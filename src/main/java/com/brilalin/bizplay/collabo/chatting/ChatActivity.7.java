package com.brilalin.bizplay.collabo.chatting;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;
import butterknife.BindView;
import com.google.common.collect.Iterators;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.retrofit.common.HttpsUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback
        , PinchToZoomTouchListener.PinchToZoomCallback
        , ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface, ChatEmoticonAdapter.ChatEmoticonInterface
        , ChatParticipantAdapter.ChatParticipantAdapterCallback
        , ChatBotGenericAdapter.ChatBotGenericEventListener, ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener
        , ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener
{

    private Extra_Chat extraChat;
    private int chatRoomType;
    private boolean isKeyboardVisible;
    private final int requestCodeCamera;
    private final int defaultLimit;

    private boolean isLoading;
    private ArrayList<ChatMessageItem> messageList;
    private ArrayList<ChatMessageItem> chatSendingList;
    private ChatUploadUtil uploadUtil;
    private ChatUploadObject uploadObject;

    private boolean bombMessageOn;
    private int bombTimer;
    private HashMap<String, String> existingMessageMap;
    private Pagination pagination;
    private ChatAdapter chatAdapter;
    private Socket socket;

    private boolean initialLoadDone;

    @BindView(R.id.flBackToChattingRoom)
    FrameLayout flBackToChattingRoom;

    @BindView(R.id.rlChat)
    RelativeLayout rlChat;

    @BindView(R.id.flChattingContentLayout)
    FrameLayout flChattingContentLayout;

    @BindView(R.id.slidingUpPanelLayout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    @BindView(R.id.chatSendEditor)
    AppCompatEditText chatSendEditor;

    @BindView(R.id.ivSend)
    ImageView ivSend;

    @BindView(R.id.fl_inputBar)
    FrameLayout fl_inputBar;

    private boolean isTextMessageSending;
    private boolean isFileMessageSending;
    private boolean isMessageEditing;

    private boolean chatbotEnabled;

    private Emitter.Listener connectedListener;
    private Emitter.Listener disconnectListener;
    private Emitter.Listener completeMatchListener;
    private Emitter.Listener receiveMessageListener;

    /**
     * Showing sets both containers to half height and hides the keyboard. Hiding restores the
     * keyboard if it was visible. Otherwise it restores wrap_content heights.
     */
    private void adjustLayoutForKeyboard(boolean isShow) {
        if (isShow) {
            ViewGroup.LayoutParams layoutParams = rlChat.getLayoutParams();
            layoutParams.height = getHalfChatHeight();
            rlChat.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = flChattingContentLayout.getLayoutParams();
            layoutParams2.height = getHalfChatHeight();
            flChattingContentLayout.setLayoutParams(layoutParams2);

            ComUtil.softkeyboardHide(this, chatSendEditor);

        } else {
            if (isKeyboardVisible) {
                chatSendEditor.requestFocus();
                ComUtil.softkeyboardShow(this, chatSendEditor);
            } else {
                ViewGroup.LayoutParams layoutParams = rlChat.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rlChat.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = flChattingContentLayout.getLayoutParams();
                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                flChattingContentLayout.setLayoutParams(layoutParams2);

                // isLoading is cleared here, so the extra keyboard hide happens only once per
                // load.
                if (isLoading) {
                    isLoading = false;
                    ComUtil.softkeyboardHide(this, chatSendEditor);
                }
            }
        }
    }

    /**
     * Option 0 makes Enter insert a newline. Option 1 makes the field single-line with a send
     * action. Any other value leaves the input type unchanged.
     */
    private void applyInputType() {
        int editorType = BizPref.Config.getChatKeyboardOptions(this);
        switch (editorType) {
            case 0:
                chatSendEditor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case 1:
                chatSendEditor.setInputType(InputType.TYPE_CLASS_TEXT);
                chatSendEditor.setImeOptions(EditorInfo.IME_ACTION_SEND);
                setEditorListeners();
                break;
        }
    }

    /**
     * Never returns null. If reading the attachment fails, for example when item has no image
     * record, the failure is logged and only the fields set before it are filled.
     */
    private ProjectFileData createProjectFileData(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC item,
                                                  String nextYn, String prevYn) {
        ProjectFileData projectFileData = new ProjectFileData();
        try {
            TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC attachment = item.getImgRec();

            projectFileData.setType("2");
            projectFileData.setAtchSrno(attachment.getAtchSrno());
            projectFileData.setOrcpFileNm(attachment.getOrcpFileNm());
            projectFileData.setFileStrgPath(attachment.getFileStrgPath());
            projectFileData.setThumImgPath(attachment.getThumImgPath());
            projectFileData.setExpryYn(attachment.getExpryYn());
            projectFileData.setFileSize(attachment.getFileSize());

            projectFileData.setRoomChatSrno(item.getRoomChatSrno());
            projectFileData.setNextYn(nextYn);
            projectFileData.setPrevYn(prevYn);

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
        return projectFileData;
    }

    /**
     * Finishes one send once the server answers. It drops the pending entry whose ROOM_CHAT_SRNO
     * equals the client uuid, broadcasts the stored message over the socket, shows it, then starts
     * the next queued text message. Any exception is logged and ends the method, so later steps
     * such as the socket broadcast are skipped.
     */
    private void addMessageResponse(TX_COLABO2_CHAT_MSG_C001_RES resMsg, ChatMessageItem chatItem, String uuid) {

        try {
            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // chatSendingList size 11 >> " + chatSendingList.size() + " // uuid >> " + uuid + " // isTextMessageSending >> " + isTextMessageSending);
            // 전송되고있는 chat 의 상태를 정리함.
            Iterator<ChatMessageItem> chatSendingIterator = chatSendingList.iterator();
            // This loop only logs and runs before any removal, so it shows the list as it was when
            // the reply arrived.
            for (ChatMessageItem item : chatSendingList) {
                PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // getIS_CHAT_BOT_LOADING 11 >> " + item.getIS_CHAT_BOT_LOADING() + " // cntn >> " + item.getCNTN() + " // getROOM_CHAT_SRNO >> " + item.getROOM_CHAT_SRNO() + " // uuid >> " + uuid);
            }
            // Pending items carry the client uuid in ROOM_CHAT_SRNO until the reply arrives. Chat
            // bot loading placeholders are never removed here. The flag that is cleared depends on
            // the type: "I" and "F" clear isFileMessageSending, anything else clears
            // isTextMessageSending.
            while (chatSendingIterator.hasNext()) {
                try {
                    ChatMessageItem item = chatSendingIterator.next();
                    if (item.getIS_CHAT_BOT_LOADING()) continue;    // 로딩 메세지인경우 생략
                    if (uuid.equals(item.getROOM_CHAT_SRNO())) {
                        if (item.getMSG_GB().equals("I") || item.getMSG_GB().equals("F")) {
                            isFileMessageSending = false;
                        } else {
                            isTextMessageSending = false;
                        }
                        chatSendingIterator.remove();
                        PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // chatSendingIterator.remove");
                    }
                } catch (Exception e) {
                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                }
            }
            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // chatSendingList size 22 >> " + chatSendingList.size() + " // uuid >> " + uuid + " // isTextMessageSending >> " + isTextMessageSending);

            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // chatSendingList size >> " + chatSendingList.size());
            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // chatSendingIterator size >> " + Iterators.size(chatSendingIterator));
            // The upload object is handed the list after the acknowledged entry has been removed.
            uploadObject.setMessages(chatSendingList);

            // The server serial number replaces the client uuid, so the broadcast and the adapter
            // both use the server key.
            chatItem.setROOM_CHAT_SRNO(resMsg.getRoomChatSrno());
            chatItem.setCONVT_CNTN(chatItem.getCNTN());
            chatItem.setCONVT_DTTM(FormatUtil.convertDateTime(this, chatItem.getRGSN_DTTM(), false));
            // 소켓에 보낼 json 객체 생성
            JSONArray jsonMessages = new JSONArray();
            JSONObject jsonMsgItem = new JSONObject(getGson(ChatMessageItem.class).toJson(chatItem));
            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // jsonMsgItem >> " + jsonMsgItem);
            jsonMessages.put(jsonMsgItem);
            sendChatMessageSocket(chatItem.getROOM_SRNO(), chatItem.getMSG_GB(), jsonMessages, false);

            // pagination 을 중단시킴.
            pagination.setHasNext(false);

            addChatMessage(chatItem);

            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // resMsg.getROOM_CHAT_SRNO() >> " + resMsg.getRoomChatSrno() + " // uuid >> " + uuid);
            // When the server returned a serial number, only the entry under that key is replaced.
            // Otherwise the whole list is rebound.
            if (!TextUtils.isEmpty(resMsg.getRoomChatSrno())) {
                chatAdapter.replaceItem(createLoadingItem(), resMsg.getRoomChatSrno());
            } else {
                chatAdapter.setMessageList(messageList);
            }

            scrollToBottomIfNeeded();

            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // isNeedSocketConnectingForSendMessage >> " + isMessageEditing + " // isDestroyed >> " + isDestroyed());
            isMessageEditing = false;
            // If the activity was destroyed while the request was in flight, the socket is closed
            // only after the broadcast has been emitted.
            if (isDestroyed()) {
                disconnectSocketField();
            }
            // 남아있는 전송 대기 메시지 중 첫 텍스트 메시지를 전송함
            Iterator<ChatMessageItem> iterator = chatSendingList.iterator();
            boolean isNeedBreak = false;
            // Only the first pending message of type "", "E" or "X" is considered, and the scan
            // stops there. It is sent only if no text send is still in flight, so text messages go
            // out one at a time. "I" and "F" entries are passed over without being sent.
            while (iterator.hasNext()) {
                ChatMessageItem item = iterator.next();
                PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // getIS_CHAT_BOT_LOADING >> " + item.getIS_CHAT_BOT_LOADING() + " // cntn >> " + item.getCNTN());
                if (item.getIS_CHAT_BOT_LOADING()) continue;    // 로딩 메세지인경우 생략

                switch (item.getMSG_GB()) {
                    case "":
                    case "E":
                    case "X":

                        if (!isTextMessageSending) {
                            sendChatMessage(item);
                        }

                        isNeedBreak = true;
                        break;
                    case "I":
                    case "F":

                        if (item.getMSG_GB().equals("F")) {
                            PrintLog.printSingleLog("sds", "sendTest // responseMSG_C001 // chatSendingList // getMSG_GB >>> " + item.getMSG_GB() + " // isFileMessageSending >> " + isFileMessageSending + " // getFILE_NAME >> " + ((ChatMessageFileItem) item.getFILE_REC().get(0)).getFileSize());
                        }
                        break;
                }
                if (isNeedBreak) break;

            }

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Emits CHAT0011 on the "sendMessage" event. If socket is null, the resulting exception is
     * logged and nothing is sent.
     */
    private void sendNoticeStatus(String status) {
        try {
            JSONObject json = new JSONObject();
            json.put("CHAT_CODE", "CHAT0011");
            json.put("ROOM_SRNO", this.extraChat.params.getRoomSrno());
            json.put("NOTICE_STTS", status);
            json.put("USER_ID", BizPref.Config.getUserId(this));
            json.put("ANDROID_ID", BizPref.Device.getDeviceId(this));
            socket.emit("sendMessage", json);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Returns null on any failure, so callers must check the result. The bomb settings come from
     * the activity's current state, not from the item.
     */
    private TX_COLABO2_CHAT_MSG_C001_REQ createSendMessageRequest(ChatMessageItem item) {
        try {
            PrintLog.printSingleLog("sds", "addMessage // requestMSG_C001 // item.getMSG_GB() >> " + item.getMSG_GB());

            TX_COLABO2_CHAT_MSG_C001_REQ request = new TX_COLABO2_CHAT_MSG_C001_REQ(this
                    , "COLABO2_CHAT_MSG_C001");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setUserSeq(BizPref.Config.getRgsnDttm(this));

            request.setRoomSrno(item.getROOM_SRNO());
            request.setCntn(item.getCNTN());
            // MSG_GB and the emoticon path are set only for "E". For every other type the request
            // leaves MSG_GB unset.
            if ("E".equals(item.getMSG_GB())) {
                request.setMsgGb(item.getMSG_GB());
                request.setEmotiPath(item.getEMOTI_PATH());
            }

            String bombYn = bombMessageOn ? "Y" : "N";
            request.setBombYn(bombYn);
            request.setBombTimer(String.valueOf(bombTimer));

            request.setPreviewCntn(item.getPREVIEW_CNTN());
            request.setPreviewGb(item.getPREVIEW_GB());
            request.setPreviewImg(item.getPREVIEW_IMG());
            request.setPreviewLink(item.getPREVIEW_LINK());
            request.setPreviewTtl(item.getPREVIEW_TTL());
            request.setPreviewType(item.getPREVIEW_TYPE());
            request.setPreviewVideo(item.getPREVIEW_VIDEO());

            // This is still the client uuid, which the reply handler matches on.
            request.setRoomChatSrno(item.getROOM_CHAT_SRNO());
            if (!TextUtils.isEmpty(item.getVC_SRNO())) request.setVcSrno(item.getVC_SRNO());

            if (chatbotEnabled) request.setChatbotYn("T");

            if(item.getFILE_CLOUD_REC() != null) {
                request.setFileCloudRec(item.getFILE_CLOUD_REC());
            }
            return request;
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
            return null;
        }
    }

    private void markReloadRequired() {
        initialLoadDone = true;
    }

    private void sendSimpleMessage(final String roomSrno,
                                   final String msgGb,
                                   final String contents,
                                   final Object attachment,
                                   final String messageGuid,
                                   final boolean bombYn) {

        // The last three arguments are passed as empty string, null and empty string.
        handleChatMessageResponse(roomSrno, msgGb, contents, attachment, messageGuid, bombYn, "", null, "");
    }

    /**
     * Relies on measured sizes, so it must run after layout. Before that, the heights and widths
     * read here are 0.
     */
    private void updateChattingLayoutMargins() {
        final int height = fl_inputBar.getMeasuredHeight();
        final int height2 = flBackToChattingRoom.getMeasuredHeight();
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slidingUpPanelLayout.getLayoutParams();
        // The panel clears both bars. For example, a 120px input bar plus a 48px back bar gives a
        // 168px bottom margin.
        params.bottomMargin = height + height2;
        slidingUpPanelLayout.setLayoutParams(params);
        // chatRoomType is reused to hold the receive text width. For example, 1080 - (96 + 300) =
        // 684px.
        chatRoomType = rlChat.getWidth() - (ivSend.getWidth() + (int) getResources().getDimension(R.dimen.chat_receive_text_maxwidth));
        chatAdapter.setReceiveTextMaxWidth(chatRoomType);
    }

    /**
     * If a socket is passed in, it is returned untouched and no listeners are attached. The
     * parameter shadows the field, so the caller must store the result itself. After a
     * URISyntaxException this returns null.
     */
    private Socket connectSocket(Socket socket) {
        try {
            if (socket != null) return socket;

            // The same OkHttpClient serves both HTTP polling and the websocket transport.
            OkHttpClient hostname = HttpsUtils.getInstance().getOkHttpClient();
            IO.Options chatOption = new IO.Options();
            chatOption.callFactory = hostname;
            chatOption.webSocketFactory = hostname;
            // When set, polling is skipped and only the websocket transport is used.
            if (Conf.USE_WEBSOCKET_ONLY)
                chatOption.transports = new String[]{"websocket"};

            socket = IO.socket(BizPref.Config.getChattingSocketUrl(this), chatOption);
            // Each listener field is read at this moment, so the fields must be assigned before
            // connecting. Reassigning them later has no effect on this socket.
            socket.on("connected", connectedListener);
            socket.on(Socket.EVENT_DISCONNECT, disconnectListener);
            socket.on("completeMatch", completeMatchListener);
            socket.on("receiveMessage", receiveMessageListener);
            socket.connect();

        } catch (URISyntaxException e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
        return socket;
    }
}
