/*
 * Tests TaskActivity's task list against a local StubServer, with the seeded user signed in by
 * ChatRoomTest.signedIn. seed writes numbered task posts into the server's posts table. Each test
 * builds a screen and polls with await. It then checks the list adapter and the last
 * FLOW_TASK_R001 request found by sent and last. Together these cover paging, opening a post,
 * filtering, searching, and fetching an edited task again. Since Robolectric does not lay out
 * these lists here, laidOut gives a list a fixed size before rows are read, tapped or scrolled.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.task.TaskActivity;
import com.brilalin.bizplay.collabo.task.TaskFilterActivity;
import com.brilalin.bizplay.collabo.task.TaskSearchActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** The task list (bottom menu): FLOW_TASK_R001 answers the tasks kept in posts, and the list shows them. */
@RunWith(RobolectricTestRunner.class)
public class TasksListTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = signedIn();
    }

    /** The stand-in server started, and the seeded user signed in through the app's start and log-in (ChatRoomTest.signedIn). */
    static StubServer signedIn() {
        // Turns the checked exception into an AssertionError, so callers need no throws clause and
        // a failed sign-in still fails the test.
        try {
            return ChatRoomTest.signedIn();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks done before each sleep and gives up silently after 300 rounds (about 15 s of
     * sleeping), so callers must assert afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Task posts 1..n in project 1: task n has status n % 3 ("0", "1", "2") and priority n % 4. */
    private void seed(int n) throws Exception {
        for (int i = 1; i <= n; i++) {
            String k = String.valueOf(i);
            // The status and priority cycle with i: task 5 gets STTS "2" and PRIORITY "1", and
            // task 3 gets STTS "0" and PRIORITY "3".
            JSONObject task = State.rec("TASK_SRNO", k, "TASK_NM", "Task " + k, "STTS", String.valueOf(i % 3), "PRIORITY", String.valueOf(i % 4),
                    "RGSR_ID", State.SEED_USER_ID, "WORKER_REC", new JSONArray().put(State.rec("WORKER_ID", State.SEED_USER_ID, "WORKER_NM", "Demo")),
                    "COLABO_SRNO", "1", "COLABO_COMMT_SRNO", k, "TASK_NUM", k, "PROGRESS", "0", "START_DT", "", "END_DT", "");
            // Each post is stored under its number, with COLABO_COMMT_SRNO equal to its task
            // number, so a tapped row's extra gives back the task's name.
            State.put(server.state().table("posts"), k, new JSONObject(), "COLABO_SRNO", "1", "COLABO_COMMT_SRNO", k,
                    "COLABO_TTL", "Project", "RGSR_NM", State.SEED_USER_NAME, "TASK_REC", new JSONArray().put(task));
        }
    }

    private long sent(String apiKey) {
        return server.received().stream().filter(r -> apiKey.equals(r.apiKey)).count();
    }

    /**
     * Scans the whole log and keeps the last match, or null if that key was never sent.
     */
    private StubServer.Req last(String apiKey) {
        StubServer.Req found = null;
        for (StubServer.Req r : server.received()) if (apiKey.equals(r.apiKey)) found = r;
        return found;
    }

    /**
     * Measures the list at exactly 1080 pixels wide and the given height, then lays it out there,
     * so rows are created and scrolling has a real extent.
     */
    static RecyclerView laidOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    @Test
    public void listShowsTheServersTasks() throws Exception {
        seed(2);
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_task);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Opening the screen must send exactly one list request.
        assertEquals(1, sent("FLOW_TASK_R001"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Twenty tasks a page: scrolling to the end asks for page 2; a tap opens the task's post. */
    @Test
    public void listPagesAndATapOpensThePost() throws Exception {
        seed(25);
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_task);
        await(() -> list.getAdapter().getItemCount() > 0);
        // With 25 tasks seeded, the first page holds 20.
        assertEquals(20, list.getAdapter().getItemCount());
        // A scroll far past the end reaches the last row, which makes the list ask for the next
        // page.
        laidOut(list, 400).scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() > 20);
        assertEquals("2", last("FLOW_TASK_R001").str("PG_NO"));
        // 20 from page 1 plus the remaining 5 from page 2.
        assertEquals(25, list.getAdapter().getItemCount());
        laidOut(list, 400).scrollToPosition(0);
        View row = laidOut(list, 400).getChildAt(0);
        row.performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PostDetailView.class.getName(), next.getComponent().getClassName());
        // The row's text must name the task whose post number the started intent carries.
        assertTrue(TasksWriteTest.shows(row, "Task " + next.getStringExtra("COLABO_COMMT_SRNO")));
    }

    /** Complete and urgent picked in the filter: kept in BizPref.AllFilter, sent as STTS "2" and PRIORITY "3", and sent again by the next list. */
    @Test
    public void filterIsKeptAndItsCodesSent() throws Exception {
        // Six tasks give statuses 1,2,0,1,2,0 and priorities 1,2,3,0,1,2, so no task has both STTS
        // "2" and PRIORITY "3", and the filtered list must come back empty.
        seed(6);
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        await(() -> sent("FLOW_TASK_R001") > 0);
        screen.findViewById(R.id.rl_filter).performClick();
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskFilterActivity.class.getName(), pick.getComponent().getClassName());
        TaskFilterActivity filter = Robolectric.buildActivity(TaskFilterActivity.class, pick).setup().get();
        // Resetting first clears any filter choices that BizPref still holds.
        filter.findViewById(R.id.btn_task_filter_reset).performClick();
        ((EditText) filter.findViewById(R.id.et_task_filter_start)).setText("20270201");
        ((EditText) filter.findViewById(R.id.et_task_filter_end)).setText("20270101");
        // A start date after the end date must be refused, so the filter screen stays open.
        filter.findViewById(R.id.btn_task_filter_apply).performClick();
        assertTrue(!filter.isFinishing());
        ((EditText) filter.findViewById(R.id.et_task_filter_end)).setText("");
        ((EditText) filter.findViewById(R.id.et_task_filter_start)).setText("");
        ((CheckBox) filter.findViewById(R.id.cb_task_stts_complete)).setChecked(true);
        ((CheckBox) filter.findViewById(R.id.cb_task_priority_urgent)).setChecked(true);
        filter.findViewById(R.id.btn_task_filter_apply).performClick();
        // The two screens are built separately, so the filter's result is handed to the task
        // screen here.
        Shadows.shadowOf(screen).receiveResult(pick, Shadows.shadowOf(filter).getResultCode(), Shadows.shadowOf(filter).getResultIntent());
        RecyclerView list = screen.findViewById(R.id.rv_task);
        await(() -> sent("FLOW_TASK_R001") > 1 && list.getAdapter().getItemCount() == 0);
        assertEquals("2", last("FLOW_TASK_R001").str("STTS"));
        assertEquals("3", last("FLOW_TASK_R001").str("PRIORITY"));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("Y", BizPref.AllFilter.getFilterSttsComplete(screen));
        assertEquals("Y", BizPref.AllFilter.getFilterYn(screen));
        // A new task screen with no filter step must send the saved codes again from BizPref.
        Robolectric.buildActivity(TaskActivity.class).setup();
        await(() -> sent("FLOW_TASK_R001") > 2);
        assertEquals("2", last("FLOW_TASK_R001").str("STTS"));
        assertEquals("3", last("FLOW_TASK_R001").str("PRIORITY"));
    }

    @Test
    public void searchFindsTasksByWord() throws Exception {
        seed(12);
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        Shadows.shadowOf(screen).clickMenuItem(R.id.menu_task_search);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskSearchActivity.class.getName(), next.getComponent().getClassName());
        TaskSearchActivity search = Robolectric.buildActivity(TaskSearchActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.et_task_search)).setText("task 1");
        search.findViewById(R.id.btn_task_search).performClick();
        RecyclerView found = search.findViewById(R.id.rv_task_search);
        await(() -> found.getAdapter().getItemCount() > 0);
        assertEquals("task 1", last("FLOW_TASK_R001").str("SRCH_WORD"));
        // A search for "task 1" among Task 1..12 matches Task 1, 10, 11 and 12, four rows, if the
        // match ignores case and allows partial words.
        assertEquals(4, found.getAdapter().getItemCount());
    }

    /** A task opened from the list and edited from its post: the list fetches that task again (TASK_SRNO) into its row. */
    @Test
    public void editedTaskIsFetchedAgainIntoItsRow() throws Exception {
        TasksWriteTest.project(server);
        // Creates one post in project 1 holding a single task assigned to the seeded user.
        ProjectsTest.send(server, "COLABO2_COMMT_C101", new JSONObject().put("COLABO_SRNO", "1").put("TASK_REC", new JSONArray()
                .put(new JSONObject().put("TASK_NAME", "Budget review").put("STATUS", "0")
                        .put("WORKER_REC", new JSONArray().put(new JSONObject().put("WORKER_ID", State.SEED_USER_ID))))));
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_task);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Tapping the row opens the task's post from the list, which the list must follow to fetch
        // the task again.
        laidOut(list, 400).getChildAt(0).performClick();
        WriteTaskActivity edit = Robolectric.buildActivity(WriteTaskActivity.class, TasksWriteTest.postMenu(TasksWriteTest.openFeed(), 0)).setup().get();
        // Idling lets the editor finish loading the task before its title is changed.
        ShadowLooper.idleMainLooper();
        ((EditText) edit.findViewById(R.id.et_TaskTitle)).setText("Budget review, final");
        edit.findViewById(R.id.rl_Save).performClick();
        await(() -> TasksWriteTest.shows(laidOut(list, 400), "Budget review, final"));
        // The refresh must ask for that one task by its number rather than for the whole list.
        assertEquals("1", last("FLOW_TASK_R001").str("TASK_SRNO"));
        assertTrue(TasksWriteTest.shows(laidOut(list, 400), "Budget review, final"));
    }
}
