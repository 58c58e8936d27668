/*
 * Shows an incoming push as a pop-up screen that can appear over the lock screen, with title and
 * body taken from the "_ttl" and "_d" intent extras. OK forwards every extra of the push to
 * PushEmptyActivity and closes the pop-up, while Cancel only closes it. A screen-off receiver is
 * registered in onCreate and unregistered in onDestroy, so the pop-up closes itself when the
 * display turns off. A push delivered to the running instance through onNewIntent refills the same
 * views.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tx.push.PushTran;

public class PushPopupActivity  extends Activity {
	private FirebaseAnalytics firebaseAnalytics;
	public final String titleExtraKey = "_ttl";
	/**
	 * Sets both text views and rebinds both buttons, replacing any listeners from an earlier call.
	 * The OK listener captures this intent, so after onNewIntent it forwards the newest push, not
	 * the one returned by getIntent().
	 */
	private void showPushContent(final Intent pushIntent) throws Exception {
		String content = pushIntent.getStringExtra("_d");
		String title = pushIntent.getStringExtra(this.titleExtraKey);
		((TextView)findViewById(R.id.tv_PushMessage)).setText(content);
		((TextView)findViewById(R.id.tv_PushTitle)).setText(title);
		findViewById(R.id.btn_Ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(PushPopupActivity.this, PushEmptyActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Copies all extras of the shown push, so PushEmptyActivity receives the same
				// payload the user saw.
				it.putExtras(pushIntent);
				startActivity(it);
				finish();
			}
		});
		findViewById(R.id.btn_Cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			firebaseAnalytics = FirebaseAnalytics.getInstance(this);
			// The layout has to be set before showPushContent, which finds its views by id.
			setContentView(R.layout.comm_push_popup_activity);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			registerReceiver(screenReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
			showPushContent(getIntent());
			// firebase analytics
			try {
				// This try is nested, so an analytics failure is only logged and does not reach
				// the error dialog below.
				Bundle contentItem = new Bundle();
				contentItem.putString( FirebaseAnalytics.Param.CONTENT_TYPE , GAUtils.getScreenName(this) );
				contentItem.putString( FirebaseAnalytics.Param.ITEM_ID , GAUtils.getScreenName(this) );
				firebaseAnalytics.logEvent( FirebaseAnalytics.Event.SELECT_CONTENT ,  contentItem);
			}catch (Exception ex){
				PrintLog.printException(getClass().getCanonicalName(),ex);
			}
		}
		catch (Exception e){
			ErrorUtils.showError(PushPopupActivity.this, "오류가 발생하였습니다", e);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(screenReceiver);
	}
	BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
				PrintLog.printSingleLog(PushTran.TAG, "Screen ON");
			} else if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
				PrintLog.printSingleLog(PushTran.TAG, "Screen OFF --> PushPopupActivity finish()");
				// Closing here means the pop-up is no longer shown when the display comes back on.
				finish();
			}
		}
	};

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// Refills the open pop-up with the new push instead of keeping the earlier content.
			showPushContent(intent);
		} catch (Exception e) {
			ErrorUtils.showError(PushPopupActivity.this, "오류가 발생하였습니다", e);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
