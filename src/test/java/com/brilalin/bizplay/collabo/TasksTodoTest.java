/*
 * Robolectric tests for the to-do writer: one writes a to-do from project 1's feed, reorders its
 * items and ticks the first in the feed; the other edits an existing to-do from its post menu.
 * Both run against a StubServer that setUp signs in and gives project 1, and they check the
 * requests it received and the posts it stored.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** A to-do written from a project's feed: its items go out in the order the editor shows (TMPL_YN "Y"), and a tick in the feed is kept. */
@RunWith(RobolectricTestRunner.class)
public class TasksTodoTest {

    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TasksListTest.signedIn();
        TasksWriteTest.project(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True once any request with this API key has been received; used as an await condition.
     */
    private boolean sent(String apiKey) {
        return server.received().stream().anyMatch(r -> apiKey.equals(r.apiKey));
    }

    /**
     * Lays the list out before each lookup, since adding rows changes which views exist; row 0
     * holds the title field, not et_ToDo, so row is 1 or higher.
     */
    private static void type(RecyclerView list, int row, String text) {
        ((EditText) TasksWriteTest.laidOut(list).getChildAt(row).findViewById(R.id.et_ToDo)).setText(text);
    }

    /**
     * Row 0 of the editor is the title and rows from 1 are items; each tv_AddItem tap adds one
     * item row, which is then typed into.
     */
    @Test
    public void todoWrittenInOrderAndATickIsKept() throws Exception {
        DetailView feed = TasksWriteTest.openFeed();
        feed.findViewById(R.id.tv_WriteTodo).performClick();
        WriteToDoActivity write = Robolectric.buildActivity(WriteToDoActivity.class, Shadows.shadowOf(feed).getNextStartedActivity()).setup().get();
        RecyclerView list = TasksWriteTest.laidOut(write.findViewById(R.id.recyclerView));
        ((EditText) list.getChildAt(0).findViewById(R.id.editText)).setText("Launch checklist");
        type(list, 1, "Book the room");
        // The add control sits on the row after the last item: row 2 after one item, row 3 after
        // two.
        TasksWriteTest.laidOut(list).getChildAt(2).findViewById(R.id.tv_AddItem).performClick();
        type(list, 2, "Send invites");
        TasksWriteTest.laidOut(list).getChildAt(3).findViewById(R.id.tv_AddItem).performClick();
        type(list, 3, "Print agenda");
        WriteToDoAdapter adapter = (WriteToDoAdapter) WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), WriteToDoAdapter.class);
        // onMoveItem(3, 1) moves Print agenda from row 3 to row 1 and pushes the other two down,
        // so the order becomes Print agenda, Book the room, Send invites.
        adapter.onMoveItem(3, 1);
        write.findViewById(R.id.rl_Save).performClick();
        TasksListTest.await(write::isFinishing);
        // findFirst is enough here, as this test sends one C101.
        StubServer.Req req = server.received().stream().filter(r -> "COLABO2_COMMT_C101".equals(r.apiKey)).findFirst().get();
        assertEquals("Y", req.str("TMPL_YN"));
        assertEquals("1", req.str("COLABO_SRNO"));
        // The tick checks further down reuse this same array after the tick is stored.
        JSONArray items = server.state().table("posts").get("1").getJSONArray("TODO_REC");
        assertEquals(3, items.length());
        assertEquals("Print agenda", items.getJSONObject(0).getString("CNTN"));
        assertEquals("Book the room", items.getJSONObject(1).getString("CNTN"));
        assertEquals("Send invites", items.getJSONObject(2).getString("CNTN"));
        View post = TasksWriteTest.firstPost(TasksWriteTest.openFeed());
        assertEquals("Launch checklist", ((TextView) post.findViewById(R.id.tv_Title)).getText().toString());
        // The checkbox on the post ticks the first item only; the second stays N.
        post.findViewById(R.id.cb_todo_done).performClick();
        TasksListTest.await(() -> sent("COLABO2_TODO_U101"));
        TasksListTest.await(() -> "Y".equals(server.state().table("posts").get("1").optJSONArray("TODO_REC").optJSONObject(0).optString("COMPLETE_YN")));
        assertEquals("Y", items.getJSONObject(0).getString("COMPLETE_YN"));
        assertEquals("N", items.getJSONObject(1).getString("COMPLETE_YN"));
        // The closing idle runs what the tick left on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void todoEditedFromItsPost() throws Exception {
        ProjectsTest.send(server, "COLABO2_COMMT_C101", new org.json.JSONObject().put("COLABO_SRNO", "1").put("TMPL_YN", "Y").put("TITLE", "Launch checklist")
                .put("TODO_LIST", new JSONArray().put(new org.json.JSONObject().put("CNTN", "Book the room")).put(new org.json.JSONObject().put("CNTN", "Send invites"))));
        android.content.Intent next = TasksWriteTest.postMenu(TasksWriteTest.openFeed(), 0);
        assertEquals(WriteToDoActivity.class.getName(), next.getComponent().getClassName());
        WriteToDoActivity edit = Robolectric.buildActivity(WriteToDoActivity.class, next).setup().get();
        RecyclerView list = TasksWriteTest.laidOut(edit.findViewById(R.id.recyclerView));
        assertEquals("Launch checklist", ((EditText) list.getChildAt(0).findViewById(R.id.editText)).getText().toString());
        assertEquals("Book the room", ((EditText) list.getChildAt(1).findViewById(R.id.et_ToDo)).getText().toString());
        // Only the first item changes; the stored list must keep both items in place and the title
        // as it was.
        type(list, 1, "Book the big room");
        edit.findViewById(R.id.rl_Save).performClick();
        TasksListTest.await(() -> sent("COLABO2_COMMT_U101"));
        TasksListTest.await(edit::isFinishing);
        JSONArray items = server.state().table("posts").get("1").getJSONArray("TODO_REC");
        assertEquals(2, items.length());
        assertEquals("Book the big room", items.getJSONObject(0).getString("CNTN"));
        assertEquals("Send invites", items.getJSONObject(1).getString("CNTN"));
        assertEquals("Launch checklist", server.state().table("posts").get("1").getString("COMMT_TTL"));
    }
}
