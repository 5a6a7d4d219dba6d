/*
 * Shows one message thread as a list and lets the user delete or restore the message, reply to an
 * entry, or open an attachment. onCreateView binds the layout and asks ReplyPresenter for the
 * thread. The result arrives in onSuccessMessageDisplay and fills the RecyclerView through
 * ReplyComponentAdapter, which reports row events back through ReplyItemListener. A successful
 * delete or restore clears HomeActivity's cached message lists and navigates back. Attachments
 * arrive as Base64 text, are written to the app's external DCIM folder and are then handed to a
 * viewer app through a FileProvider URI.
 */
package com.dalvenor.dalvenor.app.messagecenter.replymessage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvenor.dalvenor.app.composemessage.ComposeMessageFragment;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.messagecenter.adapter.ReplyComponentAdapter;
import com.dalvenor.dalvenor.app.messagecenter.listeners.ReplyItemListener;
import com.dalvenor.dalvenor.services.model.ComposeResponseBody;
import com.dalvenor.dalvenor.services.model.DeleteResponse;
import com.dalvenor.dalvenor.services.model.DisplayMessageTypes;
import com.dalvenor.dalvenor.services.model.MessageDetails;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ReplyFragment extends Fragment implements ReplyItemListener, ReplyContract.View {
    @BindView(R.id.reply_recycler_view)
    RecyclerView replyRecyclerView;
    ReplyContract.Presenter presenter;
    private Unbinder unbinder;
    /**
     * Must be set by the creator before the view is created, because onCreateView passes it to the
     * presenter, which reads its note number; a null value fails there.
     */
    public MessageDetails messageDetails;
    /**
     * Selects the server folder (1 sent, 2 archive, any other value inbox) and the row action: 0
     * deletes, and any other value restores to the inbox.
     */
    public int messageType = 0;
    private HomeActivity homeActivity;

    /**
     * Opens a file already written to the external DCIM folder through a chooser of viewer apps.
     * It returns without doing anything when the name resolves outside that folder or the file
     * does not exist.
     */
    public void loadPdf(String fileName) {
        // The flag is set before any check, so it stays true even when nothing is opened.
        Constants.isActionViewClicked = true;
        File folder = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File file = new File(folder, fileName);
        if (!isInsideFolder(folder, file) || !file.exists()) {
            return;
        }

        Uri path = FileProvider.getUriForFile(getActivity(), "com.dalvenor.assethealthmobile.fileprovider", file);
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        // The MIME type comes from substring tests checked in this order, and the first match
        // wins: "notes.docx" contains ".doc" and gets application/msword, and "a.pdf.txt" gets
        // application/pdf.
        if (fileName.contains(".doc")) {
            objIntent.setDataAndType(path, "application/msword");
        } else if (fileName.contains(".pdf")) {
            // PDF file
            objIntent.setDataAndType(path, "application/pdf");
        } else if (fileName.contains(".gif")) {
            // GIF file
            objIntent.setDataAndType(path, "image/gif");
        } else if (fileName.contains(".jpg") || fileName.contains(".jpeg")) {
            // JPG file
            objIntent.setDataAndType(path, "image/jpeg");
        } else if (fileName.contains(".PNG")) {
            // PNG file
            objIntent.setDataAndType(path, "image/jpeg");
        } else if (fileName.contains(".txt")) {
            // Text file
            objIntent.setDataAndType(path, "text/plain");
        } else {
            // Unknown extension: let the user choose any application
            objIntent.setDataAndType(path, "*/*");
        }
        try {
            // The read and write grants let the chosen app open the content URI; if no app can
            // handle the intent, the exception is only logged.
            objIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent intent = Intent.createChooser(objIntent, "Open With..");
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("ContentValues", "shouldOverrideUrlLoading: " + e.getLocalizedMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_component, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The cast has no type check, so the fragment expects HomeActivity as its host; a null
        // activity casts to null, which the check below handles.
        homeActivity = (HomeActivity) getActivity();
        presenter = new ReplyPresenter(this);
        // The request starts on every view creation, including a return from the back stack, so
        // the thread is fetched again each time.
        presenter.getDisplayMessageInfo(homeActivity, messageDetails, messageType);

        if (homeActivity != null) {
            homeActivity.showOrHideBackButton(true);
        }

        return view;
    }

    @Override
    public void onReplyButtonClick(DisplayMessageTypes displayMessageTypes) {
        ComposeMessageFragment composeMessageFragment = new ComposeMessageFragment();
        composeMessageFragment.displayMessageTypes = displayMessageTypes;
        // Replacing the fragment with addToBackStack lets Back return to this thread view; the
        // compose fragment receives the tapped entry through its public field before the commit.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, composeMessageFragment).commit();
    }

    @Override
    public void onReplyItemClickListener(int position) {
        // The note number of the whole message is sent, not an id for the row; position is only
        // echoed back to the result handlers.
        if (messageType == 0) {
            presenter.deleteMessageList(getActivity(), messageDetails.getErNoteNo() + "", position);
        } else {
            presenter.restoreMessagesToInbox(getActivity(), messageDetails.getErNoteNo() + "", position);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccessReplyMessage(ComposeResponseBody composeResponseBody) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onShowAttachmentClick(String attachment, String fileName) {
        savingFilesToPDF(attachment, fileName);
    }

    @Override
    public void onSuccessMessageDisplay(List<DisplayMessageTypes> displayMessageTypes) {
        if (displayMessageTypes != null) {
            showReplyListAdapter(displayMessageTypes);
        }
    }

    @Override
    public void onSuccessMessageDelete(DeleteResponse deleteResponse, int position) {
        // The result text is compared ignoring case, so "success" and "SUCCESS" also count; any
        // other result leaves the screen as it is.
        if (deleteResponse != null && deleteResponse.getResult().equalsIgnoreCase("Success")) {
            // Both HomeActivity caches are reset to null, but only when the inbox cache is
            // present; onSuccessMessageRestored tests the archived cache instead.
            if (homeActivity.getInboxMessages() != null) {
                homeActivity.setInboxMessages(null);
                homeActivity.setArchivedMessages(null);
            }
            homeActivity.onBackPressed();
        }
    }

    @Override
    public void onSuccessMessageRestored(DeleteResponse deleteResponse, int position) {
        if (deleteResponse != null && deleteResponse.getResult().equalsIgnoreCase("Success")) {
            if (homeActivity.getArchivedMessages() != null) {
                homeActivity.setInboxMessages(null);
                homeActivity.setArchivedMessages(null);
            }
            homeActivity.onBackPressed();
        }
    }

    /**
     * Writes the decoded attachment bytes to fileName inside the DCIM folder, replacing any
     * existing file, then opens the file with loadPdf.
     */
    public void savingFilesToPDF(String pdfAttachment, String fileName) {
        File folder = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File file = new File(folder, fileName);
        // A name that resolves outside the folder, such as "../x.pdf", is refused before anything
        // is deleted or written.
        if (!isInsideFolder(folder, file)) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        // A failed create is only logged; the FileOutputStream below creates the file itself or
        // fails on its own.
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decode the Base64 attachment into the file
        FileOutputStream os = null;

        try {
            os = new FileOutputStream(file);
            // A malformed string makes decode throw IllegalArgumentException; the catch below logs
            // it, and the file that was just opened stays empty.
            os.write(Base64.decode(pdfAttachment, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Called whether or not the write succeeded; loadPdf checks only that the file exists.
        loadPdf(fileName);
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, so a name cannot step
     * outside the folder through its text.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            // When getExternalFilesDir returns null, the base falls back to the canonical form of
            // an empty path, which resolves to the working directory of the process.
            String base = (folder != null ? folder : new File("")).getCanonicalPath();
            String target = file.getCanonicalPath();
            // Appending the separator stops a sibling such as "/x/DCIM2/a.pdf" from matching the
            // base "/x/DCIM". It also rejects a target equal to the folder itself, as an empty
            // name gives, because "/x/DCIM" lacks the trailing "/".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            // Any error while resolving a path counts as outside, so the caller writes and opens
            // nothing.
            return false;
        }
    }

    public void showReplyListAdapter(List<DisplayMessageTypes> displayMessageTypes) {
        // Passing this fragment as the listener routes row taps, reply buttons and attachment taps
        // back here; a new adapter and layout manager replace any earlier ones.
        ReplyComponentAdapter replyComponentAdapter = new ReplyComponentAdapter(displayMessageTypes, this, messageType, (AppCompatActivity) getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        replyRecyclerView.setLayoutManager(linearLayoutManager);
        replyRecyclerView.setAdapter(replyComponentAdapter);
    }
}
