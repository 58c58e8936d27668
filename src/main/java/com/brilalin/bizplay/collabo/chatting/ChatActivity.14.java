package com.brilalin.bizplay.collabo.chatting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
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
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.DeepLinkUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 채팅방 activity
 */
public class ChatActivity extends BaseActivity
                          implements BizInterface
                                    ,ChatAdapter.Callback
                                    ,PinchToZoomTouchListener.PinchToZoomCallback
                                    ,ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface
                                    ,ChatEmoticonAdapter.ChatEmoticonInterface
                                    ,ChatParticipantAdapter.ChatParticipantAdapterCallback
                                    ,ChatBotGenericAdapter.ChatBotGenericEventListener
                                    ,ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener
                                    ,ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {

    private final int defaultLimit;
    private ChatAdapter chatAdapter;
    private Extra_Chat extraChat;

    private RESPONSE_COLABO2_BUY_R001 buyResponse;

    private ArrayList<ChatMessageItem> messageList;

    private ArrayList<ChatMessageItem> chatCompleteList; // 전체 메시지
    private ArrayList<ChatMessageItem> chatSendingList; // 보내는 중 메시지
    private ArrayList<ChatMessageItem> failedMessages; // 보내기 실패 메시지

    private String noticeState;
    private String noticeChatSrno; // 퍼블릭 노티스 보기

    private HashMap<String, ArrayList<ChatMessageItem>> chatMessageMap;
    private HashMap<String, String> existingMessageMap;

    private boolean isAttachPanelOpen;

    private boolean isMessageEditing;

    private AttachFileItem attachFile;

    private Uri cameraUri;

    private Socket socket;

    private boolean bombMessageOn;

    private boolean initialLoadDone;

    private Emitter.Listener connectedListener;
    private Emitter.Listener disconnectListener;
    private Emitter.Listener completeMatchListener;
    private Emitter.Listener receiveMessageListener;

    @BindView(R.id.ivSend)
    ImageView ivSend;

    @BindView(R.id.chatSendEditor)
    AppCompatEditText chatSendEditor;

    @BindView(R.id.fl_inputBar)
    FrameLayout fl_inputBar;

    @BindView(R.id.llInputBarBody)
    LinearLayout llInputBarBody;

    @BindView(R.id.llAttach)
    LinearLayout llAttach;

    @BindView(R.id.rl_BombMessageOption)
    RelativeLayout rl_BombMessageOption;

    @BindView(R.id.iv_BombMessage)
    ImageView iv_BombMessage;

    @BindView(R.id.iv_BombMessageTri)
    ImageView iv_BombMessageTri;

    @BindView(R.id.ll_chat_notice)
    LinearLayout ll_chat_notice; // 상단 퍼블릭 노티스

    @BindView(R.id.iv_chat_notice_open)
    ImageView iv_chat_notice_open; // 접힘 상태 라인

    @BindView(R.id.ll_chat_notice_content)
    LinearLayout ll_chat_notice_content;

    @BindView(R.id.ll_chat_notice_cntn_setting)
    LinearLayout ll_chat_notice_cntn_setting;

    @BindView(R.id.tv_chat_notice_date)
    TextView tv_chat_notice_date;

    @BindView(R.id.iv_chat_notice_line)
    ImageView iv_chat_notice_line;

    @BindView(R.id.tv_chat_notice_cntn)
    TextView tv_chat_notice_cntn; // 공지사항 CONTENT

    @BindView(R.id.ll_chat_notice_btn)
    ImageView ll_chat_notice_btn;

    private CustomProgressDialog progressDialog2;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;

    /**
     * Matches by ROOM_CHAT_SRNO only. A null list or a null serial number is caught and counts as
     * "not found".
     */
    private boolean containsFailMessage(ChatMessageItem item) {
        boolean retval = false;

        try {
            for (ChatMessageItem chatMessageItem : failedMessages) {
                if (chatMessageItem.getROOM_CHAT_SRNO().equals(item.getROOM_CHAT_SRNO())) {
                    retval = true;
                    break;
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return retval;
    }

    /**
     * Same lookup as containsFailMessage, over the messages still being sent.
     */
    private boolean containsSendingMessage(ChatMessageItem item) {
        boolean retval = false;

        try {
            for (ChatMessageItem chatMessageItem : chatSendingList) {
                if (chatMessageItem.getROOM_CHAT_SRNO().equals(item.getROOM_CHAT_SRNO())) {
                    retval = true;
                    break;
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return retval;
    }

    // # 채팅 실패 데이터 #
    private void saveFailedMessages() {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            if (chatMessageMap != null) {
                chatMessageMap.remove(extraChat.param.getRoomSrno());
            } else {
                chatMessageMap = new HashMap<>();
            }
            // The map keeps a reference to failedMessages, so later changes to that list are saved
            // on the next call without re-putting it. Write errors are only logged; the caller is
            // not told.
            chatMessageMap.put(extraChat.param.getRoomSrno(), failedMessages);

            // MODE_PRIVATE overwrites the whole file, so the map written must hold every room's
            // entry, not only this room's.
            fos = openFileOutput("failMessage.dat", Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(chatMessageMap);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * Stores the unsent text for the current room so it can be restored when the room is opened
     * again.
     */
    private void saveExistingMessage(String text) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            if (existingMessageMap != null) {
                existingMessageMap.remove(extraChat.param.getRoomSrno());
            } else {
                existingMessageMap = new HashMap<>();
            }
            existingMessageMap.put(extraChat.param.getRoomSrno(), text);

            // Same rule as failMessage.dat: the file is rewritten whole, one draft string per room
            // number.
            fos = openFileOutput("existingMessage.dat", Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(existingMessageMap);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    // 전송창 리셋
    private void resetSendEditor() {
        // The editor is disabled and filled with placeholder text. The send icon is hidden and
        // narrowed to 10dp so it takes almost no width.
        chatSendEditor.setEnabled(false);
        chatSendEditor.setText(R.string.CHAT_A_152);
        chatSendEditor.setTextColor(ContextCompat.getColor(this, R.color.chat_send_text_default));
        ivSend.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ivSend.getLayoutParams();
        layoutParams.width = CommonUtil.dpToPixel(this, 10.0F);
        ivSend.setLayoutParams(layoutParams);

        // 메시지 입력창 on
        fl_inputBar.setVisibility(View.VISIBLE);
        llInputBarBody.setVisibility(View.VISIBLE);
    }

    private void disconnectSocket(Socket currentSocket) {
        try {
            PrintLog.printSingleLog("devlog", "Socket OFF" );
            // Nothing is detached while isMessageEditing is true, so the socket stays live during
            // an edit.
            if (currentSocket != null && !isMessageEditing) {
                currentSocket.f("connected", connectedListener);
                currentSocket.f("disconnect", disconnectListener);
                currentSocket.f("completeMatch", completeMatchListener);
                currentSocket.f("receiveMessage", receiveMessageListener);
                currentSocket.D();
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void disconnectSocketField() {
        try {
            PrintLog.printSingleLog("devlog", "Socket OFF2" );
            if (socket != null && !isMessageEditing) {
                socket.f("connected", connectedListener);
                socket.f("disconnect", disconnectListener);
                socket.f("completeMatch", completeMatchListener);
                socket.f("receiveMessage", receiveMessageListener);
                socket.D();
                // Cleared so that later calls see no socket and skip the detach; disconnectSocket
                // leaves the caller's reference untouched.
                socket = null;
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same grouping as updateVisibilityAt, but against the item just before index. At index 0 the
     * item is compared with chatCompleteList.get(0) itself.
     */
    private void updateItemVisibility(ChatMessageItem chatMessageItem, int index) {
        try {
            // Every flag is reset first, so a reused item never keeps a hidden time or profile
            // from an earlier pass.
            chatMessageItem.setTIME_VISIBILITY(true);
            chatMessageItem.setPRFL_VISIBILITY(true);
            chatMessageItem.setPROGRESS_VISIBILITY(false);
            chatMessageItem.setFAIL_VISIBILITY(false);
            chatMessageItem.setLINK_VISIBILITY(true);
            chatMessageItem.setMORE_VISIBILITY("INIT");

            if ("Y".equals(chatMessageItem.getLONG_YN())) {
                chatMessageItem.setALL_VISIBILITY(true);
            } else {
                chatMessageItem.setALL_VISIBILITY(false);
            }

            if (chatCompleteList.size() <= 1) {
                return;
            }

            ChatMessageItem nextChatMessageItem = null;

            if (index == 0) {
                nextChatMessageItem = chatCompleteList.get(0);
            } else {
                nextChatMessageItem = chatCompleteList.get(index - 1);
            }

            // System ("A") and delivered ("D") neighbours never group with a user message.
            if (nextChatMessageItem.getMSG_GB().equals("A") || nextChatMessageItem.getMSG_GB().equals("D")) {
                return;
            }

            if (!nextChatMessageItem.getRGSR_ID().equals(chatMessageItem.getRGSR_ID())) {
                return;
            }

            // Only the first 12 characters ("yyyyMMddHHmm") are parsed, so two messages in the
            // same minute that differ only in seconds count as equal. A RGSN_DTTM shorter than 12
            // characters throws, is logged, and leaves the defaults set above.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
            Date dateA = format.parse(chatMessageItem.getRGSN_DTTM().substring(0, 12));
            Date dateB = format.parse(nextChatMessageItem.getRGSN_DTTM().substring(0, 12));

            PrintLog.printSingleLog("devlog","index >> " + index);
            PrintLog.printSingleLog("devlog","dateA >>> " + dateA);
            PrintLog.printSingleLog("devlog","dateB >>> " + dateB);

            //같은 분에 보낸 경우
            if (dateA.compareTo(dateB) == 0) {
                nextChatMessageItem.setTIME_VISIBILITY(false);
                chatMessageItem.setPRFL_VISIBILITY(false);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Groups a message being placed at one end of chatCompleteList with its neighbour. With gb "P"
     * the neighbour is the first item (the message goes on top); with any other gb it is the last
     * item. It does nothing unless the list already holds at least two messages.
     */
    private void updateVisibilityAt(ChatMessageItem chatMessageItem, String gb) {
        try {
            chatMessageItem.setTIME_VISIBILITY(true);
            chatMessageItem.setPRFL_VISIBILITY(true);
            chatMessageItem.setPROGRESS_VISIBILITY(false);
            chatMessageItem.setFAIL_VISIBILITY(false);
            chatMessageItem.setLINK_VISIBILITY(true);
            chatMessageItem.setMORE_VISIBILITY("INIT");

            if ("Y".equals(chatMessageItem.getLONG_YN())) {
                chatMessageItem.setALL_VISIBILITY(true);
            } else {
                chatMessageItem.setALL_VISIBILITY(false);
            }

            if (chatCompleteList.size() <= 1) {
                return;
            }

            int index;

            if ("P".equals(gb)) {
                index = 0;
            } else {
                index = chatCompleteList.size() - 1;
            }

            ChatMessageItem nextChatMessageItem = chatCompleteList.get(index);

            // # 아래의 메시지가 딜리버드 메시지 인경우 처리 안함  #
            if (nextChatMessageItem.getMSG_GB().equals("A") || nextChatMessageItem.getMSG_GB().equals("D")) {
                return;
            }
            if (!nextChatMessageItem.getRGSR_ID().equals(chatMessageItem.getRGSR_ID())) {
                // 유저 ID가 다를 경우
                return;
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
            Date dateA = format.parse(chatMessageItem.getRGSN_DTTM().substring(0, 12));
            Date dateB = format.parse(nextChatMessageItem.getRGSN_DTTM().substring(0, 12));

            if (dateA.compareTo(dateB) == 0) {

                // For "E", "N" and "I" the neighbour is the earlier message, so it loses its time
                // and the new one loses its profile. For "P" the new message is the earlier one,
                // so the roles swap. Any other gb hides nothing.
                switch (gb) {
                    case "E": // 마지막 아이템
                    case "N":
                    case "I":
                        nextChatMessageItem.setTIME_VISIBILITY(false);
                        chatMessageItem.setPRFL_VISIBILITY(false);
                        break;
                    case "P":
                        chatMessageItem.setTIME_VISIBILITY(false);
                        nextChatMessageItem.setPRFL_VISIBILITY(false);
                        break;
                }

            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void markInitialLoadDone () {
        initialLoadDone = true;
    }

    /**
     * When refresh is false the text, date and visibility are refilled first, and tmpyn "Y" shows
     * the bar. Type "N" then hides the bar regardless and clears noticeChatSrno. "M" is collapsed
     * to a line, "F" is fully open with 3 lines, and "D" shows 2 lines. noticeState records the
     * last of these; an unknown type leaves the layout as it was.
     */
    private void updateChatNotice(String type, String tmpyn, String cntn, String owner, String rgsnDttm, boolean refresh) {

        if (!refresh) {
            boolean useYn = "Y".equals(tmpyn) ? true : false;

            tv_chat_notice_cntn.setText(cntn);
            tv_chat_notice_date.setText(owner + " | " + FormatUtil.formatDateTime(rgsnDttm));

            ll_chat_notice.setVisibility(useYn ? View.VISIBLE : View.GONE);
        }

        switch (type) {
            case "N": // chat notice none
                ll_chat_notice.setVisibility(View.GONE);

                noticeChatSrno = "";

                break;
            case "M":
                iv_chat_notice_open.setVisibility(View.VISIBLE);
                ll_chat_notice_content.setVisibility(View.GONE);
                tv_chat_notice_date.setVisibility(View.GONE);
                iv_chat_notice_line.setVisibility(View.GONE);
                ll_chat_notice_cntn_setting.setVisibility(View.GONE);
                ll_chat_notice.setBackgroundColor(getResources().getColor(R.color.transparent));

                ll_chat_notice_btn.setImageResource(R.drawable.icon_noti_open);

                noticeState = "M";
                break;
            case "F":
                iv_chat_notice_open.setVisibility(View.GONE);
                ll_chat_notice_content.setVisibility(View.VISIBLE);
                tv_chat_notice_date.setVisibility(View.VISIBLE);
                iv_chat_notice_line.setVisibility(View.VISIBLE);
                ll_chat_notice_cntn_setting.setVisibility(View.VISIBLE);
                tv_chat_notice_cntn.setMaxLines(3);
                ll_chat_notice.setBackground(getResources().getDrawable(R.drawable.shape_border_c8c8c8));

                ll_chat_notice_btn.setImageResource(R.drawable.icon_noti_close);

                noticeState = "F";

                break;
            case "D":
                iv_chat_notice_open.setVisibility(View.GONE);
                ll_chat_notice_content.setVisibility(View.VISIBLE);
                tv_chat_notice_date.setVisibility(View.GONE);
                iv_chat_notice_line.setVisibility(View.GONE);
                ll_chat_notice_cntn_setting.setVisibility(View.GONE);
                tv_chat_notice_cntn.setMaxLines(2);
                ll_chat_notice.setBackground(getResources().getDrawable(R.drawable.shape_border_c8c8c8));

                ll_chat_notice_btn.setImageResource(R.drawable.icon_noti_open);

                noticeState = "D";

                break;
        }
    }

    private void showNoticeDetail(String chatBotType, String chatBotRgsrId, String chatBotCntn, String chatBotNickNm) {

        checkBeforeSendChatBotMessage(chatBotType, chatBotRgsrId, chatBotCntn, chatBotNickNm);

    }

    private void clearProgressMessage() {
        // Safe to call before the dialog exists; it only blanks the text and does not dismiss the
        // dialog.
        if (progressDialog2 != null) {
            progressDialog2.setMessage("");
        }
    }

    private void openFilePicker() {

        isAttachPanelOpen = false;
        adjustLayoutForKeyboard(false);
        animateAttachButton(false);
        llAttach.setVisibility(View.GONE);
        Intent i;
        // ACTION_OPEN_DOCUMENT is used from KitKat on, and ACTION_GET_CONTENT below it. Request
        // code 3 identifies this result when it comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            i = new Intent(Intent.ACTION_GET_CONTENT);
        }

        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(i, 3);
    }

    private void addChatMessage(ChatMessageItem item) {

        try {
            PrintLog.printSingleLog("devtrace", "setChatMessageItem // " );
            PrintLog.printSingleLog("devtrace", "setChatMessageItem // getROOM_CHAT_SRNO >> " + item.getROOM_CHAT_SRNO());
            PrintLog.printSingleLog("devtrace", "setChatMessageItem // chatAdapter.findItem >> " + chatAdapter.findItem(item.getROOM_CHAT_SRNO()));

            // 상단 preview
            if (chatAdapter.findItem(item.getROOM_CHAT_SRNO()) > -1) {
                if (TextUtils.isEmpty(messageList.get(chatAdapter.findItem(item.getROOM_CHAT_SRNO()) - 1).getCHAT_PREVIEW_LINK())) {
                    int findIndex = chatAdapter.findItem(item.getROOM_CHAT_SRNO());
                    PrintLog.printSingleLog("devtrace", "setChatMessageItem // findIndex >> " + findIndex);
                    // An item with this ROOM_CHAT_SRNO is already shown, so its preview fields are
                    // copied onto the incoming item; otherwise the refresh would drop an
                    // already-built link preview.
                    if (findIndex >= 0) {
                        PrintLog.printSingleLog("devtrace", "setChatMessageItem // findIndex getCHAT_PREVIEW_CNTN >> " + messageList.get(findIndex).getCHAT_PREVIEW_CNTN());
                        item.setCHAT_PREVIEW_CNTN(messageList.get(findIndex).getCHAT_PREVIEW_CNTN());
                        item.setCHAT_PREVIEW_GB(messageList.get(findIndex).getCHAT_PREVIEW_GB());
                        item.setCHAT_PREVIEW_IMG(messageList.get(findIndex).getCHAT_PREVIEW_IMG());
                        item.setCHAT_PREVIEW_TTL(messageList.get(findIndex).getCHAT_PREVIEW_TTL());
                        item.setCHAT_PREVIEW_LINK(messageList.get(findIndex).getCHAT_PREVIEW_LINK());
                        item.setCHAT_PREVIEW_TYPE(messageList.get(findIndex).getCHAT_PREVIEW_TYPE());
                        item.setCHAT_PREVIEW_VIDEO(messageList.get(findIndex).getCHAT_PREVIEW_VIDEO());
                    }
                }
            }

            splitLongMessage(item); // 긴글 제어

            item.setLOAD_IMG("Y");  // 바로 이미지 붙임

            // VIEW_TYPE picks the row layout. "0" and "1" are own and others' messages, decided by
            // comparing RGSR_ID with the logged-in user id. Any unlisted MSG_GB falls back to "2",
            // the same as delivered.
            switch(item.getMSG_GB()) {
                case ""     :
                case "F"    :
                case "I"    :
                case "E"    :
                case "X"    :
                    if(item.getRGSR_ID().equals(BizPref.Config.getUserId(this))) {
                        item.setVIEW_TYPE("0"); // 우측메세지
                    } else {
                        item.setVIEW_TYPE("1"); // 좌측메세지
                    }
                    break;
                case "D"    : //DELIVERD
                    item.setVIEW_TYPE("2"); // 딜리버드 메세지
                    break;
                case "A"    :
                    item.setVIEW_TYPE("3");
                    break;
                case "C" :
                case "U" :
                    item.setVIEW_TYPE("4");
                    break;
                case "T": { // chat bot
                    item.setVIEW_TYPE("5");
                    convertChatBotContent(item);

                    break;
                }
                default:
                    item.setVIEW_TYPE("2");
                    break;
            }

            insertDateHeader(item, "E");

            updateVisibilityAt(item, "E");

            // 전체 리스트에 로컬 내용 처리
            chatCompleteList.add(item);

            // The top date header is added only when this is the very first message in the list.
            if (chatCompleteList.size() == 1) {
                insertTopDateHeader("E");
            }

            refreshMessageList(false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void disableBombMessage() { // 폭탄
        // Applies only when CHAT_DEPLOY_YN is "Y"; otherwise the bomb option is left as it is.
        // buyResponse must be set before this is called.
        if (!TextUtils.isEmpty(buyResponse.getCHAT_DEPLOY_YN()) && "Y".equals(buyResponse.getCHAT_DEPLOY_YN())) {
            bombMessageOn = false;
            iv_BombMessage.setImageDrawable(getResources().getDrawable(R.drawable.btn_34_off));
            rl_BombMessageOption.setVisibility(View.GONE);
            iv_BombMessageTri.setVisibility(View.GONE);
        }
    }

    private void launchCamera() {
        isAttachPanelOpen = false;
        adjustLayoutForKeyboard(false);
        animateAttachButton(false);
        llAttach.setVisibility(View.GONE);
        // Kept in a field because the camera app writes the photo to this URI after this method
        // has returned.
        cameraUri = getCameraImageUri();

        PrintLog.printSingleLog("devtrace", "camera // cameraUri >> " + cameraUri.getPath());
        PictureUtil.doTakePhotoAction(this, cameraUri);
    }

    private void launchMultiPicker() { // 갤러리검색
        isAttachPanelOpen = false;
        adjustLayoutForKeyboard(false);
        animateAttachButton(false);
        llAttach.setVisibility(View.GONE);

        // The picker is capped at 20 items, and request code 9999 identifies its result.
        Intent multiPickIntent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
        multiPickIntent.putExtra("cnt", 20);

        startActivityForResult(multiPickIntent, 9999);
    }

    private void openAttachment() {

        // Nothing happens when no download URL exists for the file. Storage types are matched with
        // contains, so any type string holding "DROPBOX" or "GOOGLEDRIVE" takes that branch;
        // everything else is downloaded.
        if (!TextUtils.isEmpty(UIUtils.getDownloadUrl(this, attachFile.getFileId()))) {

            if (attachFile.getStorageType().contains("DROPBOX")) {

                String fileUrl = UIUtils.getDownloadUrl(this, attachFile.getFileId());
                DeepLinkUtils.openUrl(this, fileUrl);

            } else if (attachFile.getStorageType().contains("GOOGLEDRIVE")) {

                String fileId = attachFile.getFileId();
                CommonUtil.openGoogleDrive(this, fileId);
            } else {

                try {
                    FileDownloadManager m = new FileDownloadManager();
                    m.download(this, attachFile);
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        }
    }
}
