/*
 * Provides the common base for the app's screens. It applies the saved theme, the locale wrapper
 * and the secure-window flag. In onCreate it registers a set of app-internal broadcast receivers,
 * and onDestroy removes them. When the static appInBackground flag is set, onResume runs a
 * lock-screen, session or device-management check, chosen by build flags. Screens notify each
 * other through paired send* methods and receivers: a sender packs ids or items into an Intent
 * (sometimes after fetching fresh data from the server), and the matching receiver hands them to a
 * listener that a subclass installs with a protected setter. State shared across screens lives in
 * statics and in the Collabo application object, which also caches badge counts.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evernote.client.android.EvernoteSession;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dalleria.touchen_mguard_4_0.MDMAPI;
import com.squareup.seismic.ShakeDetector;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.chatting.TaskRemoveService;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DataChangedReceiver;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Notification;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.comm.wrapper.FlowContextWrapper;
import com.brilalin.bizplay.collabo.config.IdcardActivity;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenSetActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.ALAM_RESP_DATA;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_RESP_DATA;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_ALAM_R101;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_BUY_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_CHAT_NOT_READ_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Every subclass inherits the receivers registered in onCreate, so a subclass must call
 * super.onCreate before installing listeners through the protected setters. It must also call
 * super.onDestroy so that all receivers are released. Implementing ShakeDetector.Listener lets the
 * same instance be passed to the ShakeDetector built in initShakeDetector, which delivers shakes
 * to hearShake.
 */
public abstract class BaseActivity extends AppCompatActivity implements ShakeDetector.Listener {

	/**
	 * Three consecutive request codes (101, 102, 103) that subclasses can use for their own
	 * activity launches. They differ from the code 0 that requestPermission uses when it opens the
	 * system app-settings screen, so onActivityResult listeners can tell the cases apart.
	 */
	protected final static int    REQUEST_CODE_BASE										    = 101;
	protected final static int    REQUEST_CODE_NEXT								            = 102;
	protected final static int    REQUEST_CODE_LAST									        = 103;
	protected final static String EVERNOTE_CONSUMER_KEY						    			= "YOUR_EVERNOTE_CONSUMER_KEY";
	protected final static String EVERNOTE_CONSUMER_SECRET					    			= "YOUR_EVERNOTE_CONSUMER_SECRET";
	protected final static EvernoteSession.EvernoteService EVERNOTE_SERVICE 				= EvernoteSession.EvernoteService.PRODUCTION;
	protected final static boolean EVERNOTE_SUPPORT_APP_LINKED_NOTEBOOKS					= true;
	/**
	 * Static, so every screen built on this class sees one shared session object rather than one
	 * per activity instance.
	 */
	protected static EvernoteSession evernoteSession;
	
	/**
	 * When false, sendDataChangedPostFull skips the COLABO2_R104 server fetch and broadcasts only
	 * the ids it was given. Receivers then get no PostViewItem.
	 */
	protected  boolean            transactionEnabled =   true;
	protected         boolean     suppressed      =  false;

	/**
	 * Each ACTION_ string is paired with one send* method that builds the Intent and one receiver
	 * that onCreate registers with RECEIVER_NOT_EXPORTED. Because of that flag, these receivers do
	 * not accept the actions from other apps' broadcasts.
	 */
	public static final String ACTION_DATA_CHANGED_FLOW_PROJECT = "team.flow.ktflow.com.brilalin.collabo.intent.action.DATA_CHANGED_FLOW_PROJECT";
	public static final String ACTION_DATA_CHANGED_COLLABO = "team.flow.ktflow.com.brilalin.collabo.intent.action.DATA_CHANGED_COLOABO";
	public static final String ACTION_DATA_CHANGED_POST = "team.flow.ktflow.com.brilalin.collabo.intent.action.DATA_CHANGED_POST";
	public static final String ACTION_DATA_CHANGED_REPLY = "team.flow.ktflow.com.brilalin.collabo.intent.action.DATA_CHANGED_REPLY";
	public static final String ACTION_CHANGED_BADGE_COUNT = "team.flow.ktflow.com.brilalin.collabo.intent.action.CHANGED_BADGE_COUNT";
	/**
	 * badgeCountChangedReceiver handles both this action and ACTION_CHANGED_BADGE_COUNT. For this
	 * push variant it ignores the counts in the extras and asks the server for the current chat or
	 * notification count.
	 */
	public static final String ACTION_CHANGED_BADGE_COUNT_PUSH = "team.flow.ktflow.com.brilalin.collabo.intent.action.CHANGED_BADGE_COUNT_PUSh";
	public static final String ACTION_REQUEST_LIST_UPDATE_BY_TYPECD = "team.flow.ktflow.com.brilalin.collabo.intent.action.REQUEST_LIST_UPDATE_BY_TYPECD";
	public static final String ACTION_REQUEST_LIST_BACKGROUND_COLOR_OR_ALARM_COUNT_CHANGE = "team.flow.ktflow.com.brilalin.collabo.intent.action.REQUEST_LIST_BACKGROUND_COLOR_OR_ALARM_COUNT_CHANGE";
	public static final String ACTION_REQUEST_PROJECT_PICTURE_LIST_UPDATE = "team.flow.ktflow.com.brilalin.collabo.intent.action.REQUEST_PROJECT_PICTURE_LIST_UPDATE";
	public static final String ACTION_BOTTOM_MENU_CHANGE_BADGE_COUNT = "team.flow.ktflow.com.brilalin.collabo.intent.action.BOTTOM_MENU_CHANGE_BADGE_COUNT";
	public static final String ACTION_NOTIFICATION_READ_UPDATE = "team.flow.ktflow.com.brilalin.collabo.intent.action.NOTIFICATION_READ_UPDATE";
	public static final String ACTION_TASK_LIST_UPDATE = "team.flow.ktflow.com.brilalin.collabo.intent.action.TASK_LIST_UPDATE";
	public static final String ACTION_NETWORK_CHANGED = "team.flow.ktflow.com.brilalin.collabo.intent.action.NETWORK_CHANGED";
	public static final String ACTION_REMOVE_NOTIFICATION = "team.flow.ktflow.com.brilalin.collabo.intent.action.REMOVE_NOTIFICATION";
	/**
	 * The three badge counts travel as strings, not ints. sendChangedBadgeCount writes all three,
	 * and the badge receiver rejects any Intent that lacks one of them.
	 */
	public static final String KEY_CONTACT_BADGE_CNT = "contact_badge_cnt";
	public static final String KEY_CHATTING_BADGE_CNT = "chatting_badge_cnt";
	public static final String KEY_NOTIFICATION_BADGE_CNT = "notification_badge_cnt";
	public static final String KEY_BADGE_UPDATE = "badge_update";
	public static final String KEY_TOP_ACTIVITY = "top_activity";
	public static final String KEY_LIST_TYPE_CD = "list_type_cd";
	public static final String KEY_LIST_COLLABO_SRNO = "list_collabo_srno";
	public static final String KEY_LIST_COLLABO_COLOR = "list_collabo_color";
	public static final String KEY_LIST_COLLABO_ALARM_COUNT = "list_collabo_alarm_count";
	/**
	 * Static, so at most one network error popup exists across all screens. showNetworkErrorPopup
	 * dismisses the previous one before creating another, and dismissNetworkErrorPopup clears the
	 * reference.
	 */
	public static PopupWindow networkErrorPopup = null;
	/**
	 * Starts as true, so the first onResume after the process starts runs the foreground checks.
	 * onResume sets it back to false, so the checks run once per return until setBackground(true)
	 * is called again.
	 */
	public static boolean appInBackground = true;

	/**
	 * Listener fields start as null and are set only through the protected setters. Every receiver
	 * returns at once while its listener is null, so broadcasts that arrive earlier are dropped,
	 * not queued.
	 */
	private TaskListUpdateListener                                        taskListUpdateListener;
	private RequestProjectPictureListUpdateListener                        projectPictureListUpdateListener;
	private RequestListBackgroundColorOrAlarmCountChangeListener        listColorOrAlarmChangeListener;
	private RequestListUpdateListener                                    requestListUpdateListener;
	/**
	 * Forwards badge counts to badgeCountChangedListener. With the plain action it passes the
	 * extras straight through with fromServer false. With the push action it refreshes one count
	 * from the server, stores it in Collabo and reports fromServer true.
	 */
	private BroadcastReceiver                                                badgeCountChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			PrintLog.printSingleLog("sds","badgeCountChangedReceiver // call !!! ");
			if(badgeCountChangedListener == null) return;
			
