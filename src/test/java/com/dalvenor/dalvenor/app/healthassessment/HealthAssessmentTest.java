/*
 * Drives the health assessment screens under Robolectric. Tests seed or read answers in the
 * BackendServer JSON, open the summary or question screens of a started HomeActivity, tap answers
 * and buttons, then check both the screen and what the server data holds. answer and
 * answerOnServer reach into the live Gson tree, so seeding has to happen before startHome for the
 * app to load it. openSummary sets the home field that shown, press and waitForSummary read, and
 * openQuestions builds on it, so those helpers work only after an open method has run.
 */
package com.dalvenor.dalvenor.app.healthassessment;

import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.shown;
import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.startHome;
import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.text;
import static com.dalvenor.dalvenor.app.AppSteps.waitFor;
import static com.dalvenor.dalvenor.app.healthmeasures.HealthScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.healthmeasures.HealthMeasureScrollingFragment;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.standin.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HealthAssessmentTest {
    /**
     * Shared server object, reset before every test so seeded answers from one test do not leak
     * into the next.
     */
    private BackendServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.get();
        server.reset();
    }

    /**
     * The assessment object under health.ha in the server data; reading it again after an action
     * shows what the app posted, which the completed checks rely on.
     */
    private JsonObject ha() {
        return server.data.getAsJsonObject("health").getAsJsonObject("ha");
    }

    /** The server-side value of an answer, e.g. ["no"]. */
    private JsonArray answer(String id) {
        // Only the first entry of each question's answers array is compared; if no question's
        // first answer has the id, the AssertionError fails the test with the id as its message.
        for (JsonElement question : ha().getAsJsonArray("questions")) {
            JsonObject answer = question.getAsJsonObject().getAsJsonArray("answers").get(0).getAsJsonObject();
            if (answer.get("id").getAsString().equals(id)) {
                return answer.getAsJsonArray("value");
            }
        }
        throw new AssertionError(id);
    }

    private void answerOnServer(String id, String value) {
        // Appends to the live array inside the server data, so a seeded answer counts only if it
        // is added before the app loads the assessment.
        answer(id).add(value);
    }

    private View waitForSummary() {
        // Also waits for the adapter, so callers can read rows and item counts as soon as this
        // returns.
        waitFor(() -> shown(home) instanceof HaQuestionaireSummaryFragment
                && ((RecyclerView) shown(home).getView().findViewById(R.id.recycler_view_ha_summary)).getAdapter() != null);
        return shown(home).getView();
    }

    private View openSummary() {
        home = startHome();
        home.loadHealthAssessmentScreen();
        return waitForSummary();
    }

    /** Opens the current category's questions from the summary. */
    private View openQuestions() {
        View summary = openSummary();
        RecyclerView rows = summary.findViewById(R.id.recycler_view_ha_summary);
        // Clicks each row whose Continue button is visible, which is the current category's row,
        // and then waits for the detail fragment.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.button_continue).getVisibility() == View.VISIBLE) {
                rows.getChildAt(i).performClick();
            }
        }
        waitFor(() -> shown(home) instanceof HaQuestionaireDetailFragment);
        return shown(home).getView();
    }

    private View press(View question, int button) {
        // before and posts are captured ahead of the click so the wait can tell a new screen from
        // the old one.
        Fragment before = shown(home);
        int posts = server.received.size();
        question.findViewById(button).performClick();
        // Ends on either a different fragment or a showing dialog, because the final Next raises a
        // dialog over the same question screen instead of moving on.
        waitFor(() -> shown(home) != before || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received.size() >= posts);
        // Returns the view of whichever fragment is now shown; after a dialog, that is still the
        // old question screen.
        return shown(home).getView();
    }

    private static View option(View question, String description) {
        // Searches only inside the answer layout, so a title or label elsewhere on the screen with
        // the same text is not picked.
        return withText(question.findViewById(R.id.layout_answer), description);
    }

    private static boolean nextEnabled(View question) {
        return question.findViewById(R.id.button_ha_questionaire_detail_next).isEnabled();
    }

    @Test
    public void openTheAssessmentFromTheMeasuresShowsTheSummary() {
        // Reaches the summary through the measures page's open button rather than through
        // loadHealthAssessmentScreen.
        home = startHome();
        home.setNavigationItem(R.id.navigation_health);
        waitFor(() -> shown(home) instanceof HealthMeasureScrollingFragment && shown(home).getView() != null);
        shown(home).getView().findViewById(R.id.open_ha_btn).performClick();
        View summary = waitForSummary();
        // With no answers seeded, completion reads 0% and the submit button stays GONE.
        assertEquals("0% Overall Completion", text(summary, R.id.text_ha_questionaire_summary_completion));
        RecyclerView rows = summary.findViewById(R.id.recycler_view_ha_summary);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Lifestyle", text(rows.getChildAt(0), R.id.categoryDescription));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.button_continue).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.image_ha_category_complete).getVisibility());
        assertEquals(View.GONE, summary.findViewById(R.id.button_ha_questionaire_summary_submit).getVisibility());
    }

    @Test
    public void withoutAnAssessmentFeatureTheMeasuresStillOpenTheSummary() {
        // Drops the feature at index 1 from the client's features before the home screen loads;
        // the open button must still lead to a summary with all three rows.
        server.data.getAsJsonObject("home").getAsJsonObject("client").getAsJsonArray("features").remove(1);
        home = startHome();
        home.setNavigationItem(R.id.navigation_health);
        waitFor(() -> shown(home) instanceof HealthMeasureScrollingFragment && shown(home).getView() != null);
        shown(home).getView().findViewById(R.id.open_ha_btn).performClick();
        View summary = waitForSummary();
        assertEquals(3, ((RecyclerView) summary.findViewById(R.id.recycler_view_ha_summary)).getAdapter().getItemCount());
    }

    @Test
    public void theHealthTabShowsTheSummaryWhenMeasuresAreOff() {
        // With healthMeasuresEnabled off on the feature at index 1, the health tab shows the
        // summary directly, so the wait below needs no click.
        server.data.getAsJsonObject("home").getAsJsonObject("client").getAsJsonArray("features").get(1)
                .getAsJsonObject().addProperty("healthMeasuresEnabled", false);
        answerOnServer("tobacco", "no");
        answerOnServer("exercise", "walking");
        home = startHome();
        home.setNavigationItem(R.id.navigation_health);
        View summary = waitForSummary();
        // Across these tests each answered question adds 25 points: two answers give 50%, three
        // give 75% and all four give 100%.
        assertEquals("50% Overall Completion", text(summary, R.id.text_ha_questionaire_summary_completion));
        RecyclerView rows = summary.findViewById(R.id.recycler_view_ha_summary);
        // Lifestyle is done, Nutrition is the current category.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.image_ha_category_complete).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.button_continue).getVisibility());
    }

    @Test
    public void answersOfEachTypeReachTheServerAndPreviousGoesBack() {
        View question = openQuestions();
        assertEquals("Do you use tobacco?", text(question, R.id.text_ha_questionaire_detail_title));
        // Next starts disabled on a single-choice question and turns on once an option is chosen.
        assertFalse(nextEnabled(question));
        option(question, "No").performClick();
        assertTrue(nextEnabled(question));
        question = press(question, R.id.button_ha_questionaire_detail_next);
        // press returns after the next screen shows, and by then the answer must already be in the
        // server data.
        assertEquals("[\"no\"]", answer("tobacco").toString());

        assertEquals("Which activities do you do each week?", text(question, R.id.text_ha_questionaire_detail_title));
        // Multiple-choice options are CompoundButtons; the two taps are posted in click order,
        // walking then swimming.
        assertTrue(option(question, "Walking") instanceof CompoundButton);
        option(question, "Walking").performClick();
        option(question, "Swimming").performClick();
        question = press(question, R.id.button_ha_questionaire_detail_next);
        assertEquals("[\"walking\",\"swimming\"]", answer("exercise").toString());

        // 31 options: a grid of toggle buttons.
        assertEquals("Which foods do you eat each week?", text(question, R.id.text_ha_questionaire_detail_title));
        // The food question renders plain Buttons, not CompoundButtons; a selected one carries the
        // tag "1", which is how the test reads its state.
        Button apples = (Button) option(question, "Apples");
        assertFalse(apples instanceof CompoundButton);
        apples.performClick();
        assertEquals("1", apples.getTag());
        question = press(question, R.id.button_ha_questionaire_detail_next);
        assertEquals("[\"apples\"]", answer("foods").toString());

        // The weight field is found as the first view under the answer layout whose text is empty,
        // which is the unfilled EditText.
        assertEquals("What is your weight?", text(question, R.id.text_ha_questionaire_detail_title));
        ((EditText) withText(question.findViewById(R.id.layout_answer), "")).setText("180");
        // 75% matches the three answers already posted, at 25 points each.
        assertEquals("75% Overall Completion", text(question, R.id.text_ha_questionaire_detail_completion));
        // Previous also posts the typed weight before going back, and the food screen still has
        // Apples selected.
        question = press(question, R.id.button_ha_questionaire_detail_previous);
        assertEquals("[\"180\"]", answer("weight").toString());
        assertEquals("Which foods do you eat each week?", text(question, R.id.text_ha_questionaire_detail_title));
        assertEquals("1", option(question, "Apples").getTag());
    }

    @Test
    public void anInvalidAnswerKeepsNextOff() {
        // Seeding the first three answers makes Continue open straight at the weight question.
        answerOnServer("tobacco", "no");
        answerOnServer("exercise", "walking");
        answerOnServer("foods", "rice");
        View question = openQuestions();
        assertEquals("What is your weight?", text(question, R.id.text_ha_questionaire_detail_title));
        EditText weight = (EditText) withText(question.findViewById(R.id.layout_answer), "");
        // 700 is above the 500 limit in the message, so Next stays off and the range message
        // shows; "5x" is not a number and also keeps Next off.
        weight.setText("700");
        assertFalse(nextEnabled(question));
        assertEquals(View.VISIBLE, withText(question, "Between 50 and 500").getVisibility());
        weight.setText("5x");
        assertFalse(nextEnabled(question));
        weight.setText("180");
        assertTrue(nextEnabled(question));
        // A valid value hides the message as INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, withText(question, "Between 50 and 500").getVisibility());
    }

    @Test
    public void theLastAnswerLeadsToSubmitWhichCompletesTheAssessment() {
        answerOnServer("tobacco", "no");
        answerOnServer("exercise", "walking");
        answerOnServer("foods", "rice");
        View question = openQuestions();
        ((EditText) withText(question.findViewById(R.id.layout_answer), "")).setText("180");
        // Next on the final question raises a dialog instead of a new screen; press waits until
        // that dialog shows.
        press(question, R.id.button_ha_questionaire_detail_next);
        Dialog done = ShadowDialog.getLatestDialog();
        // Read from the question view captured before the press, which is still the screen under
        // the dialog.
        assertEquals("100% Overall Completion", text(question, R.id.text_ha_questionaire_detail_completion));
        done.findViewById(R.id.back_to_home_btn).performClick();
        // Waits until the server data marks the assessment completed after the dialog's
        // back-to-home button is tapped.
        waitFor(() -> ha().get("completed").getAsBoolean());
        assertEquals("[\"180\"]", answer("weight").toString());
    }

    @Test
    public void theSummaryAt100PercentSubmitsTheAssessment() {
        answerOnServer("tobacco", "no");
        answerOnServer("exercise", "walking");
        answerOnServer("foods", "rice");
        answerOnServer("weight", "180");
        // With all four answers seeded, the summary starts at 100% and shows its submit button;
        // tapping it marks the assessment completed in the server data.
        View summary = openSummary();
        assertEquals("100% Overall Completion", text(summary, R.id.text_ha_questionaire_summary_completion));
        Button submit = summary.findViewById(R.id.button_ha_questionaire_summary_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        waitFor(() -> ha().get("completed").getAsBoolean());
    }
}
