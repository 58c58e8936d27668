/*
 * Lets the user search one of three sources and pick invitees, returning the picks to the caller
 * as an activity result. The intent's VIEW_TYPE chooses the source: device contacts found by
 * keyword (CONTACT), company divisions and employees fetched from the server (EMPL), or a contact
 * search run through ContactManager whose lists are shown by onContactsLoaded (EWS). Typing waits
 * one second before performSearch runs, and the IME search key runs it at once. In EMPL mode a
 * division search fills the shared participants list with divisions first, then pages of
 * employees. Opening a division pushes a snapshot of that list onto participantHistory, and the
 * back key pops it.
 */
package com.brilalin.bizplay.collabo.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.chatting.ChattingInviteActivity;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.contact.ContactManager;
import com.brilalin.bizplay.collabo.contact.data.Contact;
import com.brilalin.bizplay.collabo.contact.data.ContactListObject;
import com.brilalin.bizplay.collabo.contact.data.ContactsLoader;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.adapter.EwsContactsAdapter;
import com.brilalin.bizplay.collabo.participant.callback.Employee;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.search.adapter.ContactViewAdapter;
import com.brilalin.bizplay.collabo.search.adapter.EmplViewAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES_DVSN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_RES_DVSN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R003_RES_EMPL_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.parceler.Parcels;

