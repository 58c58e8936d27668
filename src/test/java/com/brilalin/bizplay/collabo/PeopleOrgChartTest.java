/*
 * Drives EmplActivity's department list through two drill-down taps against the StubServer from
 * TasksListTest.signedIn, and checks how many rows the RecyclerView holds after each tap. tearDown
 * stops that server after every test. Before each assertion the tests wait with
 * TasksListTest.await until either the row count or the requests the server received reach the
 * expected state.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.participant.EmplActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/**
 * The org chart picker: the top department (FLOW_DVSN_R001), a tap opens its departments in use (the
 * closed one is dropped), and a tap on one of those lists its employees (FLOW_EMPL_R001).
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleOrgChartTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TasksListTest.signedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Advances the main looper 600 ms before tapping, the same wait PeopleSearchTest.row uses to
     * get past the rows' double-tap guard. It then measures the list and lays it out at 1000 by
     * 2000 so that a view holder exists for position. A row that was never laid out would make
     * findViewHolderForAdapterPosition return null.
     */
    private static void tapRow(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llDvsn).performClick();
    }

    @Test
    public void departmentsThenEmployeesAreListed() throws Exception {
        EmplActivity screen = Robolectric.buildActivity(EmplActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.departmentVerticalContainer);
        TasksListTest.await(() -> list.getAdapter().getItemCount() > 0);
        // One row before any tap, two after the first tap and one after the second: the count goes
        // 1, 2, 1.
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, 0);
        TasksListTest.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 0);
        // Waits for two things together: a FLOW_EMPL_R001 request naming department D110, and the
        // list shrinking to one row. The assertions below therefore do not race the reply.
        TasksListTest.await(() -> server.received().stream().anyMatch(r -> "FLOW_EMPL_R001".equals(r.apiKey)
                && "D110".equals(r.str("DEPARTMENT_CODE"))) && list.getAdapter().getItemCount() == 1);
        assertTrue(server.received().stream().anyMatch(r -> "FLOW_EMPL_R001".equals(r.apiKey)));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theNextEmployeePageIsLoaded() throws Exception {
        for (int i = 0; i < 24; i++) {
            // Each of the 24 new users gets DVSN_CD D110, the department that the second tap
            // opens.
            State.put(null, null, server.state().addUser("rep" + i + "@example.com", "pass1234!", "Rep " + i, State.SEED_TEAM_ID), "DVSN_CD", "D110");
        }
        EmplActivity screen = Robolectric.buildActivity(EmplActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.departmentVerticalContainer);
        TasksListTest.await(() -> list.getAdapter().getItemCount() > 0);
        tapRow(list, 0);
        TasksListTest.await(() -> list.getAdapter().getItemCount() == 2);
        tapRow(list, 0);
        // The expected 25 is the 24 added users plus the one employee the first test finds in
        // D110. The count only gets there once the list has loaded more than its first page.
        TasksListTest.await(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
