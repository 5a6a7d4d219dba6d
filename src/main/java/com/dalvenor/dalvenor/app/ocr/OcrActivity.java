/*
 * Lets the user photograph or pick images of a paper health screening form, runs on-device text
 * recognition on each image, and fills a list of measures that the user can check and edit.
 * onCreate shows the photo or gallery chooser, starts the clinical question request and hands
 * ocrModelArrayList to the adapter; when that request answers, showListOfMeasures adds the rows
 * and attaches each row's range answer. Camera and gallery results pass through onActivityResult
 * into runTextRecognition, whose result is split into lines by vertical position, matched against
 * the row labels and written into the rows through setOcrModelData. Edits in the adapter call
 * onDataChanged, which checks every row and enables the review button. Review sends the rows as
 * JSON to the summary screen and stores the last image as Base64 in shared preferences.
 */
package com.dalvenor.dalvenor.app.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenor.dalvenor.app.component.CustomDialog;
import com.dalvenor.dalvenor.app.home.HomeActivity;
import com.dalvenor.dalvenor.app.home.listeners.CustomDialogListener;
import com.dalvenor.dalvenor.app.ocr.OcrSummary.OcrSummaryActivity;
import com.dalvenor.dalvenor.app.ocr.adapter.OcrDataAdapter;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.HealthAssessment;
import com.dalvenor.dalvenor.services.model.OcrModel;
import com.dalvenor.dalvenor.utils.AppSharedPreferences;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Three roles meet here. As a Detector.Processor it receives Mobile Vision detections in
 * receiveDetections. As an OcrDataListener it hears adapter edits in onDataChanged. As a
 * CustomDialogListener it hears the yes and no buttons of the camera confirmation dialog.
 */
public class OcrActivity extends AppCompatActivity implements Detector.Processor<TextBlock>, OcrDataListener, CustomDialogListener {

    /**
     * This is the permission request code for the gallery's storage read. The literal 102 is also
     * the activity request code of the gallery picker, but permission results and activity results
     * arrive through separate callbacks, so the two never meet.
     */
    public static final int RC_STORAGE_PERMS2 = 102;

    //User Defined Variables
    Bitmap mBitmap;
    /**
     * openCamera sets this before the capture starts, and the camera branch of onActivityResult
     * decodes the photo from it, so it must keep its value until the result arrives.
     */
    File photoFile = null;
    String currentPhotoPath;
    /**
     * This is a content URI for photoFile, issued by the FileProvider. The camera app writes the
     * full-size photo to it.
     */
    Uri photoURI = null;
    OcrDataAdapter ocrDataAdapter;
    @BindView(R.id.ocr_recycler_view)
    RecyclerView ocrRecyclerView;
    public File imageFile;

    /**
     * Each entry is one row of the screen. Its getType label is the key that setOcrModelData
     * matches, so the parser's labels must equal these labels exactly.
     */
    ArrayList<OcrModel> ocrModelArrayList = new ArrayList<>();

    @BindView(R.id.review_btn)
    TextView reviewBtn;
    @BindView(R.id.ocr_ll)
    LinearLayout ocrLL;
    @BindView(R.id.cancel_ocr_btn)
    TextView cancelOcrBtn;
    @BindView(R.id.ocr_message_txt_field)
    TextView ocrMessageTxt;

    /**
     * This is set to true when a capture starts and back to false when the capture returns
     * successfully.
     */
    boolean cameraBackPressed = false;
    /**
     * This holds the URIs of picked images that were under the 5 MB limit. It grows across picks
     * within this activity and is never emptied here.
     */
    List<Uri> bitmapList = new ArrayList<>();

    /**
     * This holds the Base64 form of the most recently decoded image, and onReviewBtnClick saves
     * it. It stays "" when no image was decoded.
     */
    String base64ConversionString = "";
    /**
     * This holds the block indexes that searchData has already given to a label, so a neighbouring
     * block is not read for two labels. It keeps its contents from one call to the next.
     */
    ArrayList<Integer> occupiedValues = new ArrayList<>();
    /**
     * This is null until the clinical request answers. showListOfMeasures reads its questions to
     * attach range answers to the rows.
     */
    HealthAssessment clinicalData = null;

    /**
     * The comparison is strict, so a gap equal to eps does not count. With eps 65, centres 120 and
     * 184 are equal, but 120 and 185 are not.
     */
    public static boolean almostEqual(double a, double b, double eps) {
        return Math.abs(a - b) < eps;
    }

