package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase ML Vision's on-device text recogniser (not served here). It reads the text
 * with Tesseract (tess4j and Debian's tesseract-ocr with English data): the bitmap's pixels, laid on
 * white, go in; each text line Tesseract finds comes back as a TextBlock of that line (Tesseract's
 * own blocks and paragraphs join lines far apart, which the recogniser this stands in for keeps
 * apart). The recognition runs when
 * processImage is called; the returned Task is already complete and calls its listeners on the main
 * thread.
 */
public class FirebaseVisionTextRecognizer {
    static final String TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        try {
            Bitmap bitmap = image.getBitmap();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int i = 0; i < pixels.length; i++) {
                int a = pixels[i] >>> 24;
                int r = ((pixels[i] >> 16 & 0xff) * a + 255 * (255 - a)) / 255;
                int g = ((pixels[i] >> 8 & 0xff) * a + 255 * (255 - a)) / 255;
                int b = ((pixels[i] & 0xff) * a + 255 * (255 - a)) / 255;
                pixels[i] = r << 16 | g << 8 | b;
            }
            BufferedImage rgb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            rgb.setRGB(0, 0, w, h, pixels, 0, w);

            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath(TESSDATA);
            tesseract.setLanguage("eng");
            List<FirebaseVisionText.TextBlock> blocks = new ArrayList<>();
            for (Word word : tesseract.getWords(rgb, ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE)) {
                String text = word.getText().trim();
                if (!text.isEmpty()) {
                    java.awt.Rectangle box = word.getBoundingBox();
                    blocks.add(new FirebaseVisionText.TextBlock(text, new Rect(box.x, box.y, box.x + box.width, box.y + box.height)));
                }
            }
            return Tasks.forResult(new FirebaseVisionText(blocks));
        } catch (RuntimeException | Error e) {
            return Tasks.forException(e instanceof Exception ? (Exception) e : new RuntimeException(e));
        }
    }
}
