package com.brilalin.bizplay.collabo.chatting;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.BindView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_PACKAGE_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FILE_REC;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.IMG_REC;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadTranChatFile;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat room screen. It is the callback target for the message, participant, emoticon and chatbot
 * adapters, and for server replies through BizInterface.
 */
public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback,
        PinchToZoomTouchListener.PinchToZoomCallback, ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface,
        ChatEmoticonAdapter.ChatEmoticonInterface,
        ChatParticipantAdapter.ChatParticipantAdapterCallback,
        ChatBotGenericAdapter.ChatBotGenericEventListener,
        ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener,
        ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {

    private FUNC_DEPLOY_LIST funcDeployList;

    @BindView(R.id.cl_zoomSerivceRegist)
    ConstraintLayout cl_zoomSerivceRegist;

    private ChatAdapter chatAdapter;

    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;

    private ChatUploadObject uploadObject;

    private Pagination pagination2;

    private ChatParticipantAdapter participantAdapter;

    private Socket socket;

    @BindView(R.id.tvSeconds10)
    TextView tvSeconds10;
    @BindView(R.id.tvSeconds15)
    TextView tvSeconds15;
    @BindView(R.id.tvSeconds30)
    TextView tvSeconds30;
    @BindView(R.id.tvSeconds60)
    TextView tvSeconds60;

    private Extra_Chat extraChat;

    private int chatRoomType;

    private final int pageLimit;

    private String lastReadSrno;

    private boolean isUploadingFileMessage;

    //ChatFilter
    private ArrayList<ChatMessageItem> messageList;       // notify대상 List
    private ArrayList<ChatMessageItem> chatCompleteList;  // 전송완료된 메세지 리스트
    private ArrayList<ChatMessageItem> chatSendingList; // 전송중인 메세지 리스트
    private ArrayList<ChatMessageItem> failedMessages;

    private ChatUploadUtil uploadUtil;

    private ArrayList<ChatParticipantItem> chatParticipantList;

    private UploadTranChatFile uploadTran;

    private int bombMessageCount;

    private ArrayList<EMOTICON_PACKAGE_RECORD> emoticonPackages;
    private ArrayList<String> chatParticipantIdList;

    // 선택된 폭탄 메세지 시간(10/15/30/60초) 항목만 강조 표시
    private void setBombTimeSelection() {
        // Only 10, 15, 30 and 60 change the styling. Any other value leaves the previous highlight
        // as it was.
        int seconds = bombMessageCount;
        if (seconds != 10) {
            if (seconds != 15) {
                if (seconds != 30) {
                    if (seconds == 60) {
                        tvSeconds10.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                        tvSeconds15.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                        tvSeconds30.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                        tvSeconds60.setTextColor(getResources().getColor(R.color.text_color_number_picker_selected));
                        tvSeconds10.setTypeface(null, Typeface.NORMAL);
                        tvSeconds15.setTypeface(null, Typeface.NORMAL);
                        tvSeconds30.setTypeface(null, Typeface.NORMAL);
                        tvSeconds60.setTypeface(null, Typeface.BOLD);
                    }
                } else {
                    tvSeconds10.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                    tvSeconds15.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                    tvSeconds30.setTextColor(getResources().getColor(R.color.text_color_number_picker_selected));
                    tvSeconds60.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                    tvSeconds10.setTypeface(null, Typeface.NORMAL);
                    tvSeconds15.setTypeface(null, Typeface.NORMAL);
                    tvSeconds30.setTypeface(null, Typeface.BOLD);
                    tvSeconds60.setTypeface(null, Typeface.NORMAL);
                }
            } else {
                tvSeconds10.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                tvSeconds15.setTextColor(getResources().getColor(R.color.text_color_number_picker_selected));
                tvSeconds30.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                tvSeconds60.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                tvSeconds10.setTypeface(null, Typeface.NORMAL);
                tvSeconds15.setTypeface(null, Typeface.BOLD);
                tvSeconds30.setTypeface(null, Typeface.NORMAL);
                tvSeconds60.setTypeface(null, Typeface.NORMAL);
            }
        } else {
            tvSeconds10.setTextColor(getResources().getColor(R.color.text_color_number_picker_selected));
            tvSeconds15.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
            tvSeconds30.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
            tvSeconds60.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
            tvSeconds10.setTypeface(null, Typeface.BOLD);
            tvSeconds15.setTypeface(null, Typeface.NORMAL);
            tvSeconds30.setTypeface(null, Typeface.NORMAL);
            tvSeconds60.setTypeface(null, Typeface.NORMAL);
        }
    }

    // 첫 번째 패키지를 제외한 이모티콘 패키지를 100ms 간격으로 차례로 요청
    private void requestEmoticonPackagesDelayed() {
        // Index 0 is skipped. With 0 or 1 packages nothing is requested.
        for (int i = 1; i < emoticonPackages.size(); i++) {
            // The lambda needs an effectively final copy of the loop counter.
            int index = i;
            // Requests are staggered by 100 ms each: package 1 at 100 ms, package 2 at 200 ms, and
            // so on. new Handler() binds to the calling thread's looper, so the caller must run on
            // a looper thread.
            new Handler().postDelayed(() -> requestEmoticonPackage(index), i * 100);
        }
    }

    private void sendSocketPinMessage(String chattingRoomSrno, String pinYn) {
        try {
            // A socket notice of the pin state. ROOM_SRNO carries the user id here, and
            // CHATTING_ROOM_SRNO carries the room.
            JSONObject object = new JSONObject();
            object.put("CHAT_CODE", "USER0003");
            object.put("ROOM_SRNO", BizPref.Config.getUserId(this));
            object.put("CHATTING_ROOM_SRNO", chattingRoomSrno);
            object.put("PIN_YN", pinYn);
            socket.emit("sendMessage", object);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private ArrayList<ChatMessageFileItem> getFileItemsFromList(List<FILE_REC> list) {
        ArrayList<ChatMessageFileItem> fileItems = new ArrayList<>();
        try {
            // A null list or a failing record ends the loop. The items built so far are still
            // returned, and the error is shown only while the screen is not finishing.
            for (FILE_REC rec : list) {
                ChatMessageFileItem item = new ChatMessageFileItem();
                item.setAtchSrno(rec.getATCH_SRNO());
                item.setFileName(rec.getFILE_NAME());
                item.setFileSize(rec.getFILE_SIZE());
                // List records have their attachment URL resolved through UIUtils.getRealPath. The
                // JSON variant below stores ATCH_URL as received.
                item.setAtchUrl(UIUtils.getRealPath(this, rec.getATCH_URL()));
                item.setCloudYn(rec.getCLOUD_YN());
                item.setExpryYn(rec.getEXPRY_YN());
                item.setDrmYn(rec.getDRM_YN());
                item.setDrmMsg(rec.getDRM_MSG());
                fileItems.add(item);
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        }
        return fileItems;
    }

    private void connectSocket() {
        try {
            // initSocket receives the current socket. If it throws, the field keeps its previous
            // value.
            socket = initSocket(socket);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void loadMoreParticipant() {
        try {
            PrintLog.printSingleLog("sds", "rvParticipant onScrolled // loadMoreParticipant");
            TX_COLABO2_CHAT_SENDIENCE_R001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_R001_REQ(this,
                    "COLABO2_CHAT_SENDIENCE_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setUseInttId(BizPref.Config.getUseInttId(this));
            req.setChattingRoomSrno(extraChat.chatRoom.getChattingRoomSrno());
            // The page number comes from pagination2 as it stands when the request is built.
            req.setPgNo(pagination2.getPageNo());
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object object) {
                    super.msgTrRecv(trcode, object);
                    try {
                        TX_COLABO2_CHAT_SENDIENCE_R001_RES resMsg = new TX_COLABO2_CHAT_SENDIENCE_R001_RES(ChatActivity.this,
                                object, trcode);
                        ArrayList<ChatParticipantItem> participants = new ArrayList<>();
                        ChatParticipantItem.fillParticipants(resMsg.getSendienceRec(), participants);
                        // New participants are appended both to chatParticipantList and, further
                        // down, to the adapter, so the two stay the same length.
                        ChatActivity.this.chatParticipantList.addAll(participants);
                        PrintLog.printSingleLog("sds",
                                "rvParticipant onScrolled // loadMoreParticipant // chatParticipantList size >> "
                                + ChatActivity.this.chatParticipantList.size() + " // resMsg.getNEXT_YN() >> " + resMsg.getNextYn());
                        // NEXT_YN처리
                        if ("Y".equals(resMsg.getNextYn())) {
                            ChatActivity.this.pagination2.setHasNext(true);
                            ChatActivity.this.pagination2.nextPage();
                        } else {
                            ChatActivity.this.pagination2.setHasNext(false);
                        }
                        ChatActivity.this.participantAdapter.addItems(participants);
                        // Reached only when parsing succeeds. An exception above leaves the
                        // loading flag unchanged.
                        ChatActivity.this.pagination2.setLoading(false);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).msgTrSend("COLABO2_CHAT_SENDIENCE_R001", req.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void sendSocketLeaveRoom() {
        try {
            JSONObject object = new JSONObject();
            object.put("CHAT_CODE", "USER0004");
            // In USER0004, ROOM_SRNO carries the user id. In the CHAT0003 message below, ROOM_SRNO
            // carries the chatting room number.
            object.put("ROOM_SRNO", BizPref.Config.getUserId(this));
            object.put("CHATTING_ROOM_SRNO", extraChat.chatRoom.getChattingRoomSrno());
            socket.emit("sendMessage", object);
            PrintLog.printSingleLog("sds", "sendSocketUSER_0004 // sendMessage >> " + object);
            // The current user is sent as the only entry of DEL_USER_REC.
            JSONArray delUsers = new JSONArray();
            JSONObject delUser = new JSONObject();
            delUser.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(this));
            delUsers.put(delUser);
            JSONObject deleteMessage = new JSONObject();
            deleteMessage.put("CHAT_CODE", "CHAT0003");
            deleteMessage.put("ROOM_SRNO", extraChat.chatRoom.getChattingRoomSrno());
            deleteMessage.put("ANDROID_ID", BizPref.Device.getDeviceId(this));
            deleteMessage.put("DEL_USER_REC", delUsers);
            // Both emits share one try block. A failure after the first emit leaves USER0004 sent
            // without CHAT0003, and a null socket sends neither.
            socket.emit("sendMessage", deleteMessage);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private ArrayList<ChatMessageFileItem> getFileItemsFromJson(JSONObject object) {
        // A socket payload describes exactly one file, so the result holds at most one item.
        ArrayList<ChatMessageFileItem> fileItems = new ArrayList<>();
        try {
            ChatMessageFileItem item = new ChatMessageFileItem();
            // getString throws on any missing key, and the result is then an empty list.
            item.setAtchSrno(object.getString("ATCH_SRNO"));
            item.setFileName(object.getString("FILE_NAME"));
            item.setFileSize(object.getString("FILE_SIZE"));
            item.setAtchUrl(object.getString("ATCH_URL"));
            item.setCloudYn(object.getString("CLOUD_YN"));
            item.setExpryYn(object.getString("EXPRY_YN"));
            item.setDrmYn(object.getString("DRM_YN"));
            item.setDrmMsg(object.getString("DRM_MSG"));
            fileItems.add(item);
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        }
        return fileItems;
    }

    // 업로드 중인 메세지가 있으면 전송중 목록에 다시 붙이고, 없으면 새 업로드 객체를 준비
    private void restoreUploadingMessages() {
        ChatUploadObject uploadObject = this.uploadObject;
        // The local copy is only read for the null check; the rest of the method works on the
        // field.
        if (uploadObject != null && uploadObject.getItems().size() != 0) {
            if (this.uploadObject.getItems().size() > 0) {
                isUploadingFileMessage = true;
                // Uploads still in progress go back into the sending list, so the next rebuild
                // shows them after the completed messages.
                chatSendingList.addAll(this.uploadObject.getItems());
                // The upload object may outlive this screen, so its adapter and its upload
                // listener are pointed at this activity again.
                this.uploadObject.setChatAdapter(chatAdapter);
                this.uploadObject.getUploadTran().setListener(this, this);
            }
        } else {
            // With no pending upload, a fresh upload object is created for this chatting room.
            uploadUtil.init(extraChat.chatRoom.getChattingRoomSrno(), chatAdapter, uploadTran);
            this.uploadObject = uploadUtil.getUploadObject(extraChat.chatRoom.getChattingRoomSrno());
        }
    }

    private void showZoomRegistDialog() {
        // The banner is hidden before the dialog opens, so it stays gone whichever button is
        // pressed.
        cl_zoomSerivceRegist.setVisibility(View.GONE);
        // "Zoom" is filled into the CHAT_A_149 format string.
        new MaterialDialog.Builder(this).content(String.format(getString(R.string.CHAT_A_149), "Zoom"))
                .positiveText(R.string.ANOT_A_001).negativeText(R.string.ANOT_A_002)
                .onPositive((dialog1, action) -> onZoomRegistPositive(dialog1, action))
                .onNegative((dialog1, action) -> dialog1.dismiss()).show();
    }

    private void setAlarmState(String alarmYn) throws Exception {
        // Any value other than "Y" turns the alarm off. A null argument throws before either
        // branch runs.
        if (alarmYn.equals("Y")) {
            extraChat.chatRoom.setPushAlamYn("Y");
            ivAlarm.setImageResource(R.drawable.ic_icon_alram_on);
        } else {
            extraChat.chatRoom.setPushAlamYn("N");
            ivAlarm.setImageResource(R.drawable.ic_icon_alram_off);
        }
    }

    private ArrayList<ChatMessageImageItem> getImageItemsFromRec(TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC rec) {
        ArrayList<ChatMessageImageItem> imageItems = new ArrayList<>();
        try {
            // The record is a cursor. moveFirst makes every call start from the first row.
            rec.moveFirst();
            while (!rec.isEOR()) {
                ChatMessageImageItem item = new ChatMessageImageItem();
                item.setAtchSrno(rec.getAtchSrno());
                item.setAtchUrl(rec.getAtchUrl());
                item.setOtptSqnc(rec.getOtptSqnc());
                item.setFileSize(rec.getFileSize());
                item.setThumImgPath(rec.getThumImgPath());
                // Server images have no local file, so the file path is left empty.
                item.setFilePath("");
                // The room type is stored as a string on every image item.
                item.setChatRoomType(String.valueOf(chatRoomType));
                item.setCloudYn(rec.getCloudYn());
                item.setOrcpFileNm(rec.getOrcpFileNm());
                item.setWidth(rec.getWidth());
                item.setHeight(rec.getHeight());
                item.setExpryYn(rec.getExpryYn());
                imageItems.add(item);
                // Without moveNext the cursor never reaches its end and the loop never ends.
                rec.moveNext();
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        }
        return imageItems;
    }

    // 참여자 목록의 첫 구분("2") 항목 위치에 메뉴 항목들을 끼워 넣음
    private void addParticipantMenuItems() {
        // With no item of type "2", insertIndex stays 0 and the menu block goes to the top of the
        // list.
        int insertIndex = 0;
        for (int index = 0; index < chatParticipantList.size(); index++) {
            if ("2".equals(chatParticipantList.get(index).getItemType())) {
                insertIndex = index;
                break;
            }
        }
        if (!TextUtils.isEmpty(funcDeployList.getCHAT_LINK_MOA_VIEW())) {
            ChatParticipantItem item = new ChatParticipantItem();
            item.setItemType("3");
            item.setRcvrUserNm(getString(R.string.CHAT_A_117));
            // Every add uses the same index, so later adds land in front of earlier ones. For
            // [A(type 1), B(type 2)] the result is [A, CHAT_A_118(type 2), CHAT_A_115, CHAT_A_116,
            // CHAT_A_117 if shown, B].
            chatParticipantList.add(insertIndex, item);
        }
        ChatParticipantItem item = new ChatParticipantItem();
        item.setItemType("3");
        item.setRcvrUserNm(getString(R.string.CHAT_A_116));
        chatParticipantList.add(insertIndex, item);
        ChatParticipantItem item1 = new ChatParticipantItem();
        item1.setItemType("3");
        item1.setRcvrUserNm(getString(R.string.CHAT_A_115));
        chatParticipantList.add(insertIndex, item1);
        ChatParticipantItem item2 = new ChatParticipantItem();
        item2.setItemType("2");
        item2.setRcvrUserNm(getString(R.string.CHAT_A_118));
        chatParticipantList.add(insertIndex, item2);
    }

    private void notifyChatData() {
        // Skipped while finishing, so nothing touches the adapter of a closing screen.
        if (isFinishing()) {
            return;
        }
        PrintLog.printSingleLog("jsh", "notifyChatData");
        messageList.clear();
        messageList.addAll(chatCompleteList);
        messageList.addAll(chatSendingList);
        messageList.addAll(failedMessages);
        chatAdapter.refreshItems();
    }

    private void addMessageRecord(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC rec, String message) {
        // Delegates with the third argument false. Other callers of processMessageRecord may pass
        // true.
        processMessageRecord(rec, message, false);
    }

    private ArrayList<ChatMessageImageItem> getImageItemsFromList(List<IMG_REC> list) {
        ArrayList<ChatMessageImageItem> imageItems = new ArrayList<>();
        try {
            // Same mapping as getImageItemsFromRec, for list-shaped records. A failure returns the
            // items built so far.
            for (IMG_REC rec : list) {
                ChatMessageImageItem item = new ChatMessageImageItem();
                item.setAtchSrno(rec.getATCH_SRNO());
                item.setAtchUrl(rec.getATCH_URL());
                item.setOtptSqnc(rec.getOTPT_SQNC());
                item.setFileSize(rec.getFILE_SIZE());
                item.setThumImgPath(rec.getTHUM_IMG_PATH());
                item.setFilePath("");
                item.setChatRoomType(String.valueOf(chatRoomType));
                item.setCloudYn(rec.getCLOUD_YN());
                item.setOrcpFileNm(rec.getORCP_FILE_NM());
                item.setWidth(rec.getWIDTH());
                item.setHeight(rec.getHEIGHT());
                item.setExpryYn(rec.getEXPRY_YN());
                imageItems.add(item);
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        }
        return imageItems;
    }

    // 소켓으로 받은 추가 참여자 중 아직 목록에 없는 사용자만 추가
    private void addSocketParticipants(JSONObject object) throws Exception {
        // The list is reset before the new users are merged in.
        resetParticipantList();
        // ADD_USER_REC arrives as a string holding a JSON array, so it is read with getString and
        // parsed again.
        JSONArray addUsers = new JSONArray(object.getString("ADD_USER_REC"));
        for (int i = 0; i < addUsers.length(); i++) {
            JSONObject jsonObject = addUsers.getJSONObject(i);
            ChatParticipantItem item = new ChatParticipantItem();
            item.setRoomSrno(jsonObject.getString("ROOM_SRNO"));
            item.setRoomNm(jsonObject.getString("ROOM_NM"));
            item.setInRcvrUserId(jsonObject.getString("IN_RCVR_USER_ID"));
            item.setSendienceGb(jsonObject.getString("SENDIENCE_GB"));
            item.setInRcvrUseInttId(jsonObject.getString("IN_RCVR_USE_INTT_ID"));
            item.setRcvrRgsnDttm(jsonObject.getString("RCVR_RGSN_DTTM"));
            item.setSendUserId(jsonObject.getString("SEND_USER_ID"));
            item.setSendUseInttId(jsonObject.getString("SEND_USE_INTT_ID"));
            // OUT_AUTH is the only optional key. Every other key is required, and a missing one
            // throws, which stops the loop before the adapter is updated.
            item.setOutAuth(jsonObject.has("OUT_AUTH") ? jsonObject.getString("OUT_AUTH") : "");
            item.setLeaveYn(jsonObject.getString("LEAVE_YN"));
            item.setLeaveDttm(jsonObject.getString("LEAVE_DTTM"));
            item.setPushAlamYn(jsonObject.getString("PUSH_ALAM_YN"));
            item.setPrflPhtg(jsonObject.getString("PRFL_PHTG"));
            item.setRcvrUserNm(jsonObject.getString("RCVR_USER_NM"));
            item.setRcvrCorpNm(jsonObject.getString("RCVR_CORP_NM"));
            item.setRcvrDvsnNm(jsonObject.getString("RCVR_DVSN_NM"));
            // Users are matched by IN_RCVR_USER_ID. A user already in chatParticipantIdList is
            // skipped, so repeated socket events do not add duplicates.
            if (!chatParticipantIdList.contains(item.getInRcvrUserId())) {
                chatParticipantIdList.add(item.getInRcvrUserId());
                chatParticipantList.add(item);
            }
        }
        // The adapter gets the whole list once, after the loop.
        participantAdapter.setItems(chatParticipantList, extraChat.chatRoom.getChatRoomType());
    }

    private void refreshChatData(boolean notify) {
        // Skipped while finishing, so nothing touches the adapter of a closing screen.
        if (isFinishing()) {
            return;
        }
        messageList.clear();
        // Same order as notifyChatData: completed, then sending, then failed. Failed messages
        // always end up at the bottom.
        messageList.addAll(chatCompleteList);
        messageList.addAll(chatSendingList);
        messageList.addAll(failedMessages);
        // With notify false, only messageList is rebuilt and the adapter is not told. A later
        // notify is needed before the change shows.
        if (notify) {
            // Posted to the main looper, so a call from a socket or network thread can still
            // update the adapter.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ChatActivity.this.chatAdapter.updateItems(ChatActivity.this.messageList);
                }
            });
        }
    }
}
