/*
 * Robolectric tests that drive the schedule writer, the repeat screen, the attendee list and the
 * schedule-group dialog against a StubServer, then check both the requests it received and the
 * rows its state keeps. Each test starts from setUp, which signs in and adds project 1, and
 * tearDown stops that server. Screens are chained by hand: a click records the next started
 * Intent, the test builds the activity it names with Robolectric, and results are handed back with
 * receiveResult. Small helpers hold that wiring and the lookups of the latest request and of
 * stored attendees, so each test body reads as one user flow.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.ui.ScheduleGroupDialog;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.AttendList;
import com.brilalin.bizplay.collabo.content.template.schedule.ScheduleRepeatSettingActivity;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.schedule.model.PlaceAutocomplete;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** Schedules written from a project's feed: the fields SCHEDULE_REC carries, the date order rules, repeat and place. */
@RunWith(RobolectricTestRunner.class)
public class TasksScheduleTest {

    /**
     * One server per test: created in setUp and stopped in tearDown; requests the app makes are
     * read back through received() and the stored posts through state().
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // signedIn yields the server already signed in; project then adds project 1 with sub-tasks
        // and video conference switched on, and every test here addresses COLABO_SRNO 1.
        server = TasksListTest.signedIn();
        TasksWriteTest.project(server);
    }

    @After
    public void tearDown() {
        // Runs after each test, failing ones included, so the next setUp starts from a new server.
        server.stop();
    }

    /**
     * Scans every received request and keeps overwriting found, so the latest match wins; for
     * example two C101 sends return the second, and no match returns null.
     */
    private StubServer.Req last(String apiKey) {
        StubServer.Req found = null;
        for (StubServer.Req r : server.received()) if (apiKey.equals(r.apiKey)) found = r;
        return found;
    }

