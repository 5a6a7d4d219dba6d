/*
 * Robolectric tests that start the home activity, open the message center from its bottom
 * navigation and check its inbox, sent and archived tabs, swipe-to-archive with undo, the thread
 * view, the compose and reply screens and file attachments. The tests edit `server.data` directly
 * to shape what the app loads, then inspect that JSON and `server.received` to see what the app
 * sent. `PickedFiles` plays the document picker's content provider, and static flags choose which
 * cursor shape it returns. `openMessages` must run first in every test because it assigns
 * `activity`, which every view helper reads. `waitFor` repeatedly idles the main looper until the
 * screen reaches the expected state.
 */
package com.dalvenor.dalvenor.app.messagecenter;

import static com.dalvenor.dalvenor.app.AppSteps.nothingLoading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.AppSteps;
import com.dalvenor.dalvenor.app.composemessage.ComposeMessageFragment;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.messagecenter.adapter.MessageCenterAdapter;
import com.dalvenor.dalvenor.app.messagecenter.replymessage.ReplyFragment;
import com.dalvenor.standin.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The message center jobs, from the messages item of the home screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * Authority that `setUp` registers `PickedFiles` under; `picked` builds URIs with it, so the
     * compose screen's queries and opens reach that provider.
     */
    private static final String FILES = "messages.test.files";
    private BackendServer server;
    /**
     * Null until `openMessages` assigns it, so every helper that reads views needs `openMessages`
     * to have run first.
     */
    private HomeActivity activity;

    /** A document picker's provider: answers the columns the compose screen reads and opens the file. */
    public static class PickedFiles extends ContentProvider {
        /**
         * Every opened file returns these bytes, and the compose test compares the Base64 sent to
         * the server against them.
         */
        static final byte[] BYTES = "picked bytes".getBytes(StandardCharsets.UTF_8);
        /**
         * Only the value reported in the `_size` column, independent of the real bytes; tests
         * raise it to push a pick past the size limit, and `setUp` restores 12, the byte length of
         * `BYTES`.
         */
        static long size = BYTES.length;
        /** Off: a document provider with no "_data" column; no rows: one that finds nothing. */
        static boolean withPath, withRow;
        /**
         * Every cursor handed out is kept, so a test can check afterwards that the compose screen
         * closed each one.
         */
        static final List<Cursor> given = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The column set depends on `withPath`, and the values added below must follow the
            // same order.
            MatrixCursor cursor = new MatrixCursor(withPath ? new String[]{"_data", "_size", "_display_name"} : new String[]{"_size", "_display_name"});
            if (withRow) {
                cursor.addRow(withPath ? new Object[]{"/storage/" + uri.getLastPathSegment(), size, uri.getLastPathSegment()} : new Object[]{size, uri.getLastPathSegment()});
            }
            given.add(cursor);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // Each open writes a fresh temp file holding `BYTES` and hands it out read-only.
                File file = File.createTempFile("picked", ".bin");
                Files.write(file.toPath(), BYTES);
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // `openFile` may only throw `FileNotFoundException`, so a failed write is rethrown
                // as one, with the message kept.
                throw new FileNotFoundException(e.getMessage());
            }
        }

        /**
         * Returning `true` marks the provider as loaded; the remaining operations do nothing and
         * return `null` or `0`.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.get();
        // Reset before each test because tests change `server.data` directly.
        server.reset();
        AppSteps.rearmClicks();
        // The provider's static flags, size and cursor list are restored here, since static state
        // carries over between tests.
        PickedFiles.size = PickedFiles.BYTES.length;
        PickedFiles.withPath = PickedFiles.withRow = true;
        PickedFiles.given.clear();
        Robolectric.setupContentProvider(PickedFiles.class, FILES);
    }

    /** Idles the main looper at least once (a click's debounce is lifted there), until condition holds. */
    private void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds, each idling 20 ms of looper time and sleeping 10 ms of real time, so a
        // condition gets about 6 s of looper time before the test fails. The condition is checked
        // only after an idle, so at least one idle always happens.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives threads other than the main looper time to progress between
                // checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met");
    }

    private void idle() {
        // Runs only the tasks already due, without moving the looper clock forward as `waitFor`
        // does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment current() {
        // The fragment in `fragment_container` is how the tests tell which screen is showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Starts the home screen and opens the message center from its navigation (the inbox loads). */
    private MessageCenterView openMessages() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen's first fragment must be in place before the navigation switches to
        // messages.
        waitFor(() -> current() != null);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_messages);
        // The adapter is awaited too, because `shown` and `row` read it and it is only set once
        // the inbox list arrives.
        waitFor(() -> current() instanceof MessageCenterView && list(R.id.message_center_recycler_view).getAdapter() != null);
        return (MessageCenterView) current();
    }

    /** Clicks a tab of the message center and waits until its list (erNoteNos) is shown. */
    private void showTab(int tabId, int type, String erNoteNos) {
        // A list still in flight would be shown under the new tab, so the click waits for it.
        waitFor(() -> nothingLoading(activity));
        activity.findViewById(tabId).performClick();
        // Both the tab's `messageType` (0 inbox, 1 sent, 2 archived, as the callers pass them) and
        // the listed numbers must match before this returns.
        waitFor(() -> current() instanceof MessageCenterView && ((MessageCenterView) current()).messageType == type
                && erNoteNos.equals(shown()));
    }

    private String shown() {
        RecyclerView.Adapter<?> adapter = list(R.id.message_center_recycler_view).getAdapter();
        // Joins the adapter's `erNoteNo` values with commas, e.g. `"101,102"`, and gives `""` when
        // there is no adapter or no data, which callers use to wait for an empty tab.
        StringBuilder nos = new StringBuilder();
        if (adapter != null) {
            ((MessageCenterAdapter) adapter).getData().forEach(m -> nos.append(nos.length() > 0 ? "," : "").append(m.getErNoteNo()));
        }
        return nos.toString();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /** Lays the list out and returns the row at position. */
    private View row(int listId, int position) {
        RecyclerView list = list(listId);
        // The list is measured and laid out at 1080×1920 so that the layout manager creates views
        // for the visible positions; `findViewByPosition` returns `null` for a position it has not
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String title() {
        return text(activity.getWindow().getDecorView(), R.id.toolbar_title);
    }

    private JsonObject thread(int erNoteNo) {
        // Linear search over the threads; it returns `null` when the number is gone, so `folder`
        // would then throw.
        for (JsonElement e : server.data.getAsJsonObject("messages").getAsJsonArray("threads")) {
            if (e.getAsJsonObject().get("erNoteNo").getAsInt() == erNoteNo) return e.getAsJsonObject();
        }
        return null;
    }

    private String folder(int erNoteNo) {
        // Reads under the server object's monitor, the same one `newestSent` and the reply test
        // hold, so the read does not interleave with other code that locks `server`.
        synchronized (server) {
            return thread(erNoteNo).get("folder").getAsString();
        }
    }

    private JsonObject newestSent() {
        synchronized (server) {
            JsonObject sent = null;
            for (JsonElement e : server.data.getAsJsonObject("messages").getAsJsonArray("threads")) {
                // Threads numbered 500 or above are taken as created by the app; the loop keeps
                // the last such entry in array order, e.g. 500 in the compose test.
                if (e.getAsJsonObject().get("erNoteNo").getAsInt() >= 500) sent = e.getAsJsonObject();
            }
            return sent;
        }
    }

    private void swipe(MessageCenterView view, int position) {
        // Lays the list out first so that the view holder at the position exists; without that,
        // the lookup below can return `null`.
        row(R.id.message_center_recycler_view, position);
        // Calls the swipe callback directly with `LEFT` instead of simulating a drag gesture.
        view.swipeToDeleteCallback.onSwiped(list(R.id.message_center_recycler_view).findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        // Runs what the swipe posted, such as the snackbar and the request.
        idle();
    }

    private Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private String dialogMessage() {
        // `android.R.id.message` is the message view of a framework-styled alert dialog.
        return text(dialog().getWindow().getDecorView(), android.R.id.message);
    }

    /** Opens the recipient list and picks the recipient at position; the compose screen opens. */
    private ComposeMessageFragment compose(int recipient) {
        activity.findViewById(R.id.new_message_image).performClick();
        idle();
        // The recipient list must be showing before one is picked; in these tests position 0 gives
        // the coach and position 1 the Help Desk.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recipient_layout).getVisibility());
        row(R.id.recipients_list_recycler_view, recipient).performClick();
        waitFor(() -> current() instanceof ComposeMessageFragment);
        return (ComposeMessageFragment) current();
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
        idle();
    }

    private boolean sendEnabled() {
        return activity.findViewById(R.id.compose_message_iv).isEnabled();
    }

    private void pickCategory(int position) {
        activity.findViewById(R.id.category_message_text_view).performClick();
        idle();
        // Position 1 is "Technical problem", which the server later stores as category 8.
        row(R.id.category_information_recycler_view, position).performClick();
        idle();
    }

    private static Uri picked(String name) {
        return Uri.parse("content://" + FILES + "/" + name);
    }

    /** Add Attachment > Choose Files, and the picker answers with the file name. */
    private Intent attach(String name) {
        return attach(new Intent().setData(picked(name)));
    }

    private Intent attach(Intent result) {
        // The read permission is granted first, so the pick goes straight to the picker instead of
        // a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.attach_btn).performClick();
        idle();
        AlertDialog chooser = (AlertDialog) dialog();
        // Item index 2 of the chooser list is the "Choose Files" entry.
        chooser.getListView().performItemClick(null, 2, 2);
        idle();
        // Takes the recorded picker start, and checks below that it asks for content.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Hands `result` back as if the picker had returned `RESULT_OK`, carrying either a data
        // URI or a `ClipData` with several URIs.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
        // Returned so callers can check the type and MIME types the picker was asked for.
        return picker;
    }

    private int attached() {
        RecyclerView.Adapter<?> adapter = list(R.id.attach_files_recycler_view).getAdapter();
        // Counts 0 while no adapter is set, i.e. before anything has been attached.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps a row of the current tab and waits for the thread's messages. */
    private ReplyFragment openThread(int position, int messages) {
        row(R.id.message_center_recycler_view, position).performClick();
        waitFor(() -> current() instanceof ReplyFragment && list(R.id.reply_recycler_view).getAdapter() != null);
        // The thread must show exactly `messages` entries once loaded.
        assertEquals(messages, list(R.id.reply_recycler_view).getAdapter().getItemCount());
        return (ReplyFragment) current();
    }

    @Test
    public void inboxListShowsUnreadDotClipAndEmptyText() {
        openMessages();
        // The seeded inbox holds threads 101 and 102 in that order; row 0 is unread and has an
        // attachment.
        assertEquals("101,102", shown());
        View first = row(R.id.message_center_recycler_view, 0);
        assertEquals("Coach Robin", text(first, R.id.senders_name_tv));
        assertEquals("Your meal plan", text(first, R.id.subject_tv));
        assertEquals("Mon 12/07", text(first, R.id.message_date_tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.green_dot_unread).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.attachment_available).getVisibility());
        View second = row(R.id.message_center_recycler_view, 1);
        // Row 1 hides the dot and clip with `INVISIBLE` rather than `GONE`.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.green_dot_unread).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.attachment_available).getVisibility());
        assertEquals("Message Center - Inbox", title());
        assertEquals(View.GONE, activity.findViewById(R.id.no_message).getVisibility());

        // Both inbox threads are archived on the server; clicking the inbox tab reloads an empty
        // list and the empty text shows.
        thread(101).addProperty("folder", "archived");
        thread(102).addProperty("folder", "archived");
        showTab(R.id.inbox_message_image, 0, "");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_message).getVisibility());
    }

    @Test
    public void sentAndArchivedTabs() {
        MessageCenterView view = openMessages();
        showTab(R.id.sent_message_image, 1, "104");
        assertEquals("Message Center - Sent", title());
        assertEquals("Step count", text(row(R.id.message_center_recycler_view, 0), R.id.subject_tv));
        RecyclerView.ViewHolder holder = list(R.id.message_center_recycler_view).findViewHolderForAdapterPosition(0);
        // Movement flags of 0 mean rows in the sent tab cannot be swiped.
        assertEquals(0, view.swipeToDeleteCallback.getMovementFlags(list(R.id.message_center_recycler_view), holder));
        showTab(R.id.archived_message_image, 2, "103");
        assertEquals("Message Center - Archived", title());
        assertEquals("Old goals", text(row(R.id.message_center_recycler_view, 0), R.id.subject_tv));
        // A list call answered with no body (JSON null) leaves the tab's list as it was.
        view.onSuccessMessageCenter(null, 1);
        view.onSuccessMessageCenter(null, 2);
        assertEquals("103", shown());
    }

    @Test
    public void tapAfterAFailedArchiveOpensTheTappedRow() {
        MessageCenterView view = openMessages();
        // 101 is gone on the server, so its archive fails and the list is not loaded again.
        server.data.getAsJsonObject("messages").getAsJsonArray("threads").remove(0);
        swipe(view, 0);
        // The server's error is shown in a dialog.
        assertEquals("No such message.", dialogMessage());
        dialog().dismiss();
        // The row of 102 (a thread of two) moved up without being bound again.
        openThread(0, 2);
    }

    @Test
    public void undoTappedOnAnotherTabStillRestores() {
        MessageCenterView view = openMessages();
        swipe(view, 0);
        // The swipe archives 101 on the server and the inbox reloads with 102 only.
        waitFor(() -> folder(101).equals("archived") && "102".equals(shown()));
        showTab(R.id.sent_message_image, 1, "104");
        // The snackbar's action is tapped after switching to the sent tab, and the restore must
        // still reach the server.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> folder(101).equals("inbox"));
    }

    @Test
    public void newMessageAfterAThreadWasMovedBackToTheInbox() {
        openMessages();
        showTab(R.id.archived_message_image, 2, "103");
        openThread(0, 1);
        // The archive button of a thread opened from the archived tab moves it back to the inbox,
        // leaving the archived tab empty.
        row(R.id.reply_recycler_view, 0).findViewById(R.id.archived_reply_tv).performClick();
        dialog().findViewById(R.id.yes_archive_btn).performClick();
        waitFor(() -> current() instanceof MessageCenterView && "".equals(shown()));
        // The inbox, which brings the recipients, is not loaded again yet: the tap does nothing.
        activity.findViewById(R.id.new_message_image).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.recipient_layout).getVisibility());
        // After the inbox reloads with 103 back in it, the new-message tap works and the compose
        // screen opens.
        showTab(R.id.inbox_message_image, 0, "101,102,103");
        compose(1);
    }

    @Test
    public void archivedThreadKeepsItsCardAfterScrolling() {
        JsonArray messages = thread(103).getAsJsonArray("messages");
        // Grows thread 103 to 30 messages with 29 deep copies of its first, so each entry is its
        // own object.
        for (int i = 0; i < 29; i++) {
            messages.add(messages.get(0).deepCopy());
        }
        openMessages();
        showTab(R.id.archived_message_image, 2, "103");
        openThread(0, 30);
        RecyclerView list = list(R.id.reply_recycler_view);
        for (int i = 0; i < 60; i++) {
            // 30 scrolls of 300 px down, then 30 back up, so row views are recycled and bound
            // again before the first row is checked.
            list.scrollBy(0, i < 30 ? 300 : -300);
        }
        // Only the first message of a thread shows its card, and that must survive rebinding.
        assertEquals(View.VISIBLE, row(R.id.reply_recycler_view, 0).findViewById(R.id.reply_card_view).getVisibility());
    }

    @Test
    public void swipeArchivesAndUndoBringsItBack() {
        MessageCenterView view = openMessages();
        swipe(view, 0);
        assertEquals("Moved to Archived", text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        waitFor(() -> folder(101).equals("archived") && "102".equals(shown()));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> folder(101).equals("inbox"));
    }

    @Test
    public void swipeOnArchivedRestoresToInbox() {
        MessageCenterView view = openMessages();
        showTab(R.id.archived_message_image, 2, "103");
        // Request count before the swipe; the swipe must add exactly two requests.
        int before = server.received.size();
        swipe(view, 0);
        assertEquals("Moved to Inbox", text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        // Waits for the archived tab to empty and for both requests to arrive.
        waitFor(() -> view.messageType == 2 && "".equals(shown()) && server.received.size() == before + 2);
        assertEquals("inbox", folder(103));
        // Only the restore goes out: a delete sent beside it could reach the server last and archive it again.
        assertEquals("api/v1/messages/restore/103", server.received.get(before).path);
        assertEquals("api/v1/messages/archived", server.received.get(before + 1).path);
        // 103 now appears in the inbox after 101 and 102.
        showTab(R.id.inbox_message_image, 0, "101,102,103");
    }

    @Test
    public void composeToSupportWithCategoryAndAttachmentShowsInSent() {
        openMessages();
        compose(1);
        assertEquals("New Message", title());
        assertEquals("Help Desk", text(activity.getWindow().getDecorView(), R.id.to_email));
        pickCategory(1);
        assertEquals("Technical problem", text(activity.getWindow().getDecorView(), R.id.category_message_text_view));
        type(R.id.subject_compose_input_txt_box, "Printer question");
        type(R.id.compose_edit_text_box, "The app will not print.");
        attach("scan.jpg");
        assertEquals(1, attached());
        assertEquals("scan.jpg", text(row(R.id.attach_files_recycler_view, 0), R.id.image_title));
        // Send is enabled once subject, body and category are set; an attachment is optional.
        assertTrue(sendEnabled());

        activity.findViewById(R.id.compose_message_iv).performClick();
        // Waits for both the new thread on the server and the confirmation dialog.
        waitFor(() -> newestSent() != null && ShadowDialog.getLatestDialog() != null);
        JsonObject sent = newestSent();
        assertEquals("Printer question", sent.get("subject").getAsString());
        // Category position 1 chosen above arrives as category 8.
        assertEquals("8", sent.get("er_notes_category_no").getAsString());
        JsonObject file = sent.getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("scan.jpg", file.get("fileName").getAsString());
        // The attachment content is the Base64 of exactly the bytes the provider served.
        assertEquals(Base64.getEncoder().encodeToString(PickedFiles.BYTES), file.get("content").getAsString());

        dialog().findViewById(R.id.support_dialog_ok).performClick();
        waitFor(() -> current() instanceof MessageCenterView);
        // The sent tab now lists 104 and the new thread 500, the new one in row 1.
        showTab(R.id.sent_message_image, 1, "104,500");
        assertEquals("Help Desk", text(row(R.id.message_center_recycler_view, 1), R.id.senders_name_tv));
    }

    @Test
    public void sendStaysOffWhileAFieldIsEmpty() {
        openMessages();
        compose(1);
        assertFalse(sendEnabled());
        type(R.id.subject_compose_input_txt_box, "Printer question");
        type(R.id.compose_edit_text_box, "Help");
        // Subject and body alone are not enough; a category must also be picked.
        assertFalse(sendEnabled());
        pickCategory(0);
        assertTrue(sendEnabled());
        type(R.id.compose_edit_text_box, "");
        // Clearing the body turns send off again.
        assertFalse(sendEnabled());
    }

    @Test
    public void coachMessageSkipsCategoryAndTakesTheDefault() {
        openMessages();
        compose(0);
        // For the coach the category row is hidden, the subject is prefilled with "Nutrition", and
        // the message goes out under category 7.
        assertEquals(View.GONE, activity.findViewById(R.id.message_category_layout).getVisibility());
        assertEquals("Nutrition", ((EditText) activity.findViewById(R.id.subject_compose_input_txt_box)).getText().toString());
        type(R.id.compose_edit_text_box, "Thanks!");
        assertTrue(sendEnabled());
        activity.findViewById(R.id.compose_message_iv).performClick();
        waitFor(() -> newestSent() != null);
        assertEquals("7", newestSent().get("er_notes_category_no").getAsString());
        assertEquals("Coach Robin", newestSent().get("sender").getAsString());
    }

    @Test
    public void shortRecipientNameCanBeSentTo() {
        // Gives the first recipient a three-letter first name; the compose screen must still show
        // it and allow sending.
        server.data.getAsJsonObject("messages").getAsJsonArray("recipients").get(0).getAsJsonObject().addProperty("firstName", "Ann");
        openMessages();
        compose(0);
        assertEquals("Ann", text(activity.getWindow().getDecorView(), R.id.to_email));
        type(R.id.compose_edit_text_box, "Thanks!");
        assertTrue(sendEnabled());
    }

    @Test
    public void tooLargeOrWrongTypeFileIsRefused() {
        openMessages();
        compose(1);
        // 5 × 1024 × 1024 = 5,242,880 bytes reported, which is refused with the 5 MB message and
        // nothing attached.
        PickedFiles.size = 5 * 1024 * 1024;
        attach("huge.jpg");
        assertEquals("Selected file size exceeds maximum limit 5 MB.", dialogMessage());
        assertEquals(0, attached());
        dialog().dismiss();
        // 10 bytes passes the size check, so the `.txt` file is refused on its extension alone.
        PickedFiles.size = 10;
        attach("notes.txt");
        assertEquals(activity.getString(R.string.file_extension_error_message), dialogMessage());
        assertEquals(0, attached());
    }

    @Test
    public void severalFilesPickedAtOnceAreAllAttached() {
        openMessages();
        compose(1);
        Intent result = new Intent();
        // Two URIs in one `ClipData` stand for a multi-select pick; both must be attached.
        ClipData clip = ClipData.newRawUri("", picked("a.jpg"));
        clip.addItem(new ClipData.Item(picked("b.pdf")));
        result.setClipData(clip);
        attach(result);
        assertEquals(2, attached());
    }

    @Test
    public void filesWithoutPathOrRowAreAttachedAndCursorsClosed() {
        openMessages();
        compose(1);
        // Without `_data` the provider answers only size and name, and the file must still attach.
        PickedFiles.withPath = false;
        Intent picker = attach("report.pdf");
        assertEquals("*/*", picker.getType());
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).containsAll(Arrays.asList("application/pdf", "image/jpeg")));
        ClipData clip = ClipData.newRawUri("", picked("a.jpg"));
        clip.addItem(new ClipData.Item(picked("b.doc")));
        Intent several = new Intent();
        several.setClipData(clip);
        attach(several);
        // An empty cursor still yields an attachment, shown as the fourth row with size 0.
        PickedFiles.withRow = false;
        attach("empty.jpg");
        assertEquals(4, attached());
        assertEquals("size: 0 B", text(row(R.id.attach_files_recycler_view, 3), R.id.image_size));
        // Every cursor the provider returned during the three picks must have been closed.
        for (Cursor cursor : PickedFiles.given) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void openThreadShowsItsMessages() {
        openMessages();
        // Row 1 is 102, a thread of two messages.
        openThread(1, 2);
        View first = row(R.id.reply_recycler_view, 0);
        assertEquals("Pat", text(first, R.id.from_text_view));
        assertEquals("I cannot sign in.", text(first, R.id.message_reply_description));
        assertEquals(View.VISIBLE, first.findViewById(R.id.reply_card_view).getVisibility());
        View second = row(R.id.reply_recycler_view, 1);
        assertEquals("Help Desk", text(second, R.id.from_text_view));
        assertEquals("Your PIN was reset.", text(second, R.id.message_reply_description));
        assertEquals(View.GONE, second.findViewById(R.id.reply_card_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_arrow).getVisibility());
        // The last request the server received asked for the inbox folder.
        assertEquals("inbox", server.received.get(server.received.size() - 1).params.get("inboxType"));
    }

    @Test
    public void archiveFromThreadAfterConfirm() {
        openMessages();
        openThread(0, 1);
        row(R.id.reply_recycler_view, 0).findViewById(R.id.archived_reply_tv).performClick();
        Dialog confirm = dialog();
        // Cancel leaves the thread in the inbox on the server.
        confirm.findViewById(R.id.cancel_archiving_btn).performClick();
        idle();
        assertEquals("inbox", folder(101));
        row(R.id.reply_recycler_view, 0).findViewById(R.id.archived_reply_tv).performClick();
        dialog().findViewById(R.id.yes_archive_btn).performClick();
        // Confirming archives the thread and returns to the message list.
        waitFor(() -> folder(101).equals("archived") && current() instanceof MessageCenterView);
    }

    @Test
    public void openAttachmentWritesItToDcimAndOffersViewers() throws Exception {
        openMessages();
        openThread(0, 1);
        View name = row(R.id.reply_recycler_view, 0).findViewById(R.id.attachment_file_name);
        assertEquals("plan.pdf", ((TextView) name).getText().toString());
        name.performClick();
        // Tapping the name writes the attachment into the app's external DCIM directory under its
        // own name.
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "plan.pdf");
        assertEquals("%PDF-1.4 meal plan", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.dalvenor.assethealthmobile.fileprovider/dcim/plan.pdf", view.getData().toString());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void attachmentNameLeavingDcimIsNeitherWrittenNorOpened() {
        // The name climbs out of DCIM; the file must not appear one level up and no viewer is
        // started.
        thread(101).getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonArray("attachments").get(0)
                .getAsJsonObject().addProperty("fileName", "../escape.pdf");
        openMessages();
        openThread(0, 1);
        row(R.id.reply_recycler_view, 0).findViewById(R.id.attachment_file_name).performClick();
        assertFalse(new File(activity.getExternalFilesDir(null), "escape.pdf").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void replyToAMessage() {
        openMessages();
        openThread(0, 1);
        row(R.id.reply_recycler_view, 0).findViewById(R.id.reply_iv).performClick();
        waitFor(() -> current() instanceof ComposeMessageFragment);
        assertEquals("Reply Message", title());
        assertEquals("Coach Robin", text(activity.getWindow().getDecorView(), R.id.to_email));
        // A reply keeps the thread's subject, so the subject field is disabled.
        assertFalse(activity.findViewById(R.id.subject_compose_input_txt_box).isEnabled());
        assertFalse(sendEnabled());
        type(R.id.compose_edit_text_box, "Looks good, thanks.");
        assertTrue(sendEnabled());
        activity.findViewById(R.id.compose_message_iv).performClick();
        waitFor(() -> newestSent() != null);
        synchronized (server) {
            // The reply is appended to thread 101 as its second message, read under the server's
            // lock.
            assertEquals(2, thread(101).getAsJsonArray("messages").size());
            assertEquals("Looks good, thanks.", thread(101).getAsJsonArray("messages").get(1).getAsJsonObject().get("message").getAsString());
        }
        // The entry `newestSent` waited for carries the original thread's subject.
        assertEquals("Your meal plan", newestSent().get("subject").getAsString());
    }
}
