package com.brilalin.bizplay.collabo.chatting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

public class ChatActivity extends BaseActivity implements
	  BizInterface ,
	  ChatAdapter.Callback
	, PinchToZoomTouchListener.PinchToZoomCallback
	, ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface
	, ChatEmoticonAdapter.ChatEmoticonInterface
	, ChatParticipantAdapter.ChatParticipantAdapterCallback
	, ChatBotGenericAdapter.ChatBotGenericEventListener
	, ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener
	, ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener
{
	private enum EnumFileUploadExist {
		PASS
		, ONLY_PDF
		, ONLY_IMAGE
	}

	private ChattingListViewModel chattingViewModel;
	private Extra_Chat extraChat;

	/**
	 * 읽음 처리 관련 함수 영역
	 */
	private String noticeChatSrno;

	@Override
	public void onChatMessageClick(ChatMessageItem chatMessageItem) {
		chattingViewModel.requestChatNoticeSee(this, chatMessageItem.getROOM_SRNO(), chatMessageItem.getROOM_CHAT_SRNO());
		// Overwritten on every click, so it holds only the chat serial number of the last clicked
		// message.
		noticeChatSrno = chatMessageItem.getROOM_CHAT_SRNO();
	}

	private boolean isLoading;
	private boolean isFileMessageSending;

	public void clearPending(ChatMessageItem messageItem) {
	    // Clears the sending flag before every message is marked as failed.
	    isFileMessageSending = false;
	    markAllSendFailed();
	}


	private boolean isAttachOpen2;
	@Override
	public void onTextEvent(String text) {

	}

	private class NetworkStatus extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
	        // Only the connectivity-change broadcast is handled here. Any other action delivered
	        // to this receiver is ignored.
	        if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
	            handleConnectivityChange(context);
			}
		}

		private void handleConnectivityChange(Context context) {
			// Any exception from the connectivity checks or the reconnect is logged and swallowed,
			// so it never escapes onReceive.
			try {
				// 연결된 상태일때
				if(NetworkUtils.INSTANCE.isWifiConnected(context) || NetworkUtils.INSTANCE.isMobileDataConnected(context)) {
					// Either Wi-Fi or mobile data counts as connected. Reconnects to the room
					// whose serial number came in the chat extras.
					getCollabo().reconnect(extraChat.param.getRoomSrno());
				}
				// 연결되지 않은 상태일때
				else {
					// When no network is available, the isAttachOpen2 flag is cleared.
					isAttachOpen2 = false;
				}
			} catch (Exception e) {
				PrintLog.printException(getClass().getCanonicalName(), e);
			}
		}
	}

}
