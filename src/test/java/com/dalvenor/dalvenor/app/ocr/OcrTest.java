/*
 * Drives the OCR scanner end to end under Robolectric, feeding it a lab sheet that the test draws
 * in memory. Each scan opens the home screen, clicks the scan button on the measures screen and
 * builds OcrActivity from the intent that click started. The sheet then arrives either as a camera
 * photo written to photoFile or as a file served by the Gallery content provider. Parsed rows are
 * read back through the adapter's item list and the RecyclerView holders to check values, range
 * hints, error backgrounds and whether reviewBtn is enabled. setUp resets the shared backend data
 * and the static flags that tests change. DecodingMedia makes the picked file decode to the drawn
 * sheet, and the review test follows the values through OcrSummaryActivity to the backend's
 * physform list.
 */
package com.dalvenor.dalvenor.app.ocr;

import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.openMeasures;
import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.shown;
import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.text;
import static com.dalvenor.dalvenor.app.AppSteps.waitFor;
import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.ocr.OcrSummary.OcrSummaryActivity;
import com.dalvenor.dalvenor.services.model.OcrModel;
import com.dalvenor.standin.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Scans a lab sheet drawn by the test, as the camera's photo or a gallery file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1800dp", shadows = OcrTest.DecodingMedia.class)
public class OcrTest {
    // The sheet's rows end in the YES/NO column that the parser reads with each value.
    private static final String[] SHEET = {"Date(MM/DD/YY) 03/14/2026 YES", "Total Cholesterol 180 YES", "HDL 55 YES", "Glucose 92 YES"};

