package com.google.firebase.ml.vision.text;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for Firebase ML Vision's FirebaseVisionText (not served here): the text blocks found in
 * an image, each with its text and its bounding box in image pixels.
 */
public class FirebaseVisionText {
    private final List<TextBlock> textBlocks;

    FirebaseVisionText(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final String text;
        private final Rect boundingBox;

        TextBlock(String text, Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }
}
