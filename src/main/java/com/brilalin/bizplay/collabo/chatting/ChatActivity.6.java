package com.brilalin.bizplay.collabo.chatting;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_PACKAGE_RECORD;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat room screen. Keeps the server-confirmed messages in chatCompleteList and locally pending
 * ones in chatSendingList, and acts as callback target for the message, emoticon, participant and
 * chat bot adapters and for network transactions.
 */
public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback, PinchToZoomTouchListener.PinchToZoomCallback, ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface, ChatEmoticonAdapter.ChatEmoticonInterface, ChatParticipantAdapter.ChatParticipantAdapterCallback, ChatBotGenericAdapter.ChatBotGenericEventListener, ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener, ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {

    private Pagination pagination;

    private ChatMessageItem newMessageItem;
    @BindView(R.id.fl_inputBar)
    FrameLayout fl_inputBar;
    @BindView(R.id.llChatMessage)
    LinearLayout llChatMessage;

    /**
     * 파일 임시 저장및 업로드 하기 위한 오브젝트
     */
    private ChatUploadObject uploadObject;

    /**
     * Intent 데이터 클래스
     */
    private Extra_Chat extraChat;

    private final int requestCodeCamera;

    private String lastReadSrno;
    private String endRoomChatSrno;
    private boolean isKeyboardVisible;
    private boolean hasPendingScroll;
    private boolean isFileMessageSending;

    private ArrayList<ChatMessageItem>  chatCompleteList;
    private ArrayList<ChatMessageItem>  chatSendingList;
    private ArrayList<EMOTICON_PACKAGE_RECORD> emoticonPackages;

    private ArrayList<String> participantIds;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener;

    private View.OnLayoutChangeListener layoutChangeListener;

    private void requestLastNewMessage(String roomChatSrno)
    {
        try {
            TX_COLABO2_CHAT_MSG_R001_REQ aReq = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            aReq.setRgsrId(BizPref.Config.getUserId(this));
            aReq.setCompSrno(BizPref.Config.getUseInttId(this));
            aReq.setRoomSrno(this.extraChat.params.getRoomSrno());
            aReq.setRoomChatSrno(roomChatSrno);
            // "E" with the given srno fetches the latest message. It only feeds the banner and
            // never touches chatCompleteList.
            aReq.setMsgGb("E");
            PrintLog.printSingleLog("sds", "getLastNewMessage // COLABO2_CHAT_MSG_R001");
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String aTrNum, Object aRecvData) {
                    super.msgTrRecv(aTrNum, aRecvData);
                    try {
                        TX_COLABO2_CHAT_MSG_R001_RES res = new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, aRecvData, aTrNum);

                        if (res.getMessageRecord().getLength() > 0)
                        {
                            newMessageItem = new ChatMessageItem();

                            newMessageItem.setRGSR_ID(res.getMessageRecord().getRgsrId());
                            newMessageItem.setRGSR_NM(res.getMessageRecord().getRgsrNm());
                            newMessageItem.setPRFL_PHTG(res.getMessageRecord().getPrflPhtg());

                            newMessageItem.setCNTN(res.getMessageRecord().getCntn());
                            newMessageItem.setCONVT_DTTM(res.getMessageRecord().getConvtDttm());

                            newMessageItem.setMSG_GB(res.getMessageRecord().getMsgGb());

                            showNewMessageBanner();
                        }

                    }catch(Exception e){
                        PrintLog.printException(getClass().getCanonicalName(), e);

                        // A parse failure also clears the progress message, the same as a failure
                        // to build the request.
                        clearProgressMessage();
                    }

                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_R001", aReq.getSendMessage(), Boolean.FALSE);



        }catch(Exception e){
            clearProgressMessage();
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void onEmoticonPackageSelected(int position){
        requestEmoticons(emoticonPackages.get(position).getEMOTI_PACK_SRNO());
    }

    private void sendChatMessageRequest(TX_COLABO2_CHAT_MSG_C001_REQ request){
        // The flag is set before the request starts. Cancel and error both drop the unsent items.
        isFileMessageSending = true;
        new ComTran(this, new BizInterfaceAdapter() {

            @Override
            public void msgTrCancel(String aTrNum) {
                super.msgTrCancel(aTrNum);
                removeUnsentMessages();
            }

            @Override
            public void msgTrError(String aTrNum) throws Exception {
                super.msgTrError(aTrNum);
                removeUnsentMessages();
            }

            @Override
            public void msgTrRecv(String aTrNum, Object aRecvData) {
                super.msgTrRecv(aTrNum, aRecvData);
                try {
                    TX_COLABO2_CHAT_MSG_C001_RES res = new TX_COLABO2_CHAT_MSG_C001_RES(ChatActivity.this, aRecvData, aTrNum);
                    // The returned srno becomes the anchor, and an "E" fetch with the modify key
                    // pulls the saved message from the server.
                    lastReadSrno = res.getRoomChatSrno();
                    requestMessageList("E", res.getMessageMdfyKey());
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        }).requestWithCommonUrl("COLABO2_CHAT_MSG_C001", request.getSendMessage(), Boolean.FALSE);
    }

    private void delayedLoadComplete(){
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the UI thread.
        new Handler().postDelayed(() -> setLoadComplete(), 2000);
    }

    private String getMimeType(Uri uri) {
        String mimeType;
        // getScheme() is null for a scheme-less Uri, which throws NullPointerException here.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            // With no extension the lookup key is empty and the result is null. Callers must
            // handle a null MIME type.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType;
    }

    private void requestMessageList(String messageType){
        requestMessageListWithCommand(messageType, "", "");
    }

    /**
     * Streams opened for writing are closed after the try, so they are closed even when reading or
     * writing threw.
     */
    private void markFailedMessages(){
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            String cacheMessage = this.getFilesDir() + File.separator + "failMessage.dat";
            File cacheFileMessage = new File(cacheMessage);
            if (cacheFileMessage.exists())
            {

                //메시지 읽기
                FileInputStream fis = new FileInputStream(cacheMessage);
                ObjectInputStream ois = new ObjectInputStream(fis);

                // Unchecked cast. A file written with another type fails here and is only logged
                // by the catch below.
                HashMap<String, ArrayList<ChatMessageItem>> messageHashMap = (HashMap<String, ArrayList<ChatMessageItem>>) ois.readObject();

                ArrayList<ChatMessageItem> sendMessages = messageHashMap.get(this.extraChat.params.getRoomSrno());
                if (messageHashMap != null && sendMessages != null) {

                    for(ChatMessageItem item : sendMessages){
                        // Items still showing progress when this runs are turned into failed
                        // items.
                        if(item.getPROGRESS_VISIBILITY()){

                            item.setPROGRESS_VISIBILITY(false);
                            item.setFAIL_VISIBILITY(true);
                        }
                    }

                    // The rewritten file holds only this room's entry. Lists kept under other room
                    // keys are not written back.
                    HashMap<String, ArrayList<ChatMessageItem>> cachedHashMap = new HashMap<>();
                    cachedHashMap.put(this.extraChat.params.getRoomSrno(), sendMessages);

                    String fileName = "failMessage.dat";
                    //실패처리된 메세지 다시 되쓰기
                    fos = openFileOutput(fileName, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(fos);
                    oos.writeObject(cachedHashMap);
                }

            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        try{
            if(oos != null)
                oos.close();
            if(fos != null)
                fos.close();
        }catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void addBotMenuMessage(){
        try {
            ChatMessageItem message = new ChatMessageItem();

            message.setROOM_SRNO(extraChat.params.getRoomSrno());
            // The key is a random UUID, not a server serial number. insertMessageSorted cannot
            // parse it and would return -1 for it.
            message.setROOM_CHAT_SRNO(UUID.randomUUID().toString());
            message.setRGSR_ID("");
            message.setMSG_GB("");
            // View type "5" is the same one addReceivedMessage uses for chat bot ("T") messages.
            message.setVIEW_TYPE("5");
            message.setNOT_READ_CNT("0");

            message.setRGSN_DTTM(getSeoulTimestamp());
            message.setPREVIEW_CNTN("");
            message.setPREVIEW_GB("");
            message.setPREVIEW_IMG("");
            message.setPREVIEW_LINK("");
            message.setPREVIEW_TTL("");
            message.setPREVIEW_TYPE("");
            message.setPREVIEW_VIDEO("");
            // JSON with one "generic" button. convertChatBotContent turns it into chat bot
            // content.
            message.setCNTN(" {\n" +
                    "\t\t\t\t\t\"generic\": [\n" +
                    "\t\t\t\t\t\t{\n" +
                    "\t\t\t\t\t\t\t\"message\": \"처음으로\",\n" +
                    "\t\t\t\t\t\t\t\"text\": \"▣ 처음으로 (메뉴보기)\",\n" +
                    "\t\t\t\t\t\t\t\"buttonEvent\": \"message\"\n" +
                    "\t\t\t\t\t\t}\n" +
                    "\t\t\t\t\t]\n" +
                    "\t\t\t\t}");
            message.setTIME_VISIBILITY(false);
            message.setPRFL_VISIBILITY(false);
            message.setFAIL_VISIBILITY(false);
            message.setALL_VISIBILITY(false);
            message.setLINK_VISIBILITY(false);
            message.setMORE_VISIBILITY("INIT");

            message.setBOMB_YN("N");
            message.setBOMB_TIMER("");
            message.setEMOTI_PATH("");
            message.setSELF_READ_YN("Y");
            message.setRGSR_NM(BizPref.Config.getUserName(this));
            message.setPRFL_PHTG(BizPref.Config.getProfilePhoto(this));

            convertChatBotContent(message);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public static String getMimeTypeFromUrl(String url) {

        // Unlike getMimeType, the extension is passed without lowercasing.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        return type;

    }

    private void onZoomTokenConfirmed(MaterialDialog materialDialog, DialogAction dialogAction){
        msgTrSend("COLABO_ZOOM_TOKEN_R001");
    }

    private void requestMessageList(String messageType, String messageMdfyKey){
        requestMessageListWithCommand(messageType, messageMdfyKey, "");
    }

    private void rewriteSendingMessages(){
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            String cacheMessage = this.getFilesDir() + File.separator + "sendingMessage.dat";
            File cacheFileMessage = new File(cacheMessage);
            if (cacheFileMessage.exists())
            {
                //메시지 읽기
                FileInputStream fis = new FileInputStream(cacheMessage);
                ObjectInputStream ois = new ObjectInputStream(fis);

                HashMap<String, ArrayList<ChatMessageItem>> messageHashMap = (HashMap<String, ArrayList<ChatMessageItem>>) ois.readObject();

                // If the room has no entry, put stores null under its key. The whole map is then
                // written back unchanged otherwise.
                ArrayList<ChatMessageItem> sendMessages = messageHashMap.get(this.extraChat.params.getRoomSrno());
                messageHashMap.put(this.extraChat.params.getRoomSrno(), sendMessages);

                String fileName = "sendingMessage.dat";
                fos = openFileOutput(fileName, Context.MODE_PRIVATE);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(messageHashMap);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        try{
            if(oos != null)
                oos.close();
            if(fos != null)
                fos.close();
        }catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    // ROOM_CHAT_SRNO 순서에 맞는 위치에 메세지를 넣고 그 위치를 돌려준다
    private int insertMessageSorted(ChatMessageItem message, ArrayList<ChatMessageItem> aCompleteList){
        // Walks from the newest item back. Returns the index of an item with the same
        // ROOM_CHAT_SRNO without inserting, so duplicates are never added. With srnos 10,20,30,40:
        // 25 goes in at index 2 (between 20 and 30), 50 is appended and 4 is returned, and 5 goes
        // in at index 0. An empty list, a non-numeric srno or no matching gap returns -1.
        try{
            // NumberFormatException from a non-numeric srno is caught below and ends in -1.
            int selectedMessageSrno = Integer.parseInt(message.getROOM_CHAT_SRNO());
            for(int i = aCompleteList.size() - 1;i >= 0;i--){
                if(message.getROOM_CHAT_SRNO().equals(aCompleteList.get(i).getROOM_CHAT_SRNO())){
                    return i;
                }

                if(i == 0)
                {
                    if (Integer.parseInt(aCompleteList.get(i).getROOM_CHAT_SRNO()) > selectedMessageSrno){
                        requestMessageRead(message.getROOM_CHAT_SRNO());

                        updateItemVisibility(message, i);
                        aCompleteList.add(i, message);

                        return i;
                    }
                }else if(i == aCompleteList.size() - 1){
                    if (Integer.parseInt(aCompleteList.get(i).getROOM_CHAT_SRNO()) < selectedMessageSrno) {
                        requestMessageRead(message.getROOM_CHAT_SRNO());

                        updateVisibilityAt(message, "N");
                        aCompleteList.add(message);
                        // Only an append moves endRoomChatSrno, so it tracks the newest srno
                        // inserted here.
                        endRoomChatSrno = message.getROOM_CHAT_SRNO();

                        return i + 1;
                    }
                }else {
                    int front = Integer.parseInt(aCompleteList.get(i - 1).getROOM_CHAT_SRNO());
                    int back = Integer.parseInt(aCompleteList.get(i).getROOM_CHAT_SRNO());

                    if(front < selectedMessageSrno && selectedMessageSrno < back){
                        requestMessageRead(message.getROOM_CHAT_SRNO());

                        updateItemVisibility(message, i);
                        aCompleteList.add(i, message);

                        return i;
                    }
                }
            }
        }catch(Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return -1;
    }

    private void loadNextMessages(){
        // The loading flag stops a second request while one is in flight. The request callback
        // must clear it.
        if(pagination.isLoading()) return;

        if(pagination.hasNext()) {
            pagination.setLoading(true);

            // The newest loaded srno is the anchor for "N". An empty list throws
            // IndexOutOfBoundsException, which is not caught here.
            lastReadSrno = chatCompleteList.get(chatCompleteList.size() - 1).getROOM_CHAT_SRNO();
            PrintLog.printSingleLog("sds", "getNextMessage // COLABO2_CHAT_MSG_R001");
            requestMessageList("N");
        }
    }

    private void requestMessageListWithCommand(String messageType, String messageMdfyKey, String command){
        requestMessageData(messageType, messageMdfyKey, command, "", null, "");
    }

    private void addReceivedMessage(JSONObject jo) throws Exception{

        JSONArray tempRec;
        try {
            // FILE_CLOUD_REC is taken out before Gson parsing and set back as a JSONArray
            // afterwards. remove() also mutates jo, so the key is gone for any later reads of jo.
            tempRec = (JSONArray) jo.remove("FILE_CLOUD_REC");
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
            tempRec = null;
        }

        ChatMessageItem message = getGson(ChatMessageItem.class).n(jo.toString(), ChatMessageItem.class);

        if(tempRec != null)
            message.setFILE_CLOUD_REC(tempRec);

        // 다른 사용자가 보낸 일반 메세지이면 새 메세지 알림을 띄운다
        if(!hasPendingScroll && !"A".equals(message.getMSG_GB()) && !"T".equals(message.getMSG_GB())  && !BizPref.Config.getUserId(this).equals(message.getRGSR_ID())){
            newMessageItem = new ChatMessageItem();
            newMessageItem.setRGSR_ID(message.getRGSR_ID());
            newMessageItem.setRGSR_NM(message.getRGSR_NM());

            newMessageItem.setPRFL_PHTG(message.getPRFL_PHTG());
            newMessageItem.setCNTN(message.getCNTN());

            if("T".equals(message.getMSG_GB())){
                newMessageItem.setCONVT_DTTM(message.getRGSN_DTTM());
            }else{
                newMessageItem.setCONVT_DTTM(message.getCONVT_DTTM());
            }

            newMessageItem.setMSG_GB(message.getMSG_GB());
            newMessageItem.setVC_SRNO(message.getVC_SRNO());
            newMessageItem.setJBCL_NM(message.getJBCL_NM());
            newMessageItem.setRGSR_DVSN_NM(message.getRGSR_DVSN_NM());

            showNewMessageBanner();
        }

        // The message joins the list only when the newest page is loaded. Otherwise only the
        // banner above reflects it, and the message comes in through paging.
        if(!pagination.hasNext()) {

            message.setLOAD_IMG("N");
            message.setCONVT_CNTN(message.getCNTN());
            splitLongMessage(message);
            PrintLog.printSingleLog("sds", "addMessage // convertMessage >> json convert complete");

            // The server may send the literal string "null". Only the first element of the array
            // is kept.
            if(jo.has("FILE_REC") && !jo.getString("FILE_REC").equals("null"))
                message.setFILE_REC(parseFileItem(new JSONArray(jo.getString("FILE_REC")).getJSONObject(0)));

            if(jo.has("IMG_REC") && !jo.getString("IMG_REC").equals("null"))
                message.setIMG_REC(parseImageItem(new JSONArray(jo.getString("IMG_REC")).getJSONObject(0)));

            message.setTIME_VISIBILITY(true);
            message.setPRFL_VISIBILITY(true);

            message.setPROGRESS_VISIBILITY(false);
            message.setFAIL_VISIBILITY(false);
            message.setLINK_VISIBILITY(true);
            message.setMORE_VISIBILITY("INIT");

            PrintLog.printSingleLog("sds", "addMessage // getMSG_GB >> " +message.getMSG_GB());
            // Maps MSG_GB to VIEW_TYPE: own normal messages "0", others "1", "A" "3", "C"/"U" "4",
            // "T" "5", and "D" and unknown codes "2". A null MSG_GB makes the String switch throw
            // NullPointerException, which reaches the caller.
            switch (message.getMSG_GB()) {
                case "":
                case "E":
                case "F":
                case "I":
                case "X":
                    {
                        if (message.getRGSR_ID().equals(BizPref.Config.getUserId(this))) {
                            message.setVIEW_TYPE("0");
                        } else {
                            message.setVIEW_TYPE("1");
                        }
                        break;
                    }
                case "A":
                    {
                        message.setVIEW_TYPE("3");
                        break;
                    }
                case "C":
                case "U":
                    {
                        message.setVIEW_TYPE("4");
                        break;
                    }
                case "D":
                    {
                        message.setVIEW_TYPE("2");
                        break;
                    }
                case "T":
                {
                    message.setVIEW_TYPE("5");
                    convertChatBotContent(message);

                    removeChatBotLoadingItem();
                    // Chat bot replies replace the loading item, and the initial-load flag is set
                    // 200 ms later.
                    new Handler().postDelayed(() -> markInitialLoadDone(), 200);
                    PrintLog.printSingleLog("sds", "addMessage // T // getPRFL_VISIBILITY >> " + message.getPRFL_VISIBILITY());
                    break;
                }
                default:
                    message.setVIEW_TYPE("2");
                    break;
            }

            // The date header is inserted before the message so it sits above it.
            insertDateHeader(message, "E");

            //insert complete list
            updateVisibilityAt(message, "E");
            chatCompleteList.add(message);

            // The first message in an empty list also needs the top date header.
            if(chatCompleteList.size() == 1){
                insertTopDateHeader("E");
            }

            refreshMessageList(true);
            scrollToBottomIfNeeded();

        }

    }

    private String getParticipantCount(){
        // Count of participantIds as text. Duplicate ids would be counted twice.
        return Integer.toString(participantIds.size());
    }

    private void requestMessageData(String messageType, String messageMdfyKey, String append_message, String prepend_message, JSONObject jo, String sendingCode){
        try{
            PrintLog.printSingleLog("sds", "requestMSG_R001 // COLABO2_CHAT_MSG_R001");
            TX_COLABO2_CHAT_MSG_R001_REQ aReq = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            aReq.setRgsrId(BizPref.Config.getUserId(this));
            aReq.setCompSrno(BizPref.Config.getUseInttId(this));
            aReq.setRoomSrno(this.extraChat.params.getRoomSrno());
            // lastReadSrno must be set before calling, because every R001 request is anchored on
            // it.
            aReq.setRoomChatSrno(lastReadSrno);
            aReq.setMsgGb(messageType);

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String aTrNum, Object aRecvData) {
                    super.msgTrRecv(aTrNum, aRecvData);
                    try{
                        handleChatMessageResponse(messageType, messageMdfyKey, append_message, aRecvData, aTrNum, false, prepend_message, jo, sendingCode);
                    }catch (Exception e){
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }

                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_R001", aReq.getSendMessage(), Boolean.FALSE);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    private void registerLayoutListeners(){
        // The inputs bar and the message area listeners are registered together. Each call adds
        // them again.
        fl_inputBar.addOnLayoutChangeListener(layoutChangeListener);
        llChatMessage.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        llChatMessage.getViewTreeObserver().addOnGlobalLayoutListener(contentLayoutListener);
    }

    private ArrayList<ProjectFileData> toProjectFileList(ChatMessageImageItem imageItem, ChatMessageItem parentMessage){
        ArrayList<ProjectFileData> imageFiles = new ArrayList<>();
        ProjectFileData projectFileData = new ProjectFileData();


        projectFileData.setType("2");

        projectFileData.setAtchSrno(imageItem.getImageName());
        projectFileData.setOrcpFileNm(imageItem.getImageOrigin());

        projectFileData.setFileStrgPath(imageItem.getImageSize());
        projectFileData.setThumImgPath(imageItem.getImageThumbnail());

        projectFileData.setExpryYn(imageItem.getImageUri());
        projectFileData.setFileSize(imageItem.getImageHeight());

        projectFileData.setRoomChatSrno(parentMessage.getROOM_CHAT_SRNO());
        // The viewer gets a single-item list with both previous and next marked "Y".
        projectFileData.setNextYn("Y");
        projectFileData.setPrevYn("Y");

        imageFiles.add(projectFileData);

        return imageFiles;
    }

    private void sendZoomLink(TX_COLABO_ZOOM_TOKEN_R001_RES res, MaterialDialog materialDialog, DialogAction dialogAction){
        try {
            // The server-built content and extra are sent as an ordinary message with no files.
            sendMessageWithMedia(res.getMessageContent(), "", res.getMessageExtra(), null, null, null);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void addSendingMessage(ChatMessageItem sendingMessage){
        // uploadObject is given the same list instance that is used for display.
        chatSendingList.add(sendingMessage);
        uploadObject.setMessages(chatSendingList);

        // Redrawing and scrolling happen only when the newest page is loaded, the same rule as for
        // received messages.
        if(!pagination.hasNext()) {
            refreshMessageList(true);
            scrollToBottomIfNeeded();
        }
    }

    private void loadPrevMessages(){
        try{
            if(pagination.isLoading()) return;

            if(pagination.hasPreviousPage()) {
                pagination.setLoading(true);

                // The oldest loaded srno is the anchor for "P". Here an empty list is caught and
                // only logged.
                lastReadSrno = chatCompleteList.get(0).getROOM_CHAT_SRNO();
                PrintLog.printSingleLog("sds", "getPrevMessage // COLABO2_CHAT_MSG_R001");
                requestMessageList("P");
            }
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
