/*
 * Shows one health assessment question at a time and saves its answer. onViewCreated takes the
 * shared assessment from HomeActivity, reads its current question and builds answer widgets
 * according to each answer's field type. Every widget writes straight into the Answer objects and
 * rechecks whether Next may be enabled. Next and Previous both go through submitHAQuestion, which
 * posts the question to the API only when it was edited and has an answer, and moves on once the
 * response arrives. Moving changes the assessment's current question and loads a fresh instance of
 * this fragment. The exception is when setNextQuestion returns true: then the completion dialog
 * appears, and confirming it hands completion to HomeActivity.
 */
package com.dalvenor.dalvenor.app.healthassessment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.home.listeners.CustomDialogListener;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.HealthAssessment;
import com.dalvenor.dalvenor.services.model.HealthAssessmentPost;
import com.dalvenor.dalvenor.services.model.HealthAssessmentResponse;
import com.dalvenor.dalvenor.services.model.SuccessResponse;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.assethealthmobile.R;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.text.DecimalFormat;
import java.util.Hashtable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HaQuestionaireDetailFragment extends Fragment implements View.OnClickListener, CustomDialogListener {
    /**
     * Assessment shared through HomeActivity. Navigation moves its current question, and the next
     * fragment instance renders whatever question it then points at.
     */
    private HealthAssessment ha;
    /**
     * Question shown by this instance. It is read once at view creation and never replaced while
     * the fragment lives.
     */
    private HealthAssessment.Question question;
    private Button nextButton;
    private Button previousButton;
    /**
     * Container that every answer widget is added to. The text and long multi-select renderers
     * change its direction and alignment, and each renderer adds to the same container.
     */
    private FlexboxLayout answersLayout;
    private LinearLayout answersLinear;
    private HomeActivity homeActivity;
    /**
     * Set by any edit to any widget and checked on submit, so an unedited question is navigated
     * away from without an API call.
     */
    private Boolean answerChanged = false;
    /**
     * Range hint label for each answer id. Entries exist only for text answers with both a minimum
     * and a maximum range, and the text watcher shows or hides them.
     */
    private Hashtable<String, TextView> validationFields = new Hashtable<>();

    CustomDialogListener customDialogListener;

    @Override
    public void onClick(View v) {
        // This fragment is the click listener for both Next and Previous. Either click goes
        // through submitHAQuestion first, and loadNewQuestion later tells them apart by view id.
        submitHAQuestion(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ha_questionaire_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set values on questions and ha variables
        homeActivity = (HomeActivity) getActivity();
        homeActivity.showOrHideBackButton(true);
        ha = homeActivity.getHa();
        // Navigation does not re-render this instance. A new fragment is created and reads the
        // assessment's current question again.
        question = ha.getCurrentQuestion();
        setCompletionPercentage(ha.getCompletionPercentage());

        // Call to render the question
        renderQuestion();
    }

    /**
     * Renders the question, adds all required listeners
     */
    private void renderQuestion() {
        TextView category = getView().findViewById(R.id.text_ha_questionaire_detail_category);
        TextView title = getView().findViewById(R.id.text_ha_questionaire_detail_title);
        TextView description = getView().findViewById(R.id.text_ha_questionaire_detail_description);
        TextView readMore = getView().findViewById(R.id.text_ha_questionaire_detail_read_more);
        answersLayout = getView().findViewById(R.id.layout_answer);
        nextButton = getView().findViewById(R.id.button_ha_questionaire_detail_next);
        previousButton = getView().findViewById(R.id.button_ha_questionaire_detail_previous);

        // Set the actions for the button
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

        // Runs before any answer widget exists. Next therefore starts enabled only if the answers
        // already stored on the question pass its check.
        setNextButtonState();
        if (ha.onFirstQuestion()) {
                previousButton.setVisibility(View.INVISIBLE);
        }


        category.setText(question.getCategory());
        title.setText(question.getTitle());

        // Set or hide description
        if (question.getDescription().length() > 0) {
            description.setText(question.getDescription());
        } else {
            description.setVisibility(View.GONE);
        }

        // Set or hide read more
        if (question.getRead_more().length() > 0) {
            // The read-more text opens in a dialog whose single Ok button only closes it.
            readMore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.setMessage(question.getRead_more());
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        } else {
            readMore.setVisibility(View.GONE);
        }

        // Render answers by field type
        for (final HealthAssessment.Answer answer : question.getAnswers()) {
            switch (answer.getField_type()) {
                case "select":
                case "radio":
                    renderSelectQuestion(answer);
                    break;
                case "multiselect":
                    // More than 30 options switches to a grid of toggle buttons. Exactly 30
                    // options still gets the checkbox list.
                    if (answer.getOptions().size() > 30) {
                        renderLongMultiSelectQuestion(answer);
                    } else {
                        renderMultiSelectQuestion(answer);
                    }
                    break;
                case "text":
                    renderTextQuestion(answer);
                    break;
            }
        }
    }

    private void renderTextQuestion(final HealthAssessment.Answer answer) {
        // Stacks the label, box and range hint vertically and aligns them to the left.
        answersLayout.setFlexDirection(FlexDirection.COLUMN);
        answersLayout.setAlignItems(AlignItems.FLEX_START);

        // Handle question label
        if (answer.getDescription().length() > 0) {
            TextView description = new TextView(getContext());
            description.setText(answer.getDescription());
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 0, 20);
            answersLayout.addView(description, params);
        }

        // Render edit text
        final EditText editText = new EditText(getContext());
        editText.setBackgroundResource((R.drawable.text_input_valid));
        editText.setPadding(20, 20, 20, 20);

        // Set input type for validation
        if (answer.getField_validation().equalsIgnoreCase("isInt")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (answer.getField_validation().equalsIgnoreCase("isFloat")) {
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }

        // Set current value
        if (answer.getValue().size() > 0) {
            editText.setText(answer.getValue().get(0));
        }

        FlexboxLayout.LayoutParams params;
        // A maximum length of 50 or less, including 0, gets a full-width box with a bottom margin.
        // A longer one, say 200, gets a two-line, top-aligned box whose width follows its content.
        if (answer.getMax_length() <= 50) {
            // Single-line, full-width text box
            params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 20);
        } else {
            // Two-line text box
            params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            editText.setGravity(Gravity.TOP);
            editText.setLines(2);
        }

        // Limit how many characters can be typed
        if (answer.getMax_length() > 0) {
            editText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(answer.getMax_length())
            });
        }

        answersLayout.addView(editText, params);

        // Handle range validation text
        if (answer.getMin_range().length() > 0 && answer.getMax_range().length() > 0) {
            TextView validationText = new TextView(getContext());
            // Registered under the answer id so the text watcher below can find this answer's
            // hint.
            validationFields.put(answer.getId(), validationText);
            DecimalFormat df = new DecimalFormat("#.##");
            Float min = Float.parseFloat(answer.getMin_range());
            Float max = Float.parseFloat(answer.getMax_range());
            validationText.setText("Between " + df.format(min) + " and " + df.format(max));
            validationText.setTextColor(getResources().getColor(R.color.flat_red));
            FlexboxLayout.LayoutParams validationParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            validationParams.setMargins(20, 0, 0, 20);
            // Starts hidden and is shown only once an entry fails answer.isValid.
            validationText.setVisibility(View.INVISIBLE);
            answersLayout.addView(validationText, validationParams);
        }

        // Add focus change listener to hide keyboard
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the soft keyboard when the box loses focus.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        });

        // Set the answers values and enable/disable the next button
        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Each change writes the whole text into the answer, so the model mirrors the box
                // after every edit, including one that clears it.
                answerChanged = true;
                answer.setValue(s.toString());
                setNextButtonState();

                // Handle change validation state
                if (validationFields.size() > 0 && validationFields.containsKey(answer.getId())) {
                    if (answer.isValid()) {
                        editText.setBackgroundResource((R.drawable.text_input_valid));
                        validationFields.get(answer.getId()).setVisibility(View.INVISIBLE);
                    } else {
                        editText.setBackgroundResource((R.drawable.text_input_invalid));
                        validationFields.get(answer.getId()).setVisibility(View.VISIBLE);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    private void renderSelectQuestion(final HealthAssessment.Answer answer) {
        // Single-choice answers are rendered as a radio group
        RadioGroup rg = new RadioGroup(getContext());
        for (final HealthAssessment.Option option : answer.getOptions()) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(option.getDescription());
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerChanged = true;
                    answer.setValue(option.getCode(), true);
                    setNextButtonState();
                }
            });
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 50);
            rg.addView(radioButton, params);

            // Set current value
            if (answer.getValue().contains(option.getCode())) {
                radioButton.setChecked(true);
            }
        }
        answersLayout.addView(rg);
    }

    private void renderMultiSelectQuestion(final HealthAssessment.Answer answer) {
        for (final HealthAssessment.Option option : answer.getOptions()) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(option.getDescription());

            // Set current value
            if (answer.getValue().contains(option.getCode())) {
                checkBox.setChecked(true);
            }

            // Update the answer whenever a box is toggled
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    answerChanged = true;
                    answer.setValue(option.getCode(), isChecked);
                    setNextButtonState();
                }
            });
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 50);
            answersLayout.addView(checkBox, params);
        }
    }

    /**
     * Options flow in rows with space between them. Each button's flex basis of 31 percent fits
     * about three per row.
     */
    private void renderLongMultiSelectQuestion(final HealthAssessment.Answer answer) {
        answersLayout.setFlexDirection(FlexDirection.ROW);
        answersLayout.setJustifyContent(JustifyContent.SPACE_BETWEEN);

        for (final HealthAssessment.Option option : answer.getOptions()) {
            // Create button
            final Button button = new Button(getContext());

            // Setup button
            button.setAllCaps(false);
            button.setText(option.getDescription());

            // Set current value
            if (answer.getValue().contains(option.getCode())) {
                // setSelectButtonState also stores the state in the button's tag, "1" for selected
                // and "0" for not, which the click handler reads.
                setSelectButtonState(button, true);
            } else {
                setSelectButtonState(button, false);
            }

            // Listen for button clicks
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    answerChanged = true;
                    Boolean selected = v.getTag().toString() == "0" ? true : false;
                    setSelectButtonState(button, selected);
                    answer.setValue(option.getCode(), selected);
                    setNextButtonState();
                }
            });

            // Render to the layout
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 31 percent of the row width per button, so three take 93 percent and the
            // space-between justification spreads the remainder.
            params.setFlexBasisPercent(0.31f);
            params.setMargins(0, 0, 0, 40);
            answersLayout.addView(button, params);
        }
    }

    /**
     * Determines if the next button should be active
     */
    private void setNextButtonState() {
        // After every edit, Next follows the question's own isAnswerValid check.
        if (question.isAnswerValid()) {
            setNavButtonEnabled(nextButton, true);
        } else {
            setNavButtonEnabled(nextButton, false);
        }
    }

    /**
     * Stylizes a select button based on whether it is selected
     */
    private void setSelectButtonState(Button button, Boolean active) {
        // The tag is the only record of a button's on-screen state; the click handler reads it to
        // decide which way to toggle.
        if (active) {
            button.setTag("1");
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.select_button_selected);
        } else {
            button.setTag("0");
            button.setTextColor(Color.BLACK);
            button.setBackgroundResource(R.drawable.select_button_unselected);
        }
    }

    /**
     * Sets the background and enabled state of the navigation buttons
     *
     * @param button
     *            the button to set
     * @param active
     *            if the button should be enabled
     */
    private void setNavButtonEnabled(Button button, Boolean active) {
        if (active) {
            button.setBackgroundResource(R.drawable.button_action_next_enabled);
            button.setEnabled(true);
        } else {
            button.setBackgroundResource(R.drawable.button_action_next_disabled);
            // A disabled Next button also stops its clicks from reaching submitHAQuestion.
            button.setEnabled(false);
        }
    }

    /**
     * Submits the current question to the server
     */
    private void submitHAQuestion(final View v) {
        // Posts only when this question was edited in this instance and has an answer; otherwise
        // it navigates at once. For example, pressing Previous without editing never calls the
        // API.
        if (answerChanged && question.hasAnswer()) {
            // Show or hide any dependant questions
            if (question.getLinkedQuestions() != null) {
                // Dependent questions get their visibility updated before the post, so the
                // navigation after the response already sees it.
                ha.setQuestionVisibility(question);
            }

            // Submit the question via the API
            HealthAssessmentPost qp = new HealthAssessmentPost(question, false);
            Call<HealthAssessmentResponse> call = ApiServiceGenerator.getInstance().setHA(qp);
            Callback cb = new Callback<SuccessResponse>() {
                @Override
                public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                    // Navigation waits for a response, and the same clicked view is passed on so
                    // loadNewQuestion knows which button started it.
                    loadNewQuestion(v);
                }
                @Override
                public void onFailure(Call<SuccessResponse> call, Throwable t) {

                }
            };
            call.enqueue(new ApiCallback<>(cb, getActivity(), true));
        } else {
            // Simply load the next question
            loadNewQuestion(v);
        }
    }

    /**
     * Handles loading a new question when the user chooses to navigate
     */
    private void loadNewQuestion(View v) {
        Boolean nextQuestionExists = false;
        // Previous always leaves nextQuestionExists false, so it always ends by loading a new
        // fragment.
        switch (v.getId()) {
            case R.id.button_ha_questionaire_detail_next:
                nextQuestionExists = ha.setNextQuestion();
                break;
            case R.id.button_ha_questionaire_detail_previous:
                ha.setPreviousQuestion();
        }
        // When setNextQuestion returns true, this fragment stays, resets its change flag,
        // refreshes the progress and shows the completion dialog. Every other case loads a fresh
        // fragment for the assessment's current question.
        if (nextQuestionExists) {
            // Reset state
            answerChanged = false;
            setCompletionPercentage(ha.getCompletionPercentage());

            CustomDialog.showHaCompletionDialog(getActivity(),this);
            AppUtils.getValuesFromMap("ha_name", "Health Assessment");

        } else {
            // A new instance is needed because the question and its widgets are fixed once this
            // view is created.
            homeActivity.loadFragment(new HaQuestionaireDetailFragment(), false);
        }
    }

    /**
     * Fills both the bar and the label from one percentage; for example, 40 shows "40% Overall
     * Completion". It needs the view to exist, so it is only called from onViewCreated onward.
     */
    private void setCompletionPercentage(Integer completionPercent) {
        ProgressBar progress = getView().findViewById(R.id.progress_ha_questionaire_detail_completion);
        TextView progressText = getView().findViewById(R.id.text_ha_questionaire_detail_completion);
        progress.setProgress(completionPercent);
        progressText.setText(completionPercent.toString() + "% Overall Completion");
    }

    @Override
    public void onDialogButtonClick(int buttonType) {
        // Confirming the completion dialog hands completion to HomeActivity; the button type is
        // not consulted.
        homeActivity.submitHACompletion();
    }

    @Override
    public void onDialogNoButtonClick(int buttonType) {

    }
}
