/*
 * Static helpers that build and show the app's modal dialogs, plus one dialog that plots a
 * year-over-year measure on a line chart. Each dialog method inflates a layout against the
 * activity's content view, wraps it in an AlertDialog styled with SettingAlertDialog, disables
 * cancelling by outside touch, and wires its buttons to dismiss and, where a listener is given,
 * call back with a position or event. The graph path runs from showBioGraphAlertDialogWithListener
 * into initializeChartData, which picks a measure and trims its data, then into setData, which
 * turns that data into chart entries. MyAxisValueFormatters then maps those entries' x indices
 * back to key labels. firstTimeLoginAlertBox is the only method that writes shared preferences.
 */
package com.dalvenor.dalvenor.app.component;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalvenor.dalvenor.app.home.listeners.CustomDialogListener;
import com.dalvenor.dalvenor.app.messagecenter.listeners.ReplyItemListener;
import com.dalvenor.dalvenor.app.pushnotifications.listeners.NotificationDialogListener;
import com.dalvenor.dalvenor.app.userprofiles.signin.SignInContract;
import com.dalvenor.dalvenor.services.model.hameasuresmodel.YoYMeasure;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.assethealthmobile.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * CustomDialog
 * Static helpers for showing the app's custom alert dialogs.
 */
public class CustomDialog extends DialogFragment {


