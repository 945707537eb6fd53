package app.plan;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x_2;

/**
 * Animator with no effect
 */
class PlainItemAnimator extends x_2 {

    /**
     * Every override here either does nothing or returns false, so no state is kept between calls.
     */
    @Override public boolean A(RecyclerView.F_2 holder) {
        H(holder);
        return false;
    }
    @Override public void j(RecyclerView.F_2 holder) {
    }
    @Override public void k() {
    }
    @Override public boolean p() {
        return false;
    }
    @Override public void v() {
    }
    @Override public boolean x(RecyclerView.F_2 holder) {
        B(holder);
        return false;
    }
    @Override
    public boolean y(RecyclerView.F_2 holder, RecyclerView.F_2 newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // The old holder is passed with true and the new one with false.
        D(holder, true);
        D(newHolder, false);
        return false;
    }
    @Override public boolean z(RecyclerView.F_2 holder, int fromX, int fromY, int toX, int toY) {
        F(holder);
        return false;
    }

}
