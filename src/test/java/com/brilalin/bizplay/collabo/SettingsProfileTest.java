/*
 * Covers the profile settings and my-profile screens against a signed-in stub server. The update
 * screen is completed through its own options menu. The tests check that only the edited field
 * reaches the server, that a phone number is stored with the chosen country code and reselected
 * when reopened, and that my profile requests the server time before the profile. The last test
 * deletes the account through a dialog gated by a checkbox. It expects a logout request, a move to
 * the intro screen and the user record gone.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.certification.CertCellPhoneActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigProfileSetting;
import com.brilalin.bizplay.collabo.config.ConfigProfileUpdate;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** The profile: one field changed (COLABO2_USER_PRFL_U002), my profile loaded (FLOW_CUR_TIME_R001, COLABO2_USER_PRFL_R002), account deletion. */
@RunWith(RobolectricTestRunner.class)
public class SettingsProfileTest {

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

    private StubServer.Req sent(String apiKey) {
        // Returns the newest request with the given API key, or null; later matches win in the
        // reduce.
        return server.received().stream().filter(r -> apiKey.equals(r.apiKey)).reduce((a, b) -> b).orElse(null);
    }

    /** Types the value into the update screen and completes it. */
    private static ConfigProfileUpdate complete(ConfigProfileUpdate screen, String value) {
        ((EditText) screen.findViewById(R.id.etInput)).setText(value);
        // The menu is built with RoboMenu and filled by the activity's own onCreateOptionsMenu, so
        // the complete item exists when it is selected as a tap would select it.
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(R.id.action_complete));
        return screen;
    }

    @Test
    public void profileRowOpensTheUpdateAndOnlyThatFieldIsKept() throws Exception {
        ConfigProfileSetting profile = Robolectric.buildActivity(ConfigProfileSetting.class).setup().get();
        SettingsScreensTest.click(profile.findViewById(R.id.llDepartment));
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ConfigProfileUpdate.class.getName(), intent.getComponent().getClassName());
        // The department row passes its title in "TITLE". The update screen picks its field from
        // that title, as the phone test below relies on.
        assertEquals(profile.getString(R.string.SETTING_A_039), intent.getStringExtra("TITLE"));
        ConfigProfileUpdate screen = complete(Robolectric.buildActivity(ConfigProfileUpdate.class, intent).setup().get(), "Research");
        // The wait ends when the update screen closes after the change is completed.
        TasksListTest.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        JSONObject user = server.state().users.get(State.SEED_USER_ID);
        assertEquals("Research", user.optString("DVSN_NM"));
        assertEquals(State.SEED_USER_NAME, user.optString("USER_NM"));
        // Only the department is sent: the request has no USER_NAME key, and the seeded name stays
        // on the server.
        assertFalse(sent("COLABO2_USER_PRFL_U002").data.has("USER_NAME"));
        assertEquals("Research", BizPref.Config.getDvsnNm(profile));
    }

    @Test
    public void phoneNumberGoesWithTheChosenCountryCode() throws Exception {
        // A hand-built intent with the phone title and an empty value and code opens the phone
        // variant of the update screen, which shows a country-code spinner.
        Intent intent = new Intent().putExtra("TITLE", RuntimeEnvironment.getApplication().getString(R.string.SETTING_A_034))
                .putExtra("VALUE", "").putExtra("CODE", "");
        ConfigProfileUpdate screen = Robolectric.buildActivity(ConfigProfileUpdate.class, intent).setup().get();
        Spinner codes = screen.findViewById(R.id.countryCodes);
        TasksListTest.await(() -> codes.getAdapter() != null);
        assertEquals(View.VISIBLE, codes.getVisibility());
        // Position 1 is the entry stored on the server as "+1".
        codes.setSelection(1);
        complete(screen, "2025550123");
        TasksListTest.await(() -> !server.state().users.get(State.SEED_USER_ID).optString("CLPH_NO").isEmpty());
        JSONObject user = server.state().users.get(State.SEED_USER_ID);
        assertEquals("+1", user.optString("CLPH_NTNL_CD"));
        // Non-digits are stripped before comparing, so any separators in the stored number do not
        // affect the check.
        assertEquals("2025550123", user.optString("CLPH_NO").replaceAll("[^0-9]", ""));

        // the kept code is shown again when the number is reopened from the profile settings
        ConfigProfileSetting settings = Robolectric.buildActivity(ConfigProfileSetting.class).setup().get();
        // The wait lasts until the profile read has put "+1" into the preferences. Only then is
        // the row opened, since the reopened spinner is expected back at position 1.
        TasksListTest.await(() -> "+1".equals(BizPref.Config.getClphNtnlCd(settings)));
        settings.findViewById(R.id.llCellphone).performClick();
        ConfigProfileUpdate again = Robolectric.buildActivity(ConfigProfileUpdate.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        Spinner kept = again.findViewById(R.id.countryCodes);
        TasksListTest.await(() -> kept.getAdapter() != null);
        assertEquals(1, kept.getSelectedItemPosition());
    }

    // a number changed from my profile's phone row is kept with the row's "KR_82" code and shown again with dashes
    @Test
    public void myProfilePhoneIsKeptAndShownWithDashes() throws Exception {
        MyProfileActivity me = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        TextView phone = me.findViewById(R.id.tvCellPhoneNo);
        // the profile has come (the row reads it when tapped)
        TasksListTest.await(() -> State.SEED_USER_ID.equals(((TextView) me.findViewById(R.id.tvEmail)).getText().toString()));
        // Tapping the phone row on my profile starts the certification screen, whose intent is
        // reused below to return its result.
        me.findViewById(R.id.rlCellPhoneNo).performClick();
        Intent cert = shadowOf(me).getNextStartedActivity();
        CertCellPhoneActivity screen = Robolectric.buildActivity(CertCellPhoneActivity.class, cert).setup().get();
        ((EditText) screen.findViewById(R.id.etInput)).setText("01099990000");
        screen.findViewById(R.id.tvSave).performClick();
        // Saving finishes the certification screen, and by then the server holds the number with
        // "KR_82" as its code.
        TasksListTest.await(screen::isFinishing);
        assertEquals("KR_82", server.state().users.get(State.SEED_USER_ID).optString("CLPH_NTNL_CD"));
        // The result is handed back to my profile by hand. The screen then shows the number with
        // dashes: 01099990000 becomes 010-9999-0000.
        shadowOf(me).receiveResult(cert, android.app.Activity.RESULT_OK, null);
        TasksListTest.await(() -> "010-9999-0000".equals(phone.getText().toString()));
        assertEquals("010-9999-0000", phone.getText().toString());
    }

    @Test
    public void myProfileAsksTheServerTimeThenTheProfile() throws Exception {
        MyProfileActivity me = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        TextView email = me.findViewById(R.id.tvEmail);
        TasksListTest.await(() -> State.SEED_USER_ID.equals(email.getText().toString()));
        assertEquals(State.SEED_USER_ID, email.getText().toString());
        assertEquals(State.SEED_TEAM_NAME, ((TextView) me.findViewById(R.id.tvCompanyName)).getText().toString());
        List<String> keys = server.received().stream().map(r -> r.apiKey).collect(Collectors.toList());
        // The order check uses the first index of each key, so the first time request must come
        // before the first profile read.
        assertTrue(keys.indexOf("FLOW_CUR_TIME_R001") < keys.indexOf("COLABO2_USER_PRFL_R002"));
        // The profile read searches for the signed-in user's own id.
        assertEquals(State.SEED_USER_ID, sent("COLABO2_USER_PRFL_R002").str("SRCH_USER_ID"));
    }

    @Test
    public void accountDeletionLogsOut() throws Exception {
        MyProfileActivity me = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        View dropOut = me.findViewById(R.id.tvDropOutFlow);
        TasksListTest.await(() -> dropOut.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dropOut.getVisibility());
        dropOut.performClick();
        MaterialDialog leave = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button stays disabled until the chk_leave box in the dialog's custom view
        // is checked.
        assertFalse(leave.getActionButton(DialogAction.POSITIVE).isEnabled());
        ((CheckBox) leave.getCustomView().findViewById(R.id.chk_leave)).setChecked(true);
        leave.getActionButton(DialogAction.POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        TasksListTest.await(() -> shadowOf(me).peekNextStartedActivity() != null);
        Intent next = shadowOf(me).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewIntroduce.class.getName(), next.getComponent().getClassName());
        // Deletion removes the user record from the stub's users, and a logout request is sent as
        // well.
        assertFalse(server.state().users.containsKey(State.SEED_USER_ID));
        assertTrue(server.received().stream().anyMatch(r -> "COLABO2_LOGOUT_R001".equals(r.apiKey)));
    }
}
