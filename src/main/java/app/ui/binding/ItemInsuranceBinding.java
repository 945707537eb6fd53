/*
 * Binds the title, content and price TextViews of item_insurance under its LinearLayout root.
 * inflate inflates the layout, attaches it to the parent only on request, and hands the root to
 * bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first id it cannot find, so a constructed binding always holds all three views.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/item_insurance.xml, written by hand as the Android build would generate it. */
public final class ItemInsuranceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;
  public final TextView contentText;
  public final TextView priceText;

  private ItemInsuranceBinding(LinearLayout rootView, TextView titleText, TextView contentText, TextView priceText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.priceText = priceText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemInsuranceBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static ItemInsuranceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInsuranceBinding bind(View rootView) {
    int id;
    // On a failed lookup, id still holds the id that was being searched for, and the code after
    // this block reports it.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      // Runs only after all three lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemInsuranceBinding((LinearLayout) rootView, titleText, contentText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
