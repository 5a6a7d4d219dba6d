/*
 * Shows a read-only summary of OcrModel entries, with one row per entry showing its type, its
 * value with units, and its image. onCreateViewHolder inflates the summary row, and the holder
 * binds its three views through ButterKnife. onBindViewHolder fills them from the entry at the
 * row's position. The list given to the constructor is stored as is, and getItemList returns that
 * same list.
 */
package com.dalvenor.dalvenor.app.ocr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.services.model.OcrModel;
import com.dalvenor.assethealthmobile.R;

import java.util.ArrayList;

public class OcrSummaryDataAdapter extends RecyclerView.Adapter<OcrSummaryDataAdapter.MyViewHolder> {

    ArrayList<OcrModel> ocrModels;
    Context mContext;


    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.date_ocr_summary)
        TextView date_ocr_summary;

        @BindView(R.id.ocr_summary_measure_iv)
        ImageView ocr_summary_measure_iv;

        @BindView(R.id.ocr_summary_results)
        TextView ocr_summary_results;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    public OcrSummaryDataAdapter(ArrayList<OcrModel> ocrModels, Context mContext) {
        this.ocrModels = ocrModels;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return ocrModels.size();
    }

    public ArrayList<OcrModel> getItemList() {
        return ocrModels;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        OcrModel ocrModel = ocrModels.get(position);

        // Null entries are skipped, so a reused holder keeps the previous row's text and image.
        if (ocrModel != null) {

            holder.date_ocr_summary.setText(ocrModel.getType());

            // Joins value and units with one space: "72" and "bpm" show "72 bpm", and empty units
            // leave a trailing space.
            holder.ocr_summary_results.setText(ocrModel.getValue() + " " + ocrModel.getUnits());

            holder.ocr_summary_measure_iv.setImageDrawable(mContext.getResources().getDrawable(ocrModel.getImageId()));

        }

    }

    @NonNull
    @Override
    public OcrSummaryDataAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_ocr_summary_item, parent, false);
        return new OcrSummaryDataAdapter.MyViewHolder(itemView);

    }

    public void setBiometricData() {
    }
}
