/*
 * Turns the fragment's dependency list into rows, each with a title, an action button and a
 * checkmark. Every bind first resets a recycled row to the default open state, then takes one of
 * two paths: the covid_affidavit entry shows its last submission with a pass or fail result, and
 * any other entry shows as completed, closed or open. Button taps report the row position to the
 * DocumentListener, which in DocumentFragment indexes the same list object passed in here.
 */
package com.dalvenor.dalvenor.app.home.documentcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.wizard.wizardlistener.DocumentListener;
import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.MyViewHolder> {

    Context context;
    /**
     * Kept by reference; the fragment builds a new adapter for each new list rather than changing
     * this one.
     */
    private List<Dependency> documentList;
    private DocumentListener listener;

    public DocumentAdapter(List<Dependency> documentList, DocumentListener listener, Context context) {
        this.documentList = documentList;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, as after a failed fetch, shows no rows.
        return documentList == null ? 0 : documentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position stays below getItemCount, so a null list never reaches this get.
        Dependency docDetail = documentList.get(position);
        holder.docsList.setText(docDetail.getTitle());
        // A recycled holder may have shown another row, so the button, checkmark and result views
        // start again from the layout's state.
        holder.openDocButton.setText(R.string.documents_open);
        holder.openDocButton.setEnabled(true);
        holder.openDocButton.setBackgroundResource(R.drawable.button_rounded_flat_red);
        holder.grey_checkmark.setImageResource(R.drawable.check_grey);
        holder.grey_checkmark.setVisibility(View.VISIBLE);
        holder.lastTakenResultsLayout.setVisibility(View.GONE);
        holder.affidavitFormResultsLayout.setVisibility(View.GONE);

        // Throws if a wizard id is null. The affidavit row shows the last result; without a
        // summary it keeps the state set above.
        if (docDetail.getWizardId().equalsIgnoreCase("covid_affidavit")) {
            if (docDetail.getSummary() != null) {
                if (docDetail.getSummary().getSubmittedTimestamp() != null) {
                    holder.openDocButton.setText("Take again");
                    // INVISIBLE rather than GONE, so the checkmark keeps its space in the row.
                    holder.grey_checkmark.setVisibility(View.INVISIBLE);

                    holder.affidavitFormResultsLayout.setVisibility(View.GONE);
                    // replace changes every "@" in the timestamp, so "A @ B" reads "A at B".
                    holder.dateSubmittedText.setText(docDetail.getSummary().getSubmittedTimestamp().replace
                            ("@", "at"));
                    holder.lastTakenResultsLayout.setVisibility(View.VISIBLE);
                    // A healthy result shows "Pass", in yellow if the travel flag is true and in
                    // green if it is false or null; otherwise it shows "Fail" in red. Both append
                    // the summary message after ": ".
                    if (docDetail.getSummary().getHealthyFlag()) {
                        holder.passTextV.setText("Pass");
                        holder.contactSupervisorTV.setText(": " + docDetail.getSummary().getMessage());
                        if (docDetail.getSummary().getTravelFlag() != null && docDetail.getSummary().getTravelFlag()) {
                          holder.passTextV.setTextColor(context.getResources().getColor(R.color.yellow_neutral));
                        } else {
                            holder.passTextV.setTextColor(context.getResources().getColor(R.color.asset_green));
                        }
                    } else {
                        holder.passTextV.setText("Fail");
                        holder.contactSupervisorTV.setText(": " + docDetail.getSummary().getMessage());
                        holder.passTextV.setTextColor(context.getResources().getColor(R.color.red));
                    }
                } else {
                    // A summary with no timestamp only changes the button text; the results
                    // sections were already hidden by the reset.
                    holder.openDocButton.setText("Open");
                    holder.affidavitFormResultsLayout.setVisibility(View.GONE);
                    holder.lastTakenResultsLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Completed is tested first, so a completed entry that is also inactive shows its form
            // and keeps an enabled button.
            if (docDetail.isCompleted()) {
                holder.grey_checkmark.setImageResource(R.drawable.check_green);
                holder.openDocButton.setText(R.string.view_form_txt);
            }else if (!docDetail.isActive()) {
                // Show a disabled "closed" button.

                holder.openDocButton.setText(R.string.closed_txt);
                // Only this branch disables the button or changes its background; each bind
                // resets them first.
                holder.openDocButton.setEnabled(false);
                holder.openDocButton.setBackgroundResource(R.drawable.button_rounded_graded_light_blue);
                holder.grey_checkmark.setImageResource(R.drawable.check_grey);

            } else{
                holder.grey_checkmark.setImageResource(R.drawable.check_grey);
            }
        }

        // Set on every bind, so a recycled row reports the position of the item it now shows. A
        // disabled closed button receives no taps.
        holder.openDocButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, and RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_document_center_detail_list,
                parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Fields are package-private so that DocumentAdapter$MyViewHolder_ViewBinding, in this
     * package, can assign them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_of_docs)
        TextView docsList;

        @BindView(R.id.open_doc)
        Button openDocButton;

        @BindView(R.id.grey_checkmark)
        ImageView grey_checkmark;

        @BindView(R.id.last_taken_ll)
        LinearLayout lastTakenResultsLayout;

        @BindView(R.id.last_taken_tv)
        TextView lastTakenTv;

        @BindView(R.id.date_est_tv)
        TextView dateSubmittedText;

        @BindView(R.id.affidavit_form_results_layout)
        LinearLayout affidavitFormResultsLayout;

        @BindView(R.id.pass_tv)
        TextView passTextV;

        @BindView(R.id.contact_supervisor_tv)
        TextView contactSupervisorTV;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
