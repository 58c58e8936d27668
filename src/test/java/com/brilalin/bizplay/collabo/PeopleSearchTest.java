/*
 * Exercises UserSearchActivity and EwsContactActivity under Robolectric against a StubServer from
 * TasksListTest.signedIn, which tearDown stops again. The helpers build a screen from intent
 * extras, type a word and fire the keyboard's search action, lay a RecyclerView out so a row can
 * be tapped, and read the picked people back from the activity's result intent. Phone contacts
 * come from a ContentProvider registered for the contacts authority. The mail contact screens need
 * mailAccount to have stored and selected an account in Realm before they start.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.participant.EwsContactActivity;
import com.brilalin.bizplay.collabo.participant.EwsContactActivity.ContactItemType;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.search.UserSearchActivity;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/**
 * Finding people: the user search screen over employees (FLOW_DVSN_R002, FLOW_EMPL_R001, FLOW_DVSN_R003) and
 * phone contacts (ContactsLoader), and the mail account's contacts (EwsContactActivity, ContactManager).
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleSearchTest {

    private StubServer server;
    /**
     * The application context, used to build intents and to find the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TasksListTest.signedIn();
    }

    /** A tap on a ButterKnife-bound view, after the main looper has opened the click guard that the last tap closed. */
    static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every screen built here is in SELECT mode; viewType chooses what is searched, EMPL or
     * CONTACT in these tests.
     */
    private UserSearchActivity search(String viewType) {
        return Robolectric.buildActivity(UserSearchActivity.class, new Intent(app, UserSearchActivity.class)
                .putExtra("VIEW_TYPE", viewType).putExtra("VIEW_MODE", "SELECT")).setup().get();
    }

    private static void type(UserSearchActivity screen, String word) {
        EditText field = screen.findViewById(R.id.etSearch);
        field.setText(word);
        // The search is started by this editor action, as a keyboard's search key would start it,
        // not by the text change alone.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The row at position, laid out (and past the rows' double-tap guard). */
    static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView list, int position, int viewId) {
        row(list, position).findViewById(viewId).performClick();
    }

    private static List<EWS_SEND_USER> picked(Activity screen) {
        // The activity sets this result intent when it finishes with its pick. INVITE_USERS holds
        // a Parceler-wrapped list, unwrapped here to EWS_SEND_USER items.
        return Parcels.unwrap(shadowOf(screen).getResultIntent().getParcelableExtra("INVITE_USERS"));
    }

    @Test
    public void employeeSearchReturnsThePickedPeople() throws Exception {
        UserSearchActivity screen = search("EMPL");
        RecyclerView rows = screen.findViewById(R.id.userContainer);
        type(screen, "Kim");
        // The wait ends once the reply for Kim fills exactly one row.
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 1);
        tap(rows, 0, R.id.llUser);
        // Tapping the row selects the person, and that selection is what makes the invite button
        // show.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvInvite).getVisibility());
        click(screen.findViewById(R.id.tvInvite));
        assertEquals("kim@example.com", picked(screen).get(0).EMAIL);
    }

    @Test
    public void employeeSearchPagesDrillsDownAndIgnoresAnEmptyWord() throws Exception {
        // Adds 24 employees named Rep 0 to Rep 23, all in D110. That is more than the 20 rows the
        // first page of results holds below.
        for (int i = 0; i < 24; i++) State.put(null, null, server.state().addUser("rep" + i + "@example.com", "pass1234!", "Rep " + i, State.SEED_TEAM_ID), "DVSN_CD", "D110");
        UserSearchActivity screen = search("EMPL");
        RecyclerView rows = screen.findViewById(R.id.userContainer);
        type(screen, "Rep");
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 20);
        // Scrolls through the first page in a 1000 by 300 viewport, so only a few rows fit and
        // later positions have to come into view. It stops once a FLOW_EMPL_R001 request with
        // PAGE_NO 2 has been received, after at most 20 rounds (one per row of the first page).
        // Each round idles the looper so the scroll handling runs.
        for (int k = 0; k < 20 && server.received().stream().noneMatch(r -> "FLOW_EMPL_R001".equals(r.apiKey) && "2".equals(r.str("PAGE_NO"))); k++) {
            rows.scrollToPosition(k);
            rows.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1000, 300);
            ShadowLooper.idleMainLooper();
        }
        // 20 rows from page one plus the 4 rows of page two gives 24.
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 24);
        assertEquals(24, rows.getAdapter().getItemCount());

        type(screen, "Development");
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 1);
        // Opening the department row fetches it with FLOW_DVSN_R003 for D120, turning one row into
        // two. Back then returns to the single search row instead of leaving the screen.
        tap(rows, 0, R.id.llDvsn);
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(server.received().stream().anyMatch(r -> "FLOW_DVSN_R003".equals(r.apiKey) && "D120".equals(r.str("DVSN_CD"))));
        screen.onBackPressed();
        assertEquals(1, rows.getAdapter().getItemCount());

        // The request count is taken before the empty search. Any request that search sent, even
        // after two seconds of looper time, would then show up as a difference.
        int sent = server.received().size();
        type(screen, "");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(sent, server.received().size());
        assertEquals(0, rows.getAdapter().getItemCount());
        // An empty word clears the rows and shows the default view without asking the server.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvDefault).getVisibility());
    }

    /** Phone contacts as the contacts provider answers them (columns read by ContactsLoader and ContactsUtil). */
    static void phoneContacts(String[]... people) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                // Every query gets the same four columns, whatever its URI or projection;
                // contact_id is the person's 1-based position in people.
                MatrixCursor c = new MatrixCursor(new String[]{"contact_id", "display_name", "data1", "mimetype"});
                // The filter word is the last selection argument with its percent signs removed,
                // but only when that argument starts with one. Any other query uses an empty word,
                // and since every string contains the empty string, all people come back. For args
                // ending in %Bob% the word is Bob, and only the Bob Ray row matches.
                String word = args == null || !args[args.length - 1].startsWith("%") ? "" : args[args.length - 1].replace("%", "");
                for (int i = 0; i < people.length; i++) {
                    // Each people entry holds a name, a data1 value and a mimetype. The match runs
                    // over name and data1 joined, so a word inside the e-mail address counts too.
                    if ((people[i][0] + people[i][1]).contains(word)) c.addRow(new Object[]{i + 1, people[i][0], people[i][1], people[i][2]});
                }
                return c;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    @Test
    public void phoneContactSearchReturnsThePick() throws Exception {
        phoneContacts(new String[]{"Ann Lee", "ann@home.example", "vnd.android.cursor.item/email_v2"},
                new String[]{"Bob Ray", "bob@home.example", "vnd.android.cursor.item/email_v2"});
        UserSearchActivity screen = search("CONTACT");
        RecyclerView rows = screen.findViewById(R.id.userContainer);
        type(screen, "Bob");
        // The count is checked right after typing, with no await.
        assertEquals(1, rows.getAdapter().getItemCount());
        tap(rows, 0, R.id.llUser);
        click(screen.findViewById(R.id.tvInvite));
        assertEquals("bob@home.example", picked(screen).get(0).EMAIL);
    }

    private void mailAccount() {
        // Stores an account in the default Realm whose key and e-mail are both the seed user's id,
        // with the seed password. The instance is closed only after the commit.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmAccount account = new RealmAccount();
        account.realmSet$KEY(State.SEED_USER_ID);
        account.realmSet$EMAIL(State.SEED_USER_ID);
        account.realmSet$PASSWORD(State.SEED_PASSWORD);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        realm.close();
        // Selects that same id as the mail account in BizPref, so the mail contact screens have a
        // selected account.
        BizPref.Config.setSelectMail(app, State.SEED_USER_ID);
    }

    private EwsContactActivity mailContacts(ContactItemType type) {
        // The ContactItemType extra picks the screen's mode; the tests below use SELECT, READ_ONLY
        // and NAME_CARD.
        return Robolectric.buildActivity(EwsContactActivity.class, new Intent(app, EwsContactActivity.class)
                .putExtra("CONTACT_ITEM_TYPE", type)).setup().get();
    }

    @Test
    public void mailContactsArePickedAndReturned() throws Exception {
        mailAccount();
        EwsContactActivity screen = mailContacts(ContactItemType.SELECT);
        RecyclerView rows = screen.findViewById(R.id.contactContainer);
        // Two rows is what the server's mail contacts for the seed account fill here.
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 2);
        // On this screen the whole row is the click target, not a child view as in tap.
        row(rows, 0).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlInvite).getVisibility());
        click(screen.findViewById(R.id.rlInvite));
        assertEquals("choi@acme.example", picked(screen).get(0).EMAIL);
    }

    @Test
    public void mailSearchShowsTheFirstFiftyOfManyResults() throws Exception {
        mailAccount();
        // Adds 60 contacts to the account's Contacts group, each named Rep i with its own address,
        // so the word Rep matches all of them.
        for (int i = 0; i < 60; i++) {
            State.put(server.state().table("mailContacts"), "rep" + i, new JSONObject(), "MAIL_ID", State.SEED_USER_ID,
                    "GROUP", "Contacts", "displayName", "Rep " + i, "EMAIL", "rep" + i + "@acme.example");
        }
        EwsContactActivity contacts = mailContacts(ContactItemType.SELECT);
        // The search menu item starts UserSearchActivity. That started intent is reused to build
        // the search screen, so it carries whatever extras the contacts screen put on it.
        shadowOf(contacts).clickMenuItem(R.id.action_search);
        UserSearchActivity screen = Robolectric.buildActivity(UserSearchActivity.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.userContainer);
        type(screen, "Rep");
        TasksListTest.await(() -> rows.getAdapter().getItemCount() > 0);
        // There are 60 matches but only 50 rows: the list stops at the first fifty.
        assertEquals(50, rows.getAdapter().getItemCount());
    }

    @Test
    public void mailContactModesDifferInWhatTheyListAndDo() throws Exception {
        mailAccount();
        // picking asks for contacts with an e-mail only: the Suppliers group's one contact has none
        EwsContactActivity select = mailContacts(ContactItemType.SELECT);
        TasksListTest.await(() -> ((RecyclerView) select.findViewById(R.id.contactContainer)).getAdapter().getItemCount() == 2);
        click(select.findViewById(R.id.llContactGroup));
        Dialog groups = ShadowDialog.getLatestDialog();
        // The group dialog's list is the first child of its content view. Item position 1 is the
        // second group, the Suppliers group named in the comment above.
        ListView names = (ListView) ((ViewGroup) groups.findViewById(android.R.id.content)).getChildAt(0);
        names.performItemClick(null, 1, 1);
        TasksListTest.await(() -> select.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, select.findViewById(R.id.emptyView).getVisibility());

        EwsContactActivity read = mailContacts(ContactItemType.READ_ONLY);
        RecyclerView rows = read.findViewById(R.id.contactContainer);
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, 0).performClick();
        // In READ_ONLY mode, a row click leaves the invite bar hidden.
        assertEquals(View.GONE, read.findViewById(R.id.rlInvite).getVisibility());

        EwsContactActivity card = mailContacts(ContactItemType.NAME_CARD);
        RecyclerView cardRows = card.findViewById(R.id.contactContainer);
        TasksListTest.await(() -> cardRows.getAdapter().getItemCount() == 2);
        // In NAME_CARD mode, clicking the second row opens a popup whose name field shows that
        // contact.
        row(cardRows, 1).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("Paul Smith", String.valueOf(((android.widget.TextView) popup.findViewById(R.id.tv_UserName)).getText()));
    }
}
