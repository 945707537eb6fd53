/*
 * Draws a horizontal band of the given color and height under each visible RecyclerView child.
 * getItemOffsets reserves the space by lengthening each item's bottom offset by that height, and
 * onDraw fills the gap between the parent's left and right padding.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private Drawable drawable;
    private int dividerHeight;
    private int dividerColor;

    public DividerDecoration(int dividerColor, int dividerHeight) {
        this.dividerColor = dividerColor;
        this.dividerHeight = dividerHeight;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(this.dividerColor);
        this.drawable = null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adds to whatever the superclass set, so every item gets the gap, the last one included.
        outRect.bottom += dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts just past the child's bottom margin, which matches the space added
            // in getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;

            // The constructor leaves drawable null, so the band is drawn as a rectangle with the
            // paint.
            if (this.drawable == null) {
                c.drawRect(left, top, right, bottom, paint);
            } else {
                this.drawable.setBounds(left, top, right, bottom);
                this.drawable.draw(c);
            }
        }
    }
}
