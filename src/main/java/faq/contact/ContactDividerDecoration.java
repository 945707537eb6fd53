/*
 * Paints every RecyclerView row with a fixed background color and strokes border lines around the
 * rows. The constructor only sets up two lazy holders. The color and the stroke Paint are read
 * from resources on first use, during the first layout or draw pass, and are then reused.
 * getItemOffsets leaves offsets as the superclass sets them and only applies the background.
 * onDrawOver draws after the children, so the lines sit on top of them.
 */
package faq.contact;

import core.monkeysphone.R;
import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ContactDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds the row color as a boxed Integer, which getDividerColor unwraps.
     */
    private final Lazy dividerColorLazy;
    private final Lazy dividerPaintLazy;

    public ContactDividerDecoration(Context context) {
        super();
        // Both lambdas keep the context until their first evaluation, when they read resources
        // through it.
        this.dividerColorLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return ContactDividerDecoration.resolveDividerColor(context);
            }
        });
        this.dividerPaintLazy = LazyKt.lazy(new Function0<Paint>() {
            @Override
            public Paint invoke() {
                return ContactDividerDecoration.createDividerPaint(context);
            }
        });
    }

    private static final int resolveDividerColor(Context context) {
        return ResourcesCompat.getColor(context.getResources(), R.color.faq_row_background, null);
    }

    private final int getDividerColor() {
        return ((Number)this.dividerColorLazy.getValue()).intValue();
    }

    private final Paint getDividerPaint() {
        return (Paint)this.dividerPaintLazy.getValue();
    }

    /**
     * Builds the Paint for the border lines: a 1-pixel anti-aliased stroke in the divider color.
     */
    private static final Paint createDividerPaint(Context context) {
        Paint paint = new Paint();
        paint.setColor(ResourcesCompat.getColor(context.getResources(), R.color.faq_divider, null));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0F);
        return paint;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getItemOffsets runs for each child during layout, which is why the background color is
        // set here.
        view.setBackgroundColor(this.getDividerColor());
    }

    // Draws left, right and bottom borders for every child.
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // The right edge honours padding: a 1080-pixel-wide list with paddingRight 16 puts the
        // line at x = 1064. The left line is drawn at x = 0 whatever the padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View view = parent.getChildAt(i);
            // Both vertical lines start at y = 0 rather than at the child's top, so each pass
            // covers the full height down to that child's bottom.
            canvas.drawLine(0.0F, 0.0F, 0.0F, (float)view.getBottom(), this.getDividerPaint());
            canvas.drawLine((float)right, 0.0F, (float)right, (float)view.getBottom(), this.getDividerPaint());
            canvas.drawLine(0.0F, (float)view.getBottom(), (float)right, (float)view.getBottom(), this.getDividerPaint());
        }

    }
}
