/*
 * Lists ItemRecord rows that can be picked in bulk, confirmed one at a time, or opened as an
 * image. selectionMode decides what taps do. In that mode a row tap is forwarded to the action
 * button, which flips the record's header in selectedIds and rebinds the row. Otherwise a row tap
 * asks for confirmation before handing the record to the delete listener. bindItem turns
 * actionsHidden and selectionMode into the action button's look, SelectableHolder fills the rest
 * of the row, and a photo tap opens the image viewer through the fragment. removeByIds and reset
 * report to the change listener, so it must be set before either runs.
 */
package app.gallery;

import core.monkeysphone.R;
import app.ui.binding.RecordRowBinding;
import app.dialog.ImageViewerFragment;
import app.list.SavedListDialog;
import app.model.ItemRecord;
import app.telecom.Carrier;
import app.util.MessageDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter over ItemRecord rows, keyed by getHeader(). In selection mode taps toggle ids in
 * selectedIds. Otherwise a row tap opens a confirm dialog and an action-button tap hands the id to
 * the text appender.
 */
public class SelectableRecordAdapter extends RecyclerView.Adapter {
   /**
    * Copied into every holder's selected flag at creation and passed to the change listener, so it
    * is fixed for the adapter's life.
    */
   private final boolean allowDelete;
   private boolean actionsHidden;
   /**
    * Holds headers, not positions, so a selection follows its record when rows move. reset and
    * entering selection mode clear it; removeByIds leaves removed headers in it.
    */
   private final Set selectedIds = new HashSet();
   private boolean selectionMode = false;
   private final List items = new ArrayList();
   private SavedListDialog.ChangeListener changeListener;
   private SavedListDialog.DeleteListener deleteListener;
   private Fragment fragment;
   private TextConsumer textAppender;
   /**
    * Kept as a decimal string; updateCount parses it, so it must hold an integer before that call.
    */
   private String selectedCount;

   public SelectableRecordAdapter(boolean allowDelete) {
      this.actionsHidden = false;
      this.allowDelete = allowDelete;
   }

   // Joins the ids with commas and hands them to the text appender
   private void appendJoined(String... ids) {
      // A comma is added only when earlier output is non-empty: ids "a","b" give "a,b", but ids
      // "","b" give "b", because after the empty first id the builder length is still 0.
      StringBuilder builder = new StringBuilder();

      for(int i = 0; i < ids.length; ++i) {
         if (i > 0 && builder.length() > 0) {
            builder.append(",");
         }

         builder.append(ids[i]);
      }

      // textAppender must be set before any action-button tap outside selection mode, or this
      // throws NullPointerException.
      this.textAppender.accept(builder, ids);
   }

