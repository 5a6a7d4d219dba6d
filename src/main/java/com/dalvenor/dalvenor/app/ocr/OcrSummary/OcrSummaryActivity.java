/*
 * Builds the review screen from two inputs: the measure rows parsed from the intent's JSON and the
 * photo decoded from a base64 preference string. The same list object is handed to the adapter and
 * later read by submitMeasures, so the submit body reflects the list's state at click time. A
 * submit posts a map of values plus the image. On a response, the success dialog calls back into
 * this activity, which sets the home screen's results flag and closes.
 */
package com.dalvenor.dalvenor.app.ocr.OcrSummary;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.home.listeners.CustomDialogListener;
import com.dalvenor.dalvenor.app.ocr.adapter.OcrSummaryDataAdapter;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.ComposeResponseBody;
import com.dalvenor.dalvenor.services.model.OcrModel;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the scanned measures and the scanned image for review and submits them. The rows come as
 * JSON in the "data" extra, the image as base64 in the shared preferences (both written by
 * OcrActivity).
 */
public class OcrSummaryActivity extends AppCompatActivity implements CustomDialogListener {

    ArrayList<OcrModel> ocrModels;
    String base64Image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_summary);
        Toolbar toolbar = findViewById(R.id.toolbar_ocr_summary);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Gson returns null for a missing extra, and the check below turns that into an empty
        // list, so the adapter and the submit loop never see null.
        ocrModels = new Gson().fromJson(getIntent().getStringExtra("data"), new TypeToken<ArrayList<OcrModel>>(){}.getType());
        if (ocrModels == null) {
            ocrModels = new ArrayList<>();
        }
        RecyclerView recyclerView = findViewById(R.id.ocr_summary_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OcrSummaryDataAdapter(ocrModels, this));

        // An absent preference yields the empty string. That skips decoding and leaves the image
        // view as the layout set it, and the same empty string is still sent as the image on
        // submit.
        base64Image = AppSharedPreferences.getSP(this).getString(Constants.base64ImageStr, "");
        if (!base64Image.equals("")) {
            byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
            ((ImageView) findViewById(R.id.ocr_summary_image)).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }

        findViewById(R.id.ocr_summary_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMeasures();
            }
        });
    }

    /**
     * Sends each filled row under its clinical answer id (the row's label when it has none) and
     * the image under "image".
     */
    void submitMeasures() {
        HashMap<String, String> body = new HashMap<>();
        for (OcrModel ocrModel : ocrModels) {
            // Rows whose value is null, empty or "Select" in any case are skipped. For example, a
            // row with value "120" and clinical answer id "a7" adds a7=120, while a row with no
            // clinical answers goes in under its type.
            if (ocrModel.getValue() != null && !ocrModel.getValue().equals("") && !ocrModel.getValue().equalsIgnoreCase("Select")) {
                String key = ocrModel.getClinicalAnswers() != null ? ocrModel.getClinicalAnswers().getId() : ocrModel.getType();
                // A HashMap keeps one value per key, so two rows with the same key leave only the
                // later row's value.
                body.put(key, ocrModel.getValue());
            }
        }
        body.put("image", base64Image);
        Call<ComposeResponseBody> call = ApiServiceGenerator.getInstance().submitBioMeasuresData(body);
        call.enqueue(new ApiCallback<>(new Callback<ComposeResponseBody>() {
            @Override
            public void onResponse(Call<ComposeResponseBody> call, Response<ComposeResponseBody> response) {
                // Shown for any response delivered to this callback, with this activity as the
                // dialog listener.
                CustomDialog.showBioSubmitSuccessAlertBox(OcrSummaryActivity.this, OcrSummaryActivity.this);
            }

            @Override
            public void onFailure(Call<ComposeResponseBody> call, Throwable t) {
            }
        }, this, true));
    }

    /** "View results": closes this screen, and OcrActivity closes itself on resume. */
    @Override
    public void onDialogButtonClick(int requestCode) {
        HomeActivity.isViewResultsCompleted = true;
        finish();
    }

    @Override
    public void onDialogNoButtonClick(int requestCode) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
