package com.brilalin.bizplay.collabo.chatting;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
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
import com.brilalin.bizplay.collabo.adapter.item.ChatBotGeneric;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotLine;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotQuickReply;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CHAT_SRCH_MSG_R001_RES_MSG_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat screen that receives server responses and adapter, emoticon, participant, pinch-zoom and
 * chat-bot callbacks through the interfaces it implements.
 */
public class ChatActivity extends BaseActivity implements BizInterface,
        ChatAdapter.Callback,
        PinchToZoomTouchListener.PinchToZoomCallback,
        ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface,
        ChatEmoticonAdapter.ChatEmoticonInterface,
        ChatParticipantAdapter.ChatParticipantAdapterCallback,

        ChatBotGenericAdapter.ChatBotGenericEventListener,
        ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener,
        ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {

    private final int defaultLimit;
    private final int pageLimit;
    private int[] offsets;

    // 채팅 메시지
    private ChatAdapter chatAdapter;
    private ArrayList<ChatMessageItem> messageList;
    /**
     * Converted message records collect here; messageList is read for existing preview data by
     * adapter position.
     */
    private ArrayList<ChatMessageItem> chatCompleteList;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;

    // 참여자 리스트 영역
    @BindView(R.id.rvParticipant)
    RecyclerView rvParticipant; // 참여자 리스트 View
    private ChatParticipantAdapter participantAdapter; // 참여자 어댑터
    private ArrayList<ChatParticipantItem> participantList; // 참여자 리스트
    private Pagination pagination2; // 참여자 페이지

    // 봇
    @BindView(R.id.llGenericMenu)
    LinearLayout llGenericMenu; // 제너릭 메뉴 layout
    private ChatBotGenericAdapter chatBotGenericAdapter;

    @BindView(R.id.slidingUpPanelLayout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    private Gson gson;

    // 소켓 채팅 -------------------------------------------------------------------
    private Socket socket;
    private Emitter.Listener socketListener;
    private boolean isEmoticonShown;
    private boolean isInitialized;

    /**
     * Only "P" loads increase this count.
     */
    private int prependedCount = 0;    // 위로 추가된 메시지 개수
    private ArrayList<String> participantIds;

    /**
     * Compared as an integer against ROOM_CHAT_SRNO, so it must be numeric or empty.
     */
    private String lastReadSrno;

    /**
     * Saves the message through COLABO2_CHAT_MSG_R001 with MSG_GB "E", then relays the saved
     * record over the socket. Failures at either step are only logged.
     */
    private void sendChatMessage(String cntn, String roomSrno, Boolean isChatBot) {
        try {
            PrintLog.printSingleLog("sds", "sendMSG_R001 // " + "COLABO2_CHAT_MSG_R001");
            TX_COLABO2_CHAT_MSG_R001_REQ txFlowChatMsgR001Req = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            txFlowChatMsgR001Req.setRgsrId(BizPref.Config.getUserId(ChatActivity.this));
            txFlowChatMsgR001Req.setRgsrNm(BizPref.Config.getUserName(ChatActivity.this));
            txFlowChatMsgR001Req.setRoomSrno(roomSrno);
            txFlowChatMsgR001Req.setCntn(cntn);
            // The message type is fixed to "E" whatever the caller sends.
            txFlowChatMsgR001Req.setMsgGb("E");

            new ComTran(ChatActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String action, Object response) {
                    super.msgTrRecv(action, response);

                    try {
                        TX_COLABO2_CHAT_MSG_R001_RES txFlowChatMsgR001Res = new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, response, action);
                        String roomSrno = txFlowChatMsgR001Res.getRoomSrno();
                        String accessId = txFlowChatMsgR001Res.getHeader().getRgsrId();

                        // The response is handled as a JSONArray. MSG_REC of its first element is
                        // forwarded to the socket along with the room and registrant returned by
                        // the server.
                        JSONObject resJsonObject = ((JSONArray) response).getJSONObject(0);
                        JSONArray msgRecs = resJsonObject.getJSONArray("MSG_REC");
                        sendChatMessageSocket(roomSrno, accessId, msgRecs, isChatBot);
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_R001", txFlowChatMsgR001Req.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void convertChatBotContent(ChatMessageItem item) {
        try {
            PrintLog.printSingleLog("sds", "convertChatBotContent // Content // type >> " + "T" + " // " + "================================================>>");

            int maxSize = 300;
            // The content is logged in 300-character chunks. 650 characters gives 3 chunks (0-300,
            // 300-600, 600-650). Exactly 600 characters also gives 3 chunks, the last one empty.
            int quotient = item.getCNTN().length() / maxSize + 1;
            for (int i = 0; i < quotient; i++) {
                PrintLog.printSingleLog("sds", "convertChatBotContent // Content >> " + item.getCNTN().substring(i * maxSize, quotient == i + 1 ? item.getCNTN().length() : (i + 1) * maxSize));
            }

            // CNTN must hold the bot message as JSON. If parsing throws, the item keeps no bot
            // message and nothing below runs.
            ChatBotMessageItem chatBotMessageItem = getGson(ChatBotMessageItem.class).fromJson(item.getCNTN(), ChatBotMessageItem.class);
            item.setCHAT_BOT_MESSAGE_ITEM(chatBotMessageItem);

            if (chatBotMessageItem.getGeneric() != null) {
                ArrayList<ChatBotGeneric> chatBotGenericList = chatBotMessageItem.getGeneric();
                for (int chatBotGenericListIndex = 0; chatBotGenericListIndex < chatBotGenericList.size(); ++chatBotGenericListIndex) {
                    ChatBotGeneric chatBotGeneric = chatBotGenericList.get(chatBotGenericListIndex);
                    PrintLog.printSingleLog("sds", "convertChatBotContent // chatBotGeneric // getText >> " + chatBotGeneric.getText() + " // getMessage >> " + chatBotGeneric.getMessage() + " // getMessageCode >> " + chatBotGeneric.getMessageCode());
                }
            }

            if (chatBotMessageItem.getQuickReplies() != null) {
                ArrayList<ChatBotQuickReply> chatBotQuickReplyList = chatBotMessageItem.getQuickReplies();
                for (int chatBotQuickReplyListIndex = 0; chatBotQuickReplyListIndex < chatBotQuickReplyList.size(); ++chatBotQuickReplyListIndex) {
                    ChatBotQuickReply chatBotQuickReply = chatBotQuickReplyList.get(chatBotQuickReplyListIndex);
                    PrintLog.printSingleLog("sds", "convertChatBotContent // chatBotQuickReply // getTitle >> " + chatBotQuickReply.getTitle() + " // getMessage >> " + chatBotQuickReply.getMessage() + " // getMessageCode >> " + chatBotQuickReply.getMessageCode());
                }
            }

            PrintLog.printSingleLog("sds", "convertChatBotContent // chatBotMessageItem.getLines() != null >> " + (chatBotMessageItem.getLines() != null));
            if (chatBotMessageItem.getLines() != null) {
                PrintLog.printSingleLog("sds", "convertChatBotContent // chatBotMessageItem.getLines() size >> " + chatBotMessageItem.getLines().size());
            }
            if (chatBotMessageItem.getLines() != null) {
                ArrayList<ChatBotLine> chatBotLineList = chatBotMessageItem.getLines();
                for (int chatBotLineListIndex = 0; chatBotLineListIndex < chatBotLineList.size(); ++chatBotLineListIndex) {
                    ChatBotLine chatBotLine = chatBotLineList.get(chatBotLineListIndex);
                    ArrayList<ChatBotCard> chatBotCardList = chatBotLine.getCards();

                    for (int chatBotCardListIndex = 0; chatBotCardListIndex < chatBotCardList.size(); ++chatBotCardListIndex) {
                        ChatBotCard chatBotCard = chatBotCardList.get(chatBotCardListIndex);
                        ArrayList<ChatBotContent> chatBotCardInnerContentList = chatBotCard.getContents();
                        for (ChatBotContent chatBotCardInnerContent : chatBotCardInnerContentList) {
                            PrintLog.printSingleLog("sds", "convertChatBotContent // getComponent >> " + chatBotCardInnerContent.getComponent());
                            // Unknown component names are ignored. "form-input" and "form-select"
                            // accumulate on the card, while every other component is set, so the
                            // last one of a kind wins. A null component throws inside the switch
                            // and stops the whole conversion in the outer catch.
                            switch (chatBotCardInnerContent.getComponent()) {
                                case "image":
                                    chatBotCard.setImage(chatBotCardInnerContent);
                                    break;
                                case "title":
                                    chatBotCard.setTitle(chatBotCardInnerContent);
                                    break;
                                case "description":
                                    chatBotCard.setDescription(chatBotCardInnerContent);
                                    break;
                                case "buttons":
                                    chatBotCard.setButtons(chatBotCardInnerContent);
                                    break;
                                case "file":
                                    chatBotCard.setFile(chatBotCardInnerContent);
                                    break;
                                case "form-title":
                                    chatBotCard.setFormTitle(chatBotCardInnerContent);
                                    break;
                                case "form-input":
                                    chatBotCard.addFormInput(chatBotCardInnerContent);
                                    break;
                                case "form-select":
                                    chatBotCard.addFormSelect(chatBotCardInnerContent);
                                    break;
                                case "form-submit":
                                    chatBotCard.setFormSubmit(chatBotCardInnerContent);
                                    break;
                            }
                        }
                    }
                }
            }

            // The first bot message sets up the generic menu. With generic items the panel is 82dp
            // tall and the menu is visible; without them the panel shrinks to 1dp and the menu
            // becomes INVISIBLE, so it still keeps its layout space.
            if (chatBotGenericAdapter.getItemCount() == 0) {
                PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // chatBotGenericAdapter.getItemCount() >> 0");
                if (item.getCHAT_BOT_MESSAGE_ITEM().getGeneric() != null && item.getCHAT_BOT_MESSAGE_ITEM().getGeneric().size() > 0) {
                    ArrayList<ChatBotGeneric> chatBotGenericList = item.getCHAT_BOT_MESSAGE_ITEM().getGeneric();
                    chatBotGenericAdapter.updateGenericItems(chatBotGenericList, item);
                    for (int chatBotGenericListIndex = 0; chatBotGenericListIndex < chatBotGenericList.size(); ++chatBotGenericListIndex) {
                        ChatBotGeneric chatBotGeneric = chatBotGenericList.get(chatBotGenericListIndex);
                        PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // chatBotGeneric // getText >> " + chatBotGeneric.getText() + " // getMessage >> " + chatBotGeneric.getMessage() + " // getMessageCode >> " + chatBotGeneric.getMessageCode());
                    }
                    slidingUpPanelLayout.setPanelHeight(CommonUtil.dpToPxRounded(this, 82.0F));
                    llGenericMenu.setVisibility(View.VISIBLE);
                    PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // llGenericMenu visible");
                } else {
                    slidingUpPanelLayout.setPanelHeight(CommonUtil.dpToPxRounded(this, 1.0F));
                    llGenericMenu.setVisibility(View.INVISIBLE);
                    PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // llGenericMenu gone");
                }
            } else {
                PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // chatBotGenericAdapter.getItemCount() >> " + chatBotGenericAdapter.getItemCount());
                PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // item.getROOM_CHAT_SRNO() >> " + item.getROOM_CHAT_SRNO() + " // chatBotGenericAdapter.getRoomChatSrno() >> " + chatBotGenericAdapter.getRoomChatSrno());
                // Once the menu is showing, only a message with a higher ROOM_CHAT_SRNO than the
                // one the adapter holds replaces it, so older messages loaded later cannot
                // overwrite a newer menu. A non-numeric srno throws NumberFormatException here,
                // which the outer catch logs. The panel height is left unchanged in this branch.
                if (item.getCHAT_BOT_MESSAGE_ITEM().getGeneric() != null && item.getCHAT_BOT_MESSAGE_ITEM().getGeneric().size() > 0 && Integer.parseInt(item.getROOM_CHAT_SRNO()) > chatBotGenericAdapter.getRoomChatSrno()) {
                    ArrayList<ChatBotGeneric> chatBotGenericList = item.getCHAT_BOT_MESSAGE_ITEM().getGeneric();
                    chatBotGenericAdapter.updateGenericItems(chatBotGenericList, item);
                    for (int chatBotGenericListIndex = 0; chatBotGenericListIndex < chatBotGenericList.size(); ++chatBotGenericListIndex) {
                        ChatBotGeneric chatBotGeneric = chatBotGenericList.get(chatBotGenericListIndex);
                        PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // chatBotGeneric // getText >> " + chatBotGeneric.getText() + " // getMessage >> " + chatBotGeneric.getMessage() + " // getMessageCode >> " + chatBotGeneric.getMessageCode());
                    }
                    PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // llGenericMenu visible");
                }
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * hasPreviousPage decides whether a "P" load adds the top date header.
     */
    private Pagination pagination;

    private boolean isLoadComplete;

    private int newMessageCount; // 마지막으로 읽은 메시지 이후의 메시지 개수

    /**
     * The list is reset before the adapter is created, so the adapter starts with the header row.
     */
    private void initParticipantList() {

        // 참여자 리스트 초기화
        resetParticipantList();

        // 참여자 리스트 adapter
        participantAdapter = new ChatParticipantAdapter(this, participantList, this);

        // 참여자 리스트 recycler view
        rvParticipant.setLayoutManager(new LinearLayoutManager(this));

        // Overscroll glow is turned off for the participant list.
        rvParticipant.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 참여자 어댑터 연결
        rvParticipant.setAdapter(participantAdapter);

            rvParticipant.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).y2();
                    int lastCompletelyPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).z2();
                    int itemTotalCount = recyclerView.getLayoutManager().g0();

                    PrintLog.printSingleLog("sds", "rvParticipant onScrolled // itemTotalCount >> " + itemTotalCount + " // firstPosition >> " + firstPosition + " // lastCompletelyPosition >> " + lastCompletelyPosition);

                    // Paging is only considered once at least 20 rows are loaded.
                    if (itemTotalCount >= 20) {
                        // 리스트 가장 아래 근처 도달 시
                        int r = lastCompletelyPosition;
                        // The next participant page is requested when the last fully visible row
                        // is past total minus 25. With 40 rows that means any position above 15;
                        // with exactly 20 rows the bound is -5, so any scroll qualifies.
                        if (r > (itemTotalCount - 25)) {

                            // 페이징 처리
                            if (pagination2.isLoading()) {
                                return;
                            }

                            if (pagination2.hasNext()) {
                                pagination2.setLoading(true);
                                loadMoreParticipants();
                            }
                        }

                    }
                }
            });

    }

    /**
     * Same as sendMessageWithMediaAndExtra with an empty extra.
     */
    private void sendMessageWithMedia(String objCntsNm, String ftype, String pathname, ArrayList<ChatMessageFileItem> files, ArrayList<ChatMessageImageItem> images, EMOTICON_RECORD emotiInfo) {
        sendMessageWithMediaAndExtra(objCntsNm, ftype, pathname, files, images, emotiInfo, "");
    }

    // 조회된 메시지 레코드를 채팅 아이템으로 변환하여 목록에 추가
    private void addMessageRecords(TX_FLOW_CHAT_SRCH_MSG_R001_RES_MSG_REC txFlowChatSrchMsgR001ResMsgRec, String loadType) {
        try {
            txFlowChatSrchMsgR001ResMsgRec.moveFirst();
            while (!txFlowChatSrchMsgR001ResMsgRec.isEOR()) {
                ChatMessageItem chatMessageItem = new ChatMessageItem();
                chatMessageItem.setROOM_SRNO(txFlowChatSrchMsgR001ResMsgRec.getRoomSrno());
                chatMessageItem.setROOM_CHAT_SRNO(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno());
                chatMessageItem.setCNTN(txFlowChatSrchMsgR001ResMsgRec.getCntn());
                chatMessageItem.setRGSR_ID(txFlowChatSrchMsgR001ResMsgRec.getRgsrId());
                chatMessageItem.setRGSR_USE_INTT_ID(txFlowChatSrchMsgR001ResMsgRec.getRgsrUseInttId());
                chatMessageItem.setRGSR_NM(txFlowChatSrchMsgR001ResMsgRec.getRgsrNm());
                chatMessageItem.setRGSR_CORP_NM(txFlowChatSrchMsgR001ResMsgRec.getRgsrCorpNm());
                chatMessageItem.setRGSR_DVSN_NM(txFlowChatSrchMsgR001ResMsgRec.getRgsrDvsnNm());
                chatMessageItem.setRGSN_DTTM(txFlowChatSrchMsgR001ResMsgRec.getRgsnDttm());
                chatMessageItem.setMSG_GB(txFlowChatSrchMsgR001ResMsgRec.getMsgGb());
                chatMessageItem.setEMOTI_PATH(txFlowChatSrchMsgR001ResMsgRec.getEmotiPath());
                chatMessageItem.setOBJ_CNTS_NM(txFlowChatSrchMsgR001ResMsgRec.getObjCntsNm());
                chatMessageItem.setPREVIEW_CNTN(txFlowChatSrchMsgR001ResMsgRec.getPreviewCntn());
                chatMessageItem.setPREVIEW_GB(txFlowChatSrchMsgR001ResMsgRec.getPreviewGb());
                chatMessageItem.setPREVIEW_IMG(txFlowChatSrchMsgR001ResMsgRec.getPreviewImg());
                chatMessageItem.setPREVIEW_LINK(txFlowChatSrchMsgR001ResMsgRec.getPreviewLink());
                chatMessageItem.setPREVIEW_TTL(txFlowChatSrchMsgR001ResMsgRec.getPreviewTtl());
                chatMessageItem.setPREVIEW_TYPE(txFlowChatSrchMsgR001ResMsgRec.getPreviewType());
                chatMessageItem.setPREVIEW_VIDEO(txFlowChatSrchMsgR001ResMsgRec.getPreviewVideo());
                chatMessageItem.setPRFL_PHTG(txFlowChatSrchMsgR001ResMsgRec.getPrflPhtg());
                chatMessageItem.setBOMB_YN(txFlowChatSrchMsgR001ResMsgRec.getBombYn());
                chatMessageItem.setLONG_YN(txFlowChatSrchMsgR001ResMsgRec.getLongYn());
                chatMessageItem.setCONVT_CNTN(txFlowChatSrchMsgR001ResMsgRec.getConvtCntn());

                if (chatAdapter.findPositionBySrno(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno()) > -1
                        && TextUtils.isEmpty(messageList.get(chatAdapter.findPositionBySrno(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno()) - 1).getCHAT_PREVIEW_LINK())) {
                    chatMessageItem.setCHAT_PREVIEW_CNTN(messageList.get(chatAdapter.findPositionBySrno(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_CNTN());
                    chatMessageItem.setCHAT_PREVIEW_GB(messageList.get(chatAdapter.findPositionBySrno(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_GB());
                    chatMessageItem.setCHAT_PREVIEW_IMG(messageList.get(chatAdapter.findPositionBySrno(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_IMG());
                    chatMessageItem.setCHAT_PREVIEW_TTL(messageList.get(chatAdapter.findPositionBySrno(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_TTL());
                    chatMessageItem.setCHAT_PREVIEW_LINK(messageList.get(chatAdapter.findPositionBySrno(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_LINK());
                    chatMessageItem.setCHAT_PREVIEW_TYPE(messageList.get(chatAdapter.findPositionBySrno(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_TYPE());
                    chatMessageItem.setCHAT_PREVIEW_VIDEO(messageList.get(chatAdapter.findPositionBySrno(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_VIDEO());
                } else {
                    chatMessageItem.setCHAT_PREVIEW_CNTN(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewCntn());
                    chatMessageItem.setCHAT_PREVIEW_GB(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewGb());
                    chatMessageItem.setCHAT_PREVIEW_IMG(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewImg());
                    chatMessageItem.setCHAT_PREVIEW_TTL(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewTtl());
                    chatMessageItem.setCHAT_PREVIEW_LINK(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewLink());
                    chatMessageItem.setCHAT_PREVIEW_TYPE(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewType());
                    chatMessageItem.setCHAT_PREVIEW_VIDEO(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewVideo());
                }

                splitLongMessage(chatMessageItem);

                chatMessageItem.setFILE_REC(convertFileRecords(txFlowChatSrchMsgR001ResMsgRec.getFileRec()));
                chatMessageItem.setIMG_REC(parseImageRecords(txFlowChatSrchMsgR001ResMsgRec.getImgRec()));
                if (loadType == "E") {
                    chatMessageItem.setLOAD_IMG("Y");
                } else {
                    chatMessageItem.setLOAD_IMG("N");
                }

                // 뷰 타입 처리
                switch (chatMessageItem.getMSG_GB()) {
                    case "":
                    case "I":
                    case "F":
                    case "E":
                    case "X":
                        // 본인이 등록한 메시지 여부에 따라 분기
                        if (chatMessageItem.getRGSR_ID().equals(BizPref.Config.getUserId(this))) {
                            chatMessageItem.setVIEW_TYPE("0");
                        } else {
                            chatMessageItem.setVIEW_TYPE("1");
                        }
                        break;
                    case "D":
                        chatMessageItem.setVIEW_TYPE("2");
                        break;
                    case "A":
                        chatMessageItem.setVIEW_TYPE("3");
                        break;
                    case "C":
                    case "U":
                        chatMessageItem.setVIEW_TYPE("4");
                        break;
                    default:
                        chatMessageItem.setVIEW_TYPE("2");
                }

                // The date header and visibility are decided before the item is added to
                // chatCompleteList.
                insertDateHeader(chatMessageItem, loadType);

                updateVisibilityAt(chatMessageItem, loadType);

                switch (loadType) {
                    case "I":
                        // Unread counting is inclusive: records whose srno is equal to or above
                        // lastReadSrno are counted. If lastReadSrno is empty, nothing is counted.
                        if (!TextUtils.isEmpty(lastReadSrno) && Integer.parseInt(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno()) >= Integer.parseInt(lastReadSrno)) {
                            newMessageCount++;
                        }
                        chatCompleteList.add(chatMessageItem);
                        break;
                    case "N":
                        chatCompleteList.add(chatMessageItem);
                        break;
                    case "P":
                        // 이전 메시지는 맨 앞에 삽입
                        prependedCount++;
                        // Each "P" record goes to index 0, so arrival order is reversed. Records
                        // 5, 4, 3 arriving in that order leave the front of the list as 3, 4, 5,
                        // and prependedCount grows by 3.
                        chatCompleteList.add(0, chatMessageItem);
                        break;
                    case "E":
                        chatCompleteList.add(chatMessageItem);
                        break;
                }

                txFlowChatSrchMsgR001ResMsgRec.moveNext();
            }

            // The top date header is added when the list has reached its oldest message. That is
            // the case when an initial ("I") load returns a page shorter than 20, when a "P" load
            // has no previous page, or when an "E" load leaves exactly one item in the list.
            if (("I".equals(loadType) && txFlowChatSrchMsgR001ResMsgRec.getLength() < 20) ||
                    ("P".equals(loadType) && !pagination.hasPreviousPage()) ||
                    ("E".equals(loadType) && chatCompleteList.size() == 1)) {

                insertTopDateHeader(loadType);
            }

            // The list is refreshed once, after all records are added. If a record throws partway
            // through, the items already added stay in chatCompleteList and no refresh happens.
            refreshMessageList(false);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * The list always starts with one header row of item type "2", so it is never empty after a
     * reset. participantList must already exist.
     */
    private void resetParticipantList() {
        participantList.clear();

        ChatParticipantItem chatParticipantItem = new ChatParticipantItem();
        chatParticipantItem.setItemType("2");
        chatParticipantItem.setName(getString(R.string.CHAT_A_024));
        participantList.add(chatParticipantItem);
    }

    /**
     * The flag is only ever set here, never cleared.
     */
    private void setLoadComplete() {
        this.isLoadComplete = true;
    }

    /**
     * Same as sendMessageWithMediaAndPayload with a null value and an empty final argument.
     */
    private void sendMessageWithMediaAndExtra(String objCntsNm, String ftype, String pathname, ArrayList<ChatMessageFileItem> files, ArrayList<ChatMessageImageItem> images, EMOTICON_RECORD emotiInfo, String extra) {
        sendMessageWithMediaAndPayload(objCntsNm, ftype, pathname, files, images, emotiInfo, extra, null, "");
    }

    // ID 리스트 파싱
    private void parseIdList(String idList) {
        try {
            String[] ids = idList.split(",");
            for (String id : ids) {
                participantIds.add(id);
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }
}
