/*
 * Shows a list of OcrModel measurements as editable rows and writes each edit back into the shared
 * list, notifying an OcrDataListener after each change. onBindViewHolder picks the input for each
 * row: a Spinner for yes/no ranges, a tappable date text for date types, otherwise an EditText; it
 * also sets an error or normal background from the stored value and range. Text watchers added
 * once per holder, and a spinner listener set on each bind, update the model as the user types or
 * picks. The date text opens a DatePickerDialog whose onDateSet writes the chosen date into the
 * entry at datePosition and into the most recently bound holder.
 */
package com.dalvenor.dalvenor.app.ocr.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.ocr.OcrDataListener;
import com.dalvenor.dalvenor.services.model.OcrModel;
import com.dalvenor.assethealthmobile.R;

import java.util.ArrayList;
import java.util.Calendar;

public class OcrDataAdapter extends RecyclerView.Adapter<OcrDataAdapter.MyViewHolder> implements DatePickerDialog.OnDateSetListener {

    /**
     * The caller's list itself: edits write into these models, and getItemList returns this same
     * list.
     */
    ArrayList<OcrModel> ocrModels;
    Context mContext;
    OcrDataListener ocrDataListener;
    /**
     * Spinner choices; index 0 is the unset placeholder, and 1 and 2 are the answers matched in
     * onBindViewHolder. The chosen string, including "Select", is stored as the model value.
     */
    String[] optionArray = {"Select", "Yes", "No"};
    /**
     * Holder from the latest onBindViewHolder call; onDateSet writes the chosen date text into its
     * dateMeasuresTv.
     */
    OcrDataAdapter.MyViewHolder holder;

    /**
     * Row index set by the date text's click listener before the dialog opens, so onDateSet knows
     * which entry to update.
     */
    int datePosition = 0;
    DatePickerDialog datePickerDialog;
    /**
     * Only read in onDateClick, so the picker opens at the date and time when the adapter was
     * created.
     */
    final Calendar calendar = Calendar.getInstance();

