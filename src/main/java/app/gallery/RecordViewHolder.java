/*
 * Binds one ItemRecord into a row view and runs the confirm dialog for that row. bind stores the
 * record first and then fills badges, title, memo, date and photo in turn. The helpers and
 * showDeleteDialog all read that stored record, so bind must have run before any of them or before
 * a tap. Confirming the dialog passes the stored record and the caller's flag to the listener,
 * then closes the dialog.
 */
package app.gallery;

import core.monkeysphone.R;
import app.ui.binding.RecordRowBinding;
import app.model.ItemRecord;
import app.renewal.OnSaveDataListener;
import app.telecom.Carrier;
import app.util.MessageDialog;
import app.util.StringUtils;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.Objects;

/**
 * Row holder for ItemRecord. Every bind rewrites each view because a recycled row still carries
 * the previous item's icons, text and visibility.
 */
public final class RecordViewHolder extends RecyclerView.ViewHolder {
   /**
    * Factory has a private constructor, so this is its only instance and the adapter creates
    * holders through it.
    */
   public static final Factory FACTORY = new Factory();
   private ItemRecord item;
   private OnSaveDataListener listener;
   private RecordRowBinding binding;

   public RecordViewHolder(RecordRowBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      this.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
   }

   private static final void onDeleteConfirmed(RecordViewHolder holder, boolean selectable, MessageDialog dialog, View view) {
      OnSaveDataListener listener = holder.listener;
      if (listener != null) {
         ItemRecord data = holder.item;
         // showDeleteDialog has already read item, so it is non-null when the dialog is confirmed.
         // The dialog closes below whether or not a listener is set.
         Objects.requireNonNull(data);
         listener.onSaveData(data, selectable);
      }

      dialog.dismiss();
   }

   private final void bindBadges() {
      ImageView fromIcon = this.binding.fromPlaceIcon;
      ItemRecord data = this.item;
      int iconRes;
      if (data.getFromPlace() == null) {
         iconRes = R.drawable.ic_telecom_none;
      } else {
         data = this.item;
         iconRes = (data.getFromPlace()).getIconResId();
      }

      fromIcon.setImageResource(iconRes);
      data = this.item;
      if (data.getToPlace() == null) {
         this.binding.carrierIcon.setVisibility(View.GONE);
      } else {
         data = this.item;
         Carrier carrier = data.getToPlace();
         // Two specific carrier values have their own drawables; any other non-null carrier gets
         // the generic one.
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

   private final void bindImage() {
      ItemRecord data = this.item;
      String imgUrl = data.getImgUrl();
      if (StringUtils.isBlank(imgUrl)) {
         // Cancelling first stops a Picasso load started for the row's earlier item from filling
         // this view after it has been cleared and hidden.
         Picasso.get().cancelRequest(this.binding.photoImage);
         this.binding.photoImage.setImageBitmap(null);
         this.binding.photoImage.setVisibility(View.GONE);
      } else {
         // fit() scales to the view's measured size, centerCrop fills it, and a failed load shows
         // the fallback icon.
         Picasso.get().load(imgUrl).fit().centerCrop().error(R.drawable.ic_telecom_none).into(this.binding.photoImage);
         this.binding.photoImage.setVisibility(View.VISIBLE);
      }

   }

   private final void bindMemo() {
      ItemRecord data = this.item;
      String memo = data.getListMemo();
      // A blank memo shows a fixed placeholder in the lighter text color; a present memo is drawn
      // in black.
      if (StringUtils.isBlank(memo)) {
         this.binding.memoText.setText("메모없음");
         this.binding.memoText.setTextColor(-5592406);
      } else {
         this.binding.memoText.setText(memo);
         this.binding.memoText.setTextColor(Color.BLACK);
      }

   }

   public final void showDeleteDialog(boolean selectable) {
      MessageDialog dialog = new MessageDialog(this.itemView.getContext());
      ItemRecord data = this.item;
      String code = data.getCode();
      data = this.item;
      // The message is the record's code and kind joined by a slash, followed on a new line by the
      // question.
      dialog.setMessage(code + " / " + data.getKind() + "\n해당 데이터에 덮어쓰시겠습니까?");
      // The lambda captures selectable when the dialog is built, so confirm passes the value the
      // adapter had at tap time.
      dialog.setPositiveButton(view -> onDeleteConfirmed(this, selectable, dialog, view));
      dialog.setNegativeButton((View.OnClickListener)null);
      dialog.show();
   }

   public final void bind(ItemRecord data) {
      this.item = data;
      this.bindBadges();
      TextView textView = this.binding.titleText;
      StringBuilder title = new StringBuilder();
      title.append(data.getCode()).append(" / ").append(data.getKind());
      textView.setText(title.toString());
      this.bindMemo();
      textView = this.binding.dateText;
      // getRegDate must return a non-null string of at least 10 characters, or the substring below
      // throws StringIndexOutOfBoundsException or NullPointerException.
      String regDate = data.getRegDate();
      // Only the date part of the registration timestamp is shown
      regDate = regDate.substring(0, 10);
      textView.setText(regDate);
      this.bindImage();
   }

   public final RecordRowBinding getBinding() {
      return this.binding;
   }

   public final void setListener(OnSaveDataListener listener) {
      this.listener = listener;
   }

   public static final class Factory {
      private Factory() {
      }

      public final RecordViewHolder create(ViewGroup parent) {
         // attachToParent is false because RecyclerView attaches rows itself; the parent only
         // supplies the context and layout parameters for inflation.
         RecordRowBinding binding = RecordRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         RecordViewHolder holder = new RecordViewHolder(binding);
         return holder;
      }
   }
}
