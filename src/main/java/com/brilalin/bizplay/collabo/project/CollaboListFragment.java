/*
 * Shows the main project list as two grids, favorite projects and participating projects, fed
 * through the shared ProjectManager singleton. The fragment attaches itself to ProjectManager in
 * onViewCreated and detaches in onDestroy. ProjectManager is asked for data, and the on...Loaded
 * methods parse raw response objects into CollaboListItem lists. favoriteItems and
 * participantItems are the backing lists, mirrored into two CollaboListAdapter instances, so most
 * edits touch both a list and its adapter. reloadList clears everything, resets pagination and
 * requests page 1; scrolling near the bottom asks for further pages, which onProjectListLoaded
 * appends.
 */
package com.brilalin.bizplay.collabo.project;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.category.CategoryList;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.NoticeDialog;
import com.brilalin.bizplay.collabo.comm.ui.PostListPopupMenu;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.CollaboNotificationSetting;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.PushNotificationSettingActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.invitation.InvitationApprovalListActivity;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ADM_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_REQ_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * @class	CollaboListFragment
 * @brief	Collabo 전체 리스트.
 **/
public class CollaboListFragment extends Fragment implements CollaboListAdapter.Callback
{
	/**
	 * External address opened with ACTION_VIEW when the second introduction banner is tapped.
	 */
	private final static String M = "https://service.example/goodchance.act?utm_source=app_login&utm_medium=banner&utm_campaign=&utm_content=app_1";

	@BindView(R.id.nestedScrollView)
	NestedScrollView nestedScrollView;

	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Favorites section container, shown only while favoriteItems holds at least one entry.
	 */
	@BindView(R.id.llfavorites)
	LinearLayout llfavorites;

	/**
	 * Holds the formatted join-request count; the same text is forwarded as the COUNT extra when
	 * the request list is opened.
	 */
	@BindView(R.id.requestCount)
	TextView requestCount;

	/**
	 * Displays the participant total; onPersonalStateChanged parses this text back to an integer
	 * to adjust it by one.
	 */
	@BindView(R.id.participantCount)
	TextView participantCount;

	@BindView(R.id.favoritesCount)
	TextView favoritesCount;

	@BindView(R.id.favoritesList)
	RecyclerView rvFavoritesList;

	/**
	 * Join-request row, hidden when the server count is "0".
	 */
	@BindView(R.id.llrequestjoin)
	LinearLayout llrequestjoin;

	@BindView(R.id.participantList)
	RecyclerView rvParticipantList;

	@BindView(R.id.llparticipant)
	LinearLayout llparticipant;

	/**
	 * Message inside ll_EmptyView, chosen by getEmptyMessage when both lists are empty.
	 */
	@BindView(R.id.tv_EmptyMessage)
	TextView tv_EmptyMessage;

	/**
	 * Shown only when both favoriteItems and participantItems are empty after a load.
	 */
	@BindView(team.flow.ktflow.R.id.ll_EmptyView)
	LinearLayout ll_EmptyView;

	@BindView(R.id.more_favorites)
	LinearLayout more_favorites;

	/**
	 * Tour banner; opens the in-app browser and can be closed for good through a confirmation
	 * dialog.
	 */
	@BindView(R.id.cl_ProjectIntroduceBanner)
	ConstraintLayout cl_ProjectIntroduceBanner;

	/**
	 * Voucher banner; updateIntroduceBanner shows it in preference to the tour banner.
	 */
	@BindView(R.id.cl_ProjectIntroduceBanner2)
	ConstraintLayout cl_ProjectIntroduceBanner2;

	@BindView(R.id.tv_ProjectIntroduceBannerClose)
	TextView tv_ProjectIntroduceBannerClose;

	@BindView(R.id.tv_ProjectIntroduceBannerCenter)
	TextView tvProjectIntroduceBannerCenter;

	/**
	 * List layout code read from BizPref; "0" gives a single column in getSpanCount. It is
	 * compared with the stored preference in resetList and onResume to detect a layout change.
	 */
	private String viewType;
	/**
	 * Tracks page number, whether a next page exists, and a loading flag that stops scroll events
	 * from requesting the same page twice.
	 */
	private Pagination pagination = new Pagination();
	private FirebaseAnalytics firebaseAnalytics;

	/**
	 * Backing list for the favorites grid; the adapter receives it in its constructor and again
	 * through setItems.
	 */
	private ArrayList<CollaboListItem> favoriteItems = new ArrayList<>();
	/**
	 * Backing list for the participant grid; pages are appended here by onProjectListLoaded.
	 */
	private ArrayList<CollaboListItem> participantItems = new ArrayList<>();

	/**
	 * Created in initViews, so they stay null until the view exists; the count callbacks near the
	 * end check for that.
	 */
	public CollaboListAdapter favoritesAdapter = null;
	public CollaboListAdapter participantAdapter = null;

	/**
	 * "1"/"1" is the only category pair displayed in this fragment; selectCategory sends every
	 * other pair to ProjectSubList.
	 */
	private String categoryNo = "1";
	private String categoryKind = "1";

	/**
	 * Cached in onViewCreated and used to start activities and to reach MaterialSlideMenuActivity
	 * in reloadList.
	 */
	private Activity activity;
	/**
	 * Kept as a field so the notice button callbacks can cancel the dialog they belong to.
	 */
	private NoticeDialog noticeDialog;


