package com.dalvenor.dalvenor.app.home.documentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.wizard.affidavit.AffidavitView;
import com.dalvenor.standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DocumentCenterTest {

    private BackendServer server;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.get();
        server.reset();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> activity.getFeatures() != null);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the document center from the home screen's "Documents" feature row. */
    private DocumentFragment openDocumentCenter() throws InterruptedException {
        RecyclerView home = activity.findViewById(R.id.recycler_view_home);
        int row = 0;
        while (!"feat_forms_affidavits".equals(activity.getFeatures().get(row).getCode())) {
            row++;
        }
        home.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitFor(() -> current() instanceof DocumentFragment && rows() == 5);
        return (DocumentFragment) current();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private int rows() {
        RecyclerView list = activity.findViewById(R.id.recycler_view_doc_summary);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_doc_summary);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private BackendServer.Request lastPost() {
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
        AffidavitView dialog = (AffidavitView) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView list = dialog.getView().findViewById(R.id.wizard_recycler_view);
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
        if (dialog == null || dialog.getView() == null) return -1;
        RecyclerView list = dialog.getView().findViewById(R.id.wizard_recycler_view);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Opens a form from the list and waits until its rows are drawn. */
    private void openForm(int listRow, int formRows) throws InterruptedException {
        row(listRow).findViewById(R.id.open_doc).performClick();
        waitFor(() -> formRows() == formRows);
    }

    private void type(int formRow, String value) {
        ((TextView) formRow(formRow).findViewById(R.id.signature_input)).setText(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int formRow, int id) {
        formRow(formRow).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean submitEnabled() {
        return formRow(formRows() - 1).findViewById(R.id.save_btn).isEnabled();
    }

    @Test
    public void fillsAndSubmitsAFormThenTheListShowsItCompleted() throws Exception {
        openDocumentCenter();
        openForm(0, 7);
        assertEquals("Please tell us about yourself.", text(formRow(0), R.id.sub_text_affidavit));
        type(1, "Pat");
        type(2, "1234");
        click(3, R.id.radio_affidavit);
        click(5, R.id.affidavit_form_checkbox);
        assertTrue(((CompoundButton) formRow(5).findViewById(R.id.affidavit_form_checkbox)).isChecked());
        assertTrue(submitEnabled());

        click(6, R.id.save_btn);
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
    public void aRequiredFieldLeftEmptyKeepsSubmitOff() throws Exception {
        openDocumentCenter();
        openForm(0, 7);
        type(1, "Pat");
        click(3, R.id.radio_affidavit);
        click(5, R.id.affidavit_form_checkbox);
        assertFalse(submitEnabled());
        type(2, "1234");
        assertTrue(submitEnabled());
    }
}
