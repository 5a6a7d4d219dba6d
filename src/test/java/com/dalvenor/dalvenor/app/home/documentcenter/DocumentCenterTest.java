/*
 * Tests the home screen's document center and its form wizard in Robolectric against
 * BackendServer's documents data. Each test resets the server, builds HomeActivity and waits for
 * its feature list, then reaches the forms through a feature row or the home card, or loads the
 * list directly. A form opens as an AffidavitView fragment tagged "dialog". Helpers lay its list
 * out at a fixed large size so each row has a holder, then act on rows by index and idle the main
 * looper. Results are checked in the list's views and in the requests logged in server.received,
 * where lastPost finds the newest POST.
 */
package com.dalvenor.dalvenor.app.home.documentcenter;

import static com.dalvenor.dalvenor.app.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.healthmeasures.HealthMeasureScrollingFragment;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.wizard.affidavit.AffidavitView;
import com.dalvenor.standin.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentCenterTest {

    private BackendServer server;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Unlike TrackingScreens.server(), this does not set the time zone or locale; it only
        // resets the data.
        server = BackendServer.get();
        server.reset();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // clickFeature indexes into getFeatures, so the test waits until the home screen's feature
        // list is non-null.
        waitFor(() -> activity.getFeatures() != null);
    }

    /** Taps the home screen's feature row of this code. */
    private void clickFeature(String code) {
        RecyclerView home = activity.findViewById(R.id.recycler_view_home);
        int row = 0;
        // Linear search by code; the code must be present, otherwise get throws once row passes
        // the end of the list.
        while (!code.equals(activity.getFeatures().get(row).getCode())) {
            row++;
        }
        // Scrolling and then idling lays the row out, so findViewHolderForAdapterPosition returns
        // a holder instead of null.
        home.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Opens the document center from the home screen's "Documents" feature row. */
    private DocumentFragment openDocumentCenter() throws InterruptedException {
        clickFeature("feat_forms_affidavits");
        // Waiting for both the fragment and five rows, one per seeded form, means the list is
        // bound before it is returned.
        waitFor(() -> current() instanceof DocumentFragment && rows() == 5);
        return (DocumentFragment) current();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private int rows() {
        RecyclerView list = activity.findViewById(R.id.recycler_view_doc_summary);
        // Returns -1 while the list is not inflated or has no adapter, so it differs from an empty
        // list's 0, which anEmptyListShowsNoDocuments waits for.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_doc_summary);
        // Measuring and laying out at 1080 by 5000 pixels gives room for every row, so each
        // position has a bound holder without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private BackendServer.Request lastPost() {
        // Walks back from the newest logged request and returns the first POST; with no POST the
        // index drops below zero and get throws.
        for (int i = server.received.size() - 1; ; i--) {
            if ("POST".equals(server.received.get(i).method)) return server.received.get(i);
        }
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheFormsWithTheirOverallCompletion() throws Exception {
        openDocumentCenter();

        // Four forms count (the COVID affidavit does not); one of them is completed.
        assertEquals("25% Overall Completion", text(activity.findViewById(android.R.id.content), R.id.progress_bar_completion));
        // Row 0 is still open, row 2 is finished (View Form), row 3 is closed with a disabled
        // button, and row 4 is the affidavit.
        assertEquals("Demographics", text(row(0), R.id.list_of_docs));
        assertEquals("Open", text(row(0), R.id.open_doc));
        assertEquals("View Form", text(row(2), R.id.open_doc));
        Button closed = row(3).findViewById(R.id.open_doc);
        assertEquals("Closed", closed.getText().toString());
        assertFalse(closed.isEnabled());
        assertEquals("Open", text(row(4), R.id.open_doc));
        assertEquals(View.GONE, activity.findViewById(R.id.no_doc).getVisibility());
    }

    private RecyclerView form() {
        // The wizard is the fragment shown under the tag "dialog", and its view holds the list of
        // fields.
        AffidavitView dialog = (AffidavitView) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView list = dialog.getView().findViewById(R.id.wizard_recycler_view);
        // 8000 pixels is tall enough for the longest form used here, 11 rows, so every row gets a
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private View formRow(int position) {
        return form().findViewHolderForAdapterPosition(position).itemView;
    }

    private int formRows() {
        AffidavitView dialog = (AffidavitView) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // Returns -1 while the dialog is absent or its view is not yet created, so waitFor keeps
        // polling instead of failing on null.
        if (dialog == null || dialog.getView() == null) return -1;
        RecyclerView list = dialog.getView().findViewById(R.id.wizard_recycler_view);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Opens a form from the list and waits until its rows are drawn. */
    private void openForm(int listRow, int formRows) throws InterruptedException {
        // Waiting for the expected row count confirms which form loaded, for example 7 rows for
        // demographics or 5 for the affidavit.
        row(listRow).findViewById(R.id.open_doc).performClick();
        waitFor(() -> formRows() == formRows);
    }

    private void type(int formRow, String value) {
        ((TextView) formRow(formRow).findViewById(R.id.signature_input)).setText(value);
        // Setting the text fires the field's watchers, and idling lets the submit state update
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int formRow, int id) {
        formRow(formRow).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean submitEnabled() {
        // The save button sits in the last row, so formRows() - 1 addresses it.
        return formRow(formRows() - 1).findViewById(R.id.save_btn).isEnabled();
    }

    @Test
    public void fillsAndSubmitsAFormThenTheListShowsItCompleted() throws Exception {
        openDocumentCenter();
        // In demographics, row 0 is the heading, rows 1 and 2 are text fields, row 3 is the radio
        // posted as gender F, row 5 is the checkbox and row 6 holds the buttons.
        openForm(0, 7);
        assertEquals("Please tell us about yourself.", text(formRow(0), R.id.sub_text_affidavit));
        type(1, "Pat");
        type(2, "1234");
        click(3, R.id.radio_affidavit);
        click(5, R.id.affidavit_form_checkbox);
        assertTrue(((CompoundButton) formRow(5).findViewById(R.id.affidavit_form_checkbox)).isChecked());
        assertTrue(submitEnabled());

        click(6, R.id.save_btn);
        // Before the submit, 1 of the 4 counted forms was done (25%); afterwards 2 of 4 are done,
        // which shows as 50%.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null
                && "50% Overall Completion".equals(text(activity.findViewById(android.R.id.content), R.id.progress_bar_completion)));
        BackendServer.Request post = lastPost();
        assertEquals("POST api/v1/wizards/demographics", post.method + " " + post.path);
        assertEquals("Pat", post.params.get("first_name"));
        assertEquals("1234", post.params.get("employee_id"));
        assertEquals("F", post.params.get("gender"));
        assertEquals("View Form", text(row(0), R.id.open_doc));
    }

    @Test
    public void aFormWithEveryKindOfFieldIsFilledAndSent() throws Exception {
        // Replaces the first group's fields with one of each kind, giving 11 rows: label 0, first
        // name 1, phone 2, nickname 3, two gender buttons 4 and 5, confirm 6, contact options 7 to
        // 9, and save 10.
        server.data.getAsJsonObject("documents").getAsJsonObject("forms").getAsJsonObject("demographics")
                .getAsJsonArray("pages").get(0).getAsJsonObject().getAsJsonArray("sections").get(0).getAsJsonObject()
                .getAsJsonArray("groups").get(0).getAsJsonObject().add("fields", JsonParser.parseString("["
                + "{'id':'intro','type':'label','label':'About you','visible':true},"
                + "{'id':'first_name','type':'text','label':'First name','required':'Y','visible':true},"
                + "{'id':'mobile','type':'phone','label':'Mobile number','required':'Y','visible':true},"
                + "{'id':'nickname','type':'text','label':'Nickname','required':'N','visible':true},"
                + "{'id':'gender','type':'radio','label':'Gender','required':'Y','visible':true,'value':'F',"
                + "'buttons':[{'label':'Female','value':'F'},{'label':'Male','value':'M'}]},"
                + "{'id':'confirm','type':'checkbox','label':'I confirm','required':'Y','visible':true,"
                + "'enabled_value':'Yes','disabled_value':'No'},"
                + "{'id':'contact','type':'checkbox','label':'Contact me by','required':'N','visible':true,"
                + "'enabled_value':'Yes','disabled_value':'No','buttons':[{'label':'Email','value':'email'},"
                + "{'label':'Text','value':'sms'},{'label':'Post','value':'post'}]}]"));
        openDocumentCenter();
        openForm(0, 11);
        type(1, "Pat");
        EditText mobile = formRow(2).findViewById(R.id.signature_input);
        // Digits are appended one at a time so the field's watcher sees each keystroke; the ten
        // digits are posted formatted as (555) 123-4567.
        for (char digit : "5551234567".toCharArray()) {
            mobile.getText().append(digit);
        }
        type(3, "P");
        // The field's preset value F checks the Female button without a tap.
        assertTrue(((CompoundButton) formRow(4).findViewById(R.id.radio_affidavit)).isChecked());
        // Rows 6 to 8 are confirm, Email and Text; Post at row 9 stays unchecked, so contact is
        // posted as email,sms.
        for (int row : new int[]{6, 7, 8}) {
            assertTrue(formRow(row).findViewById(R.id.affidavit_form_checkbox).isEnabled());
            click(row, R.id.affidavit_form_checkbox);
            assertTrue(((CompoundButton) formRow(row).findViewById(R.id.affidavit_form_checkbox)).isChecked());
        }
        assertTrue(submitEnabled());

        click(10, R.id.save_btn);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        BackendServer.Request post = lastPost();
        assertEquals("(555) 123-4567", post.params.get("mobile"));
        assertEquals("P", post.params.get("nickname"));
        assertEquals("F", post.params.get("gender"));
        assertEquals("Yes", post.params.get("confirm"));
        assertEquals("email,sms", post.params.get("contact"));
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnForm() throws Exception {
        // Gives the affidavit, wizards entry 4, a passing summary so its row differs from the
        // others before it is reused.
        JsonObject summary = new JsonObject();
        summary.addProperty("submittedTimestamp", "03/04/2026 @ 09:00 AM");
        summary.addProperty("healthyFlag", true);
        server.data.getAsJsonObject("documents").getAsJsonArray("wizards").get(4).getAsJsonObject().add("summary", summary);
        openDocumentCenter();
        row(0);
        RecyclerView list = activity.findViewById(R.id.recycler_view_doc_summary);
        // As scrolling does, the holders of the closed form and of the taken affidavit show other forms.
        for (int[] reuse : new int[][]{{3, 0}, {4, 1}}) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(reuse[0]);
            list.getAdapter().bindViewHolder(holder, reuse[1]);
            View row = holder.itemView;
            assertEquals("Open", text(row, R.id.open_doc));
            assertTrue(row.findViewById(R.id.open_doc).isEnabled());
            assertEquals(View.VISIBLE, row.findViewById(R.id.grey_checkmark).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.last_taken_ll).getVisibility());
        }
    }

    @Test
    public void aRequiredFieldLeftEmptyKeepsSubmitOff() throws Exception {
        openDocumentCenter();
        openForm(0, 7);
        // Everything except the employee id is filled, so submit stays off until that field gets
        // text.
        type(1, "Pat");
        click(3, R.id.radio_affidavit);
        click(5, R.id.affidavit_form_checkbox);
        assertFalse(submitEnabled());
        type(2, "1234");
        assertTrue(submitEnabled());
    }

    @Test
    public void theHomeCovidCardOpensTheSameWizard() throws Exception {
        // The home screen's affidavit card opens the five-row wizard directly, without going
        // through the document list.
        View card = activity.findViewById(R.id.affidavit_go_layout);
        assertEquals(View.VISIBLE, card.getVisibility());
        activity.findViewById(R.id.go_btn).performClick();
        waitFor(() -> formRows() == 5);
        assertEquals("Yes", text(formRow(0), R.id.radio_affidavit));
        // Rows 0 to 3 are two Yes/No pairs; tapping rows 1 and 3 sends N for both symptoms and
        // travel.
        click(1, R.id.radio_affidavit);
        click(3, R.id.radio_affidavit);
        click(4, R.id.save_btn);

        waitFor(() -> activity.findViewById(R.id.covid_results_layout).getVisibility() == View.VISIBLE);
        BackendServer.Request post = lastPost();
        assertEquals("POST api/v1/wizards/covid_affidavit/1/1", post.method + " " + post.path);
        assertEquals("N", post.params.get("symptoms"));
        assertEquals("N", post.params.get("travel"));
        // After a successful submit the activity flags the submission, the results card shows PASS
        // and the home card hides.
        assertTrue(activity.isDocumentSubmit);
        assertEquals("PASS", text(activity.findViewById(R.id.covid_results_layout), R.id.form_status_tv));
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void theAffidavitRowShowsItsLastResult() throws Exception {
        JsonObject summary = new JsonObject();
        summary.addProperty("submittedTimestamp", "03/04/2026 @ 09:00 AM");
        summary.addProperty("message", "Please contact your supervisor");
        summary.addProperty("healthyFlag", false);
        // A failing summary: the stored "@" separator is shown as "at", healthyFlag false gives
        // Fail in red, and the message is shown after ": ".
        server.data.getAsJsonObject("documents").getAsJsonArray("wizards").get(4).getAsJsonObject().add("summary", summary);
        openDocumentCenter();
        View covid = row(4);
        assertEquals("Take again", text(covid, R.id.open_doc));
        assertEquals(View.VISIBLE, covid.findViewById(R.id.last_taken_ll).getVisibility());
        assertEquals("03/04/2026 at 09:00 AM", text(covid, R.id.date_est_tv));
        assertEquals("Fail", text(covid, R.id.pass_tv));
        assertEquals(activity.getColor(R.color.red), ((TextView) covid.findViewById(R.id.pass_tv)).getCurrentTextColor());
        assertEquals(": Please contact your supervisor", text(covid, R.id.contact_supervisor_tv));
    }

    @Test
    public void anEmptyListShowsNoDocuments() throws Exception {
        // An empty wizards array, loaded directly: 0 forms show as 0% completion and the
        // no-documents view becomes visible.
        server.data.getAsJsonObject("documents").add("wizards", new JsonArray());
        activity.loadDocumentCenterScreen();
        waitFor(() -> rows() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_doc).getVisibility());
        assertEquals("0% Overall Completion", text(activity.findViewById(android.R.id.content), R.id.progress_bar_completion));
    }

    @Test
    public void aFormIsOnlySentWithEveryRequiredAnswerAndCancelSendsNothing() throws Exception {
        openDocumentCenter();
        // List row 4 is the affidavit, whose wizard has 5 rows.
        openForm(4, 5);
        click(1, R.id.radio_affidavit);
        // One answered radio group turns Submit on, but the second group is still missing.
        assertTrue(submitEnabled());
        // Submit is on but the second question is unanswered, so saving only shows a toast and the
        // dialog stays open until cancel.
        click(4, R.id.save_btn);
        assertEquals("Enter details in the form", ShadowToast.getTextOfLatestToast());
        click(4, R.id.cancel_affidavit);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        // Every logged request is a GET, so neither the refused submit nor cancel sent a POST.
        for (BackendServer.Request request : server.received) {
            assertEquals("GET", request.method);
        }
    }

    @Test
    public void theAssessmentsFormsComeFirstAndChainIntoOneAnother() throws Exception {
        // Makes the demographics form a dependency of the health assessment, so opening that
        // feature shows the demographics wizard first.
        JsonArray needed = new JsonArray();
        needed.add(server.data.getAsJsonObject("documents").getAsJsonArray("wizards").get(0));
        server.data.getAsJsonObject("health").getAsJsonObject("ha").add("dependencies", needed);
        clickFeature("feat_health_assessment");
        waitFor(() -> formRows() == 7);
        type(1, "Pat");
        type(2, "1234");
        click(4, R.id.radio_affidavit);
        click(5, R.id.affidavit_form_checkbox);
        click(6, R.id.save_btn);

        // The demographics form chains to the tobacco attestation in the same dialog.
        waitFor(() -> formRows() == 3);
        // substring(1) drops the title's first character before comparing.
        assertEquals("Have you used tobacco in the last 6 months?", text(formRow(0), R.id.radio_tobacco_title).substring(1));
        click(1, R.id.radio_affidavit);
        click(2, R.id.save_btn);

        // After the chained form the dialog closes and the health measures fragment takes over the
        // container.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null
                && current() instanceof HealthMeasureScrollingFragment);
        BackendServer.Request post = lastPost();
        assertEquals("POST api/v1/wizards/tobacco_attestation/2024/1", post.method + " " + post.path);
        assertEquals("N", post.params.get("tobacco"));
        JsonArray wizards = server.data.getAsJsonObject("documents").getAsJsonArray("wizards");
        // Both chained forms are marked completed in the server's wizards data.
        assertTrue(wizards.get(0).getAsJsonObject().get("completed").getAsBoolean());
        assertTrue(wizards.get(1).getAsJsonObject().get("completed").getAsBoolean());
    }
}
