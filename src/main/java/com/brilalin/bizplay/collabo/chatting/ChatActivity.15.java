package com.brilalin.bizplay.collabo.chatting;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.brilalin.bizplay.collabo.FileExtensionFilter;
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
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.ResponseFlowChatBotResponseApi;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback, PinchToZoomTouchListener.PinchToZoomCallback
        , ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface
        , ChatEmoticonAdapter.ChatEmoticonInterface
        , ChatParticipantAdapter.ChatParticipantAdapterCallback
        , ChatBotGenericAdapter.ChatBotGenericEventListener
        , ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener
        , ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {

    private FUNC_DEPLOY_LIST funcDeployList;
    private ResponseFlowChatBotResponseApi chatBotResponse;
    private AttachFileItem attachFile;
    private String fileName;

    @BindView(R.id.chatSendEditor) AppCompatEditText chatSendEditor;
    @BindView(R.id.dlRootView) DrawerLayout dlRootView;
    private ChatAdapter chatAdapter;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;
    @BindView(R.id.llChatMessage) LinearLayout llChatMessage;
    private ChatParticipantAdapter participantAdapter;
    @BindView(R.id.rvParticipant) RecyclerView rvParticipant;
    private Socket socket;
    @BindView(R.id.tvChatRoomName) TextView tvChatRoomName;
    @BindView(R.id.tvParticipantCount) TextView tvParticipantCount;

    private Extra_Chat extraChat;

    private final int defaultLimit;
    private int[] selectedPositions;
    private final String chatBotInType;
    private String lastReadSrno;
    private String endRoomChatSrno;
    private boolean initialLoad;
    private boolean isTextMessageSending;
    private boolean hasNewMessage;

    private ArrayList<ChatMessageItem> messageList;
    private ArrayList<ChatMessageItem> chatCompleteList;
    private ArrayList<ChatMessageItem> chatSendingList;
    private ArrayList<ChatMessageItem> failedMessages;
    private ArrayList<ChatParticipantItem> participantList;

    private String cameraImageUrl;
    private String blockedExtensions;
    private long maxFileSize;
    private boolean chatbotEnabled;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private void updateReadCount(JSONObject messageObject) throws Exception {
        PrintLog.printSingleLog("sds", "sendChat0002 // readMessage // data >> " + messageObject.toString());
        PrintLog.printSingleLog("sds", "sendChat0002 // readMessage // data.has(NOT_READ_CNT_REC) >> " + messageObject.has("NOT_READ_CNT_REC"));

        int startRoomChatsrno;
        int endRoomChatsrno;
        int roomChatsrno;
        String unreadCount;

        // 有未读数列表时按区间设置未读数
        if(messageObject.has("NOT_READ_CNT_REC")){
            JSONArray readArray = messageObject.getJSONArray("NOT_READ_CNT_REC");

            for (int i = 0; i < readArray.length(); i++) {
                JSONObject dataObj = (JSONObject) readArray.get(i);

                startRoomChatsrno = Integer.parseInt(dataObj.getString("START_ROOM_CHAT_SRNO"));
                endRoomChatsrno = Integer.parseInt(dataObj.getString("END_ROOM_CHAT_SRNO"));
                unreadCount = dataObj.getString("NOT_READ_CNT");

                for (int j = 0; j < chatCompleteList.size(); j++) {
                    if (!TextUtils.isEmpty(chatCompleteList.get(j).getROOM_CHAT_SRNO())) {
                        roomChatsrno = Integer.parseInt(chatCompleteList.get(j).getROOM_CHAT_SRNO());

                        if ((startRoomChatsrno < roomChatsrno && roomChatsrno <= endRoomChatsrno)
                                || (startRoomChatsrno == endRoomChatsrno && startRoomChatsrno == roomChatsrno)) {
                            // 更新未读数
                            chatCompleteList.get(j).setNOT_READ_CNT(unreadCount);
                            ((ChatMessageItem) chatAdapter.getItems().get(j)).setNOT_READ_CNT(unreadCount);
                            chatAdapter.notifyItemBySrno(String.valueOf(roomChatsrno));
                        }
                    }
                }
            }
        }else{
            startRoomChatsrno = Integer.parseInt(messageObject.getString("START_ROOM_CHAT_SRNO"));
            endRoomChatsrno = Integer.parseInt(messageObject.getString("END_ROOM_CHAT_SRNO"));

            for (int i = 0; i < chatCompleteList.size(); i++) {
                roomChatsrno = Integer.parseInt(chatCompleteList.get(i).getROOM_CHAT_SRNO());

                if ((startRoomChatsrno < roomChatsrno && roomChatsrno <= endRoomChatsrno)
                        || (startRoomChatsrno == endRoomChatsrno && startRoomChatsrno == roomChatsrno)) {
                    // 未读数减一
                    String previousCount = chatCompleteList.get(i).getNOT_READ_CNT();

                    unreadCount = previousCount.equals("") || previousCount.equals("0")
                            ? "0"
                            : String.valueOf(Integer.parseInt(previousCount) - 1);

                    updateUnreadCount(unreadCount, i - 1);
                    chatCompleteList.get(i).setNOT_READ_CNT(unreadCount);
                    ((ChatMessageItem) chatAdapter.getItems().get(i)).setNOT_READ_CNT(unreadCount);
                    chatAdapter.notifyItemBySrno(String.valueOf(roomChatsrno));
                }
            }
        }

    }

    private void updateRoomState(String roomState, String participantCount) {
        switch (roomState) {
            case "2":
                tvParticipantCount.setText(participantCount);
            case "0":
            case "1":
                participantAdapter.setItems(participantList);
                break;

            case "3":
                participantAdapter.refreshItems(participantList);
                tvParticipantCount.setText(participantCount);
                break;
        }

        extraChat.param.setRoomState(roomState);
        tvParticipantCount.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void removeUnsentMessages() {
        Iterator<ChatMessageItem> iterator = chatSendingList.iterator();
        ChatMessageItem messageItem;

        while(iterator.hasNext()) {
            messageItem = iterator.next();
            if(messageItem.getMSG_GB().equals("")) {
                isTextMessageSending = false;

                iterator.remove();
                markSendFailed(messageItem);
            }
        }
    }

    private void sendChatMessage(String roomSrno, String message, String sendGb, String fileGb) {
        checkBeforeSendChatBotMessage(roomSrno, message, sendGb, fileGb);
    }

    private void requestMessageRead(String roomChatSrno) throws Exception {
        TX_COLABO2_CHAT_MSG_READ_C002_REQ txCollabo2ChatMessageReadC002Req = new TX_COLABO2_CHAT_MSG_READ_C002_REQ(this, "COLABO2_CHAT_MSG_READ_C002");
        txCollabo2ChatMessageReadC002Req.setUserId(BizPref.Config.getUserId(this));
        txCollabo2ChatMessageReadC002Req.setUserPassword(BizPref.Config.getUserPassword(this));
        txCollabo2ChatMessageReadC002Req.setColaboSrno(extraChat.param.getColaboSrno());
        txCollabo2ChatMessageReadC002Req.setRoomSrno(roomChatSrno);

        new ComTran(this, new BizInterfaceAdapter(){
            @Override
            public void msgTrRecv(String className, Object data) {
                super.msgTrRecv(className, data);

                try {
                    TX_COLABO2_CHAT_MSG_READ_C002_RES txCollabo2ChatMessageReadC002Res = new TX_COLABO2_CHAT_MSG_READ_C002_RES(ChatActivity.this, data, className);

                    String colaboSrno = txCollabo2ChatMessageReadC002Res.getRoomSrno();
                    String userId = txCollabo2ChatMessageReadC002Res.getRgsrId();
                    String roomSrno = txCollabo2ChatMessageReadC002Res.getRoomChatSrno();
                    String roomChatSrno = txCollabo2ChatMessageReadC002Res.getColaboSrno();
                    boolean isNewRoom = txCollabo2ChatMessageReadC002Res.getNotReadYn().equals("Y");

                    ChatActivity.this.sendNotReadCountRecord(colaboSrno, userId, roomSrno, roomChatSrno, isNewRoom, txCollabo2ChatMessageReadC002Res.getNotReadCntRec());
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        }).requestWithCommonUrl("COLABO2_CHAT_MSG_READ_C002", txCollabo2ChatMessageReadC002Req.getSendMessage(), false);
    }

    private void setChatRoomName(String roomName) {
        extraChat.param.setRoomName(roomName);
        tvChatRoomName.setText(extraChat.param.getRoomName());
    }

    // 接收并处理新的聊天信息。
    private void receiveMessage(JSONObject messageObject, boolean isRefresh) throws Exception {
        String rgsrId, userId;
        PrintLog.printSingleLog("sds", "receiveMessage // endRoomChatSrno >> " + endRoomChatSrno + " // ROOM_CHAT_SRNO >> " + messageObject.getString("ROOM_CHAT_SRNO"));
        rgsrId = messageObject.getString("RGSR_ID");

        userId = BizPref.Config.getUserId(this);
        if (!(chatCompleteList.size() > 0 && endRoomChatSrno.equals(messageObject.getString("ROOM_CHAT_SRNO"))) && !isFinishing()) {
            if (!initialLoad && !rgsrId.equals(userId)) {
                hasNewMessage = true;
            }

            endRoomChatSrno = messageObject.getString("ROOM_CHAT_SRNO");  // socket endRoomChatSrno 赋值 避免重复请求

            PrintLog.printSingleLog("sds", "receiveMessage // rgsrId >> " + rgsrId + " // userId >> " + userId);
            if (messageList.size() > 0) {
                if (!isRefresh && !TextUtils.isEmpty(rgsrId) && rgsrId.equals(userId)) {
                    addReceivedMessage(messageObject);
                } else if (!TextUtils.isEmpty(rgsrId) && !rgsrId.equals(userId)) {
                    addReceivedMessage(messageObject);
                }
            }

            if (!chatbotEnabled && !TextUtils.isEmpty(funcDeployList.getLOST_CHAT())) {
                requestLostChatMessages();
            }

            if (initialLoad && !rgsrId.equals(userId) && !TextUtils.isEmpty(rgsrId)) {
                requestMessageRead(endRoomChatSrno);
            }
        }
    }

    private void setupDrawerListener() {
        dlRootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dlRootView.a(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float slideOffset) {

            }

            @Override
            public void a(View view) {
                dlRootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void b(View view) {
                dlRootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                rvParticipant.scrollToPosition(0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private int findMessageIndex(String roomChatSrno, ArrayList<ChatMessageItem> messageList) {
        int index = -1;

        try {
            for(int i = messageList.size() - 1; i >= 0; i--) {
                if(roomChatSrno.equals(messageList.get(i).getROOM_CHAT_SRNO())) {
                    index = i;
                    break;
                }
            }
        }
        catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return index;
    }

    private void reloadMessages() {
        loadBuyInfo();
    }

    private void requestChatRoomInfo() {
        try {
            if(!TextUtils.isEmpty(funcDeployList.getCHAT_INFO_UPGRADE())) {
                TX_COLABO2_CHAT_R001_REQ txCollabo2ChatR001Req = new TX_COLABO2_CHAT_R001_REQ(this, "COLABO2_CHAT_R001");
                txCollabo2ChatR001Req.setUserId(BizPref.Config.getUserId(this));
                txCollabo2ChatR001Req.setUserPassword(BizPref.Config.getUserPassword(this));
                txCollabo2ChatR001Req.setRoomSrno(extraChat.param.getRoomSrno());
                txCollabo2ChatR001Req.setColaboSrno(extraChat.param.getColaboSrno());

                new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String className, Object data) {
                        super.msgTrRecv(className, data);
                        try {
                            TX_COLABO2_CHAT_R001_RES txCollabo2ChatR001Res = new TX_COLABO2_CHAT_R001_RES(ChatActivity.this, data, className);
                            String roomName = txCollabo2ChatR001Res.getRoomName();
                            String roomState = txCollabo2ChatR001Res.getRoomState();
                            String participantCount = TextUtils.isEmpty(txCollabo2ChatR001Res.getParticipantCount()) ? "" : txCollabo2ChatR001Res.getParticipantCount();

                            setChatRoomName(roomName);
                            updateRoomState(roomState, participantCount);
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                }).request("COLABO2_CHAT_R001", txCollabo2ChatR001Req.getSendMessage());
            }
            else {
                TX_COLABO2_CHAT_LIST_R001_REQ chatListR001Req = new TX_COLABO2_CHAT_LIST_R001_REQ(this, "COLABO2_CHAT_LIST_R001");
                chatListR001Req.setUserId(BizPref.Config.getUserId(this));
                chatListR001Req.setUserPassword(BizPref.Config.getUserPassword(this));
                chatListR001Req.setColaboSrno(extraChat.param.getColaboSrno());
                chatListR001Req.setPageType("1");
                chatListR001Req.setKeyword("");

                new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String className, Object data) {
                        super.msgTrRecv(className, data);
                        try {
                            TX_COLABO2_CHAT_LIST_R001_RES txCollabo2ChatR001Res = new TX_COLABO2_CHAT_LIST_R001_RES(ChatActivity.this, data, className);

                            TX_COLABO2_CHAT_LIST_R001_RES_REC chatRoomRecord = txCollabo2ChatR001Res.getFirstRecord();
                            String roomName = chatRoomRecord.getRoomName();
                            String roomState = chatRoomRecord.getRoomState();
                            String participantCount = TextUtils.isEmpty(chatRoomRecord.getParticipantCount()) ? "" : chatRoomRecord.getParticipantCount();

                            setChatRoomName(roomName);
                            updateRoomState(roomState, participantCount);
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                }).request("COLABO2_CHAT_LIST_R001", chatListR001Req.getSendMessage());
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void attachFileFromUri(Uri uri, String mimeValue) throws Exception {
        fileName = "";
        long fileSize = 0;

        PrintLog.printSingleLog("sds", "camera // file getScheme >> " + uri.getScheme());
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                fileName = cursor.getString(nameIndex);
                fileSize = cursor.getLong(sizeIndex);
                cursor.close();
            }
        }
        else {
            fileName = uri.getLastPathSegment();
            fileSize = new File(uri.getPath()).length();
        }

        PrintLog.printSingleLog("sds", "camera // file fileName >> " + fileName + " // fileSize >> " + fileSize);
        if(TextUtils.isEmpty(fileName)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
        }
        else if(fileSize > 0) {
            if(!UIUtils.checkFileSize(this, BizPref.Config.getBusinessBuyYn(this), fileSize, maxFileSize)) {
                return;
            }

            if (UIUtils.isBlockedExtension(FilenameUtils.l(fileName), blockedExtensions)) {
                UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                return;
            }

            if (Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(fileName)) {
                UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show();
                return;
            }

            ArrayList<ChatMessageFileItem> fileItems = new ArrayList<>();
            ChatMessageFileItem fileItem = new ChatMessageFileItem();
            fileItem.setFileSize(fileName);
            fileItem.setFileExtension(String.valueOf(fileSize));
            fileItem.setFileUri(uri);
            fileItem.setFileOrigin(getExternalFilesDir(null).toString() + "/" + fileName);
            fileItem.setFileStatus(mimeValue);
            fileItem.setFileThumbnail("Y");
            fileItem.setFileMime("N");
            fileItems.add(fileItem);

            PrintLog.printSingleLog("sds", "camera // file path 2 >> " + getExternalFilesDir(null).toString() + "/" + fileName);
            sendMessageWithMedia("", "F", "", fileItems, null, null);
        }
        else {
            // 大小未知时先复制到本地文件再发送
            new AsyncTask<Object, Object, Object>() {
                AsyncTask task;
                CustomProgressDialog progressDialog;
                boolean success;
                File tempFile;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    task = this;
                    (progressDialog = new CustomProgressDialog(ChatActivity.this, true)).setMessage("").setOnCancelListener(dialog -> {
                        onDialogCancelled(dialog);
                    });

                    success = false;
                    tempFile = new File(getExternalFilesDir(null).toString() + "/" + fileName);

                    PrintLog.printSingleLog("sds", "camera // file path 1 >> " + getExternalFilesDir(null).toString() + "/" + fileName);
                }

                private void onDialogCancelled(DialogInterface dialog) {
                    UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.WPOST_A_015), Toast.LENGTH_SHORT).show();
                    task.cancel(true);
                }

                @Override
                protected Object doInBackground(Object... param) {
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(uri);

                        OutputStream outputStream = new FileOutputStream(tempFile);

                        if (isCancelled()) {
                            success = true;
                            return null;
                        }

                        byte buf[] = new byte[51200];
                        int len;
                        while((len = inputStream.read(buf)) > 0)
                            outputStream.write(buf, 0, len);

                        outputStream.close();
                        inputStream.close();

                        success = true;
                    } catch (Exception e) {
                        success = false;
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);

                    progressDialog.setMessage("");
                    long imageSize = tempFile.length();

                    if(!success || imageSize == 0) {
                        UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (!UIUtils.checkFileSize(ChatActivity.this, BizPref.Config.getBusinessBuyYn(ChatActivity.this), imageSize, maxFileSize)) {
                            return;
                        }

                        ArrayList<ChatMessageFileItem> fileItems = new ArrayList<>();
                        ChatMessageFileItem fileItem = new ChatMessageFileItem();
                        fileItem.setFileSize(fileName);
                        fileItem.setFileExtension(String.valueOf(imageSize));
                        fileItem.setFileUri(uri);
                        fileItem.setFileOrigin(getExternalFilesDir(null).toString() + "/" + fileName);
                        fileItem.setFileStatus(mimeValue);
                        fileItem.setFileThumbnail("Y");
                        fileItem.setFileMime("N");
                        fileItems.add(fileItem);

                        sendMessageWithMedia("", "F", "", fileItems, null, null);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private int getHalfChatHeight() {
        int halfHeight = BizPref.Config.getKeyboardHeight(this);
        if(halfHeight == 0) {
            halfHeight = llChatMessage.getMeasuredHeight() / 2;
        }

        return halfHeight;
    }

    private void setEditorListeners() {
        chatSendEditor.setOnKeyListener((view, keyCode, event) -> {
            return onSendKeyPressed(view, keyCode, event);
        });

        chatSendEditor.setOnEditorActionListener((view, actionId, event) -> {
            return onEditorActionSend(view, actionId, event);
        });
    }

    private void setImageSize(File uploadFile, ChatMessageImageItem imageItem) {
        try {
            ExifInterface exif = new ExifInterface(uploadFile.getAbsolutePath());

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            int rotationAngle = 0;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }

            int width;
            int height;

            if (rotationAngle != 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(uploadFile.getAbsolutePath());
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                width = rotatedBitmap.getWidth();
                height = rotatedBitmap.getHeight();
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(uploadFile.getAbsolutePath(), options);

                width = options.outWidth;
                height = options.outHeight;

                options.inJustDecodeBounds = false;
            }

            imageItem.setImageDate(String.valueOf(width));
            imageItem.setImageOwner(String.valueOf(height));
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onFileItemClick(ChatMessageItem chatMessageItem) {
        attachFile = convertFileItem((ChatMessageFileItem) chatMessageItem.getFILE_REC().get(0));
        if(!TextUtils.isEmpty(attachFile.getErrorMsg())) {
            UIUtils.CollaboToast.makeText(this, attachFile.getErrorMsg(), Toast.LENGTH_SHORT).show();
            return;
        }

        if(CommonUtil.isSupportedFileType(attachFile.getFileName(), attachFile.getFileId())) {
            // 可打开和浏览的文件
            Intent i = new Intent(this, BizBrowser.class);
            i.putExtra("URL", attachFile.getFileUrl());
            i.putExtra("FID", attachFile.getFileId());
            i.putExtra("FILE_ITEM", (Parcelable) attachFile);
            i.putExtra("TITLE", attachFile.getFileName());

            if (FileExtensionFilter.INSTANCE.shouldOpenInViewer(attachFile.getFileName(), funcDeployList))
                startActivity(i);
            else
                showToast(getString(R.string.FILES_A_013));
        }
        else if(!chatMessageItem.getPROGRESS_VISIBILITY()) {
            if (requestPermission(2, 4) == 4) {
                openAttachment();
            }
        }
    }

    public Uri getCameraImageUri() {
        cameraImageUrl = CommonUtil.createJpegFilePath(this);
        PrintLog.printSingleLog("sds", "camera // mCameraImageUrl >> " + cameraImageUrl);

        return CommonUtil.getUriForPath(getApplicationContext(), cameraImageUrl);
    }
}