    /**
     * Row views for one entry plus the watchers that write typed text back into the list. The
     * watchers are added once and stay for the holder's whole life across rebinds, so they look up
     * the entry on each change instead of holding one.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.date_ocr)
        TextView date_ocr;

        @BindView(R.id.subtext_ocr_range)
        TextView subtext_ocr_range;

        @BindView(R.id.date_measure_iv)
        ImageView date_measure_iv;

        @BindView(R.id.measures_edit_textbox)
        EditText measures_edit_textbox;

        @BindView(R.id.units_text)
        TextView unitsTxt;

        @BindView(R.id.required_asterick)
        TextView requiredAsterickField;

        @BindView(R.id.measures_spinner)
        Spinner measureSpinner;

        @BindView(R.id.date_measures_tv)
        TextView dateMeasuresTv;


        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class; the watchers
            // below need those fields set first.
            ButterKnife.bind(this, view);

            measures_edit_textbox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // getAdapterPosition gives the row this reused holder shows now. setText in
                    // onBindViewHolder also fires this watcher, so binding a row writes its value
                    // back and notifies the listener.
                    OcrModel ocrModel = ocrModels.get(getAdapterPosition());

                    ocrModel.setValue(s.toString());

                    // Range check runs only when both bounds are non-empty. Text that is not yet a
                    // number, such as a lone "." or "-", is marked as an error.
                    if ((ocrModel.getClinicalAnswers() != null && !ocrModel.getClinicalAnswers().getMax_range().equals("") && !ocrModel.getClinicalAnswers().getMin_range().equals(""))) {
                        if(!s.toString().equals("")){
                            try {
                                // Bounds are compared as floats: with min 60 and max 100, typing
                                // "120" or "45" gives the error background and "80" the normal
                                // one.
                                if (Float.parseFloat(s.toString()) > Float.parseFloat(ocrModel.getClinicalAnswers().getMax_range())) {
                                    showError(measures_edit_textbox, true);
                                } else if (Float.parseFloat(s.toString()) < Float.parseFloat(ocrModel.getClinicalAnswers().getMin_range())) {
                                    showError(measures_edit_textbox, true);
                                } else {
                                    showError(measures_edit_textbox, false);
                                }
                            } catch (NumberFormatException e) {
                                showError(measures_edit_textbox, true);
                            }
                        }else{
                            // An empty value is an error only for required entries; otherwise the
                            // background is left as it was.
                            if(ocrModel.getRequires()){
                                showError(measures_edit_textbox, true);

                            }
                        }
                    } else {
                        // Without both bounds, empty text is an error whether or not the entry is
                        // required.
                        if (s.toString().equals("")) {
                            showError(measures_edit_textbox, true);
                        }else{
                            // When clinical answers exist and max is empty, the value must parse
                            // to a number above zero: "0" or "-3" shows an error and "2.5" does
                            // not. In the remaining cases a non-empty value leaves the background
                            // unchanged.
                            if((ocrModel.getClinicalAnswers() != null && ocrModel.getClinicalAnswers().getMax_range().equals(""))){
                                try {
                                    if (Float.parseFloat(s.toString()) > 0) {
                                        showError(measures_edit_textbox, false);
                                    } else {
                                        showError(measures_edit_textbox, true);
                                    }
                                } catch (NumberFormatException e) {
                                    showError(measures_edit_textbox, true);
                                }
                            }
                        }
                    }

                    // The model is the object already held at that index, so set only reassigns
                    // it; the listener is then told the list changed.
                    ocrModels.set(getAdapterPosition(), ocrModel);
                    ocrDataListener.onDataChanged();
                }
            });

            dateMeasuresTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The date text always belongs to the first date-type entry (or entry 0 if none)
                    int dateFindPosition = 0;

                    for (int i = 0; i < ocrModels.size(); i++) {
                        OcrModel mOcrModel = ocrModels.get(i);

                        // The type test ignores case. Each holder's date watcher targets this same
                        // entry, whichever row the holder shows.
                        if(mOcrModel.getType().toLowerCase().contains("date")){
                            dateFindPosition = i;
                            break;
                        }
                    }
                    OcrModel ocrModel = ocrModels.get(dateFindPosition);

                    ocrModel.setValue(s.toString());

                    // The same range rule as the measure watcher, applied to the date text and its
                    // background.
                    if ((ocrModel.getClinicalAnswers() != null && !ocrModel.getClinicalAnswers().getMax_range().equals("") && !ocrModel.getClinicalAnswers().getMin_range().equals(""))) {
                        if(!s.toString().equals("")){
                            if (Float.parseFloat(s.toString()) > Float.parseFloat(ocrModel.getClinicalAnswers().getMax_range())) {
                                showErrorTv(dateMeasuresTv, true);
                            } else if (Float.parseFloat(s.toString()) < Float.parseFloat(ocrModel.getClinicalAnswers().getMin_range())) {
                                showErrorTv(dateMeasuresTv, true);
                            } else {
                                showErrorTv(dateMeasuresTv, false);
                            }
                        }else{
                            if(ocrModel.getRequires()){
                                showErrorTv(dateMeasuresTv, true);

                            }
                        }
                    } else {
                        if (ocrModel.getType().toLowerCase().contains("date")) {
                            // Accepts only two digits, two digits and four digits separated by
                            // slashes, e.g. "03/07/2024"; the empty text left in bind fails this
                            // and shows an error.
                            if(!ocrModel.getValue().equals("") && ocrModel.getValue().matches("\\d{2}/\\d{2}/\\d{4}")){
                                showErrorTv(dateMeasuresTv, false);
                            }else{
                                showErrorTv(dateMeasuresTv, true);
                            }
                        }
                    }
                    // Writes back to the date entry found above, not to the holder's own position.
                    ocrModels.set(dateFindPosition, ocrModel);
                    ocrDataListener.onDataChanged();
                }
            });

        }
    }

    /**
     * Keeps the given list itself, so every change made here is visible to the caller through that
     * list.
     */
    public OcrDataAdapter(ArrayList<OcrModel> ocrModels, Context mContext, OcrDataListener ocrDataListener) {
        this.ocrModels = ocrModels;
        this.mContext = mContext;
        this.ocrDataListener = ocrDataListener;
    }

    /**
     * true selects the error drawable and false the normal one, like showError and showErrorTv.
     */
    private void showErrorSpinner(Spinner spinner, boolean yesOrNo) {
        if (yesOrNo) {
            spinner.setBackgroundResource(R.drawable.rounded_corner_error);
        } else {
            spinner.setBackgroundResource(R.drawable.rounded_corner_white);
        }
    }

