/*
 * Shows two pageable lists of invite candidates for a chat room. The full list loads page by page,
 * first when the view is created and then as the user scrolls to its end. The search list is
 * fetched for the search bar text after a 500 ms pause in typing. Both lists use the same
 * transaction code and the same response handler; the full list goes through the fragment's own
 * ComTran and msgTrRecv, while each search builds a new ComTran whose callback fills the search
 * dataset. Typing switches which list is visible, and the invite button summarizes the host
 * activity's selection and returns it when pressed.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChattingInviteAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ChattingInviteFragment extends Fragment implements BizInterface {

    public static final String TAG = "ChattingInviteFragment";

    @BindView(R.id.et_SearchBar)
    EditText et_SearchBar;

    @BindView(R.id.ll_SearchClose)
    LinearLayout ll_SearchClose;

    @BindView(R.id.rl_CnplList)
    RelativeLayout rl_CnplList;

    @BindView(team.flow.ktflow.R.id.ll_EmptyView)
    LinearLayout ll_EmptyView;

    @BindView(R.id.rv_CnplListView)
    RecyclerView rv_CnplListView;

    @BindView(R.id.rl_CnplSearchList)
    RelativeLayout rl_CnplSearchList;

    @BindView(R.id.ll_SearchEmptyView)
    LinearLayout ll_SearchEmptyView;

    @BindView(R.id.rv_SearchCnplListView)
    RecyclerView rv_SearchCnplListView;

    @BindView(R.id.ll_ProgressBar)
    LinearLayout ll_ProgressBar;

    @BindView(R.id.btn_InviteCnpl)
    Button btn_InviteCnpl;

    private ChattingInviteAdapter adapter;
    private ChattingInviteAdapter searchAdapter;
    Activity activity;
    private ComTran comTran;
    private ComTran searchTran = null;
    /**
     * Each list has its own pagination state, so paging one list never moves the other list's
     * page.
     */
    private Pagination pagination = new Pagination("100");
    private Pagination searchPagination = new Pagination("100");
    /**
     * Rows collected so far for each list; handleResponse appends every received page to them.
     */
    private ArrayList<CnplListItem> cnplList = new ArrayList<>();
    private ArrayList<CnplListItem> searchCnplList = new ArrayList<>();
    private TimerTask searchTask;
    private Timer searchTimer;

    /**
     * Asks for the next search page once the last item is on screen. For example, with first
     * visible position 90, 10 attached child views and 100 items, 90 + 10 == 100, so the next page
     * is requested.
     */
    private RecyclerView.OnScrollListener searchScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // Nothing is requested while the search dataset is empty, so a search with no results
            // never pages.
            if (searchCnplList.size() == 0) {
                return;
            }

            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                // The loading flag is set before sending and cleared in handleResponse, so scroll
                // callbacks that arrive while a page is in flight send nothing more.
                if ( searchPagination.isLoading() ) {
                    return;
                }
                if (searchPagination.hasNext()) {
                    searchPagination.setLoading(true);
                    // Uses the search bar's current text, not the text that fetched the first
                    // page.
                    requestSearch(et_SearchBar.getText().toString());
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
        }
    };

    /**
     * The same end-of-list check for the full list; here the next page is sent through msgTrSend
     * and the fragment's own ComTran.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            if (cnplList.size() == 0) {
                return;
            }

            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                if ( pagination.isLoading() ) {
                    return;
                }
                if (pagination.hasNext()) {
                    pagination.setLoading(true);
                    msgTrSend("COLABO2_CHAT_CNPL_R001");
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
        }
    };

    /**
     * Builds the full-list request from an empty search word, AllYn "Y", the current page and the
     * room id read from the host activity's intent. Only this one transaction code is handled, and
     * any failure is only logged.
     */
    @Override
    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("COLABO2_CHAT_CNPL_R001")) {
                TX_COLABO2_CHAT_CNPL_R001_REQ req = new TX_COLABO2_CHAT_CNPL_R001_REQ(activity, trCode);
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setSessionKey(BizPref.Config.getRgsnDttm(activity));
                req.setPageNo(pagination.getPageNo());
                req.setPageSize(pagination.getPageSize());
                req.setSearchWord("");
                req.setAllYn("Y");
                req.setRoomId(new Extra_Chat(activity, activity.getIntent()).params.getRoomSrno());
                comTran.requestWithCommonUrl(trCode, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrCancel(String trCode) {

    }

    @Override
    public void msgTrError(String trCode) throws Exception {

    }

    /**
     * Responses that arrive here belong to the full list, because search responses go to their own
     * callback in requestSearch.
     */
    @Override
    public void msgTrRecv(String trCode, Object data) {
        try {
            if (trCode.equals("COLABO2_CHAT_CNPL_R001")) {
                TX_COLABO2_CHAT_CNPL_R001_RES res = new TX_COLABO2_CHAT_CNPL_R001_RES(activity, data, trCode);
                handleResponse(res, adapter, cnplList, pagination);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Shared by both lists. It appends the page to the dataset, gives the whole dataset to the
     * adapter, and moves to the next page only when the next flag is "Y". Loading is cleared last,
     * so if a step above throws, the exception is logged, the flag stays set, and scrolling asks
     * for no more pages of that list.
     */
    private void handleResponse(TX_COLABO2_CHAT_CNPL_R001_RES res, ChattingInviteAdapter adapter, ArrayList<CnplListItem> dataset, Pagination pagination) {
        try {
            CnplListItem.appendItems(res.getCnplList(), dataset);
            adapter.setItems(dataset);

            if ("Y".equals(res.getNextYn())) {
                pagination.setHasNext(true);
                pagination.nextPage();
            } else {
                pagination.setHasNext(false);
            }
            pagination.setLoading(false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatting_invite_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * The invite button returns the activity's selection as the result. The close area clears the
     * search text and hides itself.
     */
    @OnClick({R.id.ll_SearchClose, R.id.btn_InviteCnpl})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_InviteCnpl:
                ((ChattingInviteActivity)activity).returnSelectedItems();
                break;
            case R.id.ll_SearchClose:
                // Clearing the text fires searchTextChanged with an empty string, which shows the
                // full list again.
                et_SearchBar.setText("");
                v.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The activity and ComTran are set here, before the first request below needs them.
        this.activity = this.getActivity();
        this.comTran = new ComTran(this.getActivity(), this);

        this.adapter = new ChattingInviteAdapter(activity);
        this.adapter.setEmptyView(ll_EmptyView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);

        rv_CnplListView.setHasFixedSize(true);
        rv_CnplListView.setLayoutManager(layoutManager);
        rv_CnplListView.setAdapter(adapter);
        rv_CnplListView.addOnScrollListener(scrollListener);

        this.searchAdapter = new ChattingInviteAdapter(activity);
        this.searchAdapter.setEmptyView(ll_SearchEmptyView);

        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(this.activity);

        rv_SearchCnplListView.setHasFixedSize(true);
        rv_SearchCnplListView.setLayoutManager(searchLayoutManager);
        rv_SearchCnplListView.setAdapter(searchAdapter);
        rv_SearchCnplListView.addOnScrollListener(searchScrollListener);

        ((ChattingInviteActivity)this.activity).setInviteListener(this::onInviteStateChanged);
        // Loads the first page of the full list.
        this.msgTrSend("COLABO2_CHAT_CNPL_R001");
    }

    /**
     * An empty query shows the full list and reapplies its cached rows without sending a request.
     * Any other text shows the search list and restarts the delay timer.
     */
    @OnTextChanged(R.id.et_SearchBar)
    public void searchTextChanged(final CharSequence s) {
        if (TextUtils.isEmpty(s.toString())) {
            rl_CnplList.setVisibility(View.VISIBLE);
            rl_CnplSearchList.setVisibility(View.GONE);
            ll_SearchClose.setVisibility(View.GONE);

            adapter.setItems(cnplList);
            return;
        }

        rl_CnplList.setVisibility(View.GONE);
        rl_CnplSearchList.setVisibility(View.VISIBLE);
        ll_SearchClose.setVisibility(View.VISIBLE);

        // Cancels the pending task and its timer, so only the last change within the delay sends a
        // request.
        if (searchTask != null) {
            searchTask.cancel();
            searchTimer.cancel();
        }

        // Debounce typing: the search request starts 500 ms after the last change
        searchTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // A TimerTask runs on a background thread, so the view changes and the request
                    // are posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            ll_ProgressBar.setVisibility(View.VISIBLE);
                            // Each new query starts from the first page with an empty dataset.
                            resetSearch();
                            requestSearch(s.toString());
                        }
                    });
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        };
        searchTimer = new Timer();
        searchTimer.schedule(searchTask, 500);
    }

    /**
     * Asks the previous search's ComTran to cancel, hides the progress bar, empties the search
     * rows and reinitializes the search pagination.
     */
    final void resetSearch() {
        if (searchTran != null) {
            searchTran.cancelRequest("COLABO2_CHAT_CNPL_R001");
        }

        ll_ProgressBar.setVisibility(View.GONE);
        searchCnplList.clear();
        searchPagination.initialize();
    }

    /**
     * Differs from msgTrSend in four ways: it sets a search word and an empty search type, takes
     * its page from searchPagination, and creates a new ComTran on each call. Its callback fills
     * only the search dataset and then hides the progress bar.
     */
    final void requestSearch(String searchText) {
        try {
            TX_COLABO2_CHAT_CNPL_R001_REQ req = new TX_COLABO2_CHAT_CNPL_R001_REQ(activity, "COLABO2_CHAT_CNPL_R001");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setSessionKey(BizPref.Config.getRgsnDttm(activity));
            req.setPageNo(searchPagination.getPageNo());
            req.setPageSize(searchPagination.getPageSize());
            req.setSearchWord(searchText);
            req.setSearchType("");
            req.setRoomId(new Extra_Chat(activity, activity.getIntent()).params.getRoomSrno());

            searchTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    try {
                        TX_COLABO2_CHAT_CNPL_R001_RES res = new TX_COLABO2_CHAT_CNPL_R001_RES(activity, data, trCode);
                        handleResponse(res, searchAdapter, searchCnplList, searchPagination);

                        ll_ProgressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            searchTran.requestWithCommonUrl("COLABO2_CHAT_CNPL_R001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void onInviteStateChanged() {
        this.updateInviteButton();
    }

    /**
     * The button text uses the name of the last selected item. With more than one selection, the
     * number of other selections is added; for example, three selections give the last name and
     * "2". With no selection, the button is hidden.
     */
    public void updateInviteButton() {
        int count = ((ChattingInviteActivity)activity).getSelectedItems().size();

        if (count > 0) {
            ArrayList<CnplListItem> items = ((ChattingInviteActivity)activity).getSelectedItems();
            CnplListItem item = items.get(count - 1);

            String buttonText = "";
            if (count == 1) {
                buttonText = String.format(getString(R.string.CHAT_A_019), item.getName());
            } else {
                buttonText = String.format(getString(R.string.CHAT_A_020), item.getName(), Integer.toString(count - 1));
            }

            btn_InviteCnpl.setText(buttonText);
            btn_InviteCnpl.setVisibility(View.VISIBLE);
        } else {
            btn_InviteCnpl.setVisibility(View.GONE);
        }
    }
}
