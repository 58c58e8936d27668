/*
 * Shows an organization chart screen for picking employees to invite: a horizontal breadcrumb of
 * the departments drilled into sits above a vertical list of the current department's
 * subdepartments, followed by its employees, which are paged in as the list scrolls. Tapping a
 * department appends it to the path and calls loadDepartments. When a department code is set, that
 * response resets the pagination and calls loadEmployees, and the scroll listener then asks for
 * further pages through the same Pagination object. Employees tapped in the list, or sent as
 * UserEvents on the UserProvider bus, are toggled in inviteUsers, and the invite bar or the search
 * screen's result hands that list back under the "INVITE_USERS" extra.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.otto.UserProvider;
import com.brilalin.bizplay.collabo.otto.event.UserEvent;
import com.brilalin.bizplay.collabo.participant.adapter.DepartmentHorizontalAdapter;
import com.brilalin.bizplay.collabo.participant.adapter.DepartmentVerticalAdapter;
import com.brilalin.bizplay.collabo.participant.callback.Employee;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.search.UserSearchActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES_DVSN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Passed as the listener to both adapters, so taps in the breadcrumb and the vertical list arrive
 * at onPathClick, onItemClick and onUserClick.
 */
public class EmplActivity extends BaseActivity implements Employee.ClickListener, Employee.UserClickListener {

    @BindView(team.flow.ktflow.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    @BindView(R.id.llHome)
    LinearLayout llHome;

    @BindView(R.id.departmentHorizontalContainer)
    RecyclerView departmentHorizontalContainer;

    @BindView(R.id.departmentVerticalContainer)
    RecyclerView departmentVerticalContainer;

    @BindView(R.id.rlInvite)
    RelativeLayout rlInvite;

    @BindView(R.id.tvInvite)
    TextView tvInvite;

    @BindString(R.string.text_invite_chatting_one)
    String inviteOne;

    @BindString(R.string.text_invite_chatting_them)
    String inviteThem;

    /**
     * Request code for the search screen opened from the menu; onActivityResult handles only this
     * code.
     */
    private final int REQUEST_CODE_INVITE = 1000;

    private DepartmentHorizontalAdapter horizontalAdapter;
    private DepartmentVerticalAdapter verticalAdapter;

    /**
     * Breadcrumb of departments drilled into, given to horizontalAdapter at setup and again
     * through setItems whenever it is cut or cleared; selectedPosition indexes into it.
     */
    private List<Participant> participantPath;
    /**
     * Vertical list rows: department rows first, then employee rows appended page by page; emptied
     * at the start of every loadDepartments.
     */
    private List<Participant> verticalParticipants;
    /**
     * Employees picked for invitation; stays null until the first tap, so the intents that wrap it
     * may carry null.
     */
    private List<EWS_SEND_USER> inviteUsers;
    /**
     * Index of the highlighted breadcrumb entry, or -1 at the root; onBackPressed uses it to
     * choose between climbing one level, going home and leaving.
     */
    private int selectedPosition = -1;
    /**
     * Department code last passed to loadDepartments, empty at the root; the scroll listener
     * reuses it to fetch further employee pages.
     */
    private String searchText;
    private Pagination pagination;

    /**
     * Lets selectUser receive UserEvents; onDestroy undoes this.
     */
    private void registerBus() {
        UserProvider.getInstance().register(this);
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The breadcrumb scrolls sideways, and auto-measure lets each RecyclerView size itself to
        // its rows.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        participantPath = new ArrayList<>();
        horizontalAdapter = new DepartmentHorizontalAdapter(participantPath);
        horizontalAdapter.setClickListener(this);
        departmentHorizontalContainer.setLayoutManager(layoutManager);
        departmentHorizontalContainer.setAdapter(horizontalAdapter);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        verticalParticipants = new ArrayList<>();
        verticalAdapter = new DepartmentVerticalAdapter(this, verticalParticipants);
        verticalAdapter.setClickListeners(this, this);
        departmentVerticalContainer.setLayoutManager(layoutManager);
        departmentVerticalContainer.setAdapter(verticalAdapter);
        departmentVerticalContainer.addOnScrollListener(scrollListener);

        pagination = new Pagination();
        // An empty code lists the top-level departments and asks for no employees.
        loadDepartments("");
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            // load the next page shortly before the end of the list is reached
            if (visibleItemCount + firstVisibleItem >= totalItemCount - 25) {
                // The list is near its end once the last visible row is within 25 of the total,
                // e.g. 10 rows shown from position 66 of 100 gives 76 >= 75 and fetches, while
                // position 60 gives 70 < 75 and does nothing. A request already in flight returns
                // early, so each page is asked for once.
                if (pagination.isLoading()) {
                    return;
                }
                if (pagination.hasNext()) {
                    // Loading is set before the page advances, so later scroll events are ignored
                    // until the response callback clears it.
                    pagination.setLoading(true);
                    pagination.nextPage();
                    loadEmployees(searchText);
                }
            }
        }
    };

