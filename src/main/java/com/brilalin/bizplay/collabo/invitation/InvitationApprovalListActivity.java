/*
 * Shows a paged list of pending join approvals and keeps it in sync with the server and with
 * delete events. onResume and swipe-to-refresh reset the pagination, clear approvalItems and send
 * the FLOW_JOIN_REQ_R002 request through ComTran. msgTrRecv handles that code by appending each
 * returned page to approvalItems and recording whether another page exists. The scroll listener
 * then asks for the next page when the last row comes into view. Extra_Invite events from the Otto
 * bus remove the matching item by user id.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.invitation.adapter.ApprovalAdapter;
import com.brilalin.bizplay.collabo.invitation.item.ApprovalItem;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_REQ_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_REQ_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_REQ_R002_RES_INVT_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class InvitationApprovalListActivity extends BaseActivity
implements BizInterface {

    @BindView(team.flow.ktflow.R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.rv_InviteList)
    RecyclerView mRvInviteList;

    /**
     * Paging state shared by the scroll listener, refresh, onResume and msgTrRecv; its loading
     * flag stops a second page request while one is in flight.
     */
    private Pagination pagination = new Pagination();
    /**
     * One list instance is handed to the adapter in onCreate and reused after that; it is cleared
     * on resume or refresh and grows by one page per response.
     */
    private ArrayList<ApprovalItem> approvalItems = new ArrayList<>();
    private ApprovalAdapter approvalAdapter;
    private ComTran comTran;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The number of attached child views plus the first visible position equals the item
            // count only when the last row is showing, e.g. first visible 15 plus 5 children gives
            // 20 of 20 items.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int pastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // An empty list gives 0 + 0 == 0, which would look like the end of the list; this
            // return keeps paging from starting before the first page arrives.
            if(approvalItems.size() == 0) return;

            // Load the next page once the end of the list is reached
            if((pastVisibleItem + visibleItemCount) == totalItemCount) {
                // Scroll callbacks keep firing while a page is loading, so this check prevents
                // duplicate requests for the same page.
                if(pagination.isLoading()) return;
                if(pagination.hasNext()) {
                    pagination.setLoading(true);
                    requestApprovalList();
                }
            }

        }
    };

    private void requestApprovalList() {
        // The flag is also set here so that requests started from onResume and refresh count as in
        // flight.
        pagination.setLoading(true);
        msgTrSend("FLOW_JOIN_REQ_R002");
    }

    @Subscribe
    public void DeleteApprovalItem(Extra_Invite extra) {

        int count = 0;

        // The index counter matches the loop position, so remove(count) drops the matched item.
        // Returning straight after the removal ends the iteration and removes only the first
        // match.
        for (ApprovalItem approvalItem : approvalItems) {
            if (approvalItem.getUserId().equals(extra.params.getUserId())) {
                approvalItems.remove(count);
                approvalAdapter.notifyDataSetChanged();
                return;
            }
            count++;
        }
    }

    @Override
    public void msgTrRecv(String s, Object o) {
        try {
            if(s.equals("FLOW_JOIN_REQ_R002")) {
                // The response is parsed, its records are appended to the shared list, and the
                // list is handed back to the adapter.
                TX_FLOW_JOIN_REQ_R002_RES res = new TX_FLOW_JOIN_REQ_R002_RES(this, o, s);
                TX_FLOW_JOIN_REQ_R002_RES_INVT_REC rec = res.getInvitationRecord();
                ApprovalItem.addItems(approvalItems, rec);
                approvalAdapter.setItems(approvalItems);

                // "Y" moves the page number forward so that the next request asks for the
                // following page. Any other value sets hasNext false, and scrolling then stops
                // requesting.
                if(res.getNextYn().equals("Y")) {
                    pagination.nextPage();
                    pagination.setHasNext(true);
                } else
                    pagination.setHasNext(false);

                pagination.setLoading(false);
                mSwipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }

    }

    @Override
    public void msgTrCancel(String s) {

    }

    @Override
    public void msgTrError(String s) throws Exception {

    }

    @Override
    public void msgTrSend(String s) {
        try {
            if(s.equals("FLOW_JOIN_REQ_R002")) {
                // The request carries the stored user id and registration datetime from BizPref,
                // plus the current page number and page size.
                TX_FLOW_JOIN_REQ_R002_REQ tx = new TX_FLOW_JOIN_REQ_R002_REQ(this, s);
                tx.setUserId(BizPref.Config.getUserId(this));
                tx.setRegisterDateTime(BizPref.Config.getRgsnDttm(this));
                tx.setPageNo(pagination.getPageNo());
                tx.setPageSize(pagination.getPageSize());
                comTran.requestWithCommonUrl("FLOW_JOIN_REQ_R002", tx.getSendMessage(), true);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.invitation_approval_list_activity);
            ButterKnife.bind(this);
            // Registration lets DeleteApprovalItem receive Extra_Invite events; onDestroy removes
            // it.
            EventProvider.getInstance().register(this);

            Intent intent = getIntent();
            // The COUNT extra goes into the toolbar title in parentheses; a missing extra is
            // concatenated as "(null)".
            String count = intent.getStringExtra("COUNT");

            setSupportActionBar(mToolbar);
            ActionBar bar = getSupportActionBar();

            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setTitle(getString(R.string.HOME_A_045) + "(" + count + ")");
            }

            applyToolbarTheme(mToolbar);

            // The activity itself is the BizInterface listener for the transactions sent through
            // comTran.
            comTran = new ComTran(this, this);
            approvalAdapter = new ApprovalAdapter(this, approvalItems);

            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mRvInviteList.setAdapter(approvalAdapter);
            mRvInviteList.setLayoutManager(mLinearLayoutManager);
            mRvInviteList.setOnScrollListener(scrollListener);

            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // Resetting the page and clearing the list before the request makes the
                        // new first page replace the old rows rather than follow them.
                        pagination.initialize();
                        approvalItems.clear();
                        requestApprovalList();
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    @Override
    protected void onDestroy() {
        EventProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and on every return to the foreground, so the
        // list is reloaded from page one each time.
        pagination.initialize();
        approvalItems.clear();
        requestApprovalList();
    }
}
