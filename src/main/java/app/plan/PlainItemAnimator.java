/*
 * Builds a RecyclerView item animator that runs no animation. Each animate call at once dispatches
 * the matching finished callback and returns false, so nothing is queued for runPendingAnimations,
 * and isRunning always reports false.
 */
package app.plan;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Animator with no effect
 */
class PlainItemAnimator extends SimpleItemAnimator {

    @Override public boolean animateAdd(RecyclerView.ViewHolder holder) {
        dispatchAddFinished(holder);
        return false;
    }
    @Override public void endAnimation(RecyclerView.ViewHolder holder) {
    }
    @Override public void endAnimations() {
    }
    @Override public boolean isRunning() {
        return false;
    }
    @Override public void runPendingAnimations() {
    }
    @Override public boolean animateRemove(RecyclerView.ViewHolder holder) {
        dispatchRemoveFinished(holder);
        return false;
    }
    @Override
    public boolean animateChange(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // A change involves an old holder and a new holder. Both must be reported finished, with
        // true marking the old one, so RecyclerView can release each of them.
        dispatchChangeFinished(holder, true);
        dispatchChangeFinished(newHolder, false);
        return false;
    }
    @Override public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

}
