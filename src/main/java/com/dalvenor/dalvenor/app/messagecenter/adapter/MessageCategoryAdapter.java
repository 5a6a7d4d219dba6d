/*
 * Lists message categories as rows with alternating background colours, each showing the
 * category's description. A tap on a row passes the position it was bound at to the
 * RecipientListener's onCategoryItemClick. The adapter keeps no selection state and never changes
 * mData.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.messagecenter.listeners.RecipientListener;
import com.dalvenor.dalvenor.services.model.MessageCategory;
import com.dalvenor.assethealthmobile.R;

import java.util.ArrayList;

public class MessageCategoryAdapter extends RecyclerView.Adapter<MessageCategoryAdapter.MyViewHolder>{
    /**
     * The caller's list, kept as given and only read here.
     */
    private ArrayList<MessageCategory> mData;
    RecipientListener recipientListener;
    public MessageCategoryAdapter(ArrayList<MessageCategory> mData, RecipientListener recipientListener) {
        this.mData = mData;
        this.recipientListener = recipientListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Even positions get w_white and odd positions get outlook_blue, so rows 0, 1 and 2 come
        // out white, blue, white. Both branches set a colour, so a recycled row never keeps the
        // colour of its earlier position.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.w_white));
        }else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.outlook_blue));

        }

        MessageCategory messageCategory = mData.get(position);
        holder.categoriesMessageDescription.setText(messageCategory.getDescription());


        // Each bind replaces the previous listener, so a recycled row reports the position it was
        // bound at this time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recipientListener.onCategoryItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_category_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.categories_message_type) TextView categoriesMessageDescription;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