    /** A tap once the previous one's debounce (ButterKnife re-arms on the main looper) has passed. */
    private static void tap(android.app.Activity screen, int id) {
        // Idling before the click runs any pending re-arm; idling after runs what the click
        // posted, so the caller sees its effects at once.
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the feed's write-schedule entry, checks the started Intent names WriteSchedule and
     * builds that screen from it; the closing idle runs what the writer posted during setup before
     * its fields are read.
     */
    private WriteSchedule openWriter(DetailView feed) {
        feed.findViewById(R.id.tv_WriteSchedule).performClick();
        Intent next = Shadows.shadowOf(feed).getNextStartedActivity();
        assertEquals(WriteSchedule.class.getName(), next.getComponent().getClassName());
        WriteSchedule write = Robolectric.buildActivity(WriteSchedule.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return write;
    }

    /**
     * Seeds a schedule post through C101, opens it from the post menu's first entry, renames it
     * and saves; the stored post must keep the new title with the old start and end.
     */
    @Test
    public void scheduleEditedFromItsPost() throws Exception {
        ProjectsTest.send(server, "COLABO2_COMMT_C101", new JSONObject().put("COLABO_SRNO", "1").put("SCHEDULE_REC", new JSONArray()
                .put(new JSONObject().put("TITLE", "Kick-off").put("PLACE", "Room 1")
                        .put("START_DATE_TIME", "20270105100000").put("END_DATE_TIME", "20270105110000"))));
        // Entry 0 of the post menu is expected to start the writer in edit mode, with the seeded
        // fields filled in.
        Intent next = TasksWriteTest.postMenu(TasksWriteTest.openFeed(), 0);
        assertEquals(WriteSchedule.class.getName(), next.getComponent().getClassName());
        WriteSchedule edit = Robolectric.buildActivity(WriteSchedule.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        EditText name = edit.findViewById(R.id.et_ScheduleName);
        assertEquals("Kick-off", name.getText().toString());
        assertEquals("Room 1", ((EditText) edit.findViewById(R.id.et_PlaceName)).getText().toString());
        name.setText("Kick-off, moved");
        // tap rather than performClick, so the save is not lost to a debounce left from an earlier
        // click.
        tap(edit, R.id.rl_Save);
        TasksListTest.await(() -> last("COLABO2_COMMT_U101") != null);
        // Two waits: one for U101 to be received, one for the stored row to hold the new title,
        // because the assertions below read the state table, not the request.
        TasksListTest.await(() -> "Kick-off, moved".equals(server.state().table("posts").get("1").optJSONArray("SCHD_REC").optJSONObject(0).optString("TTL")));
        // The stored keys differ from the sent ones: SCHEDULE_REC, TITLE and START_DATE_TIME come
        // back as SCHD_REC, TTL and STTG_DTTM.
        JSONObject schedule = server.state().table("posts").get("1").getJSONArray("SCHD_REC").getJSONObject(0);
        assertEquals("Kick-off, moved", schedule.getString("TTL"));
        assertEquals("20270105100000", schedule.getString("STTG_DTTM"));
        assertEquals("20270105110000", schedule.getString("FNSH_DTTM"));
        // The seed sent no attendees, yet one ATTENDENCE_REC entry is expected after the edit.
        assertEquals(1, schedule.getJSONArray("ATTENDENCE_REC").length());
    }

    /** The repeat screen's choice comes back to the writer, which shows it. */
    private ScheduleRepeatSettingActivity openRepeat(WriteSchedule write) {
        // Goes through tap so the row's click is not swallowed by the previous tap's debounce.
        tap(write, R.id.ll_Repeat);
        Intent pick = Shadows.shadowOf(write).getNextStartedActivity();
        assertEquals(ScheduleRepeatSettingActivity.class.getName(), pick.getComponent().getClassName());
        // Only builds the repeat screen; the caller must pass its result back to the writer with
        // receiveResult.
        return Robolectric.buildActivity(ScheduleRepeatSettingActivity.class, pick).setup().get();
    }

    /**
     * Writes a full schedule from the feed: title, video row, all-day, weekly repeat and a typed
     * place, then checks the C101 payload and that the feed's first post shows the title.
     */
    @Test
    public void scheduleWrittenFromTheFeedShowsInIt() throws Exception {
        DetailView feed = TasksWriteTest.openFeed();
        WriteSchedule write = openWriter(feed);
        ((EditText) write.findViewById(R.id.et_ScheduleName)).setText("Design review");
        tap(write, R.id.ll_flow_ScheduleVideo);
        // The video row's tap is checked only by this request having been sent; the payload at the
        // end still carries an empty VIDEO_CONFERENCE_SRNO.
        TasksListTest.await(() -> last("FLOW_EXT_SERVICE_R001") != null);
        tap(write, R.id.sw_AllDay);
        ScheduleRepeatSettingActivity repeat = openRepeat(write);
        ((RadioGroup) repeat.findViewById(R.id.rg_repeat_type)).check(R.id.rb_repeat_weekly);
        repeat.findViewById(R.id.btn_repeat_save).performClick();
        // receiveResult takes the Intent that started the repeat screen plus the code and data it
        // set on save; without it the writer's repeat status would not change.
        Shadows.shadowOf(write).receiveResult(repeat.getIntent(),
                Shadows.shadowOf(repeat).getResultCode(), Shadows.shadowOf(repeat).getResultIntent());
        // The status only has to contain the string resource, so other text around it does not
        // fail the check.
        assertTrue(((TextView) write.findViewById(R.id.tv_RepeatStatus)).getText().toString().contains(write.getString(R.string.WSCHD_A_028)));
        tap(write, R.id.et_PlaceName);
        // The extra idle runs pending main-looper work from opening the place search before its
        // search field is looked up.
        ShadowLooper.idleMainLooper();
        ((EditText) write.findViewById(R.id.et_PlaceSearch)).setText("coex");
        ShadowLooper.idleMainLooper();
        ListView places = write.findViewById(R.id.PlaceSearchListView);
        // The list is polled until the place lookup has put a row in it; only the first
        // suggestion's name is checked.
        TasksListTest.await(() -> places.getAdapter().getCount() > 0);
        assertEquals("COEX Convention Center", ((PlaceAutocomplete) places.getAdapter().getItem(0)).getName().toString());
        ((EditText) write.findViewById(R.id.et_PlaceSearch)).setText("Room 401");
        // rl_Save is looked up under the fragment's own view so the fragment's save is clicked and
        // not the writer's button of the same id.
        write.getSupportFragmentManager().findFragmentByTag("PlaceSearchFragment").getView().findViewById(R.id.rl_Save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Room 401", ((EditText) write.findViewById(R.id.et_PlaceName)).getText().toString());
        tap(write, R.id.rl_Save);
        TasksListTest.await(() -> last("COLABO2_COMMT_C101") != null);
        // arr accepts SCHEDULE_REC either as a JSONArray or as its text, so the first entry can be
        // read either way.
        JSONObject schedule = TasksWriteTest.arr(last("COLABO2_COMMT_C101").data.opt("SCHEDULE_REC")).getJSONObject(0);
        assertEquals("Design review", schedule.getString("TITLE"));
        assertEquals("Y", schedule.getString("ALL_DAY_YN"));
        assertEquals("Room 401", schedule.getString("PLACE"));
        // No reminder is picked in this test, so 10 is what the writer sends unasked.
        assertEquals("10", schedule.getString("REMINDER"));
        assertEquals("", schedule.optString("VIDEO_CONFERENCE_SRNO"));
        // A new feed is opened so its post list is loaded after the send.
        assertTrue(TasksWriteTest.shows(TasksWriteTest.firstPost(TasksWriteTest.openFeed()), "Design review"));
    }

    /** A schedule written for 14:00 on the 16th to 15:00 on the 17th in the device's zone (the JVM's default; sent as Seoul time) shows those hours and days on its card and in the post detail. */
    @Test
    public void scheduleShowsTheHoursWrittenOnItsCardAndInThePost() throws Exception {
        // Months in DatePickerDialog.updateDate count from 0, so the 2 below picks March, shown as
        // 03 in the expected text.
        WriteSchedule write = openWriter(TasksWriteTest.openFeed());
        ((EditText) write.findViewById(R.id.et_ScheduleName)).setText("Budget");
        tap(write, R.id.tv_StartDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 2, 16);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(write, R.id.tv_StartTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only the start time is picked; the expected 15:00 end follows from the 14:00 start
        // without an end-time pick.
        time.updateTime(14, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(write, R.id.tv_EndDate);
        date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 2, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(write, R.id.rl_Save);
        TasksListTest.await(() -> last("COLABO2_COMMT_C101") != null);
        DetailView feed = TasksWriteTest.openFeed();
        View card = TasksWriteTest.firstPost(feed);
        // Card and post detail must render this exact text: yyyy.MM.dd HH:mm on each side of " ~
        // ".
        String shown = "2027.03.16 14:00 ~ 2027.03.17 15:00";
        assertEquals(shown, ((TextView) card.findViewById(R.id.tv_schedule_date)).getText().toString());
        card.findViewById(R.id.ll_GroupItem).performClick();
        Activity detail = Robolectric.buildActivity(PostDetailView.class, Shadows.shadowOf(feed).getNextStartedActivity()).setup().get();
        // The detail's date is read only after the detail has asked for COLABO2_REMARK_R101.
        TasksListTest.await(() -> server.received().stream().anyMatch(r -> "COLABO2_REMARK_R101".equals(r.apiKey)));
        assertEquals(shown, ((TextView) detail.findViewById(R.id.tv_schedule_date)).getText().toString());
    }

    /** Attendees picked in the writer (TaskChargerSelectActivity, no attendance status yet) are counted there. */
    @Test
    public void attendeesPickedInTheWriterAreCounted() throws Exception {
        WriteSchedule write = openWriter(TasksWriteTest.openFeed());
        tap(write, R.id.ll_AddAttend);
        Intent pick = Shadows.shadowOf(write).getNextStartedActivity();
        // The picker is built for real here, unlike the attendee-list test, so its own result code
        // and data are passed back.
        TaskChargerSelectActivity picker = Robolectric.buildActivity(TaskChargerSelectActivity.class, pick).setup().get();
        Participant demo = new Participant();
        demo.setUserId(State.SEED_USER_ID);
        demo.setUserName(State.SEED_USER_NAME);
        // toggleParticipant then completeSelection act as a user's pick and confirm, which sets
        // the picker's result.
        picker.toggleParticipant(demo);
        picker.completeSelection();
        Shadows.shadowOf(write).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // WSCHD_A_040 is a format string; formatted with 1 it must equal the count text shown for
        // the one picked attendee.
        assertEquals(String.format(write.getString(R.string.WSCHD_A_040), 1), ((TextView) write.findViewById(R.id.tv_AddAttend)).getText().toString());
    }

    /** An end date before the start: the picker keeps the old end, the repeat screen refuses such an end; what is sent stays in order. */
    @Test
    public void endBeforeStartIsRefused() throws Exception {
        WriteSchedule write = openWriter(TasksWriteTest.openFeed());
        ((EditText) write.findViewById(R.id.et_ScheduleName)).setText("Retro");
        TextView start = write.findViewById(R.id.tv_StartDate);
        TextView end = write.findViewById(R.id.tv_EndDate);
        // The R.id.dates tags hold the dates the writer keeps; both are read before any change so
        // they can be compared after.
        String startDate = start.getTag(R.id.dates).toString();
        String endDate = end.getTag(R.id.dates).toString();
        tap(write, R.id.tv_EndDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The first four characters of the start tag are the year, so a start tag beginning 2027
        // gives January 1 2026, surely before the start.
        picker.updateDate(Integer.parseInt(startDate.substring(0, 4)) - 1, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The end tag is unchanged, so the picker dropped the earlier date rather than keeping it.
        assertEquals(endDate, end.getTag(R.id.dates).toString());
        ScheduleRepeatSettingActivity repeat = openRepeat(write);
        ((RadioGroup) repeat.findViewById(R.id.rg_repeat_end)).check(R.id.rb_repeat_end_date);
        ((EditText) repeat.findViewById(R.id.et_repeat_end_date)).setText("20000101");
        repeat.findViewById(R.id.btn_repeat_save).performClick();
        // The repeat screen stays open and marks the field with an error instead of returning a
        // result.
        assertFalse(repeat.isFinishing());
        assertNotNull(((EditText) repeat.findViewById(R.id.et_repeat_end_date)).getError());
        // The refused repeat screen's result is never passed back, so the writer saves with its
        // own dates.
        tap(write, R.id.rl_Save);
        TasksListTest.await(() -> last("COLABO2_COMMT_C101") != null);
        JSONObject schedule = TasksWriteTest.arr(last("COLABO2_COMMT_C101").data.opt("SCHEDULE_REC")).getJSONObject(0);
        // Both values are 14-digit yyyyMMddHHmmss strings, such as 20270105100000, so string order
        // is time order; an equal start and end also pass.
        assertTrue(schedule.getString("START_DATE_TIME").compareTo(schedule.getString("END_DATE_TIME")) <= 0);
    }

    private JSONArray attendees() {
        // Reads post 1's first schedule's attendee rows from state on each call, so polls inside
        // await see later changes.
        return server.state().table("posts").get("1").optJSONArray("SCHD_REC").optJSONObject(0).optJSONArray("ATTENDENCE_REC");
    }

    /** The picker's answer as AttendList reads it: who was added and who removed. */
    private static Intent picked(Participant added, Participant removed) {
        // Each list holds zero or one participant; a null side becomes an empty list, so both
        // extras are always present.
        return new Intent()
                .putParcelableArrayListExtra("INSERT_LIST", added == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(added)))
                .putParcelableArrayListExtra("DELETE_LIST", removed == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(removed)));
    }

    /** From a schedule post's attendee row: AttendList lists them (FLOW_SCHD_ATD_R02); one added, then removed (FLOW_SCHD_ATD_U001). */
    @Test
    public void attendeesAddedAndRemovedFromTheList() throws Exception {
        // Kim joins the seeded team first, so the server has a user to add as attendee.
        server.state().addUser("kim@example.com", "pw12345!", "Kim", State.SEED_TEAM_ID);
        ProjectsTest.send(server, "COLABO2_COMMT_C101", new JSONObject().put("COLABO_SRNO", "1").put("SCHEDULE_REC", new JSONArray()
                .put(new JSONObject().put("TITLE", "Kick-off").put("START_DATE_TIME", "20270105100000").put("END_DATE_TIME", "20270105110000"))));
        DetailView feed = TasksWriteTest.openFeed();
        // The attendee count on the card opens AttendList for that post.
        TasksWriteTest.firstPost(feed).findViewById(R.id.tv_schedule_attendees).performClick();
        Intent next = Shadows.shadowOf(feed).getNextStartedActivity();
        assertEquals(AttendList.class.getName(), next.getComponent().getClassName());
        AttendList list = Robolectric.buildActivity(AttendList.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TasksListTest.await(() -> rows.getAdapter().getItemCount() > 0);
        // One attendee is listed though none were sent with the schedule.
        assertEquals(1, rows.getAdapter().getItemCount());
        ((ViewGroup) rows.getParent()).getChildAt(1).performClick();
        Intent pick = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(TaskChargerSelectActivity.class.getName(), pick.getComponent().getClassName());
        Participant kim = new Participant();
        kim.setUserId("kim@example.com");
        kim.setUserName("Kim");
        // The picker screen is not built; its answer is given straight to AttendList through
        // receiveResult.
        Shadows.shadowOf(list).receiveResult(pick, Activity.RESULT_OK, picked(kim, null));
        TasksListTest.await(() -> attendees().length() == 2);
        assertEquals("kim@example.com", attendees().getJSONObject(1).getString("ATTENDENCE_ID"));
        // Kim is appended after the existing attendee, with STATUS "3", and the list grows to two
        // rows.
        assertEquals("3", attendees().getJSONObject(1).getString("STATUS"));
        assertEquals(2, rows.getAdapter().getItemCount());
        // The same request Intent is reused for the removal; this time only DELETE_LIST holds Kim.
        Shadows.shadowOf(list).receiveResult(pick, Activity.RESULT_OK, picked(null, kim));
        TasksListTest.await(() -> attendees().length() == 1);
        assertEquals(1, attendees().length());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Thirty attendees a page (PG_NO from 0): the end of the list asks for the next. */
    @Test
    public void attendeesArePaged() throws Exception {
        JSONArray asked = new JSONArray();
        // 34 guests are sent; with the one attendee every schedule here gets, that makes the 35
        // rows counted below, more than one page of 30.
        for (int i = 1; i <= 34; i++) asked.put(new JSONObject().put("ATTENDENCE_ID", "guest" + i + "@example.com"));
        ProjectsTest.send(server, "COLABO2_COMMT_C101", new JSONObject().put("COLABO_SRNO", "1").put("SCHEDULE_REC", new JSONArray()
                .put(new JSONObject().put("TITLE", "All hands").put("START_DATE_TIME", "20270105100000").put("END_DATE_TIME", "20270105110000")
                        .put("ATTENDEE_REC", asked))));
        // AttendList is opened directly with project and post number 1, without going through the
        // feed.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AttendList.class)
                .putExtra("COLABO_SRNO", "1").putExtra("COLABO_COMMT_SRNO", "1");
        AttendList list = Robolectric.buildActivity(AttendList.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TasksListTest.await(() -> rows.getAdapter().getItemCount() > 0);
        // The first page stops at 30 of the 35 rows.
        assertEquals(30, rows.getAdapter().getItemCount());
        // Scrolling 100000 pixels down reaches the end of the list, which asks for the next page.
        TasksListTest.laidOut(rows, 300).scrollBy(0, 100000);
        TasksListTest.await(() -> rows.getAdapter().getItemCount() > 30);
        // Pages count from 0, so the second request carries PG_NO 1 and brings the remaining 5
        // rows, 35 in all.
        assertEquals("1", last("FLOW_SCHD_ATD_R02").str("PG_NO"));
        assertEquals(35, rows.getAdapter().getItemCount());
    }

    /** The schedule groups kept in the Realm store, listed in ScheduleGroupDialog; a tap picks one. */
    @Test
    public void scheduleGroupPickedFromTheDialog() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Realm writes must run inside a transaction; folder ids are built from the names, such as
        // folder-Team events.
        realm.beginTransaction();
        for (String name : new String[]{"Calendar", "Team events"}) {
            RealmScheduleGroup g = new RealmScheduleGroup();
            g.setFolderId("folder-" + name);
            g.setDisplayName(name);
            realm.copyToRealmOrUpdate(g);
        }
        realm.commitTransaction();
        // The query results are copied into a RealmList because showScheduleGroups takes one.
        RealmList<RealmScheduleGroup> groups = new RealmList<>();
        groups.addAll(realm.where(RealmScheduleGroup.class).findAll());
        // A repeat-settings screen serves only as the host activity the dialog needs.
        Activity host = Robolectric.buildActivity(ScheduleRepeatSettingActivity.class).setup().get();
        ScheduleGroupDialog dialog = new ScheduleGroupDialog(host);
        RealmScheduleGroup[] picked = new RealmScheduleGroup[1];
        // 0 is the initially selected row; the callback stores the tapped group in a one-element
        // array, since a lambda cannot assign a local variable.
        dialog.showScheduleGroups(host, groups, 0, (position, group) -> picked[0] = group);
        // Laying the dialog's list out gives it child views that can be clicked.
        RecyclerView rows = TasksWriteTest.laidOut(dialog.findViewById(R.id.scheduleGroupContainer));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(TasksWriteTest.shows(rows, "Team events"));
        // Row 1 has to be Team events, as the folder id checked next shows.
        rows.getChildAt(1).performClick();
        assertEquals("folder-Team events", picked[0].getFolderId());
        // After the pick, the list is laid out again and row 1's check mark must be visible.
        assertEquals(android.view.View.VISIBLE, TasksWriteTest.laidOut(rows).getChildAt(1).findViewById(R.id.iv_schedule_group_check).getVisibility());
    }
}