	/**
	 * Needs the ButterKnife-bound views and a non-null viewType, because getSpanCount reads
	 * viewType.
	 */
	private void initViews() {
		mSwipeRefreshLayout.setEnabled(true);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
		mSwipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

		nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// 스크롤이 끝에 도달했는지 확인
				if (scrollY > oldScrollY) {
					// Prefetch margin in pixels: with content 5000 px tall and a 1500 px viewport,
					// the next page is requested once scrollY reaches 2500. Only downward scrolls
					// are checked.
					int threshold = 1000;

					if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight() - threshold) {
						// 스크롤이 끝에 도달했을 때 수행할 작업
						if(pagination.hasNext() && !pagination.isLoading()){
							// The flag is raised before the request so further scroll events
							// during the fetch are ignored; onProjectListLoaded lowers it again.
							pagination.setLoading(true);
							pagination.nextPage();
							// Requests the next page for the current category with the page number
							// just advanced by nextPage.
							ProjectManager.getInstance().loadMoreProjectList(pagination.getPageNo(), pagination.getPageSize(), categoryNo, categoryKind, "", getActivity(), true); // 전체 목록 조회
						}

					}
				}
			}
		});

		// Both adapters get this fragment as Callback, so item clicks, favorite clicks and long
		// clicks come back to the methods below.
		favoritesAdapter = new CollaboListAdapter(getContext(), favoriteItems, viewType, this);
		rvFavoritesList.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount()));
		rvFavoritesList.setAdapter(favoritesAdapter);

		participantAdapter = new CollaboListAdapter(getContext(), participantItems, viewType, this);
		rvParticipantList.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount()));
		rvParticipantList.setAdapter(participantAdapter);

	}

	/**
	 * Swipe-to-refresh handler; runs the same full reload as other refresh paths.
	 */
	private void onRefresh() {
		reloadList();
	}

	/**
	 * Order matters: the activity is told first, then both lists and pagination are cleared, and
	 * only then is page 1 requested, so appended results never mix with stale entries.
	 */
	public void reloadList(){
		((MaterialSlideMenuActivity) activity).onListRefresh();
		resetList();
		loadList();
	}

	/**
	 * @brief 목록 초기화.
	 */
	private void resetList(){

		favoriteItems.clear();
		participantItems.clear();
		// Adapters are cleared alongside the lists so the grids show nothing until new data
		// arrives.
		favoritesAdapter.clear();
		participantAdapter.clear();

		// Puts pagination back on the first page, which makes the next onProjectListLoaded treat
		// its response as page 1.
		pagination.initialize();

		//CollaboListAdapter 리스트 뷰 타입 변경.
		if(!BizPref.Config.getListViewCd(getActivity()).equals(viewType)){
			// When the layout preference changed, the grids get new layout managers with a
			// recomputed column count before the adapters switch their view type.
			viewType = BizPref.Config.getListViewCd(getActivity());

			rvFavoritesList.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount()));
			rvParticipantList.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount()));

			favoritesAdapter.setViewType(Integer.valueOf(viewType));
			participantAdapter.setViewType(Integer.valueOf(viewType));
		}
	}
	/**
	 * @brief 하단 전체 목록조회 1페이지.
	 */
	private void loadList(){

		PrintLog.printSingleLog("CategoryLog", "mSelectedCategoryNo >>> " + categoryNo);

		// Default category data is requested only for category number "1".
		if("1".equals(categoryNo) ){
			ProjectManager.getInstance().loadDefaultCategoryData();
		}

		// Main category data and the favorites list are requested only for the combined home
		// category; favorites also require the favorite-use setting to be "Y".
		if(categoryKind.equals("1") && categoryNo.equals("1")) {
			ProjectManager.getInstance().loadMainCategoryData();
			if(BizPref.Config.getFavoriteUseYn(getContext()).equals("Y")){
				ProjectManager.getInstance().loadFavoriteList();
			}
		}

		// Registers this fragment only when none is set, leaving an existing registration in
		// place.
		if( ProjectManager.getInstance().getListFragment() == null ){
			ProjectManager.getInstance().setListFragment(this);
		}

		// The last argument is true when the swipe spinner is not already showing, i.e. the reload
		// did not come from a pull gesture.
		ProjectManager.getInstance().loadProjectList(pagination.getPageNo(), pagination.getPageSize(), categoryNo, categoryKind, !mSwipeRefreshLayout.isRefreshing());

		// Stops the swipe spinner once the request is issued; the load callbacks stop it again on
		// arrival.
		if(mSwipeRefreshLayout.isRefreshing()){
			mSwipeRefreshLayout.setRefreshing(false);
		}

	}

	/**
	 * A probe item built from only the project number is used for contains and remove, so matching
	 * relies on CollaboListItem equality; the project is dropped from whichever lists hold it.
	 */
	public void removeProject(String projectNo){

		CollaboListItem item = new CollaboListItem(projectNo);
		if(favoriteItems.contains(item)){
			favoriteItems.remove(item);
			favoritesAdapter.removeItem(projectNo);
		}
		if(participantItems.contains(item)){
			participantItems.remove(item);
			participantAdapter.removeItem(projectNo);
		}
	}


	@OnClick({R.id.cl_ProjectIntroduceBanner, R.id.cl_ProjectIntroduceBanner2,
			R.id.tv_ProjectIntroduceBannerClose, R.id.more_favorites, R.id.more_requestJoin})
	public void onClick(View view) {
		// more_favorites is bound to this handler but has no case here.
		switch (view.getId()){
			case R.id.tv_ProjectIntroduceBannerClose:
				// Asks for confirmation; only the positive button hides the banner and stores the
				// preference.
				new MaterialDialog.Builder(getActivity())
						.title(R.string.ANOT_A_000)
						.content(R.string.HOME_A_093)
						.positiveText(R.string.ANOT_A_001)
						.onPositive((d, w) -> {
							onBannerCloseConfirmed(d, w);
						}).show();
				break;

			case R.id.cl_ProjectIntroduceBanner:
				// Opens the tour address in the in-app browser with the IS_TOUR flag set.
				Intent i = new Intent(activity, WebBrowser.class);
				i.putExtra("IS_TOUR", true);
				i.putExtra("KEY_URL", BizPref.Config.getTourUrl());
				activity.startActivity(i);

				showToast("CollaboListFragment onClick case R.id.cl_projectIntroduceBanner");
				GAUtils.sendEvent(getActivity(), "FLOW_MAIN touritem_click");
				break;
			case R.id.cl_ProjectIntroduceBanner2:
				// Hands the fixed address M to whatever app handles ACTION_VIEW.
				Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse(M));
				activity.startActivity(j);
				break;

			case R.id.more_requestJoin:
				Intent i1 = new Intent(getActivity(), InvitationApprovalListActivity.class);
				// Passes the displayed, already formatted count text as the COUNT extra.
				i1.putExtra("COUNT",requestCount.getText());
				startActivity(i1);
				break;
		}
	}



	/**
	 * Hides the tour banner now and stores "N" for the show-introduce-banner preference.
	 */
	private void onBannerCloseConfirmed(MaterialDialog dialog, DialogAction which) {
		cl_ProjectIntroduceBanner.setVisibility(View.GONE);
		BizPref.Config.setShowIntroduceBanner(getActivity(), "N");
	}




	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_collabo_list_fragment, container, false);
		// Binds the annotated view fields; every view field is null until this runs.
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

		// Cached before anything below uses activity, including the language check and reloadList.
		activity = getActivity();

		// Attached before reloadList so ProjectManager has a fragment to report results to.
		ProjectManager.getInstance().attachFragment(this);

		Bundle bundle = new Bundle();
		// The screen name is logged as both content type and item ID of a select_content event.
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, GAUtils.getScreenName(getActivity()));
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, GAUtils.getScreenName(getActivity()));
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

		// 영어일 때 배너 가운데 문구의 오른쪽 여백 조정.
		if(BizPref.Config.getLanguage(activity).equals("en")){
			// The cast assumes the centre banner text sits in a ConstraintLayout; for English a 25
			// dp right margin is applied.
			ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) tvProjectIntroduceBannerCenter.getLayoutParams();
			params.rightMargin = CommonUtil.dpToPxRounded(activity, 25.0F);
			tvProjectIntroduceBannerCenter.setLayoutParams(params);
		}



		// viewType must be set before initViews, whose getSpanCount reads it, and initViews must
		// run before reloadList, which clears the adapters it creates.
		viewType = BizPref.Config.getListViewCd(getActivity());
		initViews();
		reloadList();

	}

	/**
	 * @brief	목록화면 리프래시 (Setting --> Main)
	 */
	public void refresh(){
		// Entry point for other screens; same full reload as a pull-to-refresh.
		reloadList();
	}
	
	/**
	  * @brief	Detail Fragment 내부 최신 데이터 반영.
	  */
	public void applyPostUpdate(String projectNo, PostViewItem viewItem){

		// Null 데이터 예외.
		if(viewItem == null){
			return;
		}

		// Favorite only.
		if(favoriteItems.contains(new CollaboListItem(projectNo))){

			int index = favoriteItems.indexOf(new CollaboListItem(projectNo));

			CollaboListItem favoriteItem = favoriteItems.get(index);
			favoriteItem.updateFromPost(getActivity(), viewItem);


            // 게시물 새글 미열람 상태 처리.
            favoriteItem.setReadYn(viewItem.getUnreadItems().size() != 0 ? "N" : "Y");
			// The subtitle is reset to the HOME_A_016 string after updateFromPost.
			favoriteItem.setSubTitle(getString(R.string.HOME_A_016));

			// The item is the same object already in the list; set and updateItem make the adapter
			// redraw that row.
			favoriteItems.set(index, favoriteItem);
			favoritesAdapter.updateItem(favoriteItem);

			return;
		}

		// Participant only.
		if(participantItems.contains(new CollaboListItem(projectNo))){

			int index = participantItems.indexOf(new CollaboListItem(projectNo));

			CollaboListItem participantItem= participantItems.get(index);
			participantItem.updateFromPost(getActivity(), viewItem);

            // 게시물 새글 미열람 상태 처리.
			participantItem.setReadYn(viewItem.getUnreadItems().size() != 0 ? "N" : "Y");
			participantItem.setSubTitle(getString(R.string.HOME_A_016));

			participantItems.set(index, participantItem);
			participantAdapter.updateItem(participantItem);

		}
	}

	/**
	 * @brief	Detail Fragment 내부 최신 데이터 반영.
	 */
	public void applyDetailUpdate(String projectNo, CollaboDetailViewItem viewItem){


		// Null 데이터 예외.
		if(viewItem == null){
			return;
		}

		CollaboListItem collaboList = new CollaboListItem(projectNo);
		// Favorite only.
		if("Y".equals(viewItem.getFavoriteYn())){
			if(favoriteItems.contains(collaboList)){

				int index = favoriteItems.indexOf(collaboList);

				CollaboListItem favoriteItem = favoriteItems.get(index);
				CollaboListItem.applyDetail(favoriteItem, viewItem);

				// Removing then re-adding moves the project to the top and keeps a type "1" header
				// count balanced through removeItem and addItem.
				removeFavoriteItem(favoriteItem);//GRID에서 삭제(Row 재구성을 위해)
				addFavoriteItem(favoriteItem);//LIST 재추가

				// addItem and removeItem only touch the list, so the whole list is pushed to the
				// adapter here.
				favoritesAdapter.setItems(favoriteItems);//리스트 다시 세팅
			}

		}else {	// Participant only.
			if(participantItems.contains(collaboList)){

				int index = participantItems.indexOf(collaboList);

				CollaboListItem participantItem= participantItems.get(index);
				CollaboListItem.applyDetail(participantItem,viewItem);

				removeParticipantItem(participantItem);//GRID에서 삭제(Row 재구성을 위해)
				addParticipantItem(participantItem);//LIST 재추가

				participantAdapter.setItems(participantItems);//리스트 다시 세팅
			}
		}
	}

	/**
	 * Same flow as applyPostUpdate but fed by reply data: favorites first with an early return,
	 * then participants.
	 */
	public void applyReplyUpdate(String projectNo, PostViewReplyItem viewItem) {
		// Null 데이터 예외.
		if(viewItem == null){
			return;
		}



		// Favorite only.
		if(favoriteItems.contains(new CollaboListItem(projectNo))){

			int index = favoriteItems.indexOf(new CollaboListItem(projectNo));

			CollaboListItem favoriteItem = favoriteItems.get(index);
			favoriteItem.updateFromReply(getActivity(), viewItem);


			// 게시물 새글 미열람 상태 처리.
			favoriteItem.setReadYn(viewItem.getUnreadItems().size() != 0 ? "N" : "Y");
			favoriteItem.setSubTitle(getString(R.string.HOME_A_016));//부제목 내용 다시 표시.

			favoriteItems.set(index, favoriteItem);
			favoritesAdapter.updateItem(favoriteItem);

			return;
		}

		// Participant only.
		if(participantItems.contains(new CollaboListItem(projectNo))){

			int index = participantItems.indexOf(new CollaboListItem(projectNo));

			CollaboListItem participantItem= participantItems.get(index);
			participantItem.updateFromReply(getActivity(), viewItem);


			// 게시물 새글 미열람 상태 처리.
			participantItem.setReadYn(viewItem.getUnreadItems().size() != 0 ? "N" : "Y");
			participantItem.setSubTitle(getString(R.string.HOME_A_016));

			participantItems.set(index, participantItem);
			participantAdapter.updateItem(participantItem);
		}
	}


	/**
	 * Replaces the favorites wholesale. Both the list and adapter are cleared before parsing, so a
	 * response that fails to parse leaves favorites empty; the exception is only logged.
	 */
	public void onFavoriteListLoaded(Object data) {
		try {
		    favoriteItems.clear();
            favoritesAdapter.clear();
			TX_COLABO2_L106_RES result = new TX_COLABO2_L106_RES(getActivity(), data, "COLABO2_L106");
			favoriteItems.addAll(new CollaboListItem().toItemList(result.getListData(), false));
			// getTotalCount is parsed as an int for formatting; a non-numeric value throws into
			// the catch below.
			favoritesCount.setText(UIUtils.formatCount(Integer.parseInt(result.getTotalCount())));
			favoritesAdapter.setItems(favoriteItems);

			llfavorites.setVisibility(favoriteItems.size() > 0 ? View.VISIBLE : View.GONE);
			// The badge is hidden when the server total is "0" even if the list has rows.
			favoritesCount.setVisibility(result.getTotalCount().equals("0") ? View.GONE : View.VISIBLE);

			// The empty view appears only when neither list has entries, so it is checked here and
			// again after each project page.
			if(favoriteItems.size() == 0 && participantItems.size() == 0){
				ll_EmptyView.setVisibility(View.VISIBLE);
				tv_EmptyMessage.setText(getEmptyMessage());

			}else{
				ll_EmptyView.setVisibility(View.GONE);
			}
			nestedScrollView.scrollTo(0,0);

		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}



	/**
	 * @brief 공지 조회 결과를 받아 공지 팝업 표시.
	 */
	public void onNoticeLoaded(Object data) {
		try {
			if(!BizPref.Config.isNoticeCheckNeeded(getActivity())){
				return;
			}

			TX_COLABO2_ADM_R002_RES result = new TX_COLABO2_ADM_R002_RES(getActivity(), data, "COLABO2_ADM_R002");
			if(result.getNoticeId().equals("")){
				return;
			}
			if(result.getHideYn().equals("Y")){
				return;
			}

			// The notice id is what the two button handlers report to markNoticeRead.
			String projectId = result.getNoticeId();
			String goUrl = result.getLinkUrl();

			noticeDialog = new NoticeDialog(getActivity());
			noticeDialog.title = result.getTitle();
			noticeDialog.content = result.getContent();
			noticeDialog.buttonText = result.getLinkText();
			noticeDialog.imageUrl = result.getImageUrl();
			noticeDialog.closeListener = v -> onNoticeDoNotShowClick(projectId, v);
			noticeDialog.goListener = v -> onNoticeGoClick(goUrl, projectId, v);
			noticeDialog.showNotice();

			BizPref.Config.setNoticeCheckNeeded(getActivity(), false);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * @brief 목록화면 빈 상태 메시지 구하기.
	 * @return
	 */
	private String getEmptyMessage(){

		String ret = getString(R.string.HOME_A_015);

		if("1".equals(categoryKind)){
			if("1".equals(categoryNo)){
				ret = getString(R.string.HOME_A_019);
			}else if("2".equals(categoryNo)){
				ret = getString(R.string.HOME_A_020);
			}else if("4".equals(categoryNo)){
				ret = getString(R.string.HOME_A_021);
			}else if("5".equals(categoryNo)){
				ret = getString(R.string.HOME_A_022);
			}else if("3".equals(categoryNo)){
				ret = getString(R.string.HOME_A_023);
			}
		}else {
			ret = getString(R.string.HOME_A_015);
		}

		return ret;
	}


	/**
	 * Refreshes one participant row: the response is parsed into a temporary list and the element
	 * at position 1 replaces each participant entry with the same project number.
	 */
	public void onProjectItemLoaded(Object data) {

		try {

			mSwipeRefreshLayout.setRefreshing(false);
			TX_COLABO2_L106_RES result = new TX_COLABO2_L106_RES(getActivity(), data, "COLABO2_L106");
			ArrayList<CollaboListItem> items = new ArrayList<>();
			CollaboListItem.appendItems(result.getListData(), items);
			CollaboListItem item = items.get(1);

			if(item == null){
				return;
			}

			// No break, so every participant entry with that number is replaced.
			for(int i = 0; i < participantItems.size(); i++){
				if(participantItems.get(i).getProjectNo().equals(item.getProjectNo())){
					participantItems.set(i, item);
					participantAdapter.updateItem(item);
				}

			}


		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Accepts the response and does nothing with it.
	 */
	public void onEmptyResponse(Object data) {}

	/**
	 * Appends each page to participantItems rather than replacing them; reloadList is what clears
	 * the list before page 1.
	 */
	public void onProjectListLoaded(Object data) {
		try {

			mSwipeRefreshLayout.setRefreshing(false);
			TX_COLABO2_L106_RES result = new TX_COLABO2_L106_RES(getActivity(), data, "COLABO2_L106");

			CollaboListItem.appendItems(result.getListData(), participantItems);

			// hasNext follows the server's next flag, and the loading flag is dropped so the
			// scroll listener may request again.
			pagination.setHasNext(result.getNextYn().equals("Y"));
			pagination.setLoading(false);

			// The whole accumulated list is handed to the adapter after every page.
			participantAdapter.setItems(participantItems);

			llparticipant.setVisibility(participantItems.size() > 0 ? View.VISIBLE : View.GONE);

			if(favoriteItems.size() == 0 && participantItems.size() == 0){
				ll_EmptyView.setVisibility(View.VISIBLE);
				tv_EmptyMessage.setText(getEmptyMessage());
			}else{
				ll_EmptyView.setVisibility(View.GONE);
			}

			// Page numbers are strings; only the first page stores the user name and profile
			// photo, sets the participant total and scrolls to the top.
			if(pagination.getPageNo().equals("1")){
				BizPref.Config.setEncryptedUserNm(getActivity(), result.getUserName());
				BizPref.Config.setProfilePhoto(getActivity(), result.getUserProfilePhoto());
				PrintLog.printSingleLog("ProfileLog","RES_LOAD_PROJECT_LIST // getUSER_PRFL_PHTG >> "+result.getUserProfilePhoto());

				participantCount.setText(UIUtils.formatCount(Integer.parseInt(result.getTotalCount())));
				participantCount.setVisibility(result.getTotalCount().equals("0") ? View.GONE : View.VISIBLE);
				nestedScrollView.scrollTo(0,0);

			}

		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * A count of "0" hides the join-request row; any other value shows it with the formatted
	 * number, and a non-numeric value throws into the catch.
	 */
	public void onJoinRequestCountLoaded(Object data) {
		try {
			TX_FLOW_JOIN_REQ_R001_RES response = new TX_FLOW_JOIN_REQ_R001_RES(getActivity(), data, "FLOW_JOIN_REQ_R001");
			if(response.getRequestCount().equals("0")){
				llrequestjoin.setVisibility(View.GONE);
			} else {
				llrequestjoin.setVisibility(View.VISIBLE);
				requestCount.setText(UIUtils.formatCount(Integer.parseInt(response.getRequestCount())));
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * At most one banner is visible. The voucher banner wins when the server info has a voucher
	 * value and it was not closed; otherwise the tour banner shows only for isLoginMain "Y" on a
	 * build that is not dedicated, enterprise or partner.
	 */
	public void updateIntroduceBanner(String isLoginMain) {
		if (!TextUtils.isEmpty(CommonUtil.parseServerInfo(BizPref.Config.getServerInfo(getActivity())).getVOUCHER_BANNER()) && "N".equals(BizPref.Config.getVoucherBannerClosedYn(getActivity()))) {
			cl_ProjectIntroduceBanner2.setVisibility(View.VISIBLE);
		} else {
			cl_ProjectIntroduceBanner2.setVisibility(View.GONE);

			if ("Y".equals(isLoginMain) && !Conf.IS_DEDICATED && !Conf.IS_ENTERPRISE && !Conf.isPartnerBuild) {
				cl_ProjectIntroduceBanner.setVisibility(View.VISIBLE);
			} else {
				cl_ProjectIntroduceBanner.setVisibility(View.GONE);
			}
		}
	}

	public void scrollToTop(){
		nestedScrollView.scrollTo(0,0);
	}

	/**
	 * Becoming a favorite removes the project from the loaded lists locally; losing favorite
	 * status triggers a full reload.
	 */
	public void onFavoriteStateChanged(String projectNo, boolean isFavorite){
		if(isFavorite){

			removeProject(projectNo);//모든 LIST에서 삭제

		} else {

			reloadList();
		}
	}


	/**
	 * Drops the project from whichever local lists contain it.
	 */
	public void onProjectRemoved(String projectNo){

		removeProject(projectNo);
	}


	/**
	 * Updates the first matching item in each list, then its adapter. hotCount goes through
	 * Integer.valueOf, so a non-numeric value throws before the participant list is reached.
	 */
	public void updateNewPostCount(String projectNo, String hotCount) {
		for(CollaboListItem item : favoriteItems){
			if(item.getProjectNo().equals(projectNo)){
				item.setNewPostCount(hotCount);
				break;
			}
		}
		favoritesAdapter.updateNewPostCount(projectNo, Integer.valueOf(hotCount));

		for(CollaboListItem item : participantItems){
			if(item.getProjectNo().equals(projectNo)){
				item.setNewPostCount(hotCount);
				break;
			}
		}
		participantAdapter.updateNewPostCount(projectNo, Integer.valueOf(hotCount));
	}

	/**
	 * Same pattern as updateNewPostCount, applied to the alarm count.
	 */
	public void updateAlarmCount(String projectNo, String hotCount) {
		for(CollaboListItem item : favoriteItems){
			if(item.getProjectNo().equals(projectNo)){
				item.setAlarmCount(hotCount);
				break;
			}
		}
		favoritesAdapter.updateAlarmCount(projectNo, Integer.valueOf(hotCount));

		for(CollaboListItem item : participantItems){
			if(item.getProjectNo().equals(projectNo)){
				item.setAlarmCount(hotCount);
				break;
			}
		}
		participantAdapter.updateAlarmCount(projectNo, Integer.valueOf(hotCount));
	}

	/**
	 * With favorites in use, a project moves between the lists: "Y" removes it from participants,
	 * anything else copies it back from favorites. Without favorites only the flag and badge
	 * change.
	 */
	public void onPersonalStateChanged(String projectNo, String addCollabo){

		if(BizPref.Config.getFavoriteUseYn(getContext()).equals("Y")){

			if(addCollabo.equals("Y")){
				for(CollaboListItem item : participantItems){
					if(item.getProjectNo().equals(projectNo)){
						participantItems.remove(item);
						break;
					}
				}
				participantAdapter.removeItem(projectNo); //아이템 삭제

				// Emptying the participant list triggers a full reload; otherwise the shown total
				// drops by one, e.g. "12" becomes "11", and favorites are fetched again.
				if(participantItems.size() ==0) {
					reloadList();
				} else{
					int  beforeCnt =Integer.parseInt(participantCount.getText().toString());
					participantCount.setText(UIUtils.formatCount(beforeCnt-1));

					ProjectManager.getInstance().loadFavoriteList();
				}

			}else {
				CollaboListItem copyItem= null;

				//상태 변경할 item을 즐겨찾기 LIST에서 조회
				for(CollaboListItem item : favoriteItems){
					if(item.getProjectNo().equals(projectNo)){
						// A clone is taken so the participant entry is a separate object from the
						// favorite entry.
						copyItem = (CollaboListItem)item.clone();
						break;
					}
				}
				if(participantItems.size() ==0) {
					reloadList();
				} else {
					copyItem.setPersonalYn(addCollabo);// 항목 개인화 여부 값 변경

					// The copy goes to the top of the list and the grid, and the total rises by
					// one, e.g. "11" becomes "12".
					participantItems.add(0, copyItem);//리스트 최상위에 추가
					participantAdapter.addItem(copyItem);//GRID 추가

					int  beforeCnt =Integer.parseInt(participantCount.getText().toString());
					participantCount.setText(UIUtils.formatCount(beforeCnt+1));

					ProjectManager.getInstance().loadFavoriteList();
				}
			}
		}else {//개인화 사용 아닐때

			for(CollaboListItem item : participantItems){
				if(item.getProjectNo().equals(projectNo)){
					item.setPersonalYn(addCollabo);
					// The adapter gets a boolean: true only for "Y".
					participantAdapter.updatePersonalState(item.getProjectNo(),addCollabo.equals("Y") ? true : false);
					break;
				}
			}
		}
	}


	/**
	 * "Y" asks ProjectManager for favorites again; any other value clears favorites locally and
	 * hides the section.
	 */
	public void onFavoriteUseChanged(String useFlag){ //개인화 사용/비사용

		if(useFlag.equals("Y")) {//리프래시

			ProjectManager.getInstance().loadFavoriteList();

		}else {  //리스트 정리
			favoritesAdapter.clear();
			favoriteItems.clear();
			llfavorites.setVisibility(View.GONE);
		}
	}

	/**
	 * Only delegates to ProjectManager with the project number and cached activity.
	 */
	public void refreshProjectState(String projectNo){

		ProjectManager.getInstance().updateProjectState(projectNo, activity);

	}

	/**
	 * Copies status and alarm settings from the extras into the matching item in both lists;
	 * unlike applyPostUpdate, a project in both lists is updated twice.
	 */
	public void applyDetailExtras(Extra_DetailView extras) {

		int index = favoriteItems.indexOf(new CollaboListItem(extras.params.getColaboSrno()));

		if(index >= 0){
			CollaboListItem item = favoriteItems.get(index);
			item.setStatus(extras.params.getStatus());
			item.setAlarmCode(extras.params.getAlamGb());
			item.setNotificationYn(extras.params.getAlarmList());
			item.setPushNotificationYn(extras.params.getPushAlarmYn());

			favoriteItems.set(index, item);
			favoritesAdapter.updateItem(item);
		}

		int index2 = participantItems.indexOf(new CollaboListItem(extras.params.getColaboSrno()));

		if(index2 >= 0) {
			CollaboListItem item = participantItems.get(index2);
			item.setStatus(extras.params.getStatus());
			item.setAlarmCode(extras.params.getAlamGb());
			item.setNotificationYn(extras.params.getAlarmList());
			item.setPushNotificationYn(extras.params.getPushAlarmYn());

			participantItems.set(index2, item);
			participantAdapter.updateItem(item);
		}
	}

	/**
	 * @brief	즐겨찾기 등록된 리스트 최상단에 추가.
	 */
	public void addFavoriteItem(CollaboListItem listItem){
		addItem(favoriteItems, listItem);
	}

	/**
	 * @brief	참여 리스트 최상단에 추가.
	 */
	public void addParticipantItem(CollaboListItem listItem){
		addItem(participantItems, listItem);
	}

	/**
	 * An entry of item type "1" at position 0 carries a count. It goes up by one, e.g. "3" to "4",
	 * and the new item is inserted at position 0, ahead of that entry.
	 */
	private void addItem(ArrayList<CollaboListItem> items, CollaboListItem listItem){

		if(items.size() == 0){
			items.add(0, listItem);
		}else{

			if("1".equals(items.get(0).getItemType())){
				int count = Integer.parseInt(items.get(0).getItemCount()) + 1;
				items.get(0).setItemCount(Integer.toString(count));
			}

			items.add(0, listItem);
		}

	}

	/**
	 * @brief	목록에서 받은 listItem을 삭제.
	 */
	public void removeFavoriteItem(CollaboListItem listItem){
		removeItem(favoriteItems, listItem);
	}

	/**
	 * @brief	목록에서 받은 listItem을 삭제.
	 */
	public void removeParticipantItem(CollaboListItem listItem){
		removeItem(participantItems, listItem);
	}

	/**
	 * Removes by equality, then keeps a leading type "1" entry in step: it is cleared when it is
	 * the only thing left, otherwise its count drops by one but never below 0, e.g. "1" to "0" and
	 * "0" stays "0".
	 */
	private void removeItem(ArrayList<CollaboListItem> items, CollaboListItem listItem){

		items.remove(listItem);

		if(items.size() == 0){
			return;
		}else if(items.size() == 1){

			if("1".equals(items.get(0).getItemType())){
				items.clear();//남은 마지막 항목이면 리스트 정리
			}
		}else{
			if("1".equals(items.get(0).getItemType())){
				int count = Integer.parseInt(items.get(0).getItemCount());
				if (count > 0) {
					count--;
				}
				items.get(0).setItemCount(Integer.toString(count));
			}

		}
	}

	/**
	 * Null checks cover callbacks that arrive before initViews has created the adapters; only the
	 * participant adapter is updated.
	 */
	public void onNewPostCountChanged(String projectId, int cnt) {
		if(participantAdapter != null)
			participantAdapter.updateNewPostCount(projectId, cnt);
	}

	/**
	 * Pushes the alarm count to both adapters when they exist, without touching the backing lists.
	 */
	public void onAlarmCountChanged(String projectId, int cnt) {
		if(favoritesAdapter != null)
			favoritesAdapter.updateAlarmCount(projectId, cnt);
		if(participantAdapter != null)
			participantAdapter.updateAlarmCount(projectId, cnt);
	}

	/**
	 * View type "0" gives one column; any other gives two, or three when isTablet reports a
	 * tablet.
	 */
	private int getSpanCount(){

		int spanCount = 1;

		// 1단~ 2, 3단.
		if(!viewType.equals("0")){

			spanCount = 2;
			if(isTablet()){
				spanCount = 3;
			}
		}

		return spanCount;
	}

	/**
	 * Returns false here, so non-zero view types always use two columns.
	 */
	public boolean isTablet() {
		return false;
	}


	/**
	 * Only the combined home category is shown in this fragment and stored before reloading; other
	 * pairs open ProjectSubList with the current view type and title, and the fields stay
	 * unchanged.
	 */
	public void selectCategory(String categoryNo, String categoryKind, String title) {
		if(categoryKind.equals("1") && categoryNo.equals("1")) {
			this.categoryNo = categoryNo;
			this.categoryKind = categoryKind;

			reloadList();
		}else {

			Intent intent = new Intent(getActivity(), ProjectSubList.class);
			intent.putExtra("CATEGORY_KIND", categoryKind);
			intent.putExtra("CATEGORY_NO", categoryNo);
			intent.putExtra("VIEW_TYPE",viewType);
			intent.putExtra("TITLE", title);
			startActivity(intent);
		}

	}

	private void showToast(String toastMessage) {
		Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT ).show();
	}

	/**
	 * Marks the notice read, logs the hide event and closes the dialog.
	 */
	private void onNoticeDoNotShowClick(String projectId, View view) {
		ProjectManager.getInstance().markNoticeRead(projectId);
		GAUtils.sendEvent(getActivity(), GAEventsConstants.NOTICE.HIDE_CLICK);
		noticeDialog.cancel();
	}

	/**
	 * The dialog is closed first. If no app can open goUrl, startActivity throws and the notice is
	 * not marked read; the exception is only logged.
	 */
	private void onNoticeGoClick(String goUrl, String projectId, View view) {
		try{
			noticeDialog.cancel();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(goUrl));
			getActivity().startActivity(intent);

			ProjectManager.getInstance().markNoticeRead(projectId);
			GAUtils.sendEvent(getActivity(), GAEventsConstants.NOTICE.GO_CLICK);
		}catch(Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}

	}

	@Override
	public void onDestroy() {
		// Detaches from ProjectManager before the fragment goes away so it is not called
		// afterwards.
		ProjectManager.getInstance().detachFragment();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			((MaterialSlideMenuActivity)getActivity()).onListResume();


			if(!BizPref.Config.getListViewCd(getActivity()).equals(viewType)){

				viewType = BizPref.Config.getListViewCd(getActivity());

				rvFavoritesList.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount()));
				rvParticipantList.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount()));

				favoritesAdapter.setViewType(Integer.valueOf(viewType));
				participantAdapter.setViewType(Integer.valueOf(viewType));
				reloadList();
			}

		} catch (Exception e) {
            ErrorUtils.logException(e);
		}
	}

	@Override
	public void onItemClick(CollaboListItem item, int position) {
		// Invited projects open the invitation screen with project number and invite key and a
		// fade transition; others open DetailView with the item's fields.
		if(item.getInvitedYn().equals("Y")){
			Intent intent = new Intent(getContext(), InvitationActivity.class);

			Extra_Invite extras = new Extra_Invite(getContext());
			extras.params.setProjectSrno(item.getProjectNo());
			extras.params.setInviteCode(item.getInviteKey());

			intent.putExtras(extras.getBundle());
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
		}else{

			Extra_DetailView extras = new Extra_DetailView(getContext());
			extras.params.setColaboSrno(item.getProjectNo());
			extras.params.setWriterId(item.getRegisterUserId());
			extras.params.setBgColorCd(item.getColorCode());
			extras.params.setStatus(item.getStatus());
			extras.params.setColaboName(item.getTitle());
			extras.params.setMngrDsnc(item.getAdminYn());
			extras.params.setImptYn(item.getFavoriteYn());
			extras.params.setSendienceCnt(item.getMemberCount());
			extras.params.setCmnmYn(item.getCompanyYn());
			extras.params.setOpenYn(item.getOpenYn());

			Intent intent = new Intent(getContext(), DetailView.class);
			intent.putExtras(extras.getBundle());
			startActivity(intent);
		}
	}

	@Override
	public void onItemFavoriteClick(CollaboListItem item, int position) {
		// Passes the current favorite state (true only for "Y"); ProjectManager receives the
		// project number and that flag.
		ProjectManager.getInstance().updateFavorite(item.getProjectNo(), item.getFavoriteYn().equals("Y") ? true : false);
	}

	@Override
	public void onItemLongClick(CollaboListItem item, int position) {
		// Projects awaiting an invitation answer get no menu; in a fixed category the second menu
		// option is turned off.
		boolean isSpecialRow = CategoryItem.isFixedCategory(categoryKind, categoryNo);
		if(item.getInvitedYn().equals("Y")){
			return;
		}

		PostListPopupMenu popupMenu = new PostListPopupMenu(activity, menuKind -> onPopupMenuSelected(item, menuKind));
		popupMenu.setOptions(true, !isSpecialRow, true, true,true);
		popupMenu.showMenu();

	}

	private void onPopupMenuSelected(CollaboListItem item, PostListPopupMenu.MenuKind menuKind) {
		// The user who registered the project is refused with a toast; everyone else must confirm
		// before exitProject runs.
		if (PostListPopupMenu.MenuKind.MENU_EXIT.equals(menuKind)) {
			if(BizPref.Config.getUserId(getActivity()).equals(item.getRegisterUserId())){

				UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.HOME_A_024), Toast.LENGTH_SHORT).show();
				return;
			}

			new MaterialDialog.Builder(getActivity())
					.title(R.string.ANOT_A_000)
					.content(R.string.HOME_A_025)
					.positiveText(R.string.ANOT_A_001)
					.negativeText(R.string.ANOT_A_002)
					.onPositive((d, w) -> ProjectManager.getInstance().exitProject(item.getProjectNo()))
					.show();

		}else if(PostListPopupMenu.MenuKind.MENU_HIDE.equals(menuKind)) {
			// Hide and open both call setProjectHidden, differing only in the boolean.
			ProjectManager.getInstance().setProjectHidden(item.getProjectNo(), true, getActivity());

		}else if(PostListPopupMenu.MenuKind.MENU_OPEN.equals(menuKind)) {
			ProjectManager.getInstance().setProjectHidden(item.getProjectNo(), false, getActivity());

		}else if(PostListPopupMenu.MenuKind.MENU_CATEGORY.equals(menuKind)) {
			Extra_Category extra = new Extra_Category(getActivity());
			extra.params.setColaboSrno(item.getProjectNo());
			extra.params.setTitle(item.getTitle());

			Intent i = new Intent(getActivity(), CategoryList.class);
			i.putExtras(extra.getBundle());
			startActivity(i);
		}else if(PostListPopupMenu.MenuKind.MENU_ALAM_LIST.equals(menuKind)) {

			// The notification and push settings screens receive identical extras built from the
			// item's alarm fields.
			Extra_DetailView extras = new Extra_DetailView(getActivity());
			extras.params.setColaboSrno(item.getProjectNo());
			extras.params.setStatus(item.getStatus());
			extras.params.setAlamGb(item.getAlarmCode());
			extras.params.setAlarmList(item.getNotificationYn());
			extras.params.setPushAlarmYn(item.getPushNotificationYn());

			Intent i = new Intent(getActivity(), CollaboNotificationSetting.class);
			i.putExtras(extras.getBundle());
			startActivity(i);
		}
		else if (PostListPopupMenu.MenuKind.MENU_PUSH_ALAM.equals(menuKind)) {
			Extra_DetailView extras = new Extra_DetailView(getActivity());
			extras.params.setColaboSrno(item.getProjectNo());
			extras.params.setStatus(item.getStatus());
			extras.params.setAlamGb(item.getAlarmCode());
			extras.params.setAlarmList(item.getNotificationYn());
			extras.params.setPushAlarmYn(item.getPushNotificationYn());

			Intent i = new Intent(getActivity(), PushNotificationSettingActivity.class);
			i.putExtras(extras.getBundle());
			startActivity(i);

		}
	}

	/**
	 * Asks ProjectManager for the notice with the cached activity.
	 */
	public void loadNotice(String noticeNo) {
		ProjectManager.getInstance().requestNotice(noticeNo, activity);
	}
}