   private void onSelectClick(SelectableRecordAdapter.SelectableHolder holder, View view) {
      // NO_POSITION (-1) appears while the row is being removed or a layout is pending; returning
      // here avoids reading items at -1.
      if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
         return;
      }
      String id = ((ItemRecord)this.items.get(holder.getAdapterPosition())).getHeader();
      if (this.selectionMode) {
         if (this.selectedIds.contains(id)) {
            this.selectedIds.remove(id);
         } else {
            this.selectedIds.add(id);
         }

         // Rebinding this one row lets bindItem redraw the button's selected state from
         // selectedIds.
         this.notifyItemChanged(holder.getAdapterPosition());
      } else {
         // Outside selection mode the single header is joined on its own, so the appender receives
         // it with no comma.
         this.appendJoined(id);
      }

   }

   private void onItemClick(SelectableRecordAdapter.SelectableHolder holder, View view) {
      if (this.selectionMode) {
         // performClick runs the action button's listener, so a row tap toggles the selection
         // exactly as a button tap does.
         holder.binding.actionButton.performClick();
      } else {
         holder.onDeleteClick();
      }

   }

   private static void onImageClick(SelectableRecordAdapter.SelectableHolder holder, ViewGroup parent, View view) {
      // parent was captured when the holder was created and supplies the context for the toast or
      // viewer.
      holder.openFile(parent.getContext());
   }

   /**
    * Appends without checking headers, so duplicates can appear; removeByIds later drops every row
    * whose header matches.
    */
   public void addItems(List newItems) {
      this.items.addAll(newItems);
      this.notifyDataSetChanged();
   }

   public void joinSelected(SelectableRecordAdapter.TextReceiver receiver) {
      int size = this.selectedIds.size();
      // HashSet order is unspecified, so the joined ids need not follow the order in which they
      // were selected.
      String[] ids = (String[])this.selectedIds.toArray(new String[size]);
      StringBuilder builder = new StringBuilder();

      for(int i = 0; i < ids.length; ++i) {
         if (i > 0 && builder.length() > 0) {
            builder.append(",");
         }

         builder.append(ids[i]);
      }

      // The receiver gets both the comma-joined text and the separate ids, using the same joining
      // rule as appendJoined.
      receiver.accept(builder, ids);
   }

   public void bindItem(SelectableRecordAdapter.SelectableHolder holder, int position) {
      // actionsHidden wins over selectionMode: when it is set, the button and divider are hidden
      // whatever the mode.
      if (this.actionsHidden) {
         holder.binding.actionButton.setVisibility(View.GONE);
         holder.binding.divider.setVisibility(View.GONE);
      } else {
         holder.binding.actionButton.setVisibility(View.VISIBLE);
         holder.binding.divider.setVisibility(View.VISIBLE);
         if (this.selectionMode) {
            // The button's selected state drives the selector drawable; setting background 0
            // removes the list background used in normal mode.
            holder.binding.actionButton.setSelected(this.selectedIds.contains(((ItemRecord)this.items.get(position)).getHeader()));
            holder.binding.actionButton.setImageResource(R.drawable.bg_preset_check_selector);
            holder.binding.actionButton.setBackgroundResource(0);
         } else {
            holder.binding.actionButton.setImageResource(R.drawable.ic_delete);
            holder.binding.actionButton.setBackgroundResource(R.drawable.bg_preset_list_layer);
         }
      }

      holder.bindRecord((ItemRecord)this.items.get(position));
   }

   @Override
   public SelectableRecordAdapter.SelectableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated without a parent, the root loses its layout parameters, which is why the holder's
      // constructor sets them itself.
      SelectableRecordAdapter.SelectableHolder holder = new SelectableRecordAdapter.SelectableHolder(RecordRowBinding.inflate(LayoutInflater.from(parent.getContext())));
      holder.binding.titleText.setTextColor(-13421773);
      holder.binding.dateText.setTextColor(-5592406);
      // The holder's flag is fixed here and is later sent with its record to the delete listener.
      holder.setSelected(this.allowDelete);
      holder.itemView.setOnClickListener(view -> this.onItemClick(holder, view));
      holder.binding.actionButton.setOnClickListener(view -> this.onSelectClick(holder, view));
      holder.binding.photoImage.setOnClickListener(view -> onImageClick(holder, parent, view));
      return holder;
   }

   public Set getSelected() {
      return this.selectedIds;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public boolean isSelecting() {
      return this.selectionMode;
   }

   public void notifyChanged(boolean useFirst, int firstPosition, int secondPosition) {
      if (useFirst) {
         this.notifyItemRangeChanged(firstPosition, this.items.size());
      } else {
         this.notifyItemRangeChanged(secondPosition, this.items.size());
      }

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((SelectableRecordAdapter.SelectableHolder)holder, position);
   }

   public void removeByIds(String... ids) {
      List removed = new ArrayList();

      // Matches are collected first and removed after the loop, so the list is not modified while
      // it is being indexed. Each item is compared with every id.
      for(int i = 0; i < this.items.size(); ++i) {
         for(String id : ids) {
            if (((ItemRecord)this.items.get(i)).getHeader().equals(id)) {
               removed.add((ItemRecord)this.items.get(i));
            }
         }
      }

      this.items.removeAll(removed);
      this.notifyDataSetChanged();
      // The first argument is true when no rows remain.
      this.changeListener.onChanged(this.items.size() == 0, this.allowDelete);
   }

   public void reset() {
      this.items.clear();
      this.selectedIds.clear();
      // The count starts again at "0", so a later updateCount yields negative values until
      // setSelectedCount runs.
      this.selectedCount = "0";
      this.notifyDataSetChanged();
      SavedListDialog.ChangeListener listener = this.changeListener;
      boolean empty;
      // The list was just cleared, so this branch always reports empty as true.
      if (this.getItemCount() == 0) {
         empty = true;
      } else {
         empty = false;
      }

      boolean allowDelete = this.allowDelete;
      listener.onChanged(empty, allowDelete);
   }

   public void setActionsHidden(boolean actionsHidden) {
      this.actionsHidden = actionsHidden;
   }

   public void setChangeListener(SavedListDialog.ChangeListener changeListener) {
      this.changeListener = changeListener;
   }

   public void setDeleteListener(SavedListDialog.DeleteListener deleteListener) {
      this.deleteListener = deleteListener;
   }

   public void setFragment(Fragment fragment) {
      this.fragment = fragment;
   }

   public void setSelectedCount(String selectedCount) {
      this.selectedCount = selectedCount;
   }

   public void setSelectionMode(boolean selectionMode) {
      this.selectionMode = selectionMode;
      // Entering the mode starts with nothing selected; leaving it keeps the ids. The full refresh
      // switches every row's button drawable.
      if (selectionMode) {
         this.selectedIds.clear();
      }

      this.notifyDataSetChanged();
   }

   public void setTextAppender(SelectableRecordAdapter.TextConsumer textAppender) {
      this.textAppender = textAppender;
   }

   // Lowers the stored count by one, or by the number of selected ids
   public String updateCount(boolean single) {
      String count;
      if (single) {
         // With a count of "5", single false and 2 selected ids, this stores and returns "3"; a
         // null or non-numeric count makes parseInt throw NumberFormatException.
         count = Integer.toString(Integer.parseInt(this.selectedCount) - 1);
      } else {
         count = Integer.toString(Integer.parseInt(this.selectedCount) - this.selectedIds.size());
      }

      this.selectedCount = count;
      return this.selectedCount;
   }

   /**
    * Inner class so it can read the adapter's mode flags, listeners and fragment when a row is
    * tapped.
    */
   public class SelectableHolder extends RecyclerView.ViewHolder {
      private final RecordRowBinding binding;
      private ItemRecord item;
      private boolean selected;

      public SelectableHolder(RecordRowBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         // Sets match-parent width and wrap-content height, which the parentless inflate leaves
         // out.
         this.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
      }

      private void bindBadges() {
         ImageView fromIcon = this.binding.fromPlaceIcon;
         int iconRes;
         if (this.item.getFromPlace() != null) {
            iconRes = (this.item.getFromPlace()).getIconResId();
         } else {
            iconRes = R.drawable.ic_telecom_none;
         }

         fromIcon.setImageResource(iconRes);
         if (this.item.getToPlace() == null) {
            this.binding.carrierIcon.setVisibility(View.GONE);
         } else {
            Carrier carrier = this.item.getToPlace();
            // Two specific carrier values have their own drawables; any other non-null carrier
            // gets the generic one.
            if (carrier == Carrier.SKT) {
               iconRes = R.drawable.print_sub_carrier_skt;
            } else if (carrier == Carrier.KT) {
               iconRes = R.drawable.print_sub_carrier_kt;
            } else {
               iconRes = R.drawable.print_sub_carrier_etc;
            }

            this.binding.carrierIcon.setImageResource(iconRes);
            this.binding.carrierIcon.setVisibility(View.VISIBLE);
         }

      }

      private void bindImage() {
         String imgUrl = this.item.getImgUrl();
         if (StringUtils.isBlank(imgUrl)) {
            // Cancelling first stops a Picasso load for the row's earlier item from landing in
            // this view after it has been cleared.
            Picasso.get().cancelRequest(this.binding.photoImage);
            this.binding.photoImage.setImageBitmap(null);
            this.binding.photoImage.setVisibility(View.GONE);
         } else {
            Picasso.get().load(imgUrl).fit().centerCrop().error(R.drawable.ic_telecom_none).into(this.binding.photoImage);
            this.binding.photoImage.setVisibility(View.VISIBLE);
         }

      }

      private void bindMemo() {
         String memo = this.item.getListMemo();
         // A blank memo shows a fixed placeholder in the lighter color; both branches set the
         // color so recycled rows match their text.
         if (StringUtils.isBlank(memo)) {
            this.binding.memoText.setText("메모없음");
            this.binding.memoText.setTextColor(-5592406);
         } else {
            this.binding.memoText.setText(memo);
            this.binding.memoText.setTextColor(Color.BLACK);
         }

      }

      private void bindRecord(ItemRecord data) {
         this.item = data;
         this.bindBadges();
         this.binding.titleText.setText(data.getCode() + " / " + data.getKind());
         this.bindMemo();
         // getRegDate must be non-null and at least 10 characters long, or this substring throws.
         this.binding.dateText.setText(data.getRegDate().substring(0, 10));
         this.bindImage();
      }

      // True when a file: URI names an existing file, or the content resolver returns at least one
      // row for the URI
      private boolean existsUri(Context context, Uri uri) {
         try {
            // file: URIs are checked directly on the file system; every other scheme goes through
            // the content resolver.
            if ("file".equals(uri.getScheme())) {
               return uri.getPath() != null && (new File(uri.getPath())).exists();
            }
            // A null cursor means the resolver had nothing for the URI, so the result is false.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            boolean found;
            if (cursor != null) {
               boolean hasRow;
               // If moveToFirst throws, the cursor is closed, any close failure is attached as
               // suppressed, and the original is rethrown; the outer catch turns exceptions into
               // false, while Errors still propagate.
               try {
                  hasRow = cursor.moveToFirst();
               } catch (Throwable error) {
                  try {
                     cursor.close();
                  } catch (Throwable closeError) {
                     error.addSuppressed(closeError);
                  }

                  throw error;
               }

               if (hasRow) {
                  found = true;
               } else {
                  found = false;
               }
            } else {
               found = false;
            }

            if (cursor != null) {
               cursor.close();
            }

            return found;
         } catch (Exception e) {
            return false;
         }
      }

      private void onConfirmDelete(MessageDialog dialog, View view) {
         // A missing delete listener still closes the dialog.
         if (SelectableRecordAdapter.this.deleteListener != null) {
            SelectableRecordAdapter.this.deleteListener.onDelete(this.item, this.selected);
         }

         dialog.dismiss();
      }

      private void onDeleteClick() {
         if (SelectableRecordAdapter.this.selectionMode) {
            this.binding.actionButton.performClick();
         } else {
            MessageDialog dialog = new MessageDialog(this.itemView.getContext());
            String question;
            // actionsHidden picks which of two question lines follows the code and kind.
            if (SelectableRecordAdapter.this.actionsHidden) {
               question = "\n해당 데이터에 덮어쓰시겠습니까?";
            } else {
               question = "\n해당 데이터를 불러오시겠습니까?";
            }

            dialog.setMessage(this.item.getCode() + " / " + this.item.getKind() + question);
            dialog.setPositiveButton(view -> this.onConfirmDelete(dialog, view));
            dialog.setNegativeButton((View.OnClickListener)null);
            dialog.show();
         }

      }

      private void openFile(Context context) {
         // imgUrl must be non-null here, since every branch calls startsWith on it.
         String imgUrl = this.item.getImgUrl();
         // Up to API 29, http URLs open directly, and anything else must be an absolute file: URI
         // of an existing file. Malformed or non-file URIs make URI.create or new File(URI) throw
         // IllegalArgumentException, which shows the same toast. Above API 29, http and content URIs
         // open directly, file: URIs must name an existing file, and other URIs must return a row
         // from the content resolver.
         if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            try {
               // The prefix check also accepts https. URI.create rejects malformed strings, and
               // new File(URI) rejects non-file or relative URIs, both with
               // IllegalArgumentException.
               if (!imgUrl.startsWith("http") && !(new File(URI.create(imgUrl))).exists()) {
                  ToastUtil.showToast(context, "이미지를 찾을 수 없습니다");
               } else {
                  this.openViewer(imgUrl);
               }
            } catch (IllegalArgumentException e) {
               ToastUtil.showToast(context, "이미지를 찾을 수 없습니다");
            }
         } else if (!imgUrl.startsWith("http") && !imgUrl.startsWith("content") && !this.existsUri(context, Uri.parse(imgUrl))) {
            ToastUtil.showToast(context, "이미지를 찾을 수 없습니다");
         } else {
            this.openViewer(imgUrl);
         }

      }

      private void openViewer(String imgUrl) {
         (new ImageViewerFragment.Builder(imgUrl)).build().show(SelectableRecordAdapter.this.fragment.getParentFragmentManager(), ImageViewerFragment.class.getSimpleName());
      }

      private void setSelected(boolean selected) {
         // Holds the adapter's allowDelete flag, not the row's selection state.
         this.selected = selected;
      }
   }

   public interface TextConsumer {
      /**
       * builder holds the comma-joined ids; ids holds the same values separately, in the same
       * order.
       */
      void accept(StringBuilder builder, String... ids);
   }

   public interface TextReceiver {
      void accept(StringBuilder builder, String... ids);
   }
}