public class UserSearchActivity extends BaseActivity
    implements Employee.ClickListener, Employee.UserClickListener, EwsContactsAdapter.Callback,
            Employee.ChattingMemberInviteClickListener,
            Employee.DvsnInviteClickListener {
    @BindView(team.flow.ktflow.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvDefault)
    TextView tvDefault;
    @BindView(R.id.userContainer)
    RecyclerView userContainer;
    @BindString(R.string.text_invite_chatting_one)
    String inviteOne;
    @BindString(R.string.text_invite_chatting_them)
    String inviteThem;

    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.tvEmptyViewDescription)
    TextView tvEmptyViewDescription;
    @BindView(R.id.tvEmptyViewButton)
    TextView btnEmptyRefresh;

    @BindView(R.id.tvInvite)
    TextView tvInvite;

    /**
     * Set once from the VIEW_TYPE extra, and compared against the three constants below in every
     * switch of this class.
     */
    private String viewType;
    /**
     * These three are final with literal initializers, so they are constant expressions that the
     * switch statements can use as case labels.
     */
    private final String emplViewType = "EMPL";
    private final String ewsViewType = "EWS";
    private final String contactViewType = "CONTACT";

    /**
     * Opened in readIntentExtras and closed in onDestroy. subListContacts returns nothing once it
     * is closed.
     */
    private Realm realm;

    /**
     * Count of 50-row pages shown in the EWS list. It starts at 1, so a fresh result shows at most
     * 50 rows, and ewsScrollListener raises it as the user nears the end.
     */
    private int pageIndex = 1;
    private EwsContactsAdapter ewsAdapter;
    private List<EWS_SEND_USER> ewsInvitees;
    /**
     * Full result of the last EWS search. The adapter is only ever given a prefix of it, taken by
     * subListContacts.
     */
    private List<ContactListObject> contactObjects;

    private EmplViewAdapter emplAdapter;
    private List<EWS_SEND_USER> emplInvitees;

    private ContactViewAdapter contactAdapter;
    private List<EWS_SEND_USER> contactInvitees;
    private List<Contact> contacts;

    /**
     * Stays true unless the VIEW_MODE extra is "SELECT". When true, a tapped EWS contact opens a
     * name card instead of being selected, and the EWS search is sent with mode 0 instead of 1.
     */
    private boolean showNameCard = true;
    private Timer searchTimer;
    /**
     * Shared, mutable list behind emplAdapter. The division search, the employee pages and the
     * division drill-down all clear or append to it in place.
     */
    private List<Participant> participants;
    private Pagination pagination;
    /**
     * Stack of earlier participants lists, one entry per division opened from the list. While it
     * is non-empty, employee paging is suspended.
     */
    private LinkedList<List<Participant>> participantHistory = new LinkedList<>();

    private int selectedIndex = -1;

    private boolean inviteChattingDvsn = false;//부서 선택 유무 ex)부서를 선택 시 true, 개인(사원)을 선택 시 false
    private boolean onlyInviteDvsn = false;

    /**
     * Division and member picks toggled by onMemberInviteClick. They are returned alongside
     * INVITE_USERS only when inviteChattingDvsn is set.
     */
    private ArrayList<CnplListItem> cnplItems = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must run before the switch, because it sets viewType and the invitee
        // list that the chosen setup method replays into its adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_search_activity);
        ButterKnife.bind(this);

        readIntentExtras();
        setupSearchBar();

        switch (viewType){
            case contactViewType:
                setupContactView();
                break;
            case emplViewType:
                setupEmplView();
                break;
            case ewsViewType:
                setupEwsView();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending timer stops a queued search from touching views after the
        // activity is gone.
        if(searchTimer != null){
            searchTimer.cancel();
        }
        realm.close();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setupSearchBar(){
        // The toolbar hosts the search field, so the title is hidden and only the up arrow is
        // kept.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this,toolbar,theme);

        // The field sits on the themed toolbar, so its text is forced white and its hint to white
        // at about half alpha.
        etSearch.setTextColor(Color.parseColor("#ffffff"));
        etSearch.setHintTextColor(Color.parseColor("#7fffffff"));

        etSearch.setOnEditorActionListener(editorActionListener);

        // Focusing and opening the keyboard at once lets the user type without tapping the field
        // first.
        etSearch.requestFocus();
        ComUtil.softkeyboardShow(this,etSearch);

        ivClear.setImageResource(R.drawable.btn_clear_white);

        tvEmptyViewDescription.setText(R.string.text_search_empty);
        btnEmptyRefresh.setText(R.string.text_search_refresh);
    }

    private void setupContactView(){
        tvDefault.setText(R.string.text_contact_search_default);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // The list uses auto-measure, and the same setting is repeated in the EMPL and EWS setups.
        layoutManager.setAutoMeasureEnabled(true);

        // The adapter starts with no contacts. searchContacts fills it, and performSearch clears
        // it again with null on an empty keyword.
        contactAdapter = new ContactViewAdapter(null);
        // The edit mode of the adapter follows showNameCard directly.
        contactAdapter.setEditMode(showNameCard);
        contactAdapter.setUserClickListener(this);

        userContainer.setLayoutManager(layoutManager);
        userContainer.setAdapter(contactAdapter);

        // Invitees passed in by the caller are replayed into the adapter so they show as already
        // selected. The label then names the last one and counts the rest: three invitees ending
        // with "Lee" give inviteThem filled with "Lee" and 2.
        int totalSelectCount = 0;
        for(EWS_SEND_USER user : contactInvitees){
            contactAdapter.toggleSelection(user);
            totalSelectCount++;
        }

        tvInvite.setVisibility(totalSelectCount > 0 ? View.VISIBLE : View.GONE);
        if(totalSelectCount > 1){
            tvInvite.setText(String.format(inviteThem,contactInvitees.get(totalSelectCount - 1).NAME, totalSelectCount - 1));
        }else if(totalSelectCount > 0){
            tvInvite.setText(String.format(inviteOne,contactInvitees.get(totalSelectCount - 1).NAME));
        }
    }

    private void readIntentExtras(){

        // Opened here rather than in onCreate, and released in onDestroy.
        realm = Realm.getDefaultInstance();

        viewType = getIntent().getStringExtra("VIEW_TYPE");

        Intent intent = getIntent();

        // Division-only mode forces division invites on. Otherwise the IS_INVITE_CHATTING_DVSN
        // extra decides, defaulting to false.
        onlyInviteDvsn = intent.getBooleanExtra("IS_ONLY_INVITE_CHATTING_DVSN_NOT_USER_SELECT", false);
        if(onlyInviteDvsn){
            inviteChattingDvsn = true;
        }else {
            inviteChattingDvsn = getIntent().getBooleanExtra("IS_INVITE_CHATTING_DVSN", false);
        }

        if(getIntent().getStringExtra("VIEW_MODE").equals("SELECT")){
            showNameCard = false;
        }

        // Only the list for the active view type is read from INVITE_ITEMS. A missing extra
        // becomes an empty list, so the setup loops and onViewClick never see null for that type.
        switch (viewType){
            case emplViewType:
                emplInvitees = (List<EWS_SEND_USER>)Parcels.unwrap(getIntent().getParcelableExtra("INVITE_ITEMS"));
                if(emplInvitees == null){
                    emplInvitees = new ArrayList<>();
                }
                break;
            case ewsViewType:
                ewsInvitees = (List<EWS_SEND_USER>)Parcels.unwrap(getIntent().getParcelableExtra("INVITE_ITEMS"));
                if(ewsInvitees == null){
                    ewsInvitees = new ArrayList<>();
                }
                break;
            case contactViewType:
                contactInvitees = (List<EWS_SEND_USER>)Parcels.unwrap(getIntent().getParcelableExtra("INVITE_ITEMS"));
                if(contactInvitees == null){
                    contactInvitees = new ArrayList<>();
                }
                break;
        }
    }

    private void setupEmplView(){
        tvDefault.setText(R.string.PRJATTENDEE_A_036);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);

        // A new Pagination and an empty participants list are created here. The adapter is handed
        // that same list instance, which the search callbacks then mutate.
        pagination = new Pagination();
        participants = new ArrayList<>();
        emplAdapter = new EmplViewAdapter(this, participants);
        emplAdapter.setClickListeners(this, this);
        emplAdapter.setChattingMemberInviteClickListener(this);
        emplAdapter.setDvsnInviteClickListener(this);

        // Both division flags are passed on, so the adapter can offer division-level invite
        // actions that call back into onMemberInviteClick and onDvsnInviteClick.
        emplAdapter.setInviteChattingDvsn(inviteChattingDvsn);
        emplAdapter.setOnlyInviteDvsn(onlyInviteDvsn);

        userContainer.setLayoutManager(layoutManager);
        userContainer.setAdapter(emplAdapter);
        // Only the EMPL list gets employee paging. It is triggered by reaching the last row.
        userContainer.addOnScrollListener(emplScrollListener);

        // Preselected employees are replayed the same way as in setupContactView, and the label
        // names the last one plus a count of the others.
        int totalSelectCount = 0;
        for(EWS_SEND_USER user : emplInvitees){
            emplAdapter.addSelectedUser(user);
            totalSelectCount++;
        }

        tvInvite.setVisibility(totalSelectCount > 0 ? View.VISIBLE : View.GONE);

        if(totalSelectCount > 1){
            tvInvite.setText(String.format(inviteThem,emplInvitees.get(totalSelectCount - 1).NAME, totalSelectCount - 1));
        }else if(totalSelectCount > 0){
            tvInvite.setText(String.format(inviteOne,emplInvitees.get(totalSelectCount - 1).NAME));
        }
    }

    private void setupEwsView(){
        tvDefault.setText(R.string.text_ews_search_default);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);

        ewsAdapter = new EwsContactsAdapter(this);
        // In the EWS list, read-only follows showNameCard: name-card mode shows contacts, select
        // mode lets them be picked.
        ewsAdapter.setReadOnly(showNameCard);

        userContainer.setLayoutManager(layoutManager);
        userContainer.setAdapter(ewsAdapter);
        userContainer.addOnScrollListener(ewsScrollListener);

        int totalSelectCount = 0;
        for(EWS_SEND_USER user : ewsInvitees){
            ewsAdapter.addSelectedUser(user);
            totalSelectCount++;
        }

        tvInvite.setVisibility(totalSelectCount > 0 ? View.VISIBLE : View.GONE);

        if(totalSelectCount > 1){
            tvInvite.setText(String.format(inviteThem,ewsInvitees.get(totalSelectCount - 1).NAME, totalSelectCount - 1));
        }else if(totalSelectCount > 0){
            tvInvite.setText(String.format(inviteOne,ewsInvitees.get(totalSelectCount - 1).NAME));
        }
    }

    private void searchContacts(String keyword){
        // The contacts are loaded in this call, before the adapter is updated. An empty result
        // shows the empty view, and a non-empty one hides it.
        contacts = new ContactsLoader(this).loadContacts(keyword);
        contactAdapter.setContacts(contacts);
        emptyView.setVisibility(contacts.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * First step of an EMPL search. It fetches divisions matching the keyword, then chains into
     * searchEmployees, so the list ends up with divisions first and employees after them.
     */
    private void searchDivisions(String keyword) {

        try {
            TX_FLOW_DVSN_R002_REQ req = new TX_FLOW_DVSN_R002_REQ(this, "FLOW_DVSN_R002");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setSearchWord(keyword);

            // The list is cleared when the request is built, not when the reply arrives, so old
            // rows disappear from the data before the reply lands.
            participants.clear();

            BizInterfaceAdapter bizInterfaceAdapter = new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTrNm, Object recvData) {
                    super.msgTrRecv(strTrNm, recvData);
                    try {
                        // The reply is parsed with the R001 division response type, and each
                        // record becomes a division participant.
                        TX_FLOW_DVSN_R001_RES collaboRes = new TX_FLOW_DVSN_R001_RES(UserSearchActivity.this, recvData,strTrNm);
                        TX_FLOW_DVSN_R001_RES_DVSN_REC rec = collaboRes.getDvsnRec();

                        rec.moveFirst();
                        while(!rec.isEOR()) {
                            Participant pc = new Participant();
                            pc.setDvsnCd(rec.getDvsnCd());
                            pc.setDvsnNm(rec.getDvsnNm());
                            pc.setParticipantType(Participant.TYPE_DVSN);
                            pc.setStatusCode(rec.getStatusCode());
                            pc.setUpperDvsnCd(rec.getUpperDvsnCd());
                            pc.setDvsnLevel(rec.getDvsnLevel());
                            pc.setDvsnPath(rec.getDvsnPath());
                            pc.setSortOrder(rec.getSortOrder());
                            pc.setTopDvsnCd(rec.getTopDvsnCd());
                            pc.setSelected(false);

                            // Only records whose status code is "ED" are kept. Any other status is
                            // built and then dropped.
                            if("ED".equals(rec.getStatusCode())) {
                                participants.add(pc);
                            }

                            rec.moveNext();
                        }

                        // Paging restarts with each new keyword, so the chained employee request
                        // asks for the first page and appends it after the divisions.
                        pagination.initialize();
                        searchEmployees(keyword);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }

                }
            };

            ComTran comTran = new ComTran(this, bizInterfaceAdapter);
            comTran.requestWithCommonUrl("FLOW_DVSN_R002", req.getSendMessage(), false);
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Opens one division. The reply is read twice: first its sub-division records, then its
     * employee records, and both are appended to participants in that order.
     */
    private void loadDivisionEmployees(String dvsnCd){
        try {
            TX_FLOW_DVSN_R003_REQ req = new TX_FLOW_DVSN_R003_REQ(this,"FLOW_DVSN_R003");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setDvsnCd(dvsnCd);

            // Clearing in place is why onItemClick copies the list to participantHistory before
            // calling this method.
            participants.clear();

            BizInterfaceAdapter bizInterfaceAdapter = new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTrNm, Object recvData) {
                    super.msgTrRecv(strTrNm, recvData);
                    try {
                        TX_FLOW_DVSN_R003_RES collaboRes = new TX_FLOW_DVSN_R003_RES(UserSearchActivity.this, recvData,strTrNm);
                        TX_FLOW_DVSN_R003_RES_DVSN_REC rec = collaboRes.getDvsnRec();

                        rec.moveFirst();
                        while(!rec.isEOR()){
                            Participant pc = new Participant();

                            pc.setDvsnCd(rec.getDvsnCd());
                            pc.setDvsnNm(rec.getDvsnNm());

                            pc.setParticipantType(Participant.TYPE_DVSN);
                            pc.setUpperDvsnCd(rec.getUpperDvsnCd());

                            // Sub-divisions are given an empty path, and unlike the search results
                            // they are not filtered by status.
                            pc.setDvsnPath("");

                            pc.setSelected(false);

                            participants.add(pc);

                            rec.moveNext();
                        }

                        TX_FLOW_DVSN_R003_RES_EMPL_REC rec1 = new TX_FLOW_DVSN_R003_RES(UserSearchActivity.this, recvData,strTrNm).getEmplRec();
                        rec1.moveFirst();
                        while(!rec1.isEOR()){
                            Participant pc = new Participant();
                            pc.setUserId(rec1.getUserId());
                            pc.setUserName(rec1.getUserName());
                            pc.setProfileImageUrl(rec1.getProfileImageUrl());
                            pc.setCompanyName(rec1.getCompanyName());
                            pc.setCompanyCode(rec1.getCompanyCode());
                            pc.setDvsnNm(rec1.getDvsnNm());
                            pc.setJobTitle(rec1.getJobTitle());
                            pc.setPhoneNumber(rec1.getPhoneNumber());
                            pc.setEmail(rec1.getEmail());
                            pc.setExtensionNumber(rec1.getExtensionNumber());
                            participants.add(pc);
                            rec1.moveNext();
                        }

                        // The adapter is refreshed only after both record sets have been appended.
                        // Nothing here touches pagination, because division contents are not
                        // paged.
                        emplAdapter.setParticipants(participants);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }

                }
            };

            ComTran comTran = new ComTran(this, bizInterfaceAdapter);
            comTran.requestWithCommonUrl("FLOW_DVSN_R003", req.getSendMessage(), false);
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Requests one page of employees for the keyword. The page number and size come from
     * pagination, and the results are appended to whatever participants already holds.
     */
    private void searchEmployees(String keyword){
        try {
            TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(this,"FLOW_EMPL_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setSearchWord(keyword);
            req.setPageNo(pagination.getPageNo());
            req.setPageSize(pagination.getPageSize());

            BizInterfaceAdapter bizInterfaceAdapter = new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTrNm, Object recvData) {
                    super.msgTrRecv(strTrNm, recvData);
                    try {
                        TX_FLOW_EMPL_R001_RES collaboRes = new TX_FLOW_EMPL_R001_RES(UserSearchActivity.this, recvData, strTrNm);
                        // Only an explicit "Y" marks another page. Any other value, including
                        // null, stops emplScrollListener from asking for more.
                        pagination.setHasNext("Y".equals(collaboRes.getNextYn()));

                        TX_FLOW_EMPL_R001_RES_EMPL_REC rec = collaboRes.getEmplRec();

                        rec.moveFirst();
                        while(!rec.isEOR()){
                            Participant pc = new Participant();
                            pc.setUserId(rec.getUserId());
                            pc.setUserName(rec.getUserName());
                            pc.setProfileImageUrl(rec.getProfileImageUrl());
                            pc.setCompanyName(rec.getCompanyName());
                            pc.setCompanyCode(rec.getCompanyCode());
                            pc.setCompanyDomain(rec.getCompanyDomain());
                            pc.setDvsnNm(rec.getDvsnNm());
                            pc.setJobTitle(rec.getJobTitle());
                            pc.setPhoneNumber(rec.getPhoneNumber());
                            pc.setEmail(rec.getEmail());
                            pc.setExtensionNumber(rec.getExtensionNumber());

                            participants.add(pc);
                            rec.moveNext();
                        }

                        emplAdapter.setParticipants(participants);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }finally {
                        // This runs even when parsing fails. The empty view reflects the whole
                        // list, divisions included, and the loading flag is cleared so scrolling
                        // can request the next page.
                        emptyView.setVisibility(participants.size() > 0 ? View.GONE : View.VISIBLE);
                        pagination.setLoading(false);
                    }

                }
            };

            // The request runs through ComTran with its callback adapter. Results are handled only
            // inside msgTrRecv.
            ComTran comTran = new ComTran(this, bizInterfaceAdapter);
            comTran.requestWithCommonUrl("FLOW_EMPL_R001", req.getSendMessage(), false);
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void searchEws(String keyword){
        // Mode 0 is sent in name-card mode and 1 in select mode. This method handles no result
        // itself, and onContactsLoaded shows the loaded lists.
        if(showNameCard){
            ContactManager.getInstance().searchContacts(this,keyword,0);
        }else{
            ContactManager.getInstance().searchContacts(this,keyword,1);
        }
    }

    /**
     * An empty keyword restores the default hint and empties the active list instead of searching.
     * Any other keyword goes to the search for the active view type.
     */
    private void performSearch(String keyword){
        switch (viewType){
            case ewsViewType:
                if(TextUtils.isEmpty(keyword)){
                    tvDefault.setVisibility(View.VISIBLE);
                    ewsAdapter.clearItems();
                }else{
                    searchEws(keyword);
                }
                break;
            case emplViewType:
                if(TextUtils.isEmpty(keyword)){
                    tvDefault.setVisibility(View.VISIBLE);
                    participants.clear();
                    emplAdapter.setParticipants(participants);
                }else{
                    // EMPL searches start with divisions, and searchDivisions then chains the
                    // employee page.
                    searchDivisions(keyword);
                }
                break;
            case contactViewType:
                if(TextUtils.isEmpty(keyword)){
                    tvDefault.setVisibility(View.VISIBLE);
                    contactAdapter.setContacts(null);
                }else{
                    searchContacts(keyword);
                }
                break;
        }
    }

    /**
     * Receives an EWS contact list. A non-empty one replaces contactObjects and shows its first
     * pageIndex × 50 rows, for example 50 of 120 when pageIndex is 1. A null or empty list clears
     * the adapter and shows the empty view.
     */
    public void onContactsLoaded(List<ContactListObject> contactItems){

        if(contactItems != null && contactItems.size() > 0){
            emptyView.setVisibility(View.GONE);
            contactObjects = contactItems;
            ewsAdapter.clearItems();
            ewsAdapter.addItems(subListContacts(pageIndex * 50));
        }else{
            emptyView.setVisibility(View.VISIBLE);
            ewsAdapter.clearItems();
        }
    }

    @OnTextChanged(value = R.id.etSearch,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable editable){

        // Typed text hides the default hint and any empty view at once. The search itself is
        // deferred by the timer below.
        if(editable.length() > 0){
            tvDefault.setVisibility(View.GONE);

            if(emptyView.getVisibility() == View.VISIBLE){
                emptyView.setVisibility(View.GONE);
            }
        }

        // Searches one second after typing stops; onTextChanged cancels a pending search
        searchTimer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the search is posted to the UI thread
                // before it touches views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The text is read when the timer fires, not from the Editable passed in,
                        // so the search uses whatever the field holds at that moment.
                        String keyword = etSearch.getText().toString();
                        performSearch(keyword);
                    }
                });
            }
        };

        searchTimer.schedule(task,1000L);
    }

    @OnTextChanged(value = R.id.etSearch,callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(Editable editable){
        // The clear button shows only while the field has focus and text. INVISIBLE keeps its
        // layout space when it is hidden.
        if(etSearch.isFocused()){
            ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        // Each keystroke cancels the search scheduled by the previous one, so only the last pause
        // of one second triggers a request.
        if(searchTimer != null){
            searchTimer.cancel();
        }
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // The IME search key cancels the pending timer so the same search does not run twice,
            // searches immediately and hides the keyboard. Returning true consumes the action, and
            // any other action returns false.
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                if(searchTimer != null){
                    searchTimer.cancel();
                }
                performSearch(etSearch.getText().toString());
                ComUtil.softkeyboardHide(UserSearchActivity.this,etSearch);
                return true;
            }

            return false;
        }
    };

    private RecyclerView.OnScrollListener emplScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

            // The last row is visible when the child count plus the first visible position reaches
            // the item count. For example, 8 children starting at position 12 in a 20-item list
            // gives 8 + 12 = 20.
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if((visibleItemCount + firstVisibleItemPosition) == totalItemCount){
                // No page is requested while one is loading, or while a division is open, since
                // division contents come from loadDivisionEmployees and have no pages.
                if(pagination.isLoading() || participantHistory.size() > 0) return;

                if(pagination.hasNext()){
                    pagination.nextPage();

                    String keyword = etSearch.getText().toString();
                    // The keyword is re-read from the field, so the next page uses the same
                    // keyword only if the field was not edited meanwhile.
                    searchEmployees(keyword);
                }
            }
        }
    };

    /**
     * Returns the first max contacts only when the list has more than 50 and at least max entries.
     * Otherwise it returns the whole list, so with 120 contacts, max 100 gives 100 and max 150
     * gives all 120. It returns null when the realm is closed or no search result exists. The
     * prefix comes from List.subList, a view backed by contactObjects.
     */
    private List<ContactListObject> subListContacts(int max){
        if(!realm.isClosed()){
            if(contactObjects != null){
                int size = contactObjects.size();
                if(size > 50 && max <= size){
                    return contactObjects.subList(0,max);
                }

                return contactObjects;
            }
        }

        return null;
    }

    private RecyclerView.OnScrollListener ewsScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

            // Despite its name, firstVisibleItemPosition holds the last visible position. The next
            // page loads once it passes 20 rows before the shown end: with pageIndex 1, position
            // 31 or beyond raises pageIndex to 2 and shows 100 rows.
            int listPaddingSpace = 20;
            int firstVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int targetPosition = pageIndex * 50;
            // Lists shorter than 50 are shown whole by onContactsLoaded, so they never page.
            if(contactObjects != null && contactObjects.size() >= 50){

                if(firstVisibleItemPosition > (targetPosition - listPaddingSpace)){
                    pageIndex = pageIndex + 1;

                    // Each page step clears the adapter and re-adds the whole longer prefix,
                    // rather than adding only the new rows.
                    ewsAdapter.clearItems();
                    ewsAdapter.addItems(subListContacts(pageIndex * 50));
                }
            }

        }
    };

    @OnClick({R.id.ivClear,R.id.tvEmptyViewButton,R.id.tvInvite})
    public void onViewClick(View view){

        switch (view.getId()){
            case R.id.ivClear:
                emptyView.setVisibility(View.GONE);
                // Emptying the text fires the text callbacks, so after the one-second delay
                // performSearch sees an empty keyword and resets the list.
                etSearch.setText("");
                break;
            case R.id.tvEmptyViewButton:
                emptyView.setVisibility(View.GONE);
                // The refresh button does not search again. It only hides the empty view and
                // reopens the keyboard for a new keyword.
                ComUtil.softkeyboardShow(this,etSearch);
                break;
            // Returns the selection of the active view type under INVITE_USERS. Division picks
            // from onMemberInviteClick are added only in the division-invite mode.
            case R.id.tvInvite:
                Intent intent = new Intent();

                switch (viewType){
                    case emplViewType:
                        intent.putExtra("INVITE_USERS", Parcels.wrap(emplInvitees));
                        break;
                    case ewsViewType:
                        intent.putExtra("INVITE_USERS", Parcels.wrap(ewsInvitees));
                        break;
                    case contactViewType:
                        intent.putExtra("INVITE_USERS", Parcels.wrap(contactInvitees));
                        break;
                }
                if (inviteChattingDvsn) {//추가된 부서정보 보내기
                    intent.putParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName(), cnplItems);
                }
                // The result returns with RESULT_OK and the activity finishes, so the selection is
                // delivered only through this button or onDvsnInviteClick.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * Toggles an employee or contact in the invitee list of the active view type. remove returns
     * false when no equal element is present, and then the user is added. The label is rebuilt
     * from the list size, naming the last entry. EWS selection is handled in onContactItemClick
     * instead.
     */
    @Override
    public void onUserClick(EWS_SEND_USER emplObject) {

        switch (viewType){
            case emplViewType:
                // A null list is replaced with an empty one, although readIntentExtras already
                // creates one for the active view type.
                if(emplInvitees == null) emplInvitees = new ArrayList<>();
                if(!emplInvitees.remove(emplObject)){
                    emplInvitees.add(emplObject);
                }

                int totalSelectCount = emplInvitees.size();
                tvInvite.setVisibility(totalSelectCount > 0 ? View.VISIBLE : View.GONE);

                if(totalSelectCount > 1){
                    tvInvite.setText(String.format(inviteThem,emplInvitees.get(totalSelectCount - 1).NAME, totalSelectCount - 1));
                }else if(totalSelectCount > 0){
                    tvInvite.setText(String.format(inviteOne,emplInvitees.get(totalSelectCount - 1).NAME));
                }
                break;
            case contactViewType:
                if(contactInvitees == null) contactInvitees = new ArrayList<>();
                if(!contactInvitees.remove(emplObject)){
                    contactInvitees.add(emplObject);
                }

                int totalCount = contactInvitees.size();
                tvInvite.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);

                if(totalCount > 1){
                    tvInvite.setText(String.format(inviteThem,contactInvitees.get(totalCount - 1).NAME, totalCount - 1));
                }else if(totalCount > 0){
                    tvInvite.setText(String.format(inviteOne,contactInvitees.get(totalCount - 1).NAME));
                }
                break;
        }
    }

    /**
     * Returns the live invitee list, so changes made by a caller also change what tvInvite sends
     * back.
     */
    public List<EWS_SEND_USER> getEmplInvitees(){
        return emplInvitees;
    }

    @Override
    public void onItemClick(Participant participant) {
        // A copy is pushed, because loadDivisionEmployees clears participants in place and would
        // otherwise empty the saved entry too.
        List<Participant> temp = new ArrayList<>();
        temp.addAll(participants);

        participantHistory.add(temp);
        loadDivisionEmployees(participant.getDvsnCd());
    }

    @Override
    public void onPathClick(Participant participant, int position) {

    }

    /**
     * Builds a CnplListItem from a division or member row, naming it by the user name or, when
     * that is empty, the division name. It then toggles the item in cnplItems, using the same
     * remove-or-add pattern as onUserClick.
     */
    @Override
    public void onMemberInviteClick(Participant p) {
        CnplListItem item = new CnplListItem();
        item.setId(p.getId());
        item.setType(p.getParticipantType());
        item.setName(TextUtils.isEmpty(p.getUserName()) ? p.getDvsnNm() : p.getUserName());
        item.setCompanyCode(p.getCompanyCode());

        if (!cnplItems.remove(item)) {
            cnplItems.add(item);
        }
    }

    /**
     * A division choice ends the screen at once, returning only DVSN_CD with RESULT_OK and none of
     * the user selections.
     */
    @Override
    public void onDvsnInviteClick(String dvsnCode) {
        Intent intent = new Intent();
        intent.putExtra("DVSN_CD", dvsnCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While divisions are open, back restores the previous list instead of leaving. The
        // restored snapshot becomes the participants list that later searches clear and fill.
        if(participantHistory.size() > 0){
            participants = participantHistory.getLast();
            emplAdapter.setParticipants(participants);
            participantHistory.removeLast();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * In name-card mode the tapped contact is shown in a popup, using its first email and phone
     * number, or "" when a list is null. In select mode a contact without email addresses is
     * ignored, and any other contact is toggled in ewsInvitees by name and first email.
     */
    @Override
    public void onContactItemClick(ContactListObject contactObject) {
        if(contactObject == null) return;

        if(showNameCard){
            Extra_NameCard extraNameCard = new Extra_NameCard(this);
            extraNameCard.params.setEmail(contactObject.emailAddresses == null ? "" : contactObject.emailAddresses.entries.get(0).value);

            NameCardDefaultValue cardValue = new NameCardDefaultValue();
            cardValue.name = contactObject.displayName;
            cardValue.companyName = contactObject.organization;
            cardValue.email = contactObject.emailAddresses == null ? "" : contactObject.emailAddresses.entries.get(0).value;
            cardValue.phoneNumber = contactObject.phoneNumbers == null ? "" : contactObject.phoneNumbers.entries.get(0).value;
            // The contact comes from the EWS search, so the card is marked as not a member.
            cardValue.isMember = false;

            ParticipantNameCardPopup nameCardPopup = new ParticipantNameCardPopup(this,extraNameCard);
            nameCardPopup.setCardValue(cardValue);
            nameCardPopup.showPopupAndLoad(getWindow().getDecorView().findViewById(android.R.id.content), true);
        }else{
            if(contactObject.emailAddresses == null) return;
            EWS_SEND_USER user = new EWS_SEND_USER(contactObject.displayName, contactObject.emailAddresses.entries.get(0).value);

            if(ewsInvitees == null) ewsInvitees = new ArrayList<>();
            if(!ewsInvitees.remove(user)){
                ewsInvitees.add(user);
            }

            // The label logic matches the other views: one selection uses inviteOne, and more use
            // inviteThem with the last name and a count of the others.
            int totalSelectCount = ewsInvitees.size();
            tvInvite.setVisibility(totalSelectCount > 0 ? View.VISIBLE : View.GONE);

            if(totalSelectCount > 1){
                tvInvite.setText(String.format(inviteThem,ewsInvitees.get(totalSelectCount - 1).NAME, totalSelectCount - 1));
            }else if(totalSelectCount > 0){
                tvInvite.setText(String.format(inviteOne,ewsInvitees.get(totalSelectCount - 1).NAME));
            }
        }
    }
}
