/*
 * Shows the full notification list as a paged RecyclerView, loading 20 rows per request through
 * COLABO2_ALAM_L103 with this fragment as the ComTran callback. msgTrSend builds each request by
 * code, and msgTrRecv dispatches each reply by code. Pull-to-refresh first asks for the unread
 * count (R101), and that reply starts the list reload and asks the pager's first tab to reload
 * too. Scrolling past two thirds of the list requests the next page, with the Pagination loading
 * flag and retryPage preventing overlapping or skipped pages. The items list is shared with the
 * adapter, read-state changes edit it in place and resubmit it, and the host activity must be a
 * NotificationActivity.
 */
package com.brilalin.bizplay.collabo.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.notification.adapter.NotificationListAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U102_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class NotificationAllListFragment extends Fragment implements BizInterface, SwipeRefreshLayout.OnRefreshListener, NotificationListAdapter.Callback
{

    public static String TAG = "NotificationAllListFragment";

    /**
     * Set in onViewCreated and used later to find the empty-state views each time the list
     * changes.
     */
    private View rootView;
    //뷰 관련된 객체
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private NotificationListAdapter adapter;

    /**
     * The same instance is handed to the adapter, so appends and read-flag changes here are what
     * the adapter shows after setItems or refreshList.
     */
    private ArrayList<CollaboNotificationItem> items;
    /**
     * Tracks page number, page size, the loading flag and whether more pages exist. Page values
     * are strings, matching the request fields.
     */
    private Pagination pagination;
    private FirebaseAnalytics firebaseAnalytics;

    // Set when a next-page request fails, so the next scroll requests the same page again.
    private boolean retryPage = false;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            // Uses the number of attached child rows as the count of visible rows.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount;
            int firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            totalItemCount = recyclerView.getLayoutManager().getItemCount();
            // Nothing has loaded yet, so no next page is requested. The first page comes from
            // onViewCreated.
            if(items.size() == 0)
                return;

            // Worked example: with 20 rows loaded, the threshold is 20*2/3 = 13 by integer
            // division. If the first visible row is 5 and 9 rows are attached, 5+9 = 14 >= 13, so
            // the next page is requested. The check runs only when the scroll state changes.
            if(firstVisibleItemPosition + visibleItemCount >= ((totalItemCount * 2) / 3))
            {
                //2/3만큼 스크롤 했었을 때, 아래 내용을 수행한다.

                if(pagination.isLoading())
                    return;

                if (pagination.hasNext())
                {
                    // The loading flag is set before the request, so later scroll events return
                    // early until handleListResult or a failed request clears it.
                    pagination.setLoading(true);
                    // On a retry the page number is left as is, so the failed page is requested
                    // again rather than skipped.
                    if (!retryPage)
                        pagination.nextPage();
                    retryPage = false;
                    // Goes through loadList(false), which sends the page number now held by
                    // pagination.
                    msgTrSend("COLABO2_ALAM_L103");
                }
            }

        }
    };


    private void initAdapter()
    {
        // Resets paging before a new adapter is built, so the next request starts from the
        // beginning.
        pagination.initialize();
        // The adapter receives the shared items list and this fragment as its click callback.
        adapter = new NotificationListAdapter(NotificationAllListFragment.this.getActivity(), items,this);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedItem(null);
    }

    /**
     * Marks one notification as read on the server (U002). The reply is passed only to the default
     * adapter handler, and any failure is just logged.
     */
    private void sendReadRequest(CollaboNotificationItem item, int position) {
        try
        {
            TX_COLABO2_ALAM_U002_REQ req = new TX_COLABO2_ALAM_U002_REQ(getActivity(), "COLABO2_ALAM_U002");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setSessionKey(BizPref.Config.getRgsnDttm(getActivity()));
            req.setCollaboSrno(item.getCollaboSrno());
            req.setPostSrno(item.getPostSrno());
            req.setRemarkSrno(item.getRemarkSrno());

            ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter()
            {
                @Override
                public void msgTrRecv(String tr_cd, Object rec) {
                    super.msgTrRecv(tr_cd, rec);
                }
            });
            comTran.requestWithCommonUrl("COLABO2_ALAM_U002", req.getSendMessage(), false);
        }
        catch (Exception e)
        { PrintLog.printException(this.getClass().getCanonicalName(), e); }
    }

    /**
     * Sends the same read request as sendReadRequest, but skips POST_DTL items and shows an error
     * dialog instead of only logging.
     */
    private void openItem(int position)
    {
        try
        {
            final CollaboNotificationItem item = items.get(position);
            if("POST_DTL".equals(item.getLinkType())) return;
            TX_COLABO2_ALAM_U002_REQ req = new TX_COLABO2_ALAM_U002_REQ(getActivity(), "COLABO2_ALAM_U002");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setSessionKey(BizPref.Config.getRgsnDttm(getActivity()));
            req.setCollaboSrno(item.getCollaboSrno());
            req.setPostSrno(item.getPostSrno());
            req.setRemarkSrno(item.getRemarkSrno());

            ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter()
            {
                @Override
                public void msgTrRecv(String tr_cd, Object rec)
                {
                    super.msgTrRecv(tr_cd, rec);
                }
            });

            comTran.requestWithCommonUrl("COLABO2_ALAM_U002", req.getSendMessage(), false);

        }
        catch (Exception e)
        {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Turns an L103 reply into rows appended to items, updates the adapter and the empty state,
     * and then reopens paging.
     */
    private void handleListResult(Object rec) throws Exception
    {
        TX_COLABO2_ALAM_L103_RES res = new TX_COLABO2_ALAM_L103_RES(getActivity(), rec, "COLABO2_ALAM_L103");
        TX_COLABO2_ALAM_L103_RES_REC1 rec1 = res.getRec1();
        CollaboNotificationItem item;

        // While a pull-to-refresh is showing, this reply replaces the old rows instead of
        // extending them. That is why msgTrRecv stops the indicator only after this method.
        if(swipeRefreshLayout.isRefreshing())
            items.clear();

        // rec1 acts as a cursor: each item reads the current row, and moveNext advances to the
        // next one.
        for (int i = 0; i < rec1.getLength(); i++)
        {
            item = new CollaboNotificationItem(rec1);
            items.add(item);
            rec1.moveNext();
        }
		
		// Page 1 resubmits the whole list. Later pages only signal a change, because their rows
		// were appended to the list the adapter already holds.
		if ("1".equals(pagination.getPageNo()))
            adapter.setItems(items);
        else
            adapter.refreshList();

        String theme = BizPref.Config.getTheme(getActivity());

        ((NotificationActivity) getActivity()).notificationTab.setTabTextColors(getResources().getColor(R.color.colorNotificationTabNotSelected), CommonUtil.getBrandColor(getActivity(), theme));
        ((NotificationActivity) getActivity()).notificationTab.setSelectedTabIndicatorColor(CommonUtil.getBrandColor(getActivity(), theme));

        // With no rows, an allViewYn of "N" shows tv_notAllText in place of the usual empty text.
        if (items.size() == 0) {
            UIUtils.setVisible(rootView.findViewById(team.flow.ktflow.R.id.ll_EmptyView), true);
            if ("N".equals(res.getAllViewYn())) {
                UIUtils.setVisible(rootView.findViewById(R.id.tv_notAllText), true);
                UIUtils.setVisible(rootView.findViewById(R.id.tv_EmptyText), false);
            } else {
                UIUtils.setVisible(rootView.findViewById(R.id.tv_notAllText), false);
                UIUtils.setVisible(rootView.findViewById(R.id.tv_EmptyText), true);
            }

        } else {
            UIUtils.setVisible(rootView.findViewById(team.flow.ktflow.R.id.ll_EmptyView), false);
        }

        // Only a nextYn of "Y" allows further pages. Clearing the loading flag last lets the
        // scroll listener request again.
        pagination.setHasNext("Y".equals(res.getNextYn()));
        pagination.setLoading(false);
    }

    /**
     * With isRefresh true, this clears the rows and rebuilds the adapter and paging before
     * sending. The reply arrives in msgTrRecv because this fragment is the callback.
     */
    public void loadList(boolean isRefresh) throws Exception {
        if(isRefresh)
        {
            items.clear();
            initAdapter();
        }
        TX_COLABO2_ALAM_L103_REQ req = new TX_COLABO2_ALAM_L103_REQ(getActivity(), "COLABO2_ALAM_L103");
        req.setUserId(BizPref.Config.getUserId(getActivity()));
        req.setPageNo(pagination.getPageNo());
        req.setPageSize(pagination.getPageSize());
        req.setSessionKey(BizPref.Config.getRgsnDttm(getActivity()));

        ComTran comTran = new ComTran(getActivity(), this);
        comTran.requestWithCommonUrl("COLABO2_ALAM_L103", req.getSendMessage(), false);
    }

    /**
     * Marks every row read locally first, then asks the server to do the same (U102), then clears
     * the activity's alarm count. The U102 reply refreshes the bottom bar badge.
     */
    public void markAllRead() {
        for (CollaboNotificationItem item : items) {
            item.setReadYn("Y");
        }
        adapter.setItems(items);
        msgTrSend("COLABO2_ALAM_U102");
        ((BaseActivity)getActivity()).getCollabo().clearAlarmCount();

    }

    /**
     * A row matches only when its collabo, post and remark numbers all equal the given item's.
     * Only the first match is changed.
     */
    public void markItemRead(CollaboNotificationItem item) {
        for (CollaboNotificationItem notItem : items) {
            if (notItem.getCollaboSrno().equals(item.getCollaboSrno())
                    && notItem.getPostSrno().equals(item.getPostSrno())
                    && notItem.getRemarkSrno().equals(item.getRemarkSrno())) {
                notItem.setReadYn("Y");
                adapter.setItems(items);
                break;
            }
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void setBottomMenuShadowVisibility(int visibility) {
        if(rootView!=null) rootView.findViewById(R.id.bottomMenuBarShadow).setVisibility(visibility);
    }

    public void refreshParentTabs() {
        ((NotificationActivity)getActivity()).refreshUnreadCount();
    }

    /**
     * Four cases. With checkAll and a null list, every row whose post number equals context_code
     * is marked. With checkAll and a list, every row whose collabo number equals user_id is
     * marked, and the list contents are not used. Without checkAll and with a non-empty list, the
     * first row matching all three keys is marked for each entry. Otherwise only the first row
     * whose post number equals context_code is marked.
     */
    public void markReadByKeys(String user_id, String context_code, ArrayList<String> context_item, boolean checkAll) {

        try {
            if (checkAll) {
                if (context_item == null) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getPostSrno().equals(context_code)) {
                            items.get(i).setReadYn("Y");
                        }
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getCollaboSrno().equals(user_id)) {
                            items.get(i).setReadYn("Y");
                        }
                    }
                }
            } else {
                if (context_item != null && context_item.size() > 0) {
                    for (int j = 0; j < context_item.size(); j++) {
                        String code_item = context_item.get(j);
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getCollaboSrno().equals(user_id) &&
                                    items.get(i).getPostSrno().equals(context_code) &&
                                    items.get(i).getRemarkSrno().equals(code_item)) {
                                items.get(i).setReadYn("Y");
                                break;
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getPostSrno().equals(context_code)) {
                            items.get(i).setReadYn("Y");
                            break;
                        }
                    }
                }
            }

            // This path always shows the generic empty text, never tv_notAllText.
            if (items.size() == 0) {
                UIUtils.setVisible(rootView.findViewById(team.flow.ktflow.R.id.ll_EmptyView), true);

                UIUtils.setVisible(rootView.findViewById(R.id.tv_notAllText), false);
                UIUtils.setVisible(rootView.findViewById(R.id.tv_EmptyText), true);

            } else {
                UIUtils.setVisible(rootView.findViewById(team.flow.ktflow.R.id.ll_EmptyView), false);
            }

            adapter.setItems(items);

        }
        catch (Exception e)
        {
            // Any failure here is only logged. No dialog is shown.
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }

    }

    @Override
    public void msgTrCancel(String s)
    {
        // A cancelled or failed request stops the refresh indicator and lets paging continue.
        swipeRefreshLayout.setRefreshing(false);
        releasePagingAfterFailure();
    }

    /**
     * Does nothing unless the loading flag is set, and in this code only the scroll listener sets
     * it, so only a failed next-page request is marked for retry.
     */
    private void releasePagingAfterFailure()
    {
        if (pagination != null && pagination.isLoading())
        {
            pagination.setLoading(false);
            retryPage = true;
        }
    }

    @Override
    public void msgTrError(String s) throws Exception
    {
        swipeRefreshLayout.setRefreshing(false);
        releasePagingAfterFailure();
    }

    @Override
    public void msgTrRecv(String trCode, Object rec)
    {
        try
        {
            // R101 reply: an unread count of "0" enables the activity's all-read state. The reply
            // then reloads this list and asks the first pager tab to reload its unread list.
            if(trCode.equals("COLABO2_ALAM_R101"))
            {
                TX_COLABO2_ALAM_R101_RES res = new TX_COLABO2_ALAM_R101_RES(getActivity(), rec, trCode);
                if ("0".equals(res.getUnreadCount()))
                    ((NotificationActivity) getActivity()).updateReadAllState(true);
                else
                    ((NotificationActivity) getActivity()).updateReadAllState(false);

                msgTrSend("COLABO2_ALAM_L103");

                // The tag follows the pattern FragmentPagerAdapter uses for its pages,
                // "android:switcher:<pager id>:<position>", here for position 0.
                Fragment subFragment = getActivity().getSupportFragmentManager().findFragmentByTag(
                        "android:switcher:" + ((NotificationActivity) getActivity()).notificationPager.getId() + ":" + 0);
                if (subFragment != null && subFragment instanceof NotificationNotReadListFragment)
                    ((NotificationNotReadListFragment) subFragment).requestList(true);//목록 업데이트
            }
            else if(trCode.equals("COLABO2_ALAM_L103"))
            {
                // The list is handled before the refresh indicator stops, because handleListResult
                // checks that indicator to decide whether to clear the old rows.
                handleListResult(rec);
                ((NotificationActivity) getActivity()).updateTabTitles();
                swipeRefreshLayout.setRefreshing(false);
            }
            else if(trCode.equals("COLABO2_ALAM_U102"))
            {
                // After everything is marked read on the server, the bottom bar recounts its
                // notification badge.
                BottomMenuBar bottomMenuBar = (BottomMenuBar)getActivity().findViewById(R.id.bottomMenuBar);
                bottomMenuBar.updateNotificationBadgeCount();
            }
        }
        catch (Exception e)
        {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrSend(String trCode)
    {
        try
        {
            if (trCode.equals("COLABO2_ALAM_R101"))
            {
                TX_COLABO2_ALAM_R101_REQ req = new TX_COLABO2_ALAM_R101_REQ(getActivity(), trCode);
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setSessionKey(BizPref.Config.getRgsnDttm(getActivity()));

                ComTran comTran = new ComTran(getActivity(), this);
                comTran.requestWithCommonUrl(trCode, req.getSendMessage(), false);
            }
            else if (trCode.equals("COLABO2_ALAM_L103"))
            {
                // Loads without clearing, so the page number held by pagination is sent as is.
                loadList(false);
            }
            else if ("COLABO2_ALAM_U102".equals(trCode)) {
                TX_COLABO2_ALAM_U102_REQ req = new TX_COLABO2_ALAM_U102_REQ(getActivity(), "COLABO2_ALAM_U102");
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setSessionKey(BizPref.Config.getRgsnDttm(getActivity()));
                ComTran comTran = new ComTran(getActivity(), this);
                comTran.requestWithCommonUrl(trCode, req.getSendMessage(), false);
            }
        }
        catch (Exception e)
        {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.notificationlist_viewpager_fragment, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // An analytics select-content event is logged each time this view is created.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, GAUtils.getScreenName(getActivity()));
        params.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.NOTI_A_000));
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        // Page size is 20 rows per request, passed as a string.
        pagination = new Pagination("20");

        rootView = view;
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        // items must exist before initAdapter and before any scroll event, since both use it.
        items = new ArrayList<CollaboNotificationItem>();

        recyclerView =  (RecyclerView) rootView.findViewById(R.id.rv_notification);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is set up before the first request, so handleListResult always has an
        // adapter to update.
        initAdapter();

        // The first load runs without the refresh indicator, so its reply appends to the empty
        // list.
        msgTrSend("COLABO2_ALAM_L103");
    }


    @Override
    public void onRefresh()
    {
        // Paging and any pending retry are reset. The list itself reloads only after the R101
        // reply arrives.
        pagination.initialize();
        retryPage = false;

        msgTrSend("COLABO2_ALAM_R101");
    }


    @Override
    public void onItemClicked(CollaboNotificationItem item , int position)
    {
        // Non-POST_DTL items without a popup are marked read here. Items with a popup are marked
        // read further down, whatever their link type.
        if(!"POST_DTL".equals(item.getLinkType()) && TextUtils.isEmpty(item.getPopupMessage()))
            sendReadRequest(item, position);

        // An item with a popup message shows a dialog, updates the read state and returns, with no
        // navigation and no analytics event.
        if (!TextUtils.isEmpty(item.getPopupMessage()))
        {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.ANOT_A_000)
                    .content(item.getPopupMessage())
                    .positiveText(R.string.ANOT_A_001)
                    .show();
            if (item.getReadYn().equals("N")) {
                ((NotificationActivity) getActivity()).onNotificationRead(item);
                refreshParentTabs();
            }

            sendReadRequest(item, position);
            return;
        }

        String context_code = item.getLinkType();
        // An empty link type means there is no destination, so only the read-state update below
        // runs.
        if(!"".equals(context_code))
        {
            PushUtils pushUtils = new PushUtils();
            pushUtils.openPushDestination(getActivity(), context_code, item.getCollaboSrno(), item.getPostSrno(), item.getRemarkSrno(), "Y");
            refreshParentTabs();
        }

        // Only unread rows notify the activity and trigger a refresh of the tab counts.
        if (item.getReadYn().equals("N")) {
            ((NotificationActivity) getActivity()).onNotificationRead(item);
            refreshParentTabs();
        }


        // Recorded only for items without a popup, since the popup branch returns earlier.
        GAUtils.sendEvent(getActivity(), GAEventsConstants.NOTIFICATION_LIST.ITEM_CLICK);
    }
}
