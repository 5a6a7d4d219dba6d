/*
 * Renders a form as a RecyclerView in which each WizardFields row becomes a label, a radio option,
 * a text-like input or a checkbox. Any row whose type is empty or unknown becomes a Save/Cancel
 * row. Because getItemViewType returns the position, onCreateViewHolder picks the layout by
 * reading list.get(viewType), and a holder is only reused for its own position. Input listeners
 * write answers straight into the shared row objects (postValue, value, checked), then refresh the
 * last row, whose bind runs isAllValuesEntered to enable or grey out Save. Radio rows sharing an
 * id act as one group through updateRadioButtons, and save and cancel clicks go out through the
 * ActionListener.
 */
package com.dalvenor.dalvenor.app.wizard.wizardadapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.component.PicassoImageGetter;
import com.dalvenor.dalvenor.app.wizard.wizardlistener.ActionListener;
import com.dalvenor.dalvenor.services.model.WizardFields;
import com.dalvenor.assethealthmobile.R;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WizardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the save and cancel clicks and the per-row refresh requests for radio groups.
     */
    ActionListener actionListener;
    boolean isTitleLabel = false;
    /**
     * Set by the first text row that is bound. From then on, a text row whose radioPosition is not
     * its own position has its section title hidden before the subtitle check runs.
     */
    boolean isTextTitle = false;

    /**
     * The rows are the caller's list object and are changed in place by the listeners below;
     * list.set writes the same object back at its position.
     */
    List<WizardFields> list;

    /**
     * Ids of radio groups whose section title is already shown by one row, so that other rows of
     * the same group hide it. Entries are only ever added.
     */
    ArrayList<String> radioTitles = new ArrayList<>();
    /**
     * Screen title shown on row 0. It is never null after construction, and it is stripped of
     * tabs, newlines, <br/> and &nbsp; in place each time a radio or label row is bound.
     */
    String title;
    private TextView textView;
    /**
     * Created in setDateTimeField and read by the date picker callback; the US locale keeps the
     * MM/dd/yyyy digits independent of the device language.
     */
    SimpleDateFormat dateFormatter;
    /**
     * Holds the dialog most recently opened; each tap on a date field builds a new one.
     */
    DatePickerDialog datePickerDialog;

    /**
     * A null title becomes an empty string, so the bind code can call replaceAll on it without a
     * null check.
     */
    public WizardAdapter(List<WizardFields> list, ActionListener actionListener, String title) {
        this.list = list;
        this.title = title;
        this.actionListener = actionListener;
        if (title == null) {
            this.title = "";
        }
        if (this.title != null && this.title.isEmpty()) {
            this.title = "";
        }


    }

    /**
     * Styles Save as active (red rounded background) or inactive (graded background); the text
     * stays white in both states. setBackgroundDrawable is used below API 16, where setBackground
     * does not exist.
     */
    private void changeBackgroundDoneButton(boolean checked, Button buttonView) {
        int apiVersion = Build.VERSION.SDK_INT;
        if (checked) {
            if (apiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                buttonView.setBackgroundDrawable(ContextCompat.getDrawable(buttonView.getContext(), R.drawable.button_rounded_flat_red));
            } else {
                buttonView.setBackground(ContextCompat.getDrawable(buttonView.getContext(), R.drawable.button_rounded_flat_red));
            }
            buttonView.setTextColor(Color.WHITE);
        } else {
            buttonView.setTextColor(Color.WHITE);
            if (apiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                buttonView.setBackgroundDrawable(ContextCompat.getDrawable(buttonView.getContext(), R.drawable.button_rounded_graded));
            } else {

                buttonView.setBackground(ContextCompat.getDrawable(buttonView.getContext(), R.drawable.button_rounded_graded));

            }
        }

    }

    /**
     * Validation that drives the Save button. Label rows and the last row are skipped. Any other
     * non-radio row that is not optional (required "N") with a null or empty postValue fails. If
     * any radio row exists, at least one radio must be checked. A row with a null type is ignored
     * entirely.
     */
    private boolean isAllValuesEntered() {
        // Radio rows are checked across all groups together, so one checked radio anywhere
        // satisfies every group. Example: rows [label, text with required Y and postValue "",
        // radio, Save] fail at the text row. With postValue "abc" instead, the loop ends with
        // isRadioPresent true, and the result is that radio's checked flag.
        boolean isRadioPresent = false;
        boolean isRadioEnabled = false;
        for (int i = 0; i < getItemCount(); i++) {
            WizardFields currentData = list.get(i);
            if (currentData.getType() != null) {
                // The i != getItemCount() - 1 test skips the last row, which the listeners refresh
                // as the Save row.
                if (!currentData.getType().equalsIgnoreCase("label") && i != getItemCount() - 1) {
                    if (currentData.getType().equalsIgnoreCase("radio")) {
                        isRadioPresent = true;
                        if (!isRadioEnabled && currentData.isChecked()) {
                            isRadioEnabled = true;
                        }
                    } else {
                        // A required value of "N" in any case makes an empty row acceptable; a
                        // null required value counts as required.
                        if ((currentData.getPostValue() == null || currentData.getPostValue().isEmpty())
                                && !"N".equalsIgnoreCase(currentData.getRequired())) {
                            return false;
                        }
                    }
                }
            }
        }
        if (isRadioPresent) {
            return isRadioEnabled;
        }
        return true;
    }

    /**
     * Reports whether any row, of any type, has its checked flag set; checkbox rows set that flag
     * too.
     */
    private boolean isAtLeastOneRadioButtonChecked() {
        for (int i = 0; i < getItemCount(); i++) {
            WizardFields currentData = list.get(i);
            if (currentData.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A row counts as selected when its flag is set, or when its option's value matches the row's
     * value ignoring case; for example, a preset value "yes" selects the option whose value is
     * "Yes". When the flag is clear, getModifiedRadioButton() and its value must be non-null; a
     * null row value simply fails the match.
     */
    private boolean isRadioButtonChecked(WizardFields currentData) {
        if (currentData.isChecked()) {
            return true;
        }
        if (currentData.getModifiedRadioButton().getValue().equalsIgnoreCase(currentData.getValue())) {
            return true;
        }
        return false;
    }

    /**
     * Opens a date picker that starts at today and, on API 18 and up, is capped at today. On a
     * pick, postValue is first set to the field's text from before the pick and the row object is
     * written back. The formatted date is then put into the field, and that setText fires the
     * TextWatcher attached in onBindViewHolder, which replaces postValue with the new date text.
     */
    private void setDateListener(EditText electronicSignatureTextField, WizardFields currentData, int position) {
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(electronicSignatureTextField.getContext(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear counts from zero, as Calendar.set expects, so no adjustment is
                // needed.
                newDate.set(year, monthOfYear, dayOfMonth);
                currentData.setPostValue(electronicSignatureTextField.getText().toString());
                list.set(position, currentData);
                electronicSignatureTextField.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            datePickerDialog.getDatePicker().setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS);
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        }
        datePickerDialog.show();

    }

    /**
     * Only installs a click listener, so the picker opens on each tap. The formatter is created
     * here so that it exists before any pick callback can run; month index 0 is formatted as 01.
     */
    private void setDateTimeField(EditText electronicSignatureTextField, WizardFields currentData, int position) {

        dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        electronicSignatureTextField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                setDateListener(electronicSignatureTextField, currentData, position);
            }
        });


    }

    /**
     * On API 24 and up, tabs and newlines are dropped and <img> tags are loaded through
     * PicassoImageGetter into the given view. Below that, the text is parsed as is, with no image
     * getter. Callers must pass non-null text.
     */
    private void setHtmlWithImage(String text, TextView viewId) {
        PicassoImageGetter imageGetter = new PicassoImageGetter(viewId);
        Spannable html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //for 24 api and more
            html = (Spannable) Html.fromHtml(text.replaceAll("\t", "").replaceAll("\n", ""), Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            //for below 24 api
            html = (Spannable) Html.fromHtml(text);
        }

        viewId.setText(html);

    }

    /**
     * A null text leaves the view untouched. Otherwise the text is first shown plain with &nbsp;
     * removed, and only if it holds both < and > is it parsed again as HTML after tabs, newlines
     * and <br/> are dropped. On API 24 and up the result is flattened to a trimmed String, so
     * styling such as bold is not kept; for example, "Smoker?&nbsp;<b>Yes</b>" shows as
     * "Smoker?Yes".
     */
    private void setTextViewTitle(TextView textViewTitle, String text) {
        if (text != null) {
            text = text.replaceAll("&nbsp;", "");
            textViewTitle.setText(text);
            if (text.contains(">") && text.contains("<")) {
                text = text.replaceAll("\t", "").replaceAll("\n", "").replaceAll("<br/>", "").replaceAll("<br/>", "");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textViewTitle.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim(), TextView.BufferType.SPANNABLE);
                } else {
                    textViewTitle.setText(Html.fromHtml(text));
                }
            }


        }
    }

    /**
     * Makes radio rows that share an id act as one group. The clicked row gets isChecked, every
     * other radio row with that id is cleared, and each group member is announced through
     * actionListener.notifyAdapter. Example: for rows 2, 3 and 4 with id "q1", a click on row 3
     * leaves 3 checked and 2 and 4 cleared, and calls notifyAdapter for 2, 3 and 4. Every radio
     * row must have a non-null id, since getId() is dereferenced.
     */
    private void updateRadioButtons(int clickedPosition, boolean isChecked, String id) {
        for (int i = 0; i < getItemCount(); i++) {
            WizardFields currentData = list.get(i);

            String fieldType = currentData.getType();
            if (fieldType != null && !fieldType.isEmpty() && fieldType.equalsIgnoreCase("radio") && currentData.getId().equalsIgnoreCase(id)) {
                if (i == clickedPosition) {
                    currentData.setChecked(isChecked);
                    list.set(i, currentData);
                } else {
                    currentData.setChecked(false);
                    list.set(i, currentData);
                }
                actionListener.notifyAdapter(i);


            }

        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Branches on the holder class, which onCreateViewHolder chose from the row type. The
     * listeners capture currentData and position, so every edit goes to this row's object.
     */
    @Override
    public @NonNull
    void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final WizardFields currentData = list.get(position);
        if (holder instanceof TextViewHolder) {
            final TextViewHolder textViewHolder = (TextViewHolder) holder;

            // Only the first row carries the screen title, so a form that opens with a text row
            // shows the title here.
            if (position == 0) {
                textViewHolder.demographicsMainTitle.setText(title);
                textViewHolder.demographicsMainTitle.setVisibility(View.VISIBLE);
            } else {
                textViewHolder.demographicsMainTitle.setVisibility(View.GONE);
            }
            // The subtitle check just below sets this view's visibility again, so what lasts from
            // this step is the recorded radioPosition and the isTextTitle flag.
            if (isTextTitle && currentData.getRadioPosition() != position) {
                //hide title
                textViewHolder.attestationSectionTitle.setVisibility(View.GONE);
            } else {
                currentData.setRadioPosition(position);
                isTextTitle = true;
                textViewHolder.attestationSectionTitle.setVisibility(View.VISIBLE);
            }
            if (currentData.getSubTitle() != null && !currentData.getSubTitle().isEmpty()) {
                setHtmlWithImage(currentData.getSubTitle(), textViewHolder.attestationSectionTitle);
                textViewHolder.attestationSectionTitle.setVisibility(View.VISIBLE);

            } else {
                textViewHolder.attestationSectionTitle.setVisibility(View.GONE);
            }

            // Only a required value of "Y" (any case) gets the red asterisk prefix.
            // attestationRequiredText stays hidden in both branches, and the label carries the
            // marker instead.
            if (currentData.getRequired() != null && currentData.getRequired().equalsIgnoreCase("Y")) {

                textViewHolder.attestationRequiredText.setVisibility(View.GONE);

                String asteriskText = textViewHolder.attestationRequiredText.getContext().getResources().getString(R.string.asterick_red);

                Spannable spannable = new SpannableString(asteriskText);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // red asterisk first, then the label
                textViewHolder.TextBoxLabelId.setText(spannable);
                Spanned str = Html.fromHtml(currentData.getLabel());
                textViewHolder.TextBoxLabelId.append(str);


            } else {
                textViewHolder.attestationRequiredText.setVisibility(View.GONE);
                textViewHolder.TextBoxLabelId.setText(currentData.getLabel());
            }

            // A preset value is shown and the field is locked, so the user cannot edit a supplied
            // answer.
            if (currentData.getValue() != null && !currentData.getValue().isEmpty()) {
                textViewHolder.electronicSignatureTextField.setText(currentData.getValue());
                textViewHolder.electronicSignatureTextField.setEnabled(false);
            }
            //Field type based on it changes the view
            if (currentData.getType().equalsIgnoreCase("date")) {
                // getType() is non-null here, since onCreateViewHolder only makes a TextViewHolder
                // for text, date, phone or integer rows. A date field takes no keyboard input;
                // taps open the picker instead.
                textViewHolder.electronicSignatureTextField.setHint("MM/DD/YYYY");
                textViewHolder.electronicSignatureTextField.setInputType(InputType.TYPE_NULL);
                setDateTimeField(textViewHolder.electronicSignatureTextField, currentData, position);
                textViewHolder.electronicSignatureTextField.requestFocus();
                // On an error row, the entered date is cleared and postValue is shown as the hint.
                if (currentData.isError()) {
                    textViewHolder.electronicSignatureTextField.setText("");
                    textViewHolder.electronicSignatureTextField.setHint(currentData.getPostValue());

                }
            }
            if (currentData.getType().equalsIgnoreCase("integer")) {
                textViewHolder.electronicSignatureTextField.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // The type "phone" gets the formatting that afterTextChanged expects.
            if (currentData.getType().equalsIgnoreCase("phone")) {
                textViewHolder.electronicSignatureTextField.setInputType(InputType.TYPE_CLASS_PHONE);
                // formats input as (123) 456-7890
                InputFilter phoneNumberFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // dstart is where the typed text lands in the current field text. Typing
                        // 1, 2, 3, 4 gives "(1", "(12", "(123) ", "(123) 4". A digit typed at
                        // index 9 gets a leading "-", and once 14 characters are present further
                        // input is dropped. Returning null keeps the typed text unchanged, and a
                        // first character that is not a digit is refused.
                        CharSequence phoneNumber = null;
                        if (source.length() > 0) {
                            if (!Character.isDigit(source.charAt(0)))
                                return "";
                            if (dstart == 3) {
                                phoneNumber = source + ") ";
                            } else if (dstart == 0) {
                                phoneNumber = "(" + source;
                            } else if (dstart == 5 || dstart == 9) {
                                phoneNumber = "-" + source;
                            } else if (dstart >= 14) {
                                return "";
                            }
                        }
                        return phoneNumber;
                    }
                };
                // setFilters replaces any filters already on the field.
                textViewHolder.electronicSignatureTextField.setFilters(new InputFilter[]{phoneNumberFilter});


            }

            textViewHolder.electronicSignatureTextField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A phone number is stored only once it has all 14 characters, as in "(123)
                    // 456-7890". A partial number stores "", so the Save check treats the row as
                    // empty.
                    if (currentData.getType().equalsIgnoreCase("phone")) {
                        if (textViewHolder.electronicSignatureTextField.getText().toString().length() == 14) {
                            currentData.setPostValue(textViewHolder.electronicSignatureTextField.getText().toString());
                        } else {
                            currentData.setPostValue("");
                        }
                    } else if (currentData.getType().equalsIgnoreCase("date")) {
                        currentData.setPostValue(textViewHolder.electronicSignatureTextField.getText().toString());
                    } else {
                        currentData.setPostValue(textViewHolder.electronicSignatureTextField.getText().toString());
                    }
                    // The Save row's own bind runs this check again and uses its result.
                    isAllValuesEntered();
                    // Posting delays the Save-row refresh until this callback returns, because
                    // RecyclerView rejects change notifications while it is computing a layout.
                    textViewHolder.electronicSignatureTextField.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(getItemCount() - 1);
                        }
                    });


                }
            });

        } else if (holder instanceof RadioViewHolder) {
            final RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
            // The screen title shows only when the form starts with this row and the title is
            // non-empty.
            if (position == 0 && title != null && !title.isEmpty()) {
                isTitleLabel = true;
                radioViewHolder.mainTitle.setVisibility(View.VISIBLE);
            } else {
                radioViewHolder.mainTitle.setVisibility(View.GONE);
            }
            // These replacements write back to the title field, so each bind works on the already
            // cleaned string. The title is non-null because the constructor replaced null with "".
            // Below API 24 it is parsed without images.
            title = title.replaceAll("\t", "");
            title = title.replaceAll("\n", "");
            title = title.replaceAll("<br/>", "");
            title = title.replaceAll("<br/>", "");
            title = title.replaceAll("&nbsp;", "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setHtmlWithImage(title, radioViewHolder.mainTitle);

            } else {
                radioViewHolder.mainTitle.setText(Html.fromHtml(title));
            }
            // Subtitles get the same cleaning, but in a local copy, which leaves the row's own
            // subtitle unchanged.
            if (currentData.getSubTitle() != null && !currentData.getSubTitle().isEmpty()) {
                String subTitle = currentData.getSubTitle();
                subTitle = subTitle.replaceAll("\t", "");
                subTitle = subTitle.replaceAll("\n", "");
                subTitle = subTitle.replaceAll("<br/>", "");
                subTitle = subTitle.replaceAll("<br/>", "");
                subTitle = subTitle.replaceAll("&nbsp;", "");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setHtmlWithImage(subTitle, radioViewHolder.subTitle);

                } else {
                    radioViewHolder.subTitle.setText(Html.fromHtml(subTitle));
                }
                radioViewHolder.subTitle.setVisibility(View.VISIBLE);

            } else {
                radioViewHolder.subTitle.setVisibility(View.GONE);
            }

            // Only one row per radio id is meant to show the section title. The first row bound
            // records its own position in radioPosition and its id in radioTitles, and it keeps
            // the title on later binds. Rows of that id whose radioPosition differs from their
            // position hide it. For example, if row 2 of group "q1" is bound first, row 3 of "q1"
            // then hides the title, as long as its own radioPosition is not 3.
            if (radioTitles.contains(currentData.getId()) && position != currentData.getRadioPosition()) {
                //hide title
                radioViewHolder.radioSectionTitle.setVisibility(View.GONE);
            } else {
                currentData.setRadioPosition(position);
                radioTitles.add(currentData.getId());
                radioViewHolder.radioSectionTitle.setVisibility(View.VISIBLE);
            }
            setTextViewTitle(radioViewHolder.radioSectionTitle, currentData.getLabel());
            setTextViewTitle(radioViewHolder.radioButtonAffidavit, currentData.getModifiedRadioButton().getLabel());
            // A required row replaces the text set just above with a red asterisk followed by the
            // HTML label, and leaves the visibility from the group check as it is.
            if (currentData.getLabel() != null && currentData.getRequired() != null && currentData.getRequired().equalsIgnoreCase("Y")) {
                //set section title
                String asteriskText = radioViewHolder.radioSectionTitle.getContext().getResources().getString(R.string.asterick_red);
                // set the text on the textview
                Spannable spannable = new SpannableString(asteriskText);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                radioViewHolder.radioSectionTitle.setText(spannable);
                Spanned str = Html.fromHtml(currentData.getLabel());
                radioViewHolder.radioSectionTitle.append(str);

            } else if (currentData.getLabel() != null) {
                // A non-required row with a label shows its section title whatever the group check
                // decided; with no label, the title is hidden.
                radioViewHolder.radioSectionTitle.setText(currentData.getLabel());
                radioViewHolder.radioSectionTitle.setVisibility(View.VISIBLE);

            } else {
                radioViewHolder.radioSectionTitle.setVisibility(View.GONE);
            }


            // getAdditionalInformation() must be non-null. An empty value hides the description
            // but is still written below, which clears the view's text.
            if (currentData.getModifiedRadioButton().getAdditionalInformation().isEmpty()) {
                radioViewHolder.radioDescription.setVisibility(View.GONE);
            } else {
                radioViewHolder.radioDescription.setVisibility(View.VISIBLE);

            }
            setHtmlWithImage(currentData.getModifiedRadioButton().getAdditionalInformation().trim(), radioViewHolder.radioDescription);
            if (currentData.getValue() != null && !currentData.getValue().isEmpty()) {
                radioViewHolder.radioButtonAffidavit.setEnabled(false);
                // The preset answer counts as chosen for the Save check and the post.
                currentData.setChecked(isRadioButtonChecked(currentData));
            }
            // The visible check state is set from the row on every bind, so a rebound view shows
            // the row's current choice.
            radioViewHolder.radioButtonAffidavit.setChecked(isRadioButtonChecked(currentData));

            // Selecting keeps isChecked true for this row and clears the rest of its group, then
            // refreshes the Save row so it reflects the new choice.
            radioViewHolder.radioButtonAffidavit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateRadioButtons(position, true, currentData.getId());
                    isAllValuesEntered();
                    notifyItemChanged(getItemCount() - 1);

                }
            });
        } else if (holder instanceof LabelViewHolder) {
            final LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            // Label rows handle the title the same way radio rows do: row 0 shows the screen
            // title, and the cleaning writes back to the title field.
            if (position == 0 && title != null && !title.isEmpty()) {
                isTitleLabel = true;
                labelViewHolder.mainTitle.setVisibility(View.VISIBLE);
            } else {
                labelViewHolder.mainTitle.setVisibility(View.GONE);
            }
            title = title.replaceAll("\t", "");
            title = title.replaceAll("\n", "");
            title = title.replaceAll("<br/>", "");
            title = title.replaceAll("<br/>", "");
            title = title.replaceAll("&nbsp;", "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setHtmlWithImage(title, labelViewHolder.mainTitle);

            } else {
                labelViewHolder.mainTitle.setText(Html.fromHtml(title));
            }
            if (currentData.getSubTitle() != null && !currentData.getSubTitle().isEmpty()) {
                String subTitle = currentData.getSubTitle();
                subTitle = subTitle.replaceAll("\t", "");
                subTitle = subTitle.replaceAll("\n", "");
                subTitle = subTitle.replaceAll("<br/>", "");
                subTitle = subTitle.replaceAll("<br/>", "");
                subTitle = subTitle.replaceAll("&nbsp;", "");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setHtmlWithImage(subTitle, labelViewHolder.subTitle);

                } else {
                    labelViewHolder.subTitle.setText(Html.fromHtml(subTitle));
                }

                // The divider and the subtitle are shown or hidden together.
                labelViewHolder.subTitle.setVisibility(View.VISIBLE);
                labelViewHolder.horizontalDivider.setVisibility(View.VISIBLE);


            } else {
                labelViewHolder.subTitle.setVisibility(View.GONE);
                labelViewHolder.horizontalDivider.setVisibility(View.GONE);
            }

            //if label title present
            if (currentData.getLabel() != null && !currentData.getLabel().isEmpty()) {
                setTextViewTitle(labelViewHolder.fieldsLabel, currentData.getLabel());
                labelViewHolder.fieldsLabel.setVisibility(View.VISIBLE);
            } else {
                labelViewHolder.fieldsLabel.setVisibility(View.GONE);
            }
            // This repeats the call from the branch above regardless of the label check. A null
            // value is drawn as empty text.
            setTextViewTitle(labelViewHolder.fieldsLabel, currentData.getLabel());
            setTextViewTitle(labelViewHolder.descriptionValue, currentData.getValue());

            // This last step decides the final text. A null value becomes "", tabs and newlines
            // are dropped, and the value is rendered as HTML (with images on API 24 and up),
            // replacing what setTextViewTitle wrote.
            String htmlFormat = currentData.getValue() == null ? "" : currentData.getValue();
            htmlFormat = htmlFormat.replaceAll("\t", "");
            htmlFormat = htmlFormat.replace("\n", "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setHtmlWithImage(htmlFormat, labelViewHolder.descriptionValue);

            } else {
                labelViewHolder.descriptionValue.setText(Html.fromHtml(htmlFormat));
            }
        } else if (holder instanceof CheckBoxViewHolder) {
            final CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
            // A checkbox without an enabled_value has no value to set when ticked, so it is
            // disabled.
            if (currentData.getEnabled_value() == null) {
                checkBoxViewHolder.affidavitFormCheckbox.setEnabled(false);
            }
            setTextViewTitle(checkBoxViewHolder.affidavitFormCheckbox, currentData.getLabel());
            // Only a value equal to "Yes" in any case ticks the box; any other value, or null,
            // leaves it clear.
            if (currentData.getValue() != null && currentData.getValue().equalsIgnoreCase("Yes")) {

                checkBoxViewHolder.affidavitFormCheckbox.setChecked(true);
            } else {
                checkBoxViewHolder.affidavitFormCheckbox.setChecked(false);

            }

            checkBoxViewHolder.affidavitFormCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled on click, so isChecked reads the new state,
                    // which the save reads too. The value is then set from enabled_value or
                    // disabled_value accordingly, and the rebind redraws the box from that value.
                    currentData.setChecked(checkBoxViewHolder.affidavitFormCheckbox.isChecked());
                    if (checkBoxViewHolder.affidavitFormCheckbox.isChecked()) {
                        currentData.setValue(currentData.getEnabled_value());
                    } else {
                        currentData.setValue(currentData.getDisabled_value());

                    }
                    // The Save check reads postValue, as for text rows, and the button row is
                    // redrawn like after a radio click.
                    currentData.setPostValue(currentData.getValue());
                    list.set(position, currentData);
                    notifyItemChanged(position);
                    notifyItemChanged(getItemCount() - 1);

                }
            });

        } else if (holder instanceof ButtonViewHolder) {
            // Save is enabled only when isAllValuesEntered passes. The click listeners only
            // forward to actionListener, so saving and cancelling are left to it.
            ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
            boolean isValidate = isAllValuesEntered();
            if (isValidate) {
                buttonViewHolder.wizardSaveBtn.setEnabled(true);
                changeBackgroundDoneButton(true, buttonViewHolder.wizardSaveBtn);
            } else {
                buttonViewHolder.wizardSaveBtn.setEnabled(false);
                changeBackgroundDoneButton(false, buttonViewHolder.wizardSaveBtn);


            }
            buttonViewHolder.wizardSaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onSaveClick();
                }
            });

            buttonViewHolder.wizardCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onCancelClick();
                }
            });
        }

    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // view type is the item position, see getItemViewType
        String fieldType = list.get(viewType).getType();

        // Type names are matched ignoring case. Text, date, phone and integer share one input
        // layout, and a null, empty or unknown type falls through to the Save/Cancel row.
        if (fieldType != null && !fieldType.isEmpty()) {
            if (fieldType.equalsIgnoreCase("label")) {
                return new WizardAdapter.LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.affidavit_label_item, parent, false));
            } else if (fieldType.equalsIgnoreCase("radio")) {
                return new WizardAdapter.RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_affidavit_item_radio, parent, false));

            } else if (fieldType.equalsIgnoreCase("text") || fieldType.equalsIgnoreCase("date")
                    || fieldType.equalsIgnoreCase("phone") || fieldType.equalsIgnoreCase("integer")) {
                return new WizardAdapter.TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_affidavit_item_text, parent, false));

            } else if (fieldType.equalsIgnoreCase("checkbox")) {
                return new WizardAdapter.CheckBoxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_affidavit_item_checkbox, parent, false));

            }

        }


        return new WizardAdapter.ButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wizard_item_buttons, parent, false));

    }

    public void setTextView(TextView tv) {
        this.textView = tv;
    }


    /**
     * The final row, with Save and Cancel; ButterKnife.bind fills the two buttons through
     * WizardAdapter$ButtonViewHolder_ViewBinding.
     */
    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.save_btn)
        Button wizardSaveBtn;
        @BindView(R.id.cancel_affidavit)
        Button wizardCancelBtn;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for text, date, phone and integer rows; the adapter chooses the input type, filter
     * and picker for each row at bind time.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.attestation_section_title)
        TextView attestationSectionTitle;

        @BindView(R.id.required_text_view)
        TextView attestationRequiredText;

        @BindView(R.id.signature_input)
        TextInputEditText electronicSignatureTextField;

        @BindView(R.id.text_box_label)
        TextView TextBoxLabelId;

        @BindView(R.id.demographics_title)
        TextView demographicsMainTitle;


        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    /**
     * Holder for checkbox rows; the box's label and checked state are redrawn from the row's value
     * on each bind.
     */
    public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.affidavit_form_checkbox)
        CheckBox affidavitFormCheckbox;


        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for read-only label rows, with the screen title, a subtitle, the field label, an HTML
     * value and a divider.
     */
    public class LabelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.affidavit_title)
        TextView mainTitle;
        @BindView(R.id.attestation_section_subtitle)
        TextView subTitle;
        @BindView(R.id.sub_text_affidavit)
        TextView fieldsLabel;
        @BindView(R.id.description_affidavit)
        TextView descriptionValue;
        @BindView(R.id.horizontal_divider_radio)
        View horizontalDivider;

        public LabelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for a single radio option; a question with several options is several such rows
     * sharing one id.
     */
    public class RadioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.affidavit_title)
        TextView mainTitle;
        @BindView(R.id.attestation_section_subtitle)
        TextView subTitle;
        @BindView(R.id.radio_tobacco_title)
        TextView radioSectionTitle;
        @BindView(R.id.radio_affidavit)
        RadioButton radioButtonAffidavit;
        @BindView(R.id.radio_description)
        TextView radioDescription;

        public RadioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Returning the position gives every row its own view type. RecyclerView therefore only reuses
     * a holder for the position it was built for, and onCreateViewHolder can read the row by
     * viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;

    }


}