    @Override

    public int getItemCount() {
        return ocrModels.size();
    }

    public ArrayList<OcrModel> getItemList() {
        return ocrModels;
    }


    /**
     * Opens a date dialog at the adapter's calendar date; setMaxDate blocks dates after now. The
     * chosen date goes to onDateSet.
     */
    public void onDateClick() {
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(mContext, R.style.datePicker, this::onDateSet, yy, mm, dd);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Builds MM/dd/yyyy; the picker counts months from 0, so monthOfYear 2 and dayOfMonth 7
        // become "03/07/" followed by the year.
        OcrModel mOcrModel = ocrModels.get(datePosition);

        String month = "" + (monthOfYear + 1);
        String day = "" + dayOfMonth;

        if (month.length() < 2) {
            month = "0" + month;
        }
        if (day.length() < 2) {
            day = "0" + day;
        }
        mOcrModel.setValue(month + "/" + day + "/" + year);


        ocrModels.set(datePosition, mOcrModel);
        // Sets the text on the most recently bound holder, which fires its date watcher;
        // notifyItemChanged then rebinds the chosen row from the stored value.
        holder.dateMeasuresTv.setText(month + "/" + day + "/" + year);

        notifyItemChanged(datePosition);
    }

    /**
     * true selects the error drawable and false the normal rounded drawable.
     */
    public void showError(EditText txtInput, boolean yesOrNo) {

        if (yesOrNo) {
            txtInput.setBackgroundResource(R.drawable.rounded_corner_error);
        } else {
            txtInput.setBackgroundResource(R.drawable.rounded_corner_white);
        }
    }

    /**
     * Same as showError, for a plain TextView such as the date text.
     */
    public void showErrorTv(TextView txtInput, boolean yesOrNo) {

        if (yesOrNo) {
            txtInput.setBackgroundResource(R.drawable.rounded_corner_error);
        } else {
            txtInput.setBackgroundResource(R.drawable.rounded_corner_white);
        }
    }


