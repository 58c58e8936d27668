/*
 * Runs sign-in journeys under Robolectric against a fresh stub server that setUp builds for every
 * test, with both server addresses in the preferences pointing at it. These journeys are a later
 * start, the security pledge, sign-up with team creation and sharing, the guest tab, guest profile
 * rules and invite keys. Started screens are only recorded. awaitStart therefore drains the
 * recorded starts until one of the wanted classes appears, and the test builds that screen from
 * the returned intent, chaining the journey step by step. sent() counts requests by API key, so a
 * test can compare counts before and after a step. type() fills the editText inside an included
 * field layout, and fragmentView() reaches a fragment's views by tag.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;
import com.brilalin.bizplay.collabo.guest.GuestLoginActivity;
import com.brilalin.bizplay.collabo.invitation.LoginByInvite;
import com.brilalin.bizplay.collabo.login.GuestConfig;
import com.brilalin.bizplay.collabo.login.PermissionCheckActivity;
import com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.State;
import stubserver.StubServer;

/**
 * Jobs 2, 3, 4, 6, 7 and 10 of sign-in: a later start, the security pledge, sign-up, the guest tab, the
 * invite link and sharing an invitation. The splash's root check stays in force: the steps after it are
 * taken directly.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowsTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Both the business and the server URL point at the stub gateway, so every call the
        // screens make reaches the stub server.
        BizPref.Config.setBizUrl(app, server.gatewayUrl());
        BizPref.Config.setServerUrl(app, server.gatewayUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The next screen started whose class is one of names (others started meanwhile are passed over). */
    private static Intent awaitStart(Class<?>... names) throws InterruptedException {
        // Polls through SignInTest.await. Each pass pops recorded starts, returns the first whose
        // class matches, and drops the others for good, so a later call never sees them.
        return SignInTest.await(() -> {
            for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                for (Class<?> c : names) if (c.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
    }

    /**
     * Reaching either screen counts as arriving at the main screen.
     */
    private static final Class<?>[] MAIN = {MaterialSlideMenuActivity.class, ChattingListActivity.class};

    /**
     * Counts every request with this API key received so far; zero if none.
     */
    private long sent(String code) {
        return server.received().stream().filter(r -> code.equals(r.apiKey)).count();
    }

    private static void type(View field, String text) {
        ((EditText) field.findViewById(R.id.editText)).setText(text);
    }

    /**
     * Runs the looper for up to a second so pending fragment transactions commit before the
     * fragment is looked up by its tag.
     */
    private static View fragmentView(FragmentActivity screen, String tag) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void laterStartSignsInAgainWithoutTheLogInScreen() throws Exception {
        LoginByAll login = SignInTest.typeAndSignIn(State.SEED_PASSWORD);
        assertNotNull(awaitStart(MAIN));
        // Counts are taken before the later start, so the checks below see only what that start
        // sends.
        long logins = sent("COLABO2_LOGIN_R003");
        long plans = sent("COLABO2_BUY_R001");
        NewIntroduce splash = Robolectric.buildActivity(NewIntroduce.class).setup().get();
        // navigateAfterIntro is invoked by reflection so the journey starts at the step after the
        // intro.
        ReflectionHelpers.callInstanceMethod(splash, "navigateAfterIntro");
        assertNotNull(awaitStart(MAIN));
        // The later start makes no new log-in request but asks for the plan again, and the stored
        // user id stays the same.
        assertEquals(logins, sent("COLABO2_LOGIN_R003"));
        assertTrue(sent("COLABO2_BUY_R001") > plans);
        assertEquals(State.SEED_USER_ID, BizPref.Config.getUserId(login));
    }

    @Test
    public void pledgeThenPermissionsThenTheMainScreen() throws Exception {
        StringBuilder pledge = new StringBuilder();
        // Two hundred lines make the pledge taller than its scroll view, so agreeing needs a
        // scroll to the end.
        for (int i = 1; i <= 200; i++) pledge.append("Article ").append(i).append(": I keep the company's data safe.\n");
        // The state is locked while it is changed because the stub server reads it on its own
        // threads.
        synchronized (server.state()) {
            server.state().teams.get(State.SEED_TEAM_ID).put("WRITTEN_AGREEMENT_CNTN", pledge.toString());
        }
        SignInTest.typeAndSignIn(State.SEED_PASSWORD);
        Intent shown = awaitStart(SecurityPledgeActivity.class);
        // The pledge arrives with GUBUN "1", and no log-in type is stored until the pledge is
        // agreed.
        assertEquals("1", shown.getStringExtra("GUBUN"));
        assertEquals("", BizPref.Config.getLoginType(app));
        SecurityPledgeActivity declined = Robolectric.buildActivity(SecurityPledgeActivity.class, shown).setup().get();
        // Declining closes the screen and sends no second log-in.
        declined.findViewById(R.id.btn_Degree).performClick();
        assertTrue(declined.isFinishing());
        assertEquals(1, sent("COLABO2_LOGIN_R003"));
        SecurityPledgeActivity screen = Robolectric.buildActivity(SecurityPledgeActivity.class, shown).setup().get();
        // Runs the looper so the scroll view is laid out and its heights are measured.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View agree = screen.findViewById(R.id.btn_Agree);
        assertFalse(agree.isEnabled());
        ScrollView scroll = screen.findViewById(R.id.scrollview);
        // end is the largest scroll offset. For example, content 5000 high in a view 800 high
        // gives 4200; halfway (2100) keeps Agree disabled and 4200 enables it.
        int end = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        assertTrue("content " + scroll.getChildAt(0).getHeight() + ", view " + scroll.getHeight(), end > 0);
        scroll.scrollTo(0, end / 2);
        assertFalse(agree.isEnabled());
        scroll.scrollTo(0, end);
        assertTrue(agree.isEnabled());
        agree.performClick();
        Intent permissions = awaitStart(PermissionCheckActivity.class);
        // Agreeing stores log-in type "4" and leads to the permission check.
        assertEquals("4", BizPref.Config.getLoginType(app));
        PermissionCheckActivity check = Robolectric.buildActivity(PermissionCheckActivity.class, permissions).setup().get();
        // The permission result is delivered directly with phone-state granted, which leads to the
        // main screen and stores the permission-view flag as "N".
        check.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(awaitStart(MAIN));
        assertEquals("N", BizPref.Device.getPermissionViewYn(app));
    }

    @Test
    public void signUpCreatesATeamAndSignsTheNewAccountIn() throws Exception {
        Walkthroughs firstRun = Robolectric.buildActivity(Walkthroughs.class).setup().get();
        firstRun.findViewById(R.id.btn_SignUp).performClick();
        SelectSignTypeActivity signUp = Robolectric.buildActivity(SelectSignTypeActivity.class,
                awaitStart(SelectSignTypeActivity.class)).setup().get();
        View form = fragmentView(signUp, "TeamSignUpFragment");
        type(form.findViewById(R.id.inc_edittext_name), "New Member");
        type(form.findViewById(R.id.inc_edittext_email), "new@example.org");
        // A password of five letters is refused on the form with signin_error_password.
        type(form.findViewById(R.id.inc_edittext_pwd), "short");
        form.findViewById(R.id.btn_SignUpNext).performClick();
        assertEquals(signUp.getString(R.string.signin_error_password),
                ((TextView) form.findViewById(R.id.tv_SignUpError)).getText().toString());
        type(form.findViewById(R.id.inc_edittext_pwd), "newpass123");
        form.findViewById(R.id.btn_SignUpNext).performClick();
        View team = fragmentView(signUp, "TeamDomainRegisterFragment");
        type(team.findViewById(R.id.inc_edittext_team_name), "New Team");
        type(team.findViewById(R.id.inc_edittext_team_domain), State.SEED_SUBDOMAIN);
        ((Spinner) team.findViewById(R.id.sp_SubscriptionPath)).setSelection(4);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Running the looper lets the form enable the complete button after the field changes.
        assertTrue(team.findViewById(R.id.btn_TeamSignUpComplete).isEnabled());
        // The seeded sub-domain is already taken, so the stub's message appears in tvError and no
        // team is created.
        team.findViewById(R.id.btn_TeamSignUpComplete).performClick();
        TextView error = team.findViewById(R.id.tvError);
        assertEquals("This team domain is already in use.", SignInTest.await(() -> error.getVisibility() == View.VISIBLE
                ? error.getText().toString() : null));
        type(team.findViewById(R.id.inc_edittext_team_domain), "newteam");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        team.findViewById(R.id.btn_TeamSignUpComplete).performClick();
        // Waits until the finished screen exists (tvStart is found).
        View start = SignInTest.await(() -> signUp.findViewById(R.id.tvStart));
        assertNotNull(start);
        // The stub created the team by its sub-domain, attached the new user to it and opened a
        // session for the user, and the app stored the new user id.
        JSONObject created = server.state().teamBySubDomain("newteam");
        assertEquals("New Team", created.optString("BSNN_NM"));
        assertEquals("IT", created.optString("SUBSCRIPTION_PATH"));
        assertEquals(created.optString("USE_INTT_ID"), server.state().users.get("new@example.org").optString("USE_INTT_ID"));
        assertTrue(server.state().sessions.values().stream().anyMatch(s -> s.userId.equals("new@example.org")));
        assertEquals("new@example.org", BizPref.Config.getUserId(signUp));
        // Job 10: the finished screen shares the new team's address (sub-domain and team domain the registration
        // stored, the name the log-in stored) by e-mail and SMS.
        for (String pkg : new String[]{"com.android.email", "com.android.mms"}) {
            // Two fake text/plain send handlers are registered so the share sheet can offer e-mail
            // and SMS. Each row targets its handler by package name.
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Send";
            Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        }
        // Expected link: the new sub-domain, the suffix resource, then "/login.act#in".
        String link = "https://newteam" + signUp.getString(R.string.signin_team_url_suffix) + "/login.act#in";
        // Drains earlier starts so the next pop is the share intent.
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) { }
        signUp.findViewById(R.id.tvShareUrl).performClick();
        // Each row closes the sheet (ButterKnife's click guard is let go on the looper, while the sheet is shown).
        ShadowDialog.getLatestDialog().findViewById(R.id.rlShareEmail).performClick();
        ShadowLooper.idleMainLooper();
        // The e-mail text is the link followed by MORE_A_054, and the subject names the new
        // member.
        Intent mail = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.email", mail.getPackage());
        assertEquals(link + signUp.getString(R.string.MORE_A_054), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("New Member"));
        signUp.findViewById(R.id.tvShareUrl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlShareMessage).performClick();
        ShadowLooper.idleMainLooper();
        // The SMS text has to mention the member, the sub-domain and the link.
        Intent sms = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.mms", sms.getPackage());
        assertTrue(sms.getStringExtra(Intent.EXTRA_TEXT), Arrays.stream(new String[]{"New Member", "newteam", link})
                .allMatch(sms.getStringExtra(Intent.EXTRA_TEXT)::contains));
        start.performClick();
        assertNotNull(awaitStart(MAIN));
    }

    @Test
    public void guestTabSignsAGuestInAndAsksForTheRequiredProfile() throws Exception {
        synchronized (server.state()) {
            // The guest account plus a guests entry keyed "team|e-mail" ties the guest to the
            // seeded team.
            server.state().addUser("guest@example.net", "guest1234", "Guest", "");
            State.put(server.state().table("guests"), State.SEED_TEAM_ID + "|guest@example.net", new JSONObject(),
                    "USE_INTT_ID", State.SEED_TEAM_ID, "USER_ID", "guest@example.net");
        }
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();
        // The guest tab asks for a domain first, then opens the team's guest log-in, which shows
        // the team name.
        login.findViewById(R.id.tv_EnterLoginGuest).performClick();
        type(login.findViewById(R.id.inc_edittext_enter_domain), State.SEED_SUBDOMAIN);
        login.findViewById(R.id.btn_Enterlogin).performClick();
        Intent team = awaitStart(GuestLoginActivity.class);
        GuestLoginActivity guest = Robolectric.buildActivity(GuestLoginActivity.class, team).setup().get();
        assertEquals(State.SEED_TEAM_NAME, ((TextView) guest.findViewById(R.id.tv_TeamName)).getText().toString());
        type(guest.findViewById(R.id.inc_edittext_enter_id), "guest@example.net");
        type(guest.findViewById(R.id.inc_edittext_enter_pwd), "guest1234");
        guest.findViewById(R.id.btn_GuestLogin).performClick();
        // A guest without the required profile is sent to the profile screen with
        // ENTER_GUEST_REQUIRED_PROFILE set. The log-in request carried the sub-domain.
        Intent profile = awaitStart(MyProfileActivity.class);
        assertTrue(profile.getBooleanExtra("ENTER_GUEST_REQUIRED_PROFILE", false));
        assertTrue(server.received().stream().anyMatch(r -> "COLABO2_LOGIN_R003".equals(r.apiKey)
                && State.SEED_SUBDOMAIN.equals(r.data.optString("SUB_DOMAIN"))));
    }

    @Test
    public void guestConfigKeepsTheGuestUntilTheRequiredFieldsAreFilled() throws Exception {
        synchronized (server.state()) {
            // A photo URL on the server makes the sign-in store a photo for the screen to show.
            server.state().users.get(State.SEED_USER_ID).put("PRFL_PHTG", server.baseUrl() + "profile-photo/9");
        }
        ProjectsTest.signIn(server); // the log-in stores the name, e-mail and photo the screen shows
        GuestConfig config = Robolectric.buildActivity(GuestConfig.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Toolbar toolbar = config.findViewById(team.flow.ktflow.R.id.toolbar);
        // Pressing done with required fields missing shows TOAST_A_005 and starts nothing.
        toolbar.getMenu().findItem(R.id.action_done).getActionView().performClick();
        assertEquals(config.getString(R.string.TOAST_A_005), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        config.findViewById(R.id.ivEditPhoto).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second option of the photo menu removes the photo on the server with one
        // COLABO2_USER_PRFL_U002 request.
        options.performItemClick(null, 1, 1);
        assertNotNull(SignInTest.await(() -> server.state().users.get(State.SEED_USER_ID).optString("PRFL_PHTG").isEmpty() ? Boolean.TRUE : null));
        assertEquals(1, sent("COLABO2_USER_PRFL_U002"));
    }

    @Test
    public void inviteKeyOpensTheInvitationThenSignIn() throws Exception {
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The splash reads an invite key from the clipboard into SessionStore.
        clipboard.setPrimaryClip(ClipData.newPlainText("", State.SEED_INVITE_KEY));
        NewIntroduce splash = Robolectric.buildActivity(NewIntroduce.class).setup().get();
        assertEquals(State.SEED_INVITE_KEY, SessionStore.getInviteKey());
        // msgTrSend is called directly to look the invitation up; the invitation screen then shows
        // the team and the inviter.
        splash.msgTrSend("COLABO2_INVT_R001");
        LoginByInvite invite = Robolectric.buildActivity(LoginByInvite.class, awaitStart(LoginByInvite.class)).setup().get();
        TextView company = invite.findViewById(R.id.tv_CompanyName);
        assertNotNull(SignInTest.await(() -> company.getText().length() > 0 ? Boolean.TRUE : null));
        assertEquals(State.SEED_TEAM_NAME, company.getText().toString());
        assertTrue(((TextView) invite.findViewById(R.id.tv_InviterName)).getText().toString().contains(State.SEED_USER_NAME));
        invite.findViewById(R.id.btn_InviteLogin).performClick();
        assertNotNull(awaitStart(LoginByAll.class));
        // An unknown key (here from an invite link) is dropped: the splash goes on as without one.
        NewIntroduce link = Robolectric.buildActivity(NewIntroduce.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("flow://invite?invt_key=NOSUCH0001"))).setup().get();
        assertEquals("NOSUCH0001", SessionStore.getInviteKey());
        link.msgTrSend("COLABO2_INVT_R001");
        assertNotNull(SignInTest.await(() -> SessionStore.getInviteKey().isEmpty() ? Boolean.TRUE : null));
        assertFalse(BizPref.Config.getLoginByInvite(app));
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoginByInvite.class.getName(), i.getComponent().getClassName());
        }
    }
}
