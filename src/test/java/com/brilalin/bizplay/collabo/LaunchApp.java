/*
 * Starts a StubServer, points the app's stored addresses at it, then launches the app's launcher
 * activity while real time and the main looper advance together. It reports what shows: print
 * names a screen and hands its decor view to dump, which walks the view tree depth first. It then
 * follows a dialog and at most one next screen, and draws the last screen into a PNG. The server
 * field is shared with the @After hook, which stops the server even when launch throws.
 */
package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The program's start: runs the stand-in server on a loopback port, points the app's stored
 * gateway (BIZ_URL) and server address at it, launches the manifest's LAUNCHER activity, lets the
 * looper run (-Dlaunch.seconds, default 3), prints each screen's view tree and writes
 * target/launch.png. Surefire's default includes skip it: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * Set by launch and read by stopServer; it stays null if StubServer.start() throws, so the
     * hook checks for null.
     */
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void launch() throws Exception {
        // The server must run and the preferences must be written before the activity is built,
        // because the launcher screen may call the gateway while it is being set up.
        server = StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        BizPref.Config.setBizUrl(app, server.gatewayUrl());
        BizPref.Config.setServerUrl(app, server.gatewayUrl());

        // Resolves the activity the manifest marks as LAUNCHER, so the class to build is not named
        // here; asSubclass throws ClassCastException if that class is not an Activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Each pass sleeps 100 ms of real time, so server replies on background threads can
        // arrive, and then advances the main looper by 100 ms. Ten passes make one second: the
        // default of 3 gives 30 passes.
        long seconds = Long.getLong("launch.seconds", 3);
        for (long i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        print(activity);

        // A dialog the start shows (the device check's alert, say), then the screen it opened next, if any.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog shown over " + activity.getClass().getSimpleName());
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        // Only the first activity the start screen launched is followed; it is built and given one
        // more looper second before it is printed and drawn.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            activity = opened;
            print(activity);
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already have a size;
        // setup() lays it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(Activity activity) {
        System.out.println("Screen " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "  ");
    }

    private static void dump(View v, String indent) {
        // Ids that are not positive (such as View.NO_ID) print no name; other ids are turned into
        // their resource entry names.
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // A view that is not VISIBLE returns before printing, so its whole subtree is left out of
        // the dump.
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of depth adds two spaces to the indent, so the printed tree follows the
            // view hierarchy.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
