package com.brilalin.bizplay.collabo.chatting;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.extras.Extras;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.Timer;

public class ChatActivity extends BaseActivity
        implements BizInterface, ChatAdapter.Callback
        , PinchToZoomTouchListener.PinchToZoomCallback
        , ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface
        , ChatEmoticonAdapter.ChatEmoticonInterface
        , ChatParticipantAdapter.ChatParticipantAdapterCallback
        , ChatBotGenericAdapter.ChatBotGenericEventListener
        , ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener
        , ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {
    @BindView(R.id.clChatTitle)
    ConstraintLayout clChatTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvChatRoomName)
    TextView tvChatRoomName;
    @BindView(R.id.ivRightMenu)
    ImageView ivRightMenu;
    @BindView(R.id.chatSendEditor)
    AppCompatEditText chatSendEditor;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.llEmoticon)
    LinearLayout llEmoticon;
    @BindView(R.id.ivEmoticon)
    ImageView ivEmoticon;
    @BindView(R.id.llAttach)
    LinearLayout llAttach;
    @BindView(R.id.cl_zoomSerivceRegist)
    ConstraintLayout cl_zoomSerivceRegist;
    @BindView(R.id.rl_BombMessagePicker)
    RelativeLayout rl_BombMessagePicker;
    @BindView(R.id.dlRootView)
    DrawerLayout dlRootView;

    private ChatUploadObject uploadObject;
    private CustomProgressDialog progressDialog2;

    private String attachTitle;
    private String lastInputText;


    private Socket socket;
    private Extra_Chat extraChat;
    private boolean isLoading;
    private boolean isKeyboardVisible;
    private boolean initialLoad;
    private boolean isNoticeOpened;
    private boolean isFileMessageSending;
    private boolean hasNewMessage;
    private boolean hasSearchWord;

    private boolean isSearchMode;   // 검색모드

    private ArrayList<ChatMessageItem> chatSendingList;


    private Timer timer;

    private boolean isEmoticonShown;   // 이모티콘 llEmoticon visibility.

    private EMOTICON_RECORD selectedEmoticon;

    private NetworkStatus networkStatusReceiver;

    /**
     * Each press closes only the topmost layer, in this order: the drawer, the zoom panel, the
     * bomb-message picker, then the emoticon panel. The screen exits only when none of these is
     * open.
     */
    @Override
    public void onBackPressed() {
        // 드로어가 열려있을 때 닫기
        if(dlRootView.C(GravityCompat.END)){
            dlRootView.closeDrawer(GravityCompat.END);
        }
        else if(cl_zoomSerivceRegist.getVisibility() == View.VISIBLE){
            cl_zoomSerivceRegist.setVisibility(View.GONE);
        }
        else if(rl_BombMessagePicker.getVisibility() == View.VISIBLE){
            rl_BombMessagePicker.setVisibility(View.GONE);
        }
        else if(!isEmoticonShown) {

            PrintLog.printSingleLog("sds","addMessage // requestMSG_C001 // onBackPressed ");
            super.onBackPressed();

        }
        else{

            isKeyboardVisible = false;
            adjustLayoutForKeyboard(false);
            closeInputPanels();
        }

    }

    @OnTextChanged(value = R.id.chatSendEditor, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onChatSendEditorAfterTextChanged(Editable s) {
        // Text made only of whitespace counts as empty, so the send icon stays off.
        if (TextUtils.isEmpty(s.toString().trim())) {
            ivSend.setImageDrawable(getResources().getDrawable(R.drawable.btn_35_off));
        } else {
            ivSend.setImageDrawable(getResources().getDrawable(R.drawable.btn_35_on));
        }
    }

    public void onClickEmoticonButton(View view) {
        // The visibility is read before the toggle below, so this passes true exactly when the
        // panel is about to open.
        adjustLayoutForKeyboard(llEmoticon.getVisibility() != View.VISIBLE);
        setAttachMode(Boolean.FALSE);
        llAttach.setVisibility(View.GONE);
        llEmoticon.setVisibility(llEmoticon.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        ivEmoticon.setImageResource(llEmoticon.getVisibility() == View.VISIBLE ? R.drawable.ic_btn_38_ex
                : R.drawable.ic_btn_38);
        // This is recomputed after the toggle so it matches the new visibility that onBackPressed
        // checks.
        isEmoticonShown = llEmoticon.getVisibility() == View.VISIBLE;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        ButterKnife.bind(this);

        // 테마 적용
        setThemeTitlebar(clChatTitle);
        setImageWithTheme(ivBack, R.drawable.ic_arrow_back_white_24dp);
        setImageWithTheme(ivRightMenu, R.drawable.top_right_menu);
        applyThemeToTextView(tvChatRoomName);

        // 네트워크 상태 확인.
        networkStatusReceiver = new NetworkStatus();
        // Registered here and unregistered in onDestroy, so the two calls must stay paired across
        // these lifecycle methods.
        registerReceiver(networkStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));



        // The mere presence of this extra turns on search mode, even when its value is empty.
        if(getIntent().hasExtra("CHATTING_SEARCH_WORD")){
            attachTitle = getIntent().getStringExtra("CHATTING_SEARCH_WORD");
            isSearchMode = true;
            hasSearchWord = true;
        }

        initViews();
        updateRoomHeader();

        // Search mode shows results only. It skips the socket reconnect, the participant list,
        // file saving and the emoticon packages, and it sets up its view model through
        // setupViewModel rather than initViewModel.
        if (isSearchMode) {
            initObjects();
            initAdapters();
            setupViewModel();

            requestChatSearch();

        } else {
            reconnectSocket();

            initObjects();
            initAdapters();
            initParticipantList();

            // chatRoom 세팅.
            initChatRoom();

            initViewModel();

            requestFileSave();

            loadEmoticonPackages();
        }

        // This request is sent in both search and normal mode.
        msgTrSend("COLABO2_CHAT_SOCKET_ID_LIST_R001");

        applyInputType();
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the window goes away.
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismissProgress("");
        }

        if (timer != null) {


            timer.cancel();


        }

        // 만약 현재 파일 메시지 전송중이라면 전송이 끝난 후 socket을 끊으실 수 있도록 합니다.
        if (!isFileMessageSending) {
            disconnectSocketField();


        } else {
            // While a file message is still sending, the socket is not closed here. It is handed
            // to uploadObject together with the pending list so the upload can finish after this
            // screen is gone. Any socket uploadObject already held is disconnected first, so it
            // keeps only one.
            if (uploadObject.getSocket() != null) {

                disconnectSocket(uploadObject.getSocket());

            }
            uploadObject.setSocket(socket);
            uploadObject.setMessages(chatSendingList);


        }
        unregisterReceiver(networkStatusReceiver);
        // The unsent editor text is saved as the screen is destroyed.
        saveExistingMessage(chatSendEditor.getText().toString());

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 새 인텐트로 화면을 다시 띄운 후 현재 창을 종료한다.
        setIntent(intent);
        // Instead of reloading this instance, the new extras start a fresh ChatActivity and this
        // one finishes. All of the onCreate setup then runs again for the room in the new intent.
        Extras extras = new Extra_Chat(this, intent);

        Intent sendIntent = new Intent(this, ChatActivity.class);
        sendIntent.putExtras(extras.getBundle());
        startActivity(sendIntent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ComUtil.softkeyboardHide(this, chatSendEditor);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, such as a cancelled request, does nothing.
        if (grantResults.length <= 0) {
            return;
        }
        // Codes 1 to 4 map to camera, multi-picker, file picker and attachment. Code 1 goes ahead
        // only when both the first and second grants are given.
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchMultiPicker();
        } else if (requestCode == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFilePicker();
        }
        else if(requestCode == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            openAttachment();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ComUtil.softkeyboardHide(this, chatSendEditor);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isNoticeOpened = false;
        // This is set on every start and cleared in onStop, so it is true only while the screen is
        // visible.
        initialLoad = true;
        if(extraChat != null && !TextUtils.isEmpty(extraChat.param.getRoomSrno())){
            PrintLog.printSingleLog("sds","onStart // getRoomSrno >> " + extraChat.param.getRoomSrno());
            getCollabo().setCurrentRoom(extraChat.param.getRoomSrno());
        }
        else{
            PrintLog.printSingleLog("sds","onStart // getRoomSrno >> null");
        }

        // The flag is consumed once. A failure to mark messages read is logged and does not stop
        // the start.
        if (hasNewMessage) {
            hasNewMessage = false;
            try {
                requestMessageRead("");
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        initialLoad = false;
    }


    // 네트워크 상태를 알수 있는 receiver
    private class NetworkStatus extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleConnectivityChange(context);
            }
        }


        /**
         * When Wi-Fi or mobile data is back, this room is set as the current room again. Any
         * exception is logged so a broadcast never crashes the screen.
         */
        private void handleConnectivityChange(Context context) {
            try {
                if (NetworkUtils.INSTANCE.isWifiConnected(context) || NetworkUtils.INSTANCE.isMobileDataConnected(context)) {
                    getCollabo().setCurrentRoom(extraChat.param.getRoomSrno());
                } else {
                    isAttachOpen2 = false;
                }

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }
}
