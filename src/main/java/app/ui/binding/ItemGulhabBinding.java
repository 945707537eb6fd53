/*
 * Exposes the four text views of one item_gulhab row beneath its ConstraintLayout root: an icon
 * text, a subtitle, a summary and a possibility line. Either inflate overload inflates the layout
 * and passes the root to bind, and bind can also be called on its own with a root that already
 * exists. Lookups run in a fixed order, and the first missing id ends the search with a
 * NullPointerException that carries its resource name. Nothing here is annotated, but a binding is
 * only constructed after all four views are found.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/item_gulhab.xml, written by hand as the Android build would generate it. */
public final class ItemGulhabBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id must be that
   * class or a subclass.
   */
  public final AppCompatTextView tvGulhabIcon;
  public final TextView tvGulhabSubtitle;
  public final TextView tvGulhabSummary;
  public final TextView tvGulhabPossibility;

  private ItemGulhabBinding(ConstraintLayout rootView, AppCompatTextView tvGulhabIcon, TextView tvGulhabSubtitle, TextView tvGulhabSummary, TextView tvGulhabPossibility) {
    this.rootView = rootView;
    this.tvGulhabIcon = tvGulhabIcon;
    this.tvGulhabSubtitle = tvGulhabSubtitle;
    this.tvGulhabSummary = tvGulhabSummary;
    this.tvGulhabPossibility = tvGulhabPossibility;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGulhabBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ItemGulhabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the root is then added to it with
    // addView.
    View root = inflater.inflate(R.layout.item_gulhab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGulhabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_gulhab_icon;
      // The generic lookup casts to AppCompatTextView at this assignment, so a plain TextView with
      // this id throws ClassCastException rather than breaking out.
      AppCompatTextView tvGulhabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvGulhabIcon == null) {
        break missingId;
      }
      id = R.id.tv_gulhab_subtitle;
      TextView tvGulhabSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGulhabSubtitle == null) {
        break missingId;
      }
      id = R.id.tv_gulhab_summary;
      TextView tvGulhabSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvGulhabSummary == null) {
        break missingId;
      }
      id = R.id.tv_gulhab_possibility;
      TextView tvGulhabPossibility = ViewBindings.findChildViewById(rootView, id);
      if (tvGulhabPossibility == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; the cast fails with ClassCastException for any other
      // type.
      return new ItemGulhabBinding((ConstraintLayout) rootView, tvGulhabIcon, tvGulhabSubtitle, tvGulhabSummary, tvGulhabPossibility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
