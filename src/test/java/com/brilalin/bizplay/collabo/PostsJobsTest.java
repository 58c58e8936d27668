/*
 * Drives the post screens under Robolectric against a StubServer started in setUp, signed in
 * through ProjectsTest and given one project, which the tests address as serial 1. Each test
 * builds a feed (DetailView), a writer (ModifyPost or the block editor EditPostActivity) or a post
 * detail (PostDetailView) from the intent the previous screen started. It then acts on views and
 * dialogs and waits with ProjectsTest.await for a request count or a server table to change before
 * asserting. idle gives background work and the main looper time between steps, while choose and
 * confirm press entries of the latest dialog. Pickers are answered with callOnActivityResult, and
 * ContentProviders registered for the media store and document authorities answer their queries.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.content.AttachFileListDialog;
import com.brilalin.bizplay.collabo.content.ContentEmtList;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.copy.CopyPostSelectProjectListActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.linkedin.android.spyglass.ui.RichEditorView;
import com.sun.net.httpserver.HttpServer;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.State;
import stubserver.StubServer;

/** The posts part's jobs: writing (edit, draft, mentions, link preview), block-editor posts, replies, feed actions, tasks in posts, file gates. */
@RunWith(RobolectricTestRunner.class)
public class PostsJobsTest {

    /**
     * Started for each test in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        ProjectsTest.signIn(server);
        // Creates the project every test works in; the helpers and tests then use COLABO_SRNO 1
        // for it.
        ProjectsTest.send(server, "COLABO2_C102", new JSONObject().put("TTL", "Launch plan"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject post(JSONObject fields) throws Exception {
        // Adds project serial 1 and COMMT_TYPE 0 to the given fields, changing the passed object,
        // and sends it as COLABO2_COMMT_C101. Tests then find the first post under key 1 in the
        // posts table.
        return ProjectsTest.send(server, "COLABO2_COMMT_C101", fields.put("COLABO_SRNO", "1").put("COMMT_TYPE", "0"));
    }

    private DetailView openFeed() throws Exception {
        Extra_DetailView extra = new Extra_DetailView(RuntimeEnvironment.getApplication());
        extra.params.setColaboSrno("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailView.class).putExtras(extra.getBundle());
        DetailView feed = Robolectric.buildActivity(DetailView.class, intent).setup().get();
        // Waits for at least one row, so this helper is only for a project that already has a
        // post. openFeed0 opens the feed without that wait.
        ProjectsTest.await(() -> feedSize(feed) > 0);
        return feed;
    }

    private static int feedSize(DetailView feed) {
        return ((RecyclerView) feed.findViewById(R.id.rv_PostList)).getAdapter().getItemCount();
    }

    static PostViewLayout firstPost(DetailView feed) {
        RecyclerView list = feed.findViewById(R.id.rv_PostList);
        // Measuring and laying out at 1080 by 5000 creates the child views. getChildAt(0) is then
        // the top row, cast to PostViewLayout, so a feed whose first child is some other view
        // would throw ClassCastException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return (PostViewLayout) list.getChildAt(0);
    }

    private PostDetailView openDetail(DetailView feed) throws Exception {
        // The post view starts the detail; it is not built directly. Its intent is taken from the
        // feed's started activities, then the helper waits for the replies request
        // COLABO2_REMARK_R101 and idles so the reply list can fill.
        firstPost(feed).openPostDetailSimple(false);
        Intent next = Shadows.shadowOf(feed).getNextStartedActivity();
        PostDetailView detail = Robolectric.buildActivity(PostDetailView.class, next).setup().get();
        ProjectsTest.await(() -> sent("COLABO2_REMARK_R101") > 0);
        idle();
        return detail;
    }

    private long sent(String apiKey) {
        // Counts every received request with this API key since the test began.
        return server.received().stream().filter(r -> apiKey.equals(r.apiKey)).count();
    }

    private static void idle() throws InterruptedException {
        // Ten rounds of 30 ms real sleep and 100 ms of looper time: about 0.3 s of wall clock and
        // 1 s of main looper time. Work on other threads can post its results, the looper runs
        // them, and delayed click guards expire.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Taps the entry labelled labelRes in the list dialog shown last (the post and reply menus). */
    private static void choose(int labelRes) {
        // Expects the latest dialog to be an androidx AlertDialog with a list. Each item's
        // toString is compared with the label, and the click passes the item's own view so that
        // listeners reading it get one.
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String label = RuntimeEnvironment.getApplication().getString(labelRes);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Reached only when no entry matched; the test fails with the label it looked for.
        fail("no menu entry " + label);
    }

