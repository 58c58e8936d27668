/*
 * Runs the app's media screens under Robolectric against a signed-in StubServer and checks what
 * they send, save and hand back. setUp sends public storage to Robolectric's external directory,
 * clears FileProvider's cached roots and installs MediaProvider as the device's image store;
 * tearDown stops the server and clears the roots again. Helpers seed images (mediaStore, image),
 * drive the picker (picker, tap, pickQuality), upload the way the app does (upload), and write
 * chat rooms straight into the server's State (room, inRoom). Tests then read the server's
 * received requests through sent and last.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.callback.FileUploadCallback;
import com.brilalin.bizplay.collabo.comm.callback.RequestCallback;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectGallery;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomActivity;
import com.brilalin.bizplay.collabo.imagepicker.ImageDrawableActivity;
import com.brilalin.bizplay.collabo.imagepicker.ImageMultiSelectActivity;
import com.brilalin.bizplay.collabo.imagepicker.SelectImageItem;
import com.brilalin.bizplay.collabo.tran.UploadTranFile;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Media: the image picker and editor, uploads, the picture viewer and gallery, downloads and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {

    /**
     * The action the picker is started with; picker() puts the "cnt" limit into the same intent.
     */
    private static final String MULTIPLE_PICK = "team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh signed-in server from TasksListTest.signedIn(); tearDown stops
        // it.
        server = TasksListTest.signedIn();
        app = RuntimeEnvironment.getApplication();
        // As on a device, the public folders (Downloads) lie in the external storage the FileProvider's external-path names.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Clearing the cached roots makes FileProvider rebuild them against the external directory
        // that was just set, rather than reuse roots from an earlier test.
        fileProviderRoots().clear();
        // Registered under MediaStore.AUTHORITY, so the picker's image query from the app's
        // resolver reaches MediaProvider below.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** FileProvider keeps each authority's roots for the whole process; each test has its own folders. */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Object> fileProviderRoots() throws Exception {
        // Reads FileProvider's private static cache by reflection; get(null) works because the
        // field is static. This depends on that library keeping the field named sCache.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        return (java.util.Map<String, Object>) cache.get(null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        fileProviderRoots().clear();
    }

    /**
     * Counts the received requests carrying this API key; 0 means none was sent.
     */
    private long sent(String apiKey) {
        return server.received().stream().filter(r -> apiKey.equals(r.apiKey)).count();
    }

    /**
     * Scans every received request and keeps the last match, so it returns the most recent one, or
     * null when none matched.
     */
    private StubServer.Req last(String apiKey) {
        StubServer.Req found = null;
        for (StubServer.Req r : server.received()) if (apiKey.equals(r.apiKey)) found = r;
        return found;
    }

    /** A JPEG of w x h in the app's files. */
    static File image(Context c, String name, int w, int h) throws Exception {
        // A solid blue bitmap stored as JPEG at quality 90 in the files folder; a file with the
        // same name is overwritten.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        File f = new File(c.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private static int[] size(byte[] jpeg) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header, so the size comes back without decoding
        // any pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, o);
        return new int[]{o.outWidth, o.outHeight};
    }

    /** The device's media store (its images table): the rows inserted, newest first; like a device's, it deletes no row without a match. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Holds the DATA paths in insertion order; query reads the list backwards so the last path
         * inserted is the first row.
         */
        private final ArrayList<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Uri, projection, selection and sort order are ignored: every query returns the
            // single DATA column with all rows.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = paths.size() - 1; i >= 0; i--) c.addRow(new Object[]{paths.get(i)});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // Gives back the 1-based row count as the id: the first insert returns .../1 and the
            // third returns .../3.
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // delete and update match nothing and return 0, so the rows stay as they were
            // inserted.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** These images put in the device's media store, the last the newest. */
    private void mediaStore(String... paths) {
        for (String p : paths) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DATA, p);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
    }

    private ImageMultiSelectActivity picker(int cnt) {
        // "cnt" is the requested limit; the first test passes 25 and expects the picker to stop at
        // 20.
        Intent pick = new Intent(MULTIPLE_PICK).putExtra("cnt", cnt);
        return Robolectric.buildActivity(ImageMultiSelectActivity.class, pick).setup().get();
    }

    /** A picture quality picked as the user picks it: the picker's quality dialog, an option, then Select. */
    private void pickQuality(int option) {
        picker(20).findViewById(R.id.tv_SelectQuality).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
    }

    private static void tap(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder,
        // so the grid must be laid out tall enough before a tap.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgQueue).performClick();
    }

    private static void layOut(Activity a) {
        View root = a.getWindow().getDecorView();
        // Measures and lays out the window at an exact 1080 x 1920, so the editor's and the
        // canvas's views have real sizes before they are clicked or touched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Uploads a file as the app does (UploadAsync, multipart FLOW_UPLOAD_C001) and gives back the server's file record. */
    static JSONObject upload(Activity host, File f, String mime, boolean image) throws Exception {
        // A one-element array lets the anonymous callback hand its answer out; null means no
        // answer yet, and await polls until it changes.
        String[] answer = {null};
        new UploadAsync(host, image ? Uri.parse(f.getPath()) : Uri.fromFile(f), mime, image, new UploadAsync.Callback() {
            @Override
            public void onFailure() {
                answer[0] = "";
            }

            @Override
            public void onComplete(String response) {
                answer[0] = response;
            }
        });
        TasksListTest.await(() -> answer[0] != null);
        String text = answer[0].trim();
        // A reply that does not already start with "{" is treated as URL-encoded and decoded as
        // UTF-8 before it is parsed.
        if (!text.startsWith("{")) text = URLDecoder.decode(text, "UTF-8");
        return new JSONObject(text).getJSONArray("RESP_DATA").getJSONObject(0);
    }

    /** A chat room of the signed-in user with one message carrying this record under IMG_REC or FILE_REC. */
    private String room(String recName, JSONObject rec) throws Exception {
        State st = server.state();
        // Locks the State so that a server thread cannot read the rooms and messages tables while
        // they are being filled.
        synchronized (st) {
            String srno = st.nextSrno("rooms");
            // The seed user is the only member; READ_SRNO and JOIN_SRNO of "0" place the message
            // after the user's join point.
            JSONObject members = new JSONObject().put(State.SEED_USER_ID, State.rec("USER_ID", State.SEED_USER_ID, "LEAVE_YN", "N",
                    "JOIN_SRNO", "0", "READ_SRNO", "0", "PIN_YN", "N", "PUSH_ALAM_YN", "Y", "NOTICE_STTS", "D"));
            State.put(st.table("rooms"), srno, new JSONObject(), "ROOM_SRNO", srno, "ROOM_NM", "Media", "ROOM_GB", "1", "COLABO_SRNO", "",
                    "RGSR_ID", State.SEED_USER_ID, "RGSN_DTTM", State.now(), "ROOM_STATUS", "A", "CHAT_STATE", "", "NOTICE_CHAT_SRNO", "",
                    "MEMBERS", members);
            String m = st.nextSrno("messages");
            // The record is wrapped in a one-element JSONArray under recName; the gallery and the
            // file list pick it up through COLABO2_CHAT_MSG_R001.
            State.put(st.table("messages"), m, new JSONObject(), "ROOM_SRNO", srno, "ROOM_CHAT_SRNO", m, "RGSR_ID", State.SEED_USER_ID,
                    "RGSN_DTTM", State.now(), "MSG_GB", "", "CNTN", "", recName, new JSONArray().put(rec));
            return srno;
        }
    }

    private Intent inRoom(Class<?> screen, String roomSrno) {
        // Builds the screen's extras through Extra_Chat with only the room number set, so the
        // screen loads that room.
        Extra_Chat extra = new Extra_Chat(app);
        extra.params.setRoomSrno(roomSrno);
        return new Intent(app, screen).putExtras(extra.getBundle());
    }

    // job 1: the media store's images fill the grid, newest first; "cnt" above 20 still allows 20, a 21st pick is refused with the
    // limit dialog, and Done hands the picks back as all_path in picking order
    @Test
    public void pickedImagesGoBackAtMostTwenty() throws Exception {
        String[] paths = new String[22];
        // img0 to img21 are inserted in order, so grid position p shows img(21 - p): position 0 is
        // img21 and position 19 is img2.
        for (int i = 0; i < paths.length; i++) paths[i] = "/sdcard/DCIM/img" + i + ".jpg";
        mediaStore(paths);
        ImageMultiSelectActivity picker = picker(25);
        RecyclerView grid = picker.findViewById(R.id.gridGallery);
        assertEquals(22, grid.getAdapter().getItemCount());
        // Lays the grid out 3000 px tall so that holders exist for the 21 positions tapped next.
        TasksListTest.laidOut(grid, 3000);
        // 21 taps: the first 20 are accepted and the 21st (img0) raises the limit dialog and is
        // not counted.
        for (int i = 0; i < 21; i++) tap(grid, i);
        assertEquals("20/20", ((TextView) picker.findViewById(R.id.tv_SelectCount)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        picker.findViewById(R.id.tv_SelectDone).performClick();
        String[] back = Shadows.shadowOf(picker).getResultIntent().getStringArrayExtra("all_path");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        assertEquals(20, back.length);
        // all_path follows picking order: back[0] is position 0 (img21) and back[19] is position
        // 19, which is img2.
        assertEquals(paths[21], back[0]);
        assertEquals(paths[2], back[19]);
    }

    // job 2: a picked image opened in the editor is rotated (the angle kept on the item and in the file handed to the
    // cropper), cropped, drawn on; Send hands SELECT_IMAGE back and the picker returns it; the quality chosen is kept
    @Test
    public void editedImageIsRotatedCroppedDrawnAndSent() throws Exception {
        File a = image(app, "a.jpg", 400, 200);
        File b = image(app, "b.jpg", 300, 300);
        // b is inserted before a, so a (400 x 200) is grid position 0, the image opened below.
        mediaStore(b.getPath(), a.getPath());
        ImageMultiSelectActivity picker = picker(20);
        picker.findViewById(R.id.tv_SelectQuality).performClick();
        Dialog quality = ShadowDialog.getLatestDialog();
        quality.findViewById(R.id.tv_high).performClick();
        quality.findViewById(R.id.tv_select).performClick();
        // tv_high is stored as quality "2"; Select also closes the dialog.
        assertEquals("2", BizPref.Config.getImageQuality(picker));
        assertFalse(quality.isShowing());

        picker.showImageDetail(0);
        Intent open = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(ImageCustomActivity.class.getName(), open.getComponent().getClassName());
        ImageCustomActivity edit = Robolectric.buildActivity(ImageCustomActivity.class, open).setup().get();
        layOut(edit);
        edit.findViewById(R.id.iv_rotate).performClick();
        // The picks are read from the Collabo application object that the picker and the editor
        // both use; the first entry is a.
        SelectImageItem item = ((Collabo) app).getCollaboGallerySelectDataList().get(0);
        assertEquals(90f, item.getProgress(), 0f);
        assertTrue(item.isSelected());

        edit.findViewById(R.id.iv_crop).performClick();
        Intent crop = Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        File rotated = new File(((Uri) crop.getParcelableExtra("CROP_OUTPUT")).getPath());
        // Rotating 90 degrees turns a 400 x 200 image into the 200 x 400 file given to the cropper
        // as CROP_OUTPUT.
        assertArrayEquals(new int[]{200, 400}, size(Files.readAllBytes(rotated.toPath())));
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Robolectric does not pass a result from one activity to another, so the cropper's result
        // code and intent are given to the editor by hand.
        Shadows.shadowOf(edit).receiveResult(crop, Shadows.shadowOf(cropper).getResultCode(), Shadows.shadowOf(cropper).getResultIntent());
        assertEquals(rotated.getPath(), item.getCaption());

        edit.findViewById(R.id.iv_draw).performClick();
        Intent draw = Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(ImageDrawableActivity.class.getName(), draw.getComponent().getClassName());
        ImageDrawableActivity drawing = Robolectric.buildActivity(ImageDrawableActivity.class, draw).setup().get();
        layOut(drawing);
        View canvas = drawing.findViewById(R.id.v_DrawCanvas);
        long t = SystemClock.uptimeMillis();
        // One stroke: a down at (100, 300) and a move to (400, 600) that share the same down time,
        // so the canvas has something to save.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 600, 0));
        drawing.findViewById(R.id.tv_DrawSave).performClick();
        File drawn = new File(item.getCaption());
        assertTrue(drawn.getName().startsWith("draw_") && drawn.length() > 0);

        edit.findViewById(R.id.tv_send).performClick();
        ArrayList<String> sent = Shadows.shadowOf(edit).getResultIntent().getStringArrayListExtra("SELECT_IMAGE");
        assertEquals(Collections.singletonList(drawn.getPath()), sent);
        // The editor's result is passed back to the picker under the intent that started the
        // editor, the same way the cropper's was passed above.
        Shadows.shadowOf(picker).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        assertArrayEquals(new String[]{drawn.getPath()}, Shadows.shadowOf(picker).getResultIntent().getStringArrayExtra("all_path"));
    }

    // the editor opens on the tapped image with its selection badge, swiping moves the badge and the edit buttons to the page shown, and
    // an image only rotated is sent turned
    @Test
    public void editorFollowsTheTappedAndSwipedImage() throws Exception {
        // Inserted c, b, a, so the grid shows a, b, c. Taps on 0 and 2 pick a first and c second,
        // so the editor opens on c with badge "2".
        mediaStore(image(app, "c.jpg", 300, 200).getPath(), image(app, "b.jpg", 300, 200).getPath(), image(app, "a.jpg", 300, 200).getPath());
        ImageMultiSelectActivity picker = picker(20);
        RecyclerView grid = picker.findViewById(R.id.gridGallery);
        TasksListTest.laidOut(grid, 3000);
        tap(grid, 0);
        tap(grid, 2);
        picker.showImageDetail(2);
        ImageCustomActivity edit = Robolectric.buildActivity(ImageCustomActivity.class, Shadows.shadowOf(picker).getNextStartedActivity()).setup().get();
        layOut(edit);
        ViewPager pager = edit.findViewById(R.id.view_pager);
        TextView badge = edit.findViewById(R.id.tv_imageCount);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("2", badge.getText().toString());
        pager.setCurrentItem(1, false);
        // Page 1 is b, which is not picked, so its badge is empty. Rotating b then picks it as the
        // third image with a 90 degree angle.
        assertEquals("", badge.getText().toString());
        edit.findViewById(R.id.iv_rotate).performClick();
        SelectImageItem b = ((Collabo) app).getCollaboGallerySelectDataList().get(1);
        assertTrue(b.isSelected());
        assertEquals(90f, b.getProgress(), 0f);
        pager.setCurrentItem(0, false);
        assertEquals("1", badge.getText().toString());
        edit.findViewById(R.id.tv_send).performClick();
        ArrayList<String> sent = Shadows.shadowOf(edit).getResultIntent().getStringArrayListExtra("SELECT_IMAGE");
        // sent.get(2) is b, picked third. Sent with only a rotation, its 300 x 200 file comes out
        // 200 x 300.
        assertArrayEquals(new int[]{200, 300}, size(Files.readAllBytes(new File(sent.get(2)).toPath())));
    }

    // images picked out of grid order keep their picking order in the editor and in what it sends back
    @Test
    public void editorKeepsThePickingOrder() throws Exception {
        // The grid order is a, b, c. Tapping 2 then 0 picks c before a, so the editor opened on a
        // shows badge "2" and sends c then a.
        mediaStore("/sdcard/DCIM/c.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/a.jpg");
        ImageMultiSelectActivity picker = picker(20);
        RecyclerView grid = picker.findViewById(R.id.gridGallery);
        TasksListTest.laidOut(grid, 3000);
        tap(grid, 2);
        tap(grid, 0);
        picker.showImageDetail(0);
        Intent open = Shadows.shadowOf(picker).getNextStartedActivity();
        ImageCustomActivity edit = Robolectric.buildActivity(ImageCustomActivity.class, open).setup().get();
        assertEquals("2", ((TextView) edit.findViewById(R.id.tv_imageCount)).getText().toString());
        edit.findViewById(R.id.tv_send).performClick();
        Shadows.shadowOf(picker).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        assertArrayEquals(new String[]{"/sdcard/DCIM/c.jpg", "/sdcard/DCIM/a.jpg"}, Shadows.shadowOf(picker).getResultIntent().getStringArrayExtra("all_path"));
    }

    // a rotated image dropped from the picks loses its angle; rotated again and cropped, the crop is the whole image turned
    @Test
    public void rotationIsClearedOnResetAndKeptByTheCrop() throws Exception {
        Bitmap wide = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        android.graphics.Paint red = new android.graphics.Paint();
        red.setColor(Color.RED);
        // Only the right quarter (x 1500 to 2000) is red; the rest stays blue.
        new android.graphics.Canvas(wide).drawRect(1500, 0, 2000, 1000, red);
        File f = new File(app.getFilesDir(), "wide.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        mediaStore(f.getPath());
        ImageMultiSelectActivity picker = picker(20);
        picker.showImageDetail(0);
        ImageCustomActivity edit = Robolectric.buildActivity(ImageCustomActivity.class, Shadows.shadowOf(picker).getNextStartedActivity()).setup().get();
        layOut(edit);
        SelectImageItem item = ((Collabo) app).getCollaboGallerySelectDataList().get(0);
        edit.findViewById(R.id.iv_rotate).performClick();
        // Tapping the count badge and confirming the dialog drops the image from the picks, which
        // also clears its angle back to 0.
        edit.findViewById(R.id.iv_countBackGround).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(item.isSelected());
        assertEquals(0f, item.getProgress(), 0f);

        edit.findViewById(R.id.iv_rotate).performClick();
        edit.findViewById(R.id.iv_crop).performClick();
        Intent crop = Shadows.shadowOf(edit).getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Shadows.shadowOf(edit).receiveResult(crop, Shadows.shadowOf(cropper).getResultCode(), Shadows.shadowOf(cropper).getResultIntent());
        Bitmap cropped = BitmapFactory.decodeFile(item.getCaption());
        // After a 90 degree turn the 2000 x 1000 image is tall, and it is cropped to 720 x 1440.
        assertArrayEquals(new int[]{720, 1440}, new int[]{cropped.getWidth(), cropped.getHeight()});
        // The red right quarter must land at the bottom (y 1080 to 1440 once scaled), so pixel
        // (360, 1400) reads red; this pins the turn as clockwise.
        assertTrue(Color.red(cropped.getPixel(360, 1400)) > 200);
    }

    // job 3: a picture uploaded by UploadTranFile reaches the stand-in as multipart FLOW_UPLOAD_C001 with the user, its
    // measured size and an 800 px thumbnail; quality "1" sends it scaled to 960 px on its long edge; the record comes back
    @Test
    public void pictureUploadCarriesItsFieldsScaledByQuality() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // tv_normal sets quality "1"; the quality must be stored before uploadFiles reads it.
        pickQuality(R.id.tv_normal);
        PhotoFileItem photo = new PhotoFileItem();
        photo.setFilePath(image(host, "photo.jpg", 2000, 1000).getPath());
        ArrayList<PhotoFileItem> photos = new ArrayList<>(Collections.singletonList(photo));
        Object[] answer = {null};
        // The callback's msgTrRecv hands over the server's records; answer stays null until then.
        new UploadTranFile(host, null).uploadFiles("FLOW_UPLOAD_C001", photos, new FileUploadCallback() {
            @Override
            public void onSendFileData(JSONArray sendFullJArray, JSONArray sendJArray, RequestCallback requestCallback) {
            }

            @Override
            public void msgTrRecv(String tranCd, Object obj) {
                answer[0] = obj;
            }
        });
        TasksListTest.await(() -> answer[0] != null);
        StubServer.Req up = last("FLOW_UPLOAD_C001");
        assertEquals(State.SEED_USER_ID, up.str("USER_ID"));
        assertEquals(BizPref.Config.getRgsnDttm(host), up.str("RGSN_DTTM"));
        // WIDTH and HEIGHT report the source's 2000 x 1000 even though the FILE part is scaled.
        assertEquals("2000", up.str("WIDTH"));
        assertEquals("1000", up.str("HEIGHT"));
        assertEquals("0", up.str("ITEM_SEQ_NO"));
        assertTrue(up.data.has("PATH_DIVISION"));
        // The long edge scales to 960, so 2000 x 1000 becomes 960 x 480; the thumbnail's long edge
        // is 800, giving 800 x 400.
        assertArrayEquals(new int[]{960, 480}, size(up.files.get("FILE")));
        assertArrayEquals(new int[]{800, 400}, size(up.files.get("THUMB_IMG_FILE")));
        JSONObject rec = ((JSONArray) answer[0]).getJSONObject(0);
        // The returned record's ATCH_SRNO is looked up in the server's files table to check that
        // the stored WIDTH is the original one.
        assertEquals("2000", server.state().table("files").get(rec.getString("ATCH_SRNO")).getString("WIDTH"));
    }

    // the original quality ("3") sends the picture's own bytes; a failed upload (HTTP 500) closes the dialog and hands nothing on
    @Test
    public void originalQualitySendsTheFileAsIsAndAFailedUploadStops() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        pickQuality(R.id.tv_original);
        File original = image(host, "original.jpg", 1600, 1200);
        // With quality "3" the stored FILE_SIZE equals the size of the file on disk, and the bytes
        // sent are the file's own.
        assertEquals(String.valueOf(original.length()), upload(host, original, "image/jpeg", true).getString("FILE_SIZE"));
        assertArrayEquals(Files.readAllBytes(original.toPath()), last("FLOW_UPLOAD_C001").files.get("FILE"));

        // Makes FLOW_UPLOAD_C001 answer HTTP 500, so the upload below fails.
        server.failHttp("FLOW_UPLOAD_C001", 500, 1);
        Dialog progress = new Dialog(host);
        progress.show();
        PhotoFileItem photo = new PhotoFileItem();
        photo.setFilePath(original.getPath());
        Object[] answer = {null};
        new UploadTranFile(host, progress, null).uploadFiles("FLOW_UPLOAD_C001", new ArrayList<>(Collections.singletonList(photo)), new FileUploadCallback() {
            @Override
            public void onSendFileData(JSONArray sendFullJArray, JSONArray sendJArray, RequestCallback requestCallback) {
            }

            @Override
            public void msgTrRecv(String tranCd, Object obj) {
                answer[0] = obj;
            }
        });
        // Waits until the upload code dismisses the dialog it was given; msgTrRecv must not have
        // been called by then.
        TasksListTest.await(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertNull(answer[0]);
    }

    // job 4: a chat room's pictures show in the gallery grid (COLABO2_CHAT_MSG_R001, MSG_GB "I"); a tap opens the viewer's
    // pager, whose save downloads the picture from the stand-in into Downloads/FLOW and records it (FLOW_FILE_DOWN_HSTR_C001)
    @Test
    public void roomPictureOpensInTheViewerAndIsSavedToDownloads() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The picture is uploaded first so that the server holds real bytes for the viewer to
        // download.
        JSONObject rec = upload(host, image(host, "p.jpg", 300, 200), "image/jpeg", true);
        String roomSrno = room("IMG_REC", rec);
        ProjectGallery gallery = Robolectric.buildActivity(ProjectGallery.class, inRoom(ProjectGallery.class, roomSrno).putExtra("IS_CHATTING", true)).setup().get();
        GridView grid = gallery.findViewById(R.id.gv_Gallery);
        // The grid fills after the reply to the chat message request arrives, so the test waits
        // for a nonzero count.
        TasksListTest.await(() -> grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("I", last("COLABO2_CHAT_MSG_R001").str("MSG_GB"));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgQueue).performClick();
        Intent open = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(ProjectPictureView.class.getName(), open.getComponent().getClassName());

        // Permission is granted before the viewer is built, since saving to Downloads needs
        // WRITE_EXTERNAL_STORAGE.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProjectPictureView viewer = Robolectric.buildActivity(ProjectPictureView.class, open).setup().get();
        // The pager's id comes from team.flow.ktflow.R rather than the app's R.
        ViewPager pager = viewer.findViewById(team.flow.ktflow.R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(viewer.findViewById(R.id.imgBtn_SaveToAlbum).isShown());
        viewer.findViewById(R.id.imgBtn_SaveToAlbum).performClick();
        TasksListTest.await(() -> sent("FLOW_FILE_DOWN_HSTR_C001") > 0);
        // Downloads/FLOW lies under the external directory redirected in setUp, so only this
        // test's save is listed.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/FLOW").listFiles();
        assertEquals(1, saved.length);
        // The saved file must match the uploaded FILE_SIZE, and the server's downloads table must
        // record the same size.
        assertEquals(rec.getString("FILE_SIZE"), String.valueOf(saved[0].length()));
        assertEquals(rec.getString("FILE_SIZE"), server.state().table("downloads").values().iterator().next().getString("FILE_SIZE"));
    }

    // job 5: a file of a chat room's file list (MSG_GB "F") is downloaded from the stand-in into Downloads/FLOW with its
    // progress notified, then handed to the app that opens its type
    @Test
    public void listedFileIsDownloadedAndOpened() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File pdf = new File(host.getFilesDir(), "plan.pdf");
        byte[] content = new byte[64 * 1024];
        // Byte i holds i mod 256 across 64 KiB, so the comparison after download catches truncated
        // or reordered data.
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        Files.write(pdf.toPath(), content);
        String roomSrno = room("FILE_REC", upload(host, pdf, "application/pdf", false));

        ProjectFileList list = Robolectric.buildActivity(ProjectFileList.class, inRoom(ProjectFileList.class, roomSrno)).setup().get();
        ListView files = list.findViewById(R.id.lv_FileList);
        TasksListTest.await(() -> files.getAdapter().getCount() > 0);
        assertEquals("F", last("COLABO2_CHAT_MSG_R001").str("MSG_GB"));
        // The item click starts the download; the viewer intent comes only after the file is
        // written, so the check is polled.
        Shadows.shadowOf(files).performItemClick(0);
        Intent[] opened = {null};
        TasksListTest.await(() -> (opened[0] = Shadows.shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("application/pdf", opened[0].getType());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/FLOW"), "plan.pdf");
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(Shadows.shadowOf(nm).getAllNotifications().isEmpty());
    }

    // a download the stand-in doesn't have (HTTP 404) is reported: the failure toast, and no viewer opens (there is no file to open)
    @Test
    public void failedDownloadIsReported() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AttachFileItem missing = new AttachFileItem();
        missing.setFileName("gone.txt");
        missing.setFileSize(10);
        // The server has no file 999, so the download gets HTTP 404.
        missing.setDownloadPath(server.baseUrl() + "files/999?FILE_NM=gone.txt");
        new FileDownloadManager().download(host, missing);
        String failed = host.getString(R.string.DOWN_MSG_002);
        // The failure toast shows asynchronously, so its text is polled until it matches
        // DOWN_MSG_002.
        TasksListTest.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }

    // a finished download's notice, tapped, hands the saved file to a viewer through the app's FileProvider (a content: URI
    // it may read); a raw file: URI would be refused on Android 7+
    @Test
    public void downloadNoticeOpensTheSavedFileThroughTheProvider() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File txt = new File(host.getFilesDir(), "note.txt");
        Files.write(txt.toPath(), "hello".getBytes());
        AttachFileItem item = new AttachFileItem();
        item.setFileName("note.txt");
        item.setFileSize(5);
        // The download path is the ATCH_URL from a real upload, so the download succeeds and posts
        // a notification.
        item.setDownloadPath(upload(host, txt, "text/plain", false).getString("ATCH_URL"));
        new FileDownloadManager().download(host, item);
        // The viewer the download opens is taken off the queue here, so only the notification's
        // intent is checked below.
        TasksListTest.await(() -> Shadows.shadowOf(host).getNextStartedActivity() != null);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification's PendingIntent gives back the intent a tap would start.
        Intent tap = Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("content", tap.getData().getScheme());
        assertTrue((tap.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver shows the URI resolves to the saved bytes; this
        // relies on the provider roots rebuilt in setUp.
        assertArrayEquals("hello".getBytes(), app.getContentResolver().openInputStream(tap.getData()).readAllBytes());
    }

    // job 6: the browser loads the page it is given (one the stand-in serves); tel: and sms: links go to the dialer and the messaging app; the
    // JS bridge's action 2001 calls the page back, 1002 does nothing, another code shows the error and closes
    @Test
    public void browserLoadsThePageHandsOffLinksAndAnswersTheBridge() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File help = new File(host.getFilesDir(), "help.html");
        Files.write(help.toPath(), "<html><title>Help</title><a href=\"tel:0212345678\">call</a></html>".getBytes("UTF-8"));
        // FILE_PATH of the uploaded page is the address the browser is told to load.
        String page = upload(host, help, "text/html", false).getString("FILE_PATH");
        BizBrowser browser = Robolectric.buildActivity(BizBrowser.class, new Intent(app, BizBrowser.class).putExtra("URL", page)).setup().get();
        WebView web = browser.findViewById(R.id.webview);
        assertEquals(page, Shadows.shadowOf(web).getLastLoadedUrl());

        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // shouldOverrideUrlLoading returns true for tel: and sms:, meaning the WebView does not
        // load them; they start ACTION_DIAL and ACTION_SENDTO.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0212345678"));
        Intent dial = Shadows.shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "sms:01012345678"));
        assertEquals(Intent.ACTION_SENDTO, Shadows.shadowOf(browser).getNextStartedActivity().getAction());

        // The bridge is found under the JavaScript name "BrowserBridge" the browser registered on
        // the WebView.
        BizBrowser.BrowserBridge bridge = (BizBrowser.BrowserBridge) Shadows.shadowOf(web).getJavascriptInterface("BrowserBridge");
        assertNotNull(bridge);
        bridge.iWebActionCB("{\"_action_code\":\"2001\"}");
        // The bridge's work runs on the main looper, so the looper is idled after each call before
        // its effect is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:moblClphNoCallBack('')", Shadows.shadowOf(web).getLastLoadedUrl());
        // Holding the latest alert lets assertSame prove that action 1002 opened no new dialog.
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog(); // the start's own alert, if any
        bridge.iWebActionCB("{\"_action_code\":\"1002\"}");
        ShadowLooper.idleMainLooper();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        // 9000 is not a handled code, so the browser shows its error dialog with FILEVIEWER_A_005.
        bridge.iWebActionCB("{\"_action_code\":\"9000\"}");
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(browser.getString(R.string.FILEVIEWER_A_005), Shadows.shadowOf(error).getMessage().toString());
    }
}
