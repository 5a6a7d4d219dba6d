/*
 * Inflates the viewer layout, binds its WebView and loads the file held in the public field as a
 * file URI. The file is read from that field, not from the fragment's arguments.
 */
package com.dalvenor.dalvenor.app.messagecenter;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenor.assethealthmobile.R;

import java.io.File;

/**
 * Shows a saved attachment file in a WebView. The file must be set before the view is created.
 */
public class AttachmentViewer extends Fragment {
    @BindView(R.id.webviewer_attached_files)
    WebView webviewerAttachedFile;
    public File file;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attachment_viewer, container, false);
        ButterKnife.bind(this, view);
        // File URLs load only when file access is on, so this call has to come before loadUrl.
        webviewerAttachedFile.getSettings().setAllowFileAccess(true);
        // Uri.fromFile throws on a null file.
        webviewerAttachedFile.loadUrl(Uri.fromFile(file).toString());
        return view;
    }
}
