/*
 * Lets the user write a new message or a reply, attach photos and files, and send it through
 * ComposeMessagePresenter. onCreateView chooses the mode from whichever public field, recipients
 * or displayMessageTypes, was set beforehand, and seeds composeMessagePost with what that mode
 * already knows. Text edits and category picks call shouldEnableComposeSendButton, which gates the
 * send icon. Attachment choices pass through a permission check, a camera or picker intent and
 * onActivityResult, which checks extension and size before adding URIs to attachmentUris. On send,
 * those URIs become Attachments objects and the filled post goes to the presenter, with the
 * fragment as send listener.
 */
package com.dalvenor.dalvenor.app.composemessage;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.messagecenter.adapter.FileAttachmentAdapter;
import com.dalvenor.dalvenor.app.messagecenter.adapter.MessageCategoryAdapter;
import com.dalvenor.dalvenor.app.messagecenter.listeners.RecipientListener;
import com.dalvenor.dalvenor.app.messagecenter.listeners.onMessageSendListener;
import com.dalvenor.dalvenor.services.model.Attachments;
import com.dalvenor.dalvenor.services.model.ComposeMessagePost;
import com.dalvenor.dalvenor.services.model.DisplayMessageTypes;
import com.dalvenor.dalvenor.services.model.MessageCategory;
import com.dalvenor.dalvenor.services.model.Recepients;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.assethealthmobile.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions", "deprecation"})
public class ComposeMessageFragment extends Fragment implements RecipientListener, ComposeMessageContract.View, onMessageSendListener {

