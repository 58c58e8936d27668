/*
 * Drives the app's feed (DetailView), a post's detail screen (PostDetailView), the photo viewer
 * and the task pickers under Robolectric against a local StubServer, then reads the server's
 * stored tables (posts, replies, files, downloads) to check what each action kept. Each test
 * starts from setUp's signed-in session, adds a post through COLABO2_COMMT_C101, and opens screens
 * through helpers that wait for the post list to fill or for the replies request. The idle helper
 * lets server answers and main-looper work settle between steps. Sign-in, sending, awaiting,
 * layout, touch and image upload come from ProjectsTest, TasksWriteTest and MediaTest.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.TaskPrioritySelectActivity;
import com.brilalin.bizplay.collabo.content.template.task.TaskStatusSelectActivity;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingDialog;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.linkedin.android.spyglass.ui.RichEditorView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The posts part's remaining jobs: sub-tasks changed from the post, unpinning, a reply with a photo (and one whose upload fails), task status and progress from a feed card, the task pickers from a post. */
@RunWith(RobolectricTestRunner.class)
public class PostsMoreTest {

    /**
     * Started in setUp and stopped in tearDown, so each test method gets its own server instance.
     */
    private StubServer server;

    /**
     * Runs before every test: starts the server, signs in, and sends a COLABO2_C102 request titled
     * Launch plan; every later request and read in this class uses COLABO_SRNO 1 and post key "1".
     */
    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        ProjectsTest.signIn(server);
        ProjectsTest.send(server, "COLABO2_C102", new JSONObject().put("TTL", "Launch plan"));
    }

    /**
     * JUnit runs this after every test, whether it passed or failed, so a failing test still stops
     * its server.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Adds COLABO_SRNO 1 and COMMT_TYPE 0 to the caller's object, which JSONObject.put changes in
     * place and returns, then sends it as COLABO2_COMMT_C101. Tests then read the stored post back
     * under key "1".
     */
    private void post(JSONObject fields) throws Exception {
        ProjectsTest.send(server, "COLABO2_COMMT_C101", fields.put("COLABO_SRNO", "1").put("COMMT_TYPE", "0"));
    }

    /**
     * Sends a post titled Ship it with one task (status 0, empty priority, progress 0) and the
     * given sub-tasks under SUB_TASK_REC; subTasks reads the stored list back from SUBTASK_REC.
     */
    private void taskPost(JSONArray subTasks) throws Exception {
        post(new JSONObject().put("TITLE", "Ship it").put("SUB_TASK_REC", subTasks).put("TASK_REC", new JSONArray().put(new JSONObject()
                .put("TASK_NM", "Ship it").put("STTS", "0").put("PRIORITY", "").put("PROGRESS", "0"))));
    }

    /**
     * Builds the feed for COLABO_SRNO 1 from an Extra_DetailView bundle and runs it through
     * create, start, resume and visible. It returns only once rv_PostList's adapter holds at least
     * one item, that is, once the server's post list has been bound.
     */
    private DetailView openFeed() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(RuntimeEnvironment.getApplication());
        extra.params.setColaboSrno("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailView.class).putExtras(extra.getBundle());
        DetailView feed = Robolectric.buildActivity(DetailView.class, intent).setup().get();
        ProjectsTest.await(() -> ((RecyclerView) feed.findViewById(R.id.rv_PostList)).getAdapter().getItemCount() > 0);
        return feed;
    }

    /**
     * Lays out the post list before taking child 0, since an unmeasured RecyclerView has no
     * children; the cast fails if the first child is not a PostViewLayout.
     */
    private static PostViewLayout firstPost(DetailView feed) {
        return (PostViewLayout) TasksWriteTest.laidOut(feed.findViewById(R.id.rv_PostList)).getChildAt(0);
    }

    /**
     * Returns only the activity; tests that must re-create the screen use detailScreen to keep its
     * controller.
     */
    private PostDetailView openDetail() throws Exception {
        return detailScreen().get();
    }

    /** The first post's detail screen, opened from the feed, once its replies were asked for. */
    private ActivityController<PostDetailView> detailScreen() throws Exception {
        // Under Robolectric, openPostDetailSimple only records the start intent, so the detail
        // activity is built here from the feed's next started intent. The code then waits for the
        // COLABO2_REMARK_R101 replies request and idles so its answer is drawn before the caller
        // inspects the screen.
        DetailView feed = openFeed();
        firstPost(feed).openPostDetailSimple(false);
        ActivityController<PostDetailView> detail = Robolectric.buildActivity(PostDetailView.class, Shadows.shadowOf(feed).getNextStartedActivity()).setup();
        ProjectsTest.await(() -> server.received().stream().anyMatch(r -> "COLABO2_REMARK_R101".equals(r.apiKey)));
        idle();
        return detail;
    }

    /**
     * Ten rounds, each sleeping 30 ms of real time so background threads can answer, then running
     * main-looper tasks due within 100 ms of looper time. That is about 300 ms of waiting and one
     * second of looper time in total.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Presses the positive button of the most recent dialog; this throws if no dialog was shown or
     * if the latest one is not a MaterialDialog.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Depth-first search that checks a view before its children and children in index order. It
     * returns the first match, or null when the tree holds none, which is how the post header is
     * located inside the detail's decor view.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The first TASK_REC entry of stored post "1", read fresh from server state on every call so
     * awaits see updates.
     */
    private JSONObject task() {
        return server.state().table("posts").get("1").optJSONArray("TASK_REC").optJSONObject(0);
    }

    /**
     * The stored sub-task array itself, read on every call; a test can edit it in place before the
     * screen loads it.
     */
    private JSONArray subTasks() {
        return server.state().table("posts").get("1").optJSONArray("SUBTASK_REC");
    }

    /**
     * Only rows currently attached to the RecyclerView are searched, matched by the exact text of
     * etTaskName, so callers lay the list out first; a missing name fails the test with an
     * AssertionError naming it.
     */
    private static View row(RecyclerView subs, String name) {
        for (int i = 0; i < subs.getChildCount(); i++) {
            TextView text = subs.getChildAt(i).findViewById(R.id.etTaskName);
            if (text != null && name.equals(text.getText().toString())) return subs.getChildAt(i);
        }
        throw new AssertionError("no sub-task row " + name);
    }

    /** Robolectric has no media store; UploadAsync deletes its resized copy's row there after an upload. */
    public static class NoMediaStore extends ContentProvider {
        /**
         * Every operation is accepted and does nothing: onCreate reports success, query, getType
         * and insert return null, and delete and update report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // job 5: in the post, a sub-task's status is set through WriteTaskSettingDialog (COLABO2_TASK_U001) and one is deleted from its swipe menu (FLOW_SUBTASK_D001)
    @Test
    public void subTaskChangedAndDeletedInThePost() throws Exception {
        // The team-functions JSON with SUB_TASK set to Y is passed at sign-in before the sub-task
        // list is read.
        ProjectsTest.signInWithTeamFunctions(server, "{\"SUB_TASK\":\"Y\"}");
        taskPost(new JSONArray().put(new JSONObject().put("TASK_NM", "Write notes").put("STTS", "0"))
                .put(new JSONObject().put("TASK_NM", "Print").put("STTS", "0")));
        PostDetailView detail = openDetail();
        RecyclerView subs = TasksWriteTest.laidOut(find(detail.getWindow().getDecorView(), PostViewLayout.class).findViewById(R.id.rvSubTaskList));
        // The click on the row's btn_Delete view opens the WriteTaskSettingDialog looked up below;
        // idle lets the fragment attach.
        row(subs, "Write notes").findViewById(R.id.btn_Delete).performClick();
        idle();
        // get throws NoSuchElementException if no WriteTaskSettingDialog is among the fragments,
        // which fails the test right here.
        Fragment dialog = detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WriteTaskSettingDialog).findFirst().get();
        dialog.requireView().findViewById(R.id.cl_TaskStatusComplete).performClick();
        confirm();
        // Choosing complete and confirming is expected to store STTS 2 together with COMPLETE_YN Y
        // on the first sub-task.
        ProjectsTest.await(() -> "2".equals(subTasks().optJSONObject(0).optString("STTS")));
        assertEquals("Y", subTasks().optJSONObject(0).optString("COMPLETE_YN"));

        // The list is laid out again after the status change. Touches at x 900, then 500 and 100
        // in the same row, make a leftward swipe that reveals the row's menu; the down and up at x
        // 1075 tap its last button, which deletes once confirmed.
        View row = row(TasksWriteTest.laidOut(subs), "Print");
        // Vertical centre of the row in the list's own coordinates; for example, top 120 and
        // height 80 give y 160.
        float y = row.getTop() + row.getHeight() / 2f;
        TasksWriteTest.touch(subs, MotionEvent.ACTION_DOWN, 900, y);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_MOVE, 500, y);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_MOVE, 100, y);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_UP, 100, y);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_DOWN, 1075, y);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_UP, 1075, y);
        confirm();
        // Only Print was swiped, so the single remaining sub-task must be Write notes.
        ProjectsTest.await(() -> subTasks().length() == 1);
        assertEquals(1, subTasks().length());
        assertEquals("Write notes", subTasks().optJSONObject(0).optString("TASK_NM"));
    }

    // job 5: a completed sub-task's status, set back to in progress in the post (no confirmation), is kept (COLABO2_TASK_U001)
    @Test
    public void completedSubTaskStatusChangeIsKept() throws Exception {
        ProjectsTest.signInWithTeamFunctions(server, "{\"SUB_TASK\":\"Y\"}");
        // The sub-task starts completed (STTS 2); choosing progress is expected to save straight
        // away, so no confirm call follows.
        taskPost(new JSONArray().put(new JSONObject().put("TASK_NM", "Write notes").put("STTS", "2")));
        PostDetailView detail = openDetail();
        RecyclerView subs = TasksWriteTest.laidOut(find(detail.getWindow().getDecorView(), PostViewLayout.class).findViewById(R.id.rvSubTaskList));
        row(subs, "Write notes").findViewById(R.id.btn_Delete).performClick();
        idle();
        Fragment dialog = detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WriteTaskSettingDialog).findFirst().get();
        dialog.requireView().findViewById(R.id.cl_TaskStatusProgress).performClick();
        ProjectsTest.await(() -> "1".equals(subTasks().optJSONObject(0).optString("STTS")));
        assertEquals("1", subTasks().optJSONObject(0).optString("STTS"));
        // Leaving the completed status also has to clear COMPLETE_YN to N, not only change STTS.
        assertEquals("N", subTasks().optJSONObject(0).optString("COMPLETE_YN"));
    }

    // job 5: the status sheet showing when the post's screen is re-created (a rotation) closes instead of crashing the app
    @Test
    public void statusSheetClosesWhenThePostIsRecreated() throws Exception {
        ProjectsTest.signInWithTeamFunctions(server, "{\"SUB_TASK\":\"Y\"}");
        taskPost(new JSONArray().put(new JSONObject().put("TASK_NM", "Write notes").put("STTS", "0")));
        // detailScreen is used here because recreate needs the ActivityController, not just the
        // activity.
        ActivityController<PostDetailView> detail = detailScreen();
        RecyclerView subs = TasksWriteTest.laidOut(find(detail.get().getWindow().getDecorView(), PostViewLayout.class).findViewById(R.id.rvSubTaskList));
        row(subs, "Write notes").findViewById(R.id.btn_Delete).performClick();
        idle();
        assertTrue(detail.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WriteTaskSettingDialog));
        // recreate destroys the activity and builds a new one; detail.get() afterwards returns the
        // new instance, whose fragment manager must no longer hold the sheet.
        detail.recreate();
        idle();
        assertTrue(detail.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof WriteTaskSettingDialog));
    }

    // job 5 rule: a sub-task the viewer may not delete (DELETE_AUTH_YN N) has no delete in its swipe menu; the last button there picks its workers
    @Test
    public void subTaskWithoutDeleteRightOffersItsWorkersInstead() throws Exception {
        ProjectsTest.signInWithTeamFunctions(server, "{\"SUB_TASK\":\"Y\"}");
        taskPost(new JSONArray().put(new JSONObject().put("TASK_NM", "Print").put("STTS", "0")));
        // Marks the stored sub-task as not deletable before the detail screen loads it.
        subTasks().getJSONObject(0).put("DELETE_AUTH_YN", "N");
        PostDetailView detail = openDetail();
        RecyclerView subs = TasksWriteTest.laidOut(find(detail.getWindow().getDecorView(), PostViewLayout.class).findViewById(R.id.rvSubTaskList));
        View row = row(subs, "Print");
        float y = row.getTop() + row.getHeight() / 2f;
        // The same leftward swipe and tap at x 1075 as in the delete test; here the last menu
        // button must start the worker picker.
        TasksWriteTest.touch(subs, MotionEvent.ACTION_DOWN, 900, y);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_MOVE, 500, y);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_MOVE, 100, y);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_UP, 100, y);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_DOWN, 1075, y);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_UP, 1075, y);
        Intent pick = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(TaskChargerSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker gets the row's adapter position (0 for this single row); the default of -1
        // makes a missing extra fail the comparison.
        assertEquals(subs.getChildAdapterPosition(row), pick.getIntExtra("SUB_TASK_ITEM_POSITION", -1));
        // The tap must not have deleted anything, so one sub-task is still stored.
        assertEquals(1, subTasks().length());
    }

    // job 5: a sub-task dragged below the next one in the post is saved in its new place (FLOW_SUBTASK_U001)
    @Test
    public void subTaskDraggedInThePostKeepsItsPlace() throws Exception {
        ProjectsTest.signInWithTeamFunctions(server, "{\"SUB_TASK\":\"Y\"}");
        taskPost(new JSONArray().put(new JSONObject().put("TASK_NM", "Write notes").put("STTS", "0"))
                .put(new JSONObject().put("TASK_NM", "Print").put("STTS", "0")));
        PostDetailView detail = openDetail();
        RecyclerView subs = TasksWriteTest.laidOut(find(detail.getWindow().getDecorView(), PostViewLayout.class).findViewById(R.id.rvSubTaskList));
        View row = row(subs, "Write notes");
        float y = row.getTop() + row.getHeight() / 2f;
        // Press at the row centre, then advance the looper 600 ms so the press counts as a long
        // press and a drag begins before any move.
        TasksWriteTest.touch(subs, MotionEvent.ACTION_DOWN, 500, y);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Moves down by 0.6 and then 1.3 row heights. With height 80 and a centre at 160, the
        // touch ends at 264, past the next row's centre at 240 when rows sit back to back, so the
        // two rows swap.
        TasksWriteTest.touch(subs, MotionEvent.ACTION_MOVE, 500, y + row.getHeight() * 0.6f);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_MOVE, 500, y + row.getHeight() * 1.3f);
        TasksWriteTest.touch(subs, MotionEvent.ACTION_UP, 500, y + row.getHeight() * 1.3f);
        idle();
        ProjectsTest.await(() -> "Print".equals(subTasks().optJSONObject(0).optString("TASK_NM")));
        assertEquals("Print", subTasks().optJSONObject(0).optString("TASK_NM"));
        // The saved order must be swapped in the stored array, not only on screen.
        assertEquals("Write notes", subTasks().optJSONObject(1).optString("TASK_NM"));
    }

    // job 4: a pinned post's pin is taken off from the feed (COLABO2_PIN_D001)
    @Test
    public void pinnedPostIsUnpinned() throws Exception {
        post(new JSONObject().put("CONTENTS", "Kick-off on Monday"));
        // The pin is set directly in server state so the feed loads the post as pinned.
        server.state().table("posts").get("1").put("PIN_YN", "Y");
        DetailView feed = openFeed();
        // The pin icon has to be visible on the card before it can be tapped to unpin.
        assertEquals(View.VISIBLE, firstPost(feed).findViewById(R.id.iv_UpFix).getVisibility());
        firstPost(feed).findViewById(R.id.iv_UpFix).performClick();
        confirm();
        ProjectsTest.await(() -> "N".equals(server.state().table("posts").get("1").optString("PIN_YN")));
        assertEquals("N", server.state().table("posts").get("1").getString("PIN_YN"));
    }

    // job 4: a post's photo tapped on its card opens the viewer, which shows its save and the bar to the post; the save is recorded (FLOW_FILE_DOWN_HSTR_C001)
    @Test
    public void postPhotoIsSavedFromTheViewer() throws Exception {
        // Registers the no-op provider under the media store authority, then uses a bare activity
        // as context to build a 40 by 30 board.jpg and upload it. The returned file record is
        // attached to the post under IMAGE_LIST.
        Robolectric.setupContentProvider(NoMediaStore.class, MediaStore.AUTHORITY);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject photo = MediaTest.upload(host, MediaTest.image(host, "board.jpg", 40, 30), "image/jpeg", true);
        post(new JSONObject().put("CONTENTS", "The board").put("IMAGE_LIST", new JSONArray().put(photo)));
        DetailView feed = openFeed();
        firstPost(feed).findViewById(R.id.ivImage).performClick();
        // The storage write permission is granted before the viewer is built and its save button
        // pressed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the card's image only records an intent, so the viewer is built from the feed's
        // next started intent.
        ProjectPictureView viewer = Robolectric.buildActivity(ProjectPictureView.class, Shadows.shadowOf(feed).getNextStartedActivity()).setup().get();
        assertTrue(viewer.findViewById(R.id.ll_BottomMenuBar).isShown());
        assertTrue(viewer.findViewById(R.id.imgBtn_SaveToAlbum).isShown());
        viewer.findViewById(R.id.imgBtn_SaveToAlbum).performClick();
        ProjectsTest.await(() -> !server.state().table("downloads").isEmpty());
        // The recorded download must carry the uploaded photo's FILE_SIZE, tying the save record
        // to that file.
        assertEquals(photo.getString("FILE_SIZE"), server.state().table("downloads").get("1").getString("FILE_SIZE"));
    }

    /** A post's detail with a photo picked for a reply (the picker's answer) and its text typed, not yet sent. */
    private PostDetailView replyWithAPhotoTyped() throws Exception {
        // Registers the no-op media provider first, because the reply's upload touches the media
        // store.
        Robolectric.setupContentProvider(NoMediaStore.class, MediaStore.AUTHORITY);
        post(new JSONObject().put("CONTENTS", "Kick-off on Monday"));
        PostDetailView detail = openDetail();
        File photo = MediaTest.image(detail, "board.jpg", 40, 30);
        // Delivers the picker's result directly: request code 9999, RESULT_OK and an all_path
        // array holding the one image path. The reply text is typed after the photo is attached.
        Shadows.shadowOf(detail).callOnActivityResult(9999, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{photo.getPath()}));
        ((RichEditorView) detail.findViewById(R.id.editor)).setText("The board");
        return detail;
    }

    // job 3: a photo picked for a reply is uploaded (FLOW_UPLOAD_C001), sent with REMARK_C101, kept with the reply and shown in it
    @Test
    public void replyWithAPhotoIsKeptAndShown() throws Exception {
        PostDetailView detail = replyWithAPhotoTyped();
        // Sending first uploads the photo, then sends the reply; the wait ends once any reply is
        // stored.
        detail.findViewById(R.id.btn_Send).performClick();
        ProjectsTest.await(() -> !server.state().table("replies").isEmpty());
        JSONObject reply = server.state().table("replies").values().iterator().next();
        assertEquals("The board", reply.getString("CNTN"));
        assertEquals(1, reply.getJSONArray("IMG_ATCH_REC").length());
        String key = reply.getJSONArray("IMG_ATCH_REC").getJSONObject(0).getString("FILE_KEY");
        // The reply's image FILE_KEY must equal the key of the file stored under "1", so the reply
        // points at the uploaded file.
        assertEquals(key, server.state().table("files").get("1").getString("FILE_KEY"));
        RecyclerView replies = detail.findViewById(R.id.rvReplyList);
        // The reply list is laid out inside the wait so the newly bound row is measured; its image
        // container must hold exactly one child.
        ProjectsTest.await(() -> "The board".equals(((TextView) TasksWriteTest.laidOut(replies).getChildAt(0).findViewById(R.id.tv_ReplyContents)).getText().toString()));
        assertEquals(1, ((ViewGroup) replies.getChildAt(0).findViewById(R.id.ll_ReplyImages)).getChildCount());
    }

    // job 3 rule: a reply whose photo fails to upload is told (no reply is sent) and can be sent again
    @Test
    public void replyWhosePhotoFailsIsToldAndCanBeSentAgain() throws Exception {
        PostDetailView detail = replyWithAPhotoTyped();
        // The server is set to answer FLOW_UPLOAD_C001 with HTTP 500 with a count of 1; the second
        // send below expects the upload to pass.
        server.failHttp("FLOW_UPLOAD_C001", 500, 1);
        detail.findViewById(R.id.btn_Send).performClick();
        ProjectsTest.await(() -> detail.getString(R.string.CHAT_A_026).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(detail.getString(R.string.CHAT_A_026), ShadowToast.getTextOfLatestToast());
        // The reply table stays empty, so a failed upload stops the reply from being sent.
        assertTrue(server.state().table("replies").isEmpty());
        // idle lets the failure handling finish before the second tap; the resent reply still
        // holds one image, so the picked photo stays attached.
        idle();
        detail.findViewById(R.id.btn_Send).performClick();
        ProjectsTest.await(() -> !server.state().table("replies").isEmpty());
        assertEquals(1, server.state().table("replies").values().iterator().next().getJSONArray("IMG_ATCH_REC").length());
    }

    // job 5: a task's status, its progress, then its priority set from its card in the feed (WriteTaskSettingDialog there); each is kept
    @Test
    public void taskStatusAndProgressSetOnAFeedCard() throws Exception {
        // The task starts in progress (STTS 1) with PRIORITY 2 and PROGRESS 20; the card is
        // expected to label priority 2 as High.
        post(new JSONObject().put("TITLE", "Ship it").put("TASK_REC", new JSONArray().put(new JSONObject()
                .put("TASK_NM", "Ship it").put("STTS", "1").put("PRIORITY", "2").put("PROGRESS", "20"))));
        DetailView feed = openFeed();
        assertEquals("High", ((TextView) firstPost(feed).findViewById(R.id.tv_TaskPriority)).getText().toString());
        // Each change waits for the server before the next card tap, so one update is stored
        // before the next one starts.
        firstPost(feed).findViewById(R.id.ll_TaskStatusItem).performClick();
        pick(feed, R.id.cl_TaskStatusComplete);
        ProjectsTest.await(() -> "2".equals(task().optString("STTS")));
        firstPost(feed).findViewById(R.id.ll_SelectTaskProgressStatusItem).performClick();
        pick(feed, R.id.cl_sixty);
        ProjectsTest.await(() -> "60".equals(task().optString("PROGRESS")));
        firstPost(feed).findViewById(R.id.ll_SelectTaskPriorityItem).performClick();
        pick(feed, R.id.cl_TaskOrderVeryHigh);
        ProjectsTest.await(() -> "3".equals(task().optString("PRIORITY")));
        // All three fields are checked at the end, so a later update must not have reset an
        // earlier one.
        assertEquals("3", task().getString("PRIORITY"));
        assertEquals("60", task().getString("PROGRESS"));
        assertEquals("2", task().getString("STTS"));
    }

    /**
     * Idles so the sheet attaches, clicks the chosen option, idles again so the confirmation
     * dialog appears, then confirms it. Every change made from the feed card goes through this
     * confirmation.
     */
    private static void pick(DetailView feed, int choice) throws InterruptedException {
        idle();
        Fragment sheet = feed.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WriteTaskSettingDialog).findFirst().get();
        sheet.requireView().findViewById(choice).performClick();
        idle();
        confirm();
    }

    // job 5: a long press on the post's task status or priority opens the task list's pickers; the picked code comes back and is kept (COLABO2_TASK_U001)
    @Test
    public void pickersOpenedFromThePostReturnTheirCode() throws Exception {
        // An empty sub-task list gives a post with only its main task. This test does not pass
        // team functions at sign-in.
        taskPost(new JSONArray());
        PostDetailView detail = openDetail();
        PostViewLayout header = find(detail.getWindow().getDecorView(), PostViewLayout.class);

        // A long press only records the picker intent. The test builds TaskStatusSelectActivity
        // from it, presses status2_button, and hands that activity's result intent back to the
        // detail screen as the result for the same intent.
        header.findViewById(R.id.ll_TaskStatusItem).performLongClick();
        Intent pick = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(TaskStatusSelectActivity.class.getName(), pick.getComponent().getClassName());
        TaskStatusSelectActivity status = Robolectric.buildActivity(TaskStatusSelectActivity.class, pick).setup().get();
        status.findViewById(R.id.status2_button).performClick();
        Shadows.shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(status).getResultIntent());
        // Confirms the dialog shown after the result arrives; only then is STTS 2 expected on the
        // stored task.
        confirm();
        ProjectsTest.await(() -> "2".equals(task().optString("STTS")));
        assertEquals("2", task().getString("STTS"));

        // Lets the status update finish before the priority picker is opened on the same header.
        idle();
        header.findViewById(R.id.ll_SelectTaskPriorityItem).performLongClick();
        pick = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(TaskPrioritySelectActivity.class.getName(), pick.getComponent().getClassName());
        TaskPrioritySelectActivity priority = Robolectric.buildActivity(TaskPrioritySelectActivity.class, pick).setup().get();
        // priority2_button is expected to come back as PRIORITY 2 once the follow-up dialog is
        // confirmed.
        priority.findViewById(R.id.priority2_button).performClick();
        Shadows.shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(priority).getResultIntent());
        confirm();
        ProjectsTest.await(() -> "2".equals(task().optString("PRIORITY")));
        assertEquals("2", task().getString("PRIORITY"));
    }
}
