/*
 * Shows the signed-in account's contacts one group at a time in a paged list. Depending on the
 * mode passed in the intent, a tap does nothing, opens a name-card popup, or toggles the contact
 * in an invite list. onCreate binds the views, then initData reads the mode and account and asks
 * ContactManager for the groups; onContactGroupsLoaded picks the first group, and loadContacts
 * requests pages of 30 whose rows reach showContacts. The scroll listener and showContacts share
 * page, loadedCount and endOfList to decide when the next page is fetched. The invite list goes
 * back to the caller as a parcel under "INVITE_USERS", either from the invite bar or after the
 * search screen reports success.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ContactGroupDialog;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.contact.ContactManager;
import com.brilalin.bizplay.collabo.contact.data.ContactGroupObject;
import com.brilalin.bizplay.collabo.contact.data.ContactListObject;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.otto.UserProvider;
import com.brilalin.bizplay.collabo.participant.adapter.EwsContactsAdapter;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_LIST_INFO;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.search.UserSearchActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class EwsContactActivity extends BaseActivity implements Mail.ContactGroupSelectListener, EwsContactsAdapter.Callback {
    @BindView(team.flow.ktflow.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.llContactGroup)
    LinearLayout llContactGroup;
    @BindView(R.id.tvContactFolder)
    TextView tvContactFolder;
    @BindView(R.id.contactContainer)
    RecyclerView contactContainer;
    @BindView(R.id.rlInvite)
    RelativeLayout rlInvite;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.tvEmptyViewButton)
    TextView tvEmptyViewButton;
    @BindView(R.id.tvEmptyViewDescription)
    TextView tvEmptyViewDescription;

    private ContactGroupDialog groupDialog;
    private Realm realm;
    private RealmAccount account;

    private EwsContactsAdapter contactsAdapter;
    private ContactGroupObject selectedGroup;
    private List<ContactGroupObject> contactGroups;
    /**
     * Index of the current group in contactGroups, handed to the group dialog together with the
     * list when it opens.
     */
    private int selectedGroupPosition = 0;
    /**
     * Page counter used only for the scroll threshold; starts at 1 and is recomputed from
     * loadedCount after each response, so it never drops below 1.
     */
    private int page;
    /**
     * Rows received so far for the current group; it is the offset of the next request and is
     * reset to 0 when the group changes.
     */
    private int loadedCount;
    /**
     * Taken from the last response's lastPage flag; while true the scroll listener sends no
     * further requests.
     */
    private boolean endOfList;

    @BindString(R.string.text_invite_chatting_one)
    String inviteOne;
    @BindString(R.string.text_invite_chatting_them)
    String inviteThem;

    @BindDrawable(R.drawable.ico_arrow_007)
    Drawable lightArrow;
    @BindDrawable(R.drawable.ico_arrow_007_bk)
    Drawable darkArrow;

    /**
     * Selected invitees; stays null until the first SELECT tap or a search result supplies a list,
     * so callers may receive null.
     */
    public List<EWS_SEND_USER> inviteUsers;
    /**
     * Request code for the search screen; onActivityResult acts only on results that carry it.
     */
    final private int requestCode = 9000;
    /**
     * Overwritten in initData from the "CONTACT_ITEM_TYPE" extra before any view or request uses
     * it.
     */
    private ContactItemType contactItemType = ContactItemType.READ_ONLY;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int last = manager.findLastVisibleItemPosition();

            // Fetches ahead once the last visible row is within ten rows of the end of the current
            // page. Example: page 1 gives a threshold of 20, so showing row 21 sets page to 2 and
            // asks for 30 rows from offset loadedCount. Until more rows arrive, a 30-row list
            // cannot reach the new threshold of 50, so no second request fires.
            if (last > (page * 30) - 10 && !endOfList) {
                page++;

                // The fourth argument is 0 for the read-only and name-card modes and 1 for
                // selection, matching loadContacts.
                if (contactItemType == ContactItemType.READ_ONLY || contactItemType == ContactItemType.NAME_CARD) {
                    ContactManager.getInstance().requestContacts(selectedGroup, 30, loadedCount, 0, EwsContactActivity.this);
                }
                else if (contactItemType == ContactItemType.SELECT) {
                    ContactManager.getInstance().requestContacts(selectedGroup, 30, loadedCount, 1, EwsContactActivity.this);
                }

            }
        }
    };

    private void initData() {
        UserProvider.getInstance().register(this);

        contactGroups = new ArrayList<>();

        Intent intent = getIntent();
        // When the extra is absent this is null; loadContacts then sends no contact request and
        // initViews leaves the adapter selectable.
        contactItemType = (ContactItemType)intent.getSerializableExtra("CONTACT_ITEM_TYPE");

        realm = Realm.getDefaultInstance();
        String accountUniqueKey = BizPref.Config.getAccountKey(this);
        // The account is looked up by the key stored in preferences and handed to ContactManager
        // before any request is made.
        account = RealmUtils.getAccount(realm, accountUniqueKey);
        realm.close();

        // Paging starts fresh: first page, no rows, more to load.
        page = 1;
        loadedCount = 0;
        endOfList = false;

        ContactManager.getInstance().setAccount(account);
        // Only groups are requested here; contacts follow once onContactGroupsLoaded has chosen a
        // group.
        ContactManager.getInstance().requestContactGroups(this);
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String theme = BizPref.Config.getTheme(this);

        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle(tvToolbarTitle, "내 연락처", theme);
        // The Default theme gets dark text and the dark arrow, and every other theme gets white
        // text and the light arrow.
        tvContactFolder.setTextColor(Color.parseColor("Default".equals(theme) ? "#111111" : "#ffffff"));
        tvContactFolder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                "Default".equals(theme) ? darkArrow : lightArrow, null);

        tvEmptyViewDescription.setText("등록된 연락처가 없습니다");
        tvEmptyViewButton.setVisibility(View.GONE);

        groupDialog = new ContactGroupDialog(this);
        selectedGroupPosition = 0;

        tvContactFolder.setVisibility(View.VISIBLE);
        tvContactFolder.setText("");

        contactsAdapter = new EwsContactsAdapter(this);

        // Read-only and name-card modes disable selection in the adapter; SELECT, and a missing
        // mode, keep it enabled.
        if(contactItemType == ContactItemType.READ_ONLY || contactItemType == ContactItemType.NAME_CARD) {
            contactsAdapter.setReadOnly(true);
        }
        else{
            contactsAdapter.setReadOnly(false);
        }

        RecyclerView.LayoutManager manager = new LinearLayoutManager(EwsContactActivity.this);
        manager.setAutoMeasureEnabled(true);
        contactContainer.addOnScrollListener(scrollListener);
        contactContainer.setLayoutManager(manager);
        contactContainer.setHasFixedSize(true);
        contactContainer.setAdapter(contactsAdapter);
    }

    private void loadContacts() {
        if(contactItemType == ContactItemType.READ_ONLY || contactItemType == ContactItemType.NAME_CARD) {
            ContactManager.getInstance().requestContacts(selectedGroup, 30, loadedCount, 0, this);
        }
        else if(contactItemType == ContactItemType.SELECT) {
            ContactManager.getInstance().requestContacts(selectedGroup, 30, loadedCount, 1, this);
        }
    }

    /**
     * Handles one page of results. A null list or null info changes nothing but the page
     * recomputation at the end. An empty first page shows the empty view. Any other page,
     * including an empty later one, updates endOfList, advances loadedCount and appends the rows.
     */
    public void showContacts(EWS_LIST_INFO listInfo, List<ContactListObject> contacts) {
        if(listInfo == null || contacts == null) {
        }
        else {
            if (loadedCount == 0 && contacts.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                contactContainer.setVisibility(View.GONE);
            }
            else {
                // Only the exact string "true" ends paging; any other value keeps the list open
                // for more requests.
                endOfList = listInfo.lastPage.equals("true");

                contactContainer.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                // Example: 30 rows and then 30 more give loadedCount 60, so page becomes 2 and the
                // next fetch triggers past row 50.
                loadedCount += contacts.size();
                contactsAdapter.addItems(contacts);
            }
        }
        // Keep the scroll threshold in step with the rows actually loaded, so a failed or empty
        // page lets scrolling ask again.
        page = Math.max(1, loadedCount / 30);
    }

    /**
     * Uses only the first group. A null or empty list, or a null first entry, shows the empty view
     * and leaves contactGroups empty, so the group picker will not open.
     */
    public void onContactGroupsLoaded(List<ContactGroupObject> groups) {
        if(groups == null || groups.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        ContactGroupObject group = groups.get(0);
        if(group == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        contactGroups = groups;
        tvContactFolder.setText(group.name == null ? "" : group.name);
        selectedGroup = group;
        loadContacts();
    }

    // callback from contact group dialog
    @Override
    public void onContactGroupSelected(ContactGroupObject group, int position) {
        Dialog dialog = groupDialog;
        if(dialog != null)
            dialog.dismiss();

        // Paging state is reset before the adapter is cleared and reloaded, so the request starts
        // at offset 0 and the scroll threshold restarts at page 1.
        selectedGroupPosition = position;
        tvContactFolder.setText(group.name);
        selectedGroup = group;
        loadedCount = 0;
        page = 1;
        endOfList = false;

        contactsAdapter.clearItems();
        loadContacts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result from the search screen also closes this screen. It passes back the list
        // the search returned, or the current one when the result carries none. An exception while
        // unwrapping is logged and the screen stays open.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == this.requestCode) {
                try {
                    if (data != null) {
                        List<EWS_SEND_USER> invite = Parcels.unwrap(data.getParcelableExtra("INVITE_USERS"));
                        if (invite != null)
                            inviteUsers = invite;
                    }

                    Intent result = new Intent();
                    result.putExtra("INVITE_USERS", Parcels.wrap(inviteUsers));

                    setResult(Activity.RESULT_OK, result);
                    finish();
                } catch (Exception e) {
                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ews_contacts_activity);
        // Views must be bound before initData and initViews run. initData comes first because
        // initViews reads contactItemType to set the adapter's read-only flag.
        ButterKnife.bind(this);

        initData();
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user_search, menu);

        String theme = BizPref.Config.getTheme(this);
        // The Default theme takes the _bk icon, as it does for the folder arrow in initViews.
        boolean darkTheme = "Default".equals(theme);

        MenuItem search = menu.findItem(R.id.action_search);
        search.setIcon(darkTheme ? R.drawable.menu_02_bk : R.drawable.menu_02);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initData.
        UserProvider.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home) {
            finish();
        }
        else if(id == R.id.action_search) {
            // 주소록 검색하기.
            Intent intent = new Intent(this, UserSearchActivity.class);
            // The search screen receives the current invitees and a mode string, so selections
            // made there can come back through onActivityResult.
            intent.putExtra("VIEW_TYPE", "EWS");

            intent.putExtra("INVITE_ITEMS", Parcels.wrap(inviteUsers));
            
            if(contactItemType == ContactItemType.SELECT) {
                intent.putExtra("VIEW_MODE", "SELECT");
            }
            else {
                intent.putExtra("VIEW_MODE", "READ");
            }

            startActivityForResult(intent, this.requestCode);
            return true;
        }
        else
            return super.onOptionsItemSelected(item);

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.llContactGroup, R.id.rlInvite})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llContactGroup:
                // Contact group 보여주기
                if(contactGroups.size() > 0) {
                    // contactGroups starts as an empty list in initData, so the dialog opens only
                    // after groups have loaded.
                    groupDialog.showGroups(this, contactGroups, selectedGroupPosition, this);
                }
                break;
            // Returns the current invite list, which may be null, to the caller and closes the
            // screen.
            case R.id.rlInvite: {
                Intent intent = new Intent();
                intent.putExtra("INVITE_USERS", Parcels.wrap(inviteUsers));

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
                break;
            default:
                break;
        }
    }

    @Override
    public void onContactItemClick(ContactListObject contact) {
        if(contact == null) {
            return;
        }

        ParticipantNameCardPopup popup;
        Extra_NameCard extra;
        NameCardDefaultValue value;
        // READ_ONLY ignores taps. NAME_CARD and SELECT use only the first email entry of the
        // contact.
        switch (contactItemType) {
            case READ_ONLY:
            {
            }
                break;
            case NAME_CARD:
            {
                extra = new Extra_NameCard(this);
                // The popup is filled from the first email and phone entries, using an empty
                // string when the contact has none.
                extra.params.setEmail(contact.emailAddresses == null ? "" : contact.emailAddresses.entries.get(0).value);
                value = new NameCardDefaultValue();
                value.name = contact.displayName;
                value.companyName = contact.organization;
                value.email = contact.emailAddresses == null ? "" : contact.emailAddresses.entries.get(0).value;
                value.phoneNumber = contact.phoneNumbers == null ? "" : contact.phoneNumbers.entries.get(0).value;
                value.editable = false;

                popup = new ParticipantNameCardPopup(this, extra);
                popup.setCardValue(value);
                popup.showPopupAndLoad(getWindow().getDecorView().findViewById(android.R.id.content), true);
            }
                break;
            case SELECT: {
                // Contacts without an email address are ignored in selection mode.
                if(contact.emailAddresses == null)
                    break;
                EWS_SEND_USER invite = new EWS_SEND_USER(contact.displayName, contact.emailAddresses.entries.get(0).value);

                if(inviteUsers == null)
                    inviteUsers = new ArrayList<>();

                // A tap toggles the contact: if an equal EWS_SEND_USER is already in the list it
                // is removed, otherwise it is added at the end.
                if(!inviteUsers.remove(invite)) {
                    inviteUsers.add(invite);
                }

                int count = inviteUsers.size();

                rlInvite.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

                // The label names the last entry and counts the rest. Example: three invitees show
                // the third one's name with 2, and one invitee shows just that name. When the list
                // empties, the bar is hidden and its text is left unchanged.
                if(count > 1) {
                    tvInvite.setText(String.format(inviteThem, inviteUsers.get(count - 1).NAME, count - 1));
                }
                else if(count > 0) {
                    tvInvite.setText(String.format(inviteOne, inviteUsers.get(count - 1).NAME));
                }

            }
                break;
            default:
                break;
        }
    }

    /**
     * Chosen by the caller through the "CONTACT_ITEM_TYPE" extra; it sets both the adapter's
     * read-only flag and the tap behaviour in onContactItemClick.
     */
    public enum ContactItemType{
        READ_ONLY,
        SELECT,
        NAME_CARD
    }
}
