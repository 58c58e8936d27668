package com.brilalin.bizplay.collabo.chatting;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.BindView;
import com.squareup.picasso.Picasso;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotCard;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotContent;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotLine;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CharacterWrapUtils;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_MSG_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_CHATBOT_INFO_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.ResponseColabo2ChatMsgReadC002;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 채팅
 */
public class ChatActivity extends BaseActivity
        implements BizInterface, ChatAdapter.Callback, PinchToZoomTouchListener.PinchToZoomCallback,
        ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface, ChatEmoticonAdapter.ChatEmoticonInterface,
        ChatParticipantAdapter.ChatParticipantAdapterCallback,
        ChatBotGenericAdapter.ChatBotGenericEventListener,
        ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener,
        ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {
    @BindView(R.id.llInputBarBody)
    LinearLayout llInputBarBody;

    @BindView(R.id.fl_inputBar)
    FrameLayout fl_inputBar;

    @BindView(R.id.rlNewMessage)
    RelativeLayout rlNewMessage;

    private Extra_Chat extraChat;

    private ComTran comTran;

    private ChatAdapter chatAdapter;

    private ChattingListViewModel chattingViewModel;

    private LinearLayoutManager chatLayoutManager;

    private Pagination pagination;

    private final int defaultLimit;

    private boolean initialLoadDone;

    private int newMessageCount;

    private int pendingIndex;

    private int scrollOffset;

    private boolean hasPendingScroll;

    private boolean isKeyboardVisible;

    private String lastReadSrno;
    private String startRoomChatSrno;
    private String endRoomChatSrno;

    private ChatMessageItem newMessageItem;
    @BindView(R.id.tvChatRoomName)
    TextView tvChatRoomName;
    @BindView(R.id.ivNewMessageProfile)
    ImageView ivNewMessageProfile;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvDttm)
    TextView tvDttm;
    @BindView(R.id.tvTextCntn)
    TextView tvTextCntn;
    @BindView(R.id.tvImageCntn)
    TextView tvImageCntn;
    @BindView(R.id.tvFileCntn)
    TextView tvFileCntn;

    // 미전송 메시지 관리
    private ArrayList<ChatMessageItem> failedMessages;

    private ChatParticipantAdapter participantAdapter;

    private ArrayList<ChatParticipantItem> participantList;

    private ArrayList<ChatMessageItem> messageList;

    private ArrayList<ChatMessageItem> chatCompleteList;

    private ArrayList<ChatMessageItem> chatSendingList;

    private ArrayList<String> participantIds;

    private ChatEmoticonPackageAdapter emoticonPackageAdapter;

    private boolean isNeedCheckFirstCheckMsgR001;
    private boolean chatbotEnabled; // chatbot 활성화 여부

    @BindView(R.id.rlChatLeave)
    RelativeLayout rlChatLeave;

    @BindView(R.id.rlAttach)
    RelativeLayout rlAttach;

    private FUNC_DEPLOY_LIST funcDeployList;

    private RESPONSE_FLOW_CHATBOT_INFO_R001 chatBotInfo;

    /**
     * Stores the read serials from the response, and reports unread counts only when both range
     * ends are non-empty and differ. If either end is null, the equals call throws, the catch logs
     * it, and the view-model call below is skipped.
     */
    private void handleChatMsgRead(ResponseColabo2ChatMsgReadC002 res) {
        try {
            lastReadSrno = res.getROOM_CHAT_SRNO();
            startRoomChatSrno = res.getSTART_ROOM_CHAT_SRNO();
            endRoomChatSrno = res.getEND_ROOM_CHAT_SRNO();
            if (!startRoomChatSrno.equals("") && !endRoomChatSrno.equals("")) {
                if (!startRoomChatSrno.equals(endRoomChatSrno)) {
                    sendNotReadCount(res.getROOM_SRNO(), lastReadSrno, startRoomChatSrno, endRoomChatSrno, res.getOVERLAP_YN().equals("Y"), res.getNOT_READ_CNT_REC());
                }
            }
            // Runs after the unread-count check, for every response that gets this far, even when
            // no range was sent.
            chattingViewModel.P(this, extraChat.g.l(), lastReadSrno);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void removeChatBotLoadingItem() {
        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList >> " + chatSendingList.size());
        // Scans from the end so the newest loading item is removed first. The break stops after
        // one removal, so any older loading items stay in the list.
        for(int i=chatSendingList.size()-1; i>=0; i--) {
            ChatMessageItem item = chatSendingList.get(i);
            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // item.getIS_CHAT_BOT_LOADING() >> " + item.getIS_CHAT_BOT_LOADING());
            if(item.getIS_CHAT_BOT_LOADING()) {
                // 로딩이 들어간 항목을 삭제
                chatSendingList.remove(i);
                break;
            }
        }
    }

    private void showNewMessageBanner() {
        if (newMessageItem != null) {
            // 자신이 보낸 채팅 메시지일 때는 대화창 밑에 메시지 미표시
            if (newMessageItem.getRGSR_ID().equals(BizPref.Config.getUserId(this)))
                return;

            rlNewMessage.setVisibility(View.VISIBLE);
            tvUserName.setText(newMessageItem.getRGSR_NM());
            tvDttm.setText(newMessageItem.getCONVT_DTTM());
            if (TextUtils.isEmpty(newMessageItem.getPRFL_PHTG())) {
                Picasso.k().r(R.drawable.person_icon_circle).k().M(new CircleTransform()).o(ivNewMessageProfile);
            } else {
                Picasso.k().u(newMessageItem.getPRFL_PHTG()).k().M(new CircleTransform())
                        .C(R.drawable.person_icon_circle)
                        .o(ivNewMessageProfile);
            }

            // Hides all three content views first so at most one of them is shown. An MSG_GB value
            // not listed below leaves all three hidden.
            tvTextCntn.setVisibility(View.GONE);
            tvImageCntn.setVisibility(View.GONE);
            tvFileCntn.setVisibility(View.GONE);
            switch (newMessageItem.getMSG_GB()) {
                case "": // 텍스트 메시지
                    tvTextCntn.setVisibility(View.VISIBLE);
                    tvTextCntn.setText(newMessageItem.getCNTN());
                    break;
                case "F":  // 파일 메시지
                    tvFileCntn.setVisibility(View.VISIBLE);
                    break;
                case "I": // 이미지 메시지
                    tvImageCntn.setVisibility(View.VISIBLE);
                    break;
                case "E":  // 이모티콘 메시지
                    tvTextCntn.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(newMessageItem.getCNTN())) {
                        // An emoticon message with no text shows a fixed string instead of a blank
                        // line.
                        tvTextCntn.setText(getString(R.string.CHAT_A_101));
                    } else {
                        tvTextCntn.setText(newMessageItem.getCNTN());
                    }
                default:
                    break;
            }
        }

        // Clears the pending item so the next call shows nothing until a new item is set.
        newMessageItem = null;
    }

    // chatbot description 메시지 json 생성
    private String buildChatBotDescriptionJson() {
        try {
            // Builds one line holding one card with a single description content.
            // createChatBotMessageItem relies on this shape to set that card's description.
            // Returns "" if building the message throws.
            return "{\"lines\":[{\"cards\":[{\"contents\":[{\"component\":\"description\",\"text\":\""
                    + getConnectionTimeoutMessage() + "\"}]}]}]}";
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return "";
    }

    /**
     * With deleteItem set, it finds the loading item whose RGSN_DTTM matches, turns the adapter's
     * copy into a timeout description and moves it to chatCompleteList. With null, it only drops
     * the newest loading item from chatSendingList.
     */
    private void replaceChatBotLoadingItem(@Nullable ChatMessageItem deleteItem) {
        try {
            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) >> " + chatSendingList.size());
            for(int i=chatSendingList.size()-1; i>=0; i--) {
                ChatMessageItem item = chatSendingList.get(i);
                PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // item.getIS_CHAT_BOT_LOADING() >> " + item.getIS_CHAT_BOT_LOADING());
                if(deleteItem != null) {
                    // The registration timestamp is the only key used to pair a loading item with
                    // deleteItem.
                    if(item.getIS_CHAT_BOT_LOADING() && item.getRGSN_DTTM().equals(deleteItem.getRGSN_DTTM())) {
                        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) // index " + i + " // getRGSN_DTTM >> " + item.getRGSN_DTTM() + " // \uc81c\uac00 \uc870\uae08 \ubc14\uc058\ub2c8 !!");
                        // 로딩이 들어간 항목을 삭제
                        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatCompleteList size >> " + chatCompleteList.size());
                        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatList size >> " + messageList.size());
                        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatSendingList size >> " + chatSendingList.size());
                        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatFailList size >> " + failedMessages.size());
                        chatSendingList.remove(i);
                        // The adapter lookup uses deleteItem itself, not the list item that was
                        // just removed. If it returns -1, the sending-list entry is still gone but
                        // the adapter row is left as it was.
                        int findIndex = chatAdapter.C0(deleteItem);
                        if (findIndex > -1) {
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) // findIndex >> " + findIndex + " // getItemCount >> " + chatAdapter.getItemCount());
                            ChatBotMessageItem chatBotMsgItem = createChatBotMessageItem();
                            JSONObject jsonCntn = new JSONObject(getGson(ChatBotMessageItem.class).z(chatBotMsgItem));
                            chatAdapter.F0(findIndex).setCHAT_BOT_MESSAGE_ITEM(chatBotMsgItem);
                            chatAdapter.F0(findIndex).setCNTN(jsonCntn.toString());
                            // The row is marked as no longer loading before it is added to
                            // chatCompleteList, so later loading scans skip it.
                            chatAdapter.F0(findIndex).setIS_CHAT_BOT_LOADING(false);
                            chatAdapter.notifyItemChanged(findIndex);
                            chatCompleteList.add(chatAdapter.F0(findIndex));
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) // jsonCntn >> " + jsonCntn);
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) // getCNTN >> " + chatAdapter.F0(findIndex).getCNTN());
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) // getCNTN-2 >> " + chatAdapter.F0((findIndex-2)).getCNTN());
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatCompleteList size 2 >> " + chatCompleteList.size());
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatList size 2 >> " + messageList.size());
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatSendingList size 2 >> " + chatSendingList.size());
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatFailList size 2 >> " + failedMessages.size());
                        }
                        // Set whenever a timestamp match was found, even if the adapter had no
                        // matching row.
                        initialLoadDone = true;
                        break;
                    }
                } else {
                    if(item.getIS_CHAT_BOT_LOADING()) {
                        // 로딩이 들어간 항목을 삭제
                        chatSendingList.remove(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    // chatbot 로딩 추가 메시지 생성
    private ChatMessageItem createChatBotLoadingItem(ChatMessageItem curItem) {
        ChatMessageItem newItem = new ChatMessageItem();
        newItem.setROOM_SRNO(extraChat.g.l());
        newItem.setROOM_CHAT_SRNO("");
        newItem.setRGSR_ID(chatBotInfo.getCHATBOT_ID());
        newItem.setRGSR_NM(chatBotInfo.getCHATBOT_NM());
        newItem.setPRFL_PHTG(chatBotInfo.getPRFL_PHTG());
        newItem.setIS_CHAT_BOT_LOADING(true);
        newItem.setMSG_GB("");
        newItem.setVIEW_TYPE("5");
        newItem.setNOT_READ_CNT("0");
        // Later code matches this timestamp against deleteItem in replaceChatBotLoadingItem, so it
        // has to be kept as set here.
        newItem.setRGSN_DTTM(getSeoulTimestamp());
        // PREVIEW_ITEM
        newItem.setPREVIEW_CNTN("");
        newItem.setPREVIEW_GB("");
        newItem.setPREVIEW_IMG("");
        newItem.setPREVIEW_LINK("");
        newItem.setPREVIEW_TTL("");
        newItem.setPREVIEW_TYPE("");
        newItem.setPREVIEW_VIDEO("");
        newItem.setCNTN("");
        newItem.setTIME_VISIBILITY(false);
        newItem.setPRFL_VISIBILITY(true);
        newItem.setFAIL_VISIBILITY(false);
        newItem.setALL_VISIBILITY(false);
        newItem.setLINK_VISIBILITY(false);
        newItem.setMORE_VISIBILITY("INIT");
        newItem.setBOMB_TIMER("0");
        newItem.setBOMB_YN("N");
        newItem.setEMOTI_PATH("");
        newItem.setPROGRESS_VISIBILITY(false);
        return newItem;
    }

    // 메시지 조회 후 공통 처리
    private void applyChatMsgResponse(RESPONSE_COLABO2_CHAT_MSG_R001 res) {
        // The list size is read before this page is merged. The welcome check below needs the
        // count from before the merge.
        int myListCnt = messageList.size();
        // True when this response holds 20 or more records.
        pagination.setHasPrev(res.getMSG_REC().size() >= 20);
        pagination.setHasNext("Y".equals(res.getNEXT_YN()));
        addChatMessages(res.getMSG_REC());
        chatAdapter.r0(messageList);
        // When more than 10 new messages piled up, it jumps to the end serial and scrolls to one
        // row past pendingIndex. It then resets the count, the index and the pending flag so the
        // jump happens once.
        if(newMessageCount > 10){
            moveToRoomChatSrno(endRoomChatSrno);
            chatLayoutManager.h3(pendingIndex+1,scrollOffset);
            newMessageCount = 0;
            pendingIndex = 0;
            hasPendingScroll = false;
        }

        // The welcome message is added only when the chatbot is on, no messages were loaded before
        // this response, a welcome limit is set, and the last message has no generic menu.
        if(chatbotEnabled && myListCnt == 0
                && !TextUtils.isEmpty(funcDeployList.getCHATBOT_WELCOME_LIMIT())
                && !hasGenericMenuInLastMessage()){
            // 채팅 내역이 비어 있을 때만 챗봇 welcome 메시지 출력
            addChatBotWelcomeMessage();
        }
        // 첫 조회 후 1회만 확인
        if (isNeedCheckFirstCheckMsgR001) {
            PrintLog.printSingleLog("sds", "TX_COLABO2_CHAT_MSG_R001_REQ // isNeedCheckFirstCheckMsgR001 >> " + isNeedCheckFirstCheckMsgR001);
            // The flag is cleared before the request so the missed-message request runs only once.
            isNeedCheckFirstCheckMsgR001 = false;
            requestMissedMessages();
        }
        if(getIntent().getBooleanExtra("MAKE_VIDEO_MEET", false)){
            startVideoConference();
        }

        clearProgressMessage();
    }

    // RoomName 변경
    private void updateRoomName(JSONObject jsonCntn) throws Exception {
        // JSONObject.getString throws when "ROOM_NM" is missing. The exception goes to the caller,
        // and the stored name and title stay unchanged.
        String curRoomName = jsonCntn.getString("ROOM_NM");
        extraChat.g.x(curRoomName);
        // 단톡방 이름변경 시 room이름 쓰이는 곳들에 반영
        tvChatRoomName.setText(CharacterWrapUtils.getWrappedText(tvChatRoomName, curRoomName, getResources().getDimension(R.dimen.chat_room_name_max_width)));
    }

    private void applyChatState(String chatState) throws Exception {
        // "A" hides the input bar, the attach button and the leave button, and refreshes the
        // participant list.
        if (chatState.equals("A")) {
            fl_inputBar.setVisibility(View.INVISIBLE);
            llInputBarBody.setVisibility(View.GONE);
            rlAttach.setVisibility(View.GONE);
            rlChatLeave.setVisibility(View.INVISIBLE);
            participantAdapter.Z(participantList);
        } else if (chatState.equals("T")) {
            // 챗봇의 엔진 URL의 주소가 OpenGate인지 확인
            if (!TextUtils.isEmpty(chatBotInfo.getENGINE_URL())
                    && chatBotInfo.getENGINE_URL().contains("/OpenGate")) {
                resetSendEditor();
            } else {
                fl_inputBar.setVisibility(View.VISIBLE);
                llInputBarBody.setVisibility(View.VISIBLE);
            }
        } else {
            // 그 외 채팅방일 경우
            fl_inputBar.setVisibility(View.VISIBLE);
            llInputBarBody.setVisibility(View.VISIBLE);
        }
        // The adapter gets the state for every branch, after the views are set.
        chatAdapter.k1(chatState);
    }

    private void sendInviteRequest(ArrayList<CnplListItem> selectedParticipants) {
        try {
            TX_COLABO2_CHAT_C001_REQ request = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");
            request.f(BizPref.Config.getUserId(this));
            request.c(BizPref.Config.getRgsnDttm(this));
            request.d(extraChat.g.l());

            JSONArray inviteArr = new JSONArray();
            for (CnplListItem item : selectedParticipants) {
                // Only users already in participantIds are filtered out. The same id selected
                // twice is added twice.
                if (!participantIds.contains(item.x())) {
                    JSONObject obj = new JSONObject();
                    obj.put("IN_RCVR_USER_ID", item.x());
                    inviteArr.put(obj);
                }
            }
            // If every selected user is already a participant, a toast is shown and no request is
            // sent.
            if (inviteArr.length() == 0) {
                UIUtils.CollaboToast.makeText(this, getString(R.string.TOAST_A_006), Toast.LENGTH_SHORT).show();
                return;
            }
            request.e(inviteArr);
            // The request is sent only after at least one new invitee is added.
            comTran.Q("COLABO2_CHAT_C001", request.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private ChatMessageItem getChatBotLoadingMessageItem() {
        ChatMessageItem loadingChatBotItem = null;
        try {
            // Returns the newest loading item still in chatSendingList. Returns null if there is
            // none or if the scan throws.
            for(int i=chatSendingList.size()-1; i>=0; i--) {
                ChatMessageItem item = chatSendingList.get(i);
                PrintLog.printSingleLog("sds", "getChatBotLoadingMessageItem // item.getIS_CHAT_BOT_LOADING() >> " + item.getIS_CHAT_BOT_LOADING());
                if(item.getIS_CHAT_BOT_LOADING()) {
                    return chatSendingList.get(i);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return loadingChatBotItem;
    }

    // chabot 메시지 json 파싱
    private ChatBotMessageItem createChatBotMessageItem() {
        // Starts from an empty item, which is replaced by the parsed result. If parsing throws,
        // the catch logs it and the item assigned last is returned.
        ChatBotMessageItem item = new ChatBotMessageItem();
        try {
            // json parsing
            String msgCntn = buildChatBotDescriptionJson();
            item = getGson(ChatBotMessageItem.class).n(
                    msgCntn, ChatBotMessageItem.class);
            if(item.getLines()!=null) {
                ArrayList<ChatBotLine> lines = item.getLines();
                for(int i=0; i<lines.size(); i++) {
                    ArrayList<ChatBotCard> cards = lines.get(i).getCards();
                    for(int j=0; j<cards.size(); j++) {
                        ChatBotCard card = cards.get(j);
                        for (ChatBotContent content : card.getContents()) {
                            PrintLog.printSingleLog("sds", "convertChatBotContent // getComponent >> " + content.getComponent());
                            // Only the "description" component is mapped onto the card. Any other
                            // component is left unset here.
                            switch (content.getComponent()) {
                                case "description":
                                    card.setDescription(content);
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return item;
    }

}
