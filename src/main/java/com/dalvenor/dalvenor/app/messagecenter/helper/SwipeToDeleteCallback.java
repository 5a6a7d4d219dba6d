/*
 * Lets list rows be swiped left, and draws a coloured strip with a centred icon in the gap the row
 * leaves behind. setMessageTypes changes both whether swiping is allowed and how the strip looks.
 * Type 1 turns swiping off, type 2 uses a different colour with an inbox icon, and every other
 * type uses the orange strip with a delete icon. onMove refuses dragging. The class does not
 * implement onSwiped, so what a finished swipe does is left to subclasses.
 */
package com.dalvenor.dalvenor.app.messagecenter.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.assethealthmobile.R;

public abstract class  SwipeToDeleteCallback extends ItemTouchHelper.Callback {

    Context mContext;
    private Drawable deleteDrawable;
    private Paint mClearPaint;
    private ColorDrawable mBackground;
    private int backgroundColor;
    private int intrinsicWidth;
    private int intrinsicHeight;
    int messageType = 0 ;

    protected SwipeToDeleteCallback(Context context) {
        mContext = context;
        mBackground = new ColorDrawable();
        //orange
        backgroundColor = Color.parseColor("#f2810f");
        mClearPaint = new Paint();
        // CLEAR mode makes clearCanvas erase pixels instead of painting over them.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        deleteDrawable = ContextCompat.getDrawable(mContext, R.drawable.delete_unfilled);
        // The icon size is read once here from the first drawable and is used for all later icon
        // placement in onChildDraw.
        intrinsicWidth = deleteDrawable.getIntrinsicWidth();
        intrinsicHeight = deleteDrawable.getIntrinsicHeight();
    }

    private void clearCanvas(Canvas c, Float left, Float top, Float right, Float bottom) {
        c.drawRect(left, top, right, bottom, mClearPaint);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
      // With type 1 both drag and swipe flags are zero, so rows cannot move at all.
      if (messageType == 1) {
          return makeMovementFlags(0, 0);
      }
      return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();
        // A row with no offset that the user has let go of is back in place, so only the strip
        // area is cleared and the row is drawn as usual.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;
        if (isCanceled) {
            clearCanvas(c, itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        mBackground.setColor(backgroundColor);
        // dX is negative when swiping left, so the strip runs from right+dX to the row's right
        // edge. For example, right 1080 and dX -300 give a strip from 780 to 1080.
        mBackground.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        mBackground.draw(c);
        int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        // The icon sits as far from the right edge as from the top and bottom. For example, height
        // 120, a 48x48 icon, right 1080 and top 200 give a margin of 36 and bounds from 996,236 to
        // 1044,284.
        int deleteIconLeft = itemView.getRight() - (itemHeight - intrinsicHeight) / 2 - intrinsicWidth;
        int deleteIconRight = itemView.getRight() - (itemHeight - intrinsicHeight) / 2;
        int deleteIconBottom = deleteIconTop + intrinsicHeight;
        deleteDrawable.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteDrawable.draw(c);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setDeleteDrawable(Drawable drawable) {
        deleteDrawable = drawable;
    }

    public void setMessageTypes(int msgType) {
        this.messageType = msgType;
        // Type 2 swaps in the inbox colour and icon. Every other type, including 1, gets the
        // orange delete look.
        if (msgType == 2) {
            setBackgroundColor(Color.parseColor("#3fbbbb"));
            setDeleteDrawable(ContextCompat.getDrawable(mContext, R.drawable.inbox_unfilled));
        } else {
            setBackgroundColor(Color.parseColor("#f2810f"));
            setDeleteDrawable(ContextCompat.getDrawable(mContext, R.drawable.delete_unfilled));
        }
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // A row must travel 70% of its width before the swipe counts as finished.
        return 0.7f;
    }
}