    /**
     * Shared backend: tests edit its data before the scanner loads it, and read its data after
     * submit.
     */
    private BackendServer server;
    /**
     * Kept so the review test can pause and resume home after the scanner closes.
     */
    private ActivityController<HomeActivity> homeScreen;
    private HomeActivity home;
    /**
     * Kept so the review test can pause and resume the scanner and check that it finishes.
     */
    private ActivityController<OcrActivity> scanner;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.get();
        // The backend is a shared instance, so data a test adds, such as extra clinical questions,
        // must be cleared before the next test.
        server.reset();
        // A static flag survives between tests in the same run; the review test expects it false
        // again at its end.
        HomeActivity.isViewResultsCompleted = false;
        // Static too; one test sets it false, so each test starts from the default of paths
        // present.
        Gallery.paths = true;
        // FileProvider keeps its roots in a static cache, but each test has its own files directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection must open it before it can be read.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Granted up front so camera and gallery choices proceed without a prompt; the permission
        // test denies CAMERA again after this.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** From the health measures screen's scan button to the source dialog. */
    private OcrActivity openScanner() {
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeScreen.get();
        // The measures screen is opened only once home has its features loaded; opening it earlier
        // would find nothing to show.
        waitFor(() -> home.getFeatures() != null);
        // Robolectric records the started OcrActivity intent instead of launching it, so the next
        // line builds the activity itself.
        openMeasures(home).findViewById(R.id.ocr_scan_btn).performClick();
        // Building from the recorded intent passes along whatever extras home put on it.
        scanner = Robolectric.buildActivity(OcrActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        OcrActivity ocr = scanner.get();
        // Clinical data loads asynchronously and the rows and their range hints depend on it, so
        // scanning waits until it is set.
        waitFor(() -> ocr.clinicalData != null);
        return ocr;
    }

    /**
     * Item 0 of the source dialog is the camera and item 1 the gallery, as scanWithCamera and
     * pickFromGallery use them.
     */
    private static void chooseSource(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /**
     * Draws each line in black on white, one line per 100 px band with its baseline at 90 + 100·i;
     * for the four SHEET lines the bitmap is 1200 x 460.
     */
    private static Bitmap sheet(String... lines) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(56);
        int width = 1200;
        for (String line : lines) {
            // Text starts at x = 40, so adding 80 leaves a 40 px margin on each side; width stays
            // 1200 unless a line is wider than 1120 px at size 56.
            width = Math.max(width, (int) paint.measureText(line) + 80);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, 100 * lines.length + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 90 + 100 * i, paint);
        }
        return bitmap;
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 95, whatever the file name; the .txt test therefore writes
            // image bytes and differs only in its name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /**
     * Walks the camera path: choose the camera, confirm, capture the launch, write the photo, then
     * deliver RESULT_OK.
     */
    private OcrActivity scanWithCamera(String... lines) throws IOException {
        OcrActivity ocr = openScanner();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent resolves in
        // Robolectric's package manager.
        shadowOf(ocr.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        chooseSource(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_ok).performClick();
        Intent capture = shadowOf(ocr).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Writes the photo to ocr.photoFile before the result is delivered, as a camera app would;
        // the result carries no data, so the activity must read that file.
        save(sheet(lines), ocr.photoFile);
        shadowOf(ocr).receiveResult(capture, Activity.RESULT_OK, null);
        // Tests take ocrLL turning visible as the sign that the parsed rows are shown.
        waitFor(() -> ocr.ocrLL.getVisibility() == View.VISIBLE);
        return ocr;
    }

    /**
     * Returns the first model whose type matches exactly; a missing row fails the test with the
     * type as the message.
     */
    private static OcrModel row(OcrActivity ocr, String type) {
        for (OcrModel model : ocr.ocrDataAdapter.getItemList()) {
            if (model.getType().equals(type)) {
                return model;
            }
        }
        throw new AssertionError(type);
    }

    /**
     * A holder exists only for rows that are laid out; the tall default qualifier lets every row
     * have one, while an off-screen row would give null and fail on itemView.
     */
    private static View rowView(OcrActivity ocr, String type) {
        return ((RecyclerView) ocr.findViewById(R.id.ocr_recycler_view)).findViewHolderForAdapterPosition(
                ocr.ocrDataAdapter.getItemList().indexOf(row(ocr, type))).itemView;
    }

    private static boolean marked(OcrActivity ocr, String type) {
        View field = rowView(ocr, type).findViewById(R.id.measures_edit_textbox);
        // Drawables loaded from the same resource share a ConstantState, so equal states mean the
        // field now carries the error background.
        return field.getBackground().getConstantState() == ocr.getDrawable(R.drawable.rounded_corner_error).getConstantState();
    }

    /** The tobacco and fasting rows are Yes/No spinners the user answers. */
    private static void answerYesNoRows(OcrActivity ocr) {
        // Spinner position 2 gives "No" and position 1 "Yes", while the untouched value is
        // "Select", as the tests below show.
        for (String type : new String[]{"Do you smoke/chew tobacco?", "Did you fast prior to taking this screening?"}) {
            ((Spinner) rowView(ocr, type).findViewById(R.id.measures_spinner)).setSelection(2);
        }
        // Waits for the selection callback to update the model, since setSelection does not
        // deliver it at once.
        waitFor(() -> row(ocr, "Do you smoke/chew tobacco?").getValue().equals("No"));
    }

    @Test
    public void aCameraPictureOfALabSheetFillsTheMatchingRows() throws IOException {
        OcrActivity ocr = scanWithCamera(SHEET);
        assertEquals("03/14/2026", row(ocr, "Date(MM/DD/YY)").getValue());
        assertEquals("180", row(ocr, "Total Cholesterol").getValue());
        assertEquals("55", row(ocr, "HDL").getValue());
        assertEquals("92", row(ocr, "Glucose").getValue());
        // LDL is not on the sheet, so its row stays empty.
        assertEquals("", row(ocr, "LDL").getValue());
        assertEquals("180", ((EditText) rowView(ocr, "Total Cholesterol").findViewById(R.id.measures_edit_textbox)).getText().toString());
        // The hint comes from the clinical question's range for this row.
        assertEquals("Between 100 and 400", text(rowView(ocr, "Total Cholesterol"), R.id.subtext_ocr_range));
        answerYesNoRows(ocr);
        // Once every row is valid and both spinners are answered, the heading message shows and
        // review turns on.
        assertEquals(ocr.getString(R.string.ocr_heading_message), ocr.ocrMessageTxt.getText().toString());
        assertTrue(ocr.reviewBtn.isEnabled());
    }

    /** The clinical questions the stand-in serves; a test adds to them before the scanner loads them. */
    private JsonArray clinicalQuestions() {
        // Path into the backend data that the scanner loads its clinical questions from.
        return server.data.getAsJsonObject("health").getAsJsonObject("clinical").getAsJsonArray("questions");
    }

    @Test
    public void decimalsAndTheA1cTobaccoFastingAndLdlRowsLandInTheirRows() throws IOException {
        // Adds an ldl answer with range 30 to 190 and max length 3 to the first question; this
        // must happen before scanning so the scanner loads it, and it is the range asserted for
        // LDL below.
        clinicalQuestions().get(0).getAsJsonObject().getAsJsonArray("answers").add(JsonParser.parseString(
                "{\"id\":\"ldl\",\"field_type\":\"text\",\"min_range\":\"30\",\"max_range\":\"190\",\"max_length\":\"3\"}"));
        OcrActivity ocr = scanWithCamera("Weight 180.5 YES", "A1C 5.7 YES", "HDL 55 YES", "LDL 120 YES",
                "Do you smoke/chew tobacco? (Yes/No) Yes YES", "Did you fast prior to taking this screening? (Yes/No) No NO");
        assertEquals("180.5", row(ocr, "Weight").getValue());
        // The sheet's "A1C" lands in the row whose type is "A1c".
        assertEquals("5.7", row(ocr, "A1c").getValue());
        // Compared ignoring case, as only the yes or no answer matters here.
        assertTrue(row(ocr, "Do you smoke/chew tobacco?").getValue().equalsIgnoreCase("yes"));
        assertTrue(row(ocr, "Did you fast prior to taking this screening?").getValue().equalsIgnoreCase("no"));
        assertEquals("120", row(ocr, "LDL").getValue());
        assertEquals("Between 30 and 190", text(rowView(ocr, "LDL"), R.id.subtext_ocr_range));
        // HDL keeps the range the backend data gives it, unlike LDL whose range was added above.
        assertEquals("Between 20 and 120", text(rowView(ocr, "HDL"), R.id.subtext_ocr_range));
        // No date on the sheet: the row stays empty behind its blank placeholder.
        assertEquals("", row(ocr, "Date(MM/DD/YY)").getValue());
    }

    @Test
    public void aNumberStillBeingTypedMarksItsRowInsteadOfCrashing() throws IOException {
        // Adds a triglycerides question whose min and max ranges are blank, so the loop below
        // covers a row without range numbers as well as the ranged Glucose row.
        clinicalQuestions().add(JsonParser.parseString("{\"id\":\"triglycerides\",\"answers\":[{\"id\":\"triglycerides\","
                + "\"field_type\":\"text\",\"min_range\":\"\",\"max_range\":\"\",\"max_length\":\"4\"}]}"));
        OcrActivity ocr = scanWithCamera(SHEET);
        answerYesNoRows(ocr);
        for (String type : new String[]{"Glucose", "Triglycerides"}) {
            ((EditText) rowView(ocr, type).findViewById(R.id.measures_edit_textbox)).setText(".");
            assertTrue(marked(ocr, type));
            assertFalse(ocr.reviewBtn.isEnabled());
        }
    }

    @Test
    public void anUnansweredYesNoRowAfterAnAnsweredOneKeepsReviewOff() throws IOException {
        OcrActivity ocr = scanWithCamera(SHEET);
        ((Spinner) rowView(ocr, "Do you smoke/chew tobacco?").findViewById(R.id.measures_spinner)).setSelection(1);
        waitFor(() -> row(ocr, "Do you smoke/chew tobacco?").getValue().equals("Yes"));
        // The untouched spinner keeps "Select", which must count as unanswered.
        assertEquals("Select", row(ocr, "Did you fast prior to taking this screening?").getValue());
        assertFalse(ocr.reviewBtn.isEnabled());
    }

    /** On a short screen, scrolling row by row binds the holders of rows that left the top to new ones. */
    @Test
    @Config(qualifiers = "w411dp-h500dp")
    public void aRowBoundToAReusedHolderShowsOnlyItsOwnFieldAndLength() throws IOException {
        // At 500dp not all rows fit, so scrolling makes RecyclerView rebind holders of rows that
        // left the top to rows coming in.
        OcrActivity ocr = scanWithCamera(SHEET);
        RecyclerView rows = ocr.findViewById(R.id.ocr_recycler_view);
        // Scrolls by the height of the top child until the list reaches its end; idling lets
        // layout and binding run before the checks.
        while (rows.canScrollVertically(1)) {
            rows.scrollBy(0, rows.getChildAt(0).getHeight());
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Maps each visible child to its model through its adapter position.
                OcrModel model = ocr.ocrDataAdapter.getItemList().get(rows.getChildAdapterPosition(rows.getChildAt(i)));
                if (!model.getType().startsWith("Date")) {
                    // Only Date rows may show date_measures_tv; a holder reused from a Date row
                    // must hide it again.
                    assertEquals(model.getType(), View.GONE, rows.getChildAt(i).findViewById(R.id.date_measures_tv).getVisibility());
                }
                if (model.getClinicalAnswers() == null) {
                    // A row with no clinical answers has no length limit, so a filter left from
                    // the row the holder showed before must be gone.
                    assertEquals(model.getType(), 0, ((EditText) rows.getChildAt(i).findViewById(R.id.measures_edit_textbox)).getFilters().length);
                }
            }
        }
    }

    @Test
    public void takePhotoWithoutTheCameraPermissionAsksForIt() {
        // Denies after setUp granted it, so the camera choice must request the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        OcrActivity ocr = openScanner();
        chooseSource(0);
        // 100 is the request code the scanner uses for this permission request.
        assertEquals(100, shadowOf(ocr).getLastRequestedPermission().requestCode);
    }

    @Test
    public void anOutOfRangeValueMarksItsRowAndEditingRevalidatesIt() throws IOException {
        // Glucose 920 is outside its row's range while the other values are inside theirs.
        OcrActivity ocr = scanWithCamera("Date(MM/DD/YY) 03/14/2026 YES", "Total Cholesterol 180 YES", "HDL 55 YES", "Glucose 920 YES");
        answerYesNoRows(ocr);
        assertEquals("920", row(ocr, "Glucose").getValue());
        assertTrue(marked(ocr, "Glucose"));
        assertFalse(marked(ocr, "HDL"));
        assertEquals(ocr.getString(R.string.ocr_error_message), ocr.ocrMessageTxt.getText().toString());
        assertFalse(ocr.reviewBtn.isEnabled());

        ((EditText) rowView(ocr, "Glucose").findViewById(R.id.measures_edit_textbox)).setText("92");
        assertFalse(marked(ocr, "Glucose"));
        assertEquals(ocr.getString(R.string.ocr_heading_message), ocr.ocrMessageTxt.getText().toString());
        assertTrue(ocr.reviewBtn.isEnabled());

        ((EditText) rowView(ocr, "HDL").findViewById(R.id.measures_edit_textbox)).setText("");
        assertTrue(marked(ocr, "HDL"));
        assertFalse(ocr.reviewBtn.isEnabled());
    }

    @Test
    public void reviewShowsTheValuesAndTheImageAndSubmitReachesTheServer() throws IOException {
        OcrActivity ocr = scanWithCamera(SHEET);
        answerYesNoRows(ocr);
        // Review starts OcrSummaryActivity by intent, which Robolectric records rather than
        // launches.
        ocr.reviewBtn.performClick();
        Intent review = shadowOf(ocr).getNextStartedActivity();
        OcrSummaryActivity summary = Robolectric.buildActivity(OcrSummaryActivity.class, review).setup().get();
        RecyclerView rows = summary.findViewById(R.id.ocr_summary_recycler_view);
        assertNotNull(withText(rows, "Total Cholesterol"));
        // The summary shows each value with its unit.
        assertNotNull(withText(rows, "180 mg/dl"));
        // The date entry carries a trailing space as the summary renders it.
        assertNotNull(withText(rows, "03/14/2026 "));
        // Width 1200 is the width sheet drew, so the summary shows the scanned bitmap at its own
        // size.
        assertEquals(1200, ((BitmapDrawable) ((ImageView) summary.findViewById(R.id.ocr_summary_image)).getDrawable()).getBitmap().getWidth());

        summary.findViewById(R.id.ocr_summary_submit_btn).performClick();
        // Waits for both the stored record and the result dialog, since the submit completes
        // asynchronously.
        waitFor(() -> server.data.getAsJsonObject("health").getAsJsonArray("physform").size() == 1
                && ShadowDialog.getLatestDialog().findViewById(R.id.view_results_btn) != null);
        JsonObject sent = server.data.getAsJsonObject("health").getAsJsonArray("physform").get(0).getAsJsonObject();
        // The submitted record keys the values as total, hdl and glucose.
        assertEquals("180", sent.get("total").getAsString());
        assertEquals("55", sent.get("hdl").getAsString());
        assertEquals("92", sent.get("glucose").getAsString());
        assertFalse(sent.get("image").getAsString().isEmpty());

        // View results: the summary and the scanner close, and home shows the measures reloaded.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_results_btn).performClick();
        assertTrue(summary.isFinishing());
        // The scanner's finishing is checked only after it passes through pause and resume.
        scanner.pause().resume();
        assertTrue(ocr.isFinishing());
        homeScreen.pause().resume();
        // Home reloads the measures on resume; the new glucose value must appear with its unit.
        waitFor(() -> shown(home).getView() != null && withText(shown(home).getView(), "92 mg/dL") != null);
        assertFalse(HomeActivity.isViewResultsCompleted);
    }

    /** Robolectric's MediaStore gives a blank 100x100 bitmap; this decodes the picked file as a phone does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * Decodes the stream the resolver opens for the URI, so Gallery.openFile's bytes become
         * the bitmap; decodeStream gives null for bytes it cannot decode.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A gallery that serves the files the test gives it, with their path and size. */
    public static class Gallery extends ContentProvider {
        /**
         * Static and set by pickFromGallery before each pick; every URI, whatever its path, serves
         * this one file.
         */
        static File file;
        /** False: the DATA column is null, as for many picks on newer Android. */
        static boolean paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with the file's path in DATA and its length in SIZE.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, OpenableColumns.SIZE});
            // When paths is false the DATA cell is null, so the activity must fall back to reading
            // the URI.
            cursor.addRow(new Object[]{paths ? file.getPath() : null, file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only; the file is the one the test saved.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private OcrActivity pickFromGallery(String name, Bitmap content) throws IOException {
        // Default pick result: a content URI under the test.gallery authority in the intent's
        // data.
        return pickFromGallery(name, content, new Intent().setData(Uri.parse("content://test.gallery/images/1")));
    }

    private OcrActivity pickFromGallery(String name, Bitmap content, Intent result) throws IOException {
        OcrActivity ocr = openScanner();
        // Registers Gallery under test.gallery so content URIs with that authority resolve to it.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        // The file name decides the extension the scanner sees; the contents are always a JPEG of
        // the sheet.
        Gallery.file = new File(ocr.getCacheDir(), name);
        save(content, Gallery.file);
        chooseSource(1);
        Intent pick = shadowOf(ocr).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the caller's result intent, whether it carries the URI as data or as ClipData.
        shadowOf(ocr).receiveResult(pick, Activity.RESULT_OK, result);
        return ocr;
    }

    @Test
    public void aGalleryPictureOfALabSheetFillsTheMatchingRows() throws IOException {
        OcrActivity ocr = pickFromGallery("lab.jpg", sheet(SHEET));
        waitFor(() -> ocr.ocrLL.getVisibility() == View.VISIBLE);
        assertEquals("180", row(ocr, "Total Cholesterol").getValue());
        assertEquals("92", row(ocr, "Glucose").getValue());
    }

    @Test
    public void aGallerySelectionWithNoDataPathsIsReadByItsUris() throws IOException {
        Gallery.paths = false;
        Intent result = new Intent();
        // The URI comes in ClipData with no data URI, and with paths off the file can be read only
        // through that URI.
        result.setClipData(ClipData.newRawUri("", Uri.parse("content://test.gallery/images/lab.jpg")));
        OcrActivity ocr = pickFromGallery("lab.jpg", sheet(SHEET), result);
        waitFor(() -> ocr.ocrLL.getVisibility() == View.VISIBLE);
        assertEquals("180", row(ocr, "Total Cholesterol").getValue());
    }

    @Test
    public void aGalleryFileOfAnotherTypeIsRefused() throws IOException {
        // The .txt name carries JPEG bytes, so the refusal rests on the extension.
        OcrActivity ocr = pickFromGallery("lab.txt", sheet(SHEET));
        // Waits until an AlertDialog is showing and has its message view laid out.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals(ocr.getString(R.string.file_extension_error_message),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        // ocrLL stays hidden, so no rows are shown for the refused file.
        assertEquals(View.GONE, ocr.ocrLL.getVisibility());
    }
}