    private static void confirm() {
        // Presses the positive button of the latest dialog, which must be a MaterialDialog or the
        // cast throws.
        Dialog d = ShadowDialog.getLatestDialog();
        ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static List<EditText> editTexts(View v, List<EditText> out) {
        // Walks depth first in child order, so out lists fields top to bottom as the layout holds
        // them. The block editor tests rely on index 0 being the title and the last index being
        // the text block.
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) editTexts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private ModifyPost openWriter(DetailView feed) throws Exception {
        // The writer's intent comes from the feed's tap. The wait covers COLABO2_SENDIENCE_R101
        // and COLABO2_BUY_R001, the two requests the writer sends on start, so later checks see
        // their results.
        feed.findViewById(R.id.tv_WritePost).performClick();
        ModifyPost write = Robolectric.buildActivity(ModifyPost.class, Shadows.shadowOf(feed).getNextStartedActivity()).setup().get();
        ProjectsTest.await(() -> sent("COLABO2_SENDIENCE_R101") > 0 && sent("COLABO2_BUY_R001") > 0);
        idle();
        return write;
    }

    // job 1 and 4: a post's menu in the feed opens the copy screen or the plain writer, whose change (COMMT_U101) the server keeps
    @Test
    public void postEditedFromTheFeedIsKept() throws Exception {
        post(new JSONObject().put("CONTENTS", "Kick-off on Monday"));
        DetailView feed = openFeed();
        firstPost(feed).findViewById(R.id.ll_MyButtonGroup).performClick();
        choose(R.string.POSTDETAIL_A_016);
        // POSTDETAIL_A_016 starts the copy screen. getNextStartedActivity takes that intent off
        // the queue, so the next call sees only the writer.
        assertEquals(CopyPostSelectProjectListActivity.class.getName(), Shadows.shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
        firstPost(feed).findViewById(R.id.ll_MyButtonGroup).performClick();
        choose(R.string.POSTDETAIL_A_021);
        Intent next = Shadows.shadowOf(feed).getNextStartedActivity();
        assertEquals(ModifyPost.class.getName(), next.getComponent().getClassName());
        ModifyPost edit = Robolectric.buildActivity(ModifyPost.class, next).setup().get();
        RichEditorView editor = edit.findViewById(R.id.editor);
        // The writer opens with the post's current text.
        assertEquals("Kick-off on Monday", editor.getText().toString());
        editor.setText("Kick-off on Tuesday");
        edit.findViewById(R.id.rl_Save).performClick();
        ProjectsTest.await(edit::isFinishing);
        assertEquals("Kick-off on Tuesday", server.state().table("posts").get("1").getString("CNTN"));
        // There is still one post: the save changed post 1 instead of adding another.
        assertEquals(1, server.state().table("posts").size());
    }

    // job 1: two photos and a file picked in the writer (a document picker's content: URI, no _data) are uploaded (FLOW_UPLOAD_C001)
    // and kept with the post, which the open feed shows at once; in the post the file's row is named and downloads it
    @Test
    public void postPhotosAndFileAreUploaded() throws Exception {
        // NoMediaStore answers the media store, and Documents answers the external storage
        // documents authority, so the content: URI picked below resolves through Documents.
        Robolectric.setupContentProvider(PostsMoreTest.NoMediaStore.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(Documents.class, "com.android.externalstorage.documents");
        DetailView feed = openFeed0();
        ModifyPost write = openWriter(feed);
        String[] photos = {MediaTest.image(write, "red.jpg", 40, 30).getPath(), MediaTest.image(write, "blue.jpg", 40, 30).getPath()};
        // Request code 9999 with an all_path array is how these tests hand photos to a writer;
        // 12321 with a data URI hands it a document.
        Shadows.shadowOf(write).callOnActivityResult(9999, Activity.RESULT_OK, new Intent().putExtra("all_path", photos));
        // notes.txt is written to the app's files directory, which is where Documents looks up a
        // URI's last path segment.
        try (FileOutputStream out = new FileOutputStream(new File(write.getFilesDir(), "notes.txt"))) {
            out.write("Grey, two tins".getBytes(StandardCharsets.UTF_8));
        }
        Shadows.shadowOf(write).callOnActivityResult(12321, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/document/notes.txt")));
        ((RichEditorView) write.findViewById(R.id.editor)).setText("Colours for the doors");
        write.findViewById(R.id.rl_Save).performClick();
        ProjectsTest.await(() -> feedSize(feed) > 0);
        assertEquals(1, feedSize(feed));
        JSONObject kept = server.state().table("posts").get("1");
        assertEquals(2, kept.getJSONArray("IMG_ATCH_REC").length());
        assertEquals("notes.txt", kept.getJSONArray("ATCH_REC").getJSONObject(0).getString("FILE_NAME"));
        // Three uploads: one for each of the two photos and one for the file.
        assertEquals(3, sent("FLOW_UPLOAD_C001"));

        // Storage permission is granted before the download so the file can be saved to the public
        // Downloads directory.
        Shadows.shadowOf(write.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View header = openDetail(feed).findViewById(R.id.headerViewByPost);
        TextView name = header.findViewById(R.id.tv_FileName);
        assertEquals("notes.txt", name.getText().toString());
        assertEquals(2, ((ViewGroup) header.findViewById(R.id.ll_photoList)).getChildCount());
        ((View) name.getParent()).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "FLOW/notes.txt");
        ProjectsTest.await(() -> saved.length() > 0);
        assertEquals("Grey, two tins", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** A document picker's provider: a picked file's name and size, and its content; no _data column. */
    public static class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Maps a URI to the file in the app's files directory named by its last path segment;
         * document/notes.txt becomes filesDir/notes.txt.
         */
        private File file(Uri uri) { return new File(getContext().getFilesDir(), uri.getLastPathSegment()); }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns only name and size columns, as a document picker gives. With no _data path,
            // the app has to read the content through openFile.
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{file(uri).getName(), file(uri).length()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens read only, whatever mode the caller asks for.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "text/plain"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // job 1: the photo list showing when the writer is re-created (a rotation) closes instead of crashing the app
    @Test
    public void photoListClosesWhenTheWriterIsRecreated() throws Exception {
        DetailView feed = openFeed0();
        feed.findViewById(R.id.tv_WritePost).performClick();
        ActivityController<ModifyPost> write = Robolectric.buildActivity(ModifyPost.class, Shadows.shadowOf(feed).getNextStartedActivity()).setup();
        Shadows.shadowOf(write.get()).callOnActivityResult(9999, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{MediaTest.image(write.get(), "red.jpg", 40, 30).getPath()}));
        idle();
        // Picking a photo shows the AttachFileListDialog fragment.
        assertTrue(write.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AttachFileListDialog));
        // recreate runs the writer through destroy and a new instance, as a rotation would.
        // Afterwards the new fragment manager holds no such dialog.
        write.recreate();
        idle();
        assertTrue(write.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof AttachFileListDialog));
    }

    // job 1: leaving a new post unsent keeps it (remainPostList.dat) and the next new post starts from it; sending clears it
    @Test
    public void unsentPostIsKeptAndOfferedBack() throws Exception {
        DetailView feed = openFeed0();
        feed.findViewById(R.id.tv_WritePost).performClick();
        Intent writeIntent = Shadows.shadowOf(feed).getNextStartedActivity();
        ActivityController<ModifyPost> first = Robolectric.buildActivity(ModifyPost.class, writeIntent).setup();
        ((RichEditorView) first.get().findViewById(R.id.editor)).setText("Half written");
        // Back on a started post brings up a dialog; its positive button keeps the post and
        // finishes the writer.
        first.get().onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(first.get().isFinishing());
        // The lifecycle is run to destroy before the file check, so whatever the writer saves on
        // its way out has been written.
        first.pause().stop().destroy();
        assertTrue(new File(first.get().getFilesDir(), "remainPostList.dat").exists());

        // A second writer built from the same intent starts with the kept text and posts it.
        ModifyPost again = Robolectric.buildActivity(ModifyPost.class, writeIntent).setup().get();
        assertEquals("Half written", ((RichEditorView) again.findViewById(R.id.editor)).getText().toString());
        again.findViewById(R.id.rl_Save).performClick();
        ProjectsTest.await(again::isFinishing);
        assertEquals("Half written", server.state().table("posts").get("1").getString("CNTN"));
    }

    private DetailView openFeed0() {
        Extra_DetailView extra = new Extra_DetailView(RuntimeEnvironment.getApplication());
        extra.params.setColaboSrno("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailView.class).putExtras(extra.getBundle());
        // Unlike openFeed, this returns without waiting for rows, for projects that have no post
        // yet.
        return Robolectric.buildActivity(DetailView.class, intent).setup().get();
    }

    // job 1 rule: a member picked from the "@" suggestions (COLABO2_SENDIENCE_R101) is sent as @[Name](USER_ID); the new post shows in the open feed
    @Test
    public void mentionIsSentInMentionFormat() throws Exception {
        DetailView feed = openFeed0();
        ModifyPost write = openWriter(feed);
        RichEditorView editor = write.findViewById(R.id.editor);
        EditText text = (EditText) editor.getEditText();
        text.setText("Agenda for ");
        // The cursor is put at the end before appending, so @Dem becomes the word being typed and
        // the suggestion list opens for it.
        text.setSelection(text.length());
        text.getText().append("@Dem");
        // The suggestion list is the editor's third child.
        ListView suggestions = (ListView) editor.getChildAt(2);
        assertEquals(1, suggestions.getAdapter().getCount());
        suggestions.performItemClick(null, 0, 0);
        write.findViewById(R.id.rl_Save).performClick();
        ProjectsTest.await(write::isFinishing);
        // The stored text ends with the picked member written as @[name](id); trim drops any space
        // the editor adds after a mention.
        assertEquals("Agenda for @[" + State.SEED_USER_NAME + "](" + State.SEED_USER_ID + ")",
                server.state().table("posts").get("1").getString("CNTN").trim());
        ProjectsTest.await(() -> feedSize(feed) > 0);
        assertEquals(1, feedSize(feed));
    }

    // job 1: a web address typed in a post is fetched for its preview (og: tags), shown, and sent with the post
    @Test
    public void linkPreviewIsFetchedAndSent() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the URL.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/notes", x -> {
            // The page carries only og:title and og:description meta tags.
            byte[] body = "<html><head><meta property=\"og:title\" content=\"Launch notes\"><meta property=\"og:description\" content=\"What ships\"></head></html>"
                    .getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        page.start();
        try {
            ModifyPost write = openWriter(openFeed0());
            String url = "http://127.0.0.1:" + page.getAddress().getPort() + "/notes";
            ((RichEditorView) write.findViewById(R.id.editor)).setText("See " + url);
            ViewGroup preview = write.findViewById(R.id.ll_DropLinkPreview);
            // Setting the text with the URL is enough to start the fetch, after which one preview
            // view appears.
            ProjectsTest.await(() -> preview.getChildCount() > 0);
            assertEquals(1, preview.getChildCount());
            write.findViewById(R.id.rl_Save).performClick();
            ProjectsTest.await(write::isFinishing);
            JSONObject kept = server.state().table("posts").get("1");
            assertEquals("Launch notes", kept.getString("PREVIEW_TTL"));
            assertEquals(url, kept.getString("PREVIEW_LINK"));
        } finally {
            page.stop(0);
        }
    }

    // job 2: a block-editor post goes as CONTENTS {"COMPS":[...]} with its title, its place and no empty blocks; its hashtag is then offered by FLOW_TAG_R001
    @Test
    public void blockEditorPostIsSentAsComponents() throws Exception {
        Extra_ModifyPost extra = new Extra_ModifyPost(RuntimeEnvironment.getApplication());
        extra.params.setCollaboSrno("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPostActivity.class).putExtras(extra.getBundle());
        EditPostActivity write = Robolectric.buildActivity(EditPostActivity.class, intent).setup().get();
        RecyclerView rows = write.findViewById(R.id.recycerView);
        // Laying out the block list creates its fields; the first is the title and the last is the
        // text block.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        List<EditText> fields = editTexts(rows, new ArrayList<>());
        fields.get(0).setText("Roadmap");
        fields.get(fields.size() - 1).setText("Plan for #launch");
        write.findViewById(R.id.fl_Map).performClick();
        idle();
        ((EditText) write.findViewById(R.id.et_PlaceSearch)).setText("coex");
        ListView places = write.findViewById(R.id.PlaceSearchListView);
        ProjectsTest.await(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        // Choosing the place adds a place block, bringing the list to four rows.
        ProjectsTest.await(() -> rows.getAdapter().getItemCount() == 4);
        write.findViewById(R.id.rl_Save).performClick();
        ProjectsTest.await(() -> server.state().table("posts").containsKey("1"));
        JSONObject kept = server.state().table("posts").get("1");
        assertEquals("Roadmap", kept.getString("COMMT_TTL"));
        JSONArray comps = new JSONObject(kept.getString("CNTN")).getJSONArray("COMPS");
        // Four rows become two components: the title is sent as COMMT_TTL, and any empty block is
        // left out.
        assertEquals(2, comps.length());
        assertEquals("COEX Convention Center", comps.getJSONObject(1).getJSONObject("COMP_DETAIL").getString("PLACE_TITLE"));
        JSONObject comp = comps.getJSONObject(0);
        assertEquals("TEXT", comp.getString("COMP_TYPE"));
        assertEquals("Plan for #launch", comp.getJSONObject("COMP_DETAIL").getString("CONTENTS"));

        EditPostActivity next = Robolectric.buildActivity(EditPostActivity.class, intent).setup().get();
        // tagResRec stays null until the fresh editor's tag answer arrives. It then holds the one
        // hashtag from the post, stored without its #.
        ProjectsTest.await(() -> next.tagResRec != null);
        assertEquals(1, next.tagResRec.getLength());
        next.tagResRec.moveFirst();
        assertEquals("launch", next.tagResRec.getString("TAG_NM"));
    }

    /** The block editor on project 1, with a text and a picked photo. */
    private static EditPostActivity blockEditorWithAPhoto() throws Exception {
        Robolectric.setupContentProvider(PostsMoreTest.NoMediaStore.class, android.provider.MediaStore.AUTHORITY);
        Extra_ModifyPost extra = new Extra_ModifyPost(RuntimeEnvironment.getApplication());
        extra.params.setCollaboSrno("1");
        EditPostActivity write = Robolectric.buildActivity(EditPostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditPostActivity.class).putExtras(extra.getBundle())).setup().get();
        RecyclerView rows = write.findViewById(R.id.recycerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        // Index 1 is the first field after the title.
        editTexts(rows, new ArrayList<>()).get(1).setText("Colours");
        Shadows.shadowOf(write).callOnActivityResult(9999, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{MediaTest.image(write, "red.jpg", 40, 30).getPath()}));
        return write;
    }

    // job 2: a photo and a file put in a block-editor post are uploaded (FLOW_UPLOAD_C001) and sent as its IMAGE and FILE blocks
    @Test
    public void blockEditorPhotoAndFileAreUploaded() throws Exception {
        EditPostActivity write = blockEditorWithAPhoto();
        File notes = new File(write.getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("Grey, two tins".getBytes(StandardCharsets.UTF_8));
        }
        // This file is given as a file: URI, unlike the content: URI used in the plain writer's
        // test.
        Shadows.shadowOf(write).callOnActivityResult(12321, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(notes)));
        idle();
        write.findViewById(R.id.rl_Save).performClick();
        ProjectsTest.await(() -> server.state().table("posts").containsKey("1"));
        String blocks = server.state().table("posts").get("1").getString("CNTN");
        assertEquals(2, sent("FLOW_UPLOAD_C001"));
        // The blocks refer to the two uploads by their keys FK1 and FK2; on failure the message
        // shows the whole CNTN.
        assertTrue(blocks, blocks.contains("\"RAND_KEY\":\"FK1\"") && blocks.contains("\"RAND_KEY\":\"FK2\""));
    }

    // job 2 rule: a block-editor post whose photo fails to upload is not sent, and the user is told
    @Test
    public void blockEditorPhotoThatFailsIsTold() throws Exception {
        EditPostActivity write = blockEditorWithAPhoto();
        idle();
        // From here the server answers FLOW_UPLOAD_C001 with HTTP 500; the idle above lets the
        // editor settle first.
        server.failHttp("FLOW_UPLOAD_C001", 500, 1);
        write.findViewById(R.id.rl_Save).performClick();
        ProjectsTest.await(() -> write.getString(R.string.CHAT_A_026).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(write.getString(R.string.CHAT_A_026), ShadowToast.getTextOfLatestToast());
        // Nothing was posted after the failed upload.
        assertTrue(server.state().table("posts").isEmpty());
    }

    // job 3: a reply is edited and deleted from its long-press menu (REMARK_U101/D101), liked (REMARK_EMT_U001) and its likers listed
    @Test
    public void replyIsEditedLikedAndDeleted() throws Exception {
        post(new JSONObject().put("CONTENTS", "Kick-off on Monday"));
        // The reply is attached to post 1 through COLABO_COMMT_SRNO.
        ProjectsTest.send(server, "COLABO2_REMARK_C101", new JSONObject().put("COLABO_COMMT_SRNO", "1").put("CONTENTS", "I'll be there"));
        PostDetailView detail = openDetail(openFeed());
        RecyclerView replies = detail.findViewById(R.id.rvReplyList);
        replies.measure(0, 0);
        replies.layout(0, 0, 1080, 3000);
        // nobody has liked it yet: its likers read 0
        replies.getChildAt(0).findViewById(R.id.tv_ReplyLikeCount).performClick();
        ContentEmtList none = Robolectric.buildActivity(ContentEmtList.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        ProjectsTest.await(() -> "0".equals(((TextView) none.findViewById(R.id.tv_EmtCount)).getText().toString()));
        assertEquals("0", ((TextView) none.findViewById(R.id.tv_EmtCount)).getText().toString());
        replies.getChildAt(0).findViewById(R.id.iv_ReplyLike).performClick();
        ProjectsTest.await(() -> !server.state().table("replyLikes").isEmpty());
        // After the like the list rebinds, so it is idled and laid out again before the count is
        // read.
        idle();
        replies.measure(0, 0);
        replies.layout(0, 0, 1080, 3000);
        assertEquals("1", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_ReplyLikeCount)).getText().toString());
        replies.getChildAt(0).findViewById(R.id.tv_ReplyLikeCount).performClick();
        Intent who = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ContentEmtList.class.getName(), who.getComponent().getClassName());
        ContentEmtList likers = Robolectric.buildActivity(ContentEmtList.class, who).setup().get();
        ProjectsTest.await(() -> "1".equals(((TextView) likers.findViewById(R.id.tv_EmtCount)).getText().toString()));
        assertEquals("1", ((TextView) likers.findViewById(R.id.tv_EmtCount)).getText().toString());

        // Long-press is called on the activity directly with the reply's position.
        // POSTDETAIL_A_095 puts the reply in the editor for changing, and btn_Send sends the
        // change.
        detail.onReplyItemLongClick(0);
        choose(R.string.POSTDETAIL_A_095);
        ((RichEditorView) detail.findViewById(R.id.editor)).setText("I'll be late");
        detail.findViewById(R.id.btn_Send).performClick();
        // The reply is kept under key 1 in the replies table.
        ProjectsTest.await(() -> "I'll be late".equals(server.state().table("replies").get("1").optString("CNTN")));
        assertEquals("I'll be late", server.state().table("replies").get("1").getString("CNTN"));
        idle();

        detail.onReplyItemLongClick(0);
        // POSTDETAIL_A_096 deletes the reply once the confirm dialog's positive button is pressed.
        choose(R.string.POSTDETAIL_A_096);
        confirm();
        ProjectsTest.await(() -> server.state().table("replies").isEmpty());
        assertTrue(server.state().table("replies").isEmpty());
    }

    // job 3 rules: replies come 20 a page, the earlier ones by "more" above them; reading the post marks its alarm read (COLABO2_ALAM_U002)
    @Test
    public void repliesArePagedAndTheReadPostsAlarmIsMarked() throws Exception {
        post(new JSONObject().put("CONTENTS", "Kick-off on Monday"));
        for (int i = 1; i <= 25; i++) {
            ProjectsTest.send(server, "COLABO2_REMARK_C101", new JSONObject().put("COLABO_COMMT_SRNO", "1").put("CONTENTS", "Reply " + i));
        }
        // An unread alarm for the seed user about post 1 of project 1, which opening the post
        // turns to READ_YN Y.
        State.put(server.state().table("alarms"), "1", new JSONObject(), "ALAM_SRNO", "1", "USER_ID", State.SEED_USER_ID,
                "COLABO_SRNO", "1", "COLABO_COMMT_SRNO", "1", "READ_YN", "N");
        PostDetailView detail = openDetail(openFeed());
        RecyclerView replies = detail.findViewById(R.id.rvReplyList);
        // The 25 replies show as 20, with the more link above them.
        assertEquals(20, replies.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvMoreViewPreReply).getVisibility());
        assertEquals(detail.getString(R.string.post_more_replies), ((TextView) detail.findViewById(R.id.tvMoreViewPreReply)).getText().toString());
        detail.findViewById(R.id.tvMoreViewPreReply).performClick();
        ProjectsTest.await(() -> replies.getAdapter().getItemCount() == 25);
        assertEquals(25, replies.getAdapter().getItemCount());
        replies.measure(0, 0);
        replies.layout(0, 0, 1080, 3000);
        // After the rest are loaded, the oldest reply, Reply 1, is at the top and the link is
        // gone.
        assertEquals("Reply 1", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_ReplyContents)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tvMoreViewPreReply).getVisibility());
        ProjectsTest.await(() -> "Y".equals(server.state().table("alarms").get("1").optString("READ_YN")));
        assertEquals("Y", server.state().table("alarms").get("1").getString("READ_YN"));
    }

