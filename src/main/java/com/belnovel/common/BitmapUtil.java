package com.belnovel.common;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Writes the bitmap as a PNG under a new name in the app's private files; null if it cannot.
     */
    public static File saveBitmapToPrivateStorage(Context context, Bitmap bitmap) {
        // A random UUID name makes each call write a new file; nothing here removes old ones.
        File file = new File(context.getFilesDir(), UUID.randomUUID() + ".png");
        // Try-with-resources closes the stream before the file is returned or the error is logged.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            BelnovelLog.e(e);
            return null;
        }
    }
}
