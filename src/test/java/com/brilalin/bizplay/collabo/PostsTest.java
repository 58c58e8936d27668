/*
 * Drives the project feed and the post and reply editors under Robolectric against a stub server
 * that is started fresh for each test. setUp signs in and seeds one project titled Launch plan,
 * and each test opens it as project 1 through openFeed. Each test then acts on the screens and
 * checks both the views and the server's recorded tables or received requests. A screen that a
 * click starts is read back from the shadow's next started intent and built by hand, so each step
 * runs in the order the test writes it.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.linkedin.android.spyglass.ui.RichEditorView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A project's feed shows its posts; a post written from the feed reaches the server and the feed. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    /**
     * Started in setUp and stopped in tearDown, so each test sees only the data it seeds.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        ProjectsTest.signIn(server);
        ProjectsTest.send(server, "COLABO2_C102", new JSONObject().put("TTL", "Launch plan"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the feed intent from Extra_DetailView's bundle with project number 1, and
     * Robolectric's setup takes the activity through create, start and resume.
     */
    private DetailView openFeed() {
        Extra_DetailView extra = new Extra_DetailView(RuntimeEnvironment.getApplication());
        extra.params.setColaboSrno("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailView.class).putExtras(extra.getBundle());
        return Robolectric.buildActivity(DetailView.class, intent).setup().get();
    }

    /**
     * The rows arrive only after the server answers, so callers read this count inside await
     * before asserting on it.
     */
    private static int feedSize(DetailView feed) {
        return ((RecyclerView) feed.findViewById(R.id.rv_PostList)).getAdapter().getItemCount();
    }

    @Test
    public void feedShowsTheProjectsPosts() throws Exception {
        // Seeds one post in project 1 before the feed opens, so the first load already holds it.
        ProjectsTest.send(server, "COLABO2_COMMT_C101", new JSONObject().put("COLABO_SRNO", "1").put("COMMT_TYPE", "0").put("CONTENTS", "Kick-off on Monday"));
        DetailView feed = openFeed();
        ProjectsTest.await(() -> feedSize(feed) > 0);
        // Exactly one row is expected, so any extra row from another source fails here.
        assertEquals(1, feedSize(feed));
        ProjectsTest.await(() -> TasksWriteTest.shows(PostsJobsTest.firstPost(feed), "Kick-off on Monday"));
        android.view.View card = PostsJobsTest.firstPost(feed);
        android.view.View text = TasksWriteTest.shown(card, "Kick-off on Monday");
        // Global visible rectangles put the author header and the post text in the same screen
        // coordinates. The text must start at or below the header's bottom and less than 200
        // pixels under it.
        android.graphics.Rect author = new android.graphics.Rect(), shown = new android.graphics.Rect();
        card.findViewById(R.id.ll_UserInfoGroup).getGlobalVisibleRect(author);
        text.getGlobalVisibleRect(shown);
        assertTrue("the text right under its author", shown.top >= author.bottom && shown.top - author.bottom < 200);
        assertEquals("no task rows on a plain post", android.view.View.GONE, card.findViewById(R.id.ll_TaskContent).getVisibility());
        // A height of zero, not a visibility flag, is what this check takes as no link preview.
        assertEquals("no link preview shown without a link", 0, card.findViewById(R.id.linkPreviewLayout).getHeight());
    }

    @Test
    public void postWrittenFromTheFeedShowsInIt() throws Exception {
        DetailView feed = openFeed();
        feed.findViewById(R.id.tv_WritePost).performClick();
        // Under Robolectric the click only records the intent, so the editor is built from it by
        // hand on the next line.
        Intent next = Shadows.shadowOf(feed).getNextStartedActivity();
        assertEquals(ModifyPost.class.getName(), next.getComponent().getClassName());
        ModifyPost write = Robolectric.buildActivity(ModifyPost.class, next).setup().get();
        ((RichEditorView) write.findViewById(R.id.editor)).setText("Agenda attached");
        write.findViewById(R.id.rl_Save).performClick();
        // The editor finishes only after the save completes, so the test waits on isFinishing
        // before it reads the stored post.
        ProjectsTest.await(write::isFinishing);
        assertTrue(write.isFinishing());
        // The first post stored gets key 1 in the server's posts table, and its CNTN field holds
        // the editor text.
        assertEquals("Agenda attached", server.state().table("posts").get("1").getString("CNTN"));
        // A fresh feed is opened rather than reusing the first, so the count comes from a new load
        // that includes the saved post.
        DetailView again = openFeed();
        ProjectsTest.await(() -> feedSize(again) > 0);
        assertEquals(1, feedSize(again));
    }

    @Test
    public void replyWrittenInThePostDetailIsKept() throws Exception {
        ProjectsTest.send(server, "COLABO2_COMMT_C101", new JSONObject().put("COLABO_SRNO", "1").put("CONTENTS", "Kick-off on Monday"));
        DetailView feed = openFeed();
        ProjectsTest.await(() -> feedSize(feed) > 0);
        RecyclerView list = feed.findViewById(R.id.rv_PostList);
        // Measuring and laying out the list gives it child views. Without this, getChildAt(0)
        // would have no row to cast.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        ((PostViewLayout) list.getChildAt(0)).openPostDetailSimple(false);
        // The row's openPostDetailSimple starts the detail screen, and the shadow records its
        // intent here.
        Intent next = Shadows.shadowOf(feed).getNextStartedActivity();
        assertEquals(PostDetailView.class.getName(), next.getComponent().getClassName());
        PostDetailView detail = Robolectric.buildActivity(PostDetailView.class, next).setup().get();
        // The reply is typed only after the detail screen has sent COLABO2_REMARK_R101, so the
        // send comes after the screen's first load.
        ProjectsTest.await(() -> server.received().stream().anyMatch(r -> "COLABO2_REMARK_R101".equals(r.apiKey)));
        ((RichEditorView) detail.findViewById(R.id.editor)).setText("I'll be there");
        detail.findViewById(R.id.btn_Send).performClick();
        ProjectsTest.await(() -> !server.state().table("replies").isEmpty());
        // Only one reply exists, so the first value in the replies table is the one just sent.
        assertEquals("I'll be there", server.state().table("replies").values().iterator().next().getString("CNTN"));
    }

    @Test
    public void blankPostIsRefused() throws Exception {
        DetailView feed = openFeed();
        feed.findViewById(R.id.tv_WritePost).performClick();
        ModifyPost write = Robolectric.buildActivity(ModifyPost.class, Shadows.shadowOf(feed).getNextStartedActivity()).setup().get();
        ((RichEditorView) write.findViewById(R.id.editor)).setText("   ");
        write.findViewById(R.id.rl_Save).performClick();
        // There is no positive signal to wait for, so the sleep gives background work time to
        // finish. Idling the main looper then runs whatever that work posted before the checks.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(!write.isFinishing());
        // COLABO2_COMMT_C101 is the transaction these tests use to seed posts, and it must never
        // have reached the server.
        assertTrue(server.received().stream().noneMatch(r -> "COLABO2_COMMT_C101".equals(r.apiKey)));
    }
}