    // job 4: bookmark, react, pin and unpin, share (COLABO2_INVT_C001 then the chooser) and e-mail export from a post in the feed
    @Test
    public void postActionsInTheFeedReachTheServer() throws Exception {
        // Signs in again with EMAIL_EXPORT on for the team, which the export step at the end uses.
        ProjectsTest.signInWithTeamFunctions(server, "{\"EMAIL_EXPORT\":\"Y\"}");
        post(new JSONObject().put("CONTENTS", "Kick-off on Monday"));
        DetailView feed = openFeed();
        firstPost(feed).findViewById(R.id.ll_ToStore).performClick();
        // Bookmarks and reactions are keyed by post serial and user id, as 1:<user id>.
        ProjectsTest.await(() -> server.state().table("bookmarks").containsKey("1:" + State.SEED_USER_ID));
        assertTrue(server.state().table("bookmarks").containsKey("1:" + State.SEED_USER_ID));

        // Each idle between taps lets the previous request finish and the click guard reopen
        // before the next tap.
        idle();
        firstPost(feed).findViewById(R.id.ll_like).performClick();
        ProjectsTest.await(() -> server.state().table("postEmotions").containsKey("1:" + State.SEED_USER_ID));
        assertEquals("1", server.state().table("postEmotions").get("1:" + State.SEED_USER_ID).getString("EMT_CD"));

        idle();
        // The pin icon stays visible whether pinned or not; the same tap plus a confirm toggles
        // PIN_YN, first to Y and then to N.
        assertEquals(View.VISIBLE, firstPost(feed).findViewById(R.id.iv_UpFix).getVisibility());
        firstPost(feed).findViewById(R.id.iv_UpFix).performClick();
        confirm();
        ProjectsTest.await(() -> "Y".equals(server.state().table("posts").get("1").optString("PIN_YN")));
        assertEquals("Y", server.state().table("posts").get("1").getString("PIN_YN"));
        idle();
        assertEquals(View.VISIBLE, firstPost(feed).findViewById(R.id.iv_UpFix).getVisibility());
        firstPost(feed).findViewById(R.id.iv_UpFix).performClick();
        confirm();
        ProjectsTest.await(() -> "N".equals(server.state().table("posts").get("1").optString("PIN_YN")));
        assertEquals("N", server.state().table("posts").get("1").getString("PIN_YN"));

        idle();
        firstPost(feed).findViewById(R.id.ll_MyButtonGroup).performClick();
        choose(R.string.POSTDETAIL_A_023);
        // Sharing first creates an invite on the server, then starts a chooser whose text contains
        // the invite path /invite/PI.
        ProjectsTest.await(() -> !server.state().table("projectInvites").isEmpty());
        ProjectsTest.await(() -> Shadows.shadowOf(feed).peekNextStartedActivity() != null);
        Intent chooser = Shadows.shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("/invite/PI"));

