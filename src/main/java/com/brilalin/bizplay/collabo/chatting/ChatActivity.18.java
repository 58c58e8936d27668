package com.brilalin.bizplay.collabo.chatting;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem;
import com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILESIZE_CONF_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_GET_JOIN_STATE_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CHAT_SRCH_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 채팅방화면
 *
 */
public class ChatActivity
extends BaseActivity
implements BizInterface, ChatAdapter.Callback
	, PinchToZoomTouchListener.PinchToZoomCallback
	, ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface
	, ChatEmoticonAdapter.ChatEmoticonInterface
	, ChatParticipantAdapter.ChatParticipantAdapterCallback
	, ChatBotGenericAdapter.ChatBotGenericEventListener
	, ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener
	, ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener{
    /**
     * Bindings
     */
	@BindView(R.id.dlRootView)
	DrawerLayout dlRootView;

	@BindDrawable(R.drawable.ic_icon_fix_off)
	Drawable ic_icon_fix_off;
	
	@BindDrawable(R.drawable.ic_icon_fix_on)
	Drawable ic_icon_fix_on;
	
	@BindView(R.id.ivChatFix)
	ImageView ivChatFix;
	
	@BindView(R.id.flSelectEmoticon)
	FrameLayout flSelectEmoticon;
	
	@BindView(R.id.ivSelectEmoticon)
	ImageView ivSelectEmoticon;
	
	@BindView(R.id.ivSend)
	ImageView ivSend;
	
	@BindView(R.id.rvEmoticonList)
	RecyclerView rvEmoticonList;
	
	@BindView(R.id.tv_BombMessageOption)
	TextView tv_BombMessageOption;
	
	/**
	 * Members
	 */
	private EnumFileUploadExist fileUploadExistState;
	
	/**
	 * An empty CHATBOT_WELCOME_LIMIT here is what allows the welcome message.
	 */
	private FUNC_DEPLOY_LIST funcDeployList;

	/**
	 * Both paginations are set from the same search response.
	 */
	private Pagination pagination;
	private Pagination downPagination;
	private Socket socket;
	private ChatAdapter chatAdapter;
	private ChatEmoticonAdapter emoticonAdapter;
	private ChatParticipantAdapter participantAdapter;
	
	private int[] selectedPositions;
	private String lastReadSrno;
	
	private ArrayList<ChatMessageItem> messageList;
	private ArrayList<ChatMessageItem> chatCompleteList;
	/**
	 * Messages waiting for send confirmation, with the oldest at index 0.
	 */
	private ArrayList<ChatMessageItem> chatSendingList;
	/**
	 * Cleared and saved when the user leaves the room.
	 */
	private ArrayList<ChatMessageItem> failedMessages;
	private ArrayList<ChatParticipantItem> participantList;
	
	private HashMap<String, ArrayList<EMOTICON_RECORD>> emoticonMap;
	private EMOTICON_RECORD selectedEmoticon;
	private RESPONSE_COLABO2_BUY_R001 buyResponse;
	
	/**
	 * Blocked extensions, each followed by a space.
	 */
	private String blockedExtensions;
	
	private Extra_Chat extraChat;
	private ChatUploadObject uploadObject;
	
	private Pagination pagination2; // participant pagination
	
	/** 알람설정 여부  */
	private boolean isAlarmOn;
	/**
	 * True only when the server's restrict flag is "N".
	 */
	private boolean attachAllowed;
	private boolean initialLoadDone;
	private final int initialMode;
	private final int secondMode;
	private final int thirdMode;
	private final int fourthMode;
	private final int fifthMode;
	
	/** 폭파메세지 여부  */
	private boolean bombMessageOn;
	
	/** 폭파메세지 타이머 */
	private int bombTimer;
	
	/**
	 * Set from the server's file size configuration.
	 */
	private long maxFileSize;
	
	private boolean chatbotEnabled;
	
	/**
	 * 챗봇 웰컴메세지 샌딩여부
	 */
	private boolean chatbotWelcomePending;
	
	private String noticeState;
	
	/**
	 * File kinds the user may upload, set from the join state response.
	 */
	private enum EnumFileUploadExist {
		
		PASS
		, ONLY_PDF
		, ONLY_IMAGE
	}
	
	/**
	 * 전문 수신 결과를 처리한다.
	 */
	@Override
	public void msgTrRecv (final String request, final Object result) {
		try {
			switch (request) {
				case "COLABO2_CHAT_R001": {
					
					final TX_COLABO2_CHAT_R001_RES res = new TX_COLABO2_CHAT_R001_RES(this, result, request);
					
					// The chatbot welcome message goes out at most once. The pending flag is
					// cleared before sending, so whichever of the room or list responses arrives
					// second does not send it again. It is only sent when the welcome limit is
					// empty and the chatbot is enabled.
					if (TextUtils.isEmpty(funcDeployList.getCHATBOT_WELCOME_LIMIT()) && chatbotEnabled == true) {
						// 웰컴메세지 발송.
						if (chatbotWelcomePending == true) {
							chatbotWelcomePending = false;
							checkBeforeSendChatBotMessage(extraChat.params.getRoomSrno(), res.getChatCntn(), "", "CHATBOT_IN");
						}
					}
					
					extraChat.params.setRoomInfo(res.getRoomInfo());
					setChatRoomName (res.getRoomName());
					updateRoomState (res.getRoomStatus(), !TextUtils.isEmpty(res.getRoomStatusMessage()) ? res.getRoomStatusMessage() : "");
					setAlarmState(res.getPushAlarmYn());
					
					applyChatState(extraChat.params.getChatState());
					
					// If purchase info is already held, disableBombMessage runs now; otherwise the
					// info is loaded first.
					if (this.buyResponse != null) {
						disableBombMessage ();
					} else {
						loadBuyInfo ();
					}
					// This branch does not read a timer, so the label shows the last value set by
					// the list response, or the field's current value.
					tv_BombMessageOption.setText(getString(R.string.CHAT_A_065, Integer.toString(bombTimer)));
					
					// Only "Y" shows the pinned icon; any other value shows the unpinned one.
					ivChatFix.setImageDrawable(res.getFixYn().equals("Y") ? ic_icon_fix_on : ic_icon_fix_off);
					
					// Participants are requested only after room info has been applied.
					msgTrSend("COLABO2_CHAT_SENDIENCE_R001");
				} break;

				case "COLABO2_CHAT_LIST_R001": {
					final TX_COLABO2_CHAT_LIST_R001_RES res = new TX_COLABO2_CHAT_LIST_R001_RES(this, result, request);
					final TX_COLABO2_CHAT_LIST_R001_RES_REC recRset = res.getRec();
					
					if (TextUtils.isEmpty(funcDeployList.getCHATBOT_WELCOME_LIMIT()) && chatbotEnabled == true) {
						// 웰컴메세지 발송.
						if (chatbotWelcomePending == true) {
							chatbotWelcomePending = false;

							checkBeforeSendChatBotMessage(extraChat.params.getRoomSrno(), res.getChatCntn(), "", "CHATBOT_IN");
						}
					}
					
					// An empty record set leaves the room state as it was and skips the
					// participant request.
					if (!recRset.isEOR()) {
						extraChat.params.setRoomSrno(recRset.getRoomSrno());
						extraChat.params.setRoomInfo(recRset.getRoomInfo());
						extraChat.params.setChatState(recRset.getChatState());
						setChatRoomName (recRset.getRoomName());
						updateRoomState (recRset.getRoomStatus(), !TextUtils.isEmpty(recRset.getRoomStatusMessage()) ? recRset.getRoomStatusMessage() : "");
						setAlarmState(recRset.getPushAlarmYn());
						applyChatState(recRset.getChatState());
						bombMessageOn = recRset.getBombMessageYn().equals("Y");
						// An empty timer falls back to 10, e.g. "" gives bombTimer 10. A
						// non-numeric value throws and is handled by the catch below.
						final String minute = !recRset.getBombTimer().isEmpty() ? recRset.getBombTimer() : "10";
						bombTimer = Integer.parseInt (minute);

						if (this.buyResponse != null) {
							disableBombMessage ();
						} else {
							loadBuyInfo ();
						}
						tv_BombMessageOption.setText(getString(R.string.CHAT_A_065, Integer.toString(bombTimer)));
						
						ivChatFix.setImageDrawable(recRset.getFixYn().equals("Y") ? ic_icon_fix_on : ic_icon_fix_off);

						msgTrSend("COLABO2_CHAT_SENDIENCE_R001");
					}
				} break;
				
				case "COLABO2_CHAT_SENDIENCE_R001": {
					final TX_COLABO2_CHAT_SENDIENCE_R001_RES responseMessage =
							new TX_COLABO2_CHAT_SENDIENCE_R001_RES(this, result, request);

					// Each page's records are added to participantList, which keeps earlier pages.
					ChatParticipantItem.addRecords(responseMessage.getSendienceRec(), participantList);
					PrintLog.printSingleLog("chatlog", "rvParticipant onScrolled // msgtrrecv // resMsg.getNEXT_YN() >> " +responseMessage.getNextYn());
					// The page counter advances only when the server reports "Y". The adapter is
					// refreshed in both cases.
					if ("Y".equals(responseMessage.getNextYn())) {
						pagination2.setHasNext(true);
						pagination2.nextPage();
						participantAdapter.setParticipants(participantList, extraChat.params.getRoomMasterId());
					} else {
						pagination2.setHasNext(false);
						participantAdapter.setParticipants(participantList, extraChat.params.getRoomMasterId());
					}
				} break;
				
				case "FLOW_CHAT_SRCH_MSG_R001": {
					final TX_FLOW_CHAT_SRCH_MSG_R001_RES res = new TX_FLOW_CHAT_SRCH_MSG_R001_RES(this, result, request);
					
					// Both paginations take the same flags from the search response, so paging up
					// or down starts from the found message.
					pagination.setHasNext("Y".equals(res.getNextYn()));
					pagination.setHasPrev("Y".equals(res.getPrevYn()));
					downPagination.setHasNext("Y".equals(res.getNextYn()));
					downPagination.setHasPrev("Y".equals(res.getPrevYn()));
					
					addMessageRecords (res.getMsgRec(), "I");
					
					chatAdapter.setLastReadSrno(lastReadSrno);
					chatAdapter.setMessages(messageList);
					
					// Scrolls to the searched message only after the adapter holds the new list.
					scrollToMessage(extraChat.params.getSearchChatSrno());
					clearProgressMessage ();
				} break;

				case "COLABO2_CHAT_C001": {
					final TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(this, result, request);

					final String room_srno = res.getRoomSrno();
					final String room_chat_srno = res.getRoomChatSrno();
					final String room_nm = res.getRoomName();

					// If the created room is the current one, the drawer is closed, added users
					// are pushed over the socket and messages reload. Any other room opens in a
					// new ChatActivity and this one finishes.
					if (room_srno.equals(extraChat.params.getRoomSrno())) {
						if (dlRootView.isDrawerOpen(GravityCompat.END)) {
							dlRootView.closeDrawer(GravityCompat.END);
						}
						
						final JSONObject sendData = new JSONObject();
						sendData.put("CHAT_CODE", "CHAT0003");
						sendData.put("ROOM_SRNO", room_srno);
						// The raw result must be a JSONArray whose first object holds
						// SENDIENCE_REC. Any other shape throws and is handled by the catch below.
						sendData.put("ADD_USER_REC", ((JSONArray)result).getJSONObject(0).getJSONArray("SENDIENCE_REC"));
						socket.emit("sendMessage", sendData);
						
						// Messages are reloaded only when a chat serial number came back.
						if (!TextUtils.isEmpty(room_chat_srno)) {
							lastReadSrno = room_chat_srno;
							
							PrintLog.printSingleLog("chatlog", "TX_COLABO2_CHAT_C001_REQ.TXNO // COLABO2_CHAT_MSG_R001");

							requestChatMessages ("E");
						}
					} else {
						final Extra_Chat extra = new Extra_Chat(this);
						
						extra.params.setRoomSrno(room_srno);
						extra.params.setRoomName(room_nm);
						extra.params.setRoomChatSrno(room_chat_srno);
						
						startActivity(new Intent(this, ChatActivity.class).putExtras(extra.getBundle()));
						finish();
					}
				} break;

				case "COLABO2_CHAT_MSG_C001": {
					final TX_COLABO2_CHAT_MSG_C001_RES res = new TX_COLABO2_CHAT_MSG_C001_RES(this, result, request);

					lastReadSrno = res.getRoomChatSrno();
					
					// Chatbot rooms report the send through the media path with its extra data.
					if (chatbotEnabled == true)	{
						sendMediaResult("E", res.getMessageSrno(), res.getExtraData());
					} else {
						PrintLog.printSingleLog ("sendlog", "isFinishing >>> " + isFinishing());
						// 전송메시지큐 삭제.
						if (isFinishing()) {
							chatSendingList.remove(0);
							uploadObject.setMessages(chatSendingList);
						}
						
						PrintLog.printSingleLog("chatlog", "TX_COLABO2_CHAT_MSG_C001_REQ.TXNO // COLABO2_CHAT_MSG_R001");
						sendMessageResult("E", res.getMessageSrno());
					}
				} break;

				case "COLABO2_CHAT_SENDIENCE_U001": {
					// isAlarmOn becomes true whether the alarm value is "Y" or not; the toast and
					// socket events carry the actual value.
					isAlarmOn = true;
					setAlarmState(extraChat.params.getPushAlarmYn());
					
					UIUtils.CollaboToast.makeText(this, extraChat.params.getPushAlarmYn().equals("Y") ? R.string.CHAT_A_097 : R.string.CHAT_A_098, Toast.LENGTH_SHORT).show();
					
					final JSONObject sendData = new JSONObject();
					sendData.put("CHAT_CODE", "CHAT0005");
					sendData.put("ROOM_SRNO", extraChat.params.getRoomSrno());
					sendData.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(this));
					sendData.put("PUSH_ALAM_YN", extraChat.params.getPushAlarmYn());
					socket.emit("sendMessage", sendData);
	
					final JSONObject sendData2 = new JSONObject();
					sendData2.put("CHAT_CODE", "USER0003");
					// The second event puts the user id under ROOM_SRNO and the chat room under
					// CHATTING_ROOM_SRNO.
					sendData2.put("ROOM_SRNO", BizPref.Config.getUserId(this));
					sendData2.put("CHATTING_ROOM_SRNO", extraChat.params.getRoomSrno());
					sendData2.put("PUSH_ALAM_YN", extraChat.params.getPushAlarmYn());
					socket.emit("sendMessage", sendData2);
				} break;

				case "FLOW_FILE_SAVE_R001": {
					final TX_FLOW_FILE_SAVE_R001_RES res = new TX_FLOW_FILE_SAVE_R001_RES(this, result, request);
					
					// Attaching is allowed only when the restrict flag is exactly "N".
					attachAllowed = res.getRestrictYn().equals("N");
				} break;
				
				case "COLABO2_CHAT_SENDIENCE_D001": {
					final TX_COLABO2_CHAT_SENDIENCE_D001_RES res = new TX_COLABO2_CHAT_SENDIENCE_D001_RES(this, result, request);
					// Leaving the room: send the optional leave message first, then leave the
					// socket room, persist an empty failed list, and return RESULT_OK.
					if (!TextUtils.isEmpty(res.getChatMessage())) {
						sendChatMessage(res.getChatMessage(), extraChat.params.getRoomSrno(), false);
					}
					
					sendLeaveRoomSocket ();
					failedMessages.clear();
					saveFailedMessages();
					
					setResult(RESULT_OK, getIntent());
					finish();
				} break;

				case "COLABO2_CHAT_SOCKET_ID_LIST_R001": {
					final TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES res = new TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES(this, result, request);
					
					parseIdList(res.getSocketIdList());
				} break;
				
				case "COLABO_ZOOM_TOKEN_R001": {
					final TX_COLABO_ZOOM_TOKEN_R001_RES res = new TX_COLABO_ZOOM_TOKEN_R001_RES(this, result, request);

					if (!TextUtils.isEmpty(res.getErrorMessage()))  {
						new MaterialDialog.Builder(this)
								.content(res.getErrorMessage())
								.positiveText(R.string.ANOT_A_001)
								.show();
					} else {
						new MaterialDialog.Builder(this)
								.content(String.format(getString(R.string.CHAT_A_149), "Zoom"))
								.positiveText(R.string.ANOT_A_001)
								.negativeText(R.string.ANOT_A_002)
								.onPositive((dialog, which) -> onZoomTokenConfirm(res, dialog, which))
								.onNegative((dialog, which) -> dialog.dismiss()).show();
					}
				} break;
				
				case "COLABO2_FILESIZE_CONF_R001": {
					final TX_COLABO2_FILESIZE_CONF_R001_RES res = new TX_COLABO2_FILESIZE_CONF_R001_RES(this, result, request);
					
					// An empty or non-numeric size throws here, leaving maxFileSize unchanged.
					maxFileSize = Long.parseLong(res.getFileSize());
				} break;
				
				case "COLABO2_FILE_EXTENSION_BLOCK_R001": {
					final TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES res = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES(this, result, request);
					final TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC recRset = res.getRec();

					// Each blocked extension is appended with a trailing space, e.g. "exe bat ".
					if (recRset.getLength() > 0) {
						recRset.moveFirst();
						while (recRset.isEOR() == false) {
							blockedExtensions += recRset.getExtension() + " ";
							recRset.moveNext();
						}
					}
				} break;

				case "COLABO2_CHAT_SENDIENCE_U007": {
					sendNoticeStatus(noticeState);
				} break;

				case "COLABO2_GET_JOIN_STATE": {
					final TX_COLABO2_GET_JOIN_STATE_RES res = new TX_COLABO2_GET_JOIN_STATE_RES(this, result, request);

					// 참여 상태에 따라 업로드 가능한 파일 종류를 정한다.
					if ("Y".equals(res.getJoinYn()) && Conf.PDF_UPLOAD_LIMIT) {
						fileUploadExistState = EnumFileUploadExist.ONLY_PDF;
					} else if ("Y".equals(res.getJoinYn()) && Conf.UPLOAD_LIMIT) {
						fileUploadExistState = EnumFileUploadExist.ONLY_IMAGE;
					} else {
						fileUploadExistState = EnumFileUploadExist.PASS;
					}
				} break;

				default:
					break;
			}
		} catch (final Exception e) {
			if (!isFinishing()) {
				clearProgressMessage ();
				ErrorUtils.showError(this, "오류가 발생하였습니다", e);
			}
		}
	}

	/**
	 * A failed request only clears the progress message; no retry is made here.
	 */
	@Override
	public void msgTrError (final String request) throws Exception {
		try {
			clearProgressMessage ();
		} catch (final Exception e) {
			if (!isFinishing()) {
				ErrorUtils.showError(this, "오류가 발생하였습니다", e);
			}
		}
	}

	@Override
	public void msgTrCancel (final String request) {
		try {
			clearProgressMessage ();
		} catch (final Exception e) {
			if (!isFinishing()) {
				ErrorUtils.showError(this, "오류가 발생하였습니다", e);
			}
		}
	}

	@Override
	public void openDetailView () {
		// Without a network connection nothing opens. REORDER_TO_FRONT brings an existing
		// DetailView forward instead of stacking a new one.
		if (NetworkUtils.INSTANCE.isNetworkAvailable(this) == true) {
			final Extra_DetailView extra = new Extra_DetailView(this);
			extra.params.setProjectSrno(extraChat.params.getProjectSrno());
			startActivity(new Intent(this, DetailView.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtras(extra.getBundle()));
		}
	}

	@Override
	public void openLinkList () {
		// The link list gets this chat's extras plus IS_CHATTING.
		startActivity(new Intent(this, LinkListActivity.class).putExtras(extraChat.getBundle()).putExtra("IS_CHATTING", true));
	}

	@Override
	public void showMessage (final String message) {
		CommonUtil.showMessage(this, message);
	}

	@Override
	public void sendTextMessage2 (final String message,final String LANG_CD) {
		// Returns silently when sending is not allowed.
		if (!canSendMessage()) {
			return;
		}

		initialLoadDone = false;
		
		sendMessageWithMediaAndExtra(message, "", "", null, null, null, LANG_CD);
		scrollToLastItem();
	}

	@Override
	public void showEmoticonPackage (final String emotiPackSrno) {
		// Scrolls to the top before swapping lists, so a new package starts at its first emoticon.
		// An unknown package key passes null to the adapter.
		rvEmoticonList.scrollToPosition(0);
		emoticonAdapter.setEmoticons(emoticonMap.get(emotiPackSrno));
	}

	@Override
	public void selectEmoticon (final EMOTICON_RECORD emoticon) {
		// Shows the preview and the active send button; the stored emoticon is used by the next
		// send.
		flSelectEmoticon.setVisibility(View.VISIBLE);
		
		Glide.with(this).load("https://chat-host.example" + emoticon.getEMOTI_PATH()).into(ivSelectEmoticon);
		
		ivSend.setImageDrawable(getResources().getDrawable(R.drawable.btn_35_on));
		
		selectedEmoticon = emoticon;
	}

	/**
	 * Copies the seven preview fields onto the item with the same ROOM_CHAT_SRNO. The search runs
	 * from the newest end and stops at the first match. Errors, such as a null serial number, are
	 * only logged.
	 */
	@Override
	public void updatePreview(final ChatMessageItem message) {
		try {
			for (int i = chatCompleteList.size() - 1; i >= 0; i--) {
				if (message.getROOM_CHAT_SRNO().equals(chatCompleteList.get(i).getROOM_CHAT_SRNO())) {
					chatCompleteList.get(i).setCHAT_PREVIEW_VIDEO(message.getCHAT_PREVIEW_VIDEO());
					chatCompleteList.get(i).setCHAT_PREVIEW_TYPE(message.getCHAT_PREVIEW_TYPE());
					chatCompleteList.get(i).setCHAT_PREVIEW_TTL(message.getCHAT_PREVIEW_TTL());
					chatCompleteList.get(i).setCHAT_PREVIEW_LINK(message.getCHAT_PREVIEW_LINK());
					chatCompleteList.get(i).setCHAT_PREVIEW_IMG(message.getCHAT_PREVIEW_IMG());
					chatCompleteList.get(i).setCHAT_PREVIEW_GB(message.getCHAT_PREVIEW_GB());
					chatCompleteList.get(i).setCHAT_PREVIEW_CNTN(message.getCHAT_PREVIEW_CNTN());
					break;
				}
			}
			
			// The two lists are searched independently, so an item found in only one list still
			// gets its preview.
			for (int i = messageList.size() - 1; i >= 0; i--) {
				if (message.getROOM_CHAT_SRNO().equals(messageList.get(i).getROOM_CHAT_SRNO())) {
					messageList.get(i).setCHAT_PREVIEW_VIDEO(message.getCHAT_PREVIEW_VIDEO());
					messageList.get(i).setCHAT_PREVIEW_TYPE(message.getCHAT_PREVIEW_TYPE());
					messageList.get(i).setCHAT_PREVIEW_TTL(message.getCHAT_PREVIEW_TTL());
					messageList.get(i).setCHAT_PREVIEW_LINK(message.getCHAT_PREVIEW_LINK());
					messageList.get(i).setCHAT_PREVIEW_IMG(message.getCHAT_PREVIEW_IMG());
					messageList.get(i).setCHAT_PREVIEW_GB(message.getCHAT_PREVIEW_GB());
					messageList.get(i).setCHAT_PREVIEW_CNTN(message.getCHAT_PREVIEW_CNTN());
					break;
				}
			}
		} catch (final Exception e) {
			ErrorUtils.logException(e);
		}
	}
}
