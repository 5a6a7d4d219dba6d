/*
 * Html calls getDrawable for each image tag and gets an empty placeholder at once, which Picasso
 * fills later. Until then the placeholder has zero size and draws nothing, so the text lays out
 * without the image.
 */
package com.dalvenor.dalvenor.app.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Loads each image of an HTML text with Picasso; when one arrives it is sized to the image and the
 * text is set again so the TextView draws it.
 */
public class PicassoImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public PicassoImageGetter(TextView target) {
        this.textView = target;
    }

    @Override
    public Drawable getDrawable(String source) {
        BitmapDrawablePlaceHolder drawable = new BitmapDrawablePlaceHolder();
        // A null or blank source is never loaded, so its placeholder stays empty.
        if (source != null && !source.trim().isEmpty()) {
            Picasso.get().load(source).into(drawable);
        }
        return drawable;
    }

    private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target {

        /**
         * The loaded image; null until Picasso delivers it.
         */
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            drawable = new BitmapDrawable(textView.getResources(), bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Both bounds take the bitmap's pixel size, for example 300×200, so the span reserves
            // that much space.
            setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Setting the same text makes the TextView lay out again at the new size. getDrawable
            // is not called again, because the text already holds this placeholder.
            textView.setText(textView.getText());
        }

        /**
         * On failure the placeholder stays empty and takes no space.
         */
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
