package app.dialog;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-only reordering. Every move is delegated to moveListener, which must be non-null.
 */
class ItemSwipeCallback extends ItemTouchHelper.Callback {
  public MoveListener moveListener;

  public interface MoveListener {
    /**
     * Called when an item is moved from one position to another
     */
    boolean onItemMoved(int from, int to);
  }

  public ItemSwipeCallback(MoveListener moveListener_) {
    this.moveListener = moveListener_;
  }

  /**
   * Never called, since getMovementFlags gives no swipe directions; 3 is ItemTouchHelper.UP | DOWN
   * (1 | 2).
   */
  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int directions) {
  }

  @Override
  public boolean isLongPressDragEnabled() {
    return false;
  }

  /**
   * Simple callback that allows only dragging items in the view
   */
  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // drag up and down, no swipe
    return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
    // The listener's result is returned unchanged. true tells ItemTouchHelper the item moved to
    // the target position.
    return moveListener.onItemMoved(holder.getAdapterPosition(), target.getAdapterPosition());
  }
}
