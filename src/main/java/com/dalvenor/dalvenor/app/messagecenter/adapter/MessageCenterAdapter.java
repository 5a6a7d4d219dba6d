/*
 * Lists message summaries showing sender, subject, day and time, an unread dot and an attachment
 * marker, on alternating row colours. The message list is shared with the caller and changed in
 * place by removeItem and restoreItem. Each of those tells RecyclerView about the single changed
 * slot, so only that row animates. getData returns the same list, so changes made through it reach
 * RecyclerView only if the caller notifies the adapter. Taps report the holder's current adapter
 * position to the MessageItemClickListener.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.messagecenter.listeners.MessageItemClickListener;
import com.dalvenor.dalvenor.services.model.MessageDetails;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.MyViewHolder>{
    /**
     * The caller's list, which removeItem and restoreItem change directly.
     */
    List<MessageDetails> messages;
    MessageItemClickListener messageItemClickListener;

    public MessageCenterAdapter(List<MessageDetails> messages, MessageItemClickListener messageItemClickListener) {
        this.messages = messages;
        this.messageItemClickListener = messageItemClickListener;
    }


    /**
     * Returns the live list, not a copy. A caller that changes it must notify the adapter itself.
     */
    public List<MessageDetails> getData(){
        return messages;
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Removes the item and animates only that row; the other rows are not bound again.
     */
    public void removeItem(int position) {
        messages.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Pairs with removeItem: calling it with the removed item and its old index restores the list.
     * position must lie between 0 and size inclusive, or List.add throws.
     */
    public void restoreItem(MessageDetails item, int position) {
        messages.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The colour follows position parity: even rows are w_white and odd rows are outlook_blue.
        if (position % 2 == 0){
            holder.messageListLayout.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.w_white));
        }else {
            holder.messageListLayout.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.outlook_blue));
        }

        MessageDetails messageDetails = messages.get(position);

        holder.senderNameTitleText.setText(messageDetails.getSender());
        holder.subjectSubtitleText.setText(messageDetails.getSubject());
        holder.messageReceivedDate.setText(messageDetails.getCreatedDay());
        holder.messageReceivedTimeStamp.setText(messageDetails.getCreatedTime());

           // getIsRead is a nullable Boolean. Both null and true hide the dot; only an explicit
           // false shows it. The null check comes first because unboxing null would throw.
           if (!(messageDetails.getIsRead() == null)) {
            if (messageDetails.getIsRead()) {
                // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not
                // shift between read and unread messages.
                holder.greenDotUnread.setVisibility(View.INVISIBLE);
            } else {
                holder.greenDotUnread.setVisibility(View.VISIBLE);
            }
        }else {
            holder.greenDotUnread.setVisibility(View.INVISIBLE);
           }

        // INVISIBLE in the else branch keeps the marker's space, so rows with and without
        // attachments line up the same way.
        if (messageDetails.getHasAttachment()){
            holder.attachmentAvailable.setVisibility(View.VISIBLE);
        }else {
            holder.attachmentAvailable.setVisibility(View.INVISIBLE);
        }

        // getAdapterPosition can return NO_POSITION (-1) while the row is being removed, and the
        // listener receives that value unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position, which follows removeItem and restoreItem without
                // a rebind.
                messageItemClickListener.onMessageItemClickListener(holder.getAdapterPosition());
            }
        });

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_center_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * ButterKnife.bind fills these fields in the constructor from the annotated ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.message_list_layout) RelativeLayout messageListLayout;
        @BindView(R.id.senders_name_tv) TextView senderNameTitleText;
        @BindView(R.id.subject_tv) TextView subjectSubtitleText;
        @BindView(R.id.message_date_tv) TextView messageReceivedDate;
        @BindView(R.id.message_time_tv) TextView messageReceivedTimeStamp;
        @BindView(R.id.green_dot_unread) ImageView greenDotUnread;
        @BindView(R.id.attachment_available) ImageView attachmentAvailable;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
