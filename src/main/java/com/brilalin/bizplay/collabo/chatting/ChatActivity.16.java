package com.brilalin.bizplay.collabo.chatting;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.socket.CHAT0007;
import com.brilalin.bizplay.collabo.chatting.socket.CHAT0008;
import com.brilalin.bizplay.collabo.chatting.socket.USER0007;
import com.brilalin.bizplay.collabo.chatting.socket.USER0008;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.ProjectGallery;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESULT_MSG;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U005_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U005_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_VIDEO_CONFERENCE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_VIDEO_CONFERENCE_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_EMAIL_EXPORT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_EMAIL_EXPORT_C001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements BizInterface,
        ChatAdapter.Callback,
        PinchToZoomTouchListener.PinchToZoomCallback,
        ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface,
        ChatEmoticonAdapter.ChatEmoticonInterface,
        ChatParticipantAdapter.ChatParticipantAdapterCallback,
        ChatBotGenericAdapter.ChatBotGenericEventListener,
        ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener,
        ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {

    private FUNC_DEPLOY_LIST           funcDeployList;

    @BindDrawable(R.drawable.ic_icon_fix_off)
    Drawable ic_icon_fix_off;

    @BindDrawable(R.drawable.ic_icon_fix_on)
    Drawable ic_icon_fix_on;

    @BindView(R.id.ivChatFix)
    ImageView ivChatFix;

    @BindView(R.id.ivEmoticon)
    ImageView ivEmoticon;

    @BindView(R.id.iv_attachFile)
    ImageView iv_attachFile;

    @BindView(R.id.llAttach)
    LinearLayout llAttach;

    @BindView(R.id.llEmoticon)
    LinearLayout llEmoticon;

    @BindView(R.id.ll_chat_notice)
    LinearLayout ll_chat_notice;

    private ChatUploadObject           uploadObject;
    private Socket                     socket;
    private Extra_Chat                 extraChat;
    private final int                  firstFixedValue;
    private final int                  secondFixedValue;
    private final int                  thirdFixedValue;
    private int[]                      selectedPositions;
    private String                     lastReadSrno;
    private String                     endRoomChatSrno;
    private boolean                    attachAllowed;
    private ArrayList<ChatMessageItem> messageList;
    private ArrayList<ChatMessageItem> chatCompleteList;
    private ArrayList<ChatMessageItem> chatSendingList;
    private ArrayList<ChatMessageItem> failedMessages;
    private Gson                       gson;
    private boolean                    isEmoticonShown;
    private boolean                    initialLoadDone;
    private String                     noticeChatSrno;
    private ArrayList<String>          participantIds;

    @Override
    public void onMessageSelected(ChatMessageItem item) {
        // Removal is keyed by ROOM_CHAT_SRNO, so any displayed message with the same serial number
        // is affected.
        removeDisplayedMessage(item.getROOM_CHAT_SRNO());
    }

    /**
     * 프로젝트 사진함 이동.
     */
    @Override
    public void openProjectGallery() {
        Intent nextPage = new Intent(this, ProjectGallery.class);

        nextPage.putExtras(extraChat.getBundle());
        nextPage.putExtra("IS_CHATTING",true);
        // A null deploy list or an empty CHAT_MOA_VIEW both leave the collect menu flag unset.
        if(funcDeployList != null && !TextUtils.isEmpty(funcDeployList.getCHAT_MOA_VIEW())) {
            nextPage.putExtra("IS_COLLECT_MENU",true);
        }
        startActivity(nextPage);
    }

    /**
     * 화상회의 정보를 조회하여 데이터 세팅
     * @param item
     * @param llDate
     * @param llID
     * @param llTitle
     */
    @Override
    public void setVideoMeetingData(ChatMessageItem item, TextView llDate, TextView llID, TextView llTitle) {
        try {
            TX_COLABO2_VIDEO_CONFERENCE_R001_REQ r001_req = new TX_COLABO2_VIDEO_CONFERENCE_R001_REQ(this, "COLABO2_VIDEO_CONFERENCE_R001");

            r001_req.setUserId(BizPref.Config.getUserId(this));               //등록자USER
            r001_req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            r001_req.setVcSrno(item.getVC_SRNO());                    //회의srno
            PrintLog.printSingleLog("vclog", "onSetVideoMeetingData // getVC_SRNO >> " + item.getVC_SRNO());

            // The response arrives in a callback, so the three views are filled later, not when
            // this method returns. Errors are only logged, and the views keep whatever text they
            // had.
            new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String trCode, Object response) {
                    super.msgTrRecv(trCode, response);
                    try {
                        TX_COLABO2_VIDEO_CONFERENCE_R001_RES res = new TX_COLABO2_VIDEO_CONFERENCE_R001_RES(ChatActivity.this, response, "COLABO2_VIDEO_CONFERENCE_R001");

                        Gson gsson = new Gson();
                        RESULT_MSG msg = gsson.fromJson(res.getResultJson(), RESULT_MSG.class);

                        try {
                            // The flagged builds show a fixed title and the raw reservation ID.
                            // Other builds show a dashed ID and the meeting title, or a default
                            // string when the title is empty.
                            if(Conf.IS_MEETBODA_BUILD || Conf.IS_MEETBODA_SUB_BUILD){

                                llDate.setText(String.format(getString(R.string.WSCHD_A_036), FormatUtil.formatDateTime(msg.get_VC_START_DTTM())));

                                llID.setText(String.format(getString(R.string.WSCHD_A_039), msg.get_RESERVATION_ID()));

                                llTitle.setText(getString(R.string.WSCHD_A_050));
                            }else{
                                StringBuilder st = new StringBuilder(msg.get_RESERVATION_ID());
                                // Offsets count the dash already inserted, so an ID such as
                                // "12345678901" becomes "123-4567-8901". If the ID is shorter than
                                // 7 characters, insert throws, the catch below logs it, and the
                                // views stay unset.
                                st.insert(3, "-").insert(8, "-");

                                llDate.setText(String.format(getString(R.string.WSCHD_A_036), FormatUtil.formatDateTime(msg.get_VC_START_DTTM())));

                                llID.setText(String.format(getString(R.string.WSCHD_A_039),
                                        st.toString()));

                                llTitle.setText(TextUtils.isEmpty(msg.get_VC_TTL()) ? getString(R.string.WSCHD_A_038) : msg.get_VC_TTL());
                            }

                            // The listener is attached only after the lookup responds and the text
                            // is set, so the title is not clickable until then. It captures this
                            // response's msg.
                            llTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if(Conf.IS_MEETBODA_BUILD || Conf.IS_MEETBODA_SUB_BUILD) {
                                            String newUrl = "meetboda://mv?command=openJoin&tcpsInfo=MTQuNjMuMjI1LjU4OjgwMDE&companyInfo=9|1603085540|&clientInfo=ko|1|0|1&confInfo=" +
                                                    msg.get_RESERVATION_ID() + "|1|Example Office 화상회의|0&joinInfo=" +
                                                    msg.get_RESERVATION_ID() + "|1|&userInfo=9|1603085540|0|" +
                                                    BizPref.Config.getUserId(ChatActivity.this) + "||" + BizPref.Config.getUserName(ChatActivity.this);

                                            PrintLog.printSingleLog("vclog", "onSetVideoMeetingData // newUrl >> " + newUrl);

                                            // The link is parsed as an intent URI, so an app must
                                            // handle the scheme. If none does, startActivity
                                            // throws and the catch below opens the store page
                                            // instead.
                                            Intent intent = Intent.parseUri(newUrl, Intent.URI_INTENT_SCHEME);
                                            startActivity( intent );
                                        }else {
                                            // START_URL is used only when the current user
                                            // registered the meeting and isSoilConfig returns
                                            // true. Every other case goes through JOIN_URL.
                                            if(msg.get_VC_RGSR_ID().equals(BizPref.Config.getUserId(ChatActivity.this)) && CommonUtil.isSoilConfig(ChatActivity.this)){
                                                //내가 만든 회의면 START_URL
                                                Intent nextPage = new Intent(ChatActivity.this, WebBrowser.class);
                                                nextPage.putExtra("KEY_URL", msg.get_START_URL());
                                                startActivity(nextPage);
                                            }else{
                                                //그 외에는 JOIN_URL
                                                String newURL = msg.get_JOIN_URL().split("zoom.us/j/")[1];
                                                Intent intent = Intent.parseUri("zoomus://zoom.us/join?confno=" + newURL.split("\\?")[0] + "&pwd=" + newURL.split("\\?")[1].replaceAll("pwd=",""), Intent.URI_INTENT_SCHEME);
                                                startActivity( intent );
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any failure above lands here, including URI parsing and
                                        // a missing handler app. The fallback depends only on the
                                        // build flag.
                                        if(Conf.IS_MEETBODA_BUILD || Conf.IS_MEETBODA_SUB_BUILD) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=zone.meetboda"));
                                            startActivity(intent);
                                        }else {
                                            CommonUtil.openBrowser(ChatActivity.this, msg.get_JOIN_URL());
                                        }
                                    }
                                }
                            });
                        }catch (Exception e1){
                            PrintLog.printException(getClass().getCanonicalName(), e1);
                        }
                    }catch (Exception e2){
                        PrintLog.printException(getClass().getCanonicalName(), e2);
                    }
                }
            }).requestWithCommonUrl("COLABO2_VIDEO_CONFERENCE_R001", r001_req.getSendMessage(), Boolean.FALSE);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 링크 미리보기 정보를 저장한 뒤 소켓으로 전송
     */
    public void sendLinkPreview(LinkPreviewData previewData, String roomChatSrno){
        try{
            TX_COLABO2_CHAT_MSG_U001_REQ req = new TX_COLABO2_CHAT_MSG_U001_REQ(this, "COLABO2_CHAT_MSG_U001");
            req.setUserId(BizPref.Config.getUserId(this));                                  // 사용자
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setRoomSrno(extraChat.params.getRoomSrno());
            req.setRoomChatSrno(roomChatSrno);
            req.setPreviewVideo(previewData.getPreviewVideo());    // 미리보기 비디오
            req.setPreviewType(previewData.getPreviewType());               // 미리보기 타입
            req.setPreviewTitle(previewData.getPreviewTitle());  //미리보기 제목
            req.setPreviewLink(previewData.getPreviewLink());            //공유할 URL
            req.setPreviewImage(previewData.getPreviewImage());                                  // 이미지 URL
            req.setPreviewGb(previewData.getPreviewGb());
            req.setPreviewContent(previewData.getPreviewContent());  // 요약
            // The socket broadcast is sent only from the save request's callback, so CHAT0009 goes
            // out after the server has answered. If building the request throws, nothing is
            // emitted.
            new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String trCode, Object msg) {
                    super.msgTrRecv(trCode,msg);

                    try {
                        // These fields repeat the values sent in the save request above, under
                        // CHAT_PREVIEW_* keys.
                        JSONObject preview = new JSONObject();
                        preview.put("CHAT_PREVIEW_VIDEO",previewData.getPreviewVideo());
                        preview.put("CHAT_PREVIEW_TYPE", previewData.getPreviewType());
                        preview.put("CHAT_PREVIEW_GB", previewData.getPreviewGb());
                        preview.put("CHAT_PREVIEW_LINK", previewData.getPreviewLink());
                        preview.put("CHAT_PREVIEW_TTL", previewData.getPreviewTitle());
                        preview.put("CHAT_PREVIEW_IMG", previewData.getPreviewImage());
                        preview.put("CHAT_PREVIEW_CNTN", previewData.getPreviewContent());

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("CHAT_CODE", "CHAT0009");
                        jsonObject.put("ROOM_SRNO", extraChat.params.getRoomSrno());
                        jsonObject.put("ROOM_CHAT_SRNO", roomChatSrno);
                        jsonObject.put("RQST_URL", previewData.getPreviewLink());
                        jsonObject.put("ANDROID_ID", BizPref.Device.getDeviceId(ChatActivity.this));
                        jsonObject.put("CHAT_PREVIEW_REC", preview);

                        socket.emit("sendMessage", jsonObject);
                    }catch (Exception e){
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_U001", req.getSendMessage(), Boolean.FALSE);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 채팅 전체보기
     */
    @Override
    public void openChatAllView(ChatMessageItem item) {
        Intent intent = new Intent(this, ChatAllViewActivity.class);
        intent.putExtra("CNTN", item.getCNTN());
        startActivity(intent);
    }


    /** 메시지 수신확인
     *   확인("D") / 읽지않음("M") 처리
     */
    @Override
    public void markMessageRead(ChatMessageItem item, boolean isRead ) {
        try {
            TX_COLABO2_CHAT_MSG_READ_U002_REQ req = new TX_COLABO2_CHAT_MSG_READ_U002_REQ(this, "COLABO2_CHAT_MSG_READ_U002");

            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setRoomSrno(item.getROOM_SRNO());
            req.setRoomChatSrno(item.getROOM_CHAT_SRNO());
            req.setReadGb(isRead ? "D" : "M");

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object msg) {
                    try {
                        // Local state and socket events are updated only after the server responds
                        // to the read request.
                        setMessageSendState(item, isRead);
                        if (isRead) {
                            CHAT0007 chat0007 = new CHAT0007("CHAT0007", item.getROOM_SRNO(), item.getROOM_CHAT_SRNO());

                            String jsonSend = gson.toJson(chat0007);

                            socket.emit("sendMessage", new JSONObject(jsonSend));


                            // Marking as read emits one CHAT0007 for the message plus one USER0007
                            // per participant id. With 3 participants that is 4 emits. Marking as
                            // unread emits CHAT0008 and USER0008 for the current user only.
                            for(String rcvrUserId : participantIds){
                                USER0007 user0007 = new USER0007("USER0007", rcvrUserId, item.getROOM_SRNO());

                                jsonSend = gson.toJson(user0007);

                                socket.emit("sendMessage", new JSONObject(jsonSend));
                            }
                        }
                        else {

                            CHAT0008 chat0008 = new CHAT0008("CHAT0008", item.getROOM_SRNO(), BizPref.Config.getUserId(ChatActivity.this), item.getROOM_CHAT_SRNO());

                            String jsonSend = gson.toJson(chat0008);

                            socket.emit("sendMessage", new JSONObject(jsonSend));


                            USER0008 user0008 = new USER0008("USER0008", BizPref.Config.getUserId(ChatActivity.this), item.getROOM_SRNO());


                            jsonSend = gson.toJson(user0008);

                            socket.emit("sendMessage", new JSONObject(jsonSend));
                        }
                    } catch (JSONException e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }


                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_READ_U002", req.getSendMessage(), Boolean.FALSE);

            // This check runs right after the request is queued, not in its callback. The notice
            // closes whatever the server answers.
            PrintLog.printSingleLog("chatlog","noticeSrno >> "+ noticeChatSrno + "<<<>>> " +item.getROOM_CHAT_SRNO());
            // 공지사항으로 등록된 채팅을 확인하면 공지사항 닫기.
            if (noticeChatSrno.equals(item.getROOM_CHAT_SRNO())) {

                if(isRead) {
                    //공지사항 확인 처리
                    msgTrSend("COLABO2_CHAT_SENDIENCE_U008");
                }else{
                    //공지사항 읽지않음 처리
                    msgTrSend("COLABO2_CHAT_SENDIENCE_SEE_U001");
                }
                ll_chat_notice.setVisibility(View.GONE);
                // Clearing the serial number stops later read or unread calls from matching the
                // same notice again.
                noticeChatSrno = "";
            }

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 주요 기능
     *  <p>
     *  1. 첨부파일 버튼 rotate animation
     *  @param isOpen 첨부파일 버튼 Open/Close
     */
    public void animateAttachButton(Boolean isOpen) {
        isEmoticonShown = isOpen;
        if (isOpen) {
            iv_attachFile.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_90_degree));
        } else {
            iv_attachFile.clearAnimation();
        }
    }

    @Override
    public void sendTextMessage(String text, String from) {
        // A send that canSendMessage rejects returns before any state changes, so the list does
        // not scroll.
        if (!canSendMessage()) return;
        initialLoadDone = false;
        sendMessageWithMediaAndExtra(text, "", "", null, null, null, from);
        scrollToLastItem();
    }

    public void markAllSendFailed() {
        try {
            // Every pending item is flagged as failed and moved to failedMessages in list order.
            for(int n=0;n<chatSendingList.size();n++) {
                ChatMessageItem cmi = chatSendingList.get(n);
                cmi.setFAIL_VISIBILITY(true);
                cmi.setPROGRESS_VISIBILITY(false);
                failedMessages.add(cmi);
            }
            // The pending list is emptied before the upload object is handed it, so the upload
            // object ends up holding no messages.
            chatSendingList.clear();
            refreshMessageList(true);
            uploadObject.setMessages(chatSendingList);
            saveFailedMessages();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void showNameCard(String userId, View view) {
        ParticipantNameCardPopup.showNameCardViewByOnClick p = new ParticipantNameCardPopup.showNameCardViewByOnClick(this, userId);
        p.onClick(view);
    }

    @Override
    public void sendTextMessage2(String text, String from) {
        // Same steps as sendTextMessage: the check, then the send with empty media fields, then a
        // scroll to the last item.
        if (!canSendMessage()) return;
        initialLoadDone = false;
        sendMessageWithMediaAndExtra(text, "", "", null, null, null, from);
        scrollToLastItem();
    }

    @Override
    public void openBotImage(String url) {
        Intent intent = new Intent(this, ProjectPictureView.class);
        Extra_ProjectPicture extra_projectPicture = new Extra_ProjectPicture(this);

        // The picture viewer opens in mode 1 with tab mode 1 and editing off. The image comes only
        // from the URL extra.
        extra_projectPicture.params.setMode(1);                                        //mode = 1
        extra_projectPicture.params.setTabMode(1);                                        //tab_mode
        extra_projectPicture.params.setEditable(false);

        intent.putExtra("CHAT_BOT_IMAGE_URL",url);
        intent.putExtras(extra_projectPicture.getBundle());
        startActivity(intent);
    }

    /**
     * 같은 ROOM_CHAT_SRNO 를 가진 메시지의 MSG_GB 를 "X" 로 변경
     */
    public void markMessageDeleted(ChatMessageItem item) {
        try {
            // Scans from the end and marks only the last match. The break ends this loop, but the
            // second list is still searched.
            for (int i = chatCompleteList.size() - 1; i >= 0; i--) {
                if (item.getROOM_CHAT_SRNO().equals(chatCompleteList.get(i).getROOM_CHAT_SRNO())) {
                    chatCompleteList.get(i).setMSG_GB("X");
                    break;
                }
            }
            // The return stops at the last match in messageList. If there is no match, the method
            // simply ends.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                if (item.getROOM_CHAT_SRNO().equals(messageList.get(i).getROOM_CHAT_SRNO())) {
                    messageList.get(i).setMSG_GB("X");
                    return;
                }
            }
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }

    /**
     * 채팅 이메일 내보내기
     */
    @Override
    public void exportChatByEmail(ChatMessageItem item) {
        try {
            TX_EMAIL_EXPORT_C001_REQ req = new TX_EMAIL_EXPORT_C001_REQ(this, "EMAIL_EXPORT_C001");
            req.setUserId(BizPref.Config.getUserId(this));				//로그인 유저 정보
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setExportGb("6");
            req.setExportYn("Y");
            req.setRoomSrno(extraChat.params.getRoomSrno());
            req.setRoomChatSrno(item.getROOM_CHAT_SRNO());

            new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv( String trCode, Object msg ){
                    super.msgTrRecv(trCode,msg);
                    try {
                        TX_EMAIL_EXPORT_C001_RES res = new TX_EMAIL_EXPORT_C001_RES(ChatActivity.this, msg, trCode);

                        // The export URL from the response is opened in a browser. Errors in this
                        // callback and in building the request are swallowed without logging.
                        CommonUtil.openBrowser(ChatActivity.this, res.getExportUrl());
                    } catch (Exception e) {

                    }
                }
            }).requestWithCommonUrl("EMAIL_EXPORT_C001", req.getSendMessage(), Boolean.TRUE);
        } catch (Exception e) {

        }
    }

    /**
     * 채팅방 채팅 고정 등록/해제
     */
    public void requestChatFix(String roomSrno, String pinYn){

        try{
            TX_COLABO2_CHAT_SENDIENCE_U005_REQ recv = new TX_COLABO2_CHAT_SENDIENCE_U005_REQ(this, "COLABO2_CHAT_SENDIENCE_U005");
            recv.setUserId(BizPref.Config.getUserId(this));
            recv.setRegDttm(BizPref.Config.getRgsnDttm(this));
            recv.setRoomSrno(roomSrno);
            recv.setPinYn(pinYn);

            new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String trCode, Object msg){
                    try{
                        TX_COLABO2_CHAT_SENDIENCE_U005_RES res = new TX_COLABO2_CHAT_SENDIENCE_U005_RES(ChatActivity.this, msg, trCode);
                        String resultCode = res.getResultCode();
                        // Only "RUN" counts as success. Only then do the icon, the toast and the
                        // socket broadcast change. Any other code shows a dialog and leaves the
                        // pin icon as it was.
                        if(resultCode.equals("RUN")){
                            ivChatFix.setImageDrawable(pinYn.equals("Y")?ic_icon_fix_on:ic_icon_fix_off);
                            UIUtils.CollaboToast.makeText(ChatActivity.this, pinYn.equals("Y")?R.string.CHAT_A_095:R.string.CHAT_A_096, Toast.LENGTH_SHORT).show();

                            sendPinStatusSocket(roomSrno, pinYn);
                        }
                        else{
                            new MaterialDialog.Builder(ChatActivity.this)
                                    .title(R.string.ANOT_A_000)
                                    .content(R.string.CHAT_A_058)
                                    .positiveText(R.string.ANOT_A_001)
                                    .show();
                        }
                    }
                    catch (Exception e){
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_SENDIENCE_U005", recv.getSendMessage(), Boolean.FALSE);

        }catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 전송 실패 처리 : 전송중 목록에서 제거하고 실패 목록에 추가
     */
    public void markSendFailed(ChatMessageItem item) {
        item.setFAIL_VISIBILITY(true);
        item.setPROGRESS_VISIBILITY(false);
        // indexOfMessage returns -1 when the item is not pending. The upload object is updated
        // only when something was actually removed.
        int index = indexOfMessage(item.getROOM_CHAT_SRNO(), chatSendingList);
        if (index > -1) {
            chatSendingList.remove(index);
            uploadObject.setMessages(chatSendingList);
        }
        // The guard keeps an item from being added twice when it fails more than once.
        if (!containsFailedMessage(item)) {
            failedMessages.add(item);
        }
        // The list is refreshed and failed messages are saved even when the item was not in the
        // sending list.
        refreshMessageList(true);
        saveFailedMessages();
    }

    /**
     * 첨부 btn click.
     * @param view
     */
    public void OnAttachFile(View view) {

        // Room type "A" ignores the attach button entirely, before the permission check.
        if (!TextUtils.isEmpty(extraChat.params.getRoomType()) && "A".equals(extraChat.params.getRoomType())) {
            return;
        }
        // When attaching is not allowed, the restriction screen is shown and the panel is not
        // toggled.
        if (!attachAllowed) {
            Intent it = new Intent(this, RestrictionActivity.class);
            it.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
            it.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_009));
            it.putExtra("RESTRICTION_DESCRIPTION", UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_010) , getString(R.string.UPGRADE_A_011) , "#216DD9"));
            startActivity(it);

            return;
        }

        // Visibility is read before the toggle on the next lines, so both calls receive true when
        // the panel is about to open.
        adjustLayoutForKeyboard(llAttach.getVisibility() != View.VISIBLE);
        animateAttachButton(llAttach.getVisibility() != View.VISIBLE);
        llAttach.setVisibility(llAttach.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        // Opening or closing the attach panel always hides the emoticon panel and resets its icon.
        llEmoticon.setVisibility(View.GONE);
        ivEmoticon.setImageResource(R.drawable.ic_btn_38);
    }
}