    /**
     * Resets every view of a possibly reused holder from the entry at position: range text, length
     * filter, backgrounds, which input is visible, spinner choice, and listeners. Later steps
     * override earlier ones; for example, the yes/no branch replaces the range text and hides the
     * edit box.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        this.holder = holder;

        OcrModel ocrModel = ocrModels.get(position);

        if (ocrModel != null) {

            // Stays empty unless a min range exists, so such rows show no range subtext.
            String rangeText = "";

            if (ocrModel.getClinicalAnswers() != null) {
                // Limits typed length to the row's max_length. Rows without clinical answers have
                // no limit (see the else below), whatever the reused holder had before.
                holder.measures_edit_textbox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ocrModel.getClinicalAnswers().getMax_length())});

                if (!ocrModel.getClinicalAnswers().getMin_range().equals("")) {
                    // For example, min "60" and max "100" give "Between 60 and 100".
                    rangeText = "Between " + ocrModel.getClinicalAnswers().getMin_range() + " and " + ocrModel.getClinicalAnswers().getMax_range();

                    // Only a non-empty value is range-checked here; an empty value gets its error
                    // background further down.
                    if (!ocrModel.getValue().equals("")) {
                        try {
                            if (Float.parseFloat(ocrModel.getValue()) > Float.parseFloat(ocrModel.getClinicalAnswers().getMax_range())) {
                                showError(holder.measures_edit_textbox, true);
                            } else if (Float.parseFloat(ocrModel.getValue()) < Float.parseFloat(ocrModel.getClinicalAnswers().getMin_range())) {
                                showError(holder.measures_edit_textbox, true);
                            } else {
                                showError(holder.measures_edit_textbox, false);
                            }
                        } catch (NumberFormatException e) {
                            showError(holder.measures_edit_textbox, true);
                        }
                    }
                }

            } else {
                holder.measures_edit_textbox.setFilters(new InputFilter[]{});
            }


            if (ocrModel.getType().toLowerCase().contains("date")) {
                holder.measures_edit_textbox.setVisibility(View.GONE);
                holder.dateMeasuresTv.setVisibility(View.VISIBLE);
                holder.dateMeasuresTv.setText(ocrModel.getValue());

                // A value not matching MM/dd/yyyy is replaced on screen by a blank slash
                // placeholder (a hint, so the watcher stores no text) and marked as an error.
                if (!ocrModel.getValue().equals("") && ocrModel.getValue().matches("\\d{2}/\\d{2}/\\d{4}")) {

                    showErrorTv(holder.dateMeasuresTv, false);

                    holder.dateMeasuresTv.setText(ocrModel.getValue());

                } else {
                    holder.dateMeasuresTv.setText("");
                    holder.dateMeasuresTv.setHint("      /      /      ");
                    showErrorTv(holder.dateMeasuresTv, true);
                }

                // The listener captures this bind's position and is replaced whenever a date row
                // is bound again.
                holder.dateMeasuresTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePosition = position;
                        onDateClick();
                    }
                });
            } else {
                // A holder reused from the date row hides its date field.
                holder.dateMeasuresTv.setVisibility(View.GONE);
            }

            holder.date_ocr.setText(ocrModel.getType());

            if (ocrModel.getValue().equals("")) {
                showError(holder.measures_edit_textbox, true);
            } else {
                showError(holder.measures_edit_textbox, false);
            }

            holder.subtext_ocr_range.setText(rangeText);

            // setText fires the measure watcher, which writes the value back, sets the background
            // by its own range rules and notifies the listener.
            holder.measures_edit_textbox.setText(ocrModel.getValue() + "");

            // Each model carries its own drawable resource id for the row image.
            holder.date_measure_iv.setImageDrawable(mContext.getResources().getDrawable(ocrModel.getImageId()));

            holder.unitsTxt.setText(ocrModel.getUnits());

            // Shown or hidden on every bind so a reused holder does not keep the previous row's
            // marker.
            if (ocrModel.getRequires()) {
                holder.requiredAsterickField.setVisibility(View.VISIBLE);
            } else {
                holder.requiredAsterickField.setVisibility(View.GONE);
            }

            // A range containing "yes/no", in any case, turns the row into a spinner: the range
            // string replaces the subtext and the edit box is hidden.
            if (ocrModel.getRange().toLowerCase().contains("yes/no")) {
                holder.subtext_ocr_range.setText(ocrModel.getRange());
                holder.measureSpinner.setVisibility(View.VISIBLE);
                holder.measures_edit_textbox.setVisibility(View.GONE);

                ArrayAdapter adapter=new ArrayAdapter<>(mContext,android.R.layout.simple_spinner_dropdown_item,optionArray);
                holder.measureSpinner.setAdapter(adapter);

                // Matches the stored value to an option index ignoring case: "YES" selects 1, "no"
                // selects 2, and anything else, including "Select", selects 0 with an error
                // background.
                if (ocrModel.getValue().toLowerCase().equals("yes")) {
                    holder.measureSpinner.setSelection(1);
                    showErrorSpinner(holder.measureSpinner, false);
                } else if (ocrModel.getValue().toLowerCase().equals("no")) {
                    holder.measureSpinner.setSelection(2);
                    showErrorSpinner(holder.measureSpinner, false);
                } else {
                    holder.measureSpinner.setSelection(0);
                    showErrorSpinner(holder.measureSpinner, true);
                }
                holder.measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {

                        // Stores the option text itself, so picking index 0 saves "Select" rather
                        // than an empty value.
                        ocrModel.setValue(optionArray[itemPosition]);

                        if(itemPosition == 0){
                            showErrorSpinner(holder.measureSpinner, true);
                        }else{
                            showErrorSpinner(holder.measureSpinner, false);

                        }
                        // Uses the position captured at bind time, not the holder's current
                        // adapter position.
                        ocrModels.set(position, ocrModel);
                        ocrDataListener.onDataChanged();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } else {
                holder.measureSpinner.setVisibility(View.GONE);
                holder.measures_edit_textbox.setVisibility(View.VISIBLE);

                // Undoes the line above for date rows, keeping the date text shown and the edit
                // box hidden.
                if (ocrModel.getType().toLowerCase().contains("date")) {
                    holder.dateMeasuresTv.setVisibility(View.VISIBLE);
                    holder.measures_edit_textbox.setVisibility(View.GONE);
                }

            }
        }

    }

    @NonNull
    @Override
    public OcrDataAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_ocr_measures_item, parent, false);
        return new OcrDataAdapter.MyViewHolder(itemView);

    }

    public void setBiometricData() {
    }
}
