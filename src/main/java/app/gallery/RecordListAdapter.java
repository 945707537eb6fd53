/*
 * Feeds a list of ItemRecord rows to a RecyclerView through RecordViewHolder. onCreateViewHolder
 * builds each holder with the factory, hides its date, divider and action views and wires its tap.
 * onBindViewHolder casts the holder and passes the record at that position to its bind method. The
 * listener is copied into a holder only when that holder is created, so setListener must run
 * before rows are first created if it is to reach every row.
 */
package app.gallery;

import app.model.ItemRecord;
import app.renewal.OnSaveDataListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter for ItemRecord rows. A row tap always opens the holder's confirm dialog with the
 * adapter's selectable flag.
 */
public final class RecordListAdapter extends RecyclerView.Adapter {
   private OnSaveDataListener listener;
   private final boolean selectable;
   /**
    * Every element must be an ItemRecord, since bindHolder casts it; adapter position n shows
    * element n.
    */
   private ArrayList items;

   public RecordListAdapter(boolean selectable) {
      this.selectable = selectable;
      this.items = new ArrayList();
   }

   private static final void onItemClick(RecordViewHolder holder, RecordListAdapter adapter, View view) {
      holder.showDeleteDialog(adapter.selectable);
   }

   public void bindHolder(RecordViewHolder holder, int position) {
      ArrayList items = this.items;
      Object data = items.get(position);
      holder.bind((ItemRecord)data);
   }

   @Override
   public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecordViewHolder holder = RecordViewHolder.FACTORY.create(parent);
      holder.getBinding().titleText.setTextColor(-13421773);
      holder.getBinding().dateText.setTextColor(-5592406);
      OnSaveDataListener listener = this.listener;
      if (listener != null) {
         holder.setListener(listener);
      }

      holder.getBinding().dateText.setVisibility(View.GONE);
      holder.getBinding().divider.setVisibility(View.GONE);
      holder.getBinding().actionButton.setVisibility(View.GONE);
      holder.getBinding().divider.setVisibility(View.GONE);
      holder.itemView.setOnClickListener(view -> onItemClick(holder, this, view));
      return holder;
   }

   /**
    * The flag only picks the start position, and the count is always the full list size: with 10
    * items, useFirst true and firstPosition 3, this notifies a range of 10 items starting at
    * position 3.
    */
   public final void notifyChanged(boolean useFirst, int firstPosition, int secondPosition) {
      if (useFirst) {
         ArrayList items = this.items;
         this.notifyItemRangeChanged(firstPosition, items.size());
      } else {
         ArrayList items = this.items;
         this.notifyItemRangeChanged(secondPosition, items.size());
      }

   }

   /**
    * Appends without dropping duplicates, then redraws every row rather than only the new ones.
    */
   public final void addItems(ArrayList newList) {
      if (this.items != null) {
         ArrayList items = this.items;
         items.addAll(newList);
      }

      this.notifyDataSetChanged();
   }

   public final void setListener(OnSaveDataListener onDataSelected) {
      this.listener = onDataSelected;
   }

   @Override
   public int getItemCount() {
      int count;
      if (this.items == null) {
         count = 0;
      } else {
         ArrayList items = this.items;
         count = items.size();
      }

      return count;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindHolder((RecordViewHolder)holder, position);
   }
}
