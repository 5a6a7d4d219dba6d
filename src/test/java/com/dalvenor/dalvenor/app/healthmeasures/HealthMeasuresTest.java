/*
 * Checks the health measures page of HomeActivity under Robolectric. Each test edits the
 * BackendServer JSON for the current year or the year-over-year measures, opens the health tab,
 * and asserts on the page's texts, cards and graph dialogs. year() returns the live first entry of
 * health.current.data, so its edits take effect only when made before openMeasures. openGraph and
 * values turn a tapped card's MPAndroidChart dialog into data sets and lists of y values for
 * comparison, and withTexts counts every match where HealthScreens.withText returns only the
 * first.
 */
package com.dalvenor.dalvenor.app.healthmeasures;

import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.startHome;
import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.text;
import static com.dalvenor.dalvenor.app.AppSteps.nothingLoading;
import static com.dalvenor.dalvenor.app.AppSteps.waitFor;
import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.shown;
import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.standin.BackendServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HealthMeasuresTest {
    private BackendServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.get();
        server.reset();
    }

    private View openMeasures() {
        home = startHome();
        // Waits until the biometric adapter exists, so the cards can be read as soon as this
        // returns.
        return HealthScreens.openMeasures(home);
    }

    private JsonObject year() {
        // A live object in the Gson tree; changes made to it before openMeasures are what the app
        // loads.
        return server.data.getAsJsonObject("health").getAsJsonObject("current").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void overviewShowsTheYearsResultsAndTheMeasureCards() {
        View page = openMeasures();
        // The toolbar title sits in the activity window, not in the fragment's view, so it is read
        // from the decor view.
        assertEquals("Health Measures", text(home.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("Your 2026 Results at a Glance", text(page, R.id.your_results_text));
        assertEquals("2026 Biometric Data", text(page, R.id.biometric_heading));
        assertEquals("Answer a few questions about your health.", text(page, R.id.subtitle_health_assessment_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.open_ha_btn).getVisibility());
        RecyclerView cards = page.findViewById(R.id.biometric_data_recycler_view);
        // Default data gives four cards, and at least one of them shows No Results.
        assertEquals(4, cards.getAdapter().getItemCount());
        assertNotNull(withText(cards, "120/80 mmHg"));
        assertNotNull(withText(cards, "210 mg/dL"));
        assertNotNull(withText(cards, "Glucose"));
        assertNotNull(withText(cards, "No Results"));
    }

    @Test
    public void aCompletedAssessmentShowsItsDateAndOverallResult() {
        // Setting ha_complete to "yes" and giving ha_data a timestamp switches the subtitle to a
        // completion date and shows the overall risk text.
        year().addProperty("ha_complete", "yes");
        year().getAsJsonObject("ha_data").addProperty("activity_timestamp", "03/02/2026");
        View page = openMeasures();
        assertEquals("Completed on 03/02/2026", text(page, R.id.subtitle_health_assessment_tv));
        assertEquals("Moderate risk", text(page, R.id.health_overall_risk_score_txt));
        assertEquals(home.getString(R.string.sample_text), text(page, R.id.incomplete_text_overall_hm_score));
    }

    @Test
    public void bioOnlyHidesTheAssessmentSections() {
        // Setting bio_only hides both assessment sections, while the biometric cards stay visible.
        year().addProperty("bio_only", "Bio Only");
        View page = openMeasures();
        assertEquals(View.GONE, page.findViewById(R.id.health_assessment_ll).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.overall_scores_health_measures_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.biometric_data_recycler_view).getVisibility());
    }

    @Test
    public void tappingACardOpensItsYearOverYearGraph() {
        View page = openMeasures();
        // Blood pressure gives two lines, systolic then diastolic, each with three yearly values
        // in x order.
        List<ILineDataSet> bp = openGraph(page, "Blood Pressure", "Blood pressure by year");
        assertEquals(2, bp.size());
        assertEquals("systolic", ((LineDataSet) bp.get(0)).getLabel());
        assertEquals(List.of(130f, 125f, 120f), values(bp.get(0)));
        assertEquals("diastolic", ((LineDataSet) bp.get(1)).getLabel());
        assertEquals(List.of(85f, 82f, 80f), values(bp.get(1)));
        // Closes the first graph dialog before the next card is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_graphs).performClick();

        List<ILineDataSet> total = openGraph(page, "Total Cholesterol", "Total cholesterol by year");
        assertEquals(1, total.size());
        assertEquals(List.of(230f, 220f, 210f), values(total.get(0)));
    }

    @Test
    public void aMeasureWithoutResultsShowsAnEmptyCardAndAnEmptyGraph() {
        // add with a null value stores a JSON null for ldl. With it, the card count rises from
        // four to five and two cards read No Results, while glucose's year-over-year data becomes
        // an empty object.
        year().getAsJsonObject("display_data").add("ldl", null);
        server.data.getAsJsonObject("health").getAsJsonObject("yoyMeasures").getAsJsonObject("glucose").add("data", new JsonObject());
        View page = openMeasures();
        RecyclerView cards = page.findViewById(R.id.biometric_data_recycler_view);
        assertEquals(5, cards.getAdapter().getItemCount());
        assertEquals(2, withTexts(cards, "No Results"));

        // The card is the parent of the title TextView, so the click goes to the row, not the
        // label.
        Dialog before = ShadowDialog.getLatestDialog();
        ((View) withText(cards, "Glucose").getParent()).performClick();
        // Compares against the dialog captured before the click, so an earlier dialog cannot
        // satisfy the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        LineChart chart = ShadowDialog.getLatestDialog().findViewById(R.id.line_chart_graph);
        // Empty glucose data still yields one data set, with no entries in it.
        assertEquals(0, ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues().size());
    }

    @Test
    public void anEmptyYearListLeavesThePageAsLaidOut() {
        // With an empty year list the adapter is never set, so this test waits on nothingLoading
        // instead of HealthScreens.openMeasures, which waits for the adapter.
        server.data.getAsJsonObject("health").getAsJsonObject("current").add("data", new JsonArray());
        home = startHome();
        home.setNavigationItem(R.id.navigation_health);
        waitFor(() -> shown(home) instanceof HealthMeasureScrollingFragment && nothingLoading(home));
        assertNull(((HealthMeasureScrollingFragment) shown(home)).biometricDataAdapter);
    }

    private static int withTexts(View root, String text) {
        // Counts this view plus every matching descendant, depth first; a non-TextView counts 0,
        // and the loop guard stops recursion at views that are not ViewGroups.
        int found = root instanceof TextView && ((TextView) root).getText().toString().equals(text) ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found += withTexts(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    private List<ILineDataSet> openGraph(View page, String title, String subText) {
        Dialog before = ShadowDialog.getLatestDialog();
        ((View) withText(page.findViewById(R.id.biometric_data_recycler_view), title).getParent()).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog graph = ShadowDialog.getLatestDialog();
        assertEquals(title, text(graph.getWindow().getDecorView(), R.id.title_text));
        assertEquals(subText, text(graph.getWindow().getDecorView(), R.id.graph_subtext));
        LineChart chart = graph.findViewById(R.id.line_chart_graph);
        // X index 0 must be labelled with the first year of the series.
        assertEquals("2024", chart.getXAxis().getFormattedLabel(0));
        return chart.getData().getDataSets();
    }

    private static List<Float> values(ILineDataSet set) {
        List<Float> values = new ArrayList<>();
        // Casts to LineDataSet to read its entries; only the y values are kept, in entry order.
        for (Entry entry : ((LineDataSet) set).getValues()) {
            values.add(entry.getY());
        }
        return values;
    }
}
