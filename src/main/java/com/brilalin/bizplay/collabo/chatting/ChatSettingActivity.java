/*
 * Shows a chat room's settings screen: the room title, a push-alarm toggle and an exit row, all
 * seeded in onCreate from the Extra_Chat intent parameters. onCreate also opens a Socket.IO
 * connection. Its receiveMessage listener keeps the title and the toggle in step with CHAT0004 and
 * CHAT0005 messages addressed to the current user. Each user action goes two ways: socket
 * "sendMessage" emits that tell other clients, and ComTran server requests built in msgTrSend,
 * whose replies come back through msgTrRecv. The socket field is created in connectSocket and is
 * used by every emit and by onDestroy, which disconnects it and removes the three listeners.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CharacterWrapUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.common.HttpsUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_U001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing BizInterface lets the activity's own comTran deliver its replies to msgTrRecv. The
 * title-edit path uses a separate ComTran with its own adapter.
 */
public class ChatSettingActivity extends BaseActivity implements View.OnClickListener, BizInterface {
    @BindView(R.id.rl_titleBar)
    RelativeLayout rl_titleBar;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.iv_Back)
    ImageView iv_Back;

    @BindView(R.id.tv_chatRoomTitle) TextView tv_chatRoomTitle;
    @BindView(R.id.tbtn_Alarm) ToggleButton tbtn_Alarm;


    @BindView(R.id.rl_back) RelativeLayout rl_back;
    @BindView(R.id.rl_chatTitle) RelativeLayout rl_chatTitle;
    @BindView(R.id.rl_chatExit) RelativeLayout rl_chatExit;

    @BindView(R.id.iv_horizontal_line5) ImageView iv_horizontal_line5;
    @BindView(R.id.iv_chatRoomTitle) ImageView iv_chatRoomTitle;
    @BindView(R.id.iv_horizontal_line4) ImageView iv_horizontal_line4;

    /**
     * Created in onCreate with this activity as its BizInterface, so replies to requests sent from
     * msgTrSend come back to msgTrRecv.
     */
    private ComTran comTran;
    private Extra_Chat extraChat;

    /**
     * Room serial number taken from the intent. It fills ROOM_SRNO or CHATTING_ROOM_SRNO in the
     * emits and the room number in every request built here.
     */
    private String roomSrno;
    /**
     * Updated after each title change, whether from the edit dialog callback or a CHAT0004 socket
     * message, so the next edit dialog opens with the latest title.
     */
    private String roomTitle;

    /**
     * Assigned in connectSocket and used afterwards by every emit in onClick and msgTrRecv and by
     * the cleanup in onDestroy.
     */
    private Socket socket;

    /**
     * Builds the socket on the app's OkHttpClient, registers three listeners, connects, and then
     * emits requestRandomChat with the room number. JSON and URI errors are only logged.
     */
    private void connectSocket() {
        try {
            IO.Options options = new IO.Options();

            OkHttpClient okHttpClient = HttpsUtils.getInstance().getOkHttpClient();
            // The same OkHttpClient serves both HTTP polling and the websocket transport, so both
            // share one client configuration from HttpsUtils.
            options.callFactory = okHttpClient;
            options.webSocketFactory = okHttpClient;

            // When Conf.USE_WEBSOCKET_ONLY is set, the transport list holds only "websocket", so
            // the client skips long-polling.
            if (Conf.USE_WEBSOCKET_ONLY == true ) {
                options.transports = new String[]{ "websocket" } ;
            }

            socket = IO.socket(BizPref.Config.getChattingSocketUrl(this), options );
            socket.on("connected", connectedListener);
            socket.on("completeMatch", completeMatchListener);
            socket.on("receiveMessage", receiveMessageListener);
            socket.connect();
            
            // The request is emitted right after connect(). The Socket.IO client buffers emits
            // until the connection is open.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ROOM_SRNO", roomSrno);    // 채팅방 순번
            socket.emit("requestRandomChat", jsonObject);
        } catch (JSONException | URISyntaxException e) {
            PrintLog.printException(this.getClass().getCanonicalName(),e);
        }
    }

    /**
     * Does nothing when the event arrives. It is kept in a field so onDestroy can pass the same
     * instance to off().
     */
    private Emitter.Listener connectedListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    };

    /**
     * Also a no-op, held as a field for the same reason: onDestroy removes it by reference.
     */
    private Emitter.Listener completeMatchListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

        }
    };

    /**
     * Socket.IO calls listeners on its own event thread, so the work is posted with runOnUiThread
     * before any view is touched.
     */
    private Emitter.Listener receiveMessageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only the first argument is read and cast to JSONObject. A payload of
                        // another type throws, and the catch below only logs it.
                        JSONObject data = (JSONObject) args[0];
                        // Both branches also require IN_RCVR_USER_ID to equal the logged-in user's
                        // id, so changes aimed at other users leave this screen untouched.
                        // getString throws when a key is missing, which ends in the log.
                        if( data.getString("CHAT_CODE").equals("CHAT0004") &&
                                data.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(ChatSettingActivity.this)) ) {
                            //  CHAT_CODE 'CHAT0004' => 제목 수정
                            tv_chatRoomTitle.setText( CharacterWrapUtils.getWrappedText(tv_chatRoomTitle, data.getString("ROOM_NM"),
                                    getResources().getDimension(R.dimen.chat_setting_room_name_max_width) ));
                            // roomTitle is read back from the view, so it holds the text returned
                            // by getWrappedText rather than the raw ROOM_NM value.
                            roomTitle = tv_chatRoomTitle.getText().toString();
                        }
                        else if( data.getString("CHAT_CODE").equals("CHAT0005") &&
                                data.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(ChatSettingActivity.this)) ) {
                            //  CHAT_CODE 'CHAT0005' => 알림 변경
                            tbtn_Alarm.setChecked(data.getString("PUSH_ALAM_YN").equals("Y") ? true : false);
                        }
                    }
                    catch(Exception e) {
                        // Any parse or lookup failure is logged and the screen stays as it was.
                        PrintLog.printException("ChatSettingActivity", e);
                    }
                }
            });
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_setting_activity);
        // bind must follow setContentView, because the bound views exist only after the layout is
        // inflated.
        ButterKnife.bind(this);

        setThemeTitlebar(rl_titleBar);
        setThemeBackIconView(iv_Back);
        applyThemeToTextView(tv_Title);

        comTran = new ComTran(this, this);
        
        // extraChat must be set before the room fields and views below read its params.
        extraChat = new Extra_Chat(this, getIntent());

        // roomSrno must be set before connectSocket runs, because connectSocket puts it in the
        // requestRandomChat payload.
        roomSrno = extraChat.params.getRoomSrno();
        roomTitle = extraChat.params.getRoomNm();

        // The title is wrapped to the chat_setting_room_name_max_width dimension, which
        // getDimension returns in pixels.
        tv_chatRoomTitle.setText(CharacterWrapUtils.getWrappedText(tv_chatRoomTitle, roomTitle,
                getResources().getDimension(R.dimen.chat_setting_room_name_max_width) ));

        // Only the exact string "Y" checks the toggle; any other value leaves it unchecked.
        tbtn_Alarm.setChecked( (extraChat.params.getRoomPushYn().equals("Y")) ? true : false );

        rl_back.setOnClickListener(this);
        rl_chatTitle.setOnClickListener(this);
        tbtn_Alarm.setOnClickListener(this);

        // When the chat state is "3", the exit row and its divider are hidden and no click
        // listener is attached, so exit can't be started from this screen.
        if(extraChat.params.getChatState().equals("3")) {
            rl_chatExit.setVisibility(View.GONE);
            iv_horizontal_line5.setVisibility(View.GONE);
        }
        else {
            rl_chatExit.setVisibility(View.VISIBLE);
            iv_horizontal_line5.setVisibility(View.VISIBLE);

            rl_chatExit.setOnClickListener(this);
        }

        // 상태가 'A'이면 제목을 수정할 수 없음
        if(extraChat.params.getRoomState().equals("A")) {
            // Only the edit icon and its divider are hidden here. The rl_chatTitle row still has
            // its click listener, and onClick rejects the click.
            iv_chatRoomTitle.setVisibility(View.GONE);
            iv_horizontal_line4.setVisibility(View.GONE);
        }

        // Connecting last ensures the listeners can only fire after the views and roomTitle are
        // initialized.
        connectSocket();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the ids registered in onCreate. rl_chatExit reaches this switch only when
        // the chat state isn't "3".
        switch (view.getId()) {
            case R.id.rl_back:
                GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM_MORE.BACK);

                finish();
                break;
            case R.id.rl_chatTitle:
                // The row stays clickable in room state "A", so this early return is what keeps
                // the edit dialog from opening.
                if(extraChat.params.getRoomState().equals("A")) {
                    return;
                }

                // The dialog gets the current roomTitle and chat state. After its title-change
                // request returns, it calls onTrRecv with the transaction number, the reply, the
                // new title and the notifyRoom flag.
                ChatRoomTilteEditDialog chatRoomTilteEditDialog = new ChatRoomTilteEditDialog(this, roomSrno, roomTitle, extraChat.params.getChatState());
                chatRoomTilteEditDialog.setOnTrRecvListener(new ChatRoomTilteEditDialog.OnTrRecvListener() {
                    @Override
                    public void onTrRecv(final String strTrNo, final Object object, final String newRoomTitle, final boolean notifyRoom) {
                        GAUtils.sendEvent(ChatSettingActivity.this, GAEventsConstants.CHAT_ROOM_MORE.TITLE_EDIT);
                        
                        // The view and roomTitle are updated before the follow-up request, so the
                        // screen shows the new title even if the steps below throw.
                        tv_chatRoomTitle.setText( CharacterWrapUtils.getWrappedText(tv_chatRoomTitle, newRoomTitle,
                                getResources().getDimension(R.dimen.chat_setting_room_name_max_width) ));
                        roomTitle = newRoomTitle;
                        try {
                            // The title-change reply supplies getRoomChatSrno, which becomes the
                            // room chat number of the COLABO2_CHAT_MSG_R001 request below.
                            TX_COLABO2_CHAT_U001_RES res = new TX_COLABO2_CHAT_U001_RES(ChatSettingActivity.this, object, strTrNo);
                            TX_COLABO2_CHAT_MSG_R001_REQ req = new TX_COLABO2_CHAT_MSG_R001_REQ(ChatSettingActivity.this, "COLABO2_CHAT_MSG_R001");
                            req.setUserId( BizPref.Config.getUserId(ChatSettingActivity.this) );
                            req.setRgsnDttm( BizPref.Config.getRgsnDttm( ChatSettingActivity.this) );
                            req.setRoomSrno( roomSrno );
                            req.setRoomChatSrno( res.getRoomChatSrno() );
                            req.setMsgGb( "E" );

                            // This is a separate ComTran with an anonymous adapter, so this reply
                            // is handled here and not by the activity's msgTrRecv, which handles
                            // only COLABO2_CHAT_SENDIENCE_D001.
                            ComTran comTran = new ComTran(ChatSettingActivity.this, new BizInterfaceAdapter() {
                                @Override
                                public void msgTrRecv(String strTrNo, Object object) {
                                    super.msgTrRecv(strTrNo, object);

                                    try {
                                        JSONObject jsonObject = null;

                                        // notifyRoom picks the set of emits. True sends CHAT0001
                                        // with the fetched message, then CHAT0004, then one
                                        // USER0002 per listed user. False sends CHAT0013 and a
                                        // single USER0002 for the current user.
                                        if( notifyRoom == true ) {
                                            //  1. CHAT_CODE 'CHAT0001' => 채팅방 대화메시지를 알림.
                                            jsonObject = new JSONObject();
                                            jsonObject.put("CHAT_CODE", "CHAT0001");
                                            jsonObject.put("ROOM_SRNO", roomSrno);
                                            // The fetch reply is treated as a JSONArray whose
                                            // first element carries MSG_REC. Any other shape
                                            // throws, and the catch below only logs it.
                                            JSONArray msgRecs = (JSONArray) object;
                                            JSONObject rec0 = msgRecs.getJSONObject(0);
                                            jsonObject.put("MSG_REC", rec0.getJSONArray("MSG_REC"));
                                            socket.emit("sendMessage", jsonObject);

                                            //  2. CHAT_CODE 'CHAT0004' => 제목 수정을 알림.
                                            jsonObject = new JSONObject();
                                            jsonObject.put("CHAT_CODE", "CHAT0004");
                                            jsonObject.put("ROOM_SRNO", roomSrno);
                                            jsonObject.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(ChatSettingActivity.this));
                                            jsonObject.put("ROOM_NM", newRoomTitle);
                                            socket.emit("sendMessage", jsonObject);

                                            // 3. CHAT_CODE 'USER0002' => 채팅방 제목 수정을 알림.
                                            for (int i = 0; i < extraChat.params.getUserIdList().size(); ++i) {
                                                jsonObject = new JSONObject();
                                                jsonObject.put("CHAT_CODE", "USER0002");
                                                jsonObject.put("ROOM_SRNO", extraChat.params.getUserIdList().get(i));
                                                jsonObject.put("CHATTING_ROOM_SRNO", roomSrno);
                                                jsonObject.put("ROOM_NM", newRoomTitle);
                                                socket.emit("sendMessage", jsonObject);
                                            }
                                        }
                                        else {
                                            //  1. CHAT_CODE 'CHAT0013' => 채팅방 수정 알림
                                            jsonObject = new JSONObject();
                                            jsonObject.put("CHAT_CODE", "CHAT0013");
                                            jsonObject.put("ROOM_SRNO", roomSrno);
                                            jsonObject.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(ChatSettingActivity.this));
                                            jsonObject.put("ROOM_NM", newRoomTitle);
                                            socket.emit("sendMessage", jsonObject);

                                            //  2. CHAT_CODE 'USER0002' => 채팅방 제목 수정을 알림.
                                            jsonObject = new JSONObject();
                                            jsonObject.put("CHAT_CODE", "USER0002");
                                            // Here ROOM_SRNO carries the current user's id, the
                                            // same payload layout as each per-user USER0002 in the
                                            // notifyRoom branch.
                                            jsonObject.put("ROOM_SRNO", BizPref.Config.getUserId(ChatSettingActivity.this));
                                            jsonObject.put("CHATTING_ROOM_SRNO", roomSrno);
                                            jsonObject.put("ROOM_NM", newRoomTitle);
                                            socket.emit("sendMessage", jsonObject);
                                        }
                                    }
                                    catch(Exception e) {
                                        PrintLog.printException(getClass().getCanonicalName(), e);
                                    }
                                }
                            });
                            comTran.requestWithCommonUrl("COLABO2_CHAT_MSG_R001", req.getSendMessage(), false);
                        }
                        catch (Exception exception) {
                            PrintLog.printException(getClass().getCanonicalName(), exception);
                        }
                    }
                });
                // The listener is attached before show(), so the callback is in place before the
                // dialog can send anything.
                chatRoomTilteEditDialog.show();
                break;
            case R.id.tbtn_Alarm:
                try {
                    // A ToggleButton flips its checked state before its click listener runs, so
                    // every isChecked() below reads the new value.
                    GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM_MORE.ALARM);
                    
                    //  1. 알림 변경 알림
                    JSONObject jsonObject = new JSONObject();
                    // Both emits go out before the server request and don't wait for its outcome.
                    // msgTrRecv has no branch for the COLABO2_CHAT_SENDIENCE_U001 reply.
                    jsonObject.put("CHAT_CODE", "CHAT0005");
                    jsonObject.put("ROOM_SRNO", roomSrno);
                    jsonObject.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(this));
                    jsonObject.put("PUSH_ALAM_YN", tbtn_Alarm.isChecked() ? "Y" : "N"); //  'Y' 이면 PUSH 수신하고, 'N' 이면 PUSH 미수신
                    socket.emit("sendMessage", jsonObject);
                    // 2. CHAT_CODE 'USER0003' => 알림 변경을 알림
                    jsonObject = new JSONObject();
                    jsonObject.put("CHAT_CODE", "USER0003");
                    jsonObject.put("ROOM_SRNO", BizPref.Config.getUserId(this));
                    jsonObject.put("CHATTING_ROOM_SRNO", roomSrno);
                    jsonObject.put("PUSH_ALAM_YN", tbtn_Alarm.isChecked() ? "Y" : "N"); //  'Y' 이면 PUSH 수신하고, 'N' 이면 PUSH 미수신
                    socket.emit("sendMessage", jsonObject);

                    //  3. 알림 변경
                    msgTrSend("COLABO2_CHAT_SENDIENCE_U001");
                }
                catch(Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                break;
            case R.id.rl_chatExit:
                // Asks for confirmation first. Only the positive button sends
                // COLABO2_CHAT_SENDIENCE_D001; the negative button just closes the dialog.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title(R.string.ANOT_A_000);
                builder.content(R.string.CHAT_A_025);
                builder.positiveText(R.string.PRJATTENDEE_A_012);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The screen doesn't close here. It finishes in msgTrRecv once the server
                        // replies to this request.
                        msgTrSend("COLABO2_CHAT_SENDIENCE_D001");

                        GAUtils.sendEvent(ChatSettingActivity.this, GAEventsConstants.CHAT_ROOM_MORE.EXIT);
                    }
                });
                builder.negativeText(R.string.ANOT_A_002);
                builder.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disconnects first, then removes the three listeners by the same field instances that
        // connectSocket registered.
        socket.disconnect();

        socket.off("connected", connectedListener);
        socket.off("completeMatch", completeMatchListener);
        socket.off("receiveMessage", receiveMessageListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void msgTrSend(String strTrNo) {
        try {
            if (strTrNo.equals("COLABO2_CHAT_SENDIENCE_U001")) {
                // 채팅설정_알림설정 변경
                TX_COLABO2_CHAT_SENDIENCE_U001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U001_REQ(this, strTrNo);

                req.setUserId(BizPref.Config.getUserId(this));   //  USER_ID
                req.setRegDttm(BizPref.Config.getRgsnDttm(this));
                req.setRoomSrno( roomSrno );
                // The alarm value is taken from the toggle at send time.
                req.setPushAlarmYn(tbtn_Alarm.isChecked() ? "Y" : "N");

                comTran.requestWithCommonUrl(strTrNo, req.getSendMessage(), false);
            }
            else if (strTrNo.equals("COLABO2_CHAT_SENDIENCE_D001")) {
                TX_COLABO2_CHAT_SENDIENCE_D001_REQ chatSendiencet_d001 = new TX_COLABO2_CHAT_SENDIENCE_D001_REQ(this, strTrNo);
                chatSendiencet_d001.setUserId(BizPref.Config.getUserId(this));   //  USER_ID
                chatSendiencet_d001.setRegDttm(BizPref.Config.getRgsnDttm(this));
                chatSendiencet_d001.setRoomSrno(roomSrno);
                // The target user id is the same as the requesting user id.
                chatSendiencet_d001.setTargetUserId(BizPref.Config.getUserId(this));

                comTran.requestWithCommonUrl(strTrNo, chatSendiencet_d001.getSendMessage(), false);
            }
        }
        catch (Exception exception) {
            PrintLog.printException(this.getClass().getCanonicalName(), exception);
        }
    }

    @Override
    public void msgTrRecv(String strTrNo, Object object) {
        try {
            if (strTrNo.equals("COLABO2_CHAT_SENDIENCE_D001")) {
                // The reply is parsed first so its room chat number is ready for the result
                // intent.
                TX_COLABO2_CHAT_SENDIENCE_D001_RES chatSendiencet_d001 = new TX_COLABO2_CHAT_SENDIENCE_D001_RES(this, object, strTrNo);

                JSONObject jsonObject = new JSONObject();
                // CHAT_CODE 'USER0004'  => 채팅방 나가기를 알림.
                jsonObject.put("CHAT_CODE", "USER0004");
                // ROOM_SRNO carries the user id and CHATTING_ROOM_SRNO the room, the same layout
                // as the USER0002 and USER0003 emits.
                jsonObject.put("ROOM_SRNO", BizPref.Config.getUserId(this));
                jsonObject.put("CHATTING_ROOM_SRNO", extraChat.params.getRoomSrno());
                socket.emit("sendMessage", jsonObject);
                PrintLog.printSingleLog("sds", "sendSocketUSER_0004 // sendMessage >> " + jsonObject);

                // CHAT_CODE 'CHAT0003' => 대화상대 제거를 알림.
                jsonObject = new JSONObject();
                jsonObject.put("CHAT_CODE", "CHAT0003");
                jsonObject.put("ROOM_SRNO", roomSrno);
                jsonObject.put("ANDROID_ID", BizPref.Device.getDeviceId(this));
                // The array is filled with one entry and then only its first element is put, so
                // DEL_USER_REC is the single object {USER_ID: current user}, not an array.
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("USER_ID", BizPref.Config.getUserId(this));
                jsonArray.put(jsonObject2);
                jsonObject.put("DEL_USER_REC", jsonArray.getJSONObject(0));
                socket.emit("sendMessage", jsonObject);

                // The caller gets RESULT_OK with the ROOM_CHAT_SRNO from the reply. finish follows
                // both emits.
                Intent intent = new Intent();
                intent.putExtra("ROOM_CHAT_SRNO", chatSendiencet_d001.getRoomChatSrno());
                setResult(RESULT_OK, intent);

                finish();
            }
        }
        catch (Exception exception) {
            PrintLog.printException(this.getClass().getCanonicalName(), exception);
        }
    }

    /**
     * Both callbacks do nothing, so a cancelled or failed request leaves the screen as it is.
     */
    @Override public void msgTrCancel(String strTrNo) {}
    @Override public void msgTrError(String strTrNo) throws Exception {}
}
