/*
 * Intercepts touches as NestedScrollView does, except during a move that has gone farther
 * horizontally than vertically since the down; that move is left to the child. The down's position
 * is kept in two fields for the comparison.
 */
package sjw.core.monkeysphone.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A vertical scroll view that leaves mostly horizontal drags to the horizontal scrollers inside
 * it.
 */
public class NestedHorizontalAwareScrollView extends NestedScrollView {
    private float downX;
    private float downY;

    public NestedHorizontalAwareScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
            // Down at (0,0) then a move to (30,10): 30 > 10, so the child keeps it.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
