/*
 * Shows each summary as a labelled checkbox that is checked when its value is Y in any case. Each
 * toggle is reported to a GoalSummaryListener as the position and a Y or N string. The Summary
 * values are not changed here, so a rebind shows whatever value the Summary holds at that time.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.goalcreation.goalcreation.listener.GoalSummaryListener;
import com.dalvenor.dalvenor.services.model.Summary;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

public class GoalCheckboxAdapter extends RecyclerView.Adapter<GoalCheckboxAdapter.MyViewHolder> {

    /**
     * The caller's list, kept by reference.
     */
    private List<Summary> summaryList;
    GoalSummaryListener listener;

    public GoalCheckboxAdapter(List<Summary> summaryList, GoalSummaryListener listener) {
        this.summaryList = summaryList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_checkbox_summary_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final Summary summaryLabels = summaryList.get(position);
        String summaryLabel = summaryLabels.getLabel();
        holder.goalSummaryCheckboxItem.setText(summaryLabel);

        // The checked state is set before the new listener is attached, so the listener from an
        // earlier bind on a recycled holder is removed first; else it would fire with that
        // earlier position.
        holder.goalSummaryCheckboxItem.setOnCheckedChangeListener(null);
        // A null value counts as unchecked, and the null test comes first so equalsIgnoreCase is
        // never called on null.
        if(summaryLabels.getValue() != null && summaryLabels.getValue().equalsIgnoreCase("Y"))
            holder.goalSummaryCheckboxItem.setChecked(true);
        else
            holder.goalSummaryCheckboxItem.setChecked(false);

        holder.goalSummaryCheckboxItem.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turns the new state into the same Y/N form that the bind reads, e.g. unchecking
                // sends N.
                String summaryVal = (isChecked == true) ? "Y" : "N";
                // Stores the same Summary object back at its position; its value is not updated
                // here.
                summaryList.set(position, summaryLabels);
                // Uses the position captured at bind time together with the new Y/N value.
                listener.onSummaryCheckboxSelection(position, summaryVal);
            }
        });
    }

    @Override
    public int getItemCount() {
        return summaryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.text_reminders_checkbox)
        CheckBox goalSummaryCheckboxItem;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
