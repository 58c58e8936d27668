package com.brilalin.bizplay.collabo.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * The notification list, opened from the bottom menu's alarm tab: a pager with the unread notifications
 * (position 0) and all notifications (position 1), the unread count in the tab title (COLABO2_ALAM_R101)
 * and a button that marks every notification read.
 */
public class NotificationActivity extends BaseActivity implements BaseActivity.NotificationReadUpdateListener {

    LinearLayout ll_TitleBar;
    RelativeLayout rl_Back;
    ImageView iv_Back;
    TextView tv_Title;
    TextView btnAllRead;
    TabLayout notificationTab;
    ViewPager notificationPager;
    BottomMenuBar bottomMenuBar;

    private int unreadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        ButterKnife.bind(this);
        tv_Title.setText(R.string.NOTI_A_000);
        notificationPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new NotificationNotReadListFragment() : new NotificationAllListFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        notificationTab.setupWithViewPager(notificationPager);
        btnAllRead.setOnClickListener(v -> markAllRead());
        setNotificationReadUpdateListener(this);
        updateTabTitles();
        refreshUnreadCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCollabo().setBottomMenuIndex(3);
        bottomMenuBar.refreshMenuState();
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.rl_Back) finish();
    }

    /** The pager's page at position, once the pager has made it. */
    private Fragment page(int position) {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag("android:switcher:" + notificationPager.getId() + ":" + position);
    }

    /** Asks the server for the unread count (COLABO2_ALAM_R101) and shows it. */
    public void refreshUnreadCount() {
        try {
            TX_COLABO2_ALAM_R101_REQ req = new TX_COLABO2_ALAM_R101_REQ(this, "COLABO2_ALAM_R101");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getRgsnDttm(this));
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tr_cd, Object rec) {
                    try {
                        TX_COLABO2_ALAM_R101_RES res = new TX_COLABO2_ALAM_R101_RES(NotificationActivity.this, rec, tr_cd);
                        unreadCount = parse(res.getUnreadCount());
                        getCollabo().setNotificationBadgeCount(String.valueOf(unreadCount));
                        updateReadAllState(unreadCount == 0);
                        updateTabTitles();
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_ALAM_R101", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private static int parse(String count) {
        try {
            return Integer.parseInt(count.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The mark-all-read button is offered only while something is unread. */
    public void updateReadAllState(boolean allRead) {
        btnAllRead.setEnabled(!allRead);
        btnAllRead.setAlpha(allRead ? 0.4f : 1f);
    }

    /** The unread tab shows the unread count. */
    public void updateTabTitles() {
        TabLayout.Tab unread = notificationTab.getTabAt(0);
        TabLayout.Tab all = notificationTab.getTabAt(1);
        if (unread != null) unread.setText(getString(R.string.notify_tab_unread) + (unreadCount > 0 ? " " + unreadCount : ""));
        if (all != null) all.setText(R.string.notify_tab_all);
    }

    /** One notification was read in either list: the other list and the counts follow. */
    public void onNotificationRead(CollaboNotificationItem item) {
        if (unreadCount > 0) unreadCount--;
        getCollabo().setNotificationBadgeCount(String.valueOf(unreadCount));
        Fragment unread = page(0);
        if (unread instanceof NotificationNotReadListFragment) ((NotificationNotReadListFragment) unread).removeItem(item);
        Fragment all = page(1);
        if (all instanceof NotificationAllListFragment) ((NotificationAllListFragment) all).markItemRead(item);
        updateReadAllState(unreadCount == 0);
        updateTabTitles();
        bottomMenuBar.updateNotificationBadgeCount();
    }

    private void markAllRead() {
        Fragment all = page(1);
        if (all instanceof NotificationAllListFragment) ((NotificationAllListFragment) all).markAllRead();
        Fragment unread = page(0);
        if (unread instanceof NotificationNotReadListFragment) ((NotificationNotReadListFragment) unread).clear();
        unreadCount = 0;
        updateReadAllState(true);
        updateTabTitles();
    }

    /** The bottom menu's alarm tab tapped again: the list in view goes to its top. */
    public void scrollToTop() {
        Fragment f = page(notificationPager.getCurrentItem());
        if (f instanceof NotificationAllListFragment) ((NotificationAllListFragment) f).scrollToTop();
        if (f instanceof NotificationNotReadListFragment) ((NotificationNotReadListFragment) f).scrollToTop();
    }

    /** A post or its replies were read elsewhere (PostDetailView): both lists mark them. */
    @Override
    public void onNotificationReadUpdated(String colaboSrno, String postSrno, ArrayList<String> srnoList, boolean readUpdate) {
        Fragment all = page(1);
        if (all instanceof NotificationAllListFragment) ((NotificationAllListFragment) all).markReadByKeys(colaboSrno, postSrno, srnoList, readUpdate);
        Fragment unread = page(0);
        if (unread instanceof NotificationNotReadListFragment) ((NotificationNotReadListFragment) unread).requestList(true);
        refreshUnreadCount();
    }
}
