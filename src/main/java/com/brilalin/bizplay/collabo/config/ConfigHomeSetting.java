/*
 * Lets the user view and reorder the home-screen entries. On create it sends FLOW_HOME_R001, and
 * the reply fills homeItems and originalItems from the record cursor, which are then handed to the
 * adapter. The edit menu item switches modes by its title text. Entering edit mode attaches
 * drag-and-drop. Leaving it detaches drag-and-drop, takes the current order as the new baseline
 * and sends FLOW_HOME_U001 with the ordered screen codes, then posts a HomeEvent when the reply
 * comes back. A back press during edit mode puts back the baseline order and stays on the screen.
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.adapter.HomeScreenAdapter;
import com.brilalin.bizplay.collabo.config.adapter.item.HomeItem;
import com.brilalin.bizplay.collabo.config.callback.DragCallback;
import com.brilalin.bizplay.collabo.otto.HomeProvider;
import com.brilalin.bizplay.collabo.otto.event.HomeEvent;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_R001_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_U001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigHomeSetting extends BaseActivity {

    @BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;
    @BindView(R.id.homeContainer) RecyclerView homeContainer;
    /**
     * homeItems is the list the adapter shows and drag-and-drop reorders. originalItems holds the
     * last loaded or saved order and is used to undo edits on back.
     */
    private List<HomeItem> homeItems;
    private HomeScreenAdapter homeScreenAdapter;
    private List<HomeItem> originalItems;
    /**
     * Created on the first switch into edit mode and reused afterwards. Attaching it to null turns
     * dragging off.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Kept so onBackPressed can reset the edit item's title, and stays null until the menu has
     * been created.
     */
    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_home_setting);
        ButterKnife.bind(this);

        initData();
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initData() {
        homeItems = new ArrayList<>();
        originalItems = new ArrayList<>();
        // The reply handler calls applyHomeRecords, which uses homeScreenAdapter, and setupViews
        // only creates that adapter afterwards. The reply therefore has to be handled after
        // onCreate finishes.
        requestHomeScreens();
    }

    private void setupViews() {
        // 툴바 설정
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is turned off because the title is drawn in tvToolbarTitle.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // 테마 적용 및 툴바 설정
        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle(tvToolbarTitle, R.string.title_home_setting, theme);

        // 홈화면 설정 RecyclerView 설정
        homeScreenAdapter = new HomeScreenAdapter(homeItems);
        homeContainer.setLayoutManager(new LinearLayoutManager(this));
        homeContainer.setAdapter(homeScreenAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mail_settings, menu);
        // Stored for later title resets outside this callback.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            String title = item.getTitle().toString();
            // The item's title doubles as the mode flag: the first string means editing is off and
            // the second means editing is on. Any other title changes nothing except a data
            // refresh.
            if (title.equals("편집")) {
                if (itemTouchHelper == null) {
                    itemTouchHelper = new ItemTouchHelper(new DragCallback(homeScreenAdapter));
                }
                itemTouchHelper.attachToRecyclerView(homeContainer);
                homeScreenAdapter.setEditMode(true);
                item.setTitle("완료");
            } else if (title.equals("완료")) {
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                }
                homeScreenAdapter.setEditMode(false);
                item.setTitle("편집");
                // The baseline is replaced before saving, so a later back press restores this
                // saved order instead of the loaded one.
                originalItems.clear();
                originalItems.addAll(homeItems);
                saveHomeScreens();
            }
            // Runs in either branch so rows are redrawn for the new edit mode.
            homeScreenAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While editing, back discards the drag changes by copying originalItems back into
        // homeItems. This requires optionsMenu to be set, because the edit item is looked up from
        // it.
        if (homeScreenAdapter != null && homeScreenAdapter.isEditMode()) {
            homeItems.clear();
            homeItems.addAll(originalItems);
            MenuItem editItem = optionsMenu.findItem(R.id.action_edit);
            editItem.setTitle("편집");
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            homeScreenAdapter.setEditMode(false);
            homeScreenAdapter.setItems(homeItems);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Items with a null or empty screen code are skipped, and the rest are numbered from 1 in list
     * order, with the number sent as a string. For example, entries [no code, A, B, no code]
     * become [{SCRN_CD A, OTPT_SQNC "1"}, {SCRN_CD B, OTPT_SQNC "2"}].
     */
    private JSONArray buildScreenArray(List<HomeItem> items) throws Exception {
        JSONArray OTPT_SQNC = new JSONArray();
        int i = 1;
        for (HomeItem item : items) {

            // 화면 코드가 없는 항목은 건너뜀
            if (TextUtils.isEmpty(item.screenCode)) continue;

            JSONObject OTPT_SQNC_O = new JSONObject();
            OTPT_SQNC_O.put("SCRN_CD", item.screenCode);			// 화면 코드
            OTPT_SQNC_O.put("OTPT_SQNC", String.valueOf(i));		// 순번
            OTPT_SQNC.put(OTPT_SQNC_O);
            i++;
        }
        return OTPT_SQNC;
    }

    private void requestHomeScreens() {
        try {
            String strTXNo = "FLOW_HOME_R001";
            TX_FLOW_HOME_R001_REQ req = new TX_FLOW_HOME_R001_REQ(this, strTXNo);
            req.setDbfiWifiOn(BizPref.Config.getDbfiWifiOn(this));
            req.setAppFirstStart(BizPref.Config.getAppFirstStart(this));

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String arg0, Object arg1) {
                    super.msgTrRecv(arg0, arg1);
                    try {
                        TX_FLOW_HOME_R001_RES res = new TX_FLOW_HOME_R001_RES(ConfigHomeSetting.this, arg1, arg0);
                        applyHomeRecords(res.getRecord());

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl(strTXNo, req.getSendMessage(), true);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void saveHomeScreens() {
        try {
            String strTXNo = "FLOW_HOME_U001";
            TX_FLOW_HOME_U001_REQ req = new TX_FLOW_HOME_U001_REQ(this, strTXNo);
            req.setDbfiWifiOn(BizPref.Config.getDbfiWifiOn(this));
            req.setAppFirstStart(BizPref.Config.getAppFirstStart(this));

            // This sends the order of homeItems as it stands when editing ends.
            JSONArray OTPT_SQNC_O = buildScreenArray(homeItems);
            req.setHomeItems(OTPT_SQNC_O);

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String arg0, Object arg1) {
                    // The reply is not parsed. Any reply triggers the HomeEvent post so other
                    // screens can reload their home layout.
                    super.msgTrRecv(arg0, arg1);

                    // 홈화면 설정이 변경 되었을때
                    HomeProvider.getInstance().post(new HomeEvent());
                }
            }).requestWithCommonUrl(strTXNo, req.getSendMessage(), true);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Reads the record cursor until isEOR, turning each row into a HomeItem. If a sort order is
     * not numeric, Integer.parseInt throws and the catch only logs it. In that case the lists are
     * left partly filled and the adapter is not updated.
     */
    private void applyHomeRecords(TX_FLOW_HOME_R001_REC record) {
        try {
            homeItems.clear();
            originalItems.clear();

            while (!record.isEOR()) {
                HomeItem homeItem = new HomeItem();

                homeItem.screenCode = record.getScreenCode();
                homeItem.title = record.getTitle();
                homeItem.sortOrder = Integer.parseInt(record.getSortOrder());
                homeItems.add(homeItem);

                record.moveNext();
            }
            // An empty HomeItem is added at the front and the back, so n records give n+2 entries.
            // buildScreenArray drops these two again if their screen code is empty.
            homeItems.add(0, new HomeItem());
            homeItems.add(new HomeItem());
            // originalItems gets the same HomeItem objects in the same order, and this becomes the
            // baseline for undoing edits.
            originalItems.addAll(homeItems);

            // 변경된 홈화면 리스트 어댑터에 설정
            homeScreenAdapter.setItems(homeItems);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
