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
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.notification.adapter.NotificationListAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U002_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * The unread notifications (COLABO2_ALAM_L103 with READ_YN "N"), in pages of 20. A tapped notification is
 * marked read (COLABO2_ALAM_U002), leaves this list and opens its destination.
 */
public class NotificationNotReadListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NotificationListAdapter.Callback {

    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private NotificationListAdapter adapter;
    private final ArrayList<CollaboNotificationItem> items = new ArrayList<>();
    private final Pagination pagination = new Pagination("20");

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
            if (items.isEmpty() || pagination.isLoading() || !pagination.hasNext()) return;
            if (lm.findFirstVisibleItemPosition() + rv.getChildCount() >= (lm.getItemCount() * 2) / 3) {
                pagination.setLoading(true);
                pagination.nextPage();
                send();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notificationlist_viewpager_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.rv_notification);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new NotificationListAdapter(getActivity(), items, this);
        recyclerView.setAdapter(adapter);
        requestList(true);
    }

    @Override
    public void onRefresh() {
        requestList(true);
        ((NotificationActivity) getActivity()).refreshUnreadCount();
    }

    /** Loads the first page again (refresh) or the current page. */
    public void requestList(boolean refresh) {
        if (rootView == null) return;
        if (refresh) pagination.initialize();
        pagination.setLoading(true);
        send();
    }

    private void send() {
        try {
            TX_COLABO2_ALAM_L103_REQ req = new TX_COLABO2_ALAM_L103_REQ(getActivity(), "COLABO2_ALAM_L103");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setSessionKey(BizPref.Config.getRgsnDttm(getActivity()));
            req.setPageNo(pagination.getPageNo());
            req.setPageSize(pagination.getPageSize());
            req.setReadYn("N");
            new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object rec) {
                    showPage(rec);
                }

                @Override
                public void msgTrError(String trCode) {
                    stopLoading();
                }

                @Override
                public void msgTrCancel(String trCode) {
                    stopLoading();
                }
            }).requestWithCommonUrl("COLABO2_ALAM_L103", req.getSendMessage(), false);
        } catch (Exception e) {
            stopLoading();
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void stopLoading() {
        pagination.setLoading(false);
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }

    private void showPage(Object rec) {
        if (getActivity() == null) return;
        try {
            TX_COLABO2_ALAM_L103_RES res = new TX_COLABO2_ALAM_L103_RES(getActivity(), rec, "COLABO2_ALAM_L103");
            TX_COLABO2_ALAM_L103_RES_REC1 rec1 = res.getRec1();
            if ("1".equals(pagination.getPageNo())) items.clear();
            for (int i = 0; i < rec1.getLength(); i++) {
                items.add(new CollaboNotificationItem(rec1));
                rec1.moveNext();
            }
            pagination.setHasNext("Y".equals(res.getNextYn()));
            adapter.setItems(items);
            showEmpty();
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
        stopLoading();
    }

    private void showEmpty() {
        if (rootView == null) return;
        UIUtils.setVisible(rootView.findViewById(R.id.ll_EmptyView), items.isEmpty());
        UIUtils.setVisible(rootView.findViewById(R.id.tv_notAllText), false);
        UIUtils.setVisible(rootView.findViewById(R.id.tv_EmptyText), items.isEmpty());
    }

    /** A notification read in the other list leaves this one. */
    public void removeItem(CollaboNotificationItem item) {
        for (int i = 0; i < items.size(); i++) {
            CollaboNotificationItem n = items.get(i);
            if (n.getCollaboSrno().equals(item.getCollaboSrno()) && n.getPostSrno().equals(item.getPostSrno())
                    && n.getRemarkSrno().equals(item.getRemarkSrno())) {
                items.remove(i);
                break;
            }
        }
        if (adapter != null) adapter.setItems(items);
        showEmpty();
    }

    /** Everything was marked read. */
    public void clear() {
        items.clear();
        if (adapter != null) adapter.setItems(items);
        showEmpty();
    }

    public void scrollToTop() {
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    @Override
    public void onItemClicked(CollaboNotificationItem item, int position) {
        try {
            TX_COLABO2_ALAM_U002_REQ req = new TX_COLABO2_ALAM_U002_REQ(getActivity(), "COLABO2_ALAM_U002");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setSessionKey(BizPref.Config.getRgsnDttm(getActivity()));
            req.setCollaboSrno(item.getCollaboSrno());
            req.setPostSrno(item.getPostSrno());
            req.setRemarkSrno(item.getRemarkSrno());
            new ComTran(getActivity(), new BizInterfaceAdapter() {
            }).requestWithCommonUrl("COLABO2_ALAM_U002", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        item.setReadYn("Y");
        ((NotificationActivity) getActivity()).onNotificationRead(item);
        if (!TextUtils.isEmpty(item.getPopupMessage())) {
            new MaterialDialog.Builder(getActivity()).title(R.string.ANOT_A_000).content(item.getPopupMessage())
                    .positiveText(R.string.ANOT_A_001).show();
        } else if (!TextUtils.isEmpty(item.getLinkType())) {
            new PushUtils().openPushDestination(getActivity(), item.getLinkType(), item.getCollaboSrno(), item.getPostSrno(), item.getRemarkSrno(), "Y");
        }
    }
}
