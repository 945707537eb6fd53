/*
 * Gives typed access to the root LinearLayout of dialog_receipt_info, plus its content text, two
 * text buttons and a close view. bind looks up the four ids in array order and hands the found
 * views to the private constructor by position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.dialog_receipt_info, the cash-receipt guide: its text, the receipt guide and
 * tax-service buttons, and the close button.
 */
public final class ReceiptInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final TextView cashReceiptButton;

  @NonNull
  public final TextView ntsButton;

  @NonNull
  public final View closeButton;

  private ReceiptInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView contentText,
      @NonNull TextView cashReceiptButton, @NonNull TextView ntsButton, @NonNull View closeButton) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.cashReceiptButton = cashReceiptButton;
    this.ntsButton = ntsButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root carries no parent layout params and is returned
    // unattached.
    return bind(inflater.inflate(R.layout.dialog_receipt_info, null, false));
  }

  @NonNull
  public static ReceiptInfoBinding bind(@NonNull View rootView) {
    // The array order fixes the constructor positions and the casts below: index 0 must be an
    // AppCompatTextView, 1 and 2 TextViews, and 3 any View. Reordering ids without changing the
    // constructor call breaks the casts.
    int[] ids = {R.id.contentText, R.id.cashReceiptButton, R.id.ntsButton, R.id.closeButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first null aborts the loop; with ntsButton absent, the loop throws at i = 2 and never
      // checks closeButton.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ReceiptInfoBinding((LinearLayout) rootView, (AppCompatTextView) views[0],
        (TextView) views[1], (TextView) views[2], views[3]);
  }
}