    /**
     * Lists the subdepartments of the given code and, when the code is not empty, then starts
     * employee paging from the first page. The request carries the user id and registration time
     * from BizPref.
     */
    private void loadDepartments(String emplNum) {
        try {
            // Stored before sending, so both the callback and the scroll listener see the
            // department now on screen.
            searchText = emplNum;
            TX_FLOW_DVSN_R001_REQ reqTran = new TX_FLOW_DVSN_R001_REQ(this, "FLOW_DVSN_R001");
            reqTran.setUserId(BizPref.Config.getUserId(this));
            reqTran.setUserKey(BizPref.Config.getRgsnDttm(this));
            reqTran.setDepartmentCode(emplNum);

            // Cleared before the request is sent, and the adapter is notified right away. No
            // employee page is asked for until this department's first page is.
            verticalParticipants.clear();
            verticalAdapter.notifyDataSetChanged();
            // Holds off the scroll listener. For a non-empty code it is cleared once the employee
            // response arrives; at the root nothing here clears it, so no employee pages are asked
            // for there.
            pagination.setLoading(true);

            new ComTran(this, new BizInterfaceAdapter() {

                @Override
                public void msgTrRecv(final String p_szTrNo, Object p_oData) {
                    super.msgTrRecv(p_szTrNo, p_oData);

                    try {
                        final TX_FLOW_DVSN_R001_RES resTran = new TX_FLOW_DVSN_R001_RES(EmplActivity.this, p_oData, p_szTrNo);
                        final TX_FLOW_DVSN_R001_RES_DVSN_REC dvsnRows = resTran.getDvsnRec();
                        // Walks the record set from its first row until isEOR reports the end.
                        dvsnRows.moveFirst();
                        while (!dvsnRows.isEOR()) {
                            Participant participant = new Participant();
                            participant.setDvsnCd(dvsnRows.getDvsnCd());
                            participant.setDvsnNm(dvsnRows.getDvsnNm());
                            participant.setListType(Participant.TYPE_DEPARTMENT);
                            participant.setStatusCode(dvsnRows.getStatusCode());
                            participant.setDvsnLevel(dvsnRows.getDvsnLevel());
                            participant.setMemberCount(dvsnRows.getEmployeeCount());
                            participant.setUpperDvsnCd(dvsnRows.getUpperDvsnCd());
                            participant.setCompanyCode(dvsnRows.getCompanyId());
                            participant.setSelected(false);

                            // Only rows with status code "ED" are listed. All other rows are
                            // dropped.
                            if ("ED".equals(dvsnRows.getStatusCode())) {
                                verticalParticipants.add(participant);
                            }
                            dvsnRows.moveNext();
                        }

                        // At the root only departments are shown, so the list is refreshed here.
                        // Otherwise the refresh waits for loadEmployees' response, which appends
                        // the first employee page below the departments.
                        if (TextUtils.isEmpty(searchText)) {
                            verticalAdapter.notifyDataSetChanged();
                        } else {
                            // Resets paging so this department's employees start at the first page
                            // instead of carrying on the previous department's count.
                            pagination.initialize();
                            loadEmployees(searchText);
                        }

                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("FLOW_DVSN_R001", reqTran.getSendMessage(), "".equals(emplNum));

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Fetches one page of employees for the department code, taking page number and size from
     * pagination. Rows are appended and never replaced, so pages pile up below the department
     * rows.
     */
    private void loadEmployees(String emplNum) {
        try {
            TX_FLOW_EMPL_R001_REQ reqTran = new TX_FLOW_EMPL_R001_REQ(this, "FLOW_EMPL_R001");
            reqTran.setUserId(BizPref.Config.getUserId(this));
            reqTran.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            reqTran.setDepartmentCode(emplNum);
            reqTran.setPageNo(pagination.getPageNo());
            reqTran.setPageSize(pagination.getPageSize());

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(final String p_szTrNo, Object p_oData) {
                    super.msgTrRecv(p_szTrNo, p_oData);
                    try {
                        final TX_FLOW_EMPL_R001_RES resTran = new TX_FLOW_EMPL_R001_RES(EmplActivity.this, p_oData, p_szTrNo);

                        // Only "Y" means another page exists; any other value, null included,
                        // stops further requests.
                        boolean isNext = "Y".equals(resTran.getNextYn());
                        pagination.setHasNext(isNext);

                        final TX_FLOW_EMPL_R001_RES_EMPL_REC emplRows = resTran.getEmplRec();
                        emplRows.moveFirst();

                        while (!emplRows.isEOR()) {
                            Participant participant = new Participant();
                            participant.setEmployeeNumber(emplRows.getEmployeeNumber());
                            participant.setUserId(emplRows.getUserId());
                            participant.setPhoneNumber(emplRows.getPhoneNumber());
                            participant.setEmail(emplRows.getEmail());
                            participant.setCompanyName(emplRows.getCompanyName());
                            participant.setDvsnNm(emplRows.getDvsnNm());
                            participant.setUserName(emplRows.getUserName());
                            participant.setJobTitle(emplRows.getJobTitle());
                            participant.setCompanyPhoneNumber(emplRows.getCompanyPhoneNumber());
                            participant.setProfileImageUrl(emplRows.getProfileImageUrl());
                            participant.setUseYn(emplRows.getUseYn());
                            verticalParticipants.add(participant);

                            emplRows.moveNext();
                        }
                        verticalAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    } finally {
                        // Cleared in finally so a response that fails to parse still lets the next
                        // scroll try again; msgTrError clears it when the transfer itself fails.
                        pagination.setLoading(false);
                    }
                }

                @Override
                public void msgTrError(String p_szTrNo) {
                    pagination.setLoading(false);
                }
            }).requestWithCommonUrl("FLOW_EMPL_R001", reqTran.getSendMessage(), "1".equals(pagination.getPageNo()));
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Drills into a department: unhighlights the current breadcrumb entry, appends the tapped one,
     * highlights and scrolls to it, then loads its contents. Example: with path [A, B] and B
     * selected at 1, tapping C unselects B, adds C at 2 and sets selectedPosition to 2.
     */
    @Override
    public void onItemClick(Participant participant) {
        if (selectedPosition != -1) {
            participantPath.get(selectedPosition).setSelected(false);
            horizontalAdapter.notifyItemChanged(selectedPosition);
        }

        int newPosition = participantPath.size();
        participant.setSelected(true);
        participantPath.add(participant);
        horizontalAdapter.notifyItemInserted(newPosition);
        departmentHorizontalContainer.scrollToPosition(newPosition);
        selectedPosition = newPosition;
        loadDepartments(participant.getDvsnCd());
    }

    /**
     * Jumps back to a breadcrumb entry by cutting the path after it; tapping the entry already
     * selected does nothing. Example: with path [A, B, C] at 2, tapping A at 0 leaves [A], sets
     * selectedPosition to 0 and reloads A.
     */
    @Override
    public void onPathClick(Participant participant, int position) {
        if (selectedPosition == position) {
            return;
        }
        participant.setSelected(true);
        // subList(0, position + 1) keeps entries 0 through position; it is a view over the earlier
        // list, so later add and clear calls go through that view.
        participantPath = participantPath.subList(0, position + 1);
        horizontalAdapter.setItems(participantPath);
        selectedPosition = position;
        loadDepartments(participant.getDvsnCd());
    }

    /**
     * Toggles an employee: remove returns false when the user is absent, and then the user is
     * added, so a second tap deselects. Membership follows EWS_SEND_USER's equals.
     */
    @Override
    public void onUserClick(EWS_SEND_USER user) {
        if (inviteUsers == null) {
            inviteUsers = new ArrayList<>();
        }

        if (!inviteUsers.remove(user)) {
            inviteUsers.add(user);
        }

        int inviteCount = inviteUsers.size();
        rlInvite.setVisibility(inviteCount > 0 ? View.VISIBLE : View.GONE);

        // With three users picked, inviteThem is filled with the last user picked and 2; with one,
        // inviteOne gets that name; at zero the bar is hidden and its text left unchanged.
        if (inviteCount > 1) {
            tvInvite.setText(String.format(inviteThem, inviteUsers.get(inviteCount - 1).NAME, inviteCount - 1));
        } else if (inviteCount > 0) {
            tvInvite.setText(String.format(inviteOne, inviteUsers.get(inviteCount - 1).NAME));
        }
    }

    /**
     * Takes the search screen's result: a non-null list under "INVITE_USERS" replaces inviteUsers,
     * then this screen returns the list to its own caller and finishes. Results other than
     * RESULT_OK change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case REQUEST_CODE_INVITE:
                try {
                    if (data != null) {
                        List<EWS_SEND_USER> results = Parcels.unwrap(data.getParcelableExtra("INVITE_USERS"));
                        if (results != null) {
                            inviteUsers = results;
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("INVITE_USERS", Parcels.wrap(inviteUsers));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                }
                break;
        }
    }

    /**
     * Back climbs the breadcrumb: from the first entry it returns to the root, from a deeper entry
     * to its parent, and only at the root (-1) does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (selectedPosition == 0) {
            onViewClick(llHome);
        } else if (selectedPosition > 0) {
            onPathClick(participantPath.get(selectedPosition - 1), selectedPosition - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empl_activity);

        // Fills the view fields that initViews reads, so it must run first.
        ButterKnife.bind(this);

        registerBus();

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_search, menu);

        // The "Default" theme gets the menu_02_bk icon and any other theme menu_02.
        boolean isDefault = "Default".equals(BizPref.Config.getTheme(this));
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setIcon(isDefault ? R.drawable.menu_02_bk : R.drawable.menu_02);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops bus events from reaching this activity after it is destroyed.
        UserProvider.getInstance().unregister(this);
    }

    /**
     * The up arrow finishes without setting a result. Search opens UserSearchActivity in select
     * mode with the current picks, possibly null, and its answer comes back through
     * onActivityResult.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_search:
                Intent intent = new Intent(this, UserSearchActivity.class);
                intent.putExtra("VIEW_TYPE", "EMPL");
                intent.putExtra("INVITE_ITEMS", Parcels.wrap(inviteUsers));
                intent.putExtra("VIEW_MODE", "SELECT");
                startActivityForResult(intent, REQUEST_CODE_INVITE);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Home clears the breadcrumb and loads the root. The invite bar returns inviteUsers under
     * "INVITE_USERS" with RESULT_OK and closes the screen.
     */
    @OnClick({R.id.llHome, R.id.rlInvite})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llHome:
                participantPath.clear();
                horizontalAdapter.setItems(participantPath);
                selectedPosition = -1;
                loadDepartments("");

                break;

            case R.id.rlInvite:
                Intent intent = new Intent();
                intent.putExtra("INVITE_USERS", Parcels.wrap(inviteUsers));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Handles users picked elsewhere: flips the adapter's selection first, then updates
     * inviteUsers and the bar through onUserClick, so both stay in step.
     */
    @Subscribe
    public void selectUser(UserEvent event) {
        verticalAdapter.toggleUserSelection(event.user);
        onUserClick(event.user);
    }
}