    /**
     * An enabled button gets the red border and a disabled one the graded border, with white text
     * in both cases. Below Jelly Bean the older setBackgroundDrawable call is used, because
     * setBackground needs API 16.
     */
    private void changeBackgroundReviewButton(boolean isEnable) {
        final int sdk = android.os.Build.VERSION.SDK_INT;
        if (isEnable) {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                reviewBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_flat_red_layout_border));
            } else {
                reviewBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_flat_red_layout_border));
            }

            reviewBtn.setTextColor(Color.WHITE);

        } else {
            reviewBtn.setTextColor(Color.WHITE);

            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                reviewBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_graded_layout_border));
            } else {
                reviewBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_graded_layout_border));
            }
        }
    }

    /**
     * The extension is the text after the last '.', in lower case. For example, "/x/Scan.JPG"
     * gives "jpg" and is accepted. A path with no dot makes lastIndexOf return -1, so the whole
     * path becomes the extension and is rejected. On rejection the dialog is shown and false is
     * returned, and callers then stop processing the selection.
     */
    private boolean checkFileTypes(String filePath) {
        String ext = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();
        try {
            if (ext.equals("img") || ext.equals("jpg") || ext.equals("jpeg") || ext.equals("gif") ||
                    ext.equals("png") || ext.equals("tiff") || ext.equals("bmp") ||
                    ext.equals("pdf") || ext.equals("doc")) {
                return true;
            } else {
                ext.replace(".", "");
                CustomDialog.showDialog(this, "", getResources().getString(R.string.file_extension_error_message));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The name has a resolution of one second, so two captures in the same second share a name.
     * The old file is deleted and an empty one is created in its place. The folder is the app's
     * own external pictures folder, and its absolute path is kept in currentPhotoPath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpeg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(storageDir, imageFileName);
        if (imageFile.exists())
            imageFile.delete();
        imageFile.createNewFile();
        currentPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * The size in bytes comes from the OpenableColumns.SIZE column of the first row that the
     * content resolver returns for the URI.
     */
    private long getFileSize(Uri fileUri) {
        Cursor cursor = getContentResolver().query(fileUri, null, null, null, null);
        final int fileSize = cursor.getColumnIndex(OpenableColumns.SIZE);
        cursor.moveToFirst();
        return cursor.getLong(fileSize);
    }

    /**
     * The result is true only if every listed permission is granted. It is also true when context
     * or perms is null, or when perms is empty, because the loop then never runs.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (context != null && perms != null) {
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The size of the new URI and of each stored URI is queried, and then true is returned.
     * Callers add the URI whenever these queries finish without throwing.
     */
    private boolean isAddUri(Uri uri) {
        getFileSize(uri);
        for (int i = 0; i < bitmapList.size(); i++) {
            getFileSize(bitmapList.get(i));
        }
        return true;
    }

    /**
     * Nothing happens unless an app can handle the capture intent. The FileProvider URI, together
     * with the read and write grant flags, lets the camera app write into the app's private file.
     * The authority string has to match the provider declared for the app. Request code 101 sends
     * the result to the camera branch of onActivityResult.
     */
    private void openCamera() {
        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (camera_intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.dalvenor.assethealthmobile.fileprovider", photoFile);
                camera_intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                cameraBackPressed = true;
                startActivityForResult(camera_intent, 101);

            }
        }
    }

    /**
     * EXTRA_ALLOW_MULTIPLE lets the picker return several images, which arrive as ClipData.
     * Request code 102 sends the result to the gallery branch of onActivityResult.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(photoPickerIntent, 102);
    }

    /**
     * The recognized blocks are turned into text rows ordered top to bottom. Each row is then
     * searched for the known labels, and the values found are written into the matching screen
     * rows. An image with no blocks returns at once, which leaves the panel hidden and the rows as
     * they were.
     */
    private void processTextRecognitionResult(FirebaseVisionText texts) {
        List<FirebaseVisionText.TextBlock> blocks = texts.getTextBlocks();
        if (blocks.size() == 0) {
            return;
        }
        ArrayList<String> rows = new ArrayList<>();
        String pendingText = "";
        // A TreeMap keeps its keys in ascending order, so walking it visits the blocks from the
        // top of the page to the bottom. Two blocks with the same centre share one key, and the
        // later block replaces the earlier one.
        TreeMap<Integer, FirebaseVisionText.TextBlock> sortedMap = new TreeMap<>();
        for (FirebaseVisionText.TextBlock block : texts.getTextBlocks()) {
            // The key is the vertical centre, found with integer division. For example, top 100
            // and bottom 141 give 241 / 2 = 120.
            Integer key = (block.getBoundingBox().bottom + block.getBoundingBox().top) / 2;
            sortedMap.put(key, block);
        }

        ArrayList<Integer> centres = new ArrayList<>();
        for (Integer key : sortedMap.keySet()) {
            centres.add(key);
        }
        // Blocks whose vertical centres lie close together are joined into one line
        for (int i = 0; i < centres.size(); i++) {
            // The last key has no successor, so it always ends a row.
            // Neighbouring centres less than 65 apart count as one row. For example, 120 and
            // 170 are joined, but 120 and 190 start a new row.
            if (i + 1 < centres.size() && almostEqual(centres.get(i), centres.get(i + 1), 65)) {
                // When a block is joined to the block below it, only the first line of a
                // multi-line block is kept. For example, "HDL\nLDL" contributes only "HDL".
                if (sortedMap.get(centres.get(i)).getText().trim().contains("\n")) {
                    pendingText = pendingText + sortedMap.get(centres.get(i)).getText().trim().split("\n")[0];
                } else {
                    pendingText = pendingText + sortedMap.get(centres.get(i)).getText().trim();
                }
            } else {
                // The closing block of a row is added whole. No space is placed between joined
                // parts, so "hdl" and "45" become "hdl45", and the digits are pulled out again
                // later. Rows are lowercased here, which makes the later lowercase calls on them
                // no-ops.
                rows.add((pendingText + sortedMap.get(centres.get(i)).getText().trim()).toLowerCase());
                pendingText = "";
            }
        }
        // These labels must equal the OcrModel types built in showListOfMeasures, because keyMap
        // returns the original label and setOcrModelData matches it exactly.
        ArrayList<String> keys = new ArrayList<>();
        keys.add("Date(MM/DD/YY)");
        keys.add("Height: Feet");
        keys.add("Height: Inches");
        keys.add("Weight");
        keys.add("Blood Pressure: Systolic");
        keys.add("Blood Pressure: Diastolic");
        keys.add("Total Cholesterol");
        keys.add("HDL");
        keys.add("LDL");
        keys.add("Glucose");
        keys.add("Triglycerides");
        keys.add("Do you smoke/chew tobacco?");
        keys.add("Did you fast prior to taking this screening?");
        keys.add("Waist Circumference");
        keys.add("Hip Measurement");
        keys.add("A1c");
        ArrayList<String> list = new ArrayList<>();
        HashMap<String, String> keyMap = new HashMap<String, String>();
        for (int i = 0; i < keys.size(); i++) {
            // Labels are compacted the same way as rows, by removing spaces and lowercasing. For
            // example, "Blood Pressure: Systolic" becomes "bloodpressure:systolic", so spacing
            // differences in the recognized text do not matter.
            list.add(keys.get(i).replaceAll(" ", "").toLowerCase());
            keyMap.put(keys.get(i).replaceAll(" ", "").toLowerCase(), keys.get(i));
        }
        for (int i = 0; i < rows.size(); i++) {
            String temp = rows.get(i).replaceAll(" ", "");
            for (int j = 0; j < list.size(); j++) {
                // This is a substring test, so a label matches anywhere in the row. One row can
                // match several labels, and each match is handled separately.
                if (temp.toLowerCase().contains(list.get(j))) {
                    String data = "", appendData = "";
                    boolean hasOtherLabel = false;
                    // hasOtherLabel is set when this row also contains a different label. A row
                    // holding two labels never sets a value, because both calls below require
                    // !hasOtherLabel.
                    for (int k = 0; k < list.size(); k++) {
                        if (k != j) {
                            if (temp.toLowerCase().contains(list.get(k))) {
                                hasOtherLabel = true;
                            }
                        }
                    }

                    try {
                        // All digits and points in the row are run together. For example, "hdl 45 mg/dl"
                        // gives "45", "weight 180.5" gives "180.5", but "ldl 1 2 3" gives "123".
                        data = rows.get(i).replaceAll("[^0-9.]", "");
                        // The tobacco and fasting rows take the yes/no counting branch below.
                        // Every other row takes a number, or a date, out of the row.
                        if (!rows.get(i).toLowerCase().contains("tobacco") && !rows.get(i).toLowerCase().contains("fast")) {
                            if (rows.get(i).toLowerCase().contains("a1c")) {
                                // The first '1' is removed, which is meant to be the one in "a1c"
                                // itself. For example, "a1c 5.7" gives "15.7" and then "5.7".
                                data = data.replaceFirst("1", "");
                            }
                            // Only digits and slashes are kept. The "(mm/dd/yy)" placeholder is
                            // removed first, so that its own slashes do not join the value.
                            if (rows.get(i).toLowerCase().contains("date")) {
                                data = rows.get(i).replace("(mm/dd/yy)", "").replaceAll("[^0-9/]", "");
                            }
                            // A value is written only when the row also contains "yes" or "no",
                            // and "yes" wins when both appear. A row such as "weight 180" with
                            // neither word writes nothing. The third argument goes to the row's
                            // requires field.
                            if (rows.get(i).toLowerCase().contains("yes") && !hasOtherLabel) {
                                setOcrModelData(keyMap.get(list.get(j)), "" + data, "YES");
                            } else if (rows.get(i).contains("no") && !hasOtherLabel) {
                                setOcrModelData(keyMap.get(list.get(j)), "" + data, "NO");
                            }
                        } else {
                            // Occurrences are counted in the row with spaces removed, and each
                            // search resumes one character past the last hit. Three or more "yes"
                            // give "yes". Otherwise three or more "no" give "no". Otherwise
                            // appendData stays "", and setOcrModelData then leaves the value
                            // unchanged. After the first loop index is -1, which indexOf treats as
                            // 0, so the "no" count starts again from the beginning of the row.
                            String appendStr = rows.get(i).replaceAll(" ", "");
                            int count = 0, index = 0;
                            while ((index = appendStr.indexOf("yes", index)) != -1) {
                                ++count;
                                ++index;
                            }
                            if (count > 2) {
                                appendData = "yes";
                            } else {
                                count = 0;
                                while ((index = appendStr.indexOf("no", index)) != -1) {
                                    ++count;
                                    ++index;
                                }
                                if (count > 2) {
                                    appendData = "no";
                                }
                            }
                            if (rows.get(i).toLowerCase().contains("yes") && !hasOtherLabel) {
                                setOcrModelData(keyMap.get(list.get(j)), "" + appendData, "YES" );
                            } else if (rows.get(i).contains("no") && !hasOtherLabel) {
                                setOcrModelData(keyMap.get(list.get(j)), "" + appendData, "NO" );
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.d("StringArraylist", rows.get(i) + "\n");
        }

        // The panel is shown and the adapter is refreshed once, after every row has been scanned,
        // rather than after each write.
        ocrLL.setVisibility(View.VISIBLE);
        ocrDataAdapter.notifyDataSetChanged();
    }

    /**
     * Recognition runs on the device and finishes asynchronously. The task's listeners run on the
     * main thread by default, which lets processTextRecognitionResult touch the views. Each call
     * works on the mBitmap it was given at that moment. When several images are picked, each one
     * has its own request, and a later result can overwrite values written by an earlier one.
     */
    private void runTextRecognition() {
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(mBitmap);
        FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance()
                .getOnDeviceTextRecognizer();
        detector.processImage(image)
                .addOnSuccessListener(
                        new OnSuccessListener<FirebaseVisionText>() {
                            @Override
                            public void onSuccess(FirebaseVisionText texts) {
                                processTextRecognitionResult(texts);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Task failed with an exception
                                e.printStackTrace();
                            }
                        });

    }

    /**
     * "Take Photo" goes through the permission check to a confirmation dialog, whose yes button
     * leads to onDialogButtonClick and then openCamera. "Choose from Gallery" opens the picker
     * once the read permission is held. "Cancel" closes the activity. When a permission is
     * missing, the flow continues in onRequestPermissionsResult.
     */
    private void selectOptionsForScan() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(OcrActivity.this, R.style.SettingAlertDialog);
        builder.setTitle("Add Attachment");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    if (checkCameraPermissions()) {
                        CustomDialog.showDialogForCamera(OcrActivity.this, OcrActivity.this);
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    if (checkGalleryPermissions()) {
                        openGallery();
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        builder.show();
    }

    /**
     * A false result means a request with code 100 has been started, and
     * onRequestPermissionsResult picks up from there.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkCameraPermissions() {
        // Permission is requested whenever the camera is missing, as the capture intent needs it. The
        // photo goes to the app's own folder, so a missing storage permission alone does not stop it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return false;
        }
        return true;
    }

    /**
     * A false result means a request with code RC_STORAGE_PERMS2 has been started. If that request
     * is granted, the gallery is opened directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkGalleryPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_STORAGE_PERMS2);
            return false;
        }
        return true;
    }

    /**
     * The result is true if any character is a digit. For example, "BP 120" gives true, while
     * "YES" and "" give false.
     */
    public boolean checkIfDigit(String str) {
        char[] chars = str.toCharArray();
        boolean isDigit = false;
        for (int i = 0; i < chars.length; i++) {
            isDigit = Character.isDigit(chars[i]);
            if (isDigit) {
                break;
            }
        }
        return isDigit;
    }

    /**
     * The Mobile Vision blocks are put into several maps: one by top edge, one by text with top
     * and left positions, and one from each label block to its index. The orderings are logged,
     * and this method writes only to the log.
     */
    public void findData(SparseArray<TextBlock> mTextBlocks) {
        ArrayList<String> keys = new ArrayList<>();
        HashMap<String, Integer> keyMap = new HashMap<String, Integer>();
        HashMap<String, BlockPosition> blockPositions = new HashMap<String, BlockPosition>();
        TreeMap<Integer, String> sortedMap = new TreeMap<>();
        keys.add("Date(MM/DD/YY)");
        keys.add("Height: Feet");
        keys.add("Height: Inches");
        keys.add("Weight");
        keys.add("Blood Pressure: Systolic");
        keys.add("Blood Pressure: Diastolic");
        keys.add("Total Cholesterol");
        keys.add("HDL");
        keys.add("LDL");
        keys.add("Glucose");
        keys.add("Triglycerides");
        keys.add("Do you smoke/chew tobacco?(Yes/No)");
        keys.add("Did you fast prior to taking this screening?(Yes/No)");
        keys.add("Waist Circumference");
        keys.add("Hip Measurement");
        keys.add("A1C");
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            // Labels here keep their case, and each block must equal a whole label. So "HDL"
            // matches, but "hdl" and "HDL 45" do not.
            list.add(keys.get(i).replaceAll(" ", ""));
        }
        for (int i = 0; i < mTextBlocks.size(); i++) {
            String val = mTextBlocks.get(i).getValue().replaceAll(" ", "");
            Log.d("Detector", "Text Detected " + mTextBlocks.get(i).getValue());
            // Blocks that share the same top edge overwrite each other in sortedMap. In
            // blockPositions, blocks with the same text overwrite each other.
            sortedMap.put(mTextBlocks.get(i).getBoundingBox().top, mTextBlocks.get(i).getValue());
            blockPositions.put(mTextBlocks.get(i).getValue(), new BlockPosition(mTextBlocks.get(i).getBoundingBox().top, mTextBlocks.get(i).getBoundingBox().left, mTextBlocks.get(i)));
            // val has its spaces removed, so "Total Cholesterol" as a block equals the compact
            // label "TotalCholesterol".
            if (list.contains(val.trim())) {
                keyMap.put(val, i);
            }
        }
        for (java.util.Map.Entry<Integer, String> entry : sortedMap.entrySet()) {
            Log.d("TreeMap", entry.getKey() + " " + entry.getValue());
        }
        // Map.Entry.comparingByValue and Comparator.comparingInt belong to the Java 8 library,
        // which Android offers only from API 24. Entries are ordered by top, and blocks with the
        // same top are ordered by left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<Map.Entry<String, BlockPosition>> sortedentrylist = new ArrayList<Map.Entry<String, BlockPosition>>(blockPositions.entrySet());
            Collections.sort(sortedentrylist, Map.Entry.comparingByValue(Comparator.comparingInt(BlockPosition::getTop).thenComparingInt(BlockPosition::getLeft)));
            for (int i = 0; i < sortedentrylist.size(); i++) {
                Log.d("Usage metrics", sortedentrylist.get(i).getKey());
            }
        }
        // The label entries are sorted by block index in ascending order, which is the order the
        // detector listed the blocks in.
        Object[] a = keyMap.entrySet().toArray();
        Arrays.sort(a, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((java.util.Map.Entry<String, Integer>) o1).getValue().compareTo(((java.util.Map.Entry<String, Integer>) o2).getValue());
            }
        });
        for (Object e : a) {
        }
        Log.d("Detector", "Completed");
    }

    /**
     * The request asks only for clinical questions. A response stores the body and builds the
     * rows, so the rows appear only after this call answers. On failure nothing is done, and the
     * list stays empty.
     */
    public void getClinicalData() {
        HashMap<String, String> mAPIParams = new HashMap<>();
        mAPIParams.put("filter", "clinical");
        Call<HealthAssessment> call = ApiServiceGenerator.getInstance().getHA(mAPIParams);
        Callback<HealthAssessment> callback = new Callback<HealthAssessment>() {
            @Override
            public void onResponse(Call<HealthAssessment> call, Response<HealthAssessment> response) {
                clinicalData = response.body();
                showListOfMeasures();
            }

            @Override
            public void onFailure(Call<HealthAssessment> call, Throwable t) {
            }
        };
        //noinspection unchecked
        call.enqueue(new ApiCallback<>(callback, this, true));
    }

    /**
     * The file system path comes from the MediaStore DATA column of the first row. It can be null
     * when the provider keeps no such path.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(projection[0]);
        String filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }

    /**
     * Request 101 is the camera capture and request 102 is the gallery pick. A picked file is
     * first checked by extension, then by size, and is then passed to recognition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri contextUri;
        ClipData cd = null;
        // Backing out of the camera or the picker closes the activity.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                cameraBackPressed = false;
                // Recognition starts before the Base64 string is built, and both read the same
                // mBitmap.
                mBitmap = OcrHelper.resizeImage(photoFile, photoFile.getPath());
                if (mBitmap != null) {
                    // process your bitmap A.K.A recognize text
                    runTextRecognition();
                    base64ConversionString = AppUtils.bitmapToBase64(mBitmap);
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                contextUri = data.getData();
                // A selection of several images carries clip data and no data URI.
                String selectedPath = contextUri != null ? getPath(contextUri) : null;
                if (selectedPath != null) {
                    // This applies the same extension list as checkFileTypes. A rejected single
                    // pick returns before any image is read.
                    String ext = selectedPath.substring(selectedPath.lastIndexOf(".") + 1).toLowerCase();
                    try {
                        if (!ext.equals("img") && !ext.equals("jpg") && !ext.equals("jpeg") && !ext.equals("gif") &&
                                !ext.equals("png") && !ext.equals("tiff") && !ext.equals("bmp") &&
                                !ext.equals("pdf") && !ext.equals("doc")) {
                            ext.replace(".", "");
                            CustomDialog.showDialog(this, "", getResources().getString(R.string.file_extension_error_message));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                else if (contextUri != null) {
                    // When no DATA path is found, the URI's own path is checked instead.
                    selectedPath = contextUri.getPath();
                    if (selectedPath != null && !checkFileTypes(selectedPath))
                        return;
                }
                if (data.getClipData() != null) {
                    cd = data.getClipData();
                    for (int i = 0; i < cd.getItemCount(); i++) {
                        // Each picked item is checked for its extension before any item is added.
                        // One bad item rejects the whole selection.
                        // As for a single pick, an item with no DATA path is checked by its URI's path.
                        String itemPath = getPath(cd.getItemAt(i).getUri());
                        if (!checkFileTypes(itemPath != null ? itemPath : cd.getItemAt(i).getUri().getPath()))
                            return;
                    }
                    // Every item has already passed the extension check, so each one is read in
                    // turn.
                    File file = null;
                    List<Uri> selectedImages = new ArrayList<>();
                    for (int i = 0; i < cd.getItemCount(); i++) {
                        Uri imageUri = cd.getItemAt(i).getUri();
                        file = new File(imageUri.getPath());
                        long fileSize = getFileSize(imageUri);
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            // 5242880 bytes is 5 × 1024 × 1024, the 5 MB named in the message. The
                            // size test only decides whether the URI is kept in bitmapList.
                            // Recognition below runs on any image that decoded, whatever its size.
                            if (bitmap != null && fileSize < 5242880) {
                                if (isAddUri(imageUri))
                                    bitmapList.add(imageUri);
                            } else if (fileSize < 5242880){
                                if (isAddUri(imageUri))
                                    bitmapList.add(imageUri);
                            }
                            else {
                                CustomDialog.showDialog(this, "", "Selected file size exceeds maximum limit 5 MB.");
                            }
                            // Every image overwrites mBitmap and base64ConversionString, so the
                            // last image wins.
                            mBitmap = bitmap;
                            if (mBitmap != null) {
                                runTextRecognition();
                                base64ConversionString = AppUtils.bitmapToBase64(mBitmap);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.v("LOG_TAG", "Selected Images" + selectedImages.size());
                } else if (data.getData() != null) {
                    // A single picked image is added to bitmapList and read like each image of a
                    // selection.
                    Uri imageUri = data.getData();
                    // A single pick uses the same steps as each item of a multiple selection.
                    File file = new File(imageUri.getPath());
                    long fileSize = getFileSize(imageUri);
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        if (bitmap != null && fileSize < 5242880) {
                            if (isAddUri(imageUri))
                                bitmapList.add(imageUri);
                        } else if (fileSize < 5242880){
                            if (isAddUri(imageUri))
                                bitmapList.add(imageUri);
                        }
                        else {
                            CustomDialog.showDialog(this, "", "Selected file size exceeds maximum limit 5 MB.");
                        }
                        mBitmap = bitmap;
                        if (mBitmap != null) {
                            runTextRecognition();
                            base64ConversionString = AppUtils.bitmapToBase64(mBitmap);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Cancel behaves exactly like the back key.
     */
    @OnClick(R.id.cancel_ocr_btn)
    public void onCancelOcrBtnClick() {
        onBackPressed();
    }

    /**
     * Views must be bound before setOcrMeasuresAdapter runs, because it uses ocrRecyclerView.
     * getClinicalData answers asynchronously, so the adapter is set while the list is still empty.
     * The API level M note follows from the permission calls reached through the chooser.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);

        // Top tool bar
        Toolbar ocrToolbar = findViewById(R.id.toolbar_ocr);
        setSupportActionBar(ocrToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        selectOptionsForScan();

        //Get Clinical Data
        getClinicalData();

        //Set ocr model adapter
        setOcrMeasuresAdapter(ocrModelArrayList, this);
    }

    /**
     * The list is taken back from the adapter and every row is checked. Rows with a clinical
     * answer fail when they are required but empty, when they still show "Select", or when a
     * number falls outside a non-empty min or max range. For example, a value of 320 with a max of
     * "300" fails. Rows without a clinical answer fail only for a date that does not match the
     * pattern two digits, slash, two digits, slash, four digits, or for a required "Select".
     */
    @Override
    public void onDataChanged() {
        ocrModelArrayList = ocrDataAdapter.getItemList();
        boolean isValid = true;
        for (int i = 0; i < ocrModelArrayList.size(); i++) {
            if (ocrModelArrayList.get(i).getClinicalAnswers() != null) {
                // The range checks parse the value as a float. A non-numeric value, such as a lone
                // point while typing, fails.
                if (!ocrModelArrayList.get(i).getValue().equals("") || !ocrModelArrayList.get(i).getRequires()) {
                    try {
                        if ((ocrModelArrayList.get(i).getValue().equalsIgnoreCase("Yes") || ocrModelArrayList.get(i).getValue().equalsIgnoreCase("No") || ocrModelArrayList.get(i).getValue().equalsIgnoreCase("Select")) && ocrModelArrayList.get(i).getRequires()) {
                            if (ocrModelArrayList.get(i).getValue().equalsIgnoreCase("Select")) {
                                isValid = false;
                            }
                            // A Yes/No row has no range to check, and the rows after it are checked too.
                        } else if (!ocrModelArrayList.get(i).getValue().equals("") && !ocrModelArrayList.get(i).getClinicalAnswers().getMax_range().equals("") && ocrModelArrayList.get(i).getRequires() && (Float.parseFloat(ocrModelArrayList.get(i).getValue()) > Float.parseFloat(ocrModelArrayList.get(i).getClinicalAnswers().getMax_range()))) {
                            isValid = false;
                            break;
                        } else if (!ocrModelArrayList.get(i).getValue().equals("") && !ocrModelArrayList.get(i).getClinicalAnswers().getMin_range().equals("") && ocrModelArrayList.get(i).getRequires() && (Float.parseFloat(ocrModelArrayList.get(i).getValue()) < Float.parseFloat(ocrModelArrayList.get(i).getClinicalAnswers().getMin_range()))) {
                            isValid = false;
                            break;
                        }
                    } catch (NumberFormatException e) {
                        isValid = false;
                        break;
                    }
                } else {
                    isValid = false;
                    break;
                }
            } else {
                if (ocrModelArrayList.get(i).getType().toLowerCase().contains("date")) {
                    if (!ocrModelArrayList.get(i).getValue().equals("") && ocrModelArrayList.get(i).getValue().matches("\\d{2}/\\d{2}/\\d{4}")) {
                        // Do nothing
                    } else {
                        isValid = false;
                    }

                } else if ((ocrModelArrayList.get(i).getValue().equalsIgnoreCase("Yes") || ocrModelArrayList.get(i).getValue().equalsIgnoreCase("No") || ocrModelArrayList.get(i).getValue().equalsIgnoreCase("Select")) && ocrModelArrayList.get(i).getRequires()) {
                    if (ocrModelArrayList.get(i).getValue().equalsIgnoreCase("Select")) {
                        isValid = false;
                    }
                }
            }
        }
        // The result decides three things together: whether the review button works, which border
        // it has, and which message and colour the heading shows.
        if (isValid) {
            reviewBtn.setEnabled(true);
            changeBackgroundReviewButton(true);
            ocrMessageTxt.setText(R.string.ocr_heading_message);
            ocrMessageTxt.setTextColor(getApplicationContext().getResources().getColor(R.color.goal_mid_light_blue));
        } else {
            reviewBtn.setEnabled(false);
            changeBackgroundReviewButton(false);
            ocrMessageTxt.setText(R.string.ocr_error_message);
            ocrMessageTxt.setTextColor(getApplicationContext().getResources().getColor(R.color.train_regional));
        }
    }

    /**
     * Yes on the camera dialog checks the permissions again. If the camera permission is now
     * missing, a new request is started, and the dialog is shown again from
     * onRequestPermissionsResult once it is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onDialogButtonClick(int yesButtonVal) {
        if (checkCameraPermissions())
            openCamera();
    }

    /**
     * Declining the camera dialog closes the screen.
     */
    @Override
    public void onDialogNoButtonClick(int noButtonVal) {
        finish();
    }

    /**
     * For code 100, the current permission state is read instead of grantResults. A missing camera
     * permission gives the camera message. A missing storage permission gives the storage message.
     * When both are held, the camera dialog is shown again. For the gallery code, grantResults[0]
     * is the one permission that was requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (ContextCompat.checkSelfPermission(OcrActivity.this, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    OcrHelper.needPermission(OcrActivity.this, 100, R.string.camera_error_msg);
                } else if (ContextCompat.checkSelfPermission(OcrActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    OcrHelper.needPermission(OcrActivity.this, 100, R.string.storage_error_msg);

                } else {
                    CustomDialog.showDialogForCamera(OcrActivity.this, OcrActivity.this);
                }
                break;
            case RC_STORAGE_PERMS2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    OcrHelper.needPermission(OcrActivity.this, RC_STORAGE_PERMS2, R.string.storage_error_msg);
                }
                break;
        }
    }

    /**
     * HomeActivity.isViewResultsCompleted is a static flag. When it is set, this screen closes as
     * soon as the user comes back to it, for example from the summary screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (HomeActivity.isViewResultsCompleted) {
            finish();
        }
    }

    /**
     * The TypeToken carries the generic ArrayList<OcrModel> type to Gson. The JSON travels in the
     * "data" extra, while the image string goes through shared preferences instead. apply updates
     * the in-memory preferences at once, so the value can be read immediately after this call.
     */
    @OnClick(R.id.review_btn)
    public void onReviewBtnClick() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<OcrModel>>(){}.getType();
        String ocrData = gson.toJson(ocrDataAdapter.getItemList(), type);
        Intent reviewIntent = new Intent(this, OcrSummaryActivity.class);
        reviewIntent.putExtra("data", ocrData);
        AppSharedPreferences.getSP(this).edit().putString(Constants.base64ImageStr, base64ConversionString).apply();
        startActivity(reviewIntent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Mobile Vision passes each set of detected blocks here, and findData only logs them.
     */
    @Override
    public void receiveDetections(@NonNull Detector.Detections<TextBlock> detections) {

        SparseArray<TextBlock> arraySparse = detections.getDetectedItems();
        findData(arraySparse);
        Log.d("Detector Processor", "Text Detected!");
    }

    @Override
    public void release() {

    }

    /**
     * The blocks one and two positions before and after the label's index are examined. An exact
     * "YES" or "NO" block sets requires, and a block holding a digit sets the value. For example,
     * with "HDL" at 5, "45" at 6 and "YES" at 7, the value becomes 45 and requires becomes YES.
     * Claimed indexes go into occupiedValues. Both sides can write, and the later write wins.
     */
    public void searchData(String key, int valueIndex, SparseArray<TextBlock> mTextBlocks) {
        if (!occupiedValues.contains(valueIndex - 1)) {
            if (mTextBlocks.get(valueIndex - 1).getValue().equals("YES") || mTextBlocks.get(valueIndex - 1).getValue().equals("NO")) {
                occupiedValues.add(valueIndex - 1);
                Log.d("Detector", key + " " + mTextBlocks.get(valueIndex - 1).getValue());
                setOcrModelData(key, "", mTextBlocks.get(valueIndex - 1).getValue());
                if (checkIfDigit(mTextBlocks.get(valueIndex - 2).getValue())) {
                    occupiedValues.add(valueIndex - 2);
                    Log.d("Detector", key + " " + mTextBlocks.get(valueIndex - 2).getValue());
                    setOcrModelData(key, mTextBlocks.get(valueIndex - 2).getValue(), "");
                } else if (key.contains("(Yes/No)") && (mTextBlocks.get(valueIndex - 2).getValue().toUpperCase().equals("YES") || mTextBlocks.get(valueIndex - 2).getValue().toUpperCase().equals("NO"))) {
                    Log.d("Detector", key + " " + mTextBlocks.get(valueIndex - 2).getValue());
                    setOcrModelData(key, mTextBlocks.get(valueIndex - 2).getValue(), "");
                    occupiedValues.add(valueIndex - 2);
                }
            } else if (checkIfDigit(mTextBlocks.get(valueIndex - 1).getValue())) {
                occupiedValues.add(valueIndex - 1);
                Log.d("Detector", key + " " + mTextBlocks.get(valueIndex - 1).getValue());
                setOcrModelData(key, mTextBlocks.get(valueIndex - 1).getValue(), "");
                if (mTextBlocks.get(valueIndex - 2).getValue().equals("YES") || mTextBlocks.get(valueIndex - 2).getValue().equals("NO")) {
                    occupiedValues.add(valueIndex - 2);
                    Log.d("Detector", key + " " + mTextBlocks.get(valueIndex - 2).getValue());
                    setOcrModelData(key, "", mTextBlocks.get(valueIndex - 2).getValue());
                }
            }
        }

        if (!occupiedValues.contains(valueIndex + 1)) {
            if (mTextBlocks.get(valueIndex + 1).getValue().equals("YES") || mTextBlocks.get(valueIndex + 1).getValue().equals("NO")) {
                occupiedValues.add(valueIndex + 1);
                Log.d("Detector", key + " " + mTextBlocks.get(valueIndex + 1).getValue());
                setOcrModelData(key, "", mTextBlocks.get(valueIndex + 1).getValue());
                if (checkIfDigit(mTextBlocks.get(valueIndex + 2).getValue())) {
                    occupiedValues.add(valueIndex + 2);
                    Log.d("Detector", key + " " + mTextBlocks.get(valueIndex + 2).getValue());
                    setOcrModelData(key, mTextBlocks.get(valueIndex + 2).getValue(), "");
                } else if (key.contains("(Yes/No)") && (mTextBlocks.get(valueIndex + 2).getValue().toUpperCase().equals("YES") || mTextBlocks.get(valueIndex + 2).getValue().toUpperCase().equals("NO"))) {
                    Log.d("Detector", key + " " + mTextBlocks.get(valueIndex + 2).getValue());
                    setOcrModelData(key, mTextBlocks.get(valueIndex + 2).getValue(), "");
                    occupiedValues.add(valueIndex + 2);
                }
            } else if (checkIfDigit(mTextBlocks.get(valueIndex + 1).getValue())) {
                occupiedValues.add(valueIndex + 1);
                Log.d("Detector", key + " " + mTextBlocks.get(valueIndex + 1).getValue());
                setOcrModelData(key, mTextBlocks.get(valueIndex + 1).getValue(), "");
                if (mTextBlocks.get(valueIndex + 2).getValue().equals("YES") || mTextBlocks.get(valueIndex + 2).getValue().equals("NO")) {
                    occupiedValues.add(valueIndex + 2);
                    Log.d("Detector", key + " " + mTextBlocks.get(valueIndex + 2).getValue());
                    setOcrModelData(key, "", mTextBlocks.get(valueIndex + 2).getValue());
                }
            }
        }
    }

    /**
     * The adapter gets this list, and this activity as its listener, so edits reach onDataChanged.
     * Views must already be bound when this runs.
     */
    public void setOcrMeasuresAdapter(ArrayList<OcrModel> list, Context context) {
        ocrDataAdapter = new OcrDataAdapter(list, context, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        ocrRecyclerView.setLayoutManager(mLayoutManager);
        ocrRecyclerView.setAdapter(ocrDataAdapter);
    }

    /**
     * The first row whose type equals the key exactly is updated, and the loop stops there. An
     * empty value or response leaves that field alone, and a key with no matching row changes
     * nothing. For example, ("HDL", "45", "") sets only the value.
     */
    public void setOcrModelData(String key, String value, String response) {
        for (int i = 0; i < ocrModelArrayList.size(); i++) {
            if (ocrModelArrayList.get(i).getType().equals(key)) {
                OcrModel tempObj = ocrModelArrayList.get(i);
                if (!value.equals("")) {
                    tempObj.setValue(value);
                }
                if (!response.equals("")) {
                    tempObj.setRequires(response);
                }
                ocrModelArrayList.set(i, tempObj);
                break;
            }
        }
    }

    /**
     * Row labels must match the keys used by the parser, as setOcrModelData fills a row by its label.
     */
    public void showListOfMeasures() {
        //Date
        ocrModelArrayList.add(new OcrModel("Date(MM/DD/YY)", "mm/dd/yyyy", "", R.drawable.date_icon, "", null));

        //Height: Feet
        ocrModelArrayList.add(new OcrModel("Height: Feet", "", "", R.drawable.height_inches, "feet", null));

        //Height: Inches
        ocrModelArrayList.add(new OcrModel("Height: Inches", "", "", R.drawable.height_feet, "inches", null));

        //Weight
        ocrModelArrayList.add(new OcrModel("Weight", "", "", R.drawable.weight_icon, "lbs", null));

        //Blood Pressure: Systolic
        ocrModelArrayList.add(new OcrModel("Blood Pressure: Systolic", "", "", R.drawable.blood_pressure_siastolic, "mm/hg", null));

        //Blood Pressure: Diastolic
        ocrModelArrayList.add(new OcrModel("Blood Pressure: Diastolic", "", "", R.drawable.blood_pressure_diastolic, "mm/hg", null));

        //Total Cholesterol
        ocrModelArrayList.add(new OcrModel("Total Cholesterol", "", "", R.drawable.total_cholesterol, "mg/dl", null));

        //HDL
        ocrModelArrayList.add(new OcrModel("HDL", "", "", R.drawable.hdl, "mg/dl", null));

        //Glucose
        ocrModelArrayList.add(new OcrModel("Glucose", "", "", R.drawable.glucose, "mg/dl", null));

        //LDL
        ocrModelArrayList.add(new OcrModel("LDL", "", "", R.drawable.ldl, "mg/dl", null));

        //Triglycerides
        ocrModelArrayList.add(new OcrModel("Triglycerides", "", "", R.drawable.triglycerides, "mg/dl", null));

        //Waist Circumference
        ocrModelArrayList.add(new OcrModel("Waist Circumference", "", "", R.drawable.waist, "inches", null));

        //Hip Measurement
        ocrModelArrayList.add(new OcrModel("Hip Measurement", "", "", R.drawable.hip_measurement, "inches", null));

        //A1c
        ocrModelArrayList.add(new OcrModel("A1c", "", "", R.drawable.aone_c, "%", null));

        //Smoking/chewing tobacco answer
        ocrModelArrayList.add(new OcrModel("Do you smoke/chew tobacco?", "(Yes/No)", "", R.drawable.smoking, "", null));

        //Did you fast before taking this screening answer?
        ocrModelArrayList.add(new OcrModel("Did you fast prior to taking this screening?", "(Yes/No)", "", R.drawable.fasting, "", null));

        // Clinical Data Check
        for (int i = 0; i < clinicalData.questions.size(); i++) {
            // Each clinical question is compared with every row, so one question can attach
            // answers to several rows.
            for (int j = 0; j < ocrModelArrayList.size(); j++) {
                // The row type is lowercased and its spaces become underscores before it is tested
                // for the question id. For example, "Blood Pressure: Systolic" becomes
                // "blood_pressure:_systolic", which contains "blood_pressure". "HDL" becomes
                // "hdl", which does not contain "cholesterol", which is why the cholesterol branch
                // searches all the rows.
                if (ocrModelArrayList.get(j).getType().toLowerCase().replaceAll(" ", "_").contains(clinicalData.questions.get(i).getId().toLowerCase())) {
                    ArrayList<HealthAssessment.Answer> answers = clinicalData.questions.get(i).getAnswers();
                    // The feet row takes the "height_ft" answer, and any other matched row takes
                    // "height_ins".
                    if (clinicalData.questions.get(i).getId().contains("height")) {
                        for (int k = 0; k < answers.size(); k++) {
                            if (ocrModelArrayList.get(j).getType().equals("Height: Feet")) {
                                if (answers.get(k).getId().equalsIgnoreCase("height_ft")) {
                                    ocrModelArrayList.get(j).setClinicalAnswers(answers.get(k));
                                }
                            } else {
                                if (answers.get(k).getId().equalsIgnoreCase("height_ins")) {
                                    ocrModelArrayList.get(j).setClinicalAnswers(answers.get(k));
                                }
                            }
                        }
                    } else if (clinicalData.questions.get(i).getId().contains("blood_pressure")) {
                        for (int k = 0; k < answers.size(); k++) {
                            if (ocrModelArrayList.get(j).getType().equals("Blood Pressure: Systolic")) {
                                if (answers.get(k).getId().equalsIgnoreCase("systolic")) {
                                    ocrModelArrayList.get(j).setClinicalAnswers(answers.get(k));
                                }
                            } else {
                                if (answers.get(k).getId().equalsIgnoreCase("diastolic")) {
                                    ocrModelArrayList.get(j).setClinicalAnswers(answers.get(k));
                                }
                            }
                        }
                    } else if (clinicalData.questions.get(i).getId().contains("cholesterol")) {
                        for (int k = 0; k < answers.size(); k++) {
                            // The "total" answer goes to Total Cholesterol, and every other one to
                            // the row named by its id, e.g. "hdl" to HDL and "ldl" to LDL.
                            if (answers.get(k).getId().equalsIgnoreCase("total")) {
                                if (ocrModelArrayList.get(j).getType().equals("Total Cholesterol")) {
                                    ocrModelArrayList.get(j).setClinicalAnswers(answers.get(k));
                                }
                            } else {
                                // The ids are compared without case, so the answer "hdl" reaches
                                // the row "HDL". Of the row types, only "Total Cholesterol"
                                // contains "cholesterol", so this search runs once.
                                for (int l = 0; l < ocrModelArrayList.size(); l++) {
                                    if (ocrModelArrayList.get(l).getType().equalsIgnoreCase(answers.get(k).getId())) {
                                        ocrModelArrayList.get(l).setClinicalAnswers(answers.get(k));
                                    }
                                }
                            }
                        }
                    } else {
                        // Any other question gives its first answer to the matched row. For
                        // example, a question whose id is "weight" gives its first answer to the
                        // Weight row.
                        ocrModelArrayList.get(j).setClinicalAnswers(answers.get(0));
                    }
                }
                else {
                    Log.d("Clinical ", "");
                }
            }
        }
    }

    /**
     * Holds the top and left edges of a Mobile Vision block, so that findData can sort blocks by
     * top and then by left. The block itself is kept beside its position.
     */
    public static class BlockPosition implements Serializable {
        private int top;
        private int left;
        private TextBlock block;

        public BlockPosition(int top, int left, TextBlock block) {
            this.top = top;
            this.left = left;
            this.block = block;
        }

        public int getTop() {
            return top;
        }

        public int getLeft() {
            return left;
        }

        public TextBlock getBlock() {
            return block;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setBlock(TextBlock block) {
            this.block = block;
        }
    }
}
