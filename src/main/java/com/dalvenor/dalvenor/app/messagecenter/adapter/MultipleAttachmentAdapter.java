/*
 * Shows a message's attachments as a list of file names. Each row keeps the attachment's Base64
 * content and file name from bind time and passes both to the ReplyItemListener when its name is
 * tapped. The adapter itself does not open or save anything.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.messagecenter.listeners.ReplyItemListener;
import com.dalvenor.dalvenor.services.model.Attachments;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

public class MultipleAttachmentAdapter extends RecyclerView.Adapter<MultipleAttachmentAdapter.MyViewHolder>{
    List<Attachments> attachments;
    ReplyItemListener replyItemListener;
    public MultipleAttachmentAdapter(List<Attachments> attachments, ReplyItemListener replyItemListener) {
        this.attachments = attachments;
        this.replyItemListener = replyItemListener;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Both values are read once per bind and captured by the click listener below, so a tap
        // sends the content of the attachment this row shows.
        String base64 = attachments.get(position).getContent();
        String fileName = attachments.get(position).getFileName();

        // Flag 0 is Base64.DEFAULT. Malformed input makes this call throw IllegalArgumentException
        // while the row is being bound.
        Base64.decode(base64,0);

        holder.attachmentFileName.setText(attachments.get(position).getFileName());

        // The listener is attached to the name text rather than the whole row, so only taps on the
        // name reach replyItemListener.
        holder.attachmentFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyItemListener.onShowAttachmentClick(base64, fileName);

            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_attachments_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.attachment_file_name) TextView attachmentFileName;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
