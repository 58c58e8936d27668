/*
 * Robolectric tests of a chat room's richer messages, run against the stub server that
 * ChatRoomTest sets up: pictures and a file sent through the attach pickers, emoticons, the
 * participants drawer, long, meeting, self-deleting and link messages, the long-press menu, and a
 * chatbot room. Most tests open a room through a ChatRoomTest instance, act on the activity's
 * views, then check both the adapter's rows and what the server's state tables stored. Helpers
 * read that state while holding the state object's lock, and most rows are rebuilt by hand through
 * the adapter instead of being read from the laid-out list.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.chatting.ChatJobsTest;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.chatting.ChatAllViewActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;

import java.io.File;
import java.nio.file.Files;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** More in a chat room: a file sent, emoticons, the participants drawer (the room and Kim of ChatRoomTest). */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomMoreTest {

    private final ChatRoomTest chat = new ChatRoomTest();

    @Before
    public void setUp() throws Exception {
        chat.setUp();
    }

    @After
    public void tearDown() {
        chat.tearDown();
    }

    /** The seeded user's stored messages of the room that carry this field. */
    private JSONObject storedWith(String roomSrno, String key) {
        // The state object is held as a lock while its messages table is iterated, so other
        // holders of the same lock cannot change the table mid-scan.
        synchronized (chat.server.state()) {
            for (JSONObject m : chat.server.state().table("messages").values()) {
                Object v = m.opt(key);
                // A field counts only when it is non-null and its text is neither empty nor "[]",
                // so an empty list such as an IMG_REC of [] is passed over; only the seeded user's
                // messages in this room qualify, and whichever match the iteration reaches first
                // is returned.
                if (roomSrno.equals(m.optString("ROOM_SRNO")) && State.SEED_USER_ID.equals(m.optString("RGSR_ID"))
                        && v != null && !"".equals(v.toString()) && !"[]".equals(v.toString())) return m;
            }
        }
        // Null until such a message is stored, which is what the await conditions in the tests
        // test for.
        return null;
    }

    /** The room's latest row showing a sent file. */
    private static ChatMessageItem withFile(ChatActivity room) {
        ChatAdapter a = ChatRoomTest.messages(room);
        // Walks from the last row back, so the newest matching row wins; a null adapter starts i
        // at -1 and the loop does not run.
        for (int i = a == null ? -1 : a.getItemCount() - 1; i >= 0; i--) {
            ChatMessageItem m = a.getItem(i);
            // A row counts only once its ROOM_CHAT_SRNO is all digits, the same test pictures uses
            // to tell the server's copy from a row still waiting for it.
            if (m.getFILE_REC() != null && !m.getFILE_REC().isEmpty() && m.getROOM_CHAT_SRNO().matches("\\d+")) return m;
        }
        return null;
    }

    /** The device's media store with nothing indexed (Robolectric's own refuses a delete that matches nothing, as the upload's clean-up sends). */
    public static class NoMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        /**
         * Reports zero rows deleted for any request instead of failing.
         */
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Picks the attach menu's entry of a room ChatRoomTest.open has opened and answers the picker it opens with `result`; the picker's request code. */
    static int pick(ChatActivity room, int menu, Intent result) throws Exception {
        // The write storage permission is granted before the selection, so the room finds it
        // already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The selection is repeated inside the condition until a started-for-result intent is
        // queued; peek leaves that intent in the queue for the get below.
        TasksListTest.await(() -> {
            room.onAttachMenuSelected(room.getString(menu));
            return Shadows.shadowOf(room).peekNextStartedActivityForResult() != null;
        });
        // get removes the intent from the queue, so a later pick or opened call only sees starts
        // made after this one.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(room).getNextStartedActivityForResult();
        // The answer is delivered with RESULT_OK under the picker's own intent, so the room
        // receives it as the result of that request.
        Shadows.shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // Returned so a test can check which picker ran: 9999 for the album entry and 3 for the
        // file entry in the tests below.
        return picker.requestCode;
    }

    /** The room's rows showing a picture: all of them, or (pending) those still waiting for the server's copy. */
    private static int pictures(ChatActivity room, boolean pending) {
        ChatAdapter a = ChatRoomTest.messages(room);
        int n = 0;
        // A null adapter ends the loop at once and gives 0.
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            ChatMessageItem m = a.getItem(i);
            // A row counts when its IMG_REC is non-empty; with pending set it must also have a
            // ROOM_CHAT_SRNO that is not all digits. For example, two photos both replaced by the
            // server's copies give 2 with pending false and 0 with pending true.
            if (m.getIMG_REC() != null && !m.getIMG_REC().isEmpty() && (!pending || !m.getROOM_CHAT_SRNO().matches("\\d+"))) n++;
        }
        return n;
    }

    /** The seeded user's stored messages of the room with this MSG_GB. */
    private long storedAs(String roomSrno, String msgGb) {
        synchronized (chat.server.state()) {
            // Counts rather than finds, so the picture test can compare how many picture messages
            // were stored with how many rows show a picture.
            return chat.server.state().table("messages").values().stream().filter(m -> roomSrno.equals(m.optString("ROOM_SRNO"))
                    && State.SEED_USER_ID.equals(m.optString("RGSR_ID")) && msgGb.equals(m.optString("MSG_GB"))).count();
        }
    }

    /** Taps the view of the first row bound with a view of this kind showing (a picture, or this text). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tapShown(RecyclerView list, java.util.function.Predicate<android.view.View> which) {
        RecyclerView.Adapter a = list.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Each row is created and bound fresh through the adapter instead of taken from the
            // laid-out list, so every position is reached whether or not it is on screen.
            RecyclerView.ViewHolder row = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(row, i);
            android.view.ViewGroup v = (android.view.ViewGroup) row.itemView;
            // Only the direct children of a row's root are checked; the first one that is visible,
            // has a click listener and passes the predicate is clicked, and the scan stops there.
            // If no child matches, nothing is clicked.
            for (int c = 0; c < v.getChildCount(); c++) {
                if (v.getChildAt(c).getVisibility() == android.view.View.VISIBLE && v.getChildAt(c).hasOnClickListeners() && which.test(v.getChildAt(c))) {
                    v.getChildAt(c).performClick();
                    return;
                }
            }
        }
    }

    /** The next screen the room starts (the pickers it started before passed over). */
    private static Intent opened(ChatActivity room) throws InterruptedException {
        // A one-element array lets the lambda hand its find back out, since a local captured by a
        // lambda must be effectively final.
        Intent[] next = {null};
        TasksListTest.await(() -> {
            Intent n = Shadows.shadowOf(room).getNextStartedActivity();
            // Each check takes the next started intent off the queue; one with no component is
            // dropped and the next check tries the following one.
            if (n != null && n.getComponent() != null) next[0] = n;
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void twoPhotosPickedFromTheAlbumAreSentAsPicturesShownOnceAndOpened() throws Exception {
        String srno = chat.room();
        ChatActivity room = chat.open(srno);
        // The empty media provider is registered under the media store's authority before the
        // pick, since the upload's clean-up deletes from it.
        Robolectric.setupContentProvider(NoMedia.class, MediaStore.AUTHORITY);
        String[] paths = new String[2];
        for (int i = 0; i < 2; i++) {
            File photo = new File(room.getCacheDir(), "view" + i + ".png");
            try (java.io.OutputStream os = new java.io.FileOutputStream(photo)) {
                // Each photo is a real 8 by 6 PNG written to the cache dir, so the picked paths
                // name readable image files.
                Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            paths[i] = photo.getPath();
        }
        // The album entry is answered with an all_path array holding both paths; 9999 is the
        // request code that entry uses.
        assertEquals("the album picker", 9999, pick(room, R.string.CHAT_A_022, new Intent().putExtra("all_path", paths)));
        // The wait needs at least two picture messages stored, no picture row still waiting, and
        // as many picture rows as stored picture messages, so a local row left beside the server's
        // copy keeps the counts unequal.
        TasksListTest.await(() -> storedAs(srno, "I") >= 2 && pictures(room, true) == 0 && pictures(room, false) == storedAs(srno, "I"));
        assertTrue("both sent as pictures", storedAs(srno, "I") >= 2);
        assertEquals("none left waiting beside the server's copy", 0, pictures(room, true));
        assertEquals("each shown once", storedAs(srno, "I"), pictures(room, false));
        JSONObject picture = storedWith(srno, "IMG_REC").getJSONArray("IMG_REC").getJSONObject(0);
        // The first stored picture's ATCH_SRNO must be a key of the files table, which shows the
        // upload reached the server.
        assertTrue("uploaded and kept", chat.server.state().table("files").containsKey(picture.getString("ATCH_SRNO")));
        JSONArray seen = chat.asKim("COLABO2_CHAT_MSG_R001", "ROOM_SRNO", srno).getJSONArray("MSG_REC");
        // Read as Kim through the message list request: the newest message carries exactly one
        // image, so the two photos were stored as separate messages.
        assertEquals("Kim sees the picture", 1, seen.getJSONObject(seen.length() - 1).getJSONArray("IMG_REC").length());

        // A live message from Kim after the sends checks that the room still takes live messages.
        chat.kimSaysLive(room, srno, "Nice photos");
        assertTrue("Kim's answer still arrives live", ChatRoomTest.message(room, "Nice photos") != null);

        // The first visible, clickable ImageView among the rows' children is tapped and must start
        // the picture viewer.
        tapShown(room.findViewById(R.id.rvChat), v -> v instanceof android.widget.ImageView);
        assertEquals("the picture opens in the viewer", ProjectPictureView.class.getName(), opened(room).getComponent().getClassName());
    }

    @Test
    public void aFileSentInTheRoomIsUploadedKeptAndSeenByTheOtherMember() throws Exception {
        String srno = chat.room();
        ChatActivity room = chat.open(srno);
        Robolectric.setupContentProvider(NoMedia.class, MediaStore.AUTHORITY);
        File photo = new File(room.getCacheDir(), "view.png");
        try (java.io.OutputStream os = new java.io.FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // A picture is picked first, so the file picker below is reached after an earlier pick.
        pick(room, R.string.CHAT_A_022, new Intent().putExtra("all_path", new String[]{photo.getPath()}));
        // Robolectric's MimeTypeMap starts with no mappings, so pdf is mapped before the file is
        // picked.
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        File pdf = new File(room.getCacheDir(), "plan.pdf");
        // The 13 written bytes are what the FILE_SIZE check expects: "%PDF-1.4" has 8 characters
        // and " plan" 5.
        Files.write(pdf.toPath(), "%PDF-1.4 plan".getBytes());
        assertEquals("the file picker, after a picture", 3, pick(room, R.string.CHAT_A_023, new Intent().setData(Uri.fromFile(pdf))));

        // Needs both the server's stored file message and a file row in the room with a numeric
        // ROOM_CHAT_SRNO.
        TasksListTest.await(() -> storedWith(srno, "FILE_REC") != null && withFile(room) != null);
        JSONObject file = storedWith(srno, "FILE_REC").getJSONArray("FILE_REC").getJSONObject(0);
        assertEquals("kept by the server", "plan.pdf", file.getString("ORCP_FILE_NM"));
        assertEquals("13", file.getString("FILE_SIZE"));
        assertEquals("as a file message", "F", storedWith(srno, "FILE_REC").getString("MSG_GB"));
        assertTrue("shown in the room once sent", withFile(room) != null);

        JSONArray seen = chat.asKim("COLABO2_CHAT_MSG_R001", "ROOM_SRNO", srno).getJSONArray("MSG_REC");
        String names = "";
        // Each message's FILE_REC is joined as text, so the check below is a substring match; a
        // message without FILE_REC adds "null".
        for (int i = 0; i < seen.length(); i++) names += seen.getJSONObject(i).optJSONArray("FILE_REC");
        assertTrue("Kim sees the file", names.contains("\"ORCP_FILE_NM\":\"plan.pdf\""));

        // The file row is found by a TextView whose text is exactly the file's name.
        tapShown(room.findViewById(R.id.rvChat), v -> v instanceof TextView && "plan.pdf".equals(((TextView) v).getText().toString()));
        Intent browser = opened(room);
        assertEquals("a PDF opens in the browser", BizBrowser.class.getName(), browser.getComponent().getClassName());
        // The browser gets the stored ATCH_URL unchanged in its URL extra.
        assertEquals(file.getString("ATCH_URL"), browser.getStringExtra("URL"));

        // Kim sends the file back: her app fetches the stored message from the answer's serial on and relays that
        JSONObject back = chat.asKim("COLABO2_CHAT_MSG_C001", "ROOM_SRNO", srno, "FILE_REC", new JSONArray().put(file));
        // The wait ends once the newest file row in the room is Kim's, so her relayed copy is
        // listed after the one sent above.
        chat.kimSendsLive(chat.kimRelays(srno, back.getString("LAST_READ_SRNO")), () -> ChatRoomTest.KIM.equals(withFile(room).getRGSR_ID()));
        assertEquals("Kim's file shows live", ChatRoomTest.KIM, withFile(room).getRGSR_ID());
        // Asserts that no toast was shown by the end of the test.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emoticonsLoadAndOneIsSent() throws Exception {
        String srno = chat.room();
        ChatActivity room = chat.open(srno);
        // The new room's invitation line must be listed before Kim's live message is pushed.
        TasksListTest.await(() -> ChatRoomTest.message(room, "Kim invited Demo User.") != null);
        chat.kimSaysLive(room, srno, "Welcome");
        assertTrue("the new room shows Kim's first message live", ChatRoomTest.message(room, "Welcome") != null);
        RecyclerView packs = room.findViewById(R.id.rvEmoticonPackageList);
        RecyclerView emoticons = room.findViewById(R.id.rvEmoticonList);
        // Both lists fill from server answers, so the package list and the first package's
        // emoticons are awaited before use.
        TasksListTest.await(() -> packs.getAdapter().getItemCount() > 0 && emoticons.getAdapter().getItemCount() > 0);
        assertTrue("packages listed", packs.getAdapter().getItemCount() > 0);
        assertTrue("the first package's emoticons listed", emoticons.getAdapter().getItemCount() > 0);

        room.findViewById(R.id.ivEmoticon).performClick();
        assertEquals("the panel opens", android.view.View.VISIBLE, room.findViewById(R.id.llEmoticon).getVisibility());
        // the second package's emoticons come from the request posted (on a Handler) after the first package's answer
        TasksListTest.await(() -> {
            // Tapping inside the condition taps again on each evaluation, so a tap made before the
            // second package's list has arrived is repeated; 4 is the count the test expects for
            // that package.
            tapRow(packs, 1);
            return emoticons.getAdapter().getItemCount() == 4;
        });
        assertEquals("the second package shown", 4, emoticons.getAdapter().getItemCount());
        // The first emoticon of the second package is selected and sent, so its stored path ends
        // in emoticon/2/1.png and its MSG_GB is E.
        tapRow(emoticons, 0);
        room.findViewById(R.id.ivSend).performClick();
        TasksListTest.await(() -> storedWith(srno, "EMOTI_PATH") != null);
        assertEquals("E", storedWith(srno, "EMOTI_PATH").getString("MSG_GB"));
        assertTrue(storedWith(srno, "EMOTI_PATH").getString("EMOTI_PATH").endsWith("emoticon/2/1.png"));
    }

    /** Taps row `position` of a list as its adapter binds it (the stand-in layout leaves the panel's lists no room). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tapRow(RecyclerView list, int position) {
        RecyclerView.Adapter a = list.getAdapter();
        // A holder is created and bound for just this position and its root view clicked, so the
        // row's click handling runs without the list laying the row out.
        RecyclerView.ViewHolder row = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(row, position);
        row.itemView.performClick();
    }

    private static boolean lists(RecyclerView drawer, String name) {
        // Reads only the laid-out children, each expected to be a TextView, and matches by prefix,
        // so text after the name does not matter.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (((TextView) drawer.getChildAt(i)).getText().toString().startsWith(name)) return true;
        }
        return false;
    }

    @Test
    public void theParticipantsDrawerListsTheRoomsMembers() throws Exception {
        // A group room named Planning; the drawer checks below expect Kim and Lee among its
        // members.
        String srno = chat.groupRoom("Planning");
        ChatActivity room = chat.open(srno);
        // The right menu icon opens the drawer; its list fills from the server, hence the wait.
        room.findViewById(R.id.ivRightMenu).performClick();
        RecyclerView drawer = room.findViewById(R.id.rvParticipant);
        TasksListTest.await(() -> lists(drawer, "Kim") && lists(drawer, "Lee"));
        assertTrue(lists(drawer, "Kim"));
        assertTrue(lists(drawer, "Lee"));

        // the participants' title invites: Park picked, the room's line for her shows
        chat.server.state().addUser("park@example.com", "pw123456!", "Park", State.SEED_TEAM_ID);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            // The title row is found by its exact text and clicked, which starts the invite screen
            // taken below.
            if (((TextView) drawer.getChildAt(i)).getText().toString().equals("Participants  +")) drawer.getChildAt(i).performClick();
        }
        Intent invite = Shadows.shadowOf(room).getNextStartedActivity();
        // The started invite intent is answered through ChatJobsTest.invitePicked with Park as the
        // pick.
        ChatJobsTest.invitePicked(room, invite, "Park");
        TasksListTest.await(() -> ChatRoomTest.message(room, "Park joined.") != null);
        assertTrue("Park's line shows", ChatRoomTest.message(room, "Park joined.") != null);
        // the drawer keeps the members from before and lists her with them
        TasksListTest.await(() -> lists(drawer, "Park"));
        assertTrue("Kim, Lee and Park", lists(drawer, "Kim") && lists(drawer, "Lee") && lists(drawer, "Park"));
    }

    /** The row the adapter binds for the message with this text: 0 name, 1 text, 2 "View all", 3 link preview, 4 meeting card, 5 picture, 6 time, 7 quick replies, 8 cards. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ViewGroup row(ChatActivity room, String text) throws InterruptedException {
        // Waits for the message to be listed first, since the overload below binds by the item's
        // index.
        TasksListTest.await(() -> ChatRoomTest.message(room, text) != null);
        return row(room, ChatRoomTest.message(room, text));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ViewGroup row(ChatActivity room, ChatMessageItem item) {
        RecyclerView list = room.findViewById(R.id.rvChat);
        RecyclerView.Adapter a = list.getAdapter();
        // Always binds with view type 0, whatever the message's own type, so every row is read
        // with the same child layout listed above.
        RecyclerView.ViewHolder row = a.createViewHolder(list, 0);
        // The index comes from indexOf on the adapter's items, which finds the item by equals.
        a.bindViewHolder(row, ChatRoomTest.messages(room).getItems().indexOf(item));
        return (ViewGroup) row.itemView;
    }

    private org.json.JSONArray hidden(String roomSrno) {
        synchronized (chat.server.state()) {
            // Reads the seeded user's HIDDEN array in the room's MEMBERS; the menu test expects it
            // to be null until a message is deleted for that user only.
            return chat.server.state().table("rooms").get(roomSrno).optJSONObject("MEMBERS").optJSONObject(State.SEED_USER_ID).optJSONArray("HIDDEN");
        }
    }

    private static String text(ViewGroup row, int child) {
        // child follows the numbering given for row: 1 the text, 2 "View all", 3 the link preview,
        // and so on.
        return ((TextView) row.getChildAt(child)).getText().toString();
    }

    @Test
    public void aLongMessageShowsItsStartAndOpensWhole() throws Exception {
        String srno = chat.room();
        // 30 repeats of an 18-character phrase give 540 characters, long enough for the row to cut
        // it.
        String report = "Quarterly report. ".repeat(30);
        // Kim posts the message before the room is opened, so it is already stored when the room
        // loads.
        chat.asKim("COLABO2_CHAT_MSG_C001", "ROOM_SRNO", srno, "CNTN", report);
        ChatActivity room = chat.open(srno);
        ViewGroup row = row(room, report);
        // The shown text must be shorter than the message and end in "..."; child 2, "View all",
        // then opens ChatAllViewActivity with the whole text in CNTN.
        assertTrue("cut", text(row, 1).length() < report.length() && text(row, 1).endsWith("..."));
        row.getChildAt(2).performClick();
        Intent all = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(ChatAllViewActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(report, all.getStringExtra("CNTN"));
    }

    @Test
    public void aMeetingMessageShowsItsCardAndJoins() throws Exception {
        String srno = chat.room();
        // Kim creates the meeting first, and its VC_SRNO is attached to the message so the row can
        // show the meeting card.
        String vc = chat.asKim("COLABO2_VIDEO_CONFERENCE_C002", "VC_TTL", "Design review").getString("VC_SRNO");
        chat.asKim("COLABO2_CHAT_MSG_C001", "ROOM_SRNO", srno, "CNTN", "Join the meeting", "VC_SRNO", vc);
        ChatActivity room = chat.open(srno);
        ViewGroup card = (ViewGroup) row(room, "Join the meeting").getChildAt(4);
        // The card's title is filled in after the row is bound, so it is awaited.
        TasksListTest.await(() -> "Design review".equals(text(card, 2)));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Design review", text(card, 2));
        // Child 1 of the card must include the number 800-0000-0001.
        assertTrue(text(card, 1), text(card, 1).contains("800-0000-0001"));
        card.getChildAt(2).performClick();
        // Tapping the title must start a view whose data URL ends in video/ followed by the
        // meeting's serial.
        assertTrue("joins on the meeting's page", Shadows.shadowOf(room).getNextStartedActivity().getDataString().endsWith("video/" + vc));
    }

    @Test
    public void aSelfDeletingMessageCountsDownAndGoes() throws Exception {
        String srno = chat.room();
        // BOMB_YN Y with BOMB_TIMER 3 makes a message that counts down from 3.
        chat.asKim("COLABO2_CHAT_MSG_C001", "ROOM_SRNO", srno, "CNTN", "Door code 4711", "BOMB_YN", "Y", "BOMB_TIMER", "3");
        ChatActivity room = chat.open(srno);
        ViewGroup row = row(room, "Door code 4711");
        assertEquals("Door code 4711", text(row, 1));
        // Child 6, the time line, must start with the remaining 3s when the room has just opened.
        assertTrue(text(row, 6), text(row, 6).startsWith("3s"));
        ChatMessageItem item = ChatRoomTest.message(room, "Door code 4711");
        // When the countdown ends the item's MSG_GB turns X and its BOMB_TIMER reads 0.
        TasksListTest.await(() -> "X".equals(item.getMSG_GB()));
        assertEquals("0", item.getBOMB_TIMER());
        assertEquals("gone", "X", item.getMSG_GB());
    }

    @Test
    public void aLinkISendGetsItsPreviewKeptForTheOthers() throws Exception {
        // The stub server serves a page at /agenda whose og:title and og:description tags hold the
        // preview's title and text.
        chat.server.context("/agenda", ex -> {
            byte[] page = "<html><head><meta property=\"og:title\" content=\"Quarterly agenda\"><meta property=\"og:description\" content=\"Topics\"></head></html>".getBytes();
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        String srno = chat.room();
        ChatActivity room = chat.open(srno);
        // The link points at the stub server, so the preview is fetched from the page registered
        // above.
        String text = "Agenda: " + chat.server.baseUrl() + "agenda";
        ((EditText) room.findViewById(R.id.chatSendEditor)).setText(text);
        room.findViewById(R.id.ivSend).performClick();
        // Waits for the stored message and for a listed row with this text and a numeric
        // ROOM_CHAT_SRNO, that is the server's copy.
        TasksListTest.await(() -> storedWith(srno, "CNTN") != null && ChatRoomTest.messages(room).getItems().stream()
                .anyMatch(m -> text.equals(m.getCNTN()) && String.valueOf(m.getROOM_CHAT_SRNO()).matches("\\d+"))); // the server's copy listed
        TasksListTest.await(() -> { // each row shown again, as a scroll would, until the preview is kept
            // The items are copied before the loop, so binding rows cannot alter the list being
            // iterated.
            for (ChatMessageItem m : new java.util.ArrayList<>(ChatRoomTest.messages(room).getItems())) if (text.equals(m.getCNTN())) row(room, m);
            return storedWith(srno, "PREVIEW_TTL") != null;
        });
        // The kept title is read from the stored message's PREVIEW_TTL.
        assertEquals("Quarterly agenda", storedWith(srno, "PREVIEW_TTL").getString("PREVIEW_TTL"));
        ChatMessageItem[] sent = {null};
        TasksListTest.await(() -> {
            // The last listed item whose CHAT_PREVIEW_TTL matches is taken.
            for (ChatMessageItem m : ChatRoomTest.messages(room).getItems()) if ("Quarterly agenda".equals(m.getCHAT_PREVIEW_TTL())) sent[0] = m;
            return sent[0] != null;
        });
        // Child 3 of that item's row, the link preview, must show the title.
        assertEquals("shown under the message", "Quarterly agenda", text(row(room, sent[0]), 3));
    }

    @Test
    public void aMessagesMenuMailsTheTalkAndDeletes() throws Exception {
        String srno = chat.room();
        // Kim's message belongs to another member, so its menu below has one entry fewer.
        chat.asKim("COLABO2_CHAT_MSG_C001", "ROOM_SRNO", srno, "CNTN", "Lunch at noon?");
        ChatActivity room = chat.open(srno);
        ((EditText) room.findViewById(R.id.chatSendEditor)).setText("Wrong room, sorry");
        room.findViewById(R.id.ivSend).performClick();
        TasksListTest.await(() -> storedWith(srno, "CNTN") != null);
        // A long press on the text child opens the menu as an AlertDialog list.
        row(room, "Wrong room, sorry").getChildAt(1).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("e-mail, delete for everyone, delete for me", 3, menu.getListView().getCount());
        // Entry 0 on one's own message mails the talk; the server records it as the first
        // emailExports row, keyed "1", for this room.
        Shadows.shadowOf(menu.getListView()).performItemClick(0);
        TasksListTest.await(() -> chat.server.state().table("emailExports").size() == 1);
        assertEquals(srno, chat.server.state().table("emailExports").get("1").getString("ROOM_SRNO"));

        row(room, "Wrong room, sorry").getChildAt(1).performLongClick();
        // Entry 1 on one's own message deletes it for everyone, so the stored message's MSG_GB
        // turns X.
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        TasksListTest.await(() -> "X".equals(storedWith(srno, "CNTN").optString("MSG_GB")));
        assertEquals("deleted for everyone", "X", storedWith(srno, "CNTN").getString("MSG_GB"));

        row(room, "Lunch at noon?").getChildAt(1).performLongClick();
        AlertDialog kims = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("another's message: e-mail, delete for me", 2, kims.getListView().getCount());
        // Entry 1 on another's message deletes it for this user only: the row leaves the room and
        // the message is added to the user's HIDDEN list.
        Shadows.shadowOf(kims.getListView()).performItemClick(1);
        TasksListTest.await(() -> ChatRoomTest.message(room, "Lunch at noon?") == null);
        assertEquals("gone from the room", null, ChatRoomTest.message(room, "Lunch at noon?"));
        TasksListTest.await(() -> hidden(srno) != null);
        // Exactly one entry, Kim's message, since the user's own message was deleted for everyone
        // instead.
        assertEquals("kept out of the user's pages", 1, hidden(srno).length());
    }

    private static ChatMessageItem botMessage(ChatActivity room) {
        ChatAdapter a = ChatRoomTest.messages(room);
        // Scans from the top, so the first row carrying a chatbot item is returned; null when none
        // is listed yet.
        for (int i = 0; a != null && i < a.getItemCount(); i++) if (a.getItem(i).getCHAT_BOT_MESSAGE_ITEM() != null) return a.getItem(i);
        return null;
    }

    @Test
    public void aChatbotsMessageShowsItsCardsAndSendsItsQuickReply() throws Exception {
        String srno = chat.room();
        Extra_Chat extra = new Extra_Chat(RuntimeEnvironment.getApplication());
        extra.params.setRoomSrno(srno);
        extra.params.setChatState("T");
        extra.params.setChatbotId("chatbot");
        // The room is opened as a chatbot room through Extra_Chat extras, with chat state T and
        // chatbot id chatbot, instead of ChatRoomTest.open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extra.getBundle());
        ChatActivity[] bot = {Robolectric.buildActivity(ChatActivity.class, intent).setup().get()};
        TasksListTest.await(() -> botMessage(bot[0]) != null);
        ChatMessageItem welcome = botMessage(bot[0]);
        // The welcome row is found again by its CNTN and bound with the shared layout.
        ViewGroup row = row(bot[0], welcome.getCNTN());
        assertTrue(text(row, 1), text(row, 1).startsWith("Hello! I am the team's chatbot."));
        androidx.viewpager.widget.ViewPager cards = (androidx.viewpager.widget.ViewPager) row.getChildAt(8);
        assertEquals(View.VISIBLE, cards.getVisibility());
        // Child 8 is the cards pager; its first page is instantiated into a detached FrameLayout,
        // so the card can be clicked without any layout.
        ViewGroup card = (ViewGroup) cards.getAdapter().instantiateItem(new android.widget.FrameLayout(bot[0]), 0);
        // Child 0 of the card must open ChatAllViewActivity with the card's text, Team handbook.
        card.getChildAt(0).performClick();
        Intent detail = Shadows.shadowOf(bot[0]).getNextStartedActivity();
        assertEquals(ChatAllViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("the card's title opens its text", "Team handbook", detail.getStringExtra("CNTN"));
        // Child 7 is the list of quick replies.
        RecyclerView replies = (RecyclerView) row.getChildAt(7);
        assertEquals(View.VISIBLE, replies.getVisibility());
        ChatRoomTest.takesInput(bot[0]);
        // Tapping the first quick reply sends it; the stored message's CNTN must then read help.
        tapRow(replies, 0);
        TasksListTest.await(() -> storedWith(srno, "CNTN") != null);
        assertEquals("help", storedWith(srno, "CNTN").getString("CNTN"));
    }
}
