/*
 * Robolectric tests for three people screens: the assignee picker, the name card popup and phone
 * contacts picked for an invite. Each test runs against a fresh stub server, signed in before it
 * and stopped after it. The project helper seeds project 77 and its members in the server state.
 * Each test opens its screen with the extras the app passes, drives clicks, and checks the started
 * intents, the result intent, or the requests and rows the server recorded. It borrows await and
 * signedIn from TasksListTest, row lookup and clicking from PeopleSearchTest and PeopleInviteTest,
 * and contact seeding from PeopleSearchTest.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.ui.ProfilePhotoViewer;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.participant.ContactActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** The assignee picker (TaskChargerSelectActivity), the name card (ParticipantNameCardPopup) and phone contacts picked to invite (ContactsUtil). */
@RunWith(RobolectricTestRunner.class)
public class PeopleCardsTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Every test starts signed in against its own server.
        server = TasksListTest.signedIn();
    }

    @After
    public void tearDown() {
        // Runs whether the test passed or failed, so no server outlives its test.
        server.stop();
    }

    /** Project 77 with the seeded user and the given people as members. */
    private void project(String... userIds) {
        State st = server.state();
        // The trailing arguments of State.put are read as field-name, value pairs. The project is
        // stored under key "77".
        State.put(st.table("projects"), "77", new JSONObject(), "COLABO_SRNO", "77", "TTL", "Launch", "COLABO_TTL", "Launch");
        for (String id : userIds) {
            // Member keys take the form "77:<userId>", the same form PeopleInviteTest looks up to
            // check membership.
            State.put(st.table("members"), "77:" + id, new JSONObject(), "COLABO_SRNO", "77", "USER_ID", id, "SENDIENCE_GB", "3");
        }
    }

    @Test
    public void assigneePickerPagesSearchesAndReturnsThePicked() throws Exception {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(State.SEED_USER_ID);
        // The seeded user plus 24 reps gives the project 25 members.
        for (int i = 0; i < 24; i++) {
            server.state().addUser("rep" + i + "@example.com", "pass1234!", "Rep " + i, State.SEED_TEAM_ID);
            ids.add("rep" + i + "@example.com");
        }
        project(ids.toArray(new String[0]));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TaskChargerSelectActivity.class).putExtra("TYPE", "TASK_WRITE")
                .putExtra("COLABO_SRNO", "77").putParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName(), new ArrayList<Participant>());
        TaskChargerSelectActivity screen = Robolectric.buildActivity(TaskChargerSelectActivity.class, open).setup().get();
        RecyclerView members = screen.findViewById(R.id.rv_TaskCharger);
        // The first load fills 20 rows, not all 25.
        TasksListTest.await(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 20);
        members.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        members.layout(0, 0, 1000, 300);
        // The list needs a real size (1000 by 300) before scrolling does anything. Scrolling 3000
        // px reaches the end of the first page and asks for the rest: 20 + 5 = 25.
        members.smoothScrollBy(0, 3000);
        TasksListTest.await(() -> members.getAdapter().getItemCount() == 25);
        assertEquals(25, members.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.et_SearchBar)).setText("Rep 1");
        RecyclerView found = screen.findViewById(R.id.rv_TaskChargerSearch);
        TasksListTest.await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 11);
        assertEquals(11, found.getAdapter().getItemCount());
        // The first search row is Rep 1, as the name check on the result shows.
        PeopleSearchTest.row(found, 0).performClick();
        screen.findViewById(R.id.btn_AddTaskCharger).performClick();
        // The picked people come back in the result intent under the picker's simple class name,
        // and only the one tapped row is there.
        ArrayList<Participant> picked = shadowOf(screen).getResultIntent().getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
        assertEquals(1, picked.size());
        assertEquals("Rep 1", picked.get(0).getUserName());
    }

    @Test
    public void nameCardShowsTheProfileAndItsActions() throws Exception {
        project(State.SEED_USER_ID);
        State.put(null, null, server.state().users.get("kim@example.com"), "CLPH_NO", "010-1111-2222", "PRFL_PHTG", server.baseUrl() + "files/kim.png");
        Extra_ParticipantList extra = new Extra_ParticipantList(RuntimeEnvironment.getApplication());
        extra.params.setColaboSrno("77");
        ParticipantList host = Robolectric.buildActivity(ParticipantList.class,
                new Intent(RuntimeEnvironment.getApplication(), ParticipantList.class).putExtras(extra.getBundle())).setup().get();
        // The click listener is built directly and fired with any view of the host; the card it
        // opens is the latest popup window.
        new ParticipantNameCardPopup.showNameCardViewByOnClick(host, "kim@example.com").onClick(host.findViewById(R.id.tv_Title));
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView name = card.findViewById(R.id.tv_UserName);
        // The name fills in only after the profile arrives from the server, so the test waits for
        // it.
        TasksListTest.await(() -> "Minji Kim".contentEquals(name.getText()));
        assertEquals("Minji Kim", String.valueOf(name.getText()));

        card.findViewById(R.id.ll_CellPhone).performClick();
        // The dashes are dropped, so "010-1111-2222" is dialled as tel:01011112222.
        assertEquals("tel:01011112222", shadowOf(host).getNextStartedActivity().getDataString());
        card.findViewById(R.id.ll_Email).performClick();
        // The mail intent is wrapped in Intent.EXTRA_INTENT, as a chooser carries it, and its
        // scheme-specific part is the address.
        Intent mail = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("kim@example.com", mail.getData().getSchemeSpecificPart());
        card.findViewById(R.id.iv_UserPhoto).performClick();
        Intent photo = shadowOf(host).getNextStartedActivity();
        assertEquals(ProfilePhotoViewer.class.getName(), photo.getComponent().getClassName());
        // Building the photo viewer from the recorded intent checks that it can start with the
        // extras the card gave it.
        Robolectric.buildActivity(ProfilePhotoViewer.class, photo).setup();

        card.findViewById(R.id.btn_Chatting).performClick();
        // The chat button first sends COLABO2_CHAT_C001 and starts ChatActivity only afterwards,
        // so the test waits for the start.
        TasksListTest.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.received().stream().anyMatch(r -> "COLABO2_CHAT_C001".equals(r.apiKey)));
    }

    @Test
    public void phoneContactsFromTheInviteSheetAreInvited() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // One contact has only an email and the other only a phone number, told apart by the mime
        // type in the third field.
        PeopleSearchTest.phoneContacts(new String[]{"Ann Lee", "ann@home.example", "vnd.android.cursor.item/email_v2"},
                new String[]{"Bob Ray", "010-3333-4444", "vnd.android.cursor.item/phone_v2"});
        project(State.SEED_USER_ID);
        Extra_ParticipantList extra = new Extra_ParticipantList(RuntimeEnvironment.getApplication());
        extra.params.setColaboSrno("77");
        ParticipantList list = Robolectric.buildActivity(ParticipantList.class,
                new Intent(RuntimeEnvironment.getApplication(), ParticipantList.class).putExtras(extra.getBundle())).setup().get();
        list.findViewById(R.id.tv_InvitePeople).performClick();
        // The Contacts entry of the invite dialog starts ContactActivity for a result.
        PeopleSearchTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.llContacts));
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        ContactActivity pick = Robolectric.buildActivity(ContactActivity.class, started.intent).setup().get();
        ListView people = pick.findViewById(R.id.people_list);
        assertEquals(2, people.getAdapter().getCount());
        // Ann's position is looked up by name rather than assumed from the list order.
        people.performItemClick(null, PeopleInviteTest.row(people, R.id.tvUserName, "Ann Lee"), 0);
        pick.findViewById(R.id.people_done).performClick();
        // Robolectric does not pass results between activities, so the picker's result intent is
        // handed back to the list by hand.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        ListView rows = list.findViewById(R.id.lv_Participant);
        // The list's row count rises after the invite; the invite itself is then checked in the
        // server's projectInvites table by its email target.
        TasksListTest.await(() -> rows.getAdapter().getCount() == 4);
        assertTrue(server.state().table("projectInvites").values().stream().anyMatch(i -> "ann@home.example".equals(i.optString("INVITE_TARGET"))));
    }
}
