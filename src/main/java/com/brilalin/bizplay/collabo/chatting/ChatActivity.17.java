package com.brilalin.bizplay.collabo.chatting;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.ContentReadList;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.home.OrganizationChartActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.NOT_READ_CNT_REC;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_RES_NOT_READ_CNT_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback
                                                        , PinchToZoomTouchListener.PinchToZoomCallback
                                                        , ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface
                                                        , ChatEmoticonAdapter.ChatEmoticonInterface
                                                        , ChatParticipantAdapter.ChatParticipantAdapterCallback
                                                        , ChatBotGenericAdapter.ChatBotGenericEventListener
                                                        , ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener
                                                        , ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {
    @BindView(R.id.llChatMessage)
    LinearLayout llChatMessage;
    @BindView(R.id.chatSendEditor)
    AppCompatEditText chatSendEditor;
    @BindView(R.id.ivEmoticon)
    ImageView ivEmoticon;
    @BindView(R.id.rlAttach)
    RelativeLayout rlAttach;
    @BindView(R.id.llAttach)
    LinearLayout llAttach;
    @BindView(R.id.llEmoticon)
    LinearLayout llEmoticon;
    @BindView(R.id.flSelectEmoticon)
    FrameLayout flSelectEmoticon;
    @BindView(R.id.iv_BombMessage)
    ImageView iv_BombMessage;
    @BindView(R.id.tv_BombMessageOption)
    TextView tv_BombMessageOption;
    @BindView(R.id.rl_BombMessageOption)
    RelativeLayout rl_BombMessageOption;
    @BindView(R.id.rl_BombMessagePicker)
    RelativeLayout rl_BombMessagePicker;
    @BindView(R.id.iv_BombMessageTri)
    ImageView iv_BombMessageTri;
    @BindView(R.id.tvNumberPickerSelectedBombMessage)
    TextView tvNumberPickerSelectedBombMessage;

    private ChattingListViewModel chattingViewModel;
    private RESPONSE_COLABO2_BUY_R001 buyResponse;
    private FUNC_DEPLOY_LIST funcDeployList;
    private AttachFileItem attachFile;
    private ChatAdapter chatAdapter;
    private ChatUploadObject uploadObject;
    private Socket socket;
    private Extra_Chat extraChat;
    private final int requestCodeCamera;
    private final int defaultLimit;
    // dimension resources for the chat text zoom levels
    private int[] selectedPositions;
    private boolean isAttachOpen;
    private boolean isLoading;
    private boolean isKeyboardVisible;
    private boolean isFileMessageSending;

    private ArrayList<ChatMessageItem> chatSendingList;
    private ArrayList<ChatMessageItem> failedMessages;
    private boolean isEmoticonShown;
    private boolean bombMessageOn;
    private int bombTimer;
    private int bombMessageCount;

    private HashMap<String, ArrayList<EMOTICON_RECORD>> emoticonMap;
    private EMOTICON_RECORD selectedEmoticon;
    private boolean initialLoadDone;
    private ArrayList<String> idList;

    /**
     * Toggles bomb mode unless the buy flag is "N" and a guest limit is set. In that case only the
     * upgrade alert shows and the mode stays as it was. Turning on resets the active timer to 10
     * seconds and shows the option bar. Turning off resets the pending picker count to 10 and
     * hides the bar. Both paths refresh the selection highlight and call requestSendience.
     */
    public void OnBombMessage(View v) {
        if (BizPref.Config.getBusinessBuyYn(this).equals("N") && !TextUtils.isEmpty(this.funcDeployList.getGUEST_LIMIT())) {
            UIUtils.showUpgradeDialog(this, getString(R.string.UPGRADE_A_078), getString(R.string.UPGRADE_A_079));
        } else {
            bombMessageOn = !bombMessageOn;
            if (bombMessageOn) {
                iv_BombMessage.setImageDrawable(getResources().getDrawable(R.drawable.btn_34_on));
                bombTimer = 10;
                tv_BombMessageOption.setText(getString(R.string.CHAT_A_065, Integer.toString(10)));
                rl_BombMessageOption.setVisibility(View.VISIBLE);
                iv_BombMessageTri.setVisibility(View.VISIBLE);
            } else {
                bombMessageCount = 10;
                iv_BombMessage.setImageDrawable(getResources().getDrawable(R.drawable.btn_34_off));
                rl_BombMessageOption.setVisibility(View.GONE);
                iv_BombMessageTri.setVisibility(View.GONE);
            }
            updateSecondsSelection();
            requestSendience();
        }
    }

    /**
     * Opens the seconds picker and hides the soft keyboard while it is shown.
     */
    public void OnBombMessageOption(View v) {
        rl_BombMessagePicker.setVisibility(View.VISIBLE);
        ComUtil.softkeyboardHide(this, chatSendEditor);
    }

    /**
     * The four option handlers change only the pending count and its label. bombTimer takes the
     * value only when OnSelectBombMessageOption confirms it.
     */
    public void OnBombMessageOption10(View v) {
        bombMessageCount = 10;
        tvNumberPickerSelectedBombMessage.setText(String.format(getString(R.string.CHAT_A_067), Integer.toString(bombMessageCount)));
        updateSecondsSelection();
    }

    public void OnBombMessageOption15(View v) {
        bombMessageCount = 15;
        tvNumberPickerSelectedBombMessage.setText(String.format(getString(R.string.CHAT_A_067), Integer.toString(bombMessageCount)));
        updateSecondsSelection();
    }

    public void OnBombMessageOption30(View v) {
        bombMessageCount = 30;
        tvNumberPickerSelectedBombMessage.setText(String.format(getString(R.string.CHAT_A_067), Integer.toString(bombMessageCount)));
        updateSecondsSelection();
    }

    public void OnBombMessageOption60(View v) {
        bombMessageCount = 60;
        tvNumberPickerSelectedBombMessage.setText(String.format(getString(R.string.CHAT_A_067), Integer.toString(bombMessageCount)));
        updateSecondsSelection();
    }

    /**
     * Tapping the editor collapses an open attach panel to height 0. It then switches the window
     * back to adjust-resize, so the keyboard resizes the layout. Nothing changes when the panel is
     * already closed.
     */
    public void OnChatEditor(View v) {
        isKeyboardVisible = true;
        if (isAttachOpen) {
            isAttachOpen = false;

            ViewGroup.LayoutParams params = rlAttach.getLayoutParams();
            params.height = 0;
            rlAttach.setLayoutParams(params);
            this.animateAttachButton(false);

            Window window = getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Confirms the picker. For example, picking 30 and then confirming sets bombTimer to 30 and
     * relabels the option bar with 30. The keyboard flag is cleared to match the hide call.
     */
    public void OnSelectBombMessageOption(View v) {
        bombTimer = bombMessageCount;
        isKeyboardVisible = false;
        ComUtil.softkeyboardHide(this, chatSendEditor);
        rl_BombMessagePicker.setVisibility(View.GONE);
        tv_BombMessageOption.setText(getString(R.string.CHAT_A_065, Integer.toString(bombTimer)));
        requestSendience();
    }

    /**
     * Gated by canSendMessage. Clearing initialLoadDone also blocks sendSelectedEmoticon until the
     * flag is set again.
     */
    @Override
    public void sendEmoticon(String emoticonSrno, String folderSrno) {
        if (!canSendMessage()) {
            return;
        }
        initialLoadDone = false;
        sendMessageWithMediaAndExtra(emoticonSrno, "", "", null, null, null, folderSrno);
        scrollToLastItem();
    }

    /**
     * Checks run in this order. No images shows a toast. A first image whose URI field is "Y"
     * opens the restriction screen. Otherwise bomb messages pass IS_BOMB and BOMB_TIMER to
     * whichever viewer opens. Only the first image (index 0) is ever opened. The two outer
     * branches differ only in the flag given to openChatImageViewer for non-bomb messages outside
     * browser view.
     */
    @Override
    public void openChatImage(ChatMessageItem item) {
        // The empty check comes first, so every get(0) below has an element to read.
        if (item.getIMG_REC().isEmpty()) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.CHAT_A_141), Toast.LENGTH_SHORT).show();
        } else if (item.getIMG_REC().get(0).getImageUri().equals("Y")) {
            Intent intent = new Intent(this, RestrictionActivity.class);
            intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
            intent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_006));
            intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_007), getString(R.string.UPGRADE_A_008), "#216DD9"));
            startActivity(intent);
        } else if (funcDeployList != null && !TextUtils.isEmpty(funcDeployList.getCHAT_MOA_VIEW())) {
            if ("Y".equals(item.getBOMB_YN())) {
                if (Conf.USE_FILE_VIEWER) {
                    Intent rsIntent = new Intent(this, BizBrowser.class);
                    rsIntent.putExtra("URL", item.getIMG_REC().get(0).getImageSize());
                    rsIntent.putExtra("FID", item.getIMG_REC().get(0).getImageName());
                    rsIntent.putExtra("FILE_ITEM", (Parcelable) convertImageItem(item.getIMG_REC().get(0)));
                    rsIntent.putExtra("TITLE", item.getIMG_REC().get(0).getImageOrigin());
                    rsIntent.putExtra("IS_BOMB", true);
                    rsIntent.putExtra("BOMB_TIMER", item.getBOMB_TIMER());
                    startActivity(rsIntent);
                } else {
                    ArrayList<ProjectFileData> imageList = createProjectFileDataList(item.getIMG_REC().get(0), item);
                    // The image list goes through getCollabo() rather than the intent. The intent
                    // carries only the room keys, viewer mode and position, and the bomb extras.
                    getCollabo().setProjectFileList(imageList);

                    Intent intent = new Intent(this, ProjectPictureView.class);
                    Extra_ProjectPicture extra = new Extra_ProjectPicture(this);
                    extra.params.setViewMode(1);
                    extra.params.setPosition(1);

                    intent.putExtra("ROOM_SRNO", item.getROOM_SRNO());
                    intent.putExtra("ROOM_CHAT_SRNO", item.getROOM_CHAT_SRNO());
                    intent.putExtras(extra.getBundle());
                    intent.putExtra("IS_FROM_CHATTING", true);
                    intent.putExtra("IS_BOMB", true);
                    intent.putExtra("BOMB_TIMER", item.getBOMB_TIMER());
                    startActivity(intent);
                }
            } else if (Conf.USE_FILE_VIEWER) {
                Intent rsIntent = new Intent(this, BizBrowser.class);
                rsIntent.putExtra("URL", item.getIMG_REC().get(0).getImageSize());
                rsIntent.putExtra("FID", item.getIMG_REC().get(0).getImageName());
                rsIntent.putExtra("FILE_ITEM", (Parcelable) convertImageItem(item.getIMG_REC().get(0)));
                rsIntent.putExtra("TITLE", item.getIMG_REC().get(0).getImageOrigin());
                startActivity(rsIntent);
            } else {
                this.openChatImageViewer(item, true);
            }
        } else {
            if ("Y".equals(item.getBOMB_YN())) {
                if (Conf.USE_FILE_VIEWER) {
                    Intent rsIntent = new Intent(this, BizBrowser.class);
                    rsIntent.putExtra("URL", item.getIMG_REC().get(0).getImageSize());
                    rsIntent.putExtra("FID", item.getIMG_REC().get(0).getImageName());
                    rsIntent.putExtra("FILE_ITEM", (Parcelable) convertImageItem(item.getIMG_REC().get(0)));
                    rsIntent.putExtra("TITLE", item.getIMG_REC().get(0).getImageOrigin());
                    rsIntent.putExtra("IS_BOMB", true);
                    rsIntent.putExtra("BOMB_TIMER", item.getBOMB_TIMER());
                    startActivity(rsIntent);
                } else {
                    ArrayList<ProjectFileData> imageList = createProjectFileDataList(item.getIMG_REC().get(0), item);
                    getCollabo().setProjectFileList(imageList);

                    Intent intent = new Intent(this, ProjectPictureView.class);
                    Extra_ProjectPicture extra = new Extra_ProjectPicture(this);
                    extra.params.setViewMode(1);
                    extra.params.setPosition(1);

                    intent.putExtra("ROOM_SRNO", item.getROOM_SRNO());
                    intent.putExtra("ROOM_CHAT_SRNO", item.getROOM_CHAT_SRNO());
                    intent.putExtras(extra.getBundle());
                    intent.putExtra("IS_FROM_CHATTING", true);
                    intent.putExtra("IS_BOMB", true);
                    intent.putExtra("BOMB_TIMER", item.getBOMB_TIMER());
                    startActivity(intent);
                }
            } else if (Conf.USE_FILE_VIEWER) {
                Intent rsIntent = new Intent(this, BizBrowser.class);
                rsIntent.putExtra("URL", item.getIMG_REC().get(0).getImageSize());
                rsIntent.putExtra("FID", item.getIMG_REC().get(0).getImageName());
                rsIntent.putExtra("FILE_ITEM", (Parcelable) convertImageItem(item.getIMG_REC().get(0)));
                rsIntent.putExtra("TITLE", item.getIMG_REC().get(0).getImageOrigin());
                startActivity(rsIntent);
            } else {
                this.openChatImageViewer(item, false);
            }

        }
    }

    /**
     * Re-sending moves the item, matched by ROOM_CHAT_SRNO, out of failedMessages and into
     * chatSendingList. The failed list is saved after the removal. The list is refreshed before
     * sendChatMessage, so the item is already shown while it is sent.
     */
    public void addSentMessage(ChatMessageItem item) {
        isFileMessageSending = true;
        int index = findMessageIndex(item.getROOM_CHAT_SRNO(), failedMessages);
        if (index > -1) {
            failedMessages.remove(index);
        }
        item.setFAIL_VISIBILITY(false);
        // Only image ("I") and file ("F") messages show a progress indicator. MSG_GB must be
        // non-null here.
        item.setPROGRESS_VISIBILITY(item.getMSG_GB().equals("I") || item.getMSG_GB().equals("F"));
        chatSendingList.add(item);
        uploadObject.setMessages(chatSendingList);
        saveFailedMessages();
        refreshMessageList(true);
        sendChatMessage(item);
    }

    @Override
    public void openFileList() {
        Intent intent = new Intent(this, ProjectFileList.class);
        intent.putExtras(extraChat.getBundle());
        intent.putExtra("ISSHOW", "N");
        intent.putExtra("IS_CHATTING", true);
        startActivity(intent);
    }

    @Override
    public void sendBotMessage(String contentStr, JSONObject btnJson, String quickRpyInfo, String btnTitle, String message) {
        try {
            if (!canSendMessage()) {
                return;
            }
            initialLoadDone = false;
            // A non-empty quick-reply info goes through addMessage with the button title and JSON.
            // Otherwise the plain message is passed as the extra. Any exception is only logged, so
            // a failed bot send shows nothing to the user.
            if (!TextUtils.isEmpty(quickRpyInfo)) {
                addMessage(contentStr, "", "", null, null, null, btnTitle, btnJson, quickRpyInfo);
            } else {
                sendMessageWithMediaAndExtra(contentStr, "", "", null, null, null, message);
            }
            scrollToLastItem();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void openContentRead(ChatMessageItem item) {
        Extra_ContentRead contentRead = new Extra_ContentRead(this);
        contentRead.params.setUserRoomSrno(BizPref.Config.getUserId(this));
        contentRead.params.setRoomSrno(item.getROOM_SRNO());
        contentRead.params.setRoomChatSrno(item.getROOM_CHAT_SRNO());

        Intent intent = new Intent(this, ContentReadList.class);
        intent.putExtra("IS_CHATTING", true);
        intent.putExtras(contentRead.getBundle());
        startActivity(intent);
    }

    /**
     * True only when the package maps to a non-empty list. A missing key, an empty list, or any
     * exception during lookup gives false.
     */
    @Override
    public boolean hasEmoticonPackage(String packageSrno) {
        try {
            return emoticonMap.get(packageSrno) != null && emoticonMap.get(packageSrno).size() > 0;
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            return false;
        }
    }

    @Override
    public void onBotContentSelected(ChatBotContent content) {
        // The item is stored before the permission check so it is set when openAttachment runs.
        // The attachment opens here only when requestPermission returns the same code passed as
        // its second argument.
        attachFile = createAttachFileItem(content);
        if (requestPermission(2, 4) == 4) {
            openAttachment();
        }
    }

    @Override
    public void openBotContentDetail(ChatBotContent content) {
        Intent intent = new Intent(this, ChatAllViewActivity.class);
        intent.putExtra("CNTN", content.getText());
        startActivity(intent);
    }

    @Override
    public void openUrl(String url) {
        CommonUtil.openBrowser(this, url);
    }

    /**
     * Does nothing until initialLoadDone is true. The flag is cleared at once, so a second tap is
     * ignored until it is set again. Sends type "E" with the editor text and the selected
     * emoticon. It then clears the editor, the selection and the preview. markReloadRequired runs
     * 200 ms later on this thread's looper.
     */
    @Override
    public void sendSelectedEmoticon() {
        if (!initialLoadDone) return;
        initialLoadDone = false;
        sendMessageWithMedia(chatSendEditor.getText().toString(), "E", "", null, null, selectedEmoticon);
        chatSendEditor.setText("");
        selectedEmoticon = null;
        flSelectEmoticon.setVisibility(View.GONE);
        goToBottom();
        new Handler().postDelayed(() -> markReloadRequired(), 200);
    }

    /**
     * Emits CHAT0002 only when sendUser is false. It carries the read range and one record per
     * unread-count range, walked here with the record cursor. USER0005 with this user's room
     * serial is always emitted, and always after CHAT0002. If there are no records, an empty
     * NOT_READ_CNT_REC array is still sent.
     */
    public void sendNotReadCountRecord(String chatRoomSrno, final String roomChatSrno, final String currentStartChatSrno, final String currentEndChatSrno, boolean sendUser, TX_COLABO2_CHAT_MSG_READ_C002_RES_NOT_READ_CNT_REC notReadCntRecord) throws Exception {
        if (!sendUser) {
            JSONArray jsonNotReadCntRec = new JSONArray();
            // Rewinds the cursor first so that records already stepped past are still included.
            notReadCntRecord.moveFirst();

            while (!notReadCntRecord.isEOR()) {
                JSONObject record = new JSONObject();
                record.put("RGSN_DTTM", notReadCntRecord.getRgsnDttm());
                record.put("START_ROOM_CHAT_SRNO", notReadCntRecord.getStartRoomChatSrno());
                record.put("NOT_READ_CNT", notReadCntRecord.getNotReadCnt());
                record.put("END_ROOM_CHAT_SRNO", notReadCntRecord.getEndRoomChatSrno());
                jsonNotReadCntRec.put(record);
                notReadCntRecord.moveNext();
            }

            JSONObject readObject = new JSONObject();
            readObject.put("CHAT_CODE", "CHAT0002");
            readObject.put("ROOM_SRNO", chatRoomSrno);
            readObject.put("ROOM_CHAT_SRNO", roomChatSrno);
            readObject.put("START_ROOM_CHAT_SRNO", currentStartChatSrno);
            readObject.put("END_ROOM_CHAT_SRNO", currentEndChatSrno);
            readObject.put("NOT_READ_CNT_REC", jsonNotReadCntRec);
            socket.emit("sendMessage", readObject);
            PrintLog.printSingleLog("sds", "sendChat0002 // readObject >> " + readObject.toString());
            PrintLog.printSingleLog("sds", "sendChat0002 // jsonNotReadCntRec >> " + jsonNotReadCntRec.toString());
        }

        JSONObject readObject2 = new JSONObject();
        readObject2.put("CHAT_CODE", "USER0005");
        readObject2.put("ROOM_SRNO", BizPref.Config.getUserId(this));
        readObject2.put("CHATTING_ROOM_SRNO", chatRoomSrno);
        socket.emit("sendMessage", readObject2);
    }

    /**
     * Closes at most one panel per call. The attach panel is closed only when the emoticon panel
     * is not visible.
     */
    public void closeInputPanels() {
        if (llEmoticon.getVisibility() == View.VISIBLE) {
            llEmoticon.setVisibility(View.GONE);
            ivEmoticon.setImageResource(R.drawable.ic_btn_38);
            isEmoticonShown = false;
        } else if (llAttach.getVisibility() == View.VISIBLE) {
            llAttach.setVisibility(View.GONE);
            this.animateAttachButton(false);
        }
    }

    /**
     * Builds the same two socket payloads as sendNotReadCountRecord, but from a List instead of a
     * record cursor. An empty list still sends CHAT0002 with an empty array when sendUser is
     * false.
     */
    public void sendNotReadCount(String chatRoomSrno, final String roomChatSrno, final String currentStartChatSrno, final String currentEndChatSrno, boolean sendUser, List<NOT_READ_CNT_REC> notReadCnt) throws Exception {
        if (!sendUser) {
            JSONArray jsonNotReadCntRec = new JSONArray();
            for (NOT_READ_CNT_REC notReadCntRec : notReadCnt) {
                JSONObject record = new JSONObject();
                record.put("RGSN_DTTM", notReadCntRec.getRGSN_DTTM());
                record.put("START_ROOM_CHAT_SRNO", notReadCntRec.getSTART_ROOM_CHAT_SRNO());
                record.put("NOT_READ_CNT", notReadCntRec.getNOT_READ_CNT());
                record.put("END_ROOM_CHAT_SRNO", notReadCntRec.getEND_ROOM_CHAT_SRNO());
                jsonNotReadCntRec.put(record);
            }
            JSONObject readObject = new JSONObject();
            readObject.put("CHAT_CODE", "CHAT0002");
            readObject.put("ROOM_SRNO", chatRoomSrno);
            readObject.put("ROOM_CHAT_SRNO", roomChatSrno);
            readObject.put("START_ROOM_CHAT_SRNO", currentStartChatSrno);
            readObject.put("END_ROOM_CHAT_SRNO", currentEndChatSrno);
            readObject.put("NOT_READ_CNT_REC", jsonNotReadCntRec);
            socket.emit("sendMessage", readObject);
            PrintLog.printSingleLog("sds", "sendChat0002 // readObject >> " + readObject.toString());
            PrintLog.printSingleLog("sds", "sendChat0002 // jsonNotReadCntRec >> " + jsonNotReadCntRec.toString());
        }

        JSONObject readObject2 = new JSONObject();
        readObject2.put("CHAT_CODE", "USER0005");
        readObject2.put("ROOM_SRNO", BizPref.Config.getUserId(this));
        readObject2.put("CHATTING_ROOM_SRNO", chatRoomSrno);
        socket.emit("sendMessage", readObject2);
    }

    @Override
    public void onTopImageClick(String imageUrl, String openUrl, boolean isBlowUp) {
        PrintLog.printSingleLog("sds", "rivTopImage click // imageUrl >> " + imageUrl + " // openUrl >> " + openUrl + " // isBlowUp >> " + isBlowUp);
        if (isBlowUp) {
            Intent intent = new Intent(this, ProjectPictureView.class);
            Extra_ProjectPicture extra = new Extra_ProjectPicture(this);
            extra.params.setViewMode(1);
            extra.params.setPosition(1);
            extra.params.setShowMenu(false);
            intent.putExtra("CHAT_BOT_IMAGE_URL", imageUrl);
            intent.putExtras(extra.getBundle());
            startActivity(intent);
        } else {
            CommonUtil.openBrowser(this, openUrl);
        }
    }

    /**
     * Ignored until buy info is loaded and CHAT_DEPLOY_YN is "Y". scale indexes selectedPositions
     * directly, so it must stay within the array's bounds.
     */
    @Override
    public void onZoomChanged(int scale) {
        if (buyResponse == null) return;
        if (!"Y".equals(buyResponse.getCHAT_DEPLOY_YN())) return;
        int zoomSize = (int) getResources().getDimension(selectedPositions[scale]);
        chatAdapter.setZoomSize(zoomSize);
    }

    @Override
    public void showParticipantCard(ChatMessageItem item) {
        Extra_NameCard nameCard = new Extra_NameCard(this);
        nameCard.params.setUserId(item.getRGSR_ID());
        new ParticipantNameCardPopup(this, nameCard).show(llChatMessage);
        GAUtils.sendEvent(this, "COMM_userprofile_click");
    }

    /**
     * Returns silently until the buy result has loaded. Both pickers use request code 10002, so
     * the result arrives under the same code whichever picker opened.
     */
    @Override
    public void inviteParticipants() {
        if (chattingViewModel.getBuyResult().getValue() == null) {
            return;
        }

        if (CommonUtil.isFunctionEnabled(this, chattingViewModel.getBuyResult().getValue().getDVSN_TREE_YN())) {
            Intent intent = new Intent(this, OrganizationChartActivity.class);
            intent.putExtra("IS_INVITE_CHATTING_DVSN", true);
            startActivityForResult(intent, 10002);
        } else {
            Extra_Chat extra = new Extra_Chat(this);
            extra.params.setRoomSrno(extraChat.params.getRoomSrno());
            Intent intent = new Intent(this, ChattingInviteActivity.class);
            intent.putExtras(extra.getBundle());
            startActivityForResult(intent, 10002);
        }
        GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM_MORE.eventName);
    }

}
