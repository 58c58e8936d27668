/*
 * Shows the current user's recent posts in a list, newest first, with the post count in the
 * toolbar title. On create and on every resume it sends a new-post list request carrying the
 * stored user id and a hashed credential. The response arrives in onSuccess2, which empties
 * newPostList and passes the returned tables to displayNewPostList. That method flattens every
 * table's posts into newPostList, sets the title, sorts the list and hands it to the adapter.
 */
package com.brilalin.bizplay.collabo.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.home.adapter.RecentBoardAdapter;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NEWPOST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NEWPOST_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_NEWPOST_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.GW_TABLE;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentBoardActivity extends BaseActivity
		implements EwsListener {
	private RecentBoardAdapter boardAdapter;
	/**
	 * Shared by the response callbacks and the adapter. It is cleared at the start of each
	 * successful response, so new results replace the old ones instead of accumulating.
	 */
	private List<EWS_NEWPOST_REC> newPostList = new ArrayList<>();

	@BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;
	@BindView(R.id.rv_RecyclerView) RecyclerView rv_RecyclerView;
	@BindView(R.id.flInvite) FrameLayout flInvite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recent_board_activity);
		ButterKnife.bind(this);
		setupViews();
		refreshNewPosts();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground. On first start it follows the request already
		// made in onCreate.
		refreshNewPosts();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@OnClick({R.id.iv_Add})
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.iv_Add:
				break;
		}
	}

	private void setupViews() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		String themeColor = BizPref.Config.getTheme(this);
		UIUtils.applyToolbarTheme(this, toolbar, themeColor);
		// Toolbar styling and the title color follow the theme stored in preferences.
		UIUtils.setToolbarTitle(tvToolbarTitle, "최근 게시물", themeColor);

		boardAdapter = new RecentBoardAdapter(this);
		rv_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
		rv_RecyclerView.setAdapter(boardAdapter);
	}

	private void refreshNewPosts() {
		requestNewPosts();
	}

	private void requestNewPosts() {
		try {
			GW_NEWPOST_L001_REQ data = new GW_NEWPOST_L001_REQ();
			data.userId = BizPref.Config.getUserId(this);
			// The password field holds a Base64 SHA-256 digest of the value returned by
			// encryptStoredValue.
			data.password = CommonUtil.getSHA256Base64(CommonUtil.encryptStoredValue(this));
			// The result comes back asynchronously through onSuccess2 or onError on this activity.
			// Any exception while building or sending the request is only logged.
			ApiUtils.requestNewPostList(data, this);
		} catch (Exception ex) {
			PrintLog.printException(getClass().getCanonicalName(), ex);
		}
	}

	private void displayNewPostList(List<GW_TABLE> tableList) {
		try {
			// A null tableList throws here and is logged, which leaves the title and the adapter
			// unchanged.
			PrintLog.printSingleLog("sds", "displayNewPostList // tableList.size() >> " + tableList.size());
			addBoardItems(tableList);
			// The count is taken after flattening, so two tables holding 3 and 4 posts give a
			// title ending in 7. Sorting afterwards does not change the count.
			tvToolbarTitle.setText("최근 게시물 " + newPostList.size() + "건");
			sortNewPostList();
			boardAdapter.setItems(newPostList);
		} catch (Exception ex) {
			PrintLog.printException(getClass().getCanonicalName(), ex);
		}
	}

	private void addBoardItems(List<GW_TABLE> tableList) {
		try {
			PrintLog.printSingleLog("sds", "addBoardItems // boardItems.size() before >> " + newPostList.size());
			// Tables are concatenated in response order. If a table's posts is null, the loop
			// throws, but the posts appended before it stay in the list.
			for (GW_TABLE gwTable : tableList) {
				for (EWS_NEWPOST_REC ewsNewPostRec : gwTable.posts) {
					newPostList.add(ewsNewPostRec);
				}
			}
			PrintLog.printSingleLog("sds", "addBoardItems // boardItems.size() after >> " + newPostList.size());
		} catch (Exception ex) {
			PrintLog.printException(getClass().getCanonicalName(), ex);
		}
	}

	private void sortNewPostList() {
		try {
			PrintLog.printSingleLog("sds", "sortTableListToNewPostList // boardItems.size() before >> " + newPostList.size());
			// Descending order of the formatted date, newest first
			Collections.sort(newPostList, new Comparator<EWS_NEWPOST_REC>() {
				@Override
				public int compare(EWS_NEWPOST_REC o1, EWS_NEWPOST_REC o2) {
					String createDate1 = FormatUtil.formatDate(o1.createDate);
					String createDate2 = FormatUtil.formatDate(o2.createDate);
					// Order follows plain string comparison of the formatDate output. formatDate
					// runs again for both posts in every comparison.
					return createDate2.compareTo(createDate1);
				}
			});
			PrintLog.printSingleLog("sds", "sortTableListToNewPostList // boardItems.size() after >> " + newPostList.size());
		} catch (Exception ex) {
			PrintLog.printException(getClass().getCanonicalName(), ex);
		}
	}

	@Override
	public void onSuccess2(Object req, Object res) {
		// Responses of any other type are ignored apart from the log line below.
		if (res instanceof GW_NEWPOST_L001_RES) {
			newPostList.clear();
			PrintLog.printSingleLog("sds", "onSuccess // GW_NEWPOST_L001_RES");
			GW_NEWPOST_L001_RES object = (GW_NEWPOST_L001_RES) res;
			PrintLog.printSingleLog("sds", "onSuccess // GW_NEWPOST_L001_RES // ERRCODE >> " + object.ERRCODE);
			displayNewPostList(object.tables);
		}
		PrintLog.printSingleLog("sds", "onSuccess // ");
	}

	@Override
	public void onError(Object req, String errCode) {
		// Only the backing list is cleared here; the adapter is not given new items.
		newPostList.clear();
		PrintLog.printSingleLog("sds", "onFailure // " + errCode);
	}
}
