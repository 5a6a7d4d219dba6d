/*
 * Gives every RecyclerView item the same spacing on all four sides, with the size passed in pixels
 * or read from a dimension resource.
 */
package com.dalvenor.dalvenor.app.goalcreation.goalcreation;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

public class RecylerViewItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public RecylerViewItemOffsetDecoration(int mItemOffset) {
        this.mItemOffset = mItemOffset;
    }

    public RecylerViewItemOffsetDecoration(Context context, @DimenRes int itemOffsetId) {
        // getDimensionPixelSize converts the resource to whole pixels, e.g. 8dp on a density 2.0
        // screen gives 16.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item gets the offset on every side, so the gap between two neighbours is twice
        // mItemOffset.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
