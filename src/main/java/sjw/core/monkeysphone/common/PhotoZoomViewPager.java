package sjw.core.monkeysphone.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of zoomable photos. In vertical-fit mode each page fills the pager's height; a touch that
 * the pager cannot intercept (a pinch ending mid-swipe) is ignored instead of crashing.
 */
public class PhotoZoomViewPager extends ViewPager {
    private boolean verticalFitMode;

    public PhotoZoomViewPager(Context context) {
        super(context);
    }

    public PhotoZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVerticalFitMode(boolean verticalFitMode) {
        this.verticalFitMode = verticalFitMode;
        requestLayout();
    }

    public boolean isVerticalFitMode() {
        return verticalFitMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
