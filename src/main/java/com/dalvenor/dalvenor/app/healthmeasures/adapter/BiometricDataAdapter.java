/*
 * Shows a list of health measures as cards in a RecyclerView. Each row is inflated from one
 * layout, its views are bound in the holder's constructor, and it is filled from the measure at
 * its position. Rows whose measure has user data show the answer with units and a status icon;
 * other rows show "No Results" with no icon. Tapping a row passes its position to the listener
 * given at construction.
 */
package com.dalvenor.dalvenor.app.healthmeasures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.healthmeasures.listener.graphItemListener;
import com.dalvenor.dalvenor.services.model.hameasuresmodel.HealthMeasureModel;
import com.dalvenor.assethealthmobile.R;

import java.util.ArrayList;

public class BiometricDataAdapter extends RecyclerView.Adapter<BiometricDataAdapter.MyViewHolder> {
    /**
     * The caller's list is stored by reference, not copied, so changes made to it or through
     * getItemList appear at the next bind.
     */
    ArrayList<HealthMeasureModel.Measure> biometricDisplayData;
    Context mContext;
    graphItemListener listener;

    public BiometricDataAdapter(ArrayList<HealthMeasureModel.Measure> bioData, Context context, graphItemListener listener) {
        biometricDisplayData = bioData;
        mContext = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return biometricDisplayData.size();
    }

    public ArrayList<HealthMeasureModel.Measure> getItemList() {
        return biometricDisplayData;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        HealthMeasureModel.Measure measure = biometricDisplayData.get(position);
        // Only a measure that has user data shows a value and an icon.
        if (measure != null && measure.getUserData() != null) {
            holder.dataTitle.setText(measure.getTitle());
            // For example, answer "120" and units "mmHg" give the text "120 mmHg".
            holder.units.setText(measure.getUserData().getAnswer() + " " + measure.getUserData().getUnits());
            holder.biometricDataItemLayout.setVisibility(View.VISIBLE);
            // The visibility is set back to VISIBLE because a recycled holder may have been hidden
            // by the else branch for an earlier row.
            holder.guidelinesImage.setVisibility(View.VISIBLE);

            // Guideline status "0" shows the alert drawable; any other status shows the green
            // check.
            if (measure.getUserData().getGuidelineStatus().equals("0"))
                holder.guidelinesImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.alert));
            else
                holder.guidelinesImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.small_green_check));
        } else {
            // The else branch is also taken when measure itself is null; that card has no title.
            holder.dataTitle.setText(measure == null ? "" : measure.getTitle());
            holder.units.setText("No Results");
            // GONE rather than INVISIBLE, so the row also gives up the icon's space.
            holder.guidelinesImage.setVisibility(View.GONE);
        }

        // A new listener replaces the previous one on every bind. It reports the position captured
        // at bind time.
        holder.bioItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_biometrics_measures_item, parent, false);
        return new MyViewHolder(view);
    }

    public void setBiometricData() {


    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_biometric_data)
        TextView dataTitle;
        @BindView(R.id.biometric_data_units)
        TextView units;
        @BindView(R.id.guideline_status_image)
        ImageView guidelinesImage;
        @BindView(R.id.biometric_data_items)
        LinearLayout biometricDataItemLayout;
        @BindView(R.id.bio_item_layout)
        LinearLayout bioItemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated MyViewHolder view binding.
            ButterKnife.bind(this, itemView);
        }

    }


}
