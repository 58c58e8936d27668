package com.brilalin.bizplay.collabo.chatting;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.google.gson.reflect.TypeToken;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_PACKAGE_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_EMOTI_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_EMOTI_R002;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_CHATBOT_INFO_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_NOTICE_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_EMOTI_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_EMOTI_R002;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_CHATBOT_INFO_R001;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback, PinchToZoomTouchListener.PinchToZoomCallback, ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface, ChatEmoticonAdapter.ChatEmoticonInterface, ChatParticipantAdapter.ChatParticipantAdapterCallback, ChatBotGenericAdapter.ChatBotGenericEventListener, ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener, ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {

    @BindView(R.id.iv_attachFile)
    ImageView iv_attachFile;

    @BindView(R.id.ivEmoticon)
    ImageView ivEmoticon;

    @BindView(R.id.rlChatFix)
    RelativeLayout rlChatFix;

    @BindView(R.id.iv_BombMessage)
    ImageView iv_BombMessage;

    private final int requestCodeCamera;
    private final int pageLoadCount;

    private ArrayList<ChatMessageItem> chatCompleteList;
    private ChatAdapter chatAdapter;
    private Socket socket;
    private ArrayList<MenuItem> menuItems;
    private String lastReadSrno;

    private int[] selectedPositions;
    private boolean isLoading;
    private boolean isKeyboardVisible;
    private boolean hasPendingScroll;

    private ArrayList<EMOTICON_PACKAGE_RECORD> emoticonPackages;
    private ArrayList<EMOTICON_RECORD> emoticonList;
    private HashMap<String, ArrayList<EMOTICON_RECORD>> emoticonMap;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;
    private ChatEmoticonAdapter emoticonAdapter;
    private CustomProgressDialog progressDialog2;
    private HashMap<String, ArrayList<ChatMessageItem>> chatMessageMap;
    private FUNC_DEPLOY_LIST funcDeployList;
    private HashMap<String, String> existingMessageMap;
    private String noticeChatSrno;
    private RESPONSE_COLABO2_BUY_R001 buyResponse;
    private boolean isSearchMode;
    private boolean chatbotEnabled;
    private RESPONSE_FLOW_CHATBOT_INFO_R001 chatBotInfo;
    private Extra_Chat extraChat;
    private ChatAttachMenuAdapter attachMenuAdapter;

    @BindView(R.id.rv_attach)
    RecyclerView rv_attach;

    @BindView(R.id.llSearchChatting)
    LinearLayout llSearchChatting;

    @BindView(R.id.cdChatDate)
    CardView cdChatDate;

    private ChattingListViewModel chattingViewModel;

    private void applyBuyResponse(RESPONSE_COLABO2_BUY_R001 response) {
        try {
            // Stored so later code can read the purchase flags. The deploy flag is also copied
            // into the chat extras.
            buyResponse = response;
            extraChat.params.setChatDeployYn(buyResponse.getCHAT_DEPLOY_YN());

            // A chatbot room hides the emoticon and attach buttons whatever CHAT_DEPLOY_YN says.
            // INVISIBLE keeps the attach button's layout space, unlike GONE.
            if (chatbotEnabled) {
                ivEmoticon.setVisibility(View.GONE);
                iv_attachFile.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(buyResponse.getCHAT_DEPLOY_YN()) && "Y".equals(buyResponse.getCHAT_DEPLOY_YN())) {
                ivEmoticon.setVisibility(View.VISIBLE);
                rlChatFix.setVisibility(View.VISIBLE);

                // The bomb-message button is hidden only when CHAT_SCR_REV_YN is exactly "Y". An
                // empty or any other value shows it.
                if (TextUtils.isEmpty(buyResponse.getCHAT_SCR_REV_YN())) {
                    iv_BombMessage.setVisibility(View.VISIBLE);
                } else {
                    if ("Y".equals(buyResponse.getCHAT_SCR_REV_YN())) {
                        iv_BombMessage.setVisibility(View.GONE);
                    } else {
                        iv_BombMessage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivEmoticon.setVisibility(View.GONE);
                iv_BombMessage.setVisibility(View.GONE);
                rlChatFix.setVisibility(View.GONE);
            }

            chatAdapter.setChatDeployYn(buyResponse.getCHAT_DEPLOY_YN());
            chatAdapter.setChatMsgRevYn(buyResponse.getCHAT_MSG_REV_YN());

            // Each FUNC_DEPLOY_LIST field below counts as switched on whenever it is non-empty,
            // whatever its value.
            funcDeployList = parseFuncDeployList(buyResponse.getFUNC_DEPLOY_LIST());
            if (!TextUtils.isEmpty(funcDeployList.getCHAT_MOA_VIEW())) {
                addChatMenuItems();
            }

            if( !TextUtils.isEmpty(funcDeployList.getIMPORT_FILE_BOX()) )
            {
                menuItems.add(new MenuItem( getString(R.string.CHAT_A_153), R.drawable.flowlogoicon));
            }

            //화상회의
            if( !TextUtils.isEmpty(funcDeployList.getSECO_VIDEO_CONFERENCE() ) ||  !TextUtils.isEmpty(funcDeployList.getVIDEO_CONFERENCE()) )
            {
                menuItems.add(new MenuItem( getString(R.string.CHAT_A_127), R.drawable.chat));
            }

            // Three columns when there are three or fewer menu items, otherwise four. For example,
            // 2 items give a 3-column grid and 5 items give 4 columns over 2 rows.
            int spanCount = 4;
            int menuSize = menuItems.size();
            if( menuSize <= 3 )
            {
                spanCount = 3;
            }
            rv_attach.setLayoutManager(new GridLayoutManager(this, spanCount));
            rv_attach.setAdapter(attachMenuAdapter);

            attachMenuAdapter.addMenuItems(menuItems);

            //공지사항을 사용한다면
            if (!TextUtils.isEmpty(funcDeployList.getCHAT_NOTICE())) {
                //공지사항 요청
                chattingViewModel.requestChatNotice(this, extraChat.params.getRoomSrno());
            }

            // Search mode always hides the search bar. Outside it, the bar shows only when
            // CHAT_SRCH is set and the chat type is not "T".
            if (isSearchMode)
                llSearchChatting.setVisibility(View.GONE);
            else if (!TextUtils.isEmpty(funcDeployList.getCHAT_SRCH())) {
                if ("T".equals(extraChat.params.getChatType())) {
                    llSearchChatting.setVisibility(View.GONE);
                } else {
                    llSearchChatting.setVisibility(View.VISIBLE);
                }
            } else {
                llSearchChatting.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(funcDeployList.getFILE_EXTENSION_BLOCK())) {
                msgTrSend("COLABO2_FILE_EXTENSION_BLOCK_R001");
            }

            if (!TextUtils.isEmpty(funcDeployList.getAD_FILE_UPLOAD())) {
                msgTrSend("COLABO2_FILESIZE_CONF_R001");
            }

            // Set before the chat request below, so the adapter already has the feature flags when
            // that response arrives.
            chatAdapter.setFuncDeployList(funcDeployList);

            // Exactly one of the two chat requests is sent, picked by CHAT_INFO_UPGRADE.
            if (!TextUtils.isEmpty(funcDeployList.getCHAT_INFO_UPGRADE()))
                msgTrSend("COLABO2_CHAT_R001");
            else
                msgTrSend("COLABO2_CHAT_LIST_R001");

            if (!TextUtils.isEmpty(funcDeployList.getCHAT_JBCL_VIEW())) {
                requestUserProfile();
            }

            if (!TextUtils.isEmpty(funcDeployList.getKT_UPLOAD_LIMIT())) {
                // Needs both KT_UPLOAD_LIMIT and the Conf.UPLOAD_LIMIT switch.
                if (Conf.UPLOAD_LIMIT) {
                    msgTrSend("COLABO2_GET_JOIN_STATE");
                }
            }
            // Any exception above is logged and reported, and every later step is skipped,
            // including this one.
            requestMissedMessages();

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }



    private void openChatImageViewer(ChatMessageItem chatMessage, boolean collectMenu) {
        try {
            TX_COLABO2_CHAT_MSG_R001_REQ transactionData = new TX_COLABO2_CHAT_MSG_R001_REQ(ChatActivity.this, "COLABO2_CHAT_MSG_R001");

            transactionData.setUserId(BizPref.Config.getUserId(this));
            transactionData.setUserKey(BizPref.Config.getRgsnDttm(this));
            transactionData.setRoomSrno(chatMessage.getROOM_SRNO());
            transactionData.setRoomChatSrno(chatMessage.getROOM_CHAT_SRNO());
            transactionData.setRequestType("IC");

            ComTran comTRan = new ComTran(this,
                    new BizInterfaceAdapter() {
                        @Override
                        public void msgTrRecv(String trCode, Object object) {
                            super.msgTrRecv(trCode, object);

                            try {
                                // The list starts from the tapped message's first image. An empty
                                // IMG_REC throws here, the inner catch logs it, and no viewer
                                // opens.
                                ArrayList<ProjectFileData> alImgRecords = buildImageFileList((ChatMessageImageItem) chatMessage.getIMG_REC().get(0), chatMessage);

                                ProjectFileData projectFileData;
                                TX_COLABO2_CHAT_MSG_R001_RES response = new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, object, trCode);
                                TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC datalist = response.getMessageRecord();
                                int i = 0;
                                String isNext = response.getNextYn();
                                String isPrev = response.getPrevYn();

                                // Only the first record is placed by the prev flag: it goes to the
                                // front when PREV_YN is "Y", otherwise it is appended only when
                                // NEXT_YN is "Y". Every later record is appended only when NEXT_YN
                                // is "Y". For example, with PREV "Y", NEXT "N" and records A and
                                // B, A is prepended and B is dropped.
                                for (datalist.moveFirst(); !datalist.isEOR(); datalist.moveNext()) {
                                    projectFileData = createProjectFileData(datalist, isNext, isPrev);
                                    if (i == 0) {
                                        if ("Y".equals(isPrev)) {
                                            alImgRecords.add(0, projectFileData);
                                        } else {
                                            if ("Y".equals(isNext)) {
                                                alImgRecords.add(projectFileData);
                                            }
                                        }
                                    } else {
                                        if ("Y".equals(isNext)) {
                                            alImgRecords.add(projectFileData);
                                        }
                                    }
                                    i++;
                                }

                                getCollabo().setProjectFileList(alImgRecords);

                                Intent intent = new Intent(ChatActivity.this, ProjectPictureView.class);
                                Extra_ProjectPicture extra = new Extra_ProjectPicture(ChatActivity.this);
                                extra.params.setTotalCount(alImgRecords.size());
                                // Position 0 is the first entry, so a record prepended for PREV
                                // "Y" comes before the tapped image.
                                extra.params.setPosition(0);
                                intent.putExtra("ROOM_SRNO", chatMessage.getROOM_SRNO());
                                intent.putExtra("ROOM_CHAT_SRNO", chatMessage.getROOM_CHAT_SRNO());
                                intent.putExtras(extra.getBundle());
                                intent.putExtra("IS_FROM_CHATTING", true);
                                intent.putExtra("IS_COLLECT_MENU", collectMenu);

                                // Only an exact "Y" counts as true. Null or any other value gives
                                // false.
                                boolean boolIsNext = true;
                                if ("Y".equals(isNext)) {
                                    boolIsNext = true;
                                } else {
                                    boolIsNext = false;
                                }
                                boolean boolIsPrev = true;
                                if ("Y".equals(isPrev)) {
                                    boolIsPrev = true;
                                } else {
                                    boolIsPrev = false;
                                }
                                intent.putExtra("IS_NEXT", boolIsNext);
                                intent.putExtra("IS_PREV", boolIsPrev);
                                startActivity(intent);

                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    }
            );

            comTRan.requestWithCommonUrl("COLABO2_CHAT_MSG_R001", transactionData.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Does nothing when the dialog was never created.
     */
    private void hideProgressDialog() {
        if (progressDialog2 != null) {
            progressDialog2.dismissProgress("");
        }
    }

    /**
     * Falls back to a fixed built-in sentence when the chatbot gives no timeout text. If
     * chatBotInfo is null, the exception is caught and "" is returned.
     */
    private String getConnectionTimeoutMessage() {
        try {
            String strTimeoutMsg = "";
            if (!TextUtils.isEmpty(chatBotInfo.getCONNECTION_TIMEOUT_MSG()))
                strTimeoutMsg = chatBotInfo.getCONNECTION_TIMEOUT_MSG();
            else
                strTimeoutMsg = "제가 조금 바쁘니 다시 말씀해주세요!";

            return strTimeoutMsg;

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return "";
    }

    private void loadEmoticons(String emoticonPackageSrno) {
        REQUEST_COLABO2_EMOTI_R001 inputData = new REQUEST_COLABO2_EMOTI_R001(BizPref.Config.getUserId(this), BizPref.Config.getRgsnDttm(this), emoticonPackageSrno);
        FlowApiUtils.requestFlowApi(this, inputData, new FlowListener() {
            @Override
            public void onSuccess(Object resultCode, Object result) {
                try {

                    RESPONSE_COLABO2_EMOTI_R001 response = (RESPONSE_COLABO2_EMOTI_R001) getGson(RESPONSE_COLABO2_EMOTI_R001.class)
                            .o(result.toString(), new TypeToken<RESPONSE_COLABO2_EMOTI_R001>() {
                            }.h());

                    // The fetched list is cached under its package serial in emoticonMap.
                    emoticonList = response.getEMOTI_REC();
                    emoticonAdapter.setEmoticonList(emoticonList);
                    emoticonMap.put(emoticonPackageSrno, emoticonList);

                    scheduleEmoticonPackageViews();

                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }

            // Failures are ignored, so the emoticon grid keeps its previous list.
            @Override
            public void onError(Object errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Acts only on the chat-date card. On show, the card becomes visible when the animation starts
     * so the whole animation can be seen. On hide, the card is removed only when the animation
     * ends.
     */
    private void animateChatDate(View view, Animation anim, boolean show){
        if(view.getId()==R.id.cdChatDate) {

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!show) cdChatDate.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationStart(Animation animation) {
                    if (show) cdChatDate.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            view.startAnimation(anim);
        }

    }

    /**
     * Returns 20 seconds when chatBotInfo is null or CONNECTION_TIMEOUT_SEC is missing or not an
     * integer.
     */
    private int getConnectionTimeoutSec() {
        try {
            return Integer.parseInt(chatBotInfo.getCONNECTION_TIMEOUT_SEC());

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return 20;
    }

    /**
     * Empty notice content leaves the current notice and noticeChatSrno as they were.
     */
    private void applyChatNotice(RESPONSE_COLABO2_CHAT_NOTICE_R001 response) {
        try {
            if (TextUtils.isEmpty(response.getCNTN())) {
                return;
            }

            noticeChatSrno = response.getROOM_CHAT_SRNO();
            updateChatNotice(response.getNOTICE_STTS(), response.getNOTICE_SEE_YN(), response.getCNTN(),
                    response.getRGSR_NM(), response.getRGSN_DTTM(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    private void loadEmoticonPackages() {
        REQUEST_COLABO2_EMOTI_R002 inputData = new REQUEST_COLABO2_EMOTI_R002(BizPref.Config.getUserId(this), BizPref.Config.getRgsnDttm(this));
        FlowApiUtils.requestFlowApi(this, inputData, new FlowListener() {
            @Override
            public void onSuccess(Object resultCode, Object result) {
                try {
                    RESPONSE_COLABO2_EMOTI_R002 response = (RESPONSE_COLABO2_EMOTI_R002) getGson(RESPONSE_COLABO2_EMOTI_R002.class)
                            .o(result.toString(), new TypeToken<RESPONSE_COLABO2_EMOTI_R002>() {
                            }.h());
                    emoticonPackages = response.getPACK_REC();
                    // Each package path is relative, so it is prefixed with this host before the
                    // adapter loads it.
                    String baseUrl = "https://emoticon-host.example";
                    for (EMOTICON_PACKAGE_RECORD emoticonPackage : emoticonPackages) {
                        emoticonPackage.setEMOTI_PACK_PATH(baseUrl + emoticonPackage.getEMOTI_PACK_PATH());
                    }
                    // The first package is auto-selected: its emoticons are requested and it is
                    // marked clicked before the list reaches the adapter.
                    if (emoticonPackages != null && emoticonPackages.size() > 0) {
                        loadEmoticons(emoticonPackages.get(0).getEMOTI_PACK_SRNO());
                        emoticonPackages.get(0).setIS_CLICK(true);
                    }
                    emoticonPackageAdapter.setPackageList(emoticonPackages);

                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }

            // Failures are ignored and the package list stays as it was.
            @Override
            public void onError(Object requestTag, String errorMessage) {
            }
        });
    }

    /**
     * Returns this room's saved draft from existingMessage.dat. The result is "" when the file is
     * absent, the room has no entry, or reading fails. On a successful read, existingMessageMap is
     * replaced by the file's map.
     */
    private String readExistingMessage() {
        try {
            String path = getFilesDir() + File.separator + "existingMessage.dat";
            File file = new File(path);
            if (file.exists()) {
                FileInputStream fi = new FileInputStream(path);
                ObjectInputStream oi = new ObjectInputStream(fi);
                existingMessageMap = (HashMap<String, String>) oi.readObject();

                if (existingMessageMap != null && existingMessageMap.get(extraChat.params.getRoomSrno()) != null) {
                    return existingMessageMap.get(extraChat.params.getRoomSrno());
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return "";
    }

    private void requestChatbotInfo(String engineCode) {

        REQUEST_FLOW_CHATBOT_INFO_R001 inputData = new REQUEST_FLOW_CHATBOT_INFO_R001(BizPref.Config.getUserId(this)
                , BizPref.Config.getRgsnDttm(this),
                engineCode,
                extraChat.params.getRoomSrno());
        FlowApiUtils.requestFlowApi(this, inputData, new FlowListener() {
            @Override
            public void onSuccess(Object resultCode, Object result) {

                try {
                    chatBotInfo = (RESPONSE_FLOW_CHATBOT_INFO_R001) getGson(RESPONSE_FLOW_CHATBOT_INFO_R001.class)
                            .o(result.toString(), new TypeToken<RESPONSE_FLOW_CHATBOT_INFO_R001>() {
                            }.h());

                    // Engine URL pointing at an "/OpenGate" endpoint
                    if (!TextUtils.isEmpty(chatBotInfo.getENGINE_URL())
                            && chatBotInfo.getENGINE_URL().contains("/OpenGate")) {
                        resetSendEditor();
                    }

                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }

            // Failures are ignored. chatBotInfo keeps its previous value, and the timeout helpers
            // fall back to their defaults while it is null.
            @Override
            public void onError(Object resultCode, String errorMessage) {
            }
        });
    }

    /**
     * Walks backwards from index i to the nearest message whose MSG_GB is I, F, E, X or empty,
     * skipping every other kind, and only ever lowers its NOT_READ_CNT to the given count. For
     * example, a read count of "2" turns a stored "3" into "2" but leaves a "1" alone. Index 0 is
     * never examined, because the walk stops once i reaches 0. A non-numeric count throws
     * NumberFormatException to the caller, since nothing here catches it.
     */
    private void updateUnreadCount(String mRead_Count, int i) {
        if (i > 0) {
            if (chatCompleteList.size() > 0) {
                String mMsgGb = chatCompleteList.get(i).getMSG_GB();
                int read_cnt = Integer.parseInt(mRead_Count);
                int not_read_cnt = Integer.parseInt(chatCompleteList.get(i).getNOT_READ_CNT());
                if (mMsgGb.equals("I") || mMsgGb.equals("F") || mMsgGb.equals("") || mMsgGb.equals("E") || mMsgGb.equals("X")) {
                    if (not_read_cnt > read_cnt) {
                        chatCompleteList.get(i).setNOT_READ_CNT(mRead_Count);
                    }
                } else {
                    updateUnreadCount(mRead_Count, i - 1);
                }
            }
        }
    }

    /**
     * Returns this room's unsent messages from failMessage.dat, or an empty list when there is no
     * file, no entry, or reading fails.
     */
    private ArrayList<ChatMessageItem> loadFailMessages() {
        try {
            String path = getFilesDir() + File.separator + "failMessage.dat";
            File file = new File(path);
            if (file.exists()) {
                FileInputStream fi = new FileInputStream(path);
                ObjectInputStream oi = new ObjectInputStream(fi);
                chatMessageMap = (HashMap<String, ArrayList<ChatMessageItem>>) oi.readObject();
                ArrayList<ChatMessageItem> failMessages = chatMessageMap.get(extraChat.params.getRoomSrno());
                if (chatMessageMap != null) {
                    if (failMessages != null) {
                        // Chatbot loading placeholders are removed from the list inside
                        // chatMessageMap itself, not from a copy.
                        Iterator<ChatMessageItem> itMessages = failMessages.iterator();
                        while (itMessages.hasNext()) {
                            ChatMessageItem chatMessage = itMessages.next();
                            if (chatMessage.getIS_CHAT_BOT_LOADING()) {
                                itMessages.remove();
                            }
                        }

                        return failMessages;
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return new ArrayList<>();
    }


}
