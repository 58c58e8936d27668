package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** Writing a task in a project (as DetailView opens it): an empty title is refused; a titled one goes out with COLABO2_COMMT_C101 and its TASK_REC. */
@RunWith(RobolectricTestRunner.class)
public class TasksWriteTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TasksListTest.signedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean sent() {
        return server.received().stream().anyMatch(r -> "COLABO2_COMMT_C101".equals(r.apiKey));
    }

    @Test
    public void emptyTitleRefusedThenTaskSent() throws Exception {
        State.put(server.state().table("projects"), "1", new JSONObject(), "COLABO_SRNO", "1", "TTL", "Project");
        Extra_ModifyPost extra = new Extra_ModifyPost(RuntimeEnvironment.getApplication());
        extra.params.setCollaboSrno("1");
        extra.params.setColaboTitle("Project");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteTaskActivity.class).putExtras(extra.getBundle());
        WriteTaskActivity screen = Robolectric.buildActivity(WriteTaskActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.rl_Save).performClick();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertFalse(sent());
        ((EditText) screen.findViewById(R.id.et_TaskTitle)).setText("Write the report");
        screen.findViewById(R.id.rl_Save).performClick();
        TasksListTest.await(this::sent);
        StubServer.Req req = server.received().stream().filter(r -> "COLABO2_COMMT_C101".equals(r.apiKey)).findFirst().get();
        assertEquals("Write the report", req.data.getJSONArray("TASK_REC").getJSONObject(0).optString("TASK_NAME"));
    }
}
