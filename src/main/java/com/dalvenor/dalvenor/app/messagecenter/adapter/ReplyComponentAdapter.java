/*
 * Feeds a RecyclerView with one reply row per DisplayMessageTypes entry, filling in sender,
 * recipient, subject, date, body and attachments, and passing reply and archive taps outward. The
 * messageType given at construction sets how the first row's card looks: 0 shows it normally, 2
 * shows it in a moved-to-inbox form, and any other value hides it. Reply taps go straight to
 * ReplyItemListener. Archive taps open CustomDialog's archive alert with the same listener, the
 * row position and messageType. Attachment lists get their own nested MultipleAttachmentAdapter,
 * wired to the same listener.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.messagecenter.listeners.ReplyItemListener;
import com.dalvenor.dalvenor.services.model.DisplayMessageTypes;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

public class ReplyComponentAdapter extends RecyclerView.Adapter<ReplyComponentAdapter.MyViewHolder> {
    /**
     * Backing rows in display order. getItemCount and onBindViewHolder read this list directly, so
     * it must be non-null.
     */
    List<DisplayMessageTypes> displayMessageTypesList;
    ReplyItemListener replyItemListener;
    int messageType = 0 ;
    AppCompatActivity activity;

    public ReplyComponentAdapter(List<DisplayMessageTypes> displayMessageTypesList, ReplyItemListener replyItemListener,
                                 int messageType, AppCompatActivity activity) {
        this.replyItemListener = replyItemListener;
        this.displayMessageTypesList = displayMessageTypesList;
        this.messageType = messageType;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ReplyComponentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching (false), because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_component_item, parent, false);
        return new ReplyComponentAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyComponentAdapter.MyViewHolder holder, int position) {
        // Alternates row colours by position: 0 is white, 1 is blue, 2 is white, and so on.
        if (position % 2 == 0)
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.w_white));
        else
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.outlook_blue));

        // Only position 0 can show the card. For example, messageType 1, or any row after the
        // first, reaches the else branch and hides the card.
        if ((position==0) && (messageType == 0)) {
            holder.replyCardView.setVisibility(View.VISIBLE);
        } else if ((position==0 ) && messageType == 2) {
            holder.replyCardView.setVisibility(View.VISIBLE);
            holder.archiveReplyImageView.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.inbox_unfilled));
            holder.replyImageView.setVisibility(View.GONE);
            holder.replyText.setVisibility(View.GONE);
            holder.replyHeaderText.setVisibility(View.GONE);
            holder.movedToInboxText.setText(R.string.moved_inbox_txt);
        }
       else {
            holder.replyCardView.setVisibility(View.GONE);
        }
        final DisplayMessageTypes displayMessageTypes = displayMessageTypesList.get(position);
        holder.fromTextView.setText(displayMessageTypes.getSender());
        holder.replyToTextView.setText(displayMessageTypes.getRecipient());
        holder.subjectReplyField.setText(displayMessageTypes.getSubject());
        holder.replyDateText.setText(displayMessageTypes.getDate());
        holder.replyHeaderText.setText(displayMessageTypes.getSubject());
        holder.messageReplyDescriptionField.setText(displayMessageTypes.getMessage());
        // Attachments show only when the list exists and has at least one item. Each bind builds a
        // new layout manager and adapter for the nested list.
        if (displayMessageTypes.getAttachments()!=null&&displayMessageTypes.getAttachments().size()>0) {
            holder.multipleAttachmentsRecycler.setVisibility(View.VISIBLE);
            holder.multipleAttachmentsRecycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            holder.multipleAttachmentsRecycler.setAdapter(new MultipleAttachmentAdapter(displayMessageTypes.getAttachments(), replyItemListener));
        } else {
            holder.multipleAttachmentsRecycler.setVisibility(View.GONE);
        }

        if (displayMessageTypesList != null) {
            // Reply taps pass this row's message, not its position, to the listener.
            holder.replyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replyItemListener.onReplyButtonClick(displayMessageTypes);
                }
            });
        }
        if (displayMessageTypesList != null) {
            holder.archiveReplyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the archive alert the position captured when this row was bound,
                    // along with messageType and the listener.
                    CustomDialog.showArchiveAlertBox(activity,replyItemListener,position,messageType);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return displayMessageTypesList.size();
    }

    /**
     * Inner, non-static holder whose annotated fields ButterKnife.bind fills from the row view's
     * ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reply_iv)
        ImageView replyImageView;
        @BindView(R.id.archived_reply_tv)
        ImageView archiveReplyImageView;
        @BindView(R.id.from_text_view)
        TextView fromTextView;
        @BindView(R.id.reply_to)
        TextView replyToTextView;
        @BindView(R.id.reply_subject_text)
        TextView subjectReplyField;
        @BindView(R.id.replied_date_field)
        TextView replyDateText;
        @BindView(R.id.message_reply_description)
        TextView messageReplyDescriptionField;
        @BindView(R.id.reply_display_header_text)
        TextView replyHeaderText;
        @BindView(R.id.reply_text)
        TextView replyText;
        @BindView(R.id.archive_text_view)
        TextView movedToInboxText;
        @BindView(R.id.multiple_attachment_recycler_view)
        RecyclerView multipleAttachmentsRecycler;
        @BindView(R.id.reply_card_view)
        CardView replyCardView;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
