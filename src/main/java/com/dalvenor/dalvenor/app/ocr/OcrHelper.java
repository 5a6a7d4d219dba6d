package com.dalvenor.dalvenor.app.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.dalvenor.assethealthmobile.R;

import java.io.File;
import java.io.IOException;

/**
 * Image and permission helpers of the OCR screen.
 */
public class OcrHelper {

    /** Longest side a photo is scaled down to before text recognition. */
    private static final int MAX_SIDE = 2048;

    /**
     * Decodes the photo at path scaled down by powers of two to at most MAX_SIDE, turned upright
     * by its EXIF orientation. Returns null when the file is missing or is not an image.
     */
    public static Bitmap resizeImage(File file, String path) {
        // A missing or empty file yields null before any decoding.
        if (file == null || !file.exists() || file.length() == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles while the longest side exceeds MAX_SIDE. For example, 5000x3000 is 2500 at 2 and
        // 1250 at 4, so the sample is 4. A 4096 side stops at 2. A failed bounds read leaves the
        // sides at -1 and the sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file is not a decodable image.
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        // An unreadable EXIF block leaves the image unrotated instead of failing.
        try {
            // Only the three pure rotations turn the image; any other value keeps it as decoded.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Width and height swap for 90 and 270; true filters the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Explains why a denied permission is needed. Retry asks again for the permissions of the
     * request code (100: camera and storage, else: reading storage); Cancel closes the screen.
     */
    public static void needPermission(final Activity activity, final int requestCode, @StringRes int messageRes) {
        // Retry reuses this request code, so it must be the code of the denied request for the
        // result to be handled the same way.
        final String[] permissions = requestCode == 100
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // Not cancelable: the user must pick Retry, or Cancel, which ends the activity.
        new AlertDialog.Builder(activity, R.style.SettingAlertDialog)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
