/*
 * Lists message recipients as buttons labelled with first name and section, each with a left icon
 * chosen by recipient type. Tapping a button reports the position it was bound at to the
 * RecipientListener's onRecipientItemClick. The list is used as given and never changed here.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.messagecenter.listeners.RecipientListener;
import com.dalvenor.dalvenor.services.model.Recepients;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

public class RecipientsListAdapter extends RecyclerView.Adapter<RecipientsListAdapter.MyViewHolder>{

    RecipientListener recipientListener;
    List<Recepients> recepientsList;

    public RecipientsListAdapter(List<Recepients> recepientsList, RecipientListener recipientListener) {
        this.recipientListener = recipientListener;
        this.recepientsList = recepientsList;
    }

    @Override
    public int getItemCount() {
        return recepientsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Recepients recepients = recepientsList.get(position);
        // For example, first name X and section Y give the label "X (Y)". Following Java string
        // concatenation, a null part appears as the text null.
        holder.recipientsTitles.setText(recepients.getFirstName()+ " ("+recepients.getSection()+")");

        // The type is matched ignoring case: "support" gets message_bubble_new and "coach" gets
        // tech_support_new. Any other type sets no drawable here.
        if (recepients.getType().equalsIgnoreCase("support")){
            Drawable drawableLeft = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.message_bubble_new);
            // Only the left slot gets a drawable and the other three are set to null. Intrinsic
            // bounds size the icon to its own dimensions.
            holder.recipientsTitles.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }else if (recepients.getType().equalsIgnoreCase("coach")){
            Drawable drawableLeft = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.tech_support_new);
            holder.recipientsTitles.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }



        // The click is set on the Button, which is clickable and takes the tap. The position
        // passed is the one from this bind.
        holder.recipientsTitles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recipientListener.onRecipientItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecipientsListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_recipients_list_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.recipients_titles) Button recipientsTitles;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