    /**
     * This method is used for showing the biometric alert on first login.
     * @param activity
     * @param listener
     */
    public static void firstTimeLoginAlertBox(final Activity activity, final SignInContract.BiometricAccessListener listener) {
        // The content view is passed only so the inflated layout gets proper layout params; with
        // attachToRoot false the view is not added to it, and the dialog takes it through setView.
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.biometric_alert, viewGroup, false);
        Button okButton = dialogView.findViewById(R.id.no_auth_btn);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SettingAlertDialog);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        // Only outside touches are blocked; the Back key can still cancel the dialog, since
        // cancelable is left at its default.
        alertDialog.setCanceledOnTouchOutside(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three flags are stored through separate edits: update_biometric becomes true
                // while logout_biometric and enable_settings_fingerprint become false. apply
                // updates the in-memory preferences at once, so code run from the callback below
                // already reads the new values.
                AppSharedPreferences.getSP(activity)
                        .edit()
                        .putBoolean("update_biometric", true)
                        .apply();
                AppSharedPreferences.getSP(activity)
                        .edit()
                        .putBoolean("logout_biometric", false)
                        .apply();
                AppSharedPreferences.getSP(activity)
                        .edit()
                        .putBoolean("enable_settings_fingerprint", false)
                        .apply();
                alertDialog.dismiss();
                // The listener runs after the flags are written and the dialog is dismissed, so it
                // sees the updated preferences and no open dialog.
                listener.onBiometricRequestResult();
            }
        });
        alertDialog.show();
    }

    /**
     * This method is used for showing alert dialog for no biometrics registered.
     * @param activity
     * @param listener
     */
    public static void biometricsSettingsAlertBox(final Activity activity, final SignInContract.BiometricAccessListener listener) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.biometric_alert_settings, viewGroup, false);
        Button yes_btn = dialogView.findViewById(R.id.yes_auth_btn);
        Button no_btn = dialogView.findViewById(R.id.no_auth_btn);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SettingAlertDialog);
        // The same title view is made visible and the message is replaced with the settings
        // prompt, so this layout shows a titled prompt rather than its default text.
        TextView title = dialogView.findViewById(R.id.auth_dialog_popup);
        title.setVisibility(View.VISIBLE);
        TextView message = dialogView.findViewById(R.id.auth_message);
        message.setText(R.string.enable_fingerprint_settings_msg);
        message.setPadding(10, 10, 10, 10);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // Yes dismisses first and then asks the listener to open the device's biometric settings;
        // No only dismisses, with no callback.
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                listener.onRequestBiometricSettings();

            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                }
        );
        alertDialog.show();
    }

    /**
     * This method is used for showing success alert after bio scanning.
     * @param mContext
     * @param listener
     */
    public static void showBioSubmitSuccessAlertBox(final Activity mContext, final CustomDialogListener listener) {
        ViewGroup viewGroup = mContext.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.success_bio_scan_alert, viewGroup, false);
        TextView viewResultsButton = dialogView.findViewById(R.id.view_results_btn);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.SettingAlertDialog);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        viewResultsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener may be null; the dialog still closes. The callback always
                        // gets position 0, since this dialog has one action.
                        if (listener != null) {
                            listener.onDialogButtonClick(0);
                        }
                        alertDialog.dismiss();
                    }
                }
        );
        alertDialog.show();
    }

    /**
     * This method is used for checking context for glide
     * @param context
     * @return
     */
    public static boolean isValidContextForGlide(final Context context) {
        // Returns false for a null context or for an Activity that is finishing or already
        // destroyed; any other non-null context counts as valid. Callers use this before showing
        // UI so nothing is shown on an activity whose window is going away.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * This method is used for showing a generic alert box with a title and message.
     * @param mContext
     * @param title
     * @param message
     */
    public static void showDialog(Activity mContext, String title, String message) {
        // Nothing is shown when the activity is finishing or destroyed; the call then returns
        // quietly without a dialog.
        if (isValidContextForGlide(mContext)) {
            AlertDialog.Builder adb = new AlertDialog.Builder(mContext, R.style.SettingAlertDialog);
            adb.setTitle(title);
            adb.setMessage(message);
            adb.setIcon(R.drawable.dialog_warning);
            adb.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            // Not cancelable, so neither Back nor an outside touch closes it; only the Okay button
            // does.
            adb.setCancelable(false);
            adb.show();
        }
    }

    /**
     * This method is used for showing alert box for camera.
     * @param activity
     * @param listener
     */
    public static void showDialogForCamera(final Activity activity, final CustomDialogListener listener) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.camera_full_page_dialog, viewGroup, false);
        TextView okButton = dialogView.findViewById(R.id.camera_ok);
        TextView cancelButton = dialogView.findViewById(R.id.cancel_camera_dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SettingAlertDialog);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // OK reports position 0 through onDialogButtonClick, while cancel reports position 0
        // through onDialogNoButtonClick, so the caller tells the choices apart by which callback
        // fires.
        okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDialogButtonClick(0);
                        }
                        alertDialog.dismiss();
                    }
                }
        );

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogNoButtonClick(0);
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * This method is used for showing common alert.
     * @param activity
     * @param listener
     * @param position
     * @param errorMessage
     * @param message
     */
    public static void showSimpleAlertDialogWithListener(Activity activity, final CustomDialogListener listener, final int position,
                                                         String errorMessage, String message) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_alert_dialog, viewGroup, false);
        // errorMessage fills the dialog_error view and message fills alert_message, so callers
        // pass the headline first and the body second.
        TextView error = dialogView.findViewById(R.id.dialog_error);
        error.setText(errorMessage);
        TextView alertBoxMessage = dialogView.findViewById(R.id.alert_message);
        alertBoxMessage.setText(message);
        Button yesButton = dialogView.findViewById(R.id.alert_btn_yes);
        Button noButton = dialogView.findViewById(R.id.alert_btn_no);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SettingAlertDialog);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // position is passed back unchanged to whichever callback fires, so a caller showing this
        // for a list row learns which row was confirmed or declined.
        yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDialogButtonClick(position);
                        }
                        alertDialog.dismiss();
                    }
                }
        );

        noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDialogNoButtonClick(position);
                        }
                        alertDialog.dismiss();
                    }
                }
        );

        alertDialog.show();

    }

    /**
     * This method is used for showing alert dialog for ha completion.
     * @param activity
     * @param listener
     */
    public static void showHaCompletionDialog(final Activity activity, final CustomDialogListener listener) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.activity_ha_success_dialog, viewGroup, false);
        // The assessment name is read from AppUtils.getValuesFromMap under "ha_name", with "Health
        // Assessment" given as the second argument.
        String tempName = AppUtils.getValuesFromMap("ha_name", "Health Assessment");
        TextView completionMessage = dialogView.findViewById(R.id.ha_completion_message);
        TextView backToHome = dialogView.findViewById(R.id.back_to_home_btn);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SettingAlertDialog);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // The message is the ha_success_txt string, a space, the name and a full stop; for
        // example, a name of "Wellness Check" yields "<success text> Wellness Check.".
        completionMessage.setText(activity.getResources().getString(R.string.ha_success_txt) + " " + tempName + ".");

        backToHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back to home always reports position 0; the listener is not null-checked
                        // here.
                        listener.onDialogButtonClick(0);
                        alertDialog.dismiss();
                    }
                }
        );

        alertDialog.show();

    }

    /**
     * This method is used for showing alert dialog for archiving message data.
     * @param activity
     * @param listener
     * @param position
     * @param fromScreen
     */
    public static void showArchiveAlertBox(final Activity activity, final ReplyItemListener listener, final int position, final int fromScreen) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.archive_message_alert_box, viewGroup, false);

        TextView message = dialogView.findViewById(R.id.archive_message_tv);
        Button yesButton = dialogView.findViewById(R.id.yes_archive_btn);
        Button noButton = dialogView.findViewById(R.id.cancel_archiving_btn);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SettingAlertDialog);
        builder.setView(dialogView);
        // A fromScreen of 2 swaps the text for the move-to-inbox wording; any other value keeps
        // the archive text from the layout.
        if (fromScreen == 2) {
            message.setText(R.string.move_to_inbox_message);
        }

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // Cancelling only dismisses; confirming hands position back through
        // onReplyItemClickListener before the dialog closes.
        noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                }
        );

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyItemClickListener(position);
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * This method is used to show alert dialog with a graph of the selected measure.
     * @param mContext
     * @param listener
     * @param position
     * @param title
     * @param subTitle
     * @param temp_hashMap
     * @param index
     */
    public static void showBioGraphAlertDialogWithListener(final Activity mContext, final CustomDialogListener listener, final int position,
                                                           final String title, final String subTitle, final HashMap<String, YoYMeasure> temp_hashMap, final int index) {
        final ViewGroup viewGroup = mContext.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.activity_bio_data_graph, viewGroup, false);
        TextView tvTitle = dialogView.findViewById(R.id.title_text);
        tvTitle.setText(title);
        TextView graphSubText = dialogView.findViewById(R.id.graph_subtext);
        ImageView closeGraph = dialogView.findViewById(R.id.close_graphs);
        LineChart chart = dialogView.findViewById(R.id.line_chart_graph);
        // The chart is filled before the dialog is created, so it is ready and starts its
        // animation when the dialog appears. title doubles as the chart label for a single-value
        // series.
        initializeChartData(chart, temp_hashMap, index, title, graphSubText);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.SettingAlertDialog);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // The close icon is the dialog's only button; outside touches are disabled, though Back
        // can still cancel.
        closeGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }

    /**
     * This method is used for initializing chart data to the line chart.
     * @param chart
     * @param hashMap
     * @param index
     * @param param
     * @param graphSubText
     */
    private static void initializeChartData(LineChart chart, HashMap<String, YoYMeasure> hashMap, int index, String param, TextView graphSubText) {
        // Configures the chart's look and gestures, selects one measure by its position in the
        // map, writes its content into the subtitle, then plots up to its last five data points.
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);

        chart.setPinchZoom(true);

        // set an alternative background color
        chart.setBackgroundColor(Color.WHITE);

        // Points are revealed along the x axis over 1500 milliseconds.
        chart.animateX(1500);
        Legend l = chart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        // The legend sits below the plot, left-aligned, in a row that wraps, so long series labels
        // do not overlap the chart.
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setWordWrapEnabled(true);
        l.setYOffset(5f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A step of at least 1 matters because the x values are list indices and the axis
        // formatter truncates each value to an int; finer steps would repeat the same label.
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
        xAxis.setGranularityEnabled(true); // minimum axis-step (interval) is 1
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        chart.getAxisLeft();

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        LimitLine indexLine = new LimitLine(9f, "Index 10");
        indexLine.setLineWidth(4f);
        indexLine.enableDashedLine(10f, 10f, 0f);
        indexLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        indexLine.setTextSize(10f);

        LimitLine upperLimitLine = new LimitLine(150f, "Upper Limit");
        upperLimitLine.setLineWidth(4f);
        upperLimitLine.enableDashedLine(10f, 10f, 0f);
        upperLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upperLimitLine.setTextSize(10f);

        LimitLine lowerLimitLine = new LimitLine(-30f, "Lower Limit");
        lowerLimitLine.setLineWidth(4f);
        lowerLimitLine.enableDashedLine(10f, 10f, 0f);
        lowerLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lowerLimitLine.setTextSize(10f);

        YoYMeasure selectedMeasure = null;
        // index counts positions in the map's key-set iteration order; for keys iterating as a, b,
        // c an index of 1 selects b. If index is negative or not below the size, nothing matches,
        // selectedMeasure stays null and neither the subtitle nor the chart is filled.
        for (int i = 0; i < hashMap.keySet().size(); i++) {
            if (i == index) {
                selectedMeasure = hashMap.get(hashMap.keySet().toArray()[i]);
            }
        }
        if (selectedMeasure != null && selectedMeasure.getContent() != null) {
            // The measure's content is parsed as HTML so markup in it renders as styled text in
            // the subtitle.
            graphSubText.setText(Html.fromHtml(selectedMeasure.getContent()));
        }

        if (selectedMeasure != null && selectedMeasure.getData() != null) {
            // The TreeMap sorts the data by key in string order, which matches numeric order for
            // keys with the same number of digits, such as years. It copies only the mappings, so
            // nested value maps are still the measure's own objects.
            Map<String, Object> values = new TreeMap<String, Object>(selectedMeasure.getData());
            ArrayList<String> keylist = new ArrayList<String>(values.keySet());

            // keep only the last five entries
            while (keylist.size() > 5) {
                // Dropping from the front removes the smallest keys; with keys 2018 to 2023 the
                // loop removes 2018 and keeps the five newest.
                values.remove(keylist.get(0));
                keylist.remove(0);
            }

            // The title is passed as the label used when the values are plain numbers; chart data
            // exists after this call, so the loop below can walk its data sets.
            setData(20, 30f, param, chart, values);

            // set data
            for (ILineDataSet set : chart.getData().getDataSets()) {
                ((LineDataSet) set).setDrawValues(true);
            }
            chart.invalidate();
        }

    }

    /**
     * This method is used for assigning modified data to the line chart.
     *
     * @param count
     * @param range
     * @param param
     * @param mChart
     * @param values
     */
    private static void setData(int count, float range, String param, LineChart mChart, Map<String, Object> values) {

        // yVals1 and hashMapValues hold the first series (plain values or systolic), yVals2 and
        // hashMapValues2 the diastolic series; the float-keyed TreeMaps put the points in numeric
        // key order.
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        Map<Float, Float> hashMapValues = new TreeMap<>();
        Map<Float, Float> hashMapValues2 = new TreeMap<>();
        String label = "";
        String label2 = "";
        for (Map.Entry<String, Object> object : values.entrySet()) {
            String key;
            String avg;
            // At most five distinct keys are read; keys that parse to the same float, such as
            // "2021" and "2021.0", share one slot, the later value replacing the earlier.
            if (hashMapValues.size() == 5) {
                break;
            } else
                key = object.getKey();

            avg = object.getValue().toString();

            // An empty key or empty value text falls back to "0" so the float parsing below has a
            // number to read.
            if (key == null || key.equals("")) {
                key = "0";
            }
            if (avg == null || avg.equals("")) {
                avg = "0";
            }
            // A nested map is read as a systolic/diastolic pair: both series get a point at the
            // same key, a missing or empty part is stored back into that nested map as 0, and the
            // legend is turned on with fixed labels.
            if (object.getValue() instanceof Map<?, ?>) {
                mChart.getLegend().setEnabled(true);
                Map<String, Object> valueMap = (Map<String, Object>) object.getValue();
                if (valueMap.get("systolic") == null || valueMap.get("systolic").toString().equals("")) {
                    valueMap.put("systolic", 0);
                }
                if (valueMap.get("diastolic") == null || valueMap.get("diastolic").toString().equals("")) {
                    valueMap.put("diastolic", 0);
                }
                hashMapValues.put(Float.parseFloat(key), Float.parseFloat(valueMap.get("systolic").toString()));
                hashMapValues2.put(Float.parseFloat(key), (Float.parseFloat(valueMap.get("diastolic").toString())));
                label2 = "diastolic";
                label = "systolic";
            } else {
                // A plain value becomes one point in the first series, labelled with the title
                // passed in as param.
                if (!avg.equals("")) {
                    hashMapValues.put(Float.parseFloat(key), Float.parseFloat(avg));
                    label = param;
                }
            }
        }

        ArrayList<String> xVals = new ArrayList<>();
        int i = 0;
        // Entries get x positions 0, 1, 2 in key order rather than the keys themselves, so points
        // are evenly spaced even when keys skip; keys 2019 and 2021 become x 0 and 1 with labels
        // "2019" and "2021".
        for (Map.Entry<Float, Float> entry : hashMapValues.entrySet()) {
            Float key = entry.getKey();
            Float value = entry.getValue();
            yVals1.add(new Entry(i, value));
            i++;

            // The key is rounded to a whole number for its label, so 2021.0 shows as "2021".
            xVals.add("" + Integer.parseInt("" + Math.round(key)));
        }


        int j = 0;
        // The second series counts its own positions; in the systolic/diastolic case both maps
        // hold the same keys, so its x values match the first series point for point.
        for (Map.Entry<Float, Float> entry : hashMapValues2.entrySet()) {
            Float value = entry.getValue();
            yVals2.add(new Entry(j, value));
            j++;

        }

        // a single point is padded with neighbouring labels so the axis can be drawn; a measure
        // without points keeps its empty label list
        if(xVals.size() == 1){
            int key = Integer.parseInt(xVals.get(0));
            xVals.clear();
            xVals.add("" + (key - 1));
            xVals.add("" + key);
            xVals.add("" + (key + 1));
            // Type 1 tells the formatter to shift by one, so the single entry at x 0 reads the
            // middle label; for key 2021 the labels are 2020, 2021, 2022 and x 0 shows "2021".
            mChart.getXAxis().setValueFormatter(new MyAxisValueFormatters(xVals, 1));
        } else {
            mChart.getXAxis().setValueFormatter(new MyAxisValueFormatters(xVals, 0));
        }

        // Forcing the label count to the number of labels keeps the axis from asking the formatter
        // for more positions than the list holds.
        mChart.getXAxis().setLabelCount(xVals.size(), true);

        LineDataSet set1 = null;
        // When the chart already carries data, its first data set is reused and its values
        // replaced instead of building new sets.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {


            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);

            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            set1.setValueTextSize(10f);
            if (yVals2.size() > 0) {
                set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setValues(yVals2);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
                set1.setValueTextSize(10f);

            }

        } else {

            // create a dataset and give it a type
            set1 = new LineDataSet(yVals1, label);

            // Both series plot against the left axis, since the right axis is disabled; the first
            // is drawn orange and the second holo blue so they can be told apart.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.rgb(255, 128, 0));
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);

            set1.setValueTextSize(10f);
            LineDataSet set2 = null;
            if (yVals2.size() > 0) {
                set2 = new LineDataSet(yVals2, label2);
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setColor(ColorTemplate.getHoloBlue());
                set2.setCircleColor(Color.BLACK);
                set2.setLineWidth(2f);
                set2.setCircleRadius(3f);
                set2.setFillAlpha(65);
                set2.setFillColor(ColorTemplate.getHoloBlue());
                set2.setHighLightColor(Color.rgb(255, 0, 0));
                set2.setDrawCircleHole(false);
                set2.setValueTextSize(10f);
            }


            // create a data object with the data sets
            LineData lineData = new LineData(set1);
            lineData.setValueTextColor(Color.BLACK);
            lineData.setValueTextSize(9f);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            if (yVals2.size() > 0) {
                LineData lineData2 = new LineData(set2);
                lineData2.setValueTextColor(Color.BLACK);
                lineData2.setValueTextSize(9f);
                dataSets.add(set2);
            }

            // Both sets go into one LineData so they share the axis and legend; the chart refresh
            // below makes the new data take effect.
            LineData data = new LineData(dataSets);
            // set data
            mChart.setData(data);
            mChart.notifyDataSetChanged();
        }
    }

    /**
     * Turns an x-axis value into its label by using it as an index into the label list built in
     * setData.
     */
    public static class MyAxisValueFormatters implements IAxisValueFormatter {
        /**
         * 0 reads the label at the truncated value; 1 reads the next one, for a list padded with a
         * label on each side.
         */
        int type = 0;
        private ArrayList<String> mValues = new ArrayList<>();

        public MyAxisValueFormatters(ArrayList<String> mValues, int type) {
            this.type = type;
            this.mValues = mValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            //get and return data.
            if(type == 0) {
                // The float is truncated to an int, so 2.0 reads mValues[2]; correct labels rely
                // on the granularity of 1 and the forced label count set on the axis.
                return mValues.get((int) value);
            } else {
                return mValues.get((int) value + 1);
            }

        }
    }

    /**
     * Allow calls onNotificationsEnabled and then closes; Don't allow only closes, so the listener
     * hears nothing when the user declines.
     */
    public static void notificationAlertDialog(final Activity mContext, final NotificationDialogListener listener) {
        ViewGroup viewGroup = mContext.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.notification_alert_dialog, viewGroup, false);
        Button okButton = dialogView.findViewById(R.id.allow_ok_btn);
        Button cancelButton = dialogView.findViewById(R.id.dont_allow_btn);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.SettingAlertDialog);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNotificationsEnabled();
                alertDialog.dismiss();

            }
        });
        alertDialog.show();

    }

    /**
     * The single OK button closes the dialog after triggering the activity's back navigation, so
     * confirming the sent message also leaves the current screen.
     */
    public static void sentMessageDialogBoxSuccess(final Activity mContext) {
        ViewGroup viewGroup = mContext.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.message_sent_alert_dialog, viewGroup, false);
        Button okButton = dialogView.findViewById(R.id.support_dialog_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.SettingAlertDialog);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed runs before dismiss, so the back handling happens while the dialog
                // is still showing; dismiss then closes it.
                mContext.onBackPressed();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
