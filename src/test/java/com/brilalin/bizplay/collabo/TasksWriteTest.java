/*
 * Robolectric tests for writing and editing a task, plus static helpers that the schedule and
 * to-do tests reuse to add project 1, open its feed, lay out lists, find shown text, pick
 * post-menu entries and read JSON arrays. Each test signs in on its own StubServer in setUp; most
 * then add project 1 before opening DetailView for it. Screens are chained by reading the next
 * started Intent and building the activity it names, and checks read the requests the server
 * received and the rows it stored.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.template.task.TaskPrioritySelectActivity;
import com.brilalin.bizplay.collabo.content.template.task.TaskStatusSelectActivity;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.task.TaskActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** Writing a task in a project (as DetailView opens it): an empty title is refused; a titled one goes out with COLABO2_COMMT_C101 and its TASK_REC. */
@RunWith(RobolectricTestRunner.class)
public class TasksWriteTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Only signs in; tests add project 1 themselves, and the empty-title test puts its own
        // project row in the state.
        server = TasksListTest.signedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True once any COLABO2_COMMT_C101 request has been received.
     */
    private boolean sent() {
        return server.received().stream().anyMatch(r -> "COLABO2_COMMT_C101".equals(r.apiKey));
    }

    @Test
    public void emptyTitleRefusedThenTaskSent() throws Exception {
        // The project row is put straight into the server's state, not created through a request.
        State.put(server.state().table("projects"), "1", new JSONObject(), "COLABO_SRNO", "1", "TTL", "Project");
        Extra_ModifyPost extra = new Extra_ModifyPost(RuntimeEnvironment.getApplication());
        extra.params.setCollaboSrno("1");
        extra.params.setColaboTitle("Project");
        // The writer is built from an Extra_ModifyPost bundle naming project 1, without going
        // through the feed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteTaskActivity.class).putExtras(extra.getBundle());
        WriteTaskActivity screen = Robolectric.buildActivity(WriteTaskActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.rl_Save).performClick();
        // With nothing to wait for when no request should come, it sleeps and idles ten times, 50
        // ms of sleep plus 100 ms of looper time each, before asserting nothing was sent.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertFalse(sent());
        ((EditText) screen.findViewById(R.id.et_TaskTitle)).setText("Write the report");
        screen.findViewById(R.id.rl_Save).performClick();
        TasksListTest.await(this::sent);
        StubServer.Req req = server.received().stream().filter(r -> "COLABO2_COMMT_C101".equals(r.apiKey)).findFirst().get();
        // TASK_REC is read with getJSONArray here, so this request must carry it as an array;
        // other tests go through arr.
        assertEquals("Write the report", req.data.getJSONArray("TASK_REC").getJSONObject(0).optString("TASK_NAME"));
    }

    /** Project 1 with the seeded user in it; sub-tasks on (the team's SUB_TASK flag as the app keeps it). */
    static void project(StubServer server) throws Exception {
        // Sending COLABO2_C102 with a title creates the project; signing in again with team
        // functions turns SUB_TASK and VIDEO_CONFERENCE on.
        ProjectsTest.send(server, "COLABO2_C102", new JSONObject().put("TTL", "Launch plan"));
        ProjectsTest.signInWithTeamFunctions(server, "{\"SUB_TASK\":\"Y\",\"VIDEO_CONFERENCE\":\"Y\"}");
    }

    static DetailView openFeed() {
        // Opens DetailView for project 1 through its Extra_DetailView bundle; callers open it
        // again after a send to see the new posts.
        Extra_DetailView extra = new Extra_DetailView(RuntimeEnvironment.getApplication());
        extra.params.setColaboSrno("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailView.class).putExtras(extra.getBundle());
        return Robolectric.buildActivity(DetailView.class, intent).setup().get();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Measures at exactly 1080 wide and at most 5000 high, then lays out at that size, so the
        // list creates child views for the rows that fit and getChildAt has rows to return; call
        // it again after rows are added.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The feed's first post, laid out. */
    static View firstPost(DetailView feed) throws InterruptedException {
        RecyclerView list = feed.findViewById(R.id.rv_PostList);
        // Waits for the feed's adapter to hold a post before the list is laid out and child 0
        // returned.
        TasksListTest.await(() -> list.getAdapter().getItemCount() > 0);
        return laidOut(list).getChildAt(0);
    }

    /** The TextView under root that shows text, or null. */
    static View shown(View root, String text) {
        // Depth-first: the root is tested before its children and the first match in child order
        // wins; contentEquals compares the characters, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        // The instanceof test in the loop condition makes leaf views skip the loop.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = shown(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Whether a TextView under root shows text. */
    static boolean shows(View root, String text) {
        return shown(root, text) != null;
    }

    /** Picks entry `which` of the post's own menu (the card's more button) and returns the screen it starts. */
    static Intent postMenu(DetailView feed, int which) throws InterruptedException {
        // The card's ll_MyButtonGroup opens an AlertDialog list; performItemClick picks entry
        // which, and entry 0 is the one these tests expect to start a writer.
        firstPost(feed).findViewById(R.id.ll_MyButtonGroup).performClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Shadows.shadowOf(menu).performItemClick(which);
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(feed).getNextStartedActivity();
    }

    static JSONArray arr(Object sent) throws Exception {
        // A JSONArray is returned as is; anything else is turned to text and parsed, so "[{...}]"
        // becomes an array, while null becomes "null" and the parse throws.
        return sent instanceof JSONArray ? (JSONArray) sent : new JSONArray(String.valueOf(sent));
    }

    StubServer.Req last(String apiKey) {
        // The latest request with this key wins, as the loop overwrites found; null when none was
        // received.
        StubServer.Req found = null;
        for (StubServer.Req r : server.received()) if (apiKey.equals(r.apiKey)) found = r;
        return found;
    }

    static void touch(View v, int action, float x, float y) {
        // Both down time and event time are 0; recycle hands the event back once dispatched, so
        // each call builds a new one.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void taskWrittenFromTheFeedShowsInItAndInTheTaskList() throws Exception {
        project(server);
        DetailView feed = openFeed();
        // Writes a task with a worker and a sub-task from the feed, then checks the C101 payload,
        // the feed and the task list.
        feed.findViewById(R.id.tv_WriteTask).performClick();
        WriteTaskActivity write = Robolectric.buildActivity(WriteTaskActivity.class, Shadows.shadowOf(feed).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.et_TaskTitle)).setText("Budget review");
        write.findViewById(R.id.ll_AddTaskChargerItem).performClick();
        Intent pick = Shadows.shadowOf(write).getNextStartedActivity();
        assertEquals(TaskChargerSelectActivity.class.getName(), pick.getComponent().getClassName());
        Participant me = new Participant();
        me.setUserId(State.SEED_USER_ID);
        me.setUserName(State.SEED_USER_NAME);
        // The picker is not built; its result is given with the seeded user under an extra named
        // by the picker's simple class name.
        Shadows.shadowOf(write).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName(), new ArrayList<>(Collections.singletonList(me))));
        // Row 0 of the sub-task list holds the add control; after its click, row 1 is the new
        // sub-task's name field.
        RecyclerView subs = laidOut(write.findViewById(R.id.rv_SubTask));
        subs.getChildAt(0).findViewById(R.id.ll_AddSubTaskItem).performClick();
        ((EditText) laidOut(subs).getChildAt(1).findViewById(R.id.etTaskName)).setText("Collect receipts");
        write.findViewById(R.id.rl_Save).performClick();
        TasksListTest.await(write::isFinishing);
        StubServer.Req req = last("COLABO2_COMMT_C101");
        // The payload nests COLABO_REC for the project, TASK_REC with its WORKER_REC, and
        // SUB_TASK_REC beside them.
        assertEquals("1", arr(req.data.opt("COLABO_REC")).getJSONObject(0).getString("COLABO_SRNO"));
        JSONObject task = arr(req.data.opt("TASK_REC")).getJSONObject(0);
        assertEquals("Budget review", task.getString("TASK_NAME"));
        // No status is picked, so "0" is what a new task is sent with.
        assertEquals("0", task.getString("STATUS"));
        assertEquals(State.SEED_USER_ID, arr(task.opt("WORKER_REC")).getJSONObject(0).getString("WORKER_ID"));
        assertEquals("Collect receipts", arr(req.data.opt("SUB_TASK_REC")).getJSONObject(0).getString("TASK_NM"));
        assertTrue(shows(firstPost(openFeed()), "Budget review"));
        // TaskActivity is built without extras and must still list the new task.
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.rv_task);
        TasksListTest.await(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(shows(laidOut(list), "Budget review"));
    }

    /** From the post's menu: the title changed, one sub-task swiped away, one added (FLOW_SUBTASK_C001); U101 keeps just those. */
    @Test
    public void taskEditedFromItsPost() throws Exception {
        project(server);
        // A plain post is sent first, so the task post becomes post 2, which the checks below
        // read.
        ProjectsTest.send(server, "COLABO2_COMMT_C101", new JSONObject().put("COLABO_SRNO", "1").put("CONTENTS", "Agenda"));
        ProjectsTest.send(server, "COLABO2_COMMT_C101", new JSONObject().put("COLABO_SRNO", "1")
                .put("TASK_REC", new JSONArray().put(new JSONObject().put("TASK_NAME", "Budget review").put("STATUS", "1")))
                .put("SUB_TASK_REC", new JSONArray().put(new JSONObject().put("TASK_NM", "Old step").put("STTS", "0"))));
        DetailView feed = openFeed();
        Intent next = postMenu(feed, 0);
        assertEquals(WriteTaskActivity.class.getName(), next.getComponent().getClassName());
        WriteTaskActivity edit = Robolectric.buildActivity(WriteTaskActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        EditText title = edit.findViewById(R.id.et_TaskTitle);
        assertEquals("Budget review", title.getText().toString());
        title.setText("Budget review, final");
        RecyclerView subs = laidOut(edit.findViewById(R.id.rv_SubTask));
        // Row 1 is the old sub-task, below the add row at 0.
        View row = subs.getChildAt(1);
        float y = row.getTop() + row.getHeight() / 2f;
        // A swipe left from x 900 to 100 at the row's middle height, then a tap at x 1075, 5
        // pixels from the right edge, where the swiped row's remove control is expected.
        touch(subs, MotionEvent.ACTION_DOWN, 900, y);
        touch(subs, MotionEvent.ACTION_MOVE, 500, y);
        touch(subs, MotionEvent.ACTION_MOVE, 100, y);
        touch(subs, MotionEvent.ACTION_UP, 100, y);
        touch(subs, MotionEvent.ACTION_DOWN, 1075, y);
        touch(subs, MotionEvent.ACTION_UP, 1075, y);
        ShadowLooper.idleMainLooper();
        laidOut(subs).getChildAt(0).findViewById(R.id.ll_AddSubTaskItem).performClick();
        EditText added = laidOut(subs).getChildAt(1).findViewById(R.id.etTaskName);
        added.setText("New step");
        // Pressing done on the new name sends FLOW_SUBTASK_C001 at once, before the post itself is
        // saved.
        added.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TasksListTest.await(() -> last("FLOW_SUBTASK_C001") != null);
        edit.findViewById(R.id.rl_Save).performClick();
        TasksListTest.await(() -> last("COLABO2_COMMT_U101") != null);
        assertEquals("New step", arr(last("FLOW_SUBTASK_C001").data.opt("SUB_TASK_REC")).getJSONObject(0).getString("TASK_NM"));
        // the changed post is fetched again for the screens that show it: project 1, post 2
        TasksListTest.await(() -> server.received().stream().anyMatch(r -> "COLABO2_R104".equals(r.apiKey) && "2".equals(r.str("COLABO_COMMT_SRNO"))));
        // Checked again with the project number too, since the wait above matched on the post
        // number only.
        assertTrue(server.received().stream().anyMatch(r -> "COLABO2_R104".equals(r.apiKey) && "2".equals(r.str("COLABO_COMMT_SRNO")) && "1".equals(r.str("COLABO_SRNO"))));
        JSONObject post = server.state().table("posts").get("2");
        // Stored as TASK_NM and STTS; STTS keeps the seeded "1", as the status was not touched.
        assertEquals("Budget review, final", post.getJSONArray("TASK_REC").getJSONObject(0).getString("TASK_NM"));
        assertEquals("1", post.getJSONArray("TASK_REC").getJSONObject(0).getString("STTS"));
        // Exactly one sub-task remains: Old step is gone and New step was added.
        assertEquals(1, post.getJSONArray("SUBTASK_REC").length());
        assertEquals("New step", post.getJSONArray("SUBTASK_REC").getJSONObject(0).getString("TASK_NM"));
    }

    /** A task with dates, opened from its post and left unchanged, closes on back without asking. */
    @Test
    public void unchangedTaskWithDatesClosesOnBack() throws Exception {
        project(server);
        ProjectsTest.send(server, "COLABO2_COMMT_C101", new JSONObject().put("COLABO_SRNO", "1").put("TASK_REC", new JSONArray()
                .put(new JSONObject().put("TASK_NAME", "Budget review").put("STATUS", "1").put("START_DATE", "20270310").put("END_DATE", "20270320"))));
        WriteTaskActivity edit = Robolectric.buildActivity(WriteTaskActivity.class, postMenu(openFeed(), 0)).setup().get();
        ShadowLooper.idleMainLooper();
        // No dialog is inspected: finishing right away shows the writer saw no changes to ask
        // about.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    /** A long press on the status or priority item opens the full pickers; the picked codes come back and go out in TASK_REC. */
    @Test
    public void pickedStatusAndPriorityReturnToTheWriter() throws Exception {
        project(server);
        Extra_ModifyPost extra = new Extra_ModifyPost(RuntimeEnvironment.getApplication());
        extra.params.setCollaboSrno("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteTaskActivity.class).putExtras(extra.getBundle());
        WriteTaskActivity write = Robolectric.buildActivity(WriteTaskActivity.class, intent).setup().get();
        ((EditText) write.findViewById(R.id.et_TaskTitle)).setText("Ship it");
        // A long press, not a click, is what opens the full status picker.
        write.findViewById(R.id.ll_SelectTaskStatusItem).performLongClick();
        Intent pick = Shadows.shadowOf(write).getNextStartedActivity();
        assertEquals(TaskStatusSelectActivity.class.getName(), pick.getComponent().getClassName());
        TaskStatusSelectActivity status = Robolectric.buildActivity(TaskStatusSelectActivity.class, pick).setup().get();
        // status2_button and priority3_button are expected to come back as the codes "2" and "3"
        // in TASK_REC.
        status.findViewById(R.id.status2_button).performClick();
        Shadows.shadowOf(write).receiveResult(pick, Shadows.shadowOf(status).getResultCode(), Shadows.shadowOf(status).getResultIntent());
        write.findViewById(R.id.ll_SelectTaskPriorityItem).performLongClick();
        pick = Shadows.shadowOf(write).getNextStartedActivity();
        assertEquals(TaskPrioritySelectActivity.class.getName(), pick.getComponent().getClassName());
        TaskPrioritySelectActivity priority = Robolectric.buildActivity(TaskPrioritySelectActivity.class, pick).setup().get();
        priority.findViewById(R.id.priority3_button).performClick();
        Shadows.shadowOf(write).receiveResult(pick, Shadows.shadowOf(priority).getResultCode(), Shadows.shadowOf(priority).getResultIntent());
        write.findViewById(R.id.rl_Save).performClick();
        TasksListTest.await(() -> last("COLABO2_COMMT_C101") != null);
        JSONObject task = arr(last("COLABO2_COMMT_C101").data.opt("TASK_REC")).getJSONObject(0);
        assertEquals("2", task.getString("STATUS"));
        assertEquals("3", task.getString("PRIORITY"));
    }

    private static void pickDate(WriteTaskActivity write, int item, int year, int month, int day) {
        // Takes a 1-based month and passes month - 1 to the picker, so 3 becomes 2, March; the
        // closing idle lets the writer apply the picked date.
        write.findViewById(item).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A due date before the start is refused (the earlier one stays unset); the dates kept go out in TASK_REC. */
    @Test
    public void taskDatesKeepTheirOrder() throws Exception {
        project(server);
        Extra_ModifyPost extra = new Extra_ModifyPost(RuntimeEnvironment.getApplication());
        extra.params.setCollaboSrno("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteTaskActivity.class).putExtras(extra.getBundle());
        WriteTaskActivity write = Robolectric.buildActivity(WriteTaskActivity.class, intent).setup().get();
        ((EditText) write.findViewById(R.id.et_TaskTitle)).setText("Quarter plan");
        pickDate(write, R.id.ll_SelectStartDateItem, 2027, 3, 10);
        // March 5 is before the March 10 start, so it is refused and the finish tag stays null.
        pickDate(write, R.id.ll_SelectFinishDateItem, 2027, 3, 5);
        assertEquals(null, write.findViewById(R.id.tv_FinishDate).getTag(R.id.dates));
        // March 20 follows the start and is kept.
        pickDate(write, R.id.ll_SelectFinishDateItem, 2027, 3, 20);
        write.findViewById(R.id.rl_Save).performClick();
        TasksListTest.await(() -> last("COLABO2_COMMT_C101") != null);
        JSONObject task = arr(last("COLABO2_COMMT_C101").data.opt("TASK_REC")).getJSONObject(0);
        assertEquals("20270310", task.getString("START_DATE"));
        assertEquals("20270320", task.getString("END_DATE"));
        // Sent as END_DATE but stored as END_DT.
        assertEquals("20270320", server.state().table("posts").get("1").getJSONArray("TASK_REC").getJSONObject(0).getString("END_DT"));
    }
}
