package com.brilalin.bizplay.collabo.chatting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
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
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_SEE_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U007_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U008_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILESIZE_CONF_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_GET_JOIN_STATE_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CHAT_SRCH_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat room screen. Server requests are built in msgTrSend by transaction code, and results from
 * screens launched from here come back through onActivityResult.
 */
public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback, PinchToZoomTouchListener.PinchToZoomCallback,
        ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface, ChatEmoticonAdapter.ChatEmoticonInterface, ChatParticipantAdapter.ChatParticipantAdapterCallback,
        ChatBotGenericAdapter.ChatBotGenericEventListener, ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener, ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener
{
    @BindView(R.id.chatSendEditor)                  AppCompatEditText chatSendEditor;
    private ComTran comTran;
    private boolean pendingCameraPermission;
    private Extra_Chat extraChat;
    private ArrayList<ChatMessageItem> chatMessageList;
    private HashMap<String, String> valueMap;
    private int imageUploadId;
    private EnumFileUploadExist fileUploadExist;
    private final int primaryCode;
    private final int secondaryCode;
    private int[] codeArray;
    private Pagination pagination;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;
    private String cameraImageUrl;
    private String blockedExtensions;
    private String roomSettingValue;
    private Socket socket;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private long maxFileSize;
    private Emitter.Listener socketListener;

    /**
     * In the file-attach branch, ONLY_PDF accepts MIME types containing "pdf" or "image",
     * ONLY_IMAGE accepts only "image", and PASS skips both checks.
     */
    private enum EnumFileUploadExist{ PASS, ONLY_PDF, ONLY_IMAGE }  //  PASS - 전체 파일 업로드 가능, ONLY_PDF - PDF, IMAGE만 업로드 가능, ONLY_IMAGE - IMAGE만 업로드 가능

    /**
     * Builds and sends one request per transaction code. An unknown code matches no case and sends
     * nothing. Every request except COLABO2_FILESIZE_CONF_R001 carries the user id and current
     * time from BizPref.
     */
    @Override
    public void msgTrSend(String trcode)
    {
        try
        {
            switch(trcode)
            {
                case "COLABO2_CHAT_SOCKET_ID_LIST_R001":
                {
                    TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ req = new TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_R001":
                {
                    TX_COLABO2_CHAT_R001_REQ req = new TX_COLABO2_CHAT_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setColaboSrno(extraChat.param.getColaboSrno());
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_LIST_R001":
                {
                    TX_COLABO2_CHAT_LIST_R001_REQ req = new TX_COLABO2_CHAT_LIST_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    // Always asks for page 1 with an empty start key; this code never advances
                    // pageNo or startKey.
                    req.setPageNo("1");
                    req.setStartKey("");
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_R001":
                {
                    TX_COLABO2_CHAT_SENDIENCE_R001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    // The next key is read from pagination at send time, so the request continues
                    // from whatever key pagination last stored.
                    req.setNextKey(pagination.getPageNo());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "FLOW_CHAT_SRCH_MSG_R001":
                {
                    TX_FLOW_CHAT_SRCH_MSG_R001_REQ req = new TX_FLOW_CHAT_SRCH_MSG_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    req.setSearchType("SP");
                    req.setRoomGb(extraChat.param.getRoomGb());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), true);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_U001":
                {
                    TX_COLABO2_CHAT_SENDIENCE_U001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    req.setPushAlarmYn(extraChat.param.getPushAlarmYn());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "FLOW_FILE_SAVE_R001":
                {
                    TX_FLOW_FILE_SAVE_R001_REQ req = new TX_FLOW_FILE_SAVE_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_D001":
                {
                    TX_COLABO2_CHAT_SENDIENCE_D001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_D001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    // The target user is the caller's own id, the same value sent as the user id.
                    req.setTargetUserId(BizPref.Config.getUserId(this));
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_SEE_U001":
                {
                    TX_COLABO2_CHAT_SENDIENCE_SEE_U001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_SEE_U001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_U007":
                {
                    TX_COLABO2_CHAT_SENDIENCE_U007_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U007_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    // roomSettingValue is sent as it stands, so it must be assigned before this
                    // code is triggered.
                    req.setRoomSettingValue(roomSettingValue);
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_U008":
                {
                    TX_COLABO2_CHAT_SENDIENCE_U008_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U008_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_FILE_EXTENSION_BLOCK_R001":
                {
                    TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ req = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO_ZOOM_TOKEN_R001":
                {
                    // Start is now and end is one hour later. Both are formatted as Asia/Seoul
                    // wall-clock time with no offset, while the time zone field carries the
                    // device's default zone ID. For example, a device set to UTC at 01:00Z sends
                    // start "...T10:00:00", end "...T11:00:00" and zone "UTC".
                    Date zoomStartTime = new Date();
                    TimeZone timeZone_KST = TimeZone.getTimeZone("Asia/Seoul");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    sdf.setTimeZone(timeZone_KST);

                    String strAttnStartDttm = sdf.format(zoomStartTime);

                    //  one hour later
                    Calendar oneHourLater = Calendar.getInstance();
                    oneHourLater.setTime(zoomStartTime);
                    // Adding one hour rolls the date when needed, so a 23:30 start gives a 00:30
                    // end on the next day.
                    oneHourLater.add(Calendar.HOUR, 1);
                    Date dateOneHourLater = oneHourLater.getTime();
                    String strAttnEndDttm = sdf.format(dateOneHourLater);

                    String strDefaultTimeZone = TimeZone.getDefault().getID();

                    TX_COLABO_ZOOM_TOKEN_R001_REQ req = new TX_COLABO_ZOOM_TOKEN_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setStartDttm(strAttnStartDttm);
                    req.setTimeZone(strDefaultTimeZone);
                    req.setEndDttm(strAttnEndDttm);
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), true);

                    break;
                }
                case "COLABO2_FILESIZE_CONF_R001":
                {
                    TX_COLABO2_FILESIZE_CONF_R001_REQ req = new TX_COLABO2_FILESIZE_CONF_R001_REQ(this, trcode);
                    // This request carries the channel id plus the stored size limit and unit
                    // instead of the user id and time.
                    req.setChannelId(BizPref.Config.getChannelId(this));
                    req.setFileSizeLimit(BizPref.Config.getPtlId(this));
                    req.setFileSizeUnit(BizPref.Config.getUseInttId(this));
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_GET_JOIN_STATE":
                {
                    TX_COLABO2_GET_JOIN_STATE_REQ req = new TX_COLABO2_GET_JOIN_STATE_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setJoinType("CHAT");
                    req.setRoomSrno(extraChat.param.getRoomSrno());
                    req.setStateCode("A02");
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // Once the activity is finishing, errors are dropped without any message.
            if(isFinishing()) return;
            clearProgressMessage();
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Acts only when a camera permission request was left pending. The flag is cleared first so
     * this runs once per pending request. The camera opens only if requestPermission returns 1,
     * but the chat view is refreshed either way.
     */
    public void onResumeReload()
    {
        if( pendingCameraPermission )
        {
            pendingCameraPermission = false;
            if( requestPermission( 5, 1 ) == 1 )
                launchCamera();

            updateChatView();
        }
    }

    /**
     * Any result other than RESULT_OK, including a cancel, is ignored. An exception in any branch
     * is only logged, with no message to the user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK) return;
        try
        {
            if(requestCode == 10002)
            {
                ArrayList participantList = data.getParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName());
                // The invite request is sent only when at least one participant was picked.
                if( participantList.size() > 0 )
                    sendInviteRequest(participantList);
                return;
            }

            if(requestCode == 9998) //카메라
            {
                // Relies on cameraImageUrl having been set before the camera was launched.
                File file = new File(cameraImageUrl);
                PrintLog.printSingleLog("sds", "camera // mCameraImageUrl >> " + cameraImageUrl);
                //  이미지, 동영상 파일도 차단 확장자 체크 대상
                String filenameExtension = FilenameUtils.l(file.getName());
                // The extension is checked before the size, and either failure drops the photo
                // without sending it.
                if( UIUtils.isBlockedExtension(filenameExtension, blockedExtensions) )
                {
                    UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                    return;
                }

                if( UIUtils.isOverFileSize( this, file.length(), maxFileSize ) )    return;
                PrintLog.printSingleLog("jsh", "mCameraImageUrl >>> " + cameraImageUrl);
                ArrayList<ChatMessageImageItem> array = new ArrayList<>();
                ChatMessageImageItem item = new ChatMessageImageItem();
                item.setImageUrl("file://" + cameraImageUrl);
                item.setImagePath(cameraImageUrl);
                // The current imageUploadId is used as is; it is not incremented here.
                item.setUploadId(String.valueOf(imageUploadId));
                item.setUploadedYn("N");
                setImageSize(file, item);
                array.add(item);
                sendMessageWithMedia("", "I", "", null, array, null);
                scrollToLastIfPending();
            }
            else if(requestCode == 9999) //갤러리
            {
                // Every selected file is validated before any is sent. One missing, blocked or
                // oversized file aborts the whole batch.
                String[] all_path = data.getStringArrayExtra("all_path");
                //  이미지, 동영상 파일도 차단 확장자 체크 대상
                for( String path : all_path )
                {
                    File file = new File(path);
                    PrintLog.printSingleLog("sds", "camera // gallery path >> " + path);
                    if( !file.exists() ) //파일 없을 때
                    {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String filenameExtension = FilenameUtils.l(file.getName());
                    if( UIUtils.isBlockedExtension(filenameExtension, blockedExtensions) )
                    {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if( UIUtils.isOverFileSize( this, file.length(), maxFileSize ) )    return;
                }

                // Sends are staggered: the i-th file (counting from 1) is posted after i × 100 ms.
                // Three files go out at 100, 200 and 300 ms, in selection order.
                int delay = 1;
                for( final String filePath : all_path )
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                // Videos always go as file attachments with type "/mp4" and never
                                // through the image path.
                                if( UIUtils.isVideoFile(filePath) )
                                {
                                    attachFileFromUri(Uri.parse("file://" + filePath), "/mp4");
                                }
                                else
                                {
                                    //  20MB 이상 사진은 안내 후 파일로 업로드
                                    final File file = new File(filePath);
                                    // Photos of 20 × 1024 × 1024 = 20,971,520 bytes or more are
                                    // sent as plain files only when the image quality setting is
                                    // "3". Otherwise they are sent as images whatever their size.
                                    if ( file.length() >= 20 * 1024 * 1024 && "3".equals(BizPref.Config.getImageQuality(ChatActivity.this)) )
                                    {
                                        UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.CHAT_A_137), Toast.LENGTH_SHORT).show();
                                        attachFileFromUri(Uri.parse("file://" + filePath), "");
                                    }
                                    else
                                    {

                                        ArrayList<ChatMessageImageItem> array = new ArrayList<>();
                                        ChatMessageImageItem item = new ChatMessageImageItem();
                                        item.setImageUrl("file://" + filePath);
                                        item.setImagePath(filePath);
                                        item.setUploadId(String.valueOf(imageUploadId));
                                        item.setUploadedYn("N");
                                        setImageSize(file, item);
                                        array.add(item);
                                        sendMessageWithMedia("", "I", "", null, array, null);
                                    }
                                }
                            }
                            catch( Exception e )
                            {
                                // Each delayed send catches its own failure, so later posts in the
                                // batch still run.
                                PrintLog.printException(getClass().getCanonicalName(), e);
                                UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, delay++ * 100);
                    // Called once per file right after posting, before that file's delayed send
                    // has run.
                    scrollToLastIfPending();
                }
            }
            else if (requestCode == 3)  //  파일 첨부
            {
                try
                {
                    // Unlike the camera and gallery branches, this one checks for missing result
                    // data.
                    if (data == null)
                    {
                        UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else
                    {
                        Uri uri;
                        uri = data.getData();
                        String mimeType = getMimeType(uri);
                        PrintLog.printSingleLog("sds", "camera // file path >> " + uri.getPath() + " // mimeType >> " + mimeType);

                        // The upload policy is checked in this order: ONLY_PDF, then ONLY_IMAGE,
                        // then a null MIME type.
                        if (fileUploadExist == EnumFileUploadExist.ONLY_PDF && !mimeType.contains("pdf") && !mimeType.contains("image"))
                        {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_127), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else if (fileUploadExist == EnumFileUploadExist.ONLY_IMAGE && !mimeType.contains("image"))
                        {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_128), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else if (mimeType == null)
                        {
                            UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        attachFileFromUri(uri, mimeType);
                        scrollToLastIfPending();
                    }
                }
                catch(Exception e)
                {
                    UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                }
            }
            else if (requestCode == 2000)
            {
                // A message is sent into the current room only when a non-empty ROOM_CHAT_SRNO
                // comes back. The screen finishes with RESULT_OK and its own intent either way.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("ROOM_CHAT_SRNO")))
                {
                    sendChatMessage(data.getStringExtra("ROOM_CHAT_SRNO"), extraChat.param.getRoomSrno(), false);
                }

                setResult(RESULT_OK, getIntent());
                finish();
            }
            else if(requestCode == 200) // 링크 공유
            {
                if (data != null)
                {
                    String link = data.getStringExtra("LINK");
                    // Replaces the whole editor text; the returned link is prefixed with the base
                    // URL.
                    chatSendEditor.setText(BizPref.Config.getBaseUrl(this) + link);
                }
            }
            else if(requestCode == 201)
            {
                // A single toast is shown after all sends, and only when the result is a
                // delegation.
                boolean isDelivery = data.getBooleanExtra( "IS_DELIVERY", false );  //  채팅 위임 여부
                ArrayList<String> roomIds = data.getStringArrayListExtra("ROOM_SRNO");
                ArrayList<String> cmesIds = data.getStringArrayListExtra("ROOM_CHAT_SRNO");
                // roomIds and cmesIds are parallel lists paired by index, so cmesIds must be at
                // least as long as roomIds. A shorter list throws partway through, and the outer
                // catch skips the remaining sends.
                for( int i = 0; i < roomIds.size(); i++ )
                {
                    String roomId = roomIds.get(i);
                    String cmesId = cmesIds.get(i);
                    sendChatMessage(cmesId, roomId, isDelivery);
                }

                if( isDelivery )    UIUtils.CollaboToast.makeText(this, R.string.CHAT_A_128, Toast.LENGTH_SHORT).show();
            }
            else if( requestCode == 202 )
            {
                if( data != null )
                    handleUploadResult();
            }
            else if( requestCode == 203 )
            {
                if( data == null )  return;
                ArrayList<ProjectFileData> sharedFiles = data.getParcelableArrayListExtra("FILE_LIST");
                // Each shared file becomes its own message, with a one-element JSON array and a
                // one-element item list.
                for (ProjectFileData sharedFile : sharedFiles)
                {
                    JSONObject o1 = new JSONObject();
                    JSONArray a1 = new JSONArray();

                    o1.put("FILE_IDNT_ID", sharedFile.getFileIdntId());
                    o1.put("FILE_NM", sharedFile.getFileName());
                    o1.put("FILE_SIZE", sharedFile.getFileSize());
                    o1.put("ATCH_SRNO", sharedFile.getAtchSrno());
                    o1.put("IMG_PATH", sharedFile.getImgPath());
                    a1.put(o1);

                    ArrayList<ChatMessageFileItem> array = new ArrayList<>();
                    ChatMessageFileItem item = new ChatMessageFileItem();
                    item.setFileName(sharedFile.getFileName());
                    item.setFileSize(sharedFile.getFileSize());
                    // Local path under the app's external files directory, named after the shared
                    // file. The item is marked as shared and not yet downloaded.
                    item.setLocalPath(getExternalFilesDir(null).toString() + "/" + sharedFile.getFileName());
                    item.setSharedYn("Y");
                    item.setDownloadedYn("N");
                    array.add(item);
                    addFileMessage(a1, array);
                }

                // Scrolls once after all shared-file messages are added, not once per file.
                scrollToLastIfPending();
            }
        }
        catch( Exception e )
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

}
