package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.task.TaskActivity;
import com.brilalin.sws.comm.pref.Pref;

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
import org.robolectric.RuntimeEnvironment;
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

    /** The stand-in server started, and the seeded user signed in as the log-in leaves it (USER_ID, RGSN_DTTM). */
    static StubServer signedIn() {
        StubServer s = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BizPref.Config.setBizUrl(app, s.gatewayUrl());
        BizPref.Config.setServerUrl(app, s.gatewayUrl());
        Pref.setString(app, "CONFIG", "USER_ID", State.SEED_USER_ID);
        Pref.setString(app, "CONFIG", "RGSN_DTTM", s.state().openSession(State.SEED_USER_ID, "test").rgsnDttm);
        return s;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void listShowsTheServersTasks() throws Exception {
        for (String n : new String[] {"1", "2"}) {
            JSONObject task = State.rec("TASK_SRNO", n, "TASK_NM", "Task " + n, "STTS", "0", "PRIORITY", "",
                    "RGSR_ID", State.SEED_USER_ID, "WORKER_REC", new JSONArray().put(State.rec("WORKER_ID", State.SEED_USER_ID, "WORKER_NM", "Demo")),
                    "COLABO_SRNO", "1", "COLABO_COMMT_SRNO", n, "TASK_NUM", n, "PROGRESS", "0", "START_DT", "", "END_DT", "");
            State.put(server.state().table("posts"), n, new JSONObject(), "COLABO_SRNO", "1", "COLABO_COMMT_SRNO", n,
                    "COLABO_TTL", "Project", "RGSR_NM", State.SEED_USER_NAME, "TASK_REC", new JSONArray().put(task));
        }
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_task);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(1, server.received().stream().filter(r -> "FLOW_TASK_R001".equals(r.apiKey)).count());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
