/*
 * Drives the settings tab, the settings hub and the screens the hub opens under Robolectric,
 * against a stub server from TasksListTest.signedIn(). Screens are built directly with Robolectric
 * because a started activity is only recorded, never launched. Each tap is checked by reading the
 * next recorded start through next(), by reading stored preferences, or by finding the matching
 * request through sent(). tearDown runs the main looper before stopping the server, so work that
 * taps left posted still runs while the server is up. ButterKnife-bound views are tapped through
 * click(), which runs the looper so the next tap is not swallowed.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.Config;
import com.brilalin.bizplay.collabo.config.ConfigDisplaySetting;
import com.brilalin.bizplay.collabo.config.ConfigEtcSetting;
import com.brilalin.bizplay.collabo.config.ConfigHelpSetting;
import com.brilalin.bizplay.collabo.config.ConfigHomeSetting;
import com.brilalin.bizplay.collabo.config.ConfigNotificationSetting;
import com.brilalin.bizplay.collabo.config.ConfigPrivateSetting;
import com.brilalin.bizplay.collabo.config.ConfigSetting;
import com.brilalin.bizplay.collabo.config.ConfigThemeSetting;
import com.brilalin.bizplay.collabo.config.ManagerSetting;
import com.brilalin.bizplay.collabo.config.OpenSourceLicenseActivity;
import com.brilalin.bizplay.collabo.config.UserInfoActivity;
import com.brilalin.bizplay.collabo.config.adapter.HomeScreenAdapter;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.mail.MailSettingActivity;
import com.brilalin.bizplay.collabo.test.MainTestActivity;
import com.brilalin.bizplay.collabo.test.TestInAppUpdateActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** The settings tab, the settings hub and the screens it opens (display, theme, home order, help, etc, user info, test screens). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets its own server from TasksListTest.signedIn(), and tearDown stops it, so
        // seeded tables and received requests never leak between tests.
        server = TasksListTest.signedIn();
    }

    @After
    public void tearDown() {
        // Runs what taps left queued, such as the ButterKnife debouncer reset described on
        // click(), before the server goes away.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /**
     * A tap on a ButterKnife-bound view: its debouncer turns every ButterKnife listener off until a task it posted
     * runs, so the main looper is run before the next tap (and before a test ends, tearDown).
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pops the next recorded start and returns its target class name, or null when nothing was
     * started or the intent names no component. Each call consumes one intent, so calls in a row
     * step through the starts in order.
     */
    private static String next(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Returns the last received request with this API key, or null if there is none; reduce((a, b)
     * -> b) keeps the latest. Callers compare the returned object by identity to notice that a
     * newer request arrived.
     */
    private StubServer.Req sent(String apiKey) {
        return server.received().stream().filter(r -> apiKey.equals(r.apiKey)).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void settingsTabShowsBranchDataAndItsMenuLeadsToTheHub() throws Exception {
        // One counseling project stored under the seeded user should give the counseling list
        // exactly one row, and one banner should make the banner frame visible.
        server.state().table("counseling").put(State.SEED_USER_ID, State.rec("COUNSELING_PROJECT_LIST",
                new JSONArray().put(State.rec("COLABO_SRNO", "7", "TTL", "Counseling"))));
        server.state().table("banners").put("1", State.rec("TTL", "News", "IMG_URL", "", "LINK_URL", "https://collab.example/news"));
        Config tab = Robolectric.buildActivity(Config.class).setup().get();
        RecyclerView counseling = tab.findViewById(R.id.rvCounselingProjectList);
        // Polls until the list has bound the seeded project; the tap below needs that row to
        // exist.
        TasksListTest.await(() -> counseling.getChildCount() == 1);
        assertEquals(View.VISIBLE, counseling.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.flAutoScrollBanner).getVisibility());
        counseling.getChildAt(0).performClick();
        assertEquals(DetailView.class.getName(), next(tab));
        RecyclerView menu = tab.findViewById(R.id.rv_menu);
        // The menu has five rows, and the last (position 4) is scrolled into view first because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        assertEquals(5, menu.getAdapter().getItemCount());
        menu.scrollToPosition(4);
        TasksListTest.await(() -> menu.findViewHolderForAdapterPosition(4) != null);
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(ConfigSetting.class.getName(), next(tab));
    }

    @Test
    public void hubShowsTheInviteRowOnTheFreePlanAndEachRowOpensItsScreen() throws Exception {
        // Hidden for the seeded team, a Bizplay team ("UTLZ" in its id).
        StubServer.Req asked = sent("COLABO2_BUY_R001");
        ConfigSetting utlz = Robolectric.buildActivity(ConfigSetting.class).setup().get();
        TasksListTest.await(() -> sent("COLABO2_BUY_R001") != asked);
        ProjectsJobsTest.idle();
        assertEquals(View.GONE, utlz.findViewById(R.id.llInviteEmplLayout).getVisibility());
        // Shown for a team of the user's own: moved to one on the server, the user signs out and in again by its domain.
        server.state().teams.get(State.SEED_TEAM_ID).put("SUB_DOM", "bizplay");
        server.state().addTeam("TEAM_0002", "Own Team", State.SEED_SUBDOMAIN);
        server.state().users.get(State.SEED_USER_ID).put("USE_INTT_ID", "TEAM_0002");
        // Log-out needs the dialog's positive button, and the wait on an empty session table
        // confirms that the server saw the sign-out before signing in again.
        utlz.findViewById(R.id.llLogout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TasksListTest.await(() -> server.state().sessions.isEmpty());
        ProjectsTest.signIn(server);
        ConfigSetting hub = Robolectric.buildActivity(ConfigSetting.class).setup().get();
        View invite = hub.findViewById(R.id.llInviteEmplLayout);
        TasksListTest.await(() -> invite.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, invite.getVisibility());
        // The free plan is stored as business-buy "N", the case in which the invite row shows.
        assertEquals("N", BizPref.Config.getBusinessBuyYn(hub));
        // rows[i] is paired with screens[i], and next() pops exactly one start per tap, so each
        // row is checked against its own screen.
        int[] rows = {R.id.llPrivateSetting, R.id.llNotificationSetting, R.id.llDisplaySetting, R.id.llEmailSetting,
                R.id.llEtcSetting, R.id.llHelp, R.id.llInviteEmpl, R.id.tvApplicationVersion};
        Class<?>[] screens = {ConfigPrivateSetting.class, ConfigNotificationSetting.class, ConfigDisplaySetting.class,
                MailSettingActivity.class, ConfigEtcSetting.class, ConfigHelpSetting.class, ManagerSetting.class, UserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(hub));
        }
        // The language row opens a dialog rather than a screen, so its title is checked instead of
        // a start.
        hub.findViewById(R.id.llLanguageSetting).performClick();
        assertEquals(hub.getString(R.string.settings_language),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    @Test
    public void themeChosenIsKeptAcrossTheRestart() throws Exception {
        ConfigDisplaySetting display = Robolectric.buildActivity(ConfigDisplaySetting.class).setup().get();
        click(display.findViewById(R.id.llTheme));
        assertEquals(ConfigThemeSetting.class.getName(), next(display));
        ConfigThemeSetting themes = Robolectric.buildActivity(ConfigThemeSetting.class).setup().get();
        // Picking theme 2 asks for confirmation. Confirming restarts the app through NewIntroduce
        // and finishes the theme screen.
        click(themes.findViewById(R.id.llTheme2));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(NewIntroduce.class.getName(), next(themes));
        assertTrue(themes.isFinishing());

        // A fresh screen reads the stored theme, so only btnTheme2 is checked.
        ConfigThemeSetting again = Robolectric.buildActivity(ConfigThemeSetting.class).setup().get();
        RadioButton newspaper = again.findViewById(R.id.btnTheme2);
        RadioButton broadcast = again.findViewById(R.id.btnTheme3);
        assertTrue(newspaper.isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.btnTheme1)).isChecked());
        // Picking theme 3 and then the negative button must leave the radio buttons and the stored
        // theme ("Newspaper") as they were.
        click(again.findViewById(R.id.llTheme3));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(newspaper.isChecked());
        assertFalse(broadcast.isChecked());
        assertEquals("Newspaper", BizPref.Config.getTheme(again));
    }

    @Test
    public void themeDialogLeftWithBackKeepsTheStoredThemeChecked() throws Exception {
        ConfigThemeSetting themes = Robolectric.buildActivity(ConfigThemeSetting.class).setup().get();
        click(themes.findViewById(R.id.llTheme3));
        // Leaving the dialog with back, then running the looper to finish the dismissal, must not
        // move the check away from btnTheme1, the theme in force since nothing was chosen here.
        ShadowDialog.getLatestDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) themes.findViewById(R.id.btnTheme1)).isChecked());
        assertFalse(((RadioButton) themes.findViewById(R.id.btnTheme3)).isChecked());
    }

    @Test
    public void homeOrderLoadsAndTheDraggedOrderIsSavedAsTheCodeBuildsIt() throws Exception {
        ConfigHomeSetting home = Robolectric.buildActivity(ConfigHomeSetting.class).setup().get();
        RecyclerView list = home.findViewById(R.id.homeContainer);
        TasksListTest.await(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(7, list.getAdapter().getItemCount());
        // The options menu is built by hand on a RoboMenu so that action_edit can be selected like
        // a toolbar tap.
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        HomeScreenAdapter adapter = (HomeScreenAdapter) list.getAdapter();
        // The first action_edit enters drag mode, so moveItem succeeds. Back leaves drag mode
        // without closing, after which moveItem fails.
        home.onOptionsItemSelected(menu.findItem(R.id.action_edit));
        assertTrue(adapter.moveItem(1, 2));
        home.onBackPressed(); // drops the drag, stays open
        assertFalse(home.isFinishing());
        assertFalse(adapter.moveItem(1, 2));
        // Back in drag mode, row 0 cannot be moved but row 1 can. The third action_edit ends
        // editing and sends FLOW_HOME_U001.
        home.onOptionsItemSelected(menu.findItem(R.id.action_edit));
        assertFalse(adapter.moveItem(0, 1));
        assertTrue(adapter.moveItem(1, 3));
        home.onOptionsItemSelected(menu.findItem(R.id.action_edit));
        TasksListTest.await(() -> sent("FLOW_HOME_U001") != null);

        // HOME_ITEMS arrives as a JSON string. The check pins five entries, the order of SCRN_CD
        // codes, and OTPT_SQNC as 1-based strings ("1" to "5"), even though the list shows seven
        // rows.
        JSONArray items = new JSONArray(sent("FLOW_HOME_U001").data.get("HOME_ITEMS").toString());
        String[] order = {"TASK", "SCHEDULE", "PROJECT", "CHAT", "ALARM"};
        assertEquals(order.length, items.length());
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], items.getJSONObject(i).getString("SCRN_CD"));
            assertEquals(String.valueOf(i + 1), items.getJSONObject(i).get("OTPT_SQNC"));
        }
        // The stub stores the saved order under the user, with PROJECT third (index 2).
        TasksListTest.await(() -> server.state().table("homeOrder").containsKey(State.SEED_USER_ID));
        JSONArray kept = server.state().table("homeOrder").get(State.SEED_USER_ID).getJSONArray("REC");
        assertEquals("PROJECT", kept.getJSONObject(2).getString("SCREEN_CODE"));

        // A reopened screen loads the order back from the server and shows "Tasks" in row 1.
        ConfigHomeSetting reopened = Robolectric.buildActivity(ConfigHomeSetting.class).setup().get();
        RecyclerView again = reopened.findViewById(R.id.homeContainer);
        TasksListTest.await(() -> again.getChildCount() == 7);
        assertEquals("Tasks", ((TextView) again.getChildAt(1).findViewById(R.id.tvHomeTitle)).getText().toString());
    }

    @Test
    public void helpOpensSupportProjectAndPages() throws Exception {
        ConfigHelpSetting help = Robolectric.buildActivity(ConfigHelpSetting.class).setup().get();
        click(help.findViewById(R.id.llSupport));
        // Support opens its project only after an answer arrives, so the test waits with
        // peekNextStartedActivity, which does not consume the start that next() then reads.
        TasksListTest.await(() -> shadowOf(help).peekNextStartedActivity() != null);
        assertEquals(DetailView.class.getName(), next(help));
        click(help.findViewById(R.id.llPrivacy));
        // Privacy and service terms start view intents whose data is the URL from Conf.
        assertEquals(Conf.getPrivacyUrl(), shadowOf(help).getNextStartedActivity().getDataString());
        click(help.findViewById(R.id.llServiceTerm));
        assertEquals(Conf.getServiceTermUrl(), shadowOf(help).getNextStartedActivity().getDataString());
        click(help.findViewById(R.id.llOpenSource));
        assertEquals(OpenSourceLicenseActivity.class.getName(), next(help));
    }

    @Test
    public void etcSwitchesAreKept() throws Exception {
        ConfigEtcSetting etc = Robolectric.buildActivity(ConfigEtcSetting.class).setup().get();
        CompoundButton idCard = etc.findViewById(R.id.idCardSwitch);
        // The ID-card switch starts on. One tap stores off, and a fresh screen reads that stored
        // value back.
        assertTrue(idCard.isChecked());
        click(idCard);
        assertFalse(BizPref.Config.isIdCardEnabled(etc));
        assertFalse(Robolectric.buildActivity(ConfigEtcSetting.class).setup().get().<CompoundButton>findViewById(R.id.idCardSwitch).isChecked());
        CompoundButton namecard = etc.findViewById(R.id.namecardSwitch);
        // The name-card switch ends off after one tap and shows a dialog whose content is
        // SETTING_A_142.
        click(namecard);
        assertFalse(namecard.isChecked());
        assertEquals(etc.getString(R.string.SETTING_A_142),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void userInfoIsCopiedToTheClipboard() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView email = info.findViewById(R.id.tvEmail);
        // The e-mail field fills once the user's data has loaded; copying earlier would copy empty
        // fields.
        TasksListTest.await(() -> email.getText().toString().endsWith(State.SEED_USER_ID));
        info.findViewById(R.id.tv_CopyText).performClick();
        String copied = ((ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The copied text must hold the device model, team name, team id, "BIZPLAY" and user name,
        // and no field may come out as the text "null".
        assertTrue(copied, copied.contains(Build.MODEL));
        assertTrue(copied, copied.contains(State.SEED_TEAM_NAME));
        assertTrue(copied, copied.contains(State.SEED_TEAM_ID));
        assertTrue(copied, copied.contains("BIZPLAY"));
        assertTrue(copied, copied.contains(State.SEED_USER_NAME));
        assertFalse(copied, copied.contains("null"));
    }

    @Test
    public void testScreensShowThePlanLimitAndReportNoUpdate() throws Exception {
        MainTestActivity limits = Robolectric.buildActivity(MainTestActivity.class).setup().get();
        // The first plan-limit button shows a dialog.
        limits.findViewById(R.id.btnLimit1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestInAppUpdateActivity update = Robolectric.buildActivity(TestInAppUpdateActivity.class).setup().get();
        update.findViewById(R.id.btnImmediateUpdate).performClick();
        update.findViewById(R.id.btnFlexibleUpdate).performClick();
        // Both update buttons report their result asynchronously. Sleeping and then running the
        // looper lets any answer arrive before the check that nothing was started for a result.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(update).getNextStartedActivityForResult());
    }
}
