/*
 * Shows a list of picked attachment URIs as rows, each with a type icon, a name, a formatted size
 * and a remove button. Rows are bound from uriList, which the adapter shares with its caller and
 * shrinks in place when a remove button is tapped. The content resolver is reached through a
 * Context taken from the first bound row. fetchFileName and the private size lookup therefore work
 * only after onBindViewHolder has run at least once.
 */
package com.dalvenor.dalvenor.app.messagecenter.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.assethealthmobile.R;

import java.util.List;

public class FileAttachmentAdapter extends RecyclerView.Adapter<FileAttachmentAdapter.MyViewHolder>{

    /**
     * The caller's own list, kept without copying, so removals made here are visible to the
     * caller.
     */
    List<Uri> uriList;
    /**
     * Null until the first onBindViewHolder, which sets it from that row's view.
     */
    Context context;

    public FileAttachmentAdapter(List<Uri> uriList) {
        this.uriList = uriList;
    }

    /**
     * Reads the OpenableColumns.SIZE column of the first row; 0 when there is no cursor (a file URI)
     * or no row.
     */
    private long getFileSize(Uri uri) {
        Cursor returnCursor =
                context.getContentResolver().query(uri, null, null, null, null);
        if (returnCursor == null) return 0;
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        long size = returnCursor.moveToFirst() ? returnCursor.getLong(sizeIndex) : 0;
        returnCursor.close();
        return size;
    }

    /**
     * Gets a display name for uri. For the content scheme it uses the DISPLAY_NAME column of the
     * first row the resolver returns. For other schemes, or when that query yields nothing, it
     * uses the text after the last '/' of the path. It needs context to be set, so call it only
     * after a row has been bound.
     */
    public String fetchFileName (Uri uri){
        String fileName;
        String scheme = uri.getScheme();
        if ((scheme.equals("content"))){
            fileName = null;
            Cursor data = context.getContentResolver().query(uri, null, null, null, null);
            // The finally block closes the cursor even if reading the column throws.
            try {
                if (data != null &&  data.moveToFirst()){
                    fileName = data.getString(data.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }finally {
                if (data != null) {
                    data.close();
                }
            }
        }else {
            fileName = null;
        }

        // Fall back to the last path segment when no display name is available
        if (fileName == null){
            fileName = uri.getPath();
            // For example, the path /storage/docs/report.pdf gives cut 13 and the name report.pdf.
            // A path with no '/' is returned whole.
            int cut = fileName.lastIndexOf('/');
            if (cut != -1){
                fileName = fileName.substring(cut + 1);
            }
        }
        return fileName;
    }
    @Override
    public int getItemCount() {
        return uriList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Cached from the first row's view so that fetchFileName and getFileSize can reach the
        // content resolver.
        if (context == null)
            context = holder.itemView.getContext();

        Uri imageUri = uriList.get(position);
        // A placeholder name, for example Image-2.JPEG at position 2. It stays only when the path
        // matches none of the type checks below, and in that case the icon is not set here.
        holder.imageName.setText("Image-"+position+".JPEG");
        // The type is guessed from a substring of the path, in this order. A path containing both
        // jpg and pdf therefore gets the image icon.
        if (imageUri.getPath().contains("jpeg") || imageUri.getPath().contains("jpg")){
            holder.attachedImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.material_jpg_image));
            holder.imageName.setText(fetchFileName(imageUri));
        }else if (imageUri.getPath().contains("pdf")){
            holder.attachedImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.pdf_placeholder));
            holder.imageName.setText(fetchFileName(imageUri));
        }else if (imageUri.getPath().contains("doc")){
            holder.attachedImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.doc_placeholder));
            holder.imageName.setText(fetchFileName(imageUri));
        }
        // The size in bytes comes from the resolver and is 0 when the lookup finds no cursor or no
        // row. AppUtils.getFileSize formats it for display.
        holder.imageSize.setText("size: "+AppUtils.getFileSize(getFileSize(imageUri)));
        holder.removeAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position captured when this row was bound.
                // notifyDataSetChanged then rebinds every row, which renumbers the placeholder
                // names as well.
                uriList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_file_attachment_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * ButterKnife.bind fills these views from the annotated ids, and onBindViewHolder reads all
     * four.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.remove_attachment) ImageView removeAttachment;
        @BindView(R.id.image_name) ImageView attachedImage;
        @BindView(R.id.image_title) TextView imageName;
        @BindView((R.id.image_size)) TextView imageSize;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