			// The three count extras are required for both actions, even though the push path
			// replaces the chat and notification values with server or cached ones.
			if(intent.hasExtra(KEY_CONTACT_BADGE_CNT) && intent.hasExtra(KEY_CHATTING_BADGE_CNT) && intent.hasExtra(KEY_NOTIFICATION_BADGE_CNT)) {
				if(ACTION_CHANGED_BADGE_COUNT.equals(intent.getAction())) {
					PrintLog.printSingleLog("sds","badgeCountChangedReceiver // 1 // KEY_NOTIFICATION_BADGE_CNT >> " + intent.getStringExtra(KEY_NOTIFICATION_BADGE_CNT) + " // getChattingBadgeCount >> " + collabo.getChatBadgeCount() + " !!! ");
					badgeCountChangedListener.onBadgeCountChanged(intent.getStringExtra(KEY_CONTACT_BADGE_CNT), intent.getStringExtra(KEY_CHATTING_BADGE_CNT), intent.getStringExtra(KEY_NOTIFICATION_BADGE_CNT),
							intent.getBooleanExtra(KEY_BADGE_UPDATE, true), false, intent.getStringExtra(KEY_TOP_ACTIVITY));
				}
				else if(ACTION_CHANGED_BADGE_COUNT_PUSH.equals(intent.getAction())) {
					PrintLog.printSingleLog("sds","badgeCountChangedReceiver // 2 // getNotificationBadgeCount >> " + collabo.getNotificationBadgeCount() + " // getChattingBadgeCount >> " + collabo.getChatBadgeCount() + " !!! ");
					// On the push path the contact-count extra serves as a marker: a value
					// containing "CHAT_DTL" refreshes the unread chat count, and any other value
					// refreshes the notification count.
					if(intent.getStringExtra(KEY_CONTACT_BADGE_CNT).contains("CHAT_DTL")) {
						// 채팅-채팅방 접속 push 받으면 getChatNotRead인 채팅 안읽은 카운트로 채팅, 내정보 업데이트
						FlowApiUtils.requestFlowApiRx(context, new REQUEST_COLABO2_CHAT_NOT_READ_R001(BizPref.Config.getUserId(context), BizPref.Config.getUseInttId(context)))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.onErrorReturn(e -> e.toString())
							.subscribeWith(
									new FlowDisposableSingleObserverCallback<>(new FlowDisposableSingleObserverListener() {
										@Override
										public void onResponse(String result) {
											try {
												// The response is a JSON array of which only the
												// first element is used. An empty array or
												// unparseable text throws inside the try, and the
												// catch below only logs it, so the listener is not
												// called.
												CHAT_RESP_DATA[] list = new Gson().fromJson(result, CHAT_RESP_DATA[].class);
												PrintLog.printSingleLog("sds","badgeCountChangedReceiver // updateChattingBadgeCount // onSuccess >> response >> " + result);
												// The fresh count is stored in the shared Collabo
												// object first. The listener then reads it back from
												// there, together with the cached notification count
												// that this request did not refresh.
												collabo.setChatBadgeCount(list[0].getCNT());
												badgeCountChangedListener.onBadgeCountChanged(intent.getStringExtra(KEY_CONTACT_BADGE_CNT), collabo.getChatBadgeCount(), collabo.getNotificationBadgeCount(),
														intent.getBooleanExtra(KEY_BADGE_UPDATE, true), true, intent.getStringExtra(KEY_TOP_ACTIVITY));
											} catch (Exception e) {
												PrintLog.printException(getClass().getCanonicalName(), e);
												ErrorUtils.logException(e, "updateChattingBadgeCount // onSuccess >>");
											}
										}

										@Override
										public void onFailure(String message) {
											ErrorUtils.sendErrorLog("badgeCountChangedReceiver // updateChattingBadgeCount // error >> " + message);
										}
									}, null)
							);
					}
					else{
						// Refreshes the notification count from COLABO2_ALAM_R101 instead. The
						// chat count passed to the listener is then the cached value in Collabo.
						FlowApiUtils.requestFlowApiRx(context, new REQUEST_COLABO2_ALAM_R101(BizPref.Config.getUserId(context), BizPref.Config.getUseInttId(context)))
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.onErrorReturn(e -> e.toString())
								.subscribeWith(
										new FlowDisposableSingleObserverCallback<>(new FlowDisposableSingleObserverListener() {
											@Override
											public void onResponse(String result) {
												try {
													ALAM_RESP_DATA[] list = new Gson().fromJson(result, ALAM_RESP_DATA[].class);
													PrintLog.printSingleLog("sds","badgeCountChangedReceiver // updateNotificationBadgeCount // onSuccess >> response >> " + result);
													// The new-alarm count from the first array element
													// replaces the cached notification count before the
													// listener reads both counts back from Collabo.
													collabo.setNotificationBadgeCount(list[0].getNEW_ALAM_CNT());
													badgeCountChangedListener.onBadgeCountChanged(intent.getStringExtra(KEY_CONTACT_BADGE_CNT), collabo.getChatBadgeCount(), collabo.getNotificationBadgeCount(),
															intent.getBooleanExtra(KEY_BADGE_UPDATE, true), true, intent.getStringExtra(KEY_TOP_ACTIVITY));
												} catch (Exception e) {
													PrintLog.printException(getClass().getCanonicalName(), e);
													ErrorUtils.logException(e, "updateNotificationBadgeCount // onSuccess >>");
												}
											}

											@Override
											public void onFailure(String message) {
												ErrorUtils.sendErrorLog("badgeCountChangedReceiver // updateNotificationBadgeCount // error >> " + message);
											}
										}, null)
								);
					}
				}
			}
		}
	};
	/**
	 * Holds the dialog most recently shown by showAlertDialog or notifyForeground. Only the latest
	 * one is tracked, and onStop dismisses it if it is still showing.
	 */
	private AlertDialog currentDialog = null;
	private BroadcastReceiver bottomMenuBadgeCountReceiver   = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(bottomMenuBadgeCountChangedListener == null) return;

			if(ACTION_BOTTOM_MENU_CHANGE_BADGE_COUNT.equals(intent.getAction()))
				bottomMenuBadgeCountChangedListener.onBottomMenuBadgeCountChanged();
		}
	};
	/**
	 * Rebuilds the notification parameters from the Intent's extras with Extra_Notification. It
	 * needs both a listener and a non-null extras bundle, and otherwise ignores the broadcast.
	 */
	private BroadcastReceiver notificationReadUpdateReceiver   = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(notificationReadUpdateListener == null || intent.getExtras() == null) return;

			if(ACTION_NOTIFICATION_READ_UPDATE.equals(intent.getAction())) {
				Extra_Notification notiRcvr = new Extra_Notification(context, intent);

				notificationReadUpdateListener.onNotificationReadUpdated(notiRcvr.params.getTranCd(),
						notiRcvr.params.getColaboSrno(),
						notiRcvr.params.getSrnoList(),
						notiRcvr.params.isReadUpdate()
				);
			}
		}
	};
	/**
	 * Forwards a reply change (transaction code, reply item, and collaboration, post and comment
	 * serials) that sendDataChangedReply packed through Extra_DataChangedReceiver.
	 */
	private BroadcastReceiver postReplyDataChangedReceiver   = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(postReplyDataChangedListener == null || intent.getExtras() == null) return;

			if(ACTION_DATA_CHANGED_REPLY.equals(intent.getAction())) {
				Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(context, intent);

				postReplyDataChangedListener.onPostReplyDataChanged(drcvr.params.getTranCd(),
						drcvr.params.getPostReplyItem(),
						drcvr.params.getColaboSrno(),
						drcvr.params.getPostSrno(),
						drcvr.params.getCommitSrno()
				);
			}
		}
	};
	/**
	 * Forwards post changes sent by sendDataChangedPostFull. The post item is present only when
	 * that method fetched it from the server, and the reload flag is only meaningful on the
	 * no-fetch path that sets it.
	 */
	private BroadcastReceiver postDataChangedReceiver   = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(postDataChangedListener == null || intent.getExtras() == null) return;

			if(ACTION_DATA_CHANGED_POST.equals(intent.getAction())) {
				Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(context, intent);

				postDataChangedListener.onPostDataChanged(drcvr.params.getTranCd(),
						drcvr.params.getPostItem(),
						drcvr.params.getColaboSrno(),
						drcvr.params.getPostSrno(),
						drcvr.params.isReloadList()
				);
			}
		}
	};
	/**
	 * Passes only the serial and the detail item, because sendDataChangedFlowProject sends an
	 * empty transaction code.
	 */
	private BroadcastReceiver flowProjectDataChangedReceiver   = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(flowProjectDataChangedListener == null || intent.getExtras() == null) return;

			if(ACTION_DATA_CHANGED_FLOW_PROJECT.equals(intent.getAction())) {
				Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(context, intent);

				flowProjectDataChangedListener.onFlowProjectDataChanged(drcvr.params.getColaboSrno(),
						drcvr.params.getCollaboDetailViewItem()
				);
			}
		}
	};
	/**
	 * The broadcasts come from sendDataChangedColabo and sendDataChangedColaboDetail. Depending on
	 * the transaction code, the detail item may be absent, in which case only the code and serial
	 * are meaningful.
	 */
	private BroadcastReceiver collaboDataChangedReceiver   = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(collaboDataChangedListener == null || intent.getExtras() == null) return;

			if(ACTION_DATA_CHANGED_COLLABO.equals(intent.getAction())) {		
				Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(context, intent);

				collaboDataChangedListener.onCollaboDataChanged(drcvr.params.getTranCd(), 
						drcvr.params.getCollaboDetailViewItem(),
						drcvr.params.getColaboSrno());
			}
		}
	};
	private             CollaboDataChangedListener                                    collaboDataChangedListener;
	/**
	 * The "DELETE" extra defaults to false, so a broadcast without it is reported as a plain
	 * update.
	 */
	private BroadcastReceiver taskListUpdateReceiver   = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(taskListUpdateListener == null) return;

			if(ACTION_TASK_LIST_UPDATE.equals(intent.getAction())) {		
				taskListUpdateListener.onTaskListUpdated(intent.getBooleanExtra("DELETE", false));
			}
		}
	};
	private BroadcastReceiver projectPictureListUpdateReceiver   = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(projectPictureListUpdateListener == null) return;

			// Only the presence of the marker extra, keyed by ProjectFileData's simple class name,
			// is checked; its value is never read. sendProjectPictureListUpdate always adds it.
			if(intent.hasExtra(ProjectFileData.class.getSimpleName())) {		
				if(ACTION_REQUEST_PROJECT_PICTURE_LIST_UPDATE.equals(intent.getAction())) {		
					projectPictureListUpdateListener.onProjectPictureListUpdated();
				}
			}

		}
	};
	private BroadcastReceiver requestListUpdateReceiver   = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(requestListUpdateListener == null) return;
			
			// The -1 default cannot reach the listener, because the hasExtra check above already
			// guarantees the type extra exists.
			if(intent.hasExtra(KEY_LIST_TYPE_CD)) {
				if(ACTION_REQUEST_LIST_UPDATE_BY_TYPECD.equals(intent.getAction())) {		
					requestListUpdateListener.onListUpdateByType(intent.getIntExtra(KEY_LIST_TYPE_CD, -1));
				} 
			}
			
		}
	};
	private BroadcastReceiver listColorOrAlarmChangeReceiver   = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(listColorOrAlarmChangeListener == null) return;

			// All three extras must be present, so the -1 defaults below are only fallbacks and
			// sendRequestListColorChange always supplies real values.
			if(intent.hasExtra(KEY_LIST_COLLABO_SRNO) && intent.hasExtra(KEY_LIST_COLLABO_COLOR) && intent.hasExtra(KEY_LIST_COLLABO_ALARM_COUNT)) {
				if(ACTION_REQUEST_LIST_BACKGROUND_COLOR_OR_ALARM_COUNT_CHANGE.equals(intent.getAction())) {		
					listColorOrAlarmChangeListener.onListColorOrAlarmChanged(intent.getStringExtra(KEY_LIST_COLLABO_SRNO), 
							intent.getIntExtra(KEY_LIST_COLLABO_COLOR, -1), 
							intent.getIntExtra(KEY_LIST_COLLABO_ALARM_COUNT, -1)
					);
				}
			}

		}
	};
	
	/**
	 * The application object, cast from the application context in onCreate. It is null before
	 * onCreate and stays null if that cast throws, because the exception is only logged.
	 */
	protected   Collabo                  collabo;


	private FirebaseAnalytics firebaseAnalytics;
	/**
	 * Both action names are final fields initialised from library constants, which makes them
	 * constant expressions. That is what allows them to appear as case labels in the switch in
	 * networkChangeReceiver.
	 */
	private final String connectivityAction = ConnectivityManager.CONNECTIVITY_ACTION;
	private final String wifiStateChangedAction = WifiManager.WIFI_STATE_CHANGED_ACTION;
	/**
	 * Registered in onCreate with plain registerReceiver because the connectivity broadcast comes
	 * from the system. It shows or hides the shared network error popup and marks push status on
	 * each change.
	 */
	private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			PrintLog.printSingleLog("sds","wifi // onReceive // ");
			if(intent.getAction() == null) {
				PrintLog.printSingleLog("sds","wifi // onReceive // intent.getAction() == null");
				return;
			}

			if(intent.getAction().equals(connectivityAction))
			{
				try
				{
					PrintLog.printSingleLog("sds","wifi // onReceive // CONNECTIVITY_ACTION");

					// When a network is available the shared popup is dismissed; otherwise it is
					// shown again. Because the popup is static, whichever screen receives the
					// broadcast decides it for all of them.
					if (NetworkUtils.INSTANCE.isNetworkAvailable(context))
					{
						PrintLog.printSingleLog("sds","wifi // onReceive // activeNetInfo != null // activeNetInfo.isConnected()");
						dismissNetworkErrorPopup();
					}
					else
					{
						PrintLog.printSingleLog("sds","wifi // onReceive // activeNetInfo == null");
						showNetworkErrorPopup();
					}

				}catch (Exception e){
					PrintLog.printException(getClass().getCanonicalName(), e);
				}
			}

			// Runs after the popup handling for the same connectivity broadcast, so the push flag
			// is set to "Y" both when the network comes up and when it goes down.
			switch (intent.getAction()) {
				case wifiStateChangedAction:
				case connectivityAction:
					updatePushStatus(context);
					break;
			}
		}
	};
	private ShakeDetector shakeDetector;
	private SensorManager sensorManager;
	private CustomProgressDialog progressDialog;
	/**
	 * Passes the "_c" and "_room_srno" extras straight to Collabo.handleControlCommand, without
	 * checking whether either extra is present.
	 */
	private BroadcastReceiver removeNotificationReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			PrintLog.printSingleLog("jsh", "Test");

			PrintLog.printSingleLog("jsh", "controll CODE >> " + intent.getStringExtra("_c"));
			collabo.handleControlCommand(intent.getStringExtra("_c"), intent.getStringExtra("_room_srno"));
		}
	};
	/**
	 * Creates the progress dialog on first use and reuses it afterwards. It returns early while
	 * the activity is finishing, so no dialog is attached to a window that is going away. The
	 * dialog can be cancelled by the user.
	 */
	private Runnable showProgressRunnable = new Runnable() {
		@Override
		public void run() {
			if(isFinishing()) {
				return;
			}
			if(progressDialog == null) {
				progressDialog = new CustomProgressDialog(BaseActivity.this);
				progressDialog.setCancelable(true);
			}
			progressDialog.showProgress("");
		}
	};

	/**
	 * Selects which expiry rule checkSessionTimeout applies and which logout it then runs.
	 */
	public enum SESSION_TIME_OUT_COMPANY {
		DBF,HEC
	}
	/**
	 * These values match the flag cases in requestPermission. PERMISSION_CAMERA_STORAGE (5) asks
	 * for camera and storage together, and PERMISSION_STORAGE_ALT (6) repeats the storage check
	 * but returns 0 instead of -1.
	 */
	public final int PERMISSION_CONTACTS = 1;
	public final int PERMISSION_STORAGE = 2;
	public final int PERMISSION_CAMERA = 3;
	public final int PERMISSION_PHONE_STATE = 4;
	public final int PERMISSION_CAMERA_STORAGE = 5;
	public final int PERMISSION_STORAGE_ALT = 6;

	private BottomMenuBadgeCountChangedListener                                   bottomMenuBadgeCountChangedListener;
	private NotificationReadUpdateListener                                        notificationReadUpdateListener;
	private PostReplyDataChangedListener                                          postReplyDataChangedListener;
	private PostDataChangedListener                                               postDataChangedListener;
	private FlowProjectDataChangedListener                                        flowProjectDataChangedListener;
	private BadgeCountChangedListener                                             badgeCountChangedListener;

	/**
	 * Each is a single slot: a later setter call replaces the earlier listener, and a null
	 * listener means results are not forwarded.
	 */
	private RequestPermissionResult requestPermissionResult = null;
	private ActivityResult activityResult = null;

	/**
	 * Opens the lock screen only when a lock password is saved. FLAG_ACTIVITY_REORDER_TO_FRONT
	 * brings an existing LockScreenActivity forward instead of stacking a second one. Any
	 * exception is printed and the screen stays unlocked.
	 */
	private void openLockScreenIfNeeded() {
		try {
			if (!TextUtils.isEmpty(BizPref.Config.getLockPassword(this)) ) {
				Intent intent = new Intent(this, LockScreenActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing without a saved user id. The stored time uses the pattern yyyyMMddHHmm, twelve
	 * digits with minute resolution. On the first call, or after the stamp was cleared, it only
	 * records the current time. Later calls test that stamp and, if it has not expired, overwrite
	 * it with the current time. The expiry therefore measures the gap since the previous check,
	 * not since login.
	 */
	private void checkSessionTimeout(SESSION_TIME_OUT_COMPANY company) {

		if ( !TextUtils.isEmpty(BizPref.Config.getUserId(BaseActivity.this)) ) {
			PrintLog.printSingleLog("jsh", "baseActivity >> getLastLoginDate  >> " + BizPref.Config.getLastLoginDate(BaseActivity.this));
			if ( TextUtils.isEmpty(BizPref.Config.getLastLoginDate(BaseActivity.this)) ) {
				Date date = new Date(System.currentTimeMillis());
				BizPref.Config.setLastLoginDate(BaseActivity.this, new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(date));
				PrintLog.printSingleLog("jsh", "baseActivity >> Start App use Time  >> " + BizPref.Config.getLastLoginDate(BaseActivity.this));
			}
			else {
				String lastLoginDate = BizPref.Config.getLastLoginDate(BaseActivity.this);
				// On expiry the stamp is cleared before logging out, so the next check after a new
				// login starts a fresh window instead of finding the old expired time. A DBF check
				// never triggers the HEC logout, and the reverse also holds.
				if (company == SESSION_TIME_OUT_COMPANY.DBF && FormatUtil.isDbfSessionExpired(lastLoginDate) ) {
					BizPref.Config.setLastLoginDate(BaseActivity.this, "");
					logoutDbf();
				}
				else if (company == SESSION_TIME_OUT_COMPANY.HEC && FormatUtil.isHecSessionExpired(lastLoginDate)){
					BizPref.Config.setLastLoginDate(BaseActivity.this, "");
					logoutHec();
				}
				else {
					Date date = new Date(System.currentTimeMillis());
					BizPref.Config.setLastLoginDate(BaseActivity.this, new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(date));
					PrintLog.printSingleLog("jsh", "baseActivity >> Start App use Time  >> " + BizPref.Config.getLastLoginDate(BaseActivity.this));
				}
			}
		}
	}

	/**
	 * Keeps only the permissions that checkSelfPermission does not report as granted, in their
	 * original order. When all of them are granted, the result is an empty array.
	 */
	private String[] filterUngrantedPermissions(Context context, String... permissions){

		List<String> list = new ArrayList<>();

		if(context == null)
			return list.toArray(new String[1]);

		for(String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				list.add(permission);
			}
		}

		return list.toArray(new String[list.size()]);
	}

	/**
	 * Positive button of the notifyForeground dialog: it starts the device-management login in
	 * mdmLogin.
	 */
	private void onLoginDialogConfirmed(DialogInterface dialog, int which) {
		mdmLogin();
	}

	/**
	 * Negative button of the same dialog: finishAffinity closes this activity and those below it
	 * in the task that share its affinity.
	 */
	private void onExitConfirmed(DialogInterface dialog, int which) {
		finishAffinity();
	}

	private void logoutHec() {
		LogoutUtils.INSTANCE.logoutHec(this, getCollabo());
	}

	private void logoutDbf() {
		LogoutUtils.INSTANCE.logoutDbf(this, getCollabo());
	}

	/**
	 * Runs the DBF session-expiry check first, so an expired session triggers logoutDbf before the
	 * MDMAPI callback arrives. The callback then shows a toast on success and opens the lock
	 * screen if a password is saved.
	 */
	private void mdmLogin() {
		// mdm 인증 동작
		checkSessionTimeout(SESSION_TIME_OUT_COMPANY.DBF);

		MDMAPI.T().E(new MDMAPI.MGuardCallbackListener() {
			@Override
			public void a(int resultCode, String msg) {
				try {
					PrintLog.printSingleLog("jsh", "base officeLogin...onCompleted resultCode:" + resultCode + ", msg: " + msg);
					// Result codes -1004 and 0 are both treated as success; every other code is
					// only logged as a failure.
					if ((-1004 == resultCode) || (0 == resultCode)){
						PrintLog.printSingleLog("jsh", "MDM Login Success");
						Toast.makeText(BaseActivity.this, R.string.DBFI_A_004, Toast.LENGTH_SHORT).show();
						String model = android.os.Build.MODEL;
						// After a successful login, Wi-Fi is switched off only when the device
						// model string contains none of "SM", "LG" and "LM".
						if (!model.contains("SM") && !model.contains("LG") && !model.contains("LM")){
							PrintLog.printSingleLog("jsh", "wifi OFF");
							WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
							wifiManager.setWifiEnabled(false);
						}
					} else {
						PrintLog.printSingleLog("jsh", "MDM Login Fail");
					}

					// Runs after both success and failure, so a saved lock password is enforced
					// whatever the login result.
					openLockScreenIfNeeded();
				}
				catch (Exception e){
					PrintLog.printException(getClass().getCanonicalName(), e);
				}
			}
		});
	}

	/**
	 * On Wi-Fi it shows a dialog that cannot be cancelled, so the user must choose between logging
	 * in through mdmLogin and closing the app. Without Wi-Fi it goes straight to mdmLogin. The
	 * dialog is kept in currentDialog so that onStop can dismiss it.
	 */
	private void notifyForeground() {
		try {
			PrintLog.printSingleLog("jsh", "baseActivity >> notifyForeground // isBackground >> " + appInBackground);
			if(NetworkUtils.INSTANCE.isWifiConnected(this)) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle(R.string.ANOT_A_000)
						.setMessage(R.string.DBFI_A_005)
						.setPositiveButton(R.string.ANOT_A_001, (di, i) -> onLoginDialogConfirmed(di, i))
						.setNegativeButton(R.string.ANOT_A_002, (di, i) -> onExitConfirmed(di, i))
						.setCancelable(false);
				currentDialog = alertDialog.show();
			} else {
				// mdm 인증 동작
				mdmLogin();
			}
		}
		catch (Exception e){
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Asks the server (COLABO2_BUY_R001) whether a lock password is enforced, with
	 * FUNC_DEPLOY_LIST read from the first response element. The request is asynchronous, so the
	 * lock screen opens only after the response or failure arrives on the main thread.
	 */
	private void notifyForegroundKT() {

		try {
			FlowApiUtils.requestFlowApiRx(this, new REQUEST_COLABO2_BUY_R001(BizPref.Config.getUserId(this), BizPref.Config.getUseInttId(this)))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.onErrorReturn(e -> e.toString())
					.subscribeWith(
							new FlowDisposableSingleObserverCallback<>(new FlowDisposableSingleObserverListener() {
								@Override
								public void onResponse(String result) {

									try {
										RESPONSE_COLABO2_BUY_R001[] res = new Gson().fromJson(result, RESPONSE_COLABO2_BUY_R001[].class);
										FUNC_DEPLOY_LIST deploy = parseFuncDeployList(res[0].getFUNC_DEPLOY_LIST());

										// A forced password applies only when the deploy list has
										// the setting and the server answers "Y". Without a saved
										// local password the user is sent to set one; otherwise
										// the lock screen is shown. Any other answer, and a failed
										// or unreadable one, falls back to the normal lock check.
										if(!TextUtils.isEmpty(deploy.getAPP_PASSWORD_FORCE_SETTING()) && res[0].getFORCE_PASSWORD_SETTING_YN().equals("Y") ) {

											if ( TextUtils.isEmpty(BizPref.Config.getLockPassword(BaseActivity.this)) ) {
												Intent intent = new Intent(BaseActivity.this, LockScreenSetActivity.class);
												intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
												startActivity(intent);
											}
											else {
												Intent intent = new Intent(BaseActivity.this, LockScreenActivity.class);
												intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
												startActivity(intent);
											}
										}
										else {
											openLockScreenIfNeeded();
										}
									}
									catch (Exception e){
										e.printStackTrace();
										openLockScreenIfNeeded();
									}
								}

								@Override
								public void onFailure(String message) {
									ErrorUtils.sendErrorLog("notifyForegroundKT // error >> " + message);
									openLockScreenIfNeeded();
								}
							}, null)
					);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Writes the static flag shared by all screens. Passing true makes the next onResume on any
	 * screen run the foreground checks again.
	 */
	public static void setBackground(boolean background) {
		appInBackground = background;
	}

    /**
     * Sets the push "last" preference to "Y"; networkChangeReceiver calls it on every connectivity
     * broadcast.
     */
    private void updatePushStatus(Context context) {
		BizPref.Push.setLastYn(context, "Y");
    }

	/**
	 * Lets a subclass turn off the server fetch in sendDataChangedPostFull, so only ids are
	 * broadcast.
	 */
	protected void setTransactionEnabled(boolean enabled) {
		transactionEnabled = enabled;
	}

	protected void setPostReplyDataChangedListener(PostReplyDataChangedListener l) {
		postReplyDataChangedListener = l;
	}

	protected void setRequestListBackgroundColorOrAlarmCountChangeListener(RequestListBackgroundColorOrAlarmCountChangeListener l) {
		listColorOrAlarmChangeListener = l;
	}

	protected void setRequestListUpdateListener(RequestListUpdateListener l) {
		requestListUpdateListener = l;
	}


	// app Language Config 확인
	public void checkLanguage() {
		try {
			Locale locale = null;

			String currentLanguage = null;

			// From API 24 the configuration holds a locale list, and its first entry is the user's
			// primary language. Older versions expose a single locale field.
			if(Build.VERSION.SDK_INT >= 24) {
				locale = Resources.getSystem().getConfiguration().getLocales().get(0);
			} else {
				locale = Resources.getSystem().getConfiguration().locale;
			}

			currentLanguage = locale.getLanguage();  //영어:en, 한국어:ko

			String languageCode = BizPref.Config.getLanguage(this);
			String overrideYn = BizPref.Config.getLanguageOverrideYn(this);

			if ("Y".equals(overrideYn)) {


			}
			else if (!languageCode.equals(currentLanguage))
			{
			}
		}
		catch (Exception e){
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	protected void setRequestProjectPictureListUpdateListener(RequestProjectPictureListUpdateListener l) {
		projectPictureListUpdateListener = l;
	}

	/**
	 * Ignores the shake while device management has locked or blocked the app, or while Collabo
	 * reports the app status as blocked; detection stays on in those cases. Otherwise it stops
	 * detection first, so the rest of the same shake cannot fire again.
	 */
	@Override
	public void hearShake() {

		if(BizPref.Config.getMdmLockYn(BaseActivity.this)) return;
		if(BizPref.Config.getMdmBlockYn(BaseActivity.this)) return;
		if(collabo.isAppStatusBlocked()) return;

		stopShakeDetection();

		// The ID card opens only when the card feature is enabled and the login type is "7". With
		// login type "7" but the feature disabled, a toast is shown before detection is re-armed.
		if(!BizPref.Config.isIdCardEnabled(BaseActivity.this) || !"7".equals(BizPref.Config.getLoginType(BaseActivity.this))) {
			if("7".equals(BizPref.Config.getLoginType(BaseActivity.this)))
				UIUtils.CollaboToast.makeText(BaseActivity.this, "흔들어 열기 옵션이 비활성화되어 있습니다", Toast.LENGTH_SHORT).show();

			// Re-arms detection after 2000 ms, so one shake triggers this method at most once in
			// that window. The ID-card branch does not re-arm detection here.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					startShakeDetection();
				}
			}, 2000);
		} else {
			// The showing flag is stored before the ID card activity starts.
			BizPref.Config.setShowingIdCard(BaseActivity.this, true);
			Intent i = new Intent(this, IdcardActivity.class);
			startActivity(i);
		}
	}

	protected void setTaskListUpdateListener(TaskListUpdateListener l) {
		taskListUpdateListener = l;
	}

	public Collabo getCollabo() {
		return collabo;
	}



	/**
	 * Maps the saved theme key to a style resource; a null or unknown key falls back to AppTheme.
	 * setTheme only affects views inflated after it, which is why onCreate calls this before any
	 * subclass can set its layout.
	 */
	public void applyTheme() {
		String theme = BizPref.Config.getTheme(BaseActivity.this);

		if("HYUNDAI".equals(theme)) {
			setTheme(R.style.HyundaiTheme);
		} else if("KIA".equals(theme)) {
			setTheme(R.style.KiaTheme);
		} else if("MOBIS".equals(theme)) {
			setTheme(R.style.MobisTheme);
		} else if("KIMCHANG".equals(theme)) {
			setTheme(R.style.KimchangTheme);
		} else if("KBCAPITAL".equals(theme)) {
			setTheme(R.style.KbCapitalTheme);
		} else if("SPC".equals(theme)) {
			setTheme(R.style.SpcTheme);
        } else if("KTFLOW".equals(theme)) {
            setTheme(R.style.KTFlowTheme);
        } else {
			setTheme(R.style.AppTheme);
		}
	}

	/**
	 * Delegates to CommonUtil.createGson with the given class; a new instance is requested on each
	 * call.
	 */
	public <T> Gson getGson(Class<T> c) {
		return CommonUtil.createGson(c);
	}

	/**
	 * From Lollipop the drawable is resolved against the application's theme, not this activity's
	 * theme. Older versions use the theme-less getDrawable overload.
	 */
	public void setImageWithTheme(ImageView imageView, int resId) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			imageView.setImageDrawable(getResources().getDrawable(resId, getApplicationContext().getTheme() ));
		}
		else {
			imageView.setImageDrawable(getResources().getDrawable(resId));
		}
	}

	/**
	 * Wraps CommonUtil.parseDeployList. onResume and notifyForegroundKT call getters on the result
	 * without a null check.
	 */
	public FUNC_DEPLOY_LIST parseFuncDeployList(String json) {
		return CommonUtil.parseDeployList(json);
	}

	public void applyThemeToEditText(EditText editText) {
		UIUtils.applyEditTextTheme(editText, BizPref.Config.getTheme(this));
	}

	public void hideKeyboard(Activity activity, View v) {
		UIUtils.hideKeyboard(activity, v);
	}

	/**
	 * Clears the static reference after dismissing, so a later showNetworkErrorPopup does not try
	 * to dismiss the old popup again. Failures are logged, not thrown.
	 */
	public void dismissNetworkErrorPopup() {

		try
		{
			if(networkErrorPopup != null ){
				networkErrorPopup.dismiss();
				networkErrorPopup = null;
		}	}

		catch (Exception e){
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	// Applies the normal or theme image resource to the view depending on the current theme
	public void applyThemeToView(View testImageView, int normalImageResId, int themeImageResId){
		UIUtils.applyThemeImage(testImageView, normalImageResId, themeImageResId,
				BizPref.Config.getTheme(this));
	}

	/**
	 * Does nothing when no progress dialog was ever created by showProgress.
	 */
	public void dismissProgress() {
		if(progressDialog != null) {
			progressDialog.dismissProgress("");
		}
	}

	public void applyThemeToTextView(TextView textView) {
		UIUtils.applyTextViewTheme(textView, BizPref.Config.getTheme(this));
	}

	/**
	 * Does nothing when the saved language equals the system language. Otherwise the saved code
	 * wins if the user override is "Y" or Conf.USE_APP_LANGUAGE is set; if neither holds, the
	 * system language is applied and saved. Example: saved "ko", system "en", override "N", and
	 * the build flag false leads to changeLanguage("en"), after which the two codes match and
	 * later calls do nothing. A missing saved code throws here and is only logged.
	 */
	public void changeLanguageIfNeeded() {
		try {
			Locale locale = null;

			String currentLanguage = null;

			if(Build.VERSION.SDK_INT >= 24) {
				locale = Resources.getSystem().getConfiguration().getLocales().get(0);
			} else {
				locale = Resources.getSystem().getConfiguration().locale;
			}

			currentLanguage = locale.getLanguage();  //영어:en, 한국어:ko

			String languageCode = BizPref.Config.getLanguage(this);
			String overrideYn = BizPref.Config.getLanguageOverrideYn(this);

			//앱에서 설정한 언어(override)
			if (!languageCode.equals(currentLanguage)) {
				if ("Y".equals(overrideYn)) {
					changeLanguage(languageCode);
				} else {
					if (Conf.USE_APP_LANGUAGE) {
						changeLanguage(languageCode);
					} else {
						changeLanguage(currentLanguage);
					}
				}
			}
		}
		catch (Exception e){
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Themes the title bar and title view without changing the title text.
	 */
	public void applyThemeToViews(View viewGroup, TextView textView) {
		applyThemeToViewsWithText(viewGroup, textView, null);
	}

	// Applies or clears FLAG_SECURE according to the saved setting
	public void setSecureFlag(){
		// Any value other than "Y" clears the flag. While FLAG_SECURE is set, the window's content
		// is kept out of screenshots and non-secure displays.
		if(BizPref.Config.getSecureFlagYn(this).equals("Y")) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Reads the saved theme once and applies it to the title bar and to the title text view.
	 */
	public void applyThemeToViewsWithText(View viewGroup, TextView textView, String title) {
		String theme = BizPref.Config.getTheme(this);
		UIUtils.applyTitleBarTheme(this, viewGroup, theme);
		UIUtils.setToolbarTitle(textView, title, theme);
	}

	/**
	 * Must run before startShakeDetection and stopShakeDetection do anything, because both are
	 * no-ops while shakeDetector is null.
	 */
	public void initShakeDetector() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		shakeDetector = new ShakeDetector(this);
	}

	/**
	 * Themes the toolbar and gives its title and subtitle the same theme colour. Unlike the
	 * two-argument overload, it does not install the toolbar as the action bar.
	 */
	public void applyToolbarTheme(Toolbar tb) {
		String theme = BizPref.Config.getTheme(this);
		UIUtils.applyToolbarTheme(this, tb, theme);
		tb.setTitleTextColor(UIUtils.getTitleTextColor(theme));
		tb.setSubtitleTextColor(UIUtils.getTitleTextColor(theme));
	}

	public boolean isBackground() {
		return appInBackground;
	}

	/**
	 * This overload also installs the toolbar as the support action bar by going through
	 * setupToolbar with a null title.
	 */
	public void applyToolbarTheme(Toolbar toolbar, TextView titleTv) {
		setupToolbar(toolbar, titleTv, null);
	}

	/**
	 * The action bar's own title and up arrow are hidden because the title is drawn in titleTv.
	 * onOptionsItemSelected still finishes the screen when the home item is selected.
	 */
	public void setupToolbar(Toolbar toolbar, TextView titleTv, String title) {
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		if(ab != null) {
			ab.setDisplayShowTitleEnabled(false);
			ab.setDisplayHomeAsUpEnabled(false);
		}
		String theme = BizPref.Config.getTheme(this);
		UIUtils.applyToolbarTheme(this, toolbar, theme);
		UIUtils.setToolbarTitle(titleTv, title, theme);
	}

	/**
	 * A null click listener leaves that button to simply close the dialog. The dialog is kept in
	 * currentDialog so that onStop dismisses it, replacing any earlier reference.
	 */
	protected void showAlertDialog(@Nullable String dialogTitle, @Nullable String dialogMessage, @Nullable DialogInterface.OnClickListener OkClickListener,
								   @NonNull String okLabel, @Nullable DialogInterface.OnClickListener cancelClickListener, @NonNull String cancelLabel) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle(dialogTitle);
		alertDialog.setMessage(dialogMessage);

		alertDialog.setPositiveButton(okLabel, OkClickListener);
		alertDialog.setNegativeButton(cancelLabel, cancelClickListener);

		currentDialog = alertDialog.show();
	}

	/** The screen that opened this one is told to reload (RESULT_OK). */
	public void setRefreshResult(Activity activity) {
		activity.setResult(Activity.RESULT_OK);
	}

	/** Closes the screen, telling the one that opened it to reload when refresh is true. */
	public void finishWithRefresh(Activity activity, boolean refresh) {
		if (refresh) setRefreshResult(activity);
		activity.finish();
	}

	/**
	 * Dismisses any previous popup before inflating a new one, so only one network error popup is
	 * on screen. It spans the full width, is centred, and has no animation. Failures while showing
	 * are logged.
	 */
	public void showNetworkErrorPopup() {

		try {

			if(networkErrorPopup != null ){
				networkErrorPopup.dismiss();
			}

			View popup = LayoutInflater.from(this).inflate(R.layout.network_error_alert_dialog, null);
			networkErrorPopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			networkErrorPopup.setAnimationStyle(0) ;
			networkErrorPopup.showAtLocation(popup, Gravity.CENTER, 0, 0);
		}
		catch (Exception e){
			PrintLog.printException(getClass().getCanonicalName(), e);
		}

	}

	/**
	 * runOnUiThread lets background threads call this; on the UI thread the runnable runs
	 * immediately.
	 */
	public void showProgress() {
		this.runOnUiThread(showProgressRunnable);
	}

	/**
	 * Posts the toast to the UI thread, so callers on any thread can use it.
	 */
	public void showToast(String str) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UIUtils.CollaboToast.makeText(BaseActivity.this, str, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Requires initShakeDetector to have set both shakeDetector and sensorManager; otherwise this
	 * method does nothing.
	 */
	public void startShakeDetection() {
		if(shakeDetector != null) shakeDetector.start(sensorManager);
	}

	public void stopShakeDetection() {
		if(shakeDetector != null) shakeDetector.stop();
	}

	/**
	 * Updates the language in Collabo and in preferences, then reads the stored value back to
	 * build the Locale passed to FlowContextWrapper. attachBaseContext wraps contexts with that
	 * wrapper, so activities created later pick up the locale; the current screen is not recreated
	 * here.
	 */
	public void changeLanguage(String lang) {
		collabo.setLanguage(lang);

		BizPref.Config.setLanguage(this, lang);
		PrintLog.printSingleLog("jsh", "lang >> " + CommonUtil.getLocaleForLanguage(BizPref.Config.getLanguage(this)).getLanguage());
		FlowContextWrapper.setLocale(CommonUtil.getLocaleForLanguage(BizPref.Config.getLanguage(this)));
	}

	/**
	 * If the system says a rationale is due, the rationale dialog comes first and the request is
	 * made only when OK is pressed; cancel just closes the dialog. Otherwise the request goes
	 * straight to the system.
	 */
	protected void requestPermissionWithRationale(String permission, String rationale, int requestCode) {
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
			showAlertDialog(getString(R.string.COMM_A_042), rationale,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(BaseActivity.this, new String[] {permission}, requestCode);
						}
					},
					getString(R.string.ANOT_A_001),
					null,
					getString(R.string.ANOT_A_002));
		} else {
			ActivityCompat.requestPermissions(this, new String[] {permission},
					requestCode);
		}
	}

	/**
	 * Copies the current resources configuration into the override, so the locale set through
	 * attachBaseContext is kept when AppCompat applies its override.
	 */
	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// Always override with the configuration of the current resources
		overrideConfiguration.setTo(getResources().getConfiguration());
		super.applyOverrideConfiguration(overrideConfiguration);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Every activity built on this class gets its base context through FlowContextWrapper,
		// which is how changeLanguage's locale reaches new screens.
		super.attachBaseContext(FlowContextWrapper.wrap(newBase));
	}

	/**
	 * The flag picks the permission set and matches the PERMISSION_* constants. If the permission
	 * is already granted, the method returns permissionRequested so the caller can go on.
	 * Otherwise it asks the system or opens the app settings, and returns -1 for flags 1 to 5 or 0
	 * for flag 6 and unknown flags. The user's answer arrives later in onRequestPermissionsResult.
	 */
	public int requestPermission(int flag, int permissionRequested){
		int currentPermissionRequest = -1;

		switch (flag){
			// Each single-permission case checks, in order: already granted (clear the stored
			// flag); rationale due (ask again and mark it); stored "blocked" flag set (open the
			// app details settings with request code 0); otherwise ask and mark. Example: a
			// permission denied with "don't ask again" reports no rationale, so once the stored
			// flag is set the settings screen opens.
			case 1:	//request 요청 권한이 이미 등록돼있다면, (A->근거리 단말 연락처 공유 도시 시)

				if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

					BizPref.Config.setContactsPermissionRequested(this, false);
					return permissionRequested; // 현재 접근하는 권한과 이전에 권한 요청한 값이 같으면 권한 확인 할 필요없음.

				} else if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
						.permission.READ_CONTACTS)){

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, permissionRequested);
					BizPref.Config.setContactsPermissionRequested(this, true);

				} else if(BizPref.Config.getResponsePermissionsReadContacts(this)){

					// permission is denied and second time permission request.
					Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					i.setData(Uri.parse("package:" + getPackageName()));
					startActivityForResult(i, 0);

				} else {

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, permissionRequested);
					BizPref.Config.setContactsPermissionRequested(this, true);

				}

				break;

			case 2:
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

					BizPref.Config.setStoragePermissionDenied(this, false);
					return permissionRequested; // 현재 접근하는 권한과 이전에 권한 요청한 값이 같으면 권한 확인 할 필요없음.

				} else if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
						.permission.WRITE_EXTERNAL_STORAGE)){

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequested);
					BizPref.Config.setStoragePermissionDenied(this, true);

				} else if(BizPref.Config.isStoragePermissionBlocked(this)){

					// permission is denied and second time permission request.
					Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					i.setData(Uri.parse("package:" + getPackageName()));
					startActivityForResult(i, 0);

				} else {

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequested);
					BizPref.Config.setStoragePermissionDenied(this, true);

				}

				break;

			case 3:

				if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

					BizPref.Config.setCameraPermissionRequested(this, false);
					return permissionRequested; // 현재 접근하는 권한과 이전에 권한 요청한 값이 같으면 권한 확인 할 필요없음.

				} else if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
						.permission.CAMERA)){

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, permissionRequested);
					BizPref.Config.setCameraPermissionRequested(this, true);

				} else if(BizPref.Config.isCameraPermissionBlocked(this)){

					// permission is denied and second time permission request.
					Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					i.setData(Uri.parse("package:" + getPackageName()));
					startActivityForResult(i, 0);

				} else {

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, permissionRequested);
					BizPref.Config.setCameraPermissionRequested(this, true);

				}

				break;

			case 4:

				if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

					BizPref.Config.setPhoneStatePermissionRequested(this, false);
					return permissionRequested; // 현재 접근하는 권한과 이전에 권한 요청한 값이 같으면 권한 확인 할 필요없음.

				} else if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
						.permission.READ_PHONE_STATE)){

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, permissionRequested);
					BizPref.Config.setPhoneStatePermissionRequested(this, true);

				} else if(BizPref.Config.isPhoneStatePermissionBlocked(this)){

					// permission is denied and second time permission request.
					Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					i.setData(Uri.parse("package:" + getPackageName()));
					startActivityForResult(i, 0);

				} else {

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, permissionRequested);
					BizPref.Config.setPhoneStatePermissionRequested(this, true);

				}

				break;

			// Both camera and storage must be granted to return early. When both stored blocked
			// flags are set, the two are requested again only if either still shows a rationale;
			// otherwise the settings screen opens and the stored flags stay as they are.
			case 5:

				if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

					BizPref.Config.setCameraPermissionRequested(this, false);
					BizPref.Config.setStoragePermissionDenied(this, false);
					return permissionRequested; // 현재 접근하는 권한과 이전에 권한 요청한 값이 같으면 권한 확인 할 필요없음.

				} else if(BizPref.Config.isCameraPermissionBlocked(this) && BizPref.Config.isStoragePermissionBlocked
						(this)){

					if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
							.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
							.permission.WRITE_EXTERNAL_STORAGE)){

						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequested);

					} else {

						// permission is denied and second time permission request.
						Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						i.setData(Uri.parse("package:" + getPackageName()));
						startActivityForResult(i, 0);

					}

				} else if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
						.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
						.permission.WRITE_EXTERNAL_STORAGE)){

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequested);
					BizPref.Config.setCameraPermissionRequested(this, true);
					BizPref.Config.setStoragePermissionDenied(this, true);

				} else {

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequested);
					BizPref.Config.setCameraPermissionRequested(this, true);
					BizPref.Config.setStoragePermissionDenied(this, true);

				}

				break;

			case 6:

				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

					BizPref.Config.setStoragePermissionDenied(this, false);
					return permissionRequested; // 현재 접근하는 권한과 이전에 권한 요청한 값이 같으면 권한 확인 할 필요없음.

				} else if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
						.permission.WRITE_EXTERNAL_STORAGE)){

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequested);
					BizPref.Config.setStoragePermissionDenied(this, true);

				} else if(BizPref.Config.isStoragePermissionBlocked(this)){

					// permission is denied and second time permission request.
					Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					i.setData(Uri.parse("package:" + getPackageName()));
					startActivityForResult(i, 0);

				} else {

					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequested);
					BizPref.Config.setStoragePermissionDenied(this, true);

				}

				// This storage variant returns 0 after asking, unlike the -1 from the other cases.
				return 0;

			default:
				return 0;
		}

		return currentPermissionRequest;

	}

	/**
	 * Broadcasts the three counts under the plain badge action, then caches them in Collabo. The
	 * broadcast is asynchronous, so listeners receive the values from the Intent extras rather
	 * than from the cache.
	 */
	public void sendChangedBadgeCount(Activity activity, String contactBadgeCnt, String chattingBadgeCnt, String notificationBadgeCnt,
									  boolean badgeUpdate, String topActivity) {
		Intent intent = new Intent();
		intent.putExtra(KEY_CONTACT_BADGE_CNT, contactBadgeCnt);
		intent.putExtra(KEY_CHATTING_BADGE_CNT, chattingBadgeCnt);
		intent.putExtra(KEY_NOTIFICATION_BADGE_CNT, notificationBadgeCnt);
		intent.putExtra(KEY_BADGE_UPDATE, badgeUpdate);
		intent.putExtra(KEY_TOP_ACTIVITY, topActivity);
		intent.setAction(ACTION_CHANGED_BADGE_COUNT);
		activity.sendBroadcast(intent);

		collabo.setContactBadgeCount(contactBadgeCnt);
		collabo.setChatBadgeCount(chattingBadgeCnt);
		collabo.setNotificationBadgeCount(notificationBadgeCnt);
	}

	/**
	 * Broadcasts only for transaction code "COLABO2_ALAM_L104", carrying the serial and the alarm
	 * data; every other code is ignored.
	 */
	public void sendDataChangedColabo(Activity activity, String tranCd, String colaboSrno, String alarmData) {	

		if(tranCd.equals("COLABO2_ALAM_L104")) {
			Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(activity);

			drcvr.params.setTranCd(tranCd);
			drcvr.params.setColaboSrno(colaboSrno);
			drcvr.params.setPostAlarmCount(alarmData);

			Intent intent = new Intent();
			intent.setAction(ACTION_DATA_CHANGED_COLLABO);
			intent.putExtras(drcvr.getBundle());
			activity.sendBroadcast(intent);
		}
	}

	public void sendBottomMenuBadgeChanged(Activity activity) {
		Intent intent = new Intent();
		intent.setAction(ACTION_BOTTOM_MENU_CHANGE_BADGE_COUNT);
		activity.sendBroadcast(intent);
	}

	/**
	 * For "COLABO_D101" and "COLABO2_SENDIENCE_D001" it broadcasts at once with no detail item.
	 * For any other code it needs a non-empty serial, fetches COLABO2_R103, and broadcasts the
	 * detail item only once the response arrives.
	 */
	public void sendDataChangedColaboDetail(Activity activity, String tranCd, String colaboSrno) {	

		try {
			if(tranCd.equals("COLABO_D101") || tranCd.equals("COLABO2_SENDIENCE_D001") ) {
				Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(activity);

				drcvr.params.setTranCd(tranCd);
				drcvr.params.setColaboSrno(colaboSrno);

				Intent intent = new Intent();
				intent.setAction(ACTION_DATA_CHANGED_COLLABO);
				intent.putExtras(drcvr.getBundle());
				activity.sendBroadcast(intent);

				return;
			}

			if(TextUtils.isEmpty(colaboSrno)) {
				return;
			}

			ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {

				@Override
				public void msgTrRecv(final String aMessageId, final Object aRecvMessage) {

					try {
						// If building the response or the item throws, the exception is only
						// logged and no broadcast is sent.
						TX_COLABO2_R103_RES res = new TX_COLABO2_R103_RES(activity, aRecvMessage, aMessageId);

						CollaboDetailViewItem item = new CollaboDetailViewItem();
						item = CollaboDetailViewItem.from(res);

						Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(activity);

						drcvr.params.setTranCd(tranCd);
						drcvr.params.setColaboSrno(colaboSrno);
						drcvr.params.setCollaboDetailViewItem(item);

						Intent intent = new Intent();
						intent.setAction(ACTION_DATA_CHANGED_COLLABO);
						intent.putExtras(drcvr.getBundle());
						activity.sendBroadcast(intent);

					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});

			TX_COLABO2_R103_REQ req = new TX_COLABO2_R103_REQ(activity, "COLABO2_R103");
			req.setUserId(BizPref.Config.getUserId(activity));
			req.setUseInttId(BizPref.Config.getUseInttId(activity));
			req.setColaboSrno(colaboSrno);

			// The common exception dialog is disabled, so a failed detail fetch produces no dialog
			// and no broadcast.
			comTran.setUseCommonExceptionDialog(false);
			comTran.requestWithCommonUrl("COLABO2_R103",
					req.getSendMessage(), Boolean.FALSE);

		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}	

	/**
	 * Broadcasts the given detail item with an empty transaction code, because the matching
	 * receiver forwards only the serial and the item.
	 */
	public void sendDataChangedFlowProject(Activity activity, String colaboSrno, CollaboDetailViewItem cdvi) {	

		try {

			Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(activity);

			drcvr.params.setTranCd("");
			drcvr.params.setColaboSrno(colaboSrno);
			drcvr.params.setCollaboDetailViewItem(cdvi);

			Intent intent = new Intent();
			intent.setAction(ACTION_DATA_CHANGED_FLOW_PROJECT);
			intent.putExtras(drcvr.getBundle());
			activity.sendBroadcast(intent);

		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}                            

	/**
	 * Packs the serial list and read flag into an Extra_Notification bundle, which
	 * notificationReadUpdateReceiver turns back into parameters.
	 */
	public void sendNotificationReadUpdate(Activity activity, String tranCd,
	                                       String colaboSrno,  ArrayList<String> srnoList, boolean readUpdate) {	

		Extra_Notification gcmRcvr = new Extra_Notification(activity);

		gcmRcvr.params.setTranCd(tranCd);
		gcmRcvr.params.setColaboSrno(colaboSrno);
		gcmRcvr.params.setSrnoList(srnoList);
		gcmRcvr.params.setReadUpdate(readUpdate);

		Intent intent = new Intent();
		intent.setAction(ACTION_NOTIFICATION_READ_UPDATE);
		intent.putExtras(gcmRcvr.getBundle());
		activity.sendBroadcast(intent);

	}                            

	/**
	 * Same as sendDataChangedPostFull with isReloadList false.
	 */
	public void sendDataChangedPost(Activity activity, String tranCd,
	                                String colaboSrno,  String postSrno) {

		sendDataChangedPostFull(activity, tranCd, colaboSrno, postSrno, false);
	}


	/**
	 * There are three paths. "COLABO2_COMMT_D101" without reload sends the ids at once. With
	 * transactionEnabled, the post is fetched first and then broadcast with its item. Otherwise
	 * the ids alone are broadcast immediately. Example: tranCd "COLABO2_COMMT_D101" with
	 * isReloadList true skips the first path and, if transactions are enabled, goes to the fetch.
	 */
	public void sendDataChangedPostFull(final Activity activity, final String tranCd,
									 final String colaboSrno,  final String postSrno, final boolean isReloadList) {	

		try {

			if(tranCd.equals("COLABO2_COMMT_D101") && !isReloadList) {
				Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(activity);

				drcvr.params.setTranCd(tranCd);
				drcvr.params.setColaboSrno(colaboSrno);
				drcvr.params.setPostSrno(postSrno);
				drcvr.params.setReloadList(isReloadList);

				Intent intent = new Intent();
				intent.setAction(ACTION_DATA_CHANGED_POST);
				intent.putExtras(drcvr.getBundle());
				activity.sendBroadcast(intent);

				return;
			}

			if(transactionEnabled) {

				ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {

				    @Override
				    public void msgTrRecv(final String aMessageId, final Object aRecvMessage) {

				        try {

				            COLABO2_R104_RES res = new COLABO2_R104_RES((JSONArray) aRecvMessage);

		    				// An empty post list produces no broadcast, so listeners learn nothing
		    				// when the post no longer exists.
		    				if(res.getPostList().size() > 0) {

		    					Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(activity);

		    					drcvr.params.setTranCd(tranCd);
		    					drcvr.params.setColaboSrno(colaboSrno);
		    					drcvr.params.setPostSrno(postSrno);
		    					drcvr.params.setPostItem(res.getPostList().get(0));

		    					Intent intent = new Intent();
		    					intent.setAction(ACTION_DATA_CHANGED_POST);
		    					intent.putExtras(drcvr.getBundle());
		    					activity.sendBroadcast(intent);
		    				}

				        } catch (Exception e) {
		                    PrintLog.printException(getClass().getCanonicalName(), e);
		                }

				    }
				});

				TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(activity, "COLABO2_R104");
				req.setUserId(BizPref.Config.getUserId(activity));
				req.setUseInttId(BizPref.Config.getUseInttId(activity));
				req.setColaboSrno(colaboSrno);
				req.setColaboCommtSrno(postSrno);
				// Page 1 with one item per page, filtered by the post serial, so at most one post
				// comes back and the first is used.
				req.setPgNo("1");
				req.setPgPerCnt("1");

				comTran.setUseCommonExceptionDialog(false);
				comTran.requestWithCommonUrl("COLABO2_R104",
						req.getSendMessage(), Boolean.FALSE);

			}
			else {

				// No post item is attached, so listeners get only the transaction code and
				// serials.
				Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(activity);

				drcvr.params.setTranCd(tranCd);
				drcvr.params.setColaboSrno(colaboSrno);
				drcvr.params.setPostSrno(postSrno);

				Intent intent = new Intent();
				intent.setAction(ACTION_DATA_CHANGED_POST);
				intent.putExtras(drcvr.getBundle());
				activity.sendBroadcast(intent);

			}


		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}
	
	/**
	 * Broadcasts the reply item together with the collaboration, post and comment serials; nothing
	 * is fetched from the server.
	 */
	public void sendDataChangedReply(Activity activity, PostViewReplyItem pvi, String tranCd, 
	                                       String colaboSrno,  String postSrno, String commitSrno) {	

		Extra_DataChangedReceiver drcvr = new Extra_DataChangedReceiver(activity);

		drcvr.params.setTranCd(tranCd);
		drcvr.params.setColaboSrno(colaboSrno);
		drcvr.params.setPostSrno(postSrno);
		drcvr.params.setCommitSrno(commitSrno);
		drcvr.params.setPostReplyItem(pvi);

		Intent intent = new Intent();
		intent.setAction(ACTION_DATA_CHANGED_REPLY);
		intent.putExtras(drcvr.getBundle());
		activity.sendBroadcast(intent);

	}           

	public interface CollaboDataChangedListener {
		void onCollaboDataChanged(String tranCd, CollaboDetailViewItem cdvi, String colaboSrno);
	}

	public interface FlowProjectDataChangedListener {
		void onFlowProjectDataChanged(String colaboSrno, CollaboDetailViewItem cdvi);
	}

	public interface PostReplyDataChangedListener {
		void onPostReplyDataChanged(String tranCd, PostViewReplyItem pvri, String colaboSrno, String postSrno, String commitSrno);
	}

	public interface PostDataChangedListener {
		void onPostDataChanged(String tranCd, PostViewItem pvi, String colaboSrno, String postSrno, boolean isReloadList);
	}

	public interface NotificationReadUpdateListener {
		void onNotificationReadUpdated(String tranCd, String colaboSrno, ArrayList<String> srnoList,  boolean readUpdate);
	}

	public interface BottomMenuBadgeCountChangedListener {
		void onBottomMenuBadgeCountChanged();
	}

	/**
	 * fromServer is false when the counts come straight from a plain badge broadcast, and true
	 * when the push path refreshed one count from the server.
	 */
	public interface BadgeCountChangedListener {
		void onBadgeCountChanged(String contactBadgeCnt, String chattingBadgeCnt, String notificationBadgeCnt, boolean badgeUpdate, boolean fromServer, String topActivity);
	}

	/**
	 * The type is sent as an int extra; requestListUpdateReceiver forwards it only when the extra
	 * is present.
	 */
	public void sendRequestListUpdateByType(Activity activity, int type) {
		Intent intent = new Intent();
		intent.putExtra(KEY_LIST_TYPE_CD, type);
		intent.setAction(ACTION_REQUEST_LIST_UPDATE_BY_TYPECD);
		activity.sendBroadcast(intent);
	}
            
	public interface RequestListUpdateListener {
		void onListUpdateByType(int type);
	}         

	/**
	 * Puts all three extras that listColorOrAlarmChangeReceiver requires, so the broadcast is
	 * always forwarded when a listener is set.
	 */
	public void sendRequestListColorChange(Activity activity, String colaboSrno, int color, int alarmCount) {	

		Intent intent = new Intent();
		intent.putExtra(KEY_LIST_COLLABO_SRNO, colaboSrno);
		intent.putExtra(KEY_LIST_COLLABO_COLOR, color);
		intent.putExtra(KEY_LIST_COLLABO_ALARM_COUNT, alarmCount);
		intent.setAction(ACTION_REQUEST_LIST_BACKGROUND_COLOR_OR_ALARM_COUNT_CHANGE);
		activity.sendBroadcast(intent);

	}          
	
	public interface RequestListBackgroundColorOrAlarmCountChangeListener {
		void onListColorOrAlarmChanged(String colaboSrno, int color, int alarmCount);
	}            
	
	/**
	 * Adds the marker extra, keyed by ProjectFileData's simple name, that the picture-list
	 * receiver checks for.
	 */
	public void sendProjectPictureListUpdate(Activity activity) {	

		Intent intent = new Intent();
		intent.putExtra(ProjectFileData.class.getSimpleName(), true);
		intent.setAction(ACTION_REQUEST_PROJECT_PICTURE_LIST_UPDATE);
		activity.sendBroadcast(intent);

	}    
	
	public interface RequestProjectPictureListUpdateListener {
		void onProjectPictureListUpdated();
	}           

	/**
	 * The delete flag travels under the "DELETE" key that taskListUpdateReceiver reads.
	 */
	public void sendTaskListUpdate(Activity activity, boolean delete) {	
		Intent intent = new Intent();
		intent.putExtra("DELETE", delete);
		intent.setAction(ACTION_TASK_LIST_UPDATE);
		activity.sendBroadcast(intent);

	}   

	public interface TaskListUpdateListener {
		void onTaskListUpdated(boolean delete);
	}            

	protected void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	protected void setBottomMenuBadgeCountChangedListener(BottomMenuBadgeCountChangedListener l) {
		bottomMenuBadgeCountChangedListener = l;
	}

	protected void setCollaboDataChangedListener(CollaboDataChangedListener l) {
		collaboDataChangedListener = l;
	}

	protected void setBadgeCountChangedListener(BadgeCountChangedListener l) {
		badgeCountChangedListener = l;
	}

	public void setThemeBackIconView(View imageView) {
		UIUtils.applyThemeImage(imageView, R.drawable.menu_05, R.drawable.menu_05_bk, BizPref.Config.getTheme(this));
	}


	public void setThemeTitlebar(View titlebarLayout) {
		UIUtils.applyTitleBarTheme(this, titlebarLayout, BizPref.Config.getTheme(this));
	}

	protected void setFlowProjectDataChangedListener(FlowProjectDataChangedListener l) {
		flowProjectDataChangedListener = l;
	}

	protected void setNotificationReadUpdateListener(NotificationReadUpdateListener l) {
		notificationReadUpdateListener = l;
	}

	/**
	 * Single slot; onActivityResult forwards every result here, including the return from the
	 * settings screen opened with request code 0.
	 */
	public void setActivityResultListener(ActivityResult l) {
		activityResult = l;
	}


	public interface ActivityResult {
		void onResult(int requestCode, int resultCode, Intent data);
	}

	/**
	 * Single slot; a later call replaces the earlier listener.
	 */
	public void setRequestPermissionResultListener(RequestPermissionResult l) {
		requestPermissionResult = l;
	}

	public interface RequestPermissionResult {
		void onPermissionResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults);
	}

	protected void setPostDataChangedListener(PostDataChangedListener l) {
		postDataChangedListener = l;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first, so fragments get their results before the listener is called.
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResult != null)
			activityResult.onResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// One try covers every step. An exception, for example from the Collabo cast, stops the
		// remaining steps and registrations and is only logged.
		super.onCreate(savedInstanceState);

		try
		{
			firebaseAnalytics = FirebaseAnalytics.getInstance(BaseActivity.this);

			collabo = (Collabo)getApplicationContext();

			Bundle param = new Bundle();
			// The screen name from GAUtils is sent as both the content type and the item id of a
			// SELECT_CONTENT event.
			param.putString(FirebaseAnalytics.Param.CONTENT_TYPE, GAUtils.getScreenName(this));
			param.putString(FirebaseAnalytics.Param.ITEM_ID, GAUtils.getScreenName(this));
			firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, param);

			if(Conf.IS_DBF) {
				// TaskRemoveService is started by every screen's onCreate, but only when
				// Conf.IS_DBF is set.
				startService(new Intent(BaseActivity.this, TaskRemoveService.class));
			}

			applyTheme();

			IntentFilter flowProjectFilter = new IntentFilter(ACTION_DATA_CHANGED_FLOW_PROJECT);
			ContextCompat.registerReceiver(this, flowProjectDataChangedReceiver, flowProjectFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter collaboFilter = new IntentFilter(ACTION_DATA_CHANGED_COLLABO);
			ContextCompat.registerReceiver(this, collaboDataChangedReceiver, collaboFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter postFilter = new IntentFilter(ACTION_DATA_CHANGED_POST);
			ContextCompat.registerReceiver(this, postDataChangedReceiver, postFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter replyFilter = new IntentFilter(ACTION_DATA_CHANGED_REPLY);
			ContextCompat.registerReceiver(this, postReplyDataChangedReceiver, replyFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter badgeCountFilter = new IntentFilter(ACTION_CHANGED_BADGE_COUNT);
			// The same receiver is registered twice, once per badge action. The single
			// unregisterReceiver call in onDestroy removes both registrations.
			ContextCompat.registerReceiver(this, badgeCountChangedReceiver, badgeCountFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter badgeCountPushFilter = new IntentFilter(ACTION_CHANGED_BADGE_COUNT_PUSH);
			ContextCompat.registerReceiver(this, badgeCountChangedReceiver, badgeCountPushFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter listUpdateFilter = new IntentFilter(ACTION_REQUEST_LIST_UPDATE_BY_TYPECD);
			ContextCompat.registerReceiver(this, requestListUpdateReceiver, listUpdateFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter listColorFilter = new IntentFilter(ACTION_REQUEST_LIST_BACKGROUND_COLOR_OR_ALARM_COUNT_CHANGE);
			ContextCompat.registerReceiver(this, listColorOrAlarmChangeReceiver, listColorFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter pictureListFilter = new IntentFilter(ACTION_REQUEST_PROJECT_PICTURE_LIST_UPDATE);
			ContextCompat.registerReceiver(this, projectPictureListUpdateReceiver, pictureListFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter bottomMenuFilter = new IntentFilter(ACTION_BOTTOM_MENU_CHANGE_BADGE_COUNT);
			ContextCompat.registerReceiver(this, bottomMenuBadgeCountReceiver, bottomMenuFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter notificationReadFilter = new IntentFilter(ACTION_NOTIFICATION_READ_UPDATE);
			ContextCompat.registerReceiver(this, notificationReadUpdateReceiver, notificationReadFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter taskListFilter = new IntentFilter(ACTION_TASK_LIST_UPDATE);
			ContextCompat.registerReceiver(this, taskListUpdateReceiver, taskListFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			IntentFilter connectivityFilter = new IntentFilter(connectivityAction);
			// Registered without the not-exported flag because it must receive the system
			// connectivity broadcast.
			registerReceiver(networkChangeReceiver, connectivityFilter);

			IntentFilter removeNotificationFilter = new IntentFilter(ACTION_REMOVE_NOTIFICATION);
			ContextCompat.registerReceiver(this, removeNotificationReceiver, removeNotificationFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			// Applied in onCreate only, so a preference change takes effect on screens created
			// afterwards or when setSecureFlag is called again.
			setSecureFlag();

		}
		catch (Exception e)
		{
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}
	
	@Override
	protected void onDestroy() {

		// Receivers are removed in registration order inside one try. The first failure skips the
		// rest, and super.onDestroy still runs in finally.
		try
		{
			unregisterReceiver(flowProjectDataChangedReceiver);
			unregisterReceiver(collaboDataChangedReceiver);
			unregisterReceiver(postDataChangedReceiver);
			unregisterReceiver(postReplyDataChangedReceiver);
			unregisterReceiver(badgeCountChangedReceiver);
			unregisterReceiver(requestListUpdateReceiver);
			unregisterReceiver(listColorOrAlarmChangeReceiver);
			unregisterReceiver(projectPictureListUpdateReceiver);
			unregisterReceiver(bottomMenuBadgeCountReceiver);
			unregisterReceiver(notificationReadUpdateReceiver);
			unregisterReceiver(taskListUpdateReceiver);

			unregisterReceiver(networkChangeReceiver);
			unregisterReceiver(removeNotificationReceiver);
		}

		catch (Exception e){
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
		finally {
			super.onDestroy();
		}
	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home closes the screen; every other menu item goes to the superclass.
		if(item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {


		// Without a listener the permission results are dropped; this override does not pass them
		// to the superclass.
		if(requestPermissionResult != null) {
			requestPermissionResult.onPermissionResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkLanguage();

		// The foreground checks run only on the first resume after the static flag was set, and
		// only when login is possible and a user id is saved. The flag is cleared first, so other
		// screens resuming afterwards skip this block.
		if(appInBackground && collabo.isLoginPossible() && !TextUtils.isEmpty(BizPref.Config.getUserId(this))) {
			appInBackground = false;

			FUNC_DEPLOY_LIST deploy = parseFuncDeployList(BizPref.Config.getFuncDeployList(BaseActivity.this));

			// DBF builds with push type "N" use the device-management path. Builds with the flow
			// or forced-lock flags ask the server about a forced password. All others run the HEC
			// session check when the deploy list has HEC_MOBILE_SESSIONOUT, and otherwise open the
			// lock screen if a password is saved.
			if(Conf.IS_DBF  && "N".equals(BizPref.Config.getPushTypeYn(this))) {
				notifyForeground();
			}
			else if (Conf.IS_KT_FLOW || Conf.USE_FORCED_LOCK_SCREEN ) {
				notifyForegroundKT();
			}
			else {

				if (!TextUtils.isEmpty(deploy.getHEC_MOBILE_SESSIONOUT())) {
					checkSessionTimeout(SESSION_TIME_OUT_COMPANY.HEC);
				} else {
					openLockScreenIfNeeded();
				}
			}


		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing here keeps the tracked dialog from staying attached to a window that is no
		// longer visible.
		if(currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
	}
}
