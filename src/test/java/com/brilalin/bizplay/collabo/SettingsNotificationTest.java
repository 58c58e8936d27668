/*
 * Checks the notification settings screen against a signed-in stub server whose settings table is
 * seeded in each test before the screen starts. Each test lets the screen load those values and
 * changes one thing through the UI: a channel switch, the weekday toggles, or a sound. It then
 * waits for the server's stored record to change and checks that the fields it did not touch kept
 * their seeded values.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigNotificationSetting;
import com.brilalin.bizplay.collabo.content.notificationSoundSetting.NotificationSoundSettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.State;
import stubserver.StubServer;

/** Notification settings: COLABO2_SET_R101 loads the user's settings; a switch, the do-not-disturb days and the sounds are kept by the server (COLABO2_SET_U101). */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotificationTest {

    /**
     * Recreated for each test by setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TasksListTest.signedIn();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void settingsLoadAndASwitchIsKept() throws Exception {
        // The record is seeded before the activity is built, because the screen reads the settings
        // as it starts. Flow off and chat on give the two switches different starting states.
        server.state().table("settings").put(State.SEED_USER_ID, State.rec("PUSH_USE_YN", "Y", "PUSH_BOARD_YN", "Y",
                "PUSH_MAIL_YN", "Y", "PUSH_FLOW_YN", "N", "PUSH_CHAT_YN", "Y", "PUSH_SNOOZE_YN", "N", "PUSH_NOT_DISTURB_DAY", "N"));
        ConfigNotificationSetting screen = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        // The test waits both for the read request and for its flow value to reach the
        // preferences, so the switches have been set from the server.
        TasksListTest.await(() -> server.received().stream().anyMatch(r -> "COLABO2_SET_R101".equals(r.apiKey))
                && "N".equals(BizPref.Push.getPushFlowYn(screen)));
        CompoundButton flow = screen.findViewById(R.id.swChannelFlow);
        CompoundButton chat = screen.findViewById(R.id.swChannelChatting);
        assertFalse(flow.isChecked());
        assertTrue(chat.isChecked());
        // Turning chat off sends an update. The seeded PUSH_FLOW_YN "N" must survive it, so the
        // update does not reset the other channels.
        SettingsScreensTest.click(chat);
        JSONObject kept = server.state().table("settings").get(State.SEED_USER_ID);
        TasksListTest.await(() -> "N".equals(kept.optString("PUSH_CHAT_YN")));
        assertEquals("N", kept.optString("PUSH_CHAT_YN"));
        assertEquals("N", kept.optString("PUSH_FLOW_YN"));
    }

    @Test
    public void doNotDisturbDaysAreKeptAsTheirIndexList() throws Exception {
        server.state().table("settings").put(State.SEED_USER_ID, State.rec("PUSH_USE_YN", "Y", "PUSH_SNOOZE_YN", "Y",
                "PUSH_SNOOZE_START", "2200", "PUSH_SNOOZE_END", "0700", "PUSH_NOT_DISTURB_DAY", "1,3"));
        ConfigNotificationSetting screen = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        TasksListTest.await(() -> "1,3".equals(BizPref.Push.getPushNotDisturbDay(screen)));
        // A selected day carries Boolean.TRUE as its tag under the purple-frame drawable id. Index
        // 1, Monday, is in "1,3"; index 0, Sunday, is not.
        assertEquals(Boolean.TRUE, screen.findViewById(R.id.tvMonday).getTag(R.drawable.day_of_week_frame_purple_line));
        assertEquals(Boolean.FALSE, screen.findViewById(R.id.tvSunday).getTag(R.drawable.day_of_week_frame_purple_line));
        JSONObject kept = server.state().table("settings").get(State.SEED_USER_ID);
        // Each pair holds a day index to tap and the stored list expected after the tap. Tapping 5
        // adds it, giving "1,3,5". Tapping 1 and then 3 removes them. Removing the last one, 5,
        // leaves the server value "N" rather than an empty list.
        String[][] clicks = {{"5", "1,3,5"}, {"1", "3,5"}, {"3", "5"}, {"5", "N"}};
        // The array order matches the stored numbers, from 0 for Sunday to 6 for Saturday.
        int[] days = {R.id.tvSunday, R.id.tvMonday, R.id.tvTuesday, R.id.tvWednesday, R.id.tvThursday, R.id.tvFriday, R.id.tvSaturday};
        for (String[] click : clicks) {
            SettingsScreensTest.click(screen.findViewById(days[Integer.parseInt(click[0])]));
            TasksListTest.await(() -> click[1].equals(kept.optString("PUSH_NOT_DISTURB_DAY")));
            assertEquals(click[1], kept.optString("PUSH_NOT_DISTURB_DAY"));
        }
        // Locally the emptied list is an empty string, while the server holds "N".
        assertEquals("", BizPref.Push.getPushNotDisturbDay(screen));
    }

    @Test
    public void soundIsPreviewedAndSaved() throws Exception {
        server.state().table("settings").put(State.SEED_USER_ID, State.rec("PUSH_USE_YN", "Y", "COMMT_ALAM", "Y",
                "PROJ_PUSH_SOUND", "noti2.mp3", "CHAT_PUSH_SOUND", "hello.m4r"));
        List<ShadowMediaPlayer> played = new ArrayList<>();
        // Every media source reports a 500 ms duration with no preparation delay, so a preview can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The shadow of each player is collected as it is created, so the last entry is the
        // preview started by the latest tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        ConfigNotificationSetting settings = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        SettingsScreensTest.click(settings.findViewById(R.id.llNotificationSoundSetting));
        Intent open = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationSoundSettingActivity.class.getName(), open.getComponent().getClassName());
        NotificationSoundSettingActivity screen = Robolectric.buildActivity(NotificationSoundSettingActivity.class, open).setup().get();
        // The wait ends once the project list's fragment has a view and more than four rows are
        // laid out, since row 4 is tapped below.
        TasksListTest.await(() -> projectSounds(screen) != null && projectSounds(screen).getChildCount() > 4);
        RecyclerView sounds = projectSounds(screen);
        // The list holds twelve sounds. The seeded project sound is the checked row at position 3,
        // and the row at position 4 plays noti3.
        assertEquals(12, sounds.getAdapter().getItemCount());
        assertTrue(((RadioButton) sounds.getChildAt(3).findViewById(R.id.rbtnItem)).isChecked());
        sounds.getChildAt(4).findViewById(R.id.rbtnItem).performClick();
        // Tapping a row both previews its sound and selects it.
        assertEquals(R.raw.noti3, played.get(played.size() - 1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, played.get(played.size() - 1).getState());
        JSONObject kept = server.state().table("settings").get(State.SEED_USER_ID);
        TasksListTest.await(() -> "noti3.mp3".equals(kept.optString("PROJ_PUSH_SOUND")));
        assertEquals("noti3.mp3", kept.optString("PROJ_PUSH_SOUND"));
        // Only the project sound changes; the chat sound and the push switch keep their seeded
        // values.
        assertEquals("hello.m4r", kept.optString("CHAT_PUSH_SOUND"));
        assertEquals("Y", kept.optString("PUSH_USE_YN"));
    }

    /** The project tab's sound list (the pager's first page). */
    private static RecyclerView projectSounds(NotificationSoundSettingActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The pager's fragments carry an int argument "param1", and the project tab is the one
            // with value 1. Until that fragment has a view the method returns null, which the wait
            // above allows for.
            if (f.getArguments() != null && f.getArguments().getInt("param1") == 1 && f.getView() != null) {
                return f.getView().findViewById(R.id.rvNotificationSoundList);
            }
        }
        return null;
    }
}
