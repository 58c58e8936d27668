/*
 * Exercises three settings flows against a signed-in stub server. The first is the page shown when
 * system notifications are off, with its round trip to the system settings. The second is the
 * profile photo path from picker, through the uCrop screen, to a Base64 upload that the server
 * stores and serves back. The third is the popup mode chosen in a dialog. Each test builds real
 * activities with Robolectric and hands them activity results directly. It then reads both the
 * server's recorded requests and its state tables to see what was kept.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigChannelNotificationOffActivity;
import com.brilalin.bizplay.collabo.config.ConfigNotificationSetting;
import com.brilalin.bizplay.collabo.config.ConfigProfileSetting;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** The notifications-off page, the profile photo (gallery, crop, Base64 with COLABO2_USER_PRFL_U002) and the popup mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMoreTest {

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
        // Queued main-thread work runs before the server stops.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    private StubServer.Req sent(String apiKey) {
        // Returns the last received request with the given API key, or null if there is none.
        // reduce keeps the later of each pair, so repeated calls of one API yield the newest.
        // Comparing the identity of two results therefore tells whether a newer request has
        // arrived, which the photo test uses.
        return server.received().stream().filter(r -> apiKey.equals(r.apiKey)).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void notificationsOffShowThePageThatLeadsToTheSystemSettings() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Notifications are switched off before the settings screen is built, and that screen then
        // starts the off page as it opens.
        shadowOf(manager).setNotificationsEnabled(false);
        ConfigNotificationSetting settings = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        // getNextStartedActivity removes the intent from the queue, so each later check sees only
        // what was started after it.
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(ConfigChannelNotificationOffActivity.class.getName(), open.getComponent().getClassName());
        ConfigChannelNotificationOffActivity page = Robolectric.buildActivity(ConfigChannelNotificationOffActivity.class, open).setup().get();
        String app = page.getString(Conf.getAppNameResId());
        assertTrue(((TextView) page.findViewById(R.id.tvNotificationDisableExplain)).getText().toString().contains(app));
        SettingsScreensTest.click(page.findViewById(R.id.tvNotificationSetting));
        Intent system = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(page.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The system screen's result is RESULT_CANCELED in both cases. The page decides by the
        // current notification state, and stays open while notifications are still off.
        shadowOf(page).receiveResult(system, Activity.RESULT_CANCELED, null);
        assertFalse(page.isFinishing());
        shadowOf(manager).setNotificationsEnabled(true);
        // The same cancelled result now finishes the page, because notifications have been turned
        // on.
        shadowOf(page).receiveResult(system, Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing());
        ConfigNotificationSetting again = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        // With notifications enabled, a newly built settings screen starts nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** Writes a w x h PNG, as the gallery or the crop screen would leave it. */
    private static File png(File file, int w, int h) throws Exception {
        // ImageIO.write needs the parent directory to exist.
        file.getParentFile().mkdirs();
        // A blank RGB image of the given size is enough, since the flow only needs a decodable
        // PNG.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Opens the photo options of the profile and returns their list. */
    private static ListView photoOptions(ConfigProfileSetting profile) {
        SettingsScreensTest.click(profile.findViewById(R.id.ivEditPhoto));
        // The options appear as an AppCompat AlertDialog, taken as the most recently shown dialog.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void galleryPhotoIsCroppedSentAsBase64KeptAndShownThenDeleted() throws Exception {
        // The permission is granted before the screen starts, so no permission prompt has to be
        // answered in the photo flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConfigProfileSetting profile = Robolectric.buildActivity(ConfigProfileSetting.class).setup().get();
        // The flow waits for the profile read before opening the options, so the list reflects the
        // photo state returned by the server.
        TasksListTest.await(() -> sent("COLABO2_USER_PRFL_R002") != null);
        ListView options = photoOptions(profile);
        // With no photo there is a single option, the gallery. Once a photo is kept, the second
        // screen offers two, and the second one deletes the photo.
        assertEquals(1, options.getAdapter().getCount());
        options.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult chooser = shadowOf(profile).getNextStartedActivityForResult();
        // The gallery is reached through a chooser, so the ACTION_GET_CONTENT intent sits inside
        // the chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.fromFile(png(new File(profile.getCacheDir(), "picked.png"), 40, 30));
        // Returning a file URI as the picker's result makes the screen start the crop step with
        // that same URI as input, as checked next.
        shadowOf(profile).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // Building uCrop's activity on the crop intent sets RESULT_OK and writes a non-empty
        // output file during setup. That result is what gets handed back to the profile screen.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(new File(UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath()).length() > 0);
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        JSONObject me = server.state().users.get(State.SEED_USER_ID);
        // Both sides must agree: the server's PRFL_PHTG is non-empty, and the same URL is stored
        // in the local profile-photo preference.
        TasksListTest.await(() -> !me.optString("PRFL_PHTG").isEmpty() && me.optString("PRFL_PHTG").equals(BizPref.Config.getProfilePhoto(profile)));
        String url = me.optString("PRFL_PHTG");
        assertEquals(url, BizPref.Config.getProfilePhoto(profile));
        // FILE_LIST is a JSON array. Its first entry has an original name ending in _thum.png and
        // carries the image bytes Base64-encoded in SAVE_FILE_NM.
        JSONObject file = new JSONArray(sent("COLABO2_USER_PRFL_U002").data.get("FILE_LIST").toString()).getJSONObject(0);
        assertTrue(file.getString("ORG_FILE_NM").endsWith("_thum.png"));
        byte[] image = Base64.getDecoder().decode(file.getString("SAVE_FILE_NM"));
        assertTrue(image.length > 0);
        // The URL kept by the server serves back exactly the bytes that were uploaded.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(image, served.readAllBytes());
        }

        // The last profile read is remembered so the wait below can tell when the new screen's own
        // read has arrived.
        StubServer.Req read = sent("COLABO2_USER_PRFL_R002");
        ConfigProfileSetting again = Robolectric.buildActivity(ConfigProfileSetting.class).setup().get();
        TasksListTest.await(() -> sent("COLABO2_USER_PRFL_R002") != read);
        ProjectsJobsTest.idle();
        assertEquals(url, BizPref.Config.getProfilePhoto(again));
        options = photoOptions(again);
        assertEquals(2, options.getAdapter().getCount());
        // Item 1 is the delete option. It clears both the server field and the local preference to
        // the empty string.
        options.performItemClick(null, 1, 1);
        TasksListTest.await(() -> me.optString("PRFL_PHTG").isEmpty() && BizPref.Config.getProfilePhoto(again).isEmpty());
        assertEquals("", me.optString("PRFL_PHTG"));
        assertEquals("", BizPref.Config.getProfilePhoto(again));
    }

    @Test
    public void myProfilePhotoFromTheGalleryIsCroppedSentAndShown() throws Exception {
        // On my profile the edit icon goes straight to an ACTION_PICK intent, with no options
        // dialog in between.
        MyProfileActivity me = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        View dropOut = me.findViewById(R.id.tvDropOutFlow);
        // The drop-out row becoming visible is the signal that the screen has finished loading.
        TasksListTest.await(() -> dropOut.getVisibility() == View.VISIBLE);
        SettingsScreensTest.click(me.findViewById(R.id.ivEditPhoto));
        ShadowActivity.IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 20 x 50 file is returned as the picked image, and the screen then starts a crop
        // request for it.
        Uri picked = Uri.fromFile(png(new File(me.getCacheDir(), "picked.png"), 20, 50));
        shadowOf(me).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(me).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // uCrop's own result code and intent are passed back, as the system would deliver them.
        shadowOf(me).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        JSONObject user = server.state().users.get(State.SEED_USER_ID);
        TasksListTest.await(() -> !user.optString("PRFL_PHTG").isEmpty() && user.optString("PRFL_PHTG").equals(BizPref.Config.getProfilePhoto(me)));
        assertEquals(user.optString("PRFL_PHTG"), BizPref.Config.getProfilePhoto(me));
        JSONObject file = new JSONArray(sent("COLABO2_USER_PRFL_U002").data.get("FILE_LIST").toString()).getJSONObject(0);
        assertTrue(Base64.getDecoder().decode(file.getString("SAVE_FILE_NM")).length > 0);
    }

    @Test
    public void popupModeChosenInTheDialogIsKept() throws Exception {
        ConfigNotificationSetting screen = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        // The flow waits for the settings read so the screen shows server values before the dialog
        // is used.
        TasksListTest.await(() -> sent("COLABO2_SET_R101") != null);
        // From API 26 the channels stand in for the popup option, so its row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.llAlarmPopupOption).getVisibility());
        SettingsScreensTest.click(screen.findViewById(R.id.llNotificationPopup));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking the screen-off choice closes the dialog at once and sets the label shown on the
        // screen.
        dialog.findViewById(R.id.tvScreenOff).performClick();
        assertFalse(dialog.isShowing());
        TextView shown = screen.findViewById(R.id.tvPopup);
        assertEquals(screen.getString(R.string.SETTING_A_096), shown.getText().toString());
        // The choice is stored locally as "1".
        assertEquals("1", BizPref.Push.getPushScreenOn(screen));
        JSONObject kept = server.state().table("settings").get(State.SEED_USER_ID);
        // The same "1" is sent in COLABO2_SET_U101 and lands in the stub's settings record for the
        // user.
        TasksListTest.await(() -> "1".equals(kept.optString("PUSH_SCREEN_ON")));
        assertEquals("1", kept.optString("PUSH_SCREEN_ON"));
        assertEquals("1", sent("COLABO2_SET_U101").str("PUSH_SCREEN_ON"));
        // A newly built screen shows the same label, read back from what was kept.
        ConfigNotificationSetting again = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        assertEquals(screen.getString(R.string.SETTING_A_096), ((TextView) again.findViewById(R.id.tvPopup)).getText().toString());
    }
}