    // Read first in onCreateView, so it has to be assigned before the view is created. When it is
    // set the screen composes a new message, and displayMessageTypes is not looked at.
    public Recepients recipients;
    // Source for a reply, used only when recipients is null; it supplies the sender, subject, note
    // number and team number.
    public DisplayMessageTypes displayMessageTypes;
    public ComposeMessagePresenter presenter;
    // Categories for the drop-down. onCategoryItemClick indexes this same list by position, so it
    // has to keep the order it had when handed to setListCategoryAdapter.
    public List<MessageCategory> subjectTypeList;
    // Category used for a coach recipient, whose screen hides the drop-down; it is stored as a
    // string, so 7 becomes "7".
    public Integer coachDefaultErNotesCategoryNo;
    @BindView(R.id.send_to_textview)
    TextView sendToEditTextField;
    @BindView(R.id.compose_edit_text_box)
    EditText composeEditTextBox;
    @BindView(R.id.compose_message_iv)
    ImageView composeSentMessageButton;
    @BindView(R.id.close_compose_message)
    ImageView closeComposeMessage;
    @BindView(R.id.category_message_text_view)
    TextView categoryTextView;
    @BindView(R.id.send_btn_txt)
    TextView composeSendText;
    @BindView(R.id.category_arrow)
    ImageView categoryArrow;
    @BindView(R.id.category_information_recycler_view)
    RecyclerView messageCategoriesRecyclerView;
    @BindView(R.id.subject_category_layout)
    LinearLayout categoriesVisibilityLayout;
    @BindView(R.id.subject_compose_input_txt_box)
    EditText subjectCompose;
    @BindView(R.id.to_email)
    TextView toEmailText;
    @BindView(R.id.message_category_layout)
    LinearLayout messageCategoryDropDownLayout;
    @BindView(R.id.horizontal_divider_category)
    View horizontalLine;
    @BindView(R.id.attach_files_recycler_view)
    RecyclerView attachFileRecyclerView;
    @BindView(R.id.subject_ll)
    LinearLayout subjectll;
    @BindView(R.id.attach_btn)
    Button attachFileBtn;
    // Built fresh in onCreateView and filled in stages: mode fields at setup, the category on a
    // pick, and message, team, subject and attachments on send.
    ComposeMessagePost composeMessagePost;
    MessageCategoryAdapter messageCategoryAdapter;
    FileAttachmentAdapter fileAttachmentAdapter;
    // Every accepted attachment, added to across several picks; it feeds both the attachment list
    // view and the request built on send.
    List<Uri> attachmentUris = new ArrayList<>();
    String currentPhotoPath;
    private HomeActivity homeActivity;
    // Target file for the camera. openCamera sets it and photoURI, and the 101 result later reads
    // photoURI once the camera returns.
    File photoFile = null;
    Uri photoURI = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compose_message, container, false);
        // Binding has to run before any bound view below is touched.
        ButterKnife.bind(this, view);
        // The host is expected to be HomeActivity; the cast throws for any other activity.
        homeActivity = (HomeActivity) getActivity();
        presenter = new ComposeMessagePresenter(this);
        composeMessagePost = new ComposeMessagePost();

        // Send starts disabled. Only shouldEnableComposeSendButton turns it on, once the needed
        // fields are filled.
        composeSentMessageButton.setEnabled(false);
        if (recipients != null) {
            toEmailText.setText(recipients.getFirstName());
            toEmailText.setEnabled(false);
            homeActivity.setToolbarTitle("New Message");
            // Coach recipients get no category choice: the drop-down is hidden and the subject is
            // prefilled from the recipient's section.
            if (recipients.getType().equalsIgnoreCase("coach")) {
                messageCategoryDropDownLayout.setVisibility(View.GONE);
                // The default category is applied only when the list has entries. With a null or
                // empty list the category stays unset, and for a new message send then stays
                // disabled.
                if (subjectTypeList != null && subjectTypeList.size() > 0) {
                    composeMessagePost.setErNotesCategoryNo("" + coachDefaultErNotesCategoryNo);
                }
                horizontalLine.setVisibility(View.GONE);
                subjectCompose.setText(recipients.getSection());

            } else {
                // Other recipients pick a category from the list; until they do, the category
                // number in the post is unset.
                messageCategoryDropDownLayout.setVisibility(View.VISIBLE);
                horizontalLine.setVisibility(View.VISIBLE);
                // The cast requires subjectTypeList to be an ArrayList or null.
                setListCategoryAdapter((ArrayList<MessageCategory>) subjectTypeList);
            }

        } else if (displayMessageTypes != null) {
            toEmailText.setText(displayMessageTypes.getSender());
            toEmailText.setEnabled(false);
            subjectCompose.setEnabled(false);
            homeActivity.setToolbarTitle("Reply Message");
            messageCategoryDropDownLayout.setVisibility(View.GONE);
            horizontalLine.setVisibility(View.GONE);
            composeMessagePost.setSubject(displayMessageTypes.getSubject());
            composeMessagePost.setErNoteNo(displayMessageTypes.getErNoteNo());
            composeMessagePost.setUserTeamNo(displayMessageTypes.getUserTeamNo());
            subjectCompose.setText(displayMessageTypes.getSubject());

        }

        if (homeActivity != null)
            homeActivity.showOrHideBackButton(true);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard on every pause, such as when the camera or a picker opens or the
        // user leaves.
        AppUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRecipientItemClick(int position) {

    }

    @OnTextChanged(R.id.compose_edit_text_box)
    public void onComposeEditTextChanged() {
        shouldEnableComposeSendButton();
    }

    @OnTextChanged(value = R.id.subject_compose_input_txt_box,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onSubjectEditTextChange(CharSequence text) {
        // Only a non-empty subject triggers a re-check. post delays it until the current
        // text-change callback has returned.
        if (subjectCompose.getText().toString().length() > 0) {
            subjectCompose.post(new Runnable() {
                @Override
                public void run() {
                    shouldEnableComposeSendButton();
                }
            });
        }
    }

    @OnClick(R.id.compose_message_iv)
    public void onSendMessageButtonClick() {
        // The body is read only at send time, not kept in step while typing.
        composeMessagePost.setMessage(composeEditTextBox.getText().toString());
        // For a new message the team number and any typed subject are taken now. A reply keeps the
        // subject and team number copied in onCreateView.
        if (recipients != null) {
            composeMessagePost.setUserTeamNo("" + recipients.getUserTeamNo());

            if (subjectCompose.getText().toString().length() > 0) {
                composeMessagePost.setSubject("" + subjectCompose.getText().toString());
            }
        }
        // Attachments have to be encoded into the post before it is handed to the presenter.
        loadAttachmentsToRequest();
        // The fragment is passed as the send listener for the outcome.
        presenter.postMessageRequest(getActivity(), composeMessagePost, this);
    }

    // Applies the text colour, the filled or unfilled icon and the enabled state together, so look
    // and clickability stay matched.
    private void changeHighlightComposeButton(boolean enableOrDisable) {
        if (enableOrDisable) {
            composeSendText.setTextColor(getActivity().getResources().getColor(R.color.mid_black));
            composeSentMessageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.compose_filled));
            composeSentMessageButton.setEnabled(enableOrDisable);
        } else {
            composeSendText.setTextColor(getActivity().getResources().getColor(R.color.font_grey));
            composeSentMessageButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.compose_unfilled));
            composeSentMessageButton.setEnabled(enableOrDisable);
        }
    }


    @OnClick(R.id.category_arrow)
    public void onArrowClick() {
        onCategoryTextViewClick();
    }

    @OnClick(R.id.close_compose_message)
    public void onClickCloseMessage() {
        // Clears the flag that the attachment menu sets, then navigates back.
        homeActivity.setMessageCenterClicked(false);
        homeActivity.onBackPressed();
    }

    @OnClick(R.id.attach_btn)
    public void onClickAttachmentBtn() {
        // Opens the whole attachment menu (camera, gallery, files), not just the gallery.
        selectImageFromGallery();
    }

    @OnClick(R.id.category_message_text_view)
    public void onCategoryTextViewClick() {
        // Toggles between the category list and the editor. Showing the list hides the subject and
        // body, and the arrow drawable flips to match.
        if (categoriesVisibilityLayout.getVisibility() == View.GONE) {
            categoriesVisibilityLayout.setVisibility(View.VISIBLE);
            subjectll.setVisibility(View.GONE);
            composeEditTextBox.setVisibility(View.GONE);
            categoryArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.triangle_arrow_down));
        } else {
            categoriesVisibilityLayout.setVisibility(View.GONE);
            subjectll.setVisibility(View.VISIBLE);
            composeEditTextBox.setVisibility(View.VISIBLE);
            categoryArrow.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.triangle_arrow_right));
        }
    }

    public void setListCategoryAdapter(ArrayList<MessageCategory> subjectLists) {
        // The fragment itself is passed to the adapter as its listener.
        messageCategoryAdapter = new MessageCategoryAdapter(subjectLists, this);
        LinearLayoutManager mLayoutManagerSearch = new LinearLayoutManager(getActivity());
        messageCategoriesRecyclerView.setLayoutManager(mLayoutManagerSearch);
        messageCategoriesRecyclerView.setAdapter(messageCategoryAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccessPostMessage() {
        // Shows the success dialog; the post and the fields keep their contents.
        CustomDialog.sentMessageDialogBoxSuccess(getActivity());
    }

    // Both branches need a recipient text, a subject and a body. A reply needs nothing more. A new
    // message also needs a category number that is set and not empty.
    public void shouldEnableComposeSendButton() {
        // The reply rule is tried first. For example, a reply with a filled subject and body
        // passes here even though no category number was ever set.
        if (displayMessageTypes != null &&
                (toEmailText.getText().toString().length() > 0) && subjectCompose.getText().toString().length() > 0 && (composeEditTextBox.getText().toString().length() >= 1)) {
            changeHighlightComposeButton(true);
        } else if (
                (toEmailText.getText().toString().length() > 0) && (subjectCompose.getText().toString().length() > 0) && (composeEditTextBox.getText().toString().length() >= 1) && (composeMessagePost.getErNotesCategoryNo() != null) && composeMessagePost.getErNotesCategoryNo().length() > 0) {
            changeHighlightComposeButton(true);
        } else {
            changeHighlightComposeButton(false);
        }
    }

    @Override
    public void onCategoryItemClick(int position) {
        // Closes the drop-down first, which brings back the subject and body views.
        onCategoryTextViewClick();
        MessageCategory messageCategory = subjectTypeList.get(position);
        categoryTextView.setText(messageCategory.getDescription());
        // Only the number is stored in the post; the description is just shown on screen.
        composeMessagePost.setErNotesCategoryNo("" + subjectTypeList.get(position).getErNotesCategoryNo());
        // Re-checks, so picking the last missing field enables send.
        shouldEnableComposeSendButton();
    }

    private void selectImageFromGallery() {
        // The labels also act as keys: onClick compares options[item] with these exact strings, so
        // renaming a label means changing it in both places.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Choose Files", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.SettingAlertDialog);
        builder.setTitle("Add Attachment");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Set for every choice, Cancel included, before any intent starts.
                homeActivity.setMessageCenterClicked(true);
                if (options[item].equals("Take Photo")) {
                    // When the permission is missing, the check asks for it and returns false, and
                    // the action resumes from onRequestPermissionsResult.
                    if (checkCameraPermissions()) {
                        openCamera();
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    if (checkGalleryPermissions()) {
                        openGallery();
                    }
                } else if (options[item].equals("Choose Files")) {
                    if (checkGalleryPermissions()) {
                        openDifferentFileTypes();
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can handle the capture intent.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                // If creation throws, photoFile keeps its earlier value, which is null on first
                // use, and the null check below then skips the launch.
                photoFile = createImageFile();
            } catch (IOException ex) {

            }

            if (photoFile != null) {
                // The authority has to match a FileProvider declared for the app, or getUriForFile
                // throws.
                photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.dalvenor.assethealthmobile.fileprovider",
                        photoFile);
                // These grants let the camera app write the full image to photoURI. Case 101 reads
                // photoURI from the field rather than from the result intent.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 101);
            }
        }
    }

    private void openGallery() {

        // Images only, with several allowed at once. Code 102 is shared with the file chooser, so
        // both results go through the same branch.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        startActivityForResult(intent, 102);
    }

    private void openDifferentFileTypes() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // The chooser takes the allowed MIME types as a list beside the catch-all type.
        intent.setType("*/*");
        // These six types are fewer than the nine extensions the result checks accept; img and bmp
        // files are not offered here.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword", "application/pdf", "image/jpeg", "image/png", "image/gif", "image/tiff"});
        // Limits results to URIs that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 102);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled capture or pick is ignored entirely, and attachmentUris is left as it was.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // Camera result. photoURI comes from openCamera, and its path ends in the .jpeg
                // name from createImageFile, so the check takes the jpeg branch.
                case 101:
                    if (resultCode == RESULT_OK) {
                        String path = photoURI.getPath();
                        if (path != null) {
                            // The extension is the text after the last dot, lower-cased:
                            // "photo.JPG" gives "jpg". A path with no dot makes lastIndexOf return
                            // -1, so the whole path becomes the extension and fails the check.
                            String extension = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
                            try {
                                // Same nine extensions as checkFileTypes and case 102; the three
                                // lists need to stay in step.
                                if (extension.equals("img") || extension.equals("jpg") || extension.equals("jpeg") || extension.equals("gif") || extension.equals("png") || extension.equals("tiff") || extension.equals("bmp") || extension.equals("pdf") || extension.equals("doc")) {

                                    try {
                                        if (isAddUri(photoURI)) {
                                            attachmentUris.add(photoURI);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The adapter is rebuilt with the whole accumulated list, not
                                    // just the new photo.
                                    setAttachmentTypeAdapter(attachmentUris);
                                } else {
                                    extension.replace(".", "");
                                    CustomDialog.showDialog(getActivity(), "", getActivity().getResources().getString(R.string.file_extension_error_message));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                // Shared result for the gallery and the file chooser.
                case 102:
                    if (resultCode == RESULT_OK) {

                        Uri mImageUri = data.getData();
                        String path = null;
                        // getPath reads the MediaStore DATA column. It can return null.
                        if (mImageUri != null)
                        path = getPath(mImageUri);
                        // The single item is checked first, by its DATA path or else by the URI's
                        // own path. A rejected type returns before anything is added.
                        if (path != null) {
                            String extension = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
                            try {
                                if (extension.equals("img") || extension.equals("jpg") || extension.equals("jpeg") || extension.equals("gif") || extension.equals("png") || extension.equals("tiff") || extension.equals("bmp") || extension.equals("pdf") || extension.equals("doc")) {

                                } else {
                                    extension.replace(".", "");
                                    CustomDialog.showDialog(getActivity(), "", getActivity().getResources().getString(R.string.file_extension_error_message));
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else if (mImageUri != null) {
                            String selectedFilePath = mImageUri.getPath();
                            if (selectedFilePath != null) {
                                if (!checkFileTypes(selectedFilePath)) {
                                    return;
                                }
                            }
                        }
                        // A multi-select result arrives as ClipData and takes precedence over
                        // getData.
                        if (data.getClipData() != null) {
                            ClipData clipData = data.getClipData();
                            // Every item is checked before any is added, so one rejected type
                            // discards the whole selection.
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                // As for a single item, a URI with no DATA path is checked by its own path.
                                String itemPath = getPath(clipData.getItemAt(i).getUri());
                                if (!checkFileTypes(itemPath != null ? itemPath : clipData.getItemAt(i).getUri().getPath())) {
                                    return;
                                }
                            }
                            List<Uri> mArrayUri = new ArrayList<Uri>();
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                Uri uri = clipData.getItemAt(i).getUri();
                                Bitmap bitmap = null;
                                File file = new File(uri.getPath());
                                // The size comes from the provider. With no cursor or no row it is
                                // 0, which passes the 5 MB test.
                                long fileSize = getFileSize(uri);
                                try {
                                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                                    if (bitmap != null) {

                                        // getFileSize returns bytes, so the limit is 5 * 1024 *
                                        // 1024 = 5,242,880 bytes.
                                        // isAddUri always returns true, so only size decides
                                        // whether a file is added.
                                        if (fileSize < 5 * 1024 * 1024 && isAddUri(uri)) {
                                            attachmentUris.add(uri);
                                        } else {
                                            // Each oversized item shows its own dialog, and the
                                            // remaining items are still added.
                                            CustomDialog.showDialog(getActivity(), "", "Selected file size exceeds maximum limit 5 MB.");
                                        }
                                    } else {
                                        if (fileSize < 5 * 1024 * 1024 && isAddUri(uri)) {
                                            attachmentUris.add(uri);
                                        } else {
                                            CustomDialog.showDialog(getActivity(), "", "Selected file size exceeds maximum limit 5 MB.");
                                        }
                                    }
                                    ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                        } else if (data.getData() != null) {
                            Uri uri = data.getData();
                            Bitmap bitmap = null;
                            File file = new File(uri.getPath());
                            long fileSize = getFileSize(uri);
                            try {
                                // getBitmap gives null for a file that is not an image, which is added
                                // the same way; only a file that cannot be opened throws and is skipped.
                                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                                if (bitmap != null) {

                                    if (fileSize < 5 * 1024 * 1024 && isAddUri(uri)) {
                                        attachmentUris.add(uri);
                                    } else {
                                        CustomDialog.showDialog(getActivity(), "", "Selected file size exceeds maximum limit 5 MB.");
                                    }
                                } else {

                                    if (fileSize < 5 * 1024 * 1024 && isAddUri(uri)) {
                                        attachmentUris.add(uri);
                                    } else {
                                        CustomDialog.showDialog(getActivity(), "", "Selected file size exceeds maximum limit 5 MB.");
                                    }
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Refreshes the list view with every attachment so far; this runs even
                        // when every new item failed the size test.
                        setAttachmentTypeAdapter(attachmentUris);
                    }
                    break;
            }
        }
    }

    // Returns true for the nine accepted extensions. Otherwise it shows the extension error dialog
    // and returns false, and both callers then return without adding anything.
    private boolean checkFileTypes(String path) {
        // For example, "/docs/report.PDF" gives "pdf".
        String extension = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        try {
            if (extension.equals("img") || extension.equals("jpg") || extension.equals("jpeg") || extension.equals("gif") || extension.equals("png") || extension.equals("tiff") || extension.equals("bmp") || extension.equals("pdf") || extension.equals("doc")) {
                return true;
            }
            extension.replace(".", "");
            CustomDialog.showDialog(getActivity(), "", getActivity().getResources().getString(R.string.file_extension_error_message));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    // Builds a new list on every send, so pressing send again does not duplicate entries. An
    // attachment whose encoding throws is still added, without setContent having been called.
    private void loadAttachmentsToRequest() {
        List<Attachments> attachments = new ArrayList<>();
        for (int i = 0; i < attachmentUris.size(); i++) {
            composeMessagePost.getAttachments();
            Uri uri = attachmentUris.get(i);
            Attachments attachment = new Attachments();
            attachment.setFileName(fetchFileName(uri));
            // The size is sent as a byte count in a string, "0" when the provider gives no cursor
            // or row.
            attachment.setFileSize("" + getFileSizeFromUri(uri));
            try {
                attachment.setContent(AppUtils.ConvertToString(uri, getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            attachments.add(attachment);
        }
        composeMessagePost.setAttachments(attachments);

    }

    private boolean isAddUri(Uri uri) {
        getFileSize(uri);
        for (int i = 0; i < attachmentUris.size(); i++) {
            getFileSize(attachmentUris.get(i));
        }
        return true;
    }

    // The size is in bytes from OpenableColumns.SIZE; 0 when there is no cursor (a file URI) or no
    // row.
    private long getFileSize(Uri uri) {
        Cursor returnCursor =
                getActivity().getContentResolver().query(uri, null, null, null, null);
        if (returnCursor == null) return 0;
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        long size = returnCursor.moveToFirst() ? returnCursor.getLong(sizeIndex) : 0;
        returnCursor.close();
        return size;
    }


    // Same query and fallback as getFileSize; this one supplies the request's size field.
    private long getFileSizeFromUri(Uri contentUri) {
        Cursor returnCursor =
                getActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (returnCursor == null) return 0;
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        long size = returnCursor.moveToFirst() ? returnCursor.getLong(sizeIndex) : 0;
        returnCursor.close();
        return size;
    }


    // Names the file by the current time to the second. Two captures in the same second reuse one
    // name, so the old file is deleted and a new empty one is created for the camera to fill.
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpeg";
        File storageDir =
                getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = new File(storageDir, imageFileName);
        if (image.exists()) {
            image.delete();
        }
        image.createNewFile();


        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    // Scales so the longer side fits maxImageSize and keeps the aspect ratio. For a 400x200 bitmap
    // and 100, ratio = min(0.25, 0.5) = 0.25, giving 100x50; smaller images are scaled up the same
    // way.
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width,
                height, filter);
    }

    // Returns true only if CAMERA is already granted. Otherwise it asks for it under code 100 and
    // returns false, so the caller waits for onRequestPermissionsResult.
    public boolean checkCameraPermissions() {
        int result = ContextCompat.checkSelfPermission(getActivity(), CAMERA);
        if (result != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{CAMERA}, 100);
            return false;
        } else {
            return true;
        }

    }

    // Same pattern under code 200, used by both the gallery and the file options.
    public boolean checkGalleryPermissions() {
        int result = ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{READ_EXTERNAL_STORAGE,}, 200);
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grant resumes the blocked action: code 100 opens the camera. Code 200 opens the
        // gallery picker, even when the request came from the file option. Only the first result
        // is read, since each request asks for one permission.
        if (requestCode == 100) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }

        } else if (requestCode == 200) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        }
    }

    // Uses the provider's display name for content URIs. Otherwise, or when that name is null, it
    // takes the last path segment, so "/files/Pictures/IMG_x.jpeg" gives "IMG_x.jpeg".
    public String fetchFileName(Uri savedUri) {
        String result = null;
        if (savedUri.getScheme().equals("content")) {
            Cursor cursor = getActivity().getContentResolver().query(savedUri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = savedUri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    public void setAttachmentTypeAdapter(List<Uri> uris) {
        // A new adapter and layout manager are made on every call, which redraws the whole list
        // from uris.
        fileAttachmentAdapter = new FileAttachmentAdapter(uris);
        LinearLayoutManager mLayoutManagerSearch = new LinearLayoutManager(getActivity());
        attachFileRecyclerView.setLayoutManager(mLayoutManagerSearch);
        attachFileRecyclerView.setAdapter(fileAttachmentAdapter);

    }

    // Reads the MediaStore DATA column; null when the provider gives no cursor, row or column.
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        String imagePath = null;
        // Checking the column index first avoids calling getString with -1 when the provider has
        // no DATA column.
        if (cursor.moveToFirst() && cursor.getColumnIndex(projection[0]) != -1)
        imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return imagePath;
    }
}