        firstPost(feed).findViewById(R.id.ll_MyButtonGroup).performClick();
        choose(R.string.POSTDETAIL_A_126);
        ProjectsTest.await(() -> !server.state().table("exports").isEmpty());
        // EXPORT_GB 1 marks an export of a post, as opposed to 6 for a chat room.
        assertEquals("1", server.state().table("exports").get("1").getString("EXPORT_GB"));
    }

    // job 4 rule: a reaction picked in a card's reaction row, with no popup opened before, reaches the server
    @Test
    public void cardReactionRowSendsTheReaction() throws Exception {
        post(new JSONObject().put("CONTENTS", "Kick-off on Monday"));
        DetailView feed = openFeed();
        // iv_Reaction2 is stored as EMT_CD 2, where ll_like above gives 1.
        firstPost(feed).findViewById(R.id.iv_Reaction2).performClick();
        ProjectsTest.await(() -> server.state().table("postEmotions").containsKey("1:" + State.SEED_USER_ID));
        assertEquals("2", server.state().table("postEmotions").get("1:" + State.SEED_USER_ID).getString("EMT_CD"));
    }

    // job 4 rule: a post deleted from its detail (COMMT_D101) is gone from the server and from the open feed
    @Test
    public void deletedPostLeavesTheFeed() throws Exception {
        post(new JSONObject().put("CONTENTS", "Kick-off on Monday"));
        DetailView feed = openFeed();
        PostDetailView detail = openDetail(feed);
        detail.findViewById(R.id.ll_MyButtonGroup).performClick();
        // POSTDETAIL_A_022 on the detail's own menu deletes the post after the confirm; the detail
        // finishes and the feed drops its row.
        choose(R.string.POSTDETAIL_A_022);
        confirm();
        ProjectsTest.await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertTrue(server.state().table("posts").isEmpty());
        ProjectsTest.await(() -> feedSize(feed) == 0);
        assertEquals(0, feedSize(feed));
    }

    // the chat's export (ROOM_SRNO) and the post's are served by the one EMAIL_EXPORT_C001 handler
    @Test
    public void emailExportServesPostsAndRooms() throws Exception {
        post(new JSONObject().put("CONTENTS", "Kick-off on Monday"));
        // These requests go straight to the server, not through a screen.
        JSONObject forPost = ProjectsTest.send(server, "EMAIL_EXPORT_C001", new JSONObject().put("EXPORT_GB", "1").put("EXPORT_YN", "Y")
                .put("EMAIL_TYPE", "1").put("SUBJECT", "1"));
        assertEquals("0000", forPost.getString("RSLT_CD"));
        // A SUBJECT of 9, when only post 1 exists, gets a non-0000 result code, as does the room
        // export for ROOM_SRNO 404.
        JSONObject missing = ProjectsTest.send(server, "EMAIL_EXPORT_C001", new JSONObject().put("EXPORT_GB", "1").put("EMAIL_TYPE", "1").put("SUBJECT", "9"));
        assertFalse("0000".equals(missing.getString("RSLT_CD")));
        JSONObject forRoom = ProjectsTest.send(server, "EMAIL_EXPORT_C001", new JSONObject().put("EXPORT_GB", "6").put("ROOM_SRNO", "404"));
        assertFalse("0000".equals(forRoom.getString("RSLT_CD")));
        // Only the successful export is recorded.
        assertEquals(1, server.state().table("exports").size());
    }

    // job 5: the status of a post's task changed in its detail goes as COLABO2_TASK_U001 with the task's serial
    @Test
    public void taskStatusChangedInThePostIsKept() throws Exception {
        post(new JSONObject().put("TITLE", "Ship it").put("TASK_REC", new JSONArray().put(new JSONObject()
                .put("TASK_NM", "Ship it").put("STTS", "0").put("PRIORITY", "").put("PROGRESS", "0"))));
        PostDetailView detail = openDetail(openFeed());
        // onStatusSelected is called directly with status 2, and the confirm dialog that follows
        // sends it.
        detail.onStatusSelected("2");
        confirm();
        ProjectsTest.await(() -> "2".equals(server.state().table("posts").get("1").optJSONArray("TASK_REC").optJSONObject(0).optString("STTS")));
        JSONObject task = server.state().table("posts").get("1").getJSONArray("TASK_REC").getJSONObject(0);
        assertEquals("2", task.getString("STTS"));
        // findFirst().get() throws if no COLABO2_TASK_U001 was received; TASK_SRNO 1 is the serial
        // of the post's only task.
        StubServer.Req sentTask = server.received().stream().filter(r -> "COLABO2_TASK_U001".equals(r.apiKey)).findFirst().get();
        assertEquals("1", sentTask.str("TASK_SRNO"));
    }

    // job 5: workers picked for a post's task (TaskChargerSelectActivity) are sent with FLOW_TASK_WORKER_U002 and kept on the task
    @Test
    public void taskWorkersPickedInThePostAreKept() throws Exception {
        post(new JSONObject().put("TITLE", "Ship it").put("TASK_REC", new JSONArray().put(new JSONObject()
                .put("TASK_NM", "Ship it").put("STTS", "0").put("PRIORITY", "").put("PROGRESS", "0"))));
        PostDetailView detail = openDetail(openFeed());
        detail.findViewById(R.id.ll_AddTaskChargerItem).performClick();
        Intent pick = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(TaskChargerSelectActivity.class.getName(), pick.getComponent().getClassName());
        Participant demo = new Participant();
        demo.setUserId(State.SEED_USER_ID);
        demo.setUserName(State.SEED_USER_NAME);
        ArrayList<Participant> chosen = new ArrayList<>();
        chosen.add(demo);
        // The picker's answer is delivered as the result for the started intent, with the chosen
        // list stored under the picker class's simple name as the extra key.
        Shadows.shadowOf(detail).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName(), chosen));
        // A confirm dialog follows the pick; its positive button sends the workers.
        confirm();
        ProjectsTest.await(() -> server.state().table("posts").get("1").optJSONArray("TASK_REC").optJSONObject(0).optJSONArray("WORKER_REC").length() > 0);
        JSONArray workers = server.state().table("posts").get("1").getJSONArray("TASK_REC").getJSONObject(0).getJSONArray("WORKER_REC");
        assertEquals(1, workers.length());
        assertEquals(State.SEED_USER_ID, workers.getJSONObject(0).getString("WORKER_ID"));
    }

    // job 5: a subtask finished in the post's subtask list is added with FLOW_SUBTASK_C001 and kept on the post
    @Test
    public void subtaskAddedInThePostIsKept() throws Exception {
        post(new JSONObject().put("TITLE", "Ship it").put("TASK_REC", new JSONArray().put(new JSONObject()
                .put("TASK_NM", "Ship it").put("STTS", "0").put("PRIORITY", "").put("PROGRESS", "0"))));
        PostDetailView detail = openDetail(openFeed());
        // The post's own PostViewLayout is found by searching the detail's window, starting from
        // the decor view.
        PostViewLayout header = postView(detail.getWindow().getDecorView());
        // onItemCompleted is called as if the user had finished entering a subtask named Write
        // notes.
        header.onItemCompleted(new SubTaskItem(new JSONObject().put("TASK_NM", "Write notes").put("STTS", "0")));
        ProjectsTest.await(() -> server.state().table("posts").get("1").optJSONArray("SUBTASK_REC").length() > 0);
        JSONArray subs = server.state().table("posts").get("1").getJSONArray("SUBTASK_REC");
        assertEquals(1, subs.length());
        assertEquals("Write notes", subs.getJSONObject(0).getString("TASK_NM"));
    }

    private static PostViewLayout postView(View v) {
        // Searches depth first in child order and returns the first PostViewLayout it meets, or
        // null when the tree has none. For a view that is not a ViewGroup, the loop ends at once.
        if (v instanceof PostViewLayout) return (PostViewLayout) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PostViewLayout found = postView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    // job 6: with the team's extension block and size limit on, a blocked or too large file is refused and a small one taken
    @Test
    public void blockedOrTooLargeFilesAreRefused() throws Exception {
        // FUNC_DEPLOY_LIST is a JSON string that turns on the extension block and the upload size
        // limit for the team.
        server.state().teams.get(State.SEED_TEAM_ID).put("FUNC_DEPLOY_LIST", "{\"FILE_EXTENSION_BLOCK\":\"Y\",\"AD_FILE_UPLOAD\":\"Y\"}");
        State.put(server.state().table("blockedExtensions"), "exe", new JSONObject(), "EXTENSION", "exe");
        // Sets a size limit of 1 for the team; the too-large toast repeats that value.
        State.put(server.state().table("fileSizeConf"), State.SEED_TEAM_ID, new JSONObject(), "MAX_FILE_SIZE", "1");
        ModifyPost write = openWriter(openFeed0());
        // Waits for both the size and the block-list requests, so the picks below are judged with
        // their answers.
        ProjectsTest.await(() -> sent("COLABO2_FILESIZE_CONF_R001") > 0 && sent("COLABO2_FILE_EXTENSION_BLOCK_R001") > 0);
        idle();

        // tool.exe is refused for its extension, and big.jpg is refused for its size of 2 * 1024 *
        // 1024 = 2,097,152 bytes; each refusal has its own toast.
        Shadows.shadowOf(write).callOnActivityResult(9999, Activity.RESULT_OK, picked(write, "tool.exe", 10));
        assertEquals(write.getString(R.string.DBFI_A_001), ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(write).callOnActivityResult(9999, Activity.RESULT_OK, picked(write, "big.jpg", 2 * 1024 * 1024));
        assertEquals(write.getString(R.string.util_file_too_large, "1"), ShadowToast.getTextOfLatestToast());
        // Counting toasts before the small pick shows that the 10-byte file is taken without any
        // new toast.
        int toasts = ShadowToast.shownToastCount();
        Shadows.shadowOf(write).callOnActivityResult(9999, Activity.RESULT_OK, picked(write, "small.jpg", 10));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    // job 6 rule: a blocked file whose size the picker does not give (so it is copied first) is refused too
    @Test
    public void blockedFileOfUnknownSizeIsRefused() throws Exception {
        server.state().teams.get(State.SEED_TEAM_ID).put("FUNC_DEPLOY_LIST", "{\"FILE_EXTENSION_BLOCK\":\"Y\"}");
        State.put(server.state().table("blockedExtensions"), "exe", new JSONObject(), "EXTENSION", "exe");
        // NoSize replaces Documents for this authority, giving a name but a null size.
        Robolectric.setupContentProvider(NoSize.class, "com.android.externalstorage.documents");
        ModifyPost write = openWriter(openFeed0());
        ProjectsTest.await(() -> sent("COLABO2_FILE_EXTENSION_BLOCK_R001") > 0);
        idle();
        // Writes tool.exe into the files directory so the provider can open it; the returned
        // intent is not used.
        picked(write, "tool.exe", 10);
        Shadows.shadowOf(write).callOnActivityResult(12321, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/document/tool.exe")));
        // The refusal comes after the copy, so the test waits for a toast instead of checking at
        // once.
        ProjectsTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(write.getString(R.string.DBFI_A_001), ShadowToast.getTextOfLatestToast());
    }

    /** A picker's provider that gives a file's name but not its size, as some cloud documents do. */
    public static class NoSize extends Documents {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // A null SIZE, with the name taken from the URI.
            c.addRow(new Object[]{uri.getLastPathSegment(), null});
            return c;
        }
    }

    private static Intent picked(Activity a, String name, int size) throws Exception {
        // Writes size zero bytes to a file in the app's files directory and wraps its path in
        // all_path, the way the 9999 photo result carries picks.
        File f = new File(a.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return new Intent().putExtra("all_path", new String[]{f.getPath()});
    }

    // job 6: a team that forbids saving files (FLOW_FILE_SAVE_R001) gets the upgrade screen instead of the picker
    @Test
    public void restrictedTeamGetsTheUpgradeScreen() throws Exception {
        // Sets RESTRICT_YN Y for the team, which the writer fetches through FLOW_FILE_SAVE_R001.
        State.put(server.state().table("fileSaveRestrict"), State.SEED_TEAM_ID, new JSONObject(), "RESTRICT_YN", "Y");
        ModifyPost write = openWriter(openFeed0());
        ProjectsTest.await(() -> sent("FLOW_FILE_SAVE_R001") > 0);
        idle();
        // With the restriction in place, the gallery button starts RestrictionActivity instead of
        // the picker.
        write.findViewById(R.id.fl_Gallery).performClick();
        idle(); // lets ButterKnife take clicks again
        Intent next = Shadows.shadowOf(write).getNextStartedActivity();
        assertEquals(RestrictionActivity.class.getName(), next.getComponent().getClassName());
    }
}
